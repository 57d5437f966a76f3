/*
 * Loads a summary of who has viewed the user's profile from a JSON endpoint and shows it, or an
 * empty-state layout when no data comes back. onViewCreated sets up a three-column grid and fires
 * getData; on success, setInfoData fills the shared infoData list behind the adapter, a count
 * label and at most four images. The complete button fetches the current user's personal info and
 * then opens EditUserInfoFragment inside SubPageActivity. That fetch is registered with the call
 * manager under this class, and onDestroyView cancels everything registered under it.
 */
package com.ixvavel.sixninexiu.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import app.data.Analytics
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.LiveRoomRouter
import com.ixvavel.sixninexiu.adapter.AccountLockAdapter
import com.ixvavel.sixninexiu.bean.AccountLockData
import com.ixvavel.sixninexiu.bean.AccountLockItem
import com.ixvavel.sixninexiu.bean.AccountLockResult
import com.ixvavel.sixninexiu.bean.PersonalInfoResult
import com.ixvavel.sixninexiu.fragment.BaseManagerFragment
import com.ixvavel.sixninexiu.fragment.EditUserInfoFragment
import com.ixvavel.sixninexiu.view.MultiplyImageView
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.R
import java.lang.ref.SoftReference

class AccountLockFragment : BaseManagerFragment() {

    /**
     * The adapter holds this same list instance, so it must be changed in place and followed by a
     * notify call, never replaced.
     */
    private val infoData = mutableListOf<AccountLockItem>()
    private val infoAdapter = AccountLockAdapter(infoData)
    /**
     * The spacing is computed lazily, when the decoration first lays out items, and falls back to
     * 0 px if the fragment has no context at that point.
     */
    private val divider by lazy {
        context?.run { dpToPx(7.5f) } ?: 0
    }

    companion object {
        fun getInstance(bundle: Bundle? = null): AccountLockFragment {
            val fragment = AccountLockFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_account_see_lock
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recy).let {
            it.layoutManager = GridLayoutManager(context, 3)
            // decoration is a property declared lower down, but it is already set up at
            // construction time, so it can be used here.
            it.addItemDecoration(decoration)
            it.adapter = infoAdapter
        }

        requireView().findViewById<TextView>(R.id.tvComplete).setOnClickListener {
            Analytics.onEventGlobal("999148")
            goToEditInfoFragment()
        }
        Analytics.onEventGlobal("999100")
        initData()
    }

    private fun initData() {
        getData()
    }

    private fun getData() {
        // This request is not registered with the call manager, so its callback can arrive after
        // the view is gone; the view null check below covers that case.
        HttpClient.getInstance().get4("https://api.liveshow.example/userPerson/getPerfectLooked", null, object : JsonResponseHandler<AccountLockResult>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: AccountLockResult?) {
                if (view == null) return
                // A null response, a null data field or any status other than 200 switches to the
                // empty layout.
                if (statusCode == 200 && response != null && response.data != null) {
                    setInfoData(response.data)
                    requireView().findViewById<ConstraintLayout>(R.id.constrantInfo).setVisibleOrHidden(true)
                    requireView().findViewById<ConstraintLayout>(R.id.constraintEmpty).setVisibleOrHidden(false)
                    Analytics.onEventGlobal("999147")
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.constrantInfo).setVisibleOrHidden(false)
                    requireView().findViewById<ConstraintLayout>(R.id.constraintEmpty).setVisibleOrHidden(true)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {

            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun setInfoData(data: AccountLockData) {
        // This check returns early if the layout has no multiplyView, before the list or the
        // images are touched.
        if (requireView().findViewById<MultiplyImageView>(R.id.multiplyView) == null) {
            return
        }
        // Clearing the list and the image row first means a repeated refresh replaces the old
        // content instead of adding to it.
        infoData.clear()
        requireView().findViewById<MultiplyImageView>(R.id.multiplyView).removeAllImages()
        data.info?.run {
            infoData.addAll(this)
        }
        infoAdapter.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.tvCount).text = data.desc
        requireView().findViewById<RoundTextView>(R.id.tvAnchorCount).text = "+${data.lookedUserCount}"
        var imgArr = data.imgArr
        // Example: six URLs are cut down to the first four; three URLs are kept as they are.
        if ((imgArr?.size ?: 0) > 4) {
            imgArr = imgArr?.subList(0, 4)
        }
        // Without images, fall back to four empty entries
        if (imgArr.isNullOrEmpty()) {
            imgArr = mutableListOf()
            for (i in 1..4) {
                imgArr.add("")
            }
        }

        imgArr.mapIndexed { index, element ->
            if (index < 4) {
                requireView().findViewById<MultiplyImageView>(R.id.multiplyView)?.addImage(element)
            }
        }
    }

    private fun goToEditInfoFragment() {
        // A missing user or a uid that converts to 0 stops the flow before any request is made.
        if ((ZalvoTiaApplication.currentUser?.uid?.toInt() ?: 0) == 0) {
            return
        }
        val call = ServerApi.getInstance().fetchUserPersonInfoNoRoom(0, ZalvoTiaApplication.currentUser!!.uid, SoftReference(object : LiveCallbacks.PersonalInfoListener {
            override fun getData(result: PersonalInfoResult?) {
                // context is read when the result arrives, so a fragment that has been detached by
                // then skips the navigation.
                val activity = context
                if (result?.data != null && activity != null) {
                    val bundle = Bundle()
                    bundle.putSerializable("personalInfo", result.data)
                    bundle.putInt("FROM_TYPE", 1)
                    val intent = Intent(activity, SubPageActivity::class.java)
                    intent.putExtra("CLASSFRAMENT", EditUserInfoFragment::class.java)
                    intent.putExtras(bundle)
                    // The same bundle is attached twice: merged into the extras, and nested under
                    // the "bundle" key.
                    intent.putExtra("bundle", bundle)
                    startActivity(intent)
                }
            }
        }))
        // Registering by class lets onDestroyView cancel this request without keeping a reference
        // to it.
        LiveRoomRouter.getCallManager().addByClass(AccountLockFragment::class.java, call)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LiveRoomRouter.getCallManager().cancelByClass(AccountLockFragment::class.java)
    }

    /**
     * Public hook to fetch the data again; success goes through the same setInfoData path, so the
     * old entries are replaced.
     */
    fun refreshData() {
        getData()
    }

    val decoration = object : RecyclerView.ItemDecoration() {
        // Every item gets the same spacing on all four sides, so adjacent cells end up 2 × divider
        // apart, for example 15 dp at 7.5 dp each.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = divider
            outRect.right = divider
            outRect.top = divider
            outRect.bottom = divider
        }
    }
}
