/*
 * A dialog pinned to the top of the screen, with no dimming, that shows one highlight card built
 * from a HomeHighLightsBean and closes itself a few seconds after it appears. initView finds the
 * views and, when data is present, enter picks one of two cards by the bean's type. Each card
 * hides the other card's view group, so only one shows. Tapping a card's background opens the live
 * room for the bean's rid with a source label. onShow starts a countdown stored in mDisposable,
 * and completion, dismissal and detaching from the window each dispose it.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.Html
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.HomeHighLightsBean
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import app.util.AppNavigator
import app.util.GlideImageLoader
import app.config.LabelConstants
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * data may be null, and then initView binds nothing.
 */
class HomeHighlightsView(mContext: Context, var data: HomeHighLightsBean?) : BaseDialog(mContext), DialogInterface.OnShowListener {

    companion object {
        const val TYPE_SUMMER_HIGHLIGHTS = 2
        const val TYPE_SELECTED_BY_THE_TOP_BRAS = 1
        const val TAG = "HomeHighlightsView"
    }

    /**
     * Handle for the running auto-close countdown; closeTimer sets it back to null.
     */
    private var mDisposable: Disposable? = null
    var mContext: Context = mContext
    private var iv_home_highlight_bg: ImageView? = null
    private var iv_home_highlight_head: ImageView? = null
    private var tv_home_highlight_anchor_name: TextView? = null
    private var iv_home_highlight_head_recycler: RecyclerView? = null
    private var gp_summer_highlight: Group? = null

    private var ivClose: ImageView? = null
    private var tv_user_name: TextView? = null
    private var iv_highlight_bg2: ImageView? = null
    private var iv_highlight_left_head: ImageView? = null
    private var iv_name_bg: ImageView? = null
    private var iv_highlight_right_head: ImageView? = null
    private var iv_left_border: ImageView? = null
    private var iv_right_border: ImageView? = null
    private var gp_the_top_bra: Group? = null

    override fun initEvents() {
        super.initEvents()
        setOnShowListener(this)
    }

    override fun initView() {
        super.initView()
        setCancelable(true)
        iv_home_highlight_bg = findViewById(R.id.iv_home_highlight_bg)
        iv_home_highlight_head = findViewById(R.id.iv_home_highlight_head)
        tv_home_highlight_anchor_name = findViewById(R.id.tv_home_highlight_anchor_name)
        iv_home_highlight_head_recycler = findViewById(R.id.iv_home_highlight_head_recycler)
        gp_summer_highlight = findViewById(R.id.gp_summer_highlight)


        ivClose = findViewById(R.id.ivClose)
        iv_highlight_bg2 = findViewById(R.id.iv_highlight_bg2)
        iv_highlight_left_head = findViewById(R.id.iv_highlight_left_head)
        iv_name_bg = findViewById(R.id.iv_name_bg)
        tv_user_name = findViewById(R.id.tv_user_name)
        iv_highlight_right_head = findViewById(R.id.iv_highlight_right_head)
        iv_left_border = findViewById(R.id.iv_left_border)
        iv_right_border = findViewById(R.id.iv_right_border)
        gp_the_top_bra = findViewById(R.id.gp_the_top_bra)


        // This runs after every lookup because the card setters use these fields.
        data?.let { enter(it) }

    }

    override fun getContentView(): Int {
        return R.layout.home_highlights_view
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mDisposable?.dispose()
    }

