/*
 * Base class for activities that use view binding: the constructor takes the binding's inflate
 * function, and setContentView() shows the root of the inflated binding.
 */
package com.ixvavel.sixninexiu.activity

import android.os.Bundle
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<VB : ViewBinding>(private val inflater: (LayoutInflater) -> VB) : BaseActivity() {

    lateinit var binding: VB

    override fun setContentView() {
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate, so it is already set if setContentView()
        // runs during the base onCreate.
        binding = inflater(layoutInflater)
        super.onCreate(savedInstanceState)
    }
}
