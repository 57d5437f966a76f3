package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A page built from one layout: [getLayoutId] is inflated as the view, and once the view exists
 * [onInitData] runs with the page's arguments to load its data.
 */
abstract class BaseLayoutFragment : Fragment() {

    abstract fun getLayoutId(): Int

    /** Loads the page's data; runs after the view is created. */
    open fun onInitData(bundle: Bundle?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitData(arguments)
    }
}
