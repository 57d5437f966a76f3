/*
 * Sends the store, dress-up, VIP and top-card requests and turns the replies into calls of the
 * caller's lambdas. Each public method fills an NSRequestParams, picks an endpoint, and passes
 * both to HttpClient with one of the nested JsonResponseHandler subclasses. Most handlers call the
 * success lambda only when the parsed bean's code is 200, and otherwise pass the status and
 * message to the optional fail lambda. Three list fetches register their Call with HttpHelper
 * under a screen class. applyDressUp and setUserStatus read the login token from
 * AppGlobals.currentUser, and VipBuyCallback writes the bought gid back into it.
 */
package app.topic.api

import android.text.TextUtils
import app.core.AppGlobals
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.DomainConfigManager
import app.util.ToastUtils2
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.BeautyNumberList
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpGoodsListBean
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.bean.DressUpTabBean
import com.ixvavel.sixninexiu.bean.PropsAllBean
import com.ixvavel.sixninexiu.bean.PropsListBean
import com.ixvavel.sixninexiu.bean.StoreBeautyNumberResultBean
import com.ixvavel.sixninexiu.bean.StoreBuyResult
import com.ixvavel.sixninexiu.bean.StoreBuyResultBean
import com.ixvavel.sixninexiu.bean.StoreProps
import com.ixvavel.sixninexiu.bean.StorePropsBean
import com.ixvavel.sixninexiu.bean.TimePeriodResult
import com.ixvavel.sixninexiu.bean.UserMedalRuleBean
import com.ixvavel.sixninexiu.bean.VipPrivilege
import com.ixvavel.sixninexiu.bean.VipPrivilegeDataBean
import com.ixvavel.sixninexiu.activity.DressUpActivity
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.store.DressUpContentFragment
import com.ixvavel.sixninexiu.fragment.store.MyPropsParentFragment
import okhttp3.Call
import java.util.ArrayList
import java.util.HashMap

/**
 * Holds only constants, so every call builds its own params and handler and nothing is shared
 * between requests except AppGlobals.currentUser.
 */
object StoreApi {
    const val TAG = "StoreHelper"
    const val TYPE_1 = 1
    const val TYPE_2 = 2
    const val TYPE_3 = 3
    const val TYPE_4 = 4
    const val TEN_THOUSAND = 10000L
    const val HUNDRED_MILLION = 100000000L

