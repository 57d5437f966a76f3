/*
 * Shows a panel of basic beauty controls (three contrast labels, four level seek bars and a
 * compare image) and reports user changes through an EffectCallback. onViewCreated wires every
 * listener and then copies the values of beautyOptions into the labels, seek bars and contrast
 * highlight. After that, onClick and onProgressChanged redraw only the views they affect and
 * forward the new value. The fragment never writes back into beautyOptions, so the callback set
 * through setCallback is the only outlet, and changes go unreported while it is null. Levels
 * convert between the option scale and seek-bar progress by a factor of ten.
 */
package com.zalvotia.agorapush.beauty

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zalvotia.agorapush.R
import io.agora.rtc2.video.BeautyOptions

/**
 * beautyOptions is read only in onViewCreated, so replacing it after the view exists changes
 * nothing on screen until the view is created again.
 */
class BasicEffectFragment(var beautyOptions: BeautyOptions? = BeautyOptions()) : Fragment(), View.OnClickListener,
    SeekBar.OnSeekBarChangeListener {
    /**
     * Stays null until setCallback is called; every handler still updates its own views, but the
     * safe calls drop the report.
     */
    private var mEffectCallback: EffectCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_basic_effect, container, false)
    }

    /**
     * The touch listener consumes events without calling performClick, which is why the lint
     * warning is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val img_compare = view.findViewById<ImageView>(R.id.img_compare)
        img_compare?.let {
            // Pressing sends false and releasing or cancelling sends true. Returning true consumes
            // the whole gesture so that the up and cancel events also reach this listener.
            it.setOnTouchListener(OnTouchListener { v: View?, event: MotionEvent ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN ->
                        mEffectCallback?.onCompareChanged(false)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                        mEffectCallback?.onCompareChanged(true)
                }
                true
            })
        }

        view.findViewById<TextView>(R.id.lighteningContrastLow)?.setOnClickListener(this)
        view.findViewById<TextView>(R.id.lighteningContrastNormal)?.setOnClickListener(this)
        view.findViewById<TextView>(R.id.lighteningContrastHigh)?.setOnClickListener(this)
        view.findViewById<SeekBar>(R.id.lighteningLevelPb)?.setOnSeekBarChangeListener(this)
        view.findViewById<SeekBar>(R.id.smoothnessLevelPb)?.setOnSeekBarChangeListener(this)
        view.findViewById<SeekBar>(R.id.rednessLevelPb)?.setOnSeekBarChangeListener(this)
        view.findViewById<SeekBar>(R.id.sharpnessLevelPb)?.setOnSeekBarChangeListener(this)
        // Highlights only the label matching the stored contrast and clears the other two. A value
        // outside the three constants, or a null beautyOptions, leaves every background as
        // inflated. Drawables are set only while a context is attached.
        val contractvalue = beautyOptions?.lighteningContrastLevel
        when (contractvalue) {
            BeautyOptions.LIGHTENING_CONTRAST_LOW -> {
                context?.let {
                    view.findViewById<TextView>(R.id.lighteningContrastLow).background =
                        ContextCompat.getDrawable(it, R.drawable.bg_lightening_contrast_low)
                }
                view.findViewById<TextView>(R.id.lighteningContrastNormal).background = null
                view.findViewById<TextView>(R.id.lighteningContrastHigh).background = null
            }
            BeautyOptions.LIGHTENING_CONTRAST_NORMAL -> {
                view.findViewById<TextView>(R.id.lighteningContrastLow).background = null
                view.findViewById<TextView>(R.id.lighteningContrastNormal)
                    .setBackgroundColor(Color.parseColor("#ff638a"))
                view.findViewById<TextView>(R.id.lighteningContrastHigh).background = null
            }
            BeautyOptions.LIGHTENING_CONTRAST_HIGH -> {
                view.findViewById<TextView>(R.id.lighteningContrastLow).background = null
                view.findViewById<TextView>(R.id.lighteningContrastNormal).background = null
                context?.let {
                    view.findViewById<TextView>(R.id.lighteningContrastHigh).background =
                        ContextCompat.getDrawable(it, R.drawable.bg_lightening_contrast_high)
                }
            }
        }
        // Labels show the stored level times ten as a Float, so a lighteningLevel of 0.5 is
        // formatted as "5.0".
        view.findViewById<TextView>(R.id.lighteningLevelTv)?.let {
            it.text = String.format(
                "%s", beautyOptions?.lighteningLevel!! * 10)
        }
        view.findViewById<TextView>(R.id.smoothnessLevelTv)?.let {
            it.text = String.format(
                "%s", beautyOptions?.smoothnessLevel!! * 10)
        }
        view.findViewById<TextView>(R.id.rednessLevelTv)?.let {
            it.text = String.format(
                "%s", beautyOptions?.rednessLevel!! * 10)
        }
        view.findViewById<TextView>(R.id.sharpnessLevelTv)?.let {
            it.text = String.format(
                "%s", beautyOptions?.sharpnessLevel!! * 10)
        }
        // Progress is truncated by toInt: a level of 0.55 gives 5.5 and then 5. The listeners are
        // already registered, so a progress that differs from the current one also fires
        // onProgressChanged.
        view.findViewById<SeekBar>(R.id.lighteningLevelPb)?.let {
            it.progress = (beautyOptions?.lighteningLevel!! * 10).toInt()
        }
        view.findViewById<SeekBar>(R.id.smoothnessLevelPb)?.let {
            it.progress = (beautyOptions?.smoothnessLevel!! * 10).toInt()
        }
        view.findViewById<SeekBar>(R.id.rednessLevelPb)?.let {
            it.progress = (beautyOptions?.rednessLevel!! * 10).toInt()
        }
        view.findViewById<SeekBar>(R.id.sharpnessLevelPb)?.let {
            it.progress = (beautyOptions?.sharpnessLevel!! * 10).toInt()
        }
    }

    /**
     * Returns this so the call can be chained after construction, for example
     * BasicEffectFragment(options).setCallback(cb).
     */
    fun setCallback(mEffectCallback: EffectCallback?): BasicEffectFragment {
        this.mEffectCallback = mEffectCallback
        return this
    }

    /**
     * Each contrast label clears the other two, highlights itself the same way onViewCreated does,
     * and reports its matching BeautyOptions constant.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.lighteningContrastLow -> {
                context?.let {
                    requireView().findViewById<TextView>(R.id.lighteningContrastLow)?.background =
                        ContextCompat.getDrawable(it, R.drawable.bg_lightening_contrast_low)
                }
                requireView().findViewById<TextView>(R.id.lighteningContrastNormal)?.background =
                    null
                requireView().findViewById<TextView>(R.id.lighteningContrastHigh)?.background = null
                mEffectCallback?.onContrastChanged(BeautyOptions.LIGHTENING_CONTRAST_LOW)
            }
            R.id.lighteningContrastNormal -> {
                requireView().findViewById<TextView>(R.id.lighteningContrastLow)?.background = null
                requireView().findViewById<TextView>(R.id.lighteningContrastNormal)
                    ?.setBackgroundColor(Color.parseColor("#ff638a"))
                requireView().findViewById<TextView>(R.id.lighteningContrastHigh)?.background = null
                mEffectCallback?.onContrastChanged(BeautyOptions.LIGHTENING_CONTRAST_NORMAL)
            }
            R.id.lighteningContrastHigh -> {
                requireView().findViewById<TextView>(R.id.lighteningContrastLow)?.background = null
                requireView().findViewById<TextView>(R.id.lighteningContrastNormal)?.background =
                    null
                context?.let {
                requireView().findViewById<TextView>(R.id.lighteningContrastHigh)?.background =
                    ContextCompat.getDrawable(it, R.drawable.bg_lightening_contrast_high)
                }
                mEffectCallback?.onContrastChanged(BeautyOptions.LIGHTENING_CONTRAST_HIGH)
            }
        }
    }

    /**
     * Reverses the factor of ten, so progress 7 gives level 0.7f. fromUser is ignored, so progress
     * set from code is reported too.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val level = progress / 10.0f
        when (seekBar.id) {
            R.id.lighteningLevelPb -> {
                requireView().findViewById<TextView>(R.id.lighteningLevelTv)?.text =
                    String.format("%s", progress)
                // The type codes are fixed by branch: 1 for the lightening bar, 2 for smoothness,
                // 3 for redness and 4 for sharpness.
                mEffectCallback?.onLevelChanged(1, level)
            }
            R.id.smoothnessLevelPb -> {
                requireView().findViewById<TextView>(R.id.smoothnessLevelTv)?.text =
                    String.format("%s", progress)
                mEffectCallback?.onLevelChanged(2, level)
            }
            R.id.rednessLevelPb -> {
                requireView().findViewById<TextView>(R.id.rednessLevelTv)?.text =
                    String.format("%s", progress)
                mEffectCallback?.onLevelChanged(3, level)
            }
            R.id.sharpnessLevelPb -> {
                requireView().findViewById<TextView>(R.id.sharpnessLevelTv)?.text = String.format("%s", progress)
                mEffectCallback?.onLevelChanged(4, level)
            }
        }
    }

    /**
     * Only progress values matter, so the start and end of a drag are ignored.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
    /**
     * contrast is one of the three LIGHTENING_CONTRAST constants. level is progress divided by
     * ten, and type follows the codes in onProgressChanged. isCompare is false while the compare
     * image is held and true once it is released.
     */
    interface EffectCallback {
        fun onContrastChanged(contrast: Int)
        fun onLevelChanged(type: Int, level: Float)
        fun onCompareChanged(isCompare: Boolean)
    }
}
