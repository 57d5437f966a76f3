/*
 * Tracks the device's fold posture in one shared instance and passes it on to listeners. register
 * collects window layout updates while the activity is at least STARTED and maps each update to a
 * FoldState. It stores that state in a LiveData and tells every listener whether the state is
 * FLAT. The query properties read the same stored value, so before the first update isFoldable is
 * true.
 */
package com.ixvavel.sixninexiu.common.util

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import app.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet

class WindowManagerConfig private constructor() {
    object InstanceHolder {
        /**
         * Created once, on first access to InstanceHolder, and the private constructor blocks any
         * other instance.
         */
        private val M_INSTANCE = WindowManagerConfig()
        fun getInstance(): WindowManagerConfig {
            return M_INSTANCE
        }
    }

    private val tag: String = WindowManagerConfig::class.java.simpleName

    /**
     * @param FLAT 折叠
     * @param HALF_OPENED 半折叠
     * @param NORMAL_PHONE 普通手机
     */
    class FoldState private constructor(private val description: String) {
        override fun toString(): String {
            return description
        }

        companion object {
            @JvmField
            val FLAT = FoldState("FLAT")
            @JvmField
            val HALF_OPENED = FoldState("HALF_OPENED")
            @JvmField
            val NORMAL_PHONE = FoldState("NORMAL_PHONE")
        }
    }

    private var foldState: MutableLiveData<FoldState> = MutableLiveData<FoldState>()
    /**
     * Adding the same listener twice has no effect. Iterating over a snapshot lets a callback add
     * or remove listeners without breaking the loop in register.
     */
    private val listeners = CopyOnWriteArraySet<FoldListener>()
    fun addListener(listener: FoldListener) {
        listeners.add(listener)
        // A late listener gets the current state at once, but only after the first layout update
        // has set a value.
        if (foldState.value != null) {
            listener.onFoldChanged(foldState.value == FoldState.FLAT)
        }
    }

    val isFlat: Boolean
        /**
         * 是否处于折叠状态
         */
        get() = foldState.value == FoldState.FLAT

    val isFlatState: Boolean
        get() = isFlat

    val isNormalPhone: Boolean
        /**
         * 是否是普通手机
         */
        get() = foldState.value == FoldState.NORMAL_PHONE

    val isFoldable: Boolean
        /**
         * 是否是折叠屏手机
         */
        get() = !isNormalPhone

    interface FoldListener {
        fun onFoldChanged(isFlat: Boolean)
    }

    /**
     * 根据第一个折叠特征计算状态，没有折叠特征时视为普通手机
     */
    private fun computeState(layoutInfo: WindowLayoutInfo): FoldState {
        // Features that are not folds are skipped, and only the first fold decides the state; a
        // list holding a non-fold feature and then a HALF_OPENED fold gives HALF_OPENED.
        for (feature in layoutInfo.displayFeatures) {
            val foldingFeature = feature as? FoldingFeature ?: continue
            return when (foldingFeature.state) {
                FoldingFeature.State.FLAT -> FoldState.FLAT
                FoldingFeature.State.HALF_OPENED -> FoldState.HALF_OPENED
                else -> FoldState.NORMAL_PHONE
            }
        }
        return FoldState.NORMAL_PHONE
    }

    /**
     * 注册监听
     * @param activity：传要监听的act
     */
    fun register(activity: AppCompatActivity) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Collection stops when the activity drops below STARTED and restarts on the next
            // start, which delivers the layout again; registering the same activity twice runs two
            // collectors.
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                WindowInfoTracker.getOrCreate(activity)
                    .windowLayoutInfo(activity)
                    .collect { info ->
                        foldState.value = computeState(info)
                        // HALF_OPENED and NORMAL_PHONE both reach listeners as false.
                        val flat: Boolean = foldState.value == FoldState.FLAT
                        listeners.forEach {
                            it.onFoldChanged(flat)
                        }
                        LogUtil.logDebugTagged(
                            tag,
                            "折叠屏状态变化 = ${foldState.value}, act = ${activity.javaClass.simpleName}"
                        )
                    }
            }
        }
    }

    fun removeListener(listener: FoldListener) {
        listeners.remove(listener)
    }

    companion object {
        fun getInstance(): WindowManagerConfig = InstanceHolder.getInstance()
    }
}
