/*
 * Drives a two-sided PK panel inflated from layout_animal_pk: callers set each side's result
 * badge, round avatar, blood bar with score text and volume count, plus a title and a per-second
 * countdown. Setters look up their child views by id on every call, so they can be called in any
 * order after construction. The only running state is the countdown. startCountdown subscribes an
 * Rx interval whose ticks CountdownMapper turns into remaining seconds, and the Disposable kept in
 * mDisposable is what disposeCountdown, release and onDetachedFromWindow cancel.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.util.AppUtils
import app.util.GlideImageLoader
import app.util.Logger
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PkMvpUser
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class AnimalPkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Subscription of the countdown now running, set in onSubscribe and reset to null by
     * disposeCountdown; null means no countdown is active.
     */
    var mDisposable: Disposable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_animal_pk, this)
    }

    //动物PK结果图片处理
    private fun updateResultImage(img: ImageView, result: Int) {
        // Shown first so that results 0 and 1 display. A result outside 0, 1, 2 and -1 leaves the
        // image visible with whatever drawable it already had.
        setVisibleOrHidden(img, true)
        //结果
        when (result) {
            0 -> {//平局
                img.setImageResource(R.drawable.ic_animal_pk_draw)
            }
            1 -> {//胜利
                img.setImageResource(R.drawable.ic_animal_pk_success)
            }
            // Both 2 and -1 hide the image, so that side shows no badge.
            2, -1 -> {
                setVisibleOrHidden(img, false)
            }
        }
    }

    /**
     * 动物PK时间置空
     */
    fun disposeCountdown() {
        mDisposable?.dispose()
        mDisposable = null
    }

    fun release() {
        disposeCountdown()
    }

    /**
     * 动物PK 监听设置PK结果
     */
    fun updateResults(leftResult: Int, rightResult: Int) {
        //左侧PK结果
        updateResultImage(findViewById(R.id.iv_pk_result_left), leftResult)
        //右侧PK结果
        updateResultImage(findViewById(R.id.iv_pk_result_right), rightResult)
    }

    /**
     * 更新左右头像
     */
    fun updateHeadImage(isLeft: Boolean, mvpUser: PkMvpUser?) {
        if (isLeft) {//左
            // A null user and a user with a null headimage both hide the whole left avatar group
            // instead of loading an image.
            if (mvpUser?.headimage != null) {
                setVisibleOrHidden(findViewById<Group>(R.id.gp_left_head), true)
                GlideImageLoader.loadCircleImg(
                    context,
                    mvpUser.headimage,
                    findViewById(R.id.iv_left_head)
                )
            } else {
                setVisibleOrHidden(findViewById<Group>(R.id.gp_left_head), false)
            }

        } else {//右
            if (mvpUser?.headimage != null) {
                setVisibleOrHidden(findViewById<Group>(R.id.gp_right_head), true)
                GlideImageLoader.loadCircleImg(
                    context,
                    mvpUser.headimage,
                    findViewById(R.id.iv_right_head)
                )
            } else {
                setVisibleOrHidden(findViewById<Group>(R.id.gp_right_head), false)
            }

        }
    }

    /**
     * 动物PK进度条更新
     */
    fun updateProgress(blood: Int?, volume: Long?, isLeft: Boolean) {
        if (isLeft) {
            findViewById<TextView>(R.id.tv_animal_pk_left_num).text = volume?.toString()
            // A null blood counts as full, giving text 100/100 and progress 1f; blood 40 gives
            // 40/100 and 0.4f. A null volume sets null text, leaving the count blank.
            findViewById<TextView>(R.id.tv_animal_pk_left_real_num).text = "${blood ?: 100}/100"
            findViewById<AnimalPkProgress>(R.id.progress_left_pk).setProgress(
                blood?.toFloat()?.div(100)
                    ?: 1f
            )
        } else {
            findViewById<TextView>(R.id.tv_animal_pk_right_num).text = volume?.toString()
            findViewById<TextView>(R.id.tv_animal_pk_right_real_num).text = "${blood ?: 100}/100"
            findViewById<AnimalPkProgress>(R.id.progress_right_pk).setProgress(
                blood?.toFloat()?.div(100)
                    ?: 1f
            )
        }
    }

    /**
     * 设置标题
     */
    fun setTitleName(titleName: String) {
        findViewById<TextView>(R.id.pkTitleTv).text = titleName
    }


    /**
     * 记时器
     */
    fun startCountdown(count: Long, onFinish: (() -> Unit)? = null) {
        // Cancels any earlier countdown first so two timers never write to pkTimeTv at once.
        disposeCountdown()
        // With count 3 the interval emits 0, 1, 2, 3 from 0 s to 3 s, which the mapper turns into
        // 3, 2, 1, 0; the stream completes right after 0 is shown.
        Observable.interval(0, 1, TimeUnit.SECONDS)//0s 之后每隔 1s执行一次
            .take(count + 1)//总共循环 count + 1次
            .map(CountdownMapper(count))
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                // onFinish runs only when all count + 1 ticks have arrived, not after onError or
                // an early dispose.
                override fun onComplete() {
                    onFinish?.invoke()
                    disposeCountdown()
                }

                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onNext(o: Any) {
                    // The value is the remaining seconds from CountdownMapper, not the elapsed
                    // ticks.
                    onTick((o as Number).toLong())
                }

                override fun onError(e: Throwable) {
                    disposeCountdown()
                }

                fun onTick(time: Long) {
                    Logger.logPrint("pkkkkk", "Thread:" + Thread.currentThread() + "  time = " + time)
                    //剩余时间
                    findViewById<TextView>(R.id.pkTimeTv)?.text =
                        AppUtils.formatCountdown(time.toInt())
                }
            })


    }

    override fun onDetachedFromWindow() {
        // Stops the timer when the view leaves the window so ticks no longer reach it.
        super.onDetachedFromWindow()
        disposeCountdown()
    }

}