    override fun show() {
        // The dialog is shown only when the context is an Activity that is not finishing or
        // destroyed.
        if (mContext is Activity && !(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed) {
            super.show()
        }
    }

    override fun dismiss() {
        // Same guard as show; when it fails, the dialog stays as it is.
        if (mContext is Activity && !(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed) {
            super.dismiss()
        }
    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        // 设置 Dialog 的位置为顶部
        window?.setGravity(Gravity.TOP)
        window?.setWindowAnimations(R.style.topAnimation) // 设置入场和出场动画
    }

    /**
     * An alpha of zero leaves the screen behind the dialog undimmed.
     */
    override fun setBackgroundDimAlpha(): Float {
        return 0.0f
    }

    private fun setTheTopBra(b: HomeHighLightsBean) {
        // Hiding the summer group first keeps the two cards from showing together;
        // setSummerHighlights does the reverse.
        gp_summer_highlight?.let { setVisibleOrHidden(it, _visible = false) }
        gp_the_top_bra?.let { setVisibleOrHidden(it, _visible = true) }
        iv_highlight_bg2?.let { GlideImageLoader.loadNormalImg(context, "https://img.example/a_res/ic_home_top_bg.webp", it) }
        ivClose?.setOnClickListener {
            dismiss()
        }
        iv_highlight_right_head?.let {
            GlideImageLoader.loadCircleImg(context, b.head, it)
        }
        iv_highlight_left_head?.let {
            GlideImageLoader.loadCircleImg(context, b.userHead, it)
        }
        // txt is parsed as HTML, so markup in it styles the name line.
        tv_user_name?.text = Html.fromHtml(b.txt)

        iv_highlight_bg2?.setOnClickListener {
            // The source label differs per card: BIG_SHOT_PICK here and HIGHLIGHT_RECOMMEND for
            // the summer card.
            openLiveRoom(b.rid.toString(), LabelConstants.BIG_SHOT_PICK)
        }
    }

    private fun setSummerHighlights(b: HomeHighLightsBean) {
        gp_summer_highlight?.let { setVisibleOrHidden(it, _visible = true) }
        gp_the_top_bra?.let { setVisibleOrHidden(it, _visible = false) }
        iv_home_highlight_head?.let {
            GlideImageLoader.loadCircleImg(context, b.head, it)
        }
        tv_home_highlight_anchor_name?.let {
            it.text = b.name
        }
        iv_home_highlight_head_recycler?.let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // Each call makes a new adapter, gives it b.photos and replaces any earlier adapter.
        val adapter = HomeHighlightsHeadAdapter()
        iv_home_highlight_head_recycler?.adapter = adapter
        adapter.setNewData(b.photos)

        iv_home_highlight_bg?.setOnClickListener {
            openLiveRoom(b.rid.toString(), LabelConstants.HIGHLIGHT_RECOMMEND)
        }

    }

    // 倒计时结束后自动关闭弹窗
    private fun countDownShowTime() {
        // Disposing any earlier countdown first means that showing the dialog again never leaves
        // two timers running.
        closeTimer()
        // Emits 0, 1, 2 and 3 at zero, one, two and three seconds, and map turns them into 3, 2, 1
        // and 0. take(4) completes right after the fourth item, so onComplete runs about three
        // seconds after the dialog shows.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(4)
            .map {
                3 - it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onComplete() {
                    if (isShowing) dismiss()
                    closeTimer()
                }

                override fun onError(e: Throwable) {
                }

                override fun onSubscribe(d: Disposable) {
                    // Storing the handle here lets closeTimer, onDismiss and onDetachedFromWindow
                    // stop the timer early.
                    mDisposable = d
                }

                // The remaining-seconds values are not used; only completion acts.
                override fun onNext(t: Long) {

                }

            })
    }

    /**
     * The null check makes repeated calls harmless.
     */
    fun closeTimer() {
        if (mDisposable != null) {
            mDisposable?.dispose()
            mDisposable = null
        }
    }

    fun enter(data: HomeHighLightsBean) {
        // A type other than 2 or 1 binds nothing and leaves both groups as the layout sets them.
        when (data.type) {
            TYPE_SUMMER_HIGHLIGHTS -> {
                setSummerHighlights(data)
            }
            TYPE_SELECTED_BY_THE_TOP_BRAS -> {
                setTheTopBra(data)
            }
        }
    }

    private fun openLiveRoom(rid: String, enterFrom: String) {
        val anchorInfo = AnchorInfo()
        anchorInfo.rid = rid
        anchorInfo.enterFrom = enterFrom
        // The dialog is not dismissed when the live room opens.
        AppNavigator.enterLiveRoom(context, anchorInfo)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Stops the countdown when the dialog closes before it ends, for example through the close
        // button.
        closeTimer()
    }

    override fun onShow(dialog: DialogInterface?) {
        // The countdown starts on show rather than in initView, so the three seconds count from
        // when the dialog becomes visible.
        countDownShowTime()
    }
}
