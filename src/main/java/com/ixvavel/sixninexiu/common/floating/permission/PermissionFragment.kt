package com.ixvavel.sixninexiu.common.floating.permission

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import norvador.NorvaDorUtils
import norvador.PermissionResultListener

/**
 * Headless fragment that asks for the float window permission: added under a tag, it opens the
 * phone's permission page and, when the user comes back from it, tells the listener whether the
 * permission is now granted, then removes itself.
 */
class PermissionFragment : Fragment() {

    private var listener: PermissionResultListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listener == null) {
            // Recreated by the system without its listener: nobody waits for the answer.
            removeSelf()
            return
        }
        NorvaDorUtils.openNorvaDorPage(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val ctx = context ?: return
        listener?.permissionResult(NorvaDorUtils.isNorvaDorGranted(ctx))
        listener = null
        removeSelf()
    }

    private fun removeSelf() {
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        /** Asks for the permission; the answer goes to [onPermissionResult]. */
        @JvmStatic
        fun requestPermission(tag: String, fragmentManager: FragmentManager, onPermissionResult: PermissionResultListener) {
            (fragmentManager.findFragmentByTag(tag) as? PermissionFragment)?.let {
                fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
            val fragment = PermissionFragment()
            fragment.listener = onPermissionResult
            fragmentManager.beginTransaction().add(fragment, tag).commitNowAllowingStateLoss()
        }
    }
}
