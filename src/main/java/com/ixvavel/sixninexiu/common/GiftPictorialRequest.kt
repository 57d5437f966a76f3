/*
 * Builds and sends the gift catalog requests. Each request method fills an NSRequestParams, issues
 * a get4 call through the shared HttpClient, and passes a callback from this package that unwraps
 * the parsed reply into the caller's lambdas. Results arrive only through those lambdas, because
 * the methods return nothing. Most failure lambdas are optional, but fetchCatalogList requires one
 * and sendOneClickGiftMsg takes none. The nested adapter binds catalog entry items to an image
 * view.
 */
package com.ixvavel.sixninexiu.common

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftPictorialDetailBean
import com.ixvavel.sixninexiu.bean.GiftPictorialEnterData
import com.ixvavel.sixninexiu.bean.GiftPictorialEnterItem
import com.ixvavel.sixninexiu.bean.GiftPictorialItemBean
import com.ixvavel.sixninexiu.bean.GiftPictorialReplaceBean
import com.ixvavel.sixninexiu.bean.GiftPictorialSendItem
import com.ixvavel.sixninexiu.bean.LightGiftInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import app.core.AppGlobals
import app.net2.HttpClient
import app.util.GlideImageLoader
import payment.alipay.OrderPayment

/**
 * 礼物图鉴相关请求
 */
object GiftPictorialRequest {
    /**
     * An isCollect of 1 picks the user's collect list, and any other value, such as 0 or 2, picks
     * the general list. The same see_uid parameter is sent in both cases.
     */
    fun fetchCatalogList(uid: String?, isCollect: Int, onSuccess: (List<GiftPictorialItemBean>) -> Unit, onFail: () -> Unit) {
        val param = NSRequestParams()
        param.put("see_uid", uid)
        val url = if(isCollect == 1) "https://www.liveapp.example/userGiftCatalog/getUserCollectList"  else "https://www.liveapp.example/userGiftCatalog/getList"
        HttpClient.getInstance().get4(url, param, CatalogListCallback(onSuccess, onFail))
    }

    fun fetchCatalogDetail(uid: String?, catalogId: String?, onSuccess: (GiftPictorialDetailBean) -> Unit, onFail: (() -> Unit)? = null) {
        val param = NSRequestParams()
        param.put("see_uid", uid)
        param.put("catalog_id", catalogId)
        HttpClient.getInstance().get4("https://www.liveapp.example/userGiftCatalog/getDetail", param, DetailCallback(onSuccess, onFail))
    }

    /**
     * Example: if no user is signed in, the right-hand side is null. see_uid is then still sent
     * for any non-null uid, but left out when uid is also null.
     */
    fun fetchLightCatalogList(uid: String?, onSuccess: (LightGiftInfo) -> Unit, onFail: (() -> Unit)? = null) {
        val param = NSRequestParams()
        // 查看自己的图鉴时不传 see_uid
        if (uid != AppGlobals.currentUser?.uid?.toString()) {
            param.put("see_uid", uid)
        }
        HttpClient.getInstance().get4("https://www.liveapp.example/userGiftCatalog/getNewLightCatalogList", param, LightCatalogCallback(onSuccess, onFail))
    }

    fun fetchEnterInfo(uid: String?, rid: String?, onSuccess: (GiftPictorialEnterData) -> Unit, onFail: (() -> Unit)? = null) {
        val param = NSRequestParams()
        param.put("see_uid", uid)
        param.put("rid", rid)
        HttpClient.getInstance().get4("https://www.liveapp.example/userGiftCatalog/getUserGiftCatalogEnterInfo", param, EnterInfoCallback(onSuccess, onFail))
    }

    /** fetchOneClickSendData with only the success callback, for callers that pass it as the trailing lambda. */
    fun fetchOneClickSendData(catalogId: String?, gid: Int, onSuccess: (List<GiftPictorialSendItem>) -> Unit) =
        fetchOneClickSendData(catalogId, gid, onSuccess, null)

    /**
     * The rid sent is always OrderPayment.DEFAULT_RID, not one chosen by the caller. An empty item
     * list reaches onFail rather than onSuccess.
     */
    fun fetchOneClickSendData(catalogId: String?, gid: Int, onSuccess: (List<GiftPictorialSendItem>) -> Unit, onFail: (() -> Unit)? = null) {
        val param = NSRequestParams()
        param.put("rid", OrderPayment.DEFAULT_RID)
        param.put("catalog_id", catalogId)
        param.put("gid", gid)
        HttpClient.getInstance().get4("https://www.liveapp.example/userGiftCatalog/getOneClickSendGiftData", param, SendDataCallback(onSuccess, onFail))
    }

    /**
     * Fire-and-forget: SendMsgCallback ignores the reply, so the caller never hears whether the
     * send worked.
     */
    fun sendOneClickGiftMsg(catalogId: String?, sendCount: Int) {
        val param = NSRequestParams()
        param.put("catalog_id", catalogId)
        param.put("rid", OrderPayment.DEFAULT_RID)
        param.put("send_count", sendCount)
        HttpClient.getInstance().get4("https://www.liveapp.example/userGiftCatalog/sendOneSendGiftMsg", param, SendMsgCallback())
    }

    fun fetchCustomReplaceData(gid: Int?, replace_gid: Int?, onSuccess: (GiftPictorialReplaceBean) -> Unit, onFail: (() -> Unit)? = null) {
        val param = NSRequestParams()
        param.put("gid", gid)
        param.put("replace_gid", replace_gid)
        HttpClient.getInstance().get4("https://www.liveapp.example/userGiftCatalog/getCustomReplaceData", param, ReplaceCallback(onSuccess, onFail))
    }

    /**
     * onSuccess takes no argument because the callback only checks that the body is non-null.
     */
    fun setGiftReplace(gid: Int?, replace_gid: Int?, onSuccess: () -> Unit, onFail: (() -> Unit)? = null) {
        val param = NSRequestParams()
        param.put("gid", gid)
        param.put("replace_gid", replace_gid)
        HttpClient.getInstance().get4("https://www.liveapp.example/userGiftCatalog/setUserGiftReplace", param, ReplaceSetCallback(onSuccess, onFail))
    }

    class PersonalGiftPictorialAdapter : BaseQuickAdapter<GiftPictorialEnterItem, BaseViewHolder>(R.layout.item_gift_pictorial_person_data) {
        /**
         * A null helper or item becomes a null argument to the loader; the call itself is not
         * skipped.
         */
        public override fun convert(helper: BaseViewHolder?, item: GiftPictorialEnterItem?) {
            GlideImageLoader.loadNormalImg(mContext, item?.cover_img, helper?.getView<ImageView>(R.id.iv_gift_pictorial_item))
        }
    }
}
