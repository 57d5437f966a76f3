package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * inflate has the (inflater, parent, attachToParent) shape of a generated binding's inflate
 * function.
 */
abstract class BaseBindingFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment() {

    private var _binding: VB? = null
    /**
     * Valid only from onCreateView until onDestroyView. Outside that window the !! throws.
     */
    val binding: VB
        get() = _binding!!

    /**
     * The binding's root, which onCreateView below inflates before the base class asks for it.
     */
    override fun inflate(inflater: LayoutInflater): View? {
        return binding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflate(inflater, container, false)
        // The base class keeps the root as its view and sets the back button's click listener.
        super.onCreateView(inflater, container, savedInstanceState)
        // initView runs once the binding exists but before the view is attached. loadData runs
        // afterwards, in onViewCreated.
        initView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed views.
        _binding = null
    }

    abstract fun initView()
    abstract fun loadData()
}
