package com.dylanc.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Lazily inflates a binding of type [VB] through its generated static `inflate` method,
 * passing this view group as parent only when [attachToParent] is true.
 */
inline fun <reified VB : ViewBinding> ViewGroup.binding(attachToParent: Boolean = false) =
    lazy(LazyThreadSafetyMode.NONE) {
        // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) that every generated
        // binding class has; the null receiver in invoke is needed because the method is static.
        VB::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(null, LayoutInflater.from(context), if (attachToParent) this else null, attachToParent)
                as VB
    }

/**
 * Inflates a binding of type [VB] and attaches it to this view group.
 */
inline fun <reified VB : ViewBinding> ViewGroup.c() =
    VB::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    ).invoke(null, LayoutInflater.from(context), this, true)
            as VB
