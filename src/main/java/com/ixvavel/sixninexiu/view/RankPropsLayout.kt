/*
 * Shows one rank prop as a panel with a name and a per-second countdown, then slides the panel out
 * to the right and detaches it from its parent. setViewType sets the name and either starts the
 * countdown or shows a fixed label. When the countdown completes or fails, removeView runs a
 * slide-out animation, and the animation's end callback removes the view. The countdown
 * subscription and both animators live in shared fields, and detaching from the window ends the
 * animators and disposes the subscription.
 */
package com.ixvavel.sixninexiu.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RankPropsLayout @JvmOverloads constructor(
        val mContext: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
)
: ConstraintLayout(mContext,attrs,defStyleAttr),Animator.AnimatorListener{
    var removeObjectAnimator : ObjectAnimator?=null
    private var addObjectAnimator : ObjectAnimator?=null
    /**
     * Set by the first removeView call so the slide-out starts only once; only
     * onDetachedFromWindow clears it.
     */
    var isRemoveState:Boolean = false
    var isRemove:Boolean = false

    init {
        LayoutInflater.from(mContext).inflate(R.layout.layout_rank_props, this)
    }

    private var disposable: Disposable?=null

    /**
     * type 1:水淹七军 2:火烧连营 3:万箭齐发 4:无懈可击 5:美人计
     * [time] 剩余时间秒数
     */
    fun setViewType(type:Int,time:Int){
        // A type outside 1 to 5 leaves the current name text unchanged.
        when(type){
            1-> findViewById<TextView>(R.id.rankPropNameTv)?.text = "水淹七军"
            2-> findViewById<TextView>(R.id.rankPropNameTv)?.text = "火烧连营"
            3-> findViewById<TextView>(R.id.rankPropNameTv)?.text = "万箭齐发"
            4-> findViewById<TextView>(R.id.rankPropNameTv)?.text = "无懈可击"
            5-> findViewById<TextView>(R.id.rankPropNameTv)?.text = "美人计"
        }
        if(time>0) {
            startPropDownTime(time)
        } else {
            disposable?.dispose()
            disposable = null
            findViewById<TextView>(R.id.rankPropTimeTv).text = "已保星"
        }
    }

    private fun startPropDownTime(time: Int){
       // Disposing the previous subscription keeps two countdowns from writing to the same text
       // view.
       if(null!=disposable&&!disposable!!.isDisposed){
           disposable?.dispose()
           disposable = null
       }
       // Emits 0 through time, the first at once and then one per second, and CountdownMapper
       // turns each into remaining seconds: for time 3 the text shows 3, 2, 1, 0, and onComplete
       // then slides the view out.
       Observable.intervalRange(0, (time+1).toLong(), 0, 1, TimeUnit.SECONDS)
               .subscribeOn(Schedulers.io())
               .map(CountdownMapper(time)).observeOn(AndroidSchedulers.mainThread()).subscribe(object :Observer<Int>{
                   override fun onComplete() {
                       disposable?.dispose()
                       disposable = null
                       removeView()
                   }

                   override fun onSubscribe(d: Disposable) {
                       this@RankPropsLayout.disposable = d
                   }

                   override fun onNext(t: Int) {
                       updateText(t)
                   }

                   override fun onError(e: Throwable) {
                       disposable?.dispose()
                       disposable = null
                       removeView()
                   }
                   fun updateText(time: Int){
                       findViewById<TextView>(R.id.rankPropTimeTv)?.text="生效中 ${time}s"
                   }
               })
    }

    fun removeView(){
        if(!isRemoveState){
            isRemoveState = true
            if(removeObjectAnimator==null){
                // Moves the view up to 240 pixels right of its laid-out position; showAddView runs
                // the reverse range.
                removeObjectAnimator = ObjectAnimator.ofFloat(this,"translationX",0f,240f)
            }
            removeObjectAnimator?.duration = 500
            removeObjectAnimator?.start()
            // This listener's onAnimationEnd is what removes the view from its parent.
            removeObjectAnimator?.addListener(this)
        }

    }

    fun showAddView(){
        addObjectAnimator = ObjectAnimator.ofFloat(this,"translationX",240f,0f)
        addObjectAnimator?.duration = 500
        addObjectAnimator?.start()
    }

    /**
     * 剩余时间得计算
     */
    class CountdownMapper (private val time: Int) : Function<Long, Int> {
        override fun apply(aLong: Long): Int {
            return time - aLong.toInt()
        }
    }

    override fun onAnimationRepeat(animation: Animator?) {

    }
    override fun onAnimationStart(animation: Animator?) {

    }
    override fun onAnimationEnd(animation: Animator?) {
        // If the context is not an Activity, or the Activity is finishing, the view keeps its
        // place in the parent after sliding out.
        if(null!=mContext&&mContext is Activity&&!(mContext as Activity).isFinishing){
            if(parent!=null && parent is ViewGroup ){
                (parent as ViewGroup).removeView(this)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onRelease()
        if(null!=disposable&&!disposable!!.isDisposed){
            disposable?.dispose()
            disposable = null
        }
        isRemoveState = false
    }

    fun onRelease(){
        addObjectAnimator?.end()
        addObjectAnimator = null
        // The listener is removed before end() so that ending the slide-out here does not run
        // onAnimationEnd and remove the view from its parent during detach.
        removeObjectAnimator?.removeListener(this)
        removeObjectAnimator?.end()
        removeObjectAnimator = null
    }
}
