/*
 * Overview: applyTo sets up one fold listener per call and ties it to the view's window
 * attachment. A flag shared by the listener helpers keeps registration and removal paired. applyTo
 * also posts an initial applyLayout that reads the current isFlat state. Later fold changes call
 * applyLayout again with the new state, so the width and bottom-center placement follow the
 * device. If the view has no ViewGroup parent, has no layoutParams, or has no measured width yet,
 * nothing is changed.
 */
package com.ixvavel.sixninexiu.common.util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 折叠屏布局适配工具类。
 *
 * 根据 [WindowManagerConfig] 的状态调整目标 View 的 layoutParams：
 *  - 状态为 true 时，宽度设为父容器宽度的一半
 *  - 状态为 false 时，宽度设为父容器宽度
 * 两种情况下 View 都在父容器底部水平居中。
 *
 * #### 监听与清理
 * - attach 时注册 [WindowManagerConfig.FoldListener] 监听状态变化
 * - detach 时注销
 * - View 当前已 attach 时立即注册
 */
object FoldDisplayLayoutUtils {

    /**
     * 对 [view] 应用布局适配，并在 view attach 期间监听后续状态变化。
     */
    fun applyTo(view: View) {
        // Both local helpers capture this flag, so repeated attach and detach cycles add and
        // remove the same listener at most once each.
        var foldListenerRegistered = false
        val foldListener = object : WindowManagerConfig.FoldListener {
            override fun onFoldChanged(isFlat: Boolean) {
                applyLayout(view, isFlat)
            }
        }

        fun registerFoldListenerIfNeeded() {
            if (!foldListenerRegistered) {
                WindowManagerConfig.getInstance().addListener(foldListener)
                foldListenerRegistered = true
            }
        }

        fun unregisterFoldListenerIfNeeded() {
            if (foldListenerRegistered) {
                WindowManagerConfig.getInstance().removeListener(foldListener)
                foldListenerRegistered = false
            }
        }

        // 随 view 生命周期注册/注销监听；view 已 attach 时立即注册
        view.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    registerFoldListenerIfNeeded()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    unregisterFoldListenerIfNeeded()
                }
            },
        )
        // The attach listener only fires on later attaches, so a view that is already attached
        // would otherwise stay unregistered until it was detached and reattached.
        if (view.isAttachedToWindow) {
            registerFoldListenerIfNeeded()
        }

        // 首次主动应用一次，在 View 完成测量/layout 后执行以避免读取 width 的时机落在测量之前
        view.post {
            applyLayout(view, WindowManagerConfig.getInstance().isFlat)
        }
    }

    private fun applyLayout(view: View, isFlat: Boolean) {
        val parentView = view.parent as? ViewGroup ?: return
        // Before layout the parent width is 0, so the root view's width is used instead; if both
        // are 0 the call does nothing until the next fold change.
        val parentWidth = parentView.width.takeIf { it > 0 }
            ?: view.rootView?.width?.takeIf { it > 0 }
            ?: return
        val lp = view.layoutParams ?: return
        // Integer division: a 1081 px parent gives 540 px when flat and 1081 px otherwise.
        lp.width = if (isFlat) parentWidth / 2 else parentWidth
        when (lp) {
            is RelativeLayout.LayoutParams -> {
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            }
            is FrameLayout.LayoutParams -> {
                lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
            is ConstraintLayout.LayoutParams -> {
                // ConstraintLayout 靠约束而非 gravity 定位，两侧都约束到父边界即实质居中
                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            else -> Unit // 其他容器类型只调整宽度
        }
        // Assigning the params back makes the view request a new layout; only mutating lp would
        // not.
        view.layoutParams = lp
    }
}
