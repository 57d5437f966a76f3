/*
 * Shows a full-width popup at the top of the screen, with a title taken from a
 * NewUserPaySuccessBean, and opens UserGetMedalDialog when its button is tapped. showPopup sets
 * ZalvoTiaApplication.keyboardShown, waits 500 ms on the handler, checks that the context is an
 * Activity that is not finishing, then starts an Rx countdown and shows the window. dismissPopup
 * is the shared teardown: it clears keyboardShown when the current user has no entries, disposes
 * the countdown, drops the handler and reports an upgrade event. Call updateBean before showing,
 * so the title and the dialog have data.
 */
package app.pass.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.core.AppGlobals
import app.event.EventManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean
import com.ixvavel.sixninexiu.view.dialog.UserGetMedalDialog
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class NewMedalPopup(context: Context) : PopupWindow() {
    private var titleView: TextView? = null
    private var goButton: View? = null
    private var bean: NewUserPaySuccessBean? = null
    /**
     * Non-null while a countdown is running. dismissPopup nulls it before disposing, so the
     * doFinally callback sees null and does not tear down a second time.
     */
    private var tickSubscription: Disposable? = null
    /**
     * Created in the constructor and set to null by dismissPopup. After that, showPopup can no
     * longer schedule a show on this instance.
     */
    private var handler: Handler? = Handler()
    private var context: Context? = null

    init {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.view_user_new_medal, null)
        this.context = context
        bindViews(view)
        bindClickListener()

        contentView = view
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = false
        update()
        setBackgroundDrawable(ColorDrawable(0x00000000))
        animationStyle = R.style.AnimationPreview
    }

    private fun bindClickListener() {
        goButton?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                dismissPopup()
                // Dismisses first, then opens the medal dialog with the current bean. If context
                // is null, no dialog opens.
                UserGetMedalDialog(context ?: return).show(bean)
            }
        })
    }

    private fun bindViews(view: View?) {
        titleView = view?.findViewById<TextView>(R.id.tv_user_medal_title)
        goButton = view?.findViewById<View>(R.id.rtv_go_user_medal)
    }

    /**
     * 上报勋章升级
     */
    private fun reportMedalUpgrade() {
        EventManager.getInstance().sendActionWithType("action_user_medal_upgrade", 1048581, null)
    }

    /**
     * 倒计时8秒后自动收起弹窗
     */
    private fun startCountdown() {
        // intervalRange(0, 8, 0, 1, SECONDS) emits the values 0 to 7, the first at once and then
        // one per second. It completes after the last value, and completion triggers doFinally and
        // the dismiss.
        tickSubscription = io.reactivex.Observable.intervalRange(0, 8, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(NoOpLongConsumer)
                .doFinally(object : Action {
                    override fun run() {
                        // Skips the dismiss when dismissPopup has already cleared the field before
                        // disposing, which avoids a second teardown.
                        if (tickSubscription != null) {
                            dismissPopup()
                        }
                    }
                })
                .doOnError(object : Consumer<Throwable?> {
                    override fun accept(throwable: Throwable?) {
                        dismissPopup()
                    }
                })
                .subscribe()
    }

    fun dismissPopup() {
        try {
            val map = ZalvoTiaApplication.getNewUserPaySuccessMap()
            val currentUser = AppGlobals.currentUser
            val datas = map.get(currentUser?.uid.toString())
            // keyboardShown is cleared only when the current user has no entries in the map. A
            // null uid looks up the key "null".
            if (datas == null || datas!!.size == 0) {
                ZalvoTiaApplication.keyboardShown = false
            }
            this.dismiss()
            // The field is cleared before dispose, because disposal runs doFinally and that
            // callback must find null.
            if (tickSubscription != null && !tickSubscription!!.isDisposed()) {
                if (tickSubscription != null) {
                    val subscription = tickSubscription!!
                    tickSubscription = null
                    subscription.dispose()
                }
            }
            tickSubscription = null
            if (handler != null) {
                handler!!.removeCallbacksAndMessages(null)
            }
            handler = null
            // The upgrade event is sent on every dismissPopup call that reaches this line,
            // including dismissals caused by a failed context check.
            reportMedalUpgrade()
        } catch (e: Exception) {
        }
    }

    fun updateBean(newUserPaySuccessBean: NewUserPaySuccessBean?) {
        bean = newUserPaySuccessBean
        // A null bean sets the title to empty text.
        titleView?.setText(if (newUserPaySuccessBean != null) newUserPaySuccessBean.content else "")
    }

    fun showPopup() {
        // When the popup is already showing, a second call closes it instead.
        if (!isShowing) {
            ZalvoTiaApplication.keyboardShown = true
            if (handler != null) {
                // Checks and shows after 500 ms. If dismissPopup runs first,
                // removeCallbacksAndMessages drops this pending runnable.
                handler!!.postDelayed(object : Runnable{
                    override fun run() {
                        //非activity不展示
                        if (context==null || context !is Activity) {
                            dismissPopup()
                            return
                        }
                        if ((context as Activity).isFinishing()) {
                            dismissPopup()
                            return
                        }
                        // The countdown starts before showAtLocation, so it still runs and
                        // dismisses even if showing throws.
                        startCountdown()
                        if (!isShowing) {
                            try {
                                //展示
                                showAtLocation(getContentView(), Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }, 500)
            }
        } else {
            this.dismiss()
            dismissPopup()
        }
    }
}