    /**
     * Maps dressUpTab.id 1 to 8 to a "set" endpoint. Ids 1 and 3 send the frameBadgeStr order
     * string as "sort". The other ids send the goods id and isDress as "type". For example, tab id
     * 2, goods id 57 and isDress 1 give setcar with id="57" and type=1, plus the token when a user
     * is logged in.
     */
    fun applyDressUp(
        dressUpTab: DressUpTab,
        dressUpGoods: DressUpGoods,
        frameBadgeStr: String,
        isDress: Int,
        onSuccess:(BaseResultInfo)->Unit,
        onFail:((Int,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        // The if chain is an expression whose last line in each branch is the endpoint. Any id
        // outside 1..8 yields null.
        val url = if (dressUpTab.id == 1) {
            val user = AppGlobals.currentUser
            if (user != null) {
                // The token is added only when a user is logged in. Without a user the request is
                // still sent, just without it.
                params.put("token", user.token)
            }
            params.put("sort", frameBadgeStr)
            "https://www.stream-shop.example/usercenter/dressUp/setFrameShowInfo"
        } else if (dressUpTab.id == 2) {
            val user = AppGlobals.currentUser
            if (user != null) {
                params.put("token", user.token)
            }
            // Here the id is turned into a string by concatenation before put. Tabs 4 to 8 pass
            // dressUpGoods.id to put as it is.
            params.put("id", "" + dressUpGoods.id)
            params.put("type", isDress)
            "https://api.stream-shop.example/user/setcar"
        } else if (dressUpTab.id == 3) {
            val user = AppGlobals.currentUser
            if (user != null) {
                params.put("token", user.token)
            }
            params.put("sort", frameBadgeStr)
            "https://www.stream-shop.example/usercenter/dressUp/setBadgeShowInfo"
        } else if (dressUpTab.id == 4) {
            params.put("id", dressUpGoods.id)
            params.put("type", isDress)
            "https://api.stream-shop.example/user/setChat"
        } else if (dressUpTab.id == 5) {
            params.put("id", dressUpGoods.id)
            params.put("type", isDress)
            "https://api.stream-shop.example/user/setNameplate"
        } else if (dressUpTab.id == 6) {
            params.put("id", dressUpGoods.id)
            params.put("type", isDress)
            "https://api.stream-shop.example/user/setVoiceCircle"
        } else if (dressUpTab.id == 7) {
            params.put("id", dressUpGoods.id)
            params.put("type", isDress)
            "https://api.stream-shop.example/user/setSpecial"
        } else if (dressUpTab.id == 8) {
            params.put("id", dressUpGoods.id)
            params.put("type", isDress)
            "https://api.stream-shop.example/user/setSiteSpecial"
        } else {
            null
        }
        // An unknown tab id ends the call here. Neither onSuccess nor onFail runs, so a caller
        // waiting on a callback gets no answer.
        if (url == null) {
            return
        }
        HttpClient.getInstance().get4(url, params, SetDressUpCallback(onSuccess,onFail))
    }

    /**
     * Sends an empty parameter set. BadgeLinkCallback hands the whole UserMedalRuleBean to
     * onSuccess when its code is 200.
     */
    fun getBadgeLinkStatus(
        onSuccess:(UserMedalRuleBean)->Unit,
        onFail:((Int,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        HttpClient.getInstance().get4("https://api.stream-shop.example/user/badgeLinkShowStatus", params,BadgeLinkCallback(onSuccess,onFail))
    }

    /**
     * Posts the four values as form params with add, not put. UseTopCardCallback delivers the
     * whole BaseResultInfo on code 200.
     */
    fun useTopCard(rid:String,date:String,time:String,gid:String,
        onSuccess:(BaseResultInfo)->Unit,
        onFail:((Int,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        params.add("rid", rid)
        params.add("date", date)
        params.add("time", time)
        params.add("gid", gid)
        HttpClient.getInstance().postParams("https://api.stream-shop.example/user/useTopCard", params,UseTopCardCallback(onSuccess,onFail))
    }

    /**
     * "month" takes the BuyTimeList type of the chosen price. "profituid" is added only for a
     * non-null sendTo, so an empty string is still sent. On failure the fail lambda also gets the
     * raw response body, or null when the request itself failed.
     */
    fun buyBeautyNumber(
        beautyNumber:Account,
        price: BuyTimeList,
        sendTo: String? = null,
        onSuccess:(StoreBuyResult)->Unit,
        onFail:((Int,String?,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        params.put("accountid", beautyNumber.accountid)
        params.put("month", price.type)
        if (sendTo != null) {
            params.add("profituid", sendTo)
        }
        HttpClient.getInstance()
            .get4("https://api.stream-shop.example/shop/buyAccoutid", params,BeautyNumberBuyCallback(onSuccess,onFail))
    }

    /**
     * tabId 1 and 3 buy on the www host by frame_id or badge_id. Tabs 2 and 4 to 7 send gid, a
     * fixed type of 0, and times. For example, tabId 5, goods id 9 and price.type 3 give
     * buyNameplate with gid=9, type=0, times=3.
     */
    fun buyDressUpGoods(tabId:Int, dressUpGoods:DressUpGoods, price:BuyTimeList, toUser:String?,
        onSuccess:(StoreBuyResultBean)->Unit,
        onFail:((Int,String?,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        val url: String =
            if (tabId == 1) {
                params.put("frame_id", dressUpGoods.frame_id)
                params.put("times", price.type)
                "https://www.stream-shop.example/usercenter/dressUp/buyHeadframe"
            } else if (tabId == 2) {
                params.put("gid", dressUpGoods.id)
                params.put("type", 0)
                params.put("times", price.type)
                "https://api.stream-shop.example/shop/buyCar"
            } else if (tabId == 3) {
                params.put("badge_id", dressUpGoods.badge_id)
                params.put("times", price.type)
                "https://www.stream-shop.example/usercenter/dressUp/buyBadge"
            } else if (tabId == 4) {
                params.put("gid", dressUpGoods.id)
                params.put("type", 0)
                params.put("times", price.type)
                "https://api.stream-shop.example/shop/buyChat"
            } else if (tabId == 5) {
                params.put("gid", dressUpGoods.id)
                params.put("type", 0)
                params.put("times", price.type)
                "https://api.stream-shop.example/shop/buyNameplate"
            } else if (tabId == 6) {
                params.put("gid", dressUpGoods.id)
                params.put("type", 0)
                params.put("times", price.type)
                "https://api.stream-shop.example/shop/buyVoiceCircle"
            } else if (tabId == 7) {
                params.put("gid", dressUpGoods.id)
                params.put("type", 0)
                params.put("times", price.type)
                "https://api.stream-shop.example/shop/buySpecial"
            } else {
                ""
            }
        // TextUtils.isEmpty is true for both null and "", so "touser" is sent only for a non-empty
        // recipient. It is added before the URL check, but that does not matter when the call
        // returns.
        if (!TextUtils.isEmpty(toUser)) {
            params.put("touser", toUser)
        }
        // Tab ids outside 1..7 produce the empty URL. The method then returns without sending
        // anything and without calling either lambda.
        if (TextUtils.isEmpty(url)) {
            return
        }
        HttpClient.getInstance()
            .get4(url, params, StoreBuyCallback(onSuccess,onFail))
    }

    /**
     * Sends times from price.type and a type of 0 to buyStealthCard. StealthCardBuyCallback
     * unwraps the single StoreBuyResult on success.
     */
    fun buyStealthCard(
        props:StoreProps,
        price:BuyTimeList,
        sendTo:String? = null,
        onSuccess:(StoreBuyResult)->Unit,
        onFail:((Int,String?,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        params.put("profituid", sendTo)
        params.put("times", price.type)
        params.put("type", 0)
        if (sendTo != null) {
            params.add("profituid", sendTo)
        }
        HttpClient.getInstance()
            .get4("https://api.stream-shop.example/shop/buyStealthCard", params,StealthCardBuyCallback(onSuccess,onFail))
    }

    /**
     * Sends the month count from price.type and the VIP gid. A gift recipient goes in
     * "profit_uid", with an underscore, unlike the "profituid" used for beauty numbers. vipInfo is
     * handed on to VipBuyCallback so it can update the local user after a purchase.
     */
    fun buyVip(vipInfo:VipPrivilege,price:BuyTimeList,sendTo:String? = null,
               onSuccess:(StoreBuyResult)->Unit,
               onFail:((Int,String?,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        params.put("month", price.type)
        params.put("gid", vipInfo.gid)
        if (sendTo != null) {
            params.add("profit_uid", sendTo)
        }
        HttpClient.getInstance().get4("https://api.stream-shop.example/shop/buyvip", params,VipBuyCallback(onSuccess,vipInfo,onFail))
    }

    /**
     * Sends the same gid and optional profit_uid as buyVip but no month. VipCheckCallback passes
     * the whole BaseResultInfo to onSuccess on code 200.
     */
    fun checkVipByUid(
        vipInfo:VipPrivilege,
        price:BuyTimeList,
        sendTo:String? = null,
        onSuccess:(BaseResultInfo)->Unit,
        onFail:((Int,String?)->Unit)?,
    ) {
        val params = NSRequestParams()
        params.put("gid", vipInfo.gid)
        if (sendTo != null) {
            params.add("profit_uid", sendTo)
        }
        HttpClient.getInstance()
            .get4("https://api.stream-shop.example/shop/checkVipByUid", params,VipCheckCallback(onSuccess,onFail))
    }

    /**
     * The reply's data map, from a string key to account lists, reaches onSuccess unchanged
     * through BeautyNumberListCallback.
     */
    fun getAccountList(
        onSuccess:(HashMap<String,ArrayList<Account>>)->Unit,
        onFail:((Int,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        HttpClient.getInstance()
            .get4("https://api.stream-shop.example/shop/accountList", params,BeautyNumberListCallback(onSuccess,onFail))
    }

    /**
     * Builds the image URL locally with no request. The base path first goes through
     * DomainConfigManager.resolveResourceUrl.
     */
    fun getChatBubbleUrl(index: Int, chatBgId: String?): String {
        val canAddVchat =
            DomainConfigManager.getInstance().resolveResourceUrl("https://img.img.stream-shop.example/public/mobile/mobileapp/chatbubble/")
        // index is zero-based and gets a "0" prefix after adding one. For example, index 0 and
        // chatBgId "7" give base + "01/7.png", and index 2 gives the "03/" folder.
        return canAddVchat + "0" + (index + 1) + "/" + chatBgId + ".png"
    }

    /**
     * Loads the goods of one dress-up type, sent as "type_id". GoodsListCallback hands the list in
     * data to onSuccess on code 200.
     */
    fun getGoodsList(tab_id:Int,
        onSuccess:(List<DressUpGoods>)->Unit,
        onFail:((Int,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        params.put("type_id", tab_id)
        val httpHandler: Call = HttpClient.getInstance().get4(
            "https://api.stream-shop.example/shop/getGoodsResultList",
            params,GoodsListCallback(onSuccess,onFail)
        )
        // The returned Call is registered with HttpHelper under DressUpContentFragment's class.
        // What HttpHelper does with it is decided there.
        HttpHelper.getInstance().addCall(DressUpContentFragment::class.java, httpHandler)
    }

    /**
     * Reads the tabs from the shop endpoint and registers the Call under DressUpActivity.
     * getDressUpTypes parses the same DressUpTabBean from a user endpoint and registers nothing.
     */
    fun fetchGoodsTypes(
        onSuccess:(List<DressUpTab>)->Unit,
        onFail:((Int,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        val httpHandler: Call = HttpClient.getInstance()
            .get4("https://api.stream-shop.example/shop/getGoodsType", params,DressUpTabCallback(onSuccess,onFail))
        HttpHelper.getInstance().addCall(DressUpActivity::class.java, httpHandler)
    }

    /**
     * onFail defaults to null here, so a caller may pass only a success lambda. Errors are then
     * dropped.
     */
    fun getMyDressUpList(tab_id:Int,
        onSuccess:(List<DressUpGoods>)->Unit,
        onFail:((Int,String?)->Unit)? = null
    ) {
        val params = NSRequestParams()
        params.put("type_id", tab_id)
        HttpClient.getInstance().get4("https://api.stream-shop.example/user/getMyDressUpList", params,MyDressUpListCallback(onSuccess,onFail))
    }

    /**
     * User-side tab list, parsed as DressUpTabBean by DressUpTypeCallback. Its Call is not
     * registered with HttpHelper.
     */
    fun getDressUpTypes(
        onSuccess:(List<DressUpTab>)->Unit,
        onFail:((Int,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        HttpClient.getInstance().get4("https://api.stream-shop.example/user/getDressUpType", params,DressUpTypeCallback(onSuccess,onFail))
    }

    /**
     * The reply is parsed as PropsAllBean, but only its data, a PropsListBean, reaches onSuccess.
     * The Call is registered under MyPropsParentFragment.
     */
    fun getMyProps(
        onSuccess:(PropsListBean)->Unit,
        onFail:((Int,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        val httpHandler: Call = HttpClient.getInstance().get4("https://api.stream-shop.example/user/myStockV2", params,MyPropsCallback(onSuccess,onFail))
        HttpHelper.getInstance().addCall(MyPropsParentFragment::class.java, httpHandler)
    }

    /**
     * Lists the stealth cards on sale. StorePropsCallback hands the data list to onSuccess as it
     * is.
     */
    fun getStealthCards(
        onSuccess:(List<StoreProps>)->Unit,
        onFail:((Int,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        HttpClient.getInstance()
            .get4("https://api.stream-shop.example/shop/getStealthCard", params,
                StorePropsCallback(onSuccess,onFail))
    }

    /**
     * Posts only date and gid and returns the whole TimePeriodResult. useTopCard adds the room id
     * and a chosen time to the same pair.
     */
    fun preUseTopCard(date:String,gid:String,
        onSuccess:(TimePeriodResult)->Unit,
        onFail:((Int,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        params.add("date", date)
        params.add("gid", gid)
        HttpClient.getInstance()
            .postParams("https://api.stream-shop.example/user/preUseTopCard", params,PreUseTopCardCallback(onSuccess,onFail))
    }

    /**
     * When the reply has code 200 but null data, neither lambda is called.
     */
    fun getVipList(
        onSuccess:(List<VipPrivilege>)->Unit,
        onFail:((Int,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        HttpClient.getInstance()
            .get4("https://api.stream-shop.example/shop/getVipListV2", params,VipListCallback(onSuccess,onFail))
    }

    /**
     * Sends the switch state as "switchs", the cached text from AppGlobals as "mac", and the token
     * when a user is logged in. UserStatusCallback counts any parsed bean as success whatever its
     * code.
     */
    fun setUserStatus(
        state:Int,
        onSuccess:(BaseResultInfo)->Unit,
        onFail:((Int,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        params.put("switchs", state)
        params.put("mac", AppGlobals.cachedText)
        val user = AppGlobals.currentUser
        if (user != null) {
            params.put("token", user.token)
        }
        HttpClient.getInstance()
            .get4(
                "https://api.stream-shop.example/user/userstatus",
                params,
                UserStatusCallback(onSuccess,onFail)
            )
    }

    /**
     * Posts the new account id. Success requires code 200.
     */
    fun editAccountId(numberId:String,
        onSuccess:(BaseResultInfo)->Unit,
        onFail:((Int,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        params.put("accountid", numberId)
        HttpClient.getInstance()
            .postParams("https://api.stream-shop.example/user/editAccountId", params,EditAccountIdCallback(onSuccess,onFail))
    }

    /**
     * Uses the same BeautyNumberList parse and map shape as getAccountList, filtered by the
     * "accountid" sent.
     */
    fun searchAccount(number:String,
        onSuccess:(HashMap<String, ArrayList<Account>>)->Unit,
        onFail:((Int,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        params.put("accountid", number)
        HttpClient.getInstance()
            .get4("https://api.stream-shop.example/shop/search", params,SearchCallback(onSuccess,onFail))
    }

    /**
     * Unlike the other calls, the success lambda takes no result and the error lambda takes no
     * arguments. FreeActiveCallback also shows the server message as a toast.
     */
    fun setShopCarFreeActive(
        gid: String?,
        onSuccess:()->Unit,
        onError:(()->Unit)? = null,
    ) {
        val params = NSRequestParams()
        params.put("gid", gid)
        HttpClient.getInstance()
            .get4(
                "https://www.stream-shop.example/room/wealthV3/setShopCarFreeActive",
                params,
                FreeActiveCallback(onSuccess,onError)
            )
    }

    /**
     * Posts the banner type and item id. SendGiftBannerCallback accepts any parsed bean, even one
     * whose code is not 200.
     */
    fun setSendGiftBanner(type: Int, gid: String?,
        onSuccess:(BaseResultInfo)->Unit,
        onFail:((Int,String?)->Unit)?
    ) {
        val params = NSRequestParams()
        params.put("type", type)
        params.put("id", gid)
        HttpClient.getInstance()
            .postParams("https://api.stream-shop.example/user/setUserSendGiftBanner", params,SendGiftBannerCallback(onSuccess,onFail))
    }

    /**
     * Status 4001 is the only case that reaches errorCallback. Any other failure or non-200 reply
     * ends without calling either lambda.
     */
    class FreeActiveCallback(
        private val successCallback:()->Unit,
        private val errorCallback:(()->Unit)?,
    ) : JsonResponseHandler<BaseResultInfo>() {
        override fun onFailure(statusCode: Int, errorMsg: String?) {
            if (statusCode == 4001) {
                errorCallback?.invoke()
            }
        }

        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: BaseResultInfo?,
        ) {
            // A parsed bean with code 200 is the only success. Anything else falls back to the
            // 4001 check on the HTTP status.
            if (response != null && response.code == 200) {
                successCallback.invoke()
            } else {
                if (statusCode == 4001) {
                    errorCallback?.invoke()
                }
            }
            // Runs after both branches, so the server message is shown as a long toast on success
            // too.
            ToastUtils2.showLong(message)
        }
    }

    /**
     * Treats any non-null bean as success without checking its code. Only a null bean reaches the
     * fail lambda.
     */
    class SendGiftBannerCallback(
        private val successCallback:(BaseResultInfo)->Unit,
        private val failCallback:((Int,String?)->Unit)?
    ) : JsonResponseHandler<BaseResultInfo>() {
        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }

        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: BaseResultInfo?,
        ) {
            if (response != null) {
                successCallback.invoke(response)
            } else {
                // The toast is skipped when the status is 200, so a 200 reply with a null bean
                // fails silently apart from the fail lambda.
                if (statusCode != 200) {
                    ToastUtils3.show(message)
                }
                failCallback?.invoke(statusCode, message)
                return
            }
        }
    }

    /**
     * Used by searchAccount. It delivers the account map on code 200 and otherwise forwards status
     * and message.
     */
    class SearchCallback(
        private val successCallback:(HashMap<String, ArrayList<Account>>)->Unit,
        private val failCallback:((Int,String?)->Unit)?
    ) : JsonResponseHandler<BeautyNumberList>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: BeautyNumberList?,
        ) {
            if (response != null && response.code == 200) {
                successCallback.invoke(response.data)
                return
            }
            failCallback?.invoke(statusCode, message)
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    /**
     * Used by editAccountId. It delivers the whole bean on code 200.
     */
    class EditAccountIdCallback(
        private val successCallback:(BaseResultInfo)->Unit,
        private val failCallback:((Int,String?)->Unit)?
    ) : JsonResponseHandler<BaseResultInfo>() {
        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }

        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: BaseResultInfo?,
        ) {
            if (response != null && response.code == 200) {
                successCallback.invoke(response)
                return
            }
            failCallback?.invoke(statusCode, message)
        }
    }

    /**
     * Used by setUserStatus. It has the same rule as SendGiftBannerCallback: any parsed bean
     * succeeds, and a null bean toasts unless the status is 200, then fails.
     */
    class UserStatusCallback(
        private val successCallback:(BaseResultInfo)->Unit,
        private val failCallback:((Int,String?)->Unit)?
    ) : JsonResponseHandler<BaseResultInfo>() {
        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }

        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: BaseResultInfo?,
        ) {
            if (response != null) {
                successCallback.invoke(response)
                return
            } else {
                if (statusCode != 200) {
                    ToastUtils3.show(message)
                }
            }
            failCallback?.invoke(statusCode, message)
        }
    }

    /**
     * Used by getVipList. It unwraps data into the VIP list.
     */
    class VipListCallback(
        private val successCallback:(List<VipPrivilege>)->Unit,
        private val failCallback:((Int,String?)->Unit)?
    ) : JsonResponseHandler<VipPrivilegeDataBean>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: VipPrivilegeDataBean?,
        ) {
            if (response != null && response.code == 200) {
                // A null list on code 200 calls neither lambda, because the return below runs
                // either way.
                response.data?.let {
                    successCallback.invoke(it)
                }
                return
            }
            failCallback?.invoke(statusCode, message)
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    /**
     * Used by preUseTopCard. The whole TimePeriodResult is passed on, not an inner field.
     */
    class PreUseTopCardCallback(
        private val successCallback:(TimePeriodResult)->Unit,
        private val failCallback:((Int,String?)->Unit)?
    ) : JsonResponseHandler<TimePeriodResult>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: TimePeriodResult?,
        ) {
            if (response != null && response.code == 200) {
                successCallback.invoke(response)
                return
            }
            failCallback?.invoke(statusCode, message)
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    /**
     * Used by getStealthCards. On code 200 the data list is passed through without a null or empty
     * check.
     */
    class StorePropsCallback(
        private val successCallback:(List<StoreProps>)->Unit,
        private val failCallback:((Int,String?)->Unit)?
    ) : JsonResponseHandler<StorePropsBean>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: StorePropsBean?,
        ) {
            if (response != null && response.code == 200) {
                val data = response.data
                successCallback.invoke(data)
                return
            }
            failCallback?.invoke(statusCode, message)
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    /**
     * Used by getMyProps. It parses PropsAllBean but hands on only its data field.
     */
    class MyPropsCallback(
        private val successCallback:(PropsListBean)->Unit,
        private val failCallback:((Int,String?)->Unit)?
    ) : JsonResponseHandler<PropsAllBean>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: PropsAllBean?
        ) {
            if (response != null && response.code == 200) {
                val data = response.data
                successCallback.invoke(data)
                return
            }
            failCallback?.invoke(statusCode, message)
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    /**
     * Used by getDressUpTypes. It delivers the tab list on code 200.
     */
    class DressUpTypeCallback(
        private val successCallback:(List<DressUpTab>)->Unit,
        private val failCallback:((Int,String?)->Unit)?
    ) : JsonResponseHandler<DressUpTabBean>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: DressUpTabBean?,
        ) {
            if (response != null && response.code == 200) {
                val data = response.data
                successCallback.invoke(data)
                return
            }
            failCallback?.invoke(statusCode, message)
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    /**
     * Used by getMyDressUpList. It delivers the owned goods list on code 200.
     */
    class MyDressUpListCallback(
        private val successCallback:(List<DressUpGoods>)->Unit,
        private val failCallback:((Int,String?)->Unit)?
    ) : JsonResponseHandler<DressUpGoodsListBean>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: DressUpGoodsListBean?,
        ) {
            if (response != null && response.code == 200) {
                val data = response.data
                successCallback.invoke(data)
                return
            }
            failCallback?.invoke(statusCode, message)
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    /**
     * Used by fetchGoodsTypes. Its logic matches DressUpTypeCallback, but it is a separate class
     * bound to the shop endpoint.
     */
    class DressUpTabCallback(
        private val successCallback:(List<DressUpTab>)->Unit,
        private val failCallback:((Int,String?)->Unit)?
    ) : JsonResponseHandler<DressUpTabBean>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: DressUpTabBean?,
        ) {
            if (response != null && response.code == 200) {
                successCallback.invoke(response.data)
                return
            }
            failCallback?.invoke(statusCode, message)
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    /**
     * Used by getGoodsList. It delivers the goods list from data on code 200.
     */
    class GoodsListCallback(
        private val successCallback:(List<DressUpGoods>)->Unit,
        private val failCallback:((Int,String?)->Unit)?
    ) : JsonResponseHandler<DressUpGoodsListBean>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: DressUpGoodsListBean?,
        ) {
            if (response != null && response.code == 200) {
                successCallback.invoke(response.data)
                return
            }
            failCallback?.invoke(statusCode, message)
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    /**
     * Used by getAccountList. It has the same logic as SearchCallback.
     */
    class BeautyNumberListCallback(
        private val successCallback:(HashMap<String, ArrayList<Account>>)->Unit,
        private val failCallback:((Int,String?)->Unit)?
    ) : JsonResponseHandler<BeautyNumberList>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: BeautyNumberList?,
        ) {
            if (response != null && response.code == 200) {
                successCallback.invoke(response.data)
                return
            }
            failCallback?.invoke(statusCode, message)
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    /**
     * Used by checkVipByUid. It delivers the whole bean on code 200.
     */
    class VipCheckCallback(
        private val successCallback:(BaseResultInfo)->Unit,
        private val failCallback:((Int,String?)->Unit)?
    ) : JsonResponseHandler<BaseResultInfo>() {
        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }

        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: BaseResultInfo?,
        ) {
            if (response != null && response.code == 200) {
                successCallback.invoke(response)
                return
            }
            failCallback?.invoke(statusCode, message)
        }
    }

    /**
     * Used by buyVip. It needs the VipPrivilege that was bought so it can update the local user
     * after success.
     */
    class VipBuyCallback(
        private val successCallback:(StoreBuyResult)->Unit,
        private val vipInfo:VipPrivilege,
        private val failCallback:((Int,String?,String?)->Unit)?
    ) : JsonResponseHandler<StoreBuyResultBean>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: StoreBuyResultBean?,
        ) {
            if (response != null && response.code == 200) {
                // Code 200 alone is not enough, because the data list must also hold at least one
                // item. An empty list falls through to the fail lambda with the raw body.
                if (response.data != null && response.data.isNotEmpty()) {
                    // Only the first result reaches the caller. It runs before vipId is updated,
                    // so the success lambda still sees the old value.
                    successCallback.invoke(response.data[0])
                    val user = AppGlobals.currentUser
                    // The gid string becomes the user's vipId, with 0 when gid is null. For
                    // example, gid "3" sets vipId to 3. Nothing changes when no user is logged in.
                    user?.vipId = vipInfo.gid?.toInt() ?: 0
                    return
                }
            }
            // A buy failure passes the raw response body as the third argument so callers can read
            // extra fields the bean does not map.
            failCallback?.invoke(statusCode, message, responseString)
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            // A request-level failure has no body, so the third argument is null.
            failCallback?.invoke(statusCode, errorMsg,null)
        }
    }

    /**
     * Used by buyBeautyNumber. Here data is a single StoreBuyResult, not a list. Null data on code
     * 200 calls neither lambda.
     */
    class BeautyNumberBuyCallback(
        private val successCallback:(StoreBuyResult)->Unit,
        private val failCallback:((Int,String?,String?)->Unit)?
    ) : JsonResponseHandler<StoreBeautyNumberResultBean>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: StoreBeautyNumberResultBean?,
        ) {
            if (response != null && response.code == 200) {
                response.data?.let { successCallback.invoke(it) }
                return
            }
            failCallback?.invoke(statusCode, message, responseString)
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg,null)
        }
    }

    /**
     * Used by buyStealthCard. It parses the same StoreBeautyNumberResultBean as beauty-number
     * purchases and has the same rules.
     */
    class StealthCardBuyCallback(
        private val successCallback:(StoreBuyResult)->Unit,
        private val failCallback:((Int,String?,String?)->Unit)?
    ) : JsonResponseHandler<StoreBeautyNumberResultBean>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: StoreBeautyNumberResultBean?,
        ) {
            if (response != null && response.code == 200) {
                response.data?.let { successCallback.invoke(it) }
                return
            }
            failCallback?.invoke(statusCode, message, responseString)
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg,null)
        }
    }


    /**
     * Used by buyDressUpGoods. It hands on the whole StoreBuyResultBean, while VipBuyCallback
     * unwraps only the first item of the same bean.
     */
    class StoreBuyCallback(
        private val successCallback:(StoreBuyResultBean)->Unit,
        private val failCallback:((Int,String?,String?)->Unit)?
    ) : JsonResponseHandler<StoreBuyResultBean>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: StoreBuyResultBean?,
        ) {
            if (response != null && response.code == 200) {
                successCallback.invoke(response)
                return
            }
            failCallback?.invoke(statusCode, message, responseString)
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg,null)
        }
    }

    /**
     * Used by useTopCard. It delivers the bean on code 200.
     */
    class UseTopCardCallback(
        private val successCallback:(BaseResultInfo)->Unit,
        private val failCallback:((Int,String?)->Unit)?
    ) : JsonResponseHandler<BaseResultInfo>() {
        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }

        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: BaseResultInfo?,
        ) {
            if (response != null && response.code == 200) {
                successCallback.invoke(response)
                return
            }
            failCallback?.invoke(statusCode, message)
        }
    }

    /**
     * Used by getBadgeLinkStatus. It passes the whole UserMedalRuleBean on code 200.
     */
    class BadgeLinkCallback(
        private val successCallback:(UserMedalRuleBean)->Unit,
        private val failCallback:((Int,String?)->Unit)?
    ) : JsonResponseHandler<UserMedalRuleBean>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: UserMedalRuleBean?,
        ) {
            if (response != null && response.code == 200) {
                successCallback.invoke(response)
                return
            }
            failCallback?.invoke(statusCode, message)
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }
    }

    /**
     * Used by applyDressUp for every tab. Success requires code 200, and anything else forwards
     * status and message to the optional fail lambda.
     */
    class SetDressUpCallback(
        private val successCallback:(BaseResultInfo)->Unit,
        private val failCallback:((Int,String?)->Unit)?
    ) : JsonResponseHandler<BaseResultInfo>() {
        override fun onFailure(statusCode: Int, errorMsg: String?) {
            failCallback?.invoke(statusCode, errorMsg)
        }

        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: BaseResultInfo?
        ) {
            if (response != null && response.code == 200) {
                successCallback.invoke(response)
                return
            }
            failCallback?.invoke(statusCode, message)
        }
    }
}
