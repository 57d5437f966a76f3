package app.talmetor

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.core.AppGlobals
import app.ui.base.BaseListAdapter
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.InstanceHolder as ImageVersionCache
import app.util.LogUtil
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.WishListData
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView

/**
 * Shows wish progress rows, each bound from a WishListData either as in progress or, when
 * completeFlag is 1, as completed. createView inflates a row, binds it with tag as the head image
 * url, and records its holder in holders under the item's gid. refreshWishes later rebinds those
 * recorded holders in place from fresh data, so it only affects rows already created, and an item
 * whose gid has no holder is skipped.
 */
class WishProgressAdapter(
    val context: Context,
    var wishes: List<WishListData>?,
    private val completeFlag:Int?=0
) : BaseListAdapter<WishListData?>(context, wishes) {
    var tag:String?=null
    /**
     * Keyed by gid: a duplicate gid replaces the earlier holder, and a null gid is stored under
     * the empty string.
     */
    var holders = LinkedHashMap<String, WishViewHolder>()

    fun refreshWishes(
        items: List<WishListData>?,
        headImgUrl: String?,
        completeFlag:Int?,
        nsBannerView: VerticalBannerView?
    ){
        // Any Throwable is swallowed; items after the failing one are then not rebound and the
        // banner is not stopped.
        try {
            items?.let {
                for (item in items){
                    item.gid?.let {
                       holders.get(it)?.let {
                           bindWishItem(it, item, headImgUrl,completeFlag)
                       }
                    }
                }
            }

            if(!TextUtils.isEmpty(headImgUrl)&&nsBannerView!=null){
                nsBannerView.stopFlipping()
            }
        }catch (t: Throwable){

        }


    }

    override fun createView(position: Int): View {
        val wishView: View = inflate(R.layout.progress_anchor_wish_layout)
        val holder = WishViewHolder(wishView)
        val wishBean: WishListData? = wishes?.get(position)
        wishBean?.let {
            // tag is passed as the head image url at creation, and completeFlag comes from the
            // constructor, while refreshWishes passes its own values.
            bindWishItem(holder, wishBean, tag,completeFlag)
            holders.put(wishBean.gid?:"",holder)
        }

        return wishView
    }


    private fun bindWishItem(
        holder: WishViewHolder?,
        item: WishListData?,
        imgHeader: String?,
        completeFlag: Int?
    ) {
        if(holder==null||item==null){
            return
        }
        // Any completeFlag other than 1, null included, takes the in-progress path.
        if(completeFlag==null||completeFlag!=1){
            // fansWishType above 0 with a non-empty wishDesc shows the description and a type icon
            // instead of the gift image: type 1 gets ic_wish_real_love, any other positive type
            // ic_wish_guard.
            if(item.fansWishType>0&& !TextUtils.isEmpty(item.wishDesc)){
                setVisibleOrHidden(holder.giftImage, false)
                setVisibleOrHidden(holder.wishProgressIcon, true)
                holder.titleView.text =  item.wishDesc
                if(item.fansWishType==1){
                    holder.wishProgressIcon.setImageResource(R.drawable.ic_wish_real_love)
                }else{
                    holder.wishProgressIcon.setImageResource(R.drawable.ic_wish_guard)
                }
            }else{
                loadGiftImage(item.gid, holder.giftImage)
                setVisibleOrHidden(holder.headImage, false)
            }

            // max is set before progress because ProgressBar clamps progress to max: with an old
            // max of 100 and new values 300/500, setting progress first would leave it at 100.
            holder.progressBar.max = item.maxProgress
            holder.progressBar.progress=item.minProgress
            // Reaching or passing maxProgress shows the fixed achieved text instead of the two
            // counts.
            if(item.minProgress>=item.maxProgress){
                holder.progressText.text = "已达成"
            }else{
                holder.progressText.text =
                    Html.fromHtml(("<font color='#FFAC00'>"+formatCount(item.minProgress)+"</font>/<font color='#FFFFFF'>"+formatCount(item.maxProgress)+"</font>"))
            }

        }else{
            holder.progressBar.progress=holder.progressBar.max
            val user = AppGlobals.currentUser
            // A current user with is_anchor 1 sees the completed state with the next-round action;
            // anyone else, including no signed-in user, sees the completed text with the wish icon
            // or the head image.
            if (user != null && user.is_anchor == 1) {
                holder.titleView.text = "心愿达成"
                holder.completeView.text = "开启下一轮"
                setVisibleOrHidden(holder.completeView, true)
                setVisibleOrHidden(holder.progressBar, false)
                setVisibleOrHidden(holder.wishProgressIcon, true)
                setVisibleOrHidden(holder.progressText, false)
                setVisibleOrHidden(holder.progressBar, false)
                setVisibleOrHidden(holder.giftImage, false)
                if(item.fansWishType>0){
                    if(item.fansWishType==1){
                        holder.wishProgressIcon.setImageResource(R.drawable.ic_wish_real_love)
                    }else{
                        holder.wishProgressIcon.setImageResource(R.drawable.ic_wish_guard)
                    }
                }else{
                    // A gift wish shows the gift picture inside wishProgressIcon here, because
                    // giftImage was hidden just above.
                    loadGiftImage(item.gid, holder.wishProgressIcon)
                }

            } else {
                holder.progressText.text = "心愿达成"
                if(item.fansWishType>0&& !TextUtils.isEmpty(item.wishDesc)){
                    setVisibleOrHidden(holder.giftImage, false)
                    holder.titleView.text =  item.wishDesc
                    setVisibleOrHidden(holder.wishProgressIcon, true)
                    if(item.fansWishType==1){
                        holder.wishProgressIcon.setImageResource(R.drawable.ic_wish_real_love)
                    }else{
                        holder.wishProgressIcon.setImageResource(R.drawable.ic_wish_guard)
                    }
                }else{
                    setVisibleOrHidden(holder.giftImage, false)
                    // Reloads the circle head image only when imgHeader differs from the url kept
                    // in the view's tag, so repeated refreshes with the same url skip the load.
                    if (holder.headImage.tag == null
                        || !TextUtils.equals(imgHeader,holder.headImage.tag.toString())) {
                        GlideImageLoader.loadCircleImg(context, imgHeader, holder.headImage)
                        holder.headImage.tag=imgHeader
                    }
                    setVisibleOrHidden(holder.headImage, true)
                    setVisibleOrHidden(holder.wishProgressIcon, false)
                }


            }
        }

    }

    /**
     * Counts below 1000 print as they are; larger ones print in units of 10000 with a "w" suffix,
     * whole when exact, else with one decimal in the default locale: 999 gives "999", 30000 gives
     * "3w", 25000 gives "2.5w", 1200 gives "0.1w".
     */
    private fun formatCount(count:Int):String{
        return if(count<1000){
            count.toString()
        }else{
            if(count %10000==0) {
                (count/10000).toString() + "w"
            } else {
                String.format("%.1f", (count/10000.0)) + "w"
            }
        }
    }

    /**
     * The url is the resolved base plus gid plus ".png?v=" and the version looked up for gid;
     * icon_gift_default is passed for the error case.
     */
    private fun loadGiftImage(gid: String?, ivGiftImg: ImageView) {
        val imgVersion = ImageVersionCache.getInstance().getResourcePath(gid)
        val DEFAULT_BASE_URL = "https://img.img.app.example/resource/mobile/image/gift/mgift"
        val mbaseurl = DomainConfigManager.getInstance().resolveResourceUrl(DEFAULT_BASE_URL)
        var GIFEN_IMG_URL = "$mbaseurl$gid.png?v=$imgVersion"
        LogUtil.logDebugTagged("TalmeTor", GIFEN_IMG_URL)
        GlideImageLoader.loadDiskImgWithError(context, GIFEN_IMG_URL, ivGiftImg, R.drawable.icon_gift_default);
    }

    class WishViewHolder(itemView: View) {
        var wishProgressIcon: ImageView = itemView.findViewById(R.id.ivWishProgress)
        var giftImage: ImageView = itemView.findViewById(R.id.ivGift)
        var headImage: ImageView = itemView.findViewById(R.id.ivWishHead)


        var titleView: TextView = itemView.findViewById(R.id.title)
        var completeView: TextView = itemView.findViewById(R.id.tv_complete)
        var progressText: TextView = itemView.findViewById(R.id.tvWishProgress)
        var progressBar: ProgressBar = itemView.findViewById(R.id.progress_anchor_wish)


    }
}
