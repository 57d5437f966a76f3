/*
 * Shows the signed-in user's uploaded cover videos in a two-column grid, lets them preview a clip,
 * delete an approved one and upload a new one. onCreateView inflates the layout once and keeps it
 * in rootView. onViewCreated then calls initViews, which binds the views, builds the adapter and
 * calls autoRefresh, and that leads through onRefresh to getData, which fills coverData and the
 * list. An upload runs openPhotos (quota check), then showDialog, then startPhotoAlbum, and
 * onActivityResult routes each returned request code to the next step. After a successful upload
 * it calls getData again. itemWidth is shared by the adapter and onConfigurationChanged, so tiles
 * are resized after a rotation.
 */
package com.ixvavel.sixninexiu.fragment.cover

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.activity.VideoDialogDownloadActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.CoverList
import com.ixvavel.sixninexiu.bean.VideoCoverList
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.BasePagerFragment
import com.ixvavel.sixninexiu.fragment.liveroom.LiveRoomUserFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.PictureSelectorDialog
import com.ixvavel.sixninexiu.view.VideoCoverDeleteDialog
import com.ixvavel.sixninexiu.view.WrapContentGridLayoutManager
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.welretia.picture.entity.Photo
import com.welretia.picture.ui.SystemPhotoPickerActivity
import com.tencent.qcloud.tim.uikit.utils.GlideEngine

import app.core.AppGlobals
import app.banner.AppPreferences as AppCnfSpHelper
import app.banner.AppSettings
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppUtils
import app.util.CommonUtils
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.Logger
import app.util.TopicPublishHelper
import app.util.ScreenUtil2
import app.util.ToastUtils2
import app.util.ToastUtils3
import app.live.callback.PermissionHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import lib.photopicker.core.PictureSelector as PhotoAlbum

/**
 * The fragment is its own click listener for the header buttons and its own pull-to-refresh
 * listener; both are registered in initViews.
 */
class VideoCoverFragment : BasePagerFragment(), View.OnClickListener, OnRefreshListener {
    /**
     * Holds the last successful list response. openPhotos reads its quota fields and
     * onActivityResult reads its file size limit. It stays null until the first load succeeds, so
     * an early upload skips the quota check and uses the 10 fallback limit.
     */
    private var coverData: VideoCoverList?=null
    
    private var backBtn:View ?=null
    private var tipsIv:View ?=null
    private var uploadTv:View ?=null
    private var emptyView:View ?=null
    private var uploadTipsTv:TextView ?=null
    private var videoCoverList:RecyclerView ?=null
    private var rootView:View ?=null
    private var smartRefreshLayout:SmartRefreshLayout ?=null
    private var pictureSelectorDialog: PictureSelectorDialog?=null
    /**
     * The three request codes tell results apart in onActivityResult: the picker returns
     * REQUEST_CODE_VIDEO, the download activity returns REQUEST_CODE_VIDEO_OPEN_PHOTOS and the
     * editor plugin returns REQUEST_CODE_VIDEO_UPLOAD_SUCCESS.
     */
    private val REQUEST_CODE_VIDEO: Int = 1013
    private val REQUEST_CODE_VIDEO_UPLOAD_SUCCESS: Int = 1014
    private val REQUEST_CODE_VIDEO_OPEN_PHOTOS: Int = 1015
    
    /**
     * A 10dp gutter in pixels, used for the horizontal item offsets. It is evaluated once, as a
     * property initializer, when the fragment object is built.
     */
    private val divider: Int = dpIntToPx(context,10)

    /**
     * Assigned in initViews; getData and the click handlers use it, so initViews has to run before
     * the first refresh, which its own autoRefresh call ensures.
     */
    private lateinit var videoCoverAdapter:BaseQuickAdapter<CoverList,BaseViewHolder>
    
    /**
     * Side length of each square tile: (screen width − 30dp) / 2. For example, a 1080px screen at
     * density 3 gives (1080 − 90) / 2 = 495px.
     */
    var itemWidth=0
    
