/*
 * Drives a retention offer in three steps. queryPackageStatus sends the current user's token to a
 * package-status endpoint, and PackageStatusCallback routes the parsed RetentionBase to a success
 * or error lambda. showBlindBox lays a full-size RetentionSvgView over a root view and plays its
 * blind-box animation. flyToView moves a view toward another view's centre while shrinking it to
 * nothing.
 */
package app.diagnosis

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import app.core.AppGlobals
import app.core.RetentionBaseBean as RetentionBase
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.manager.RetentionSvgView

object RetentionBoxManager {

    var packageUrl = ""

    fun queryPackageStatus(onSuccess:(RetentionBase)->Unit,onError:()->Unit){
        val params = NSRequestParams()
        params.put("uid", AppGlobals.currentUser?.token)
        HttpClient.getInstance().get4(
            "https://www.app-host.example/room/userRechargePackage/getUserPackageShowStatus",
            params,
            PackageStatusCallback(onSuccess,onError)
        )
    }

    /**
     * Adapts the HTTP handler to two plain lambdas, so callers never see status codes or raw
     * strings.
     */
    class PackageStatusCallback(private val successCallback: (RetentionBase) -> Unit,private val failureCallback:()->Unit):
        JsonResponseHandler<RetentionBase>() {

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failureCallback.invoke()
        }

        /**
         * A non-200 status counts as failure, while a null body or null retentionData calls
         * neither lambda. Success needs cartoonShow or packageShow to be true; when both are false
         * the error lambda runs instead.
         */
        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: RetentionBase?) {
            if (statusCode != 200) {
                failureCallback.invoke()
                return
            }

            if (response == null) return
            response.retentionData?.apply {
                if (!cartoonShow && !packageShow) {
                    failureCallback.invoke()
                    return
                }
                successCallback.invoke(response)
            }
        }

    }

    /**
     * The packageUrl parameter shadows the object's property of the same name, so the view gets
     * the argument.
     */
    fun showBlindBox(context: Context,rootView:ViewGroup?,onSuccess: (String) -> Unit,packageUrl:String?){
        val retentionSvgView = RetentionSvgView(context)
        retentionSvgView.onSuccess = onSuccess
        retentionSvgView.url = packageUrl
        retentionSvgView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT)
        rootView?.addView(retentionSvgView)
        retentionSvgView.playAnimation("user_retained_blind_box1.svga",0)
    }

     fun flyToView(imageView: View, toView: View, duration: Long) {
        val location = IntArray(2)
        toView.getLocationOnScreen(location)
        // Target is toView's centre in screen pixels, e.g. left 100 and width 200 give endX 200.
        // The animators use it as a translation, which is measured from imageView's laid-out
        // position.
        val endX = location[0] + toView.measuredWidth / 2f
        val endY = location[1] + toView.measuredHeight / 2f

        val animatorSet = AnimatorSet()
        val xAnim = ObjectAnimator.ofFloat(imageView, "translationX", 0f, endX)
        val yAnim = ObjectAnimator.ofFloat(imageView, "translationY", 0f, endY)
        val scaleXAnim = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0f)
        val scaleYAnim = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0f)
        // A top-left pivot makes the shrink collapse toward the corner being moved, not the view's
        // own centre.
        imageView.pivotX = 0f
        imageView.pivotY = 0f

        animatorSet.playTogether(xAnim, yAnim, scaleXAnim, scaleYAnim)

        // Starts slowly and speeds up, so the item seems to be pulled in at the end.
        animatorSet.interpolator = AccelerateInterpolator()
        animatorSet.duration = duration
        animatorSet.start()
    }

}