    val decoration: RecyclerView.ItemDecoration =
        object : RecyclerView.ItemDecoration() {    
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every tile, including those in the first row, gets a 10dp gap above it.
                outRect.top = dpIntToPx(context, 10)
                // With the two-span grid, an even position is in the left column and an odd one in
                // the right. Each tile gets a full gutter on its outer edge and half a gutter on
                // its inner edge. With a 30px divider, the two halves add up to a 30px gap between
                // columns, matching the outer margins.
                when (parent.getChildAdapterPosition(view) % 2) {
                    0 -> {
                        outRect.left = divider
                        outRect.right = divider / 2
                    }
                    1 -> {
                        outRect.right = divider
                        outRect.left = divider / 2
                    }
                }
            }
            
        }

    /**
     * Shows a progress dialog and deletes the cover by id on the server. On code 200 it removes
     * the row at the given position. Both callbacks dismiss the dialog. The request is tagged with
     * the same class that onDestroy passes to cancelByClass.
     */
    private fun deleteVideoCover(id:Int?,position:Int?){
        // Gives up silently without a host activity, id or position, so no dialog is shown.
        if (activity==null||id==null||position==null)return
        val msgDialog = AppUtils.createMessageDialog(activity,"删除中...",true)
        msgDialog?.show()
        HttpHelper.getInstanceLazy().deleteVideoInfoById(LiveRoomUserFragment::class.java,id,{ baseResultInfo, _ ->
            msgDialog?.dismiss()
            if(baseResultInfo != null && baseResultInfo.code == 200){
                // The fragment may have been detached while the request was in flight; in that
                // case the list is left alone.
                if(activity == null)return@deleteVideoInfoById
                if(videoCoverAdapter != null){
                    // Removes by the position captured at long-press time, not by looking up the
                    // id again.
                    videoCoverAdapter?.remove(position)
                    ToastUtils2.showLong("删除成功")
                }
            }
        }, { _, _ ->
            msgDialog?.dismiss()
        })
    }


    /**
     * Loads the cover list with empty parameters. JsonResponseHandler parses the body into
     * VideoCoverList. Both callbacks finish the refresh so the spinner stops whether or not the
     * request worked.
     */
    private fun getData(){
        HttpClient.getInstance().get4("https://api.videoapp.example/anchor/videoList",NSRequestParams(),object :JsonResponseHandler<VideoCoverList>(){
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: VideoCoverList?) {
                smartRefreshLayout?.runCatching { finishRefresh() }
                // A non-200 status or a missing body only stops the spinner and leaves the current
                // list and coverData unchanged.
                if(statusCode == 200&&response != null){
                    coverData = response
                    val data = response.data
                    if(data != null){
                        // The upload button becomes enabled only once a response with data has
                        // arrived.
                        uploadTv?.isEnabled = true
                        uploadTipsTv?.let {
                            it.runCatching {
                                it.visibility = View.VISIBLE
                                // The tip shows the server's monthly upload count (uploadCount).
                                it.text = "动态封面每月仅支持上传${data.uploadCount}次，仅支持mp4视频"
                            }
                        }
                        // setNewData replaces the whole list. An empty list makes the adapter show
                        // the emptyView set in initViews.
                        videoCoverAdapter.setNewData(data.list)
                        // The pull gesture is enabled only when there is at least one item.
                        smartRefreshLayout?.runCatching { setEnableRefresh(data.list.isNotEmpty()) }
                    }else{
                        // A 200 response without data shows the server's message instead of
                        // touching the list.
                        ToastUtils3.showShort(response.message)
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String) {
                smartRefreshLayout?.runCatching { finishRefresh() }
            }
        }

        )
    }
    /**
     * Order matters here: itemWidth is computed before any item is bound, the views come from the
     * cached rootView, the adapter is bound before its listeners are set, and autoRefresh comes
     * last to start the first load.
     */
    private fun initViews(){
        itemWidth = (ScreenUtil2.getScreenWidth(context)-ScreenUtil2.dpToPx(context,30f))/2
        // Inflated without a parent so the adapter can attach it as its empty view.
        emptyView = View.inflate(context,R.layout.layout_video_cover_list_empty,null)
        rootView?.let {
            it.runCatching {
                backBtn = it.findViewById(R.id.backBtn)
                tipsIv = it.findViewById(R.id.tipsIv)
                uploadTv = it.findViewById(R.id.uploadTv)
                uploadTipsTv = it.findViewById(R.id.uploadTipsTv)
                smartRefreshLayout = it.findViewById(R.id.smartRefreshLayout)
                videoCoverList = it.findViewById(R.id.videoCoverList)
                // Two spans, which matches the parity test in decoration.
                videoCoverList?.let {list->
                    list.runCatching {
                        val context = list.rootView.context
                        list.layoutManager = WrapContentGridLayoutManager(context,2)
                        // Removing before adding keeps the offsets from stacking if initViews runs
                        // again on the same cached rootView.
                        list.removeItemDecoration(decoration)
                        list.addItemDecoration(decoration)
                    }
                }
                videoCoverAdapter = object :BaseQuickAdapter<CoverList,BaseViewHolder>(R.layout.item_video_cover){
                    override fun convert(helper: BaseViewHolder, item: CoverList) {
                        val aliVideoView = helper.getView<ZalvoTiaVideoView>(R.id.aliVideoView)
                        val coverImage:ImageView? = helper.getView(R.id.coverImage)
                        coverImage?.runCatching {
                            layoutParams.width = itemWidth
                            layoutParams.height = itemWidth

                        }
                        aliVideoView?.runCatching {
                            // Each bound tile gets a muted, looping player that is prepared but
                            // not started; playback starts only from a play-button click.
                            setup(1,false)
                            setVideoPath(item.video_url)
                            setLoop(true)
                            setVolume(0f)
                            prepare()
                            layoutParams.width = itemWidth
                            layoutParams.height = itemWidth
                        }
                        // Glide loads the video URL into coverImage, which covers the player until
                        // the tile is played.
                        GlideImageLoader.loadImageView(it.context,item.video_url,coverImage)
                        helper.setText(R.id.timeTv,item.times)
                            .setImageResource(R.id.auditStateIv,if (item.status==1)R.drawable.ic_video_cover_to_pass else R.drawable.ic_video_cover_to_audit)
                            .addOnClickListener(R.id.playIv)
                            .addOnLongClickListener(R.id.videoLayout)
                    }

                    // When a tile leaves the window, its player is stopped and the stop icon and
                    // cover are restored, so a recycled holder comes back idle.
                    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
                        super.onViewDetachedFromWindow(holder)
                        Logger.logVerbose("onViewDetachedFromWindow")
                        holder.runCatching {
                            val aliVideoView = this.getView<ZalvoTiaVideoView>(R.id.aliVideoView)
                            val imgPlay = this.getView<ImageView>(R.id.playIv)
                            imgPlay?.setImageResource(R.drawable.ic_video_cover_item_stop)
                            val coverImage = this.getView<ImageView>(R.id.coverImage)
                            coverImage?.visibility = View.VISIBLE
                            aliVideoView?.runCatching { stop() }
                        }
                    }
                }
                videoCoverAdapter.bindToRecyclerView(videoCoverList)
                // A tap toggles the tapped tile and pauses every other tile the lookup finds. A
                // position whose view lookup gives null is skipped by the ?. calls.
                videoCoverAdapter.setOnItemChildClickListener { _, _, position ->
                    videoCoverAdapter.run {
                        val itemCount = this.itemCount
                        for (i in 0..itemCount){
                            val aliVideoView = this.getViewByPosition(i,R.id.aliVideoView) as ZalvoTiaVideoView?
                            val imgPlay = this.getViewByPosition(i,R.id.playIv) as ImageView?
                            val coverImage = this.getViewByPosition(i,R.id.coverImage) as ImageView?
                            aliVideoView?.runCatching {
                                // Tapping a paused tile plays it and hides the cover. Tapping a
                                // playing tile pauses it and leaves the cover hidden, so the
                                // paused frame stays visible.
                                if(i == position){
                                    if(!aliVideoView.isPlaying()){
                                        play()
                                        imgPlay?.setImageResource(R.drawable.ic_video_cover_item_play)
                                        coverImage?.visibility = View.INVISIBLE
                                    }else{
                                        pause()
                                        imgPlay?.setImageResource(R.drawable.ic_video_cover_item_stop)
                                    }
                                }else{
                                    pause()
                                    imgPlay?.setImageResource(R.drawable.ic_video_cover_item_stop)
                                    coverImage?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
                // Only approved items (status 1) get the two-step delete dialogs. The handler
                // returns true for every item, so the long press is always consumed.
                videoCoverAdapter.setOnItemChildLongClickListener { adapter, view, position ->
                    val item = adapter.data[position]  as CoverList
                    if(item.status == 1){
                        activity?.let { ctx->
                            // Offer deletion first, then ask for confirmation before deleting
                            VideoCoverDeleteDialog.showDeleteDialog(ctx){
                                VideoCoverDeleteDialog.showConfirmDeleteDialog(ctx){
                                    deleteVideoCover(item.id,position)
                                }
                            }
                        }
                    }
                    
                    return@setOnItemChildLongClickListener true
                }
                // Shown by the adapter whenever its data is empty.
                emptyView?.runCatching{
                    videoCoverAdapter.setEmptyView(this)
                }

            }
        }
        smartRefreshLayout?.setOnRefreshListener(this)
        backBtn?.setOnClickListener(this)
        tipsIv?.setOnClickListener(this)
        uploadTv?.setOnClickListener(this)

        // Calls the refresh listener, which runs onRefresh and then getData, for the first load.
        smartRefreshLayout?.autoRefresh()

    }

    /**
     * When iscanUpload is 0 or less, shows the server message (if any) and stops. runCatching is
     * inline, so that return exits openPhotos itself. With no data yet, or quota left, it goes on
     * to showDialog.
     */
    private fun openPhotos() {
        coverData?.runCatching {
            val data = this.data
            if(data!= null && data.iscanUpload <= 0){
                if(!message.isNullOrEmpty()){
                    ToastUtils3.showShort(message)
                }
                return
            }
        }
        showDialog()
    }

    private fun showDialog() {
        // Stops when the fragment has no host activity or the activity is finishing.
        if (activity == null || getActivity()?.isFinishing == true) return
        if (TopicPublishHelper.isPluginReady()) {
            val appCnf = AppCnfSpHelper.getInstance()
            // 0 means the feature is under maintenance
            if (appCnf.showGameCenter == 0) {
                ToastUtils3.showCenter("维护中")
                return
            }
            getActivity()?.let {
                val intent = Intent(it, VideoDialogDownloadActivity::class.java)
                // Opens the download activity with loadtype 13. An OK result comes back as
                // REQUEST_CODE_VIDEO_OPEN_PHOTOS, which calls openPhotos again.
                intent.putExtra("loadtype", 13)
                it.startActivityForResult(intent, REQUEST_CODE_VIDEO_OPEN_PHOTOS)
            }
        } else {
            getActivity()?.runCatching {
                // The dialog is built once and reused. Its callback asks for storage permission
                // before opening the album.
                if (pictureSelectorDialog == null) {
                    pictureSelectorDialog = PictureSelectorDialog(this, false) { flag ->
                        PermissionHelper.getInstance().requestStoragePermissionForActivity(getActivity()) {
                                startPhotoAlbum()
                        }
                    }
                }

                pictureSelectorDialog?.show()
            }
        }
    }
    private fun startPhotoAlbum() {
        val activity = getActivity() ?: return
        activity.runCatching {
            if (SystemPhotoPickerActivity.shouldUseSystemPicker(activity)) {
                val intent = SystemPhotoPickerActivity.createDirectIntent(
                    activity,
                    1,
                    false,
                    0,
                    0,
                    false,
                    "video/*")
                startActivityForResult(intent, REQUEST_CODE_VIDEO)
            } else {
                PhotoAlbum.createAlbum(activity, true, GlideEngine.getInstance())
                    .setFileProviderAuthority("com.ixvavel.sixninexiu.provider")
                    .setCount(1).setVideoMinSecond(0)
                    .onlyVideo()
                    .setVideoMaxSecond(5)
                    .start(REQUEST_CODE_VIDEO)
            }
        }
    }
    /**
     * Dispatches on request code: a picked video goes on to the editor, the download activity goes
     * back into openPhotos, and a finished upload reloads the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(REQUEST_CODE_VIDEO == requestCode && resultCode== Activity.RESULT_OK){
            if (data == null) return
            // When the plugin check passes at this point, the picked video is not used; the same
            // download activity as in showDialog is opened instead.
            if (TopicPublishHelper.isPluginReady()) {
                val appCnf = AppCnfSpHelper.getInstance()
                if (appCnf.showGameCenter == 0) {
                    ToastUtils3.showCenter("维护中")
                    return
                }
                getActivity()?.let {
                    val intent = Intent(it, VideoDialogDownloadActivity::class.java)
                    intent.putExtra("loadtype", 13)
                    it.startActivityForResult(intent, REQUEST_CODE_VIDEO_OPEN_PHOTOS)
                }
            } else {
                // Reads the system picker's result first and falls back to the album's extra when
                // that is null.
                var selectResult = SystemPhotoPickerActivity.getResultPhotos(data)
                if (selectResult == null) {
                    selectResult = data.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
                }
                if(selectResult.isNullOrEmpty())return
                // Only the first selection is used, since both pickers were limited to one item.
                var videoPath = selectResult[0].path
                Logger.logDebug("video path-->$videoPath")
                val bundle = Bundle()
                val user = AppGlobals.currentUser
                bundle.putString("token", user?.token)
                bundle.putString("imei", AppGlobals.cachedText)
                bundle.putString("verifyId", ZalvoTiaApplication.imagePath)
                // ncode is generateKey applied to cachedText + "1" + a fresh request id.
                bundle.putString("ncode", AppUtils.generateKey(AppGlobals.cachedText + "1" + AppUtils.generateRequestId()))
                bundle.putString("videoPath", videoPath)
                // Uses the server's uploadFileSize when the list has loaded, otherwise 10.
                val uploadLimit = coverData?.data?.uploadFileSize ?: 10f
                bundle.putFloat("uploadFileSizeLimit", uploadLimit)
                // Starts the editor inside the short-video plugin. Its OK result arrives as
                // REQUEST_CODE_VIDEO_UPLOAD_SUCCESS.
                TopicPublishHelper.startPluginActivity(
                    getActivity(),
                    bundle,
                    AppCnfSpHelper.getInstance().shortVideoPluginPath,
                    "plugin-short-video",
                    "com.ixvavel.video.fragment.cover.VideoEditorActivity",
                    true,
                    REQUEST_CODE_VIDEO_UPLOAD_SUCCESS)
            }
        }else if(requestCode == REQUEST_CODE_VIDEO_OPEN_PHOTOS && resultCode == Activity.RESULT_OK){
            // Goes back through openPhotos, so the quota is checked again before the picker dialog
            // opens.
            openPhotos()
        }else if(requestCode == REQUEST_CODE_VIDEO_UPLOAD_SUCCESS && resultCode == Activity.RESULT_OK && data != null){
            // After an upload, shows the returned message if there is one, then reloads the list
            // so the new cover appears.
            val msg = data.getStringExtra("msg")
            msg?.let {
                it.runCatching { ToastUtils3.showShort(msg) }
            }
            getData()
        }
    }
    override fun onClick(v: View) {
        // Ignores a second tap that comes too quickly after the first, so one tap does not open
        // two screens.
        if (CommonUtils.isFastDoubleClick()) return
        when (v.id) {
            R.id.backBtn -> {
                getActivity()?.finish()
            }
            R.id.tipsIv -> {
               val intent = Intent(getActivity(), AdvertiseActivity::class.java)
               // The help page address goes through the domain manager before launch. noShare is
               // passed as true.
               intent.putExtra("url", DomainConfigManager.getInstance().resolveMainUrl("https://www.videoapp.example/activity/ac2022/video_cover/index.html"))
               intent.putExtra("title","封面视频示例")
               intent.putExtra("advertiseMentTitle",  "封面视频示例")
               intent.putExtra("noShare",true)
               startActivity(intent)
            }
            R.id.uploadTv -> {
                openPhotos()
            }
        }
    }



    /**
     * Recomputes itemWidth for the new screen width and rebinds every item so convert applies the
     * new size. Any exception is swallowed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            context?.runCatching {
                itemWidth = (ScreenUtil2.getScreenWidth(this)-ScreenUtil2.dpToPx(this,30f))/2
            }
            videoCoverAdapter.runCatching { notifyDataSetChanged() }
        } catch (e: Exception) {
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated only once and reused when the view is recreated, so initViews
        // always works on the same views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video_cover, container, false)
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the picker dialog if it is showing and drops it, so a new fragment builds its
        // own.
        pictureSelectorDialog?.runCatching {
            if(isShowing)dismiss()
        }
        pictureSelectorDialog = null
        smartRefreshLayout?.runCatching {
            smartRefreshLayout?.setOnRefreshListener(null)
        }
        // Cancels pending requests tagged with this class, which includes any delete still in
        // flight.
        HttpHelper.getInstanceLazy().cancelByClass(LiveRoomUserFragment::class.java)
    }

    override fun onReceive(action: String, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
    }

    /**
     * Runs for both the user's pull gesture and the autoRefresh call in initViews.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the video cover dot for the current user's uid before the list is built.
        if(AppGlobals.currentUser != null){
            AppSettings.getInstance().clearVideoCoverDot(AppGlobals.currentUser?.uid.toString())
        }
        initViews()
    }
    override fun setBroadcastFilter(filter: IntentFilter) {
        super.setBroadcastFilter(filter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun registerReceiver(): Boolean {
        return false
    }
    private fun showDeleteDialog(){

    }
}
