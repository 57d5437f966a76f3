/*
 * Lets the user view, add and delete their collected single stickers in a four-column grid. The
 * list behind the grid starts with one placeholder entry (whichItem 1), followed by entries loaded
 * from JsonParse. The placeholder is dropped from the adapter while selection mode is on and
 * restored when it ends. Adding and deleting send a local broadcast carrying the picked path or
 * the joined URLs, show a progress dialog, and wait for one of four result broadcasts handled by
 * mBroadcastReceiver. After a success, CustomFaceManager's cache is updated and a
 * "receiver_refresh_expression" broadcast is sent.
 */
package com.tencent.qcloud.tim.uikit.component.face.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welretia.picture.entity.Photo;
import com.welretia.picture.ui.SystemPhotoPickerActivity;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.adapter.ExpressionManageAdapter;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.bean.ExpressionObject;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.tencent.qcloud.tim.uikit.component.dialog.CurrencyDialog;
import com.tencent.qcloud.tim.uikit.component.face.CustomFaceManager;
import com.tencent.qcloud.tim.uikit.utils.BroadcastUtils;
import com.tencent.qcloud.tim.uikit.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.utils.JsonParse;
import com.tencent.qcloud.tim.uikit.utils.ListUtil;
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;
import com.tencent.qcloud.tim.uikit.utils.PermissionManager;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.utils.Utils;

import java.util.ArrayList;

import lib.photopicker.core.PictureSelector;
import app.util.StatusBarUtil;

/**
 * 添加的表情管理页
 */
public class ExpressionManageActivity extends BaseActvity implements View.OnClickListener, ExpressionManageAdapter.OnNotifyItemListener, ExpressionManageAdapter.OnOpenPhotosListener {

    /**
     * Holds the grid's data: index 0 is the placeholder bean with whichItem 1 and real stickers
     * follow. Its bean objects are shared with whatever list the adapter currently holds, so
     * selection flags set through the adapter are visible here.
     */
    private ArrayList<ExpressionObject.CollectionFaceBean> mList = new ArrayList<>();

    private RecyclerView recyclerView;
    private ExpressionManageAdapter mAdapter;
    private TextView tvTitle;
    private TextView tv_limit;
    private LinearLayout ll_bottom;
    private TextView tv_delete;
    private ImageView iv_left;
    private TextView right_tv;
    /**
     * Progress dialog for add and delete. showDialog creates it lazily and dismissDialog sets it
     * back to null, so the next showDialog builds a new one with its own text.
     */
    private Dialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        setContentView(R.layout.activity_expression_manager);
        // Must run after setContentView because it looks views up by id. It ends in initData,
        // which registers the receiver, so results are received from onCreate until onDestroy.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initReceiver; the field is assigned by its
        // initializer when the activity is constructed.
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        }
    }

    private void initView() {
        iv_left = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.title);
        right_tv = findViewById(R.id.right_tv);

        recyclerView = findViewById(R.id.recyclerView);
        tv_limit = findViewById(R.id.tv_limit);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_delete = findViewById(R.id.tv_delete);

        initData();
    }

    private void initData() {
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("整理");
        iv_left.setOnClickListener(this);
        right_tv.setOnClickListener(this);
        tv_delete.setOnClickListener(this);

        // The placeholder tile stays at index 0; its whichItem of 1 keeps it out of getDataList
        // and out of the count in the title.
        ExpressionObject.CollectionFaceBean imageBean = new ExpressionObject.CollectionFaceBean();
        imageBean.setWhichItem(1);
        mList.add(0, imageBean);

        ExpressionObject object = JsonParse.getCollectionFaceList();
        // tv_limit keeps its current text when the parsed limit text is empty.
        if (!TextUtils.isEmpty(object.getData().getFaceText())) {
            tv_limit.setText(object.getData().getFaceText());
        }
        ArrayList<ExpressionObject.CollectionFaceBean> faceBeans = object.getData().getList();

        mList.addAll(faceBeans);

        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new ExpressionManageAdapter(this);
        mAdapter.setData(mList);
        mAdapter.setCheckBoxShow(false);
        mAdapter.setmOnNotifyItemListener(this);
        mAdapter.setmOnOpenPhotosListener(this);

        recyclerView.setAdapter(mAdapter);

        // The count leaves out the placeholder. With three loaded entries mList has size 4 and the
        // title reads 添加的单个表情(3); with no entries it shows no number.
        tvTitle.setText(getDataList().size() > 0 ? "添加的单个表情(" + getDataList().size() + ")" : "添加的单个表情");
        initReceiver();
    }

    @Override
    public void notify(ArrayList<ExpressionObject.CollectionFaceBean> list, int position) {
        // Toggles the flag of the bean at this position in the adapter's list: 0 becomes 1, and
        // any non-zero value becomes 0. In selection mode that list lacks the placeholder, so
        // position is not an index into mList, but the bean is the same object mList holds.
        ExpressionObject.CollectionFaceBean bean = list.get(position);
        if (bean.getIsSelected() == 0) {
            bean.setIsSelected(1);
        } else {
            bean.setIsSelected(0);
        }

        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        } else if (v.getId() == R.id.right_tv) {
            // A size of 1 means only the placeholder is present, so there is nothing to organize.
            if (mList.size() <= 1) {
                ToastUtil.toastShortMessage("您还没有添加表情");
                return;
            }
            setStatus();
        } else if (v.getId() == R.id.tv_delete) {
            deleteExpression();
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String log = "requestCode = " + requestCode + ";resultCode = " + resultCode;
        // Only the low 16 bits are compared, so the 10001 set in openPhoto still matches if the
        // request code arrives with higher bits set.
        switch (requestCode & 0xffff) {
            case 10001:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                if (data == null) {
                    return;
                }

                // Results are read through the picker's helper first, with the raw extra as
                // fallback. Only the first photo is used, since openPhoto asks for one.
                ArrayList<Photo> resultPhotos = SystemPhotoPickerActivity.getResultPhotos(data);

                if (resultPhotos == null) {
                    resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                }

                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);

                    if (photo == null) {
                        return;
                    }

                    String path = photo.getPath();

                    // When the original path is empty, the cropped path is used instead.
                    if (TextUtils.isEmpty(path)) {
                        path = photo.getCropPath();
                    }
                    if (!TextUtils.isEmpty(path)) {
                        String s = "path = " + path;
                        // The network warning does not return; the dialog is still shown and the
                        // upload request is still broadcast.
                        if (!NetWorkUtils.isNetwokAvailable(this)) {
                            ToastUtil.toastShortMessage("网络异常，请检查网络状态！");
                        }
                        showDialog("正在添加...");
                        // mBroadcastReceiver listens for receiver_upload_image_success and
                        // receiver_upload_image_fail, which close this dialog.
                        BroadcastUtils.sendBroadcast(this, "receiver_get_upload_token", path);
                    }
                }
                break;
        }
    }

    @Override
    public void openPhoto() {
        // The album opens only from allGranted, once the media permission check passes. It allows
        // GIFs and a single pick with cropping, and uses request code 10001, which
        // onActivityResult matches.
        PermissionManager.create().showMediaPicker(this, new PermissionManager.AllGrantedCallBack() {
            @Override
            public void allGranted() {
                PictureSelector.createAlbum(ExpressionManageActivity.this, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.ixvavel.sixninexiu.provider")
                        .setGif(true)
                        .setCount(1)
                        .setCrop(true)
                        .setCropMode(0)
                        .start(10001);
            }
        });
    }

    /**
     * 删除选中的表情
     */
    private void deleteExpression() {
        // This local confirmation dialog is separate from the progress dialog field. A callback
        // type of 2 is the only one that leads to deleteItem.
        if (getSelectItems().size() > 0) {
            CurrencyDialog mDialog = CurrencyDialog.create(this);
            mDialog.show();
            mDialog.setTitleText("表情删除后不可恢复，是否删除？")
                    .setCurrencyText("删除").setOnClickCallback(new BaseDialog.OnClickCallback() {
                @Override
                public void onClickType(int type) {
                    if (type == 2) {
                        deleteItem();
                    }
                }
            });
        } else {
            ToastUtil.toastShortMessage("还没选择表情");
        }
    }

    private void deleteItem() {
        ArrayList<String> urls = new ArrayList<>();
        for (ExpressionObject.CollectionFaceBean item : getSelectItems()) {
            urls.add(item.getUrl());
        }
        // The selected URLs are joined into one string by ListUtil and sent with
        // receiver_delete_image. mList is not changed here; removal waits for
        // receiver_delete_image_success and relies on the isSelected flags still being set then.
        String allUrls = ListUtil.getListToString(urls);
        if (!NetWorkUtils.isNetwokAvailable(this)) {
            ToastUtil.toastShortMessage("网络异常，请检查网络状态！");
        }
        showDialog("删除中...");
        BroadcastUtils.sendBroadcast(this, "receiver_delete_image", allUrls);

    }

    private ArrayList<ExpressionObject.CollectionFaceBean> getSelectItems() {
        ArrayList<ExpressionObject.CollectionFaceBean> selectItems = new ArrayList<>();
        // Scans mList, not the adapter's list; the shared bean objects carry the flags set in
        // notify.
        for (ExpressionObject.CollectionFaceBean item : mList) {
            if (item.getIsSelected() == 1) {
                selectItems.add(item);
            }
        }
        return selectItems;
    }

    private ArrayList<ExpressionObject.CollectionFaceBean> getDataList() {
        ArrayList<ExpressionObject.CollectionFaceBean> dataList = new ArrayList<>();
        for (ExpressionObject.CollectionFaceBean item : mList) {
            // whichItem 0 marks a real sticker, so the placeholder is skipped.
            if (item.getWhichItem() == 0) {
                dataList.add(item);
            }
        }
        return dataList;
    }

    /**
     * 点击管理按钮
     */
    private void setStatus() {
        if (mAdapter != null) {
            // Entering selection mode clears the flags and swaps in a list without the
            // placeholder. It also shows the checkboxes and the delete bar and hides the limit
            // text.
            if (!mAdapter.isCheckBoxShow()) {
                clearSelectStatus();
                mAdapter.setCheckBoxShow(true);
                right_tv.setText("完成");
                ll_bottom.setVisibility(View.VISIBLE);
                tv_limit.setVisibility(View.GONE);
            } else {
                // Leaving selection mode puts mList back, placeholder included, without clearing
                // the flags; clearSelectStatus resets them on the next entry.
                mAdapter.setData(mList);
                mAdapter.setCheckBoxShow(false);
                right_tv.setText("整理");
                ll_bottom.setVisibility(View.GONE);
                tv_limit.setVisibility(View.VISIBLE);
            }

            tvTitle.setText(getDataList().size() > 0 ? "添加的单个表情(" + getDataList().size() + ")" : "添加的单个表情");
        }
    }

    private void clearSelectStatus() {
        // The new list holds the same real bean objects, so later toggles still reach mList.
        ArrayList<ExpressionObject.CollectionFaceBean> newItems = new ArrayList<>();
        for (ExpressionObject.CollectionFaceBean item : mList) {
            if (item.getWhichItem() == 0) {
                item.setIsSelected(0);
                newItems.add(item);
            }
        }
        mAdapter.setData(newItems);
    }

    private void showDialog(String content) {
        // content is used only when a new dialog is built; an existing one is shown again with its
        // old text.
        if (mDialog == null) {
            mDialog = Utils.showProgressDialog(this, content, false);
        }
        mDialog.show();
    }

    private void dismissDialog() {
        // Nulling the field after dismissing makes the next showDialog build a fresh dialog with
        // the new text.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    private void initReceiver() {
        // Subscribes to the four result actions of the add and delete requests; onDestroy removes
        // this registration.
        IntentFilter filter = new IntentFilter();
        filter.addAction("receiver_upload_image_success");
        filter.addAction("receiver_upload_image_fail");
        filter.addAction("receiver_delete_image_success");
        filter.addAction("receiver_delete_image_fail");
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * Handles the results of the upload and delete requests. Every branch closes the progress
     * dialog before anything else.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            if (TextUtils.equals("receiver_upload_image_success", action)) {
                //图片上传成功
                dismissDialog();
                if (bundle != null) {
                    // On upload success, broadcast_string_key carries the image path and data
                    // carries the face id. If either is empty, the broadcast only closes the
                    // dialog.
                    String path = bundle.getString("broadcast_string_key", "");
                    String faceId = bundle.getString("data", "");
                    if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(faceId)) {
                        // Inserting at index 1, right after the placeholder, puts the new sticker
                        // first among the real ones: [placeholder, A, B] becomes [placeholder,
                        // new, A, B].
                        mList.add(1, new ExpressionObject.CollectionFaceBean(path, faceId));
                        mAdapter.setData(mList);
                        tvTitle.setText(getDataList().size() > 0 ? "添加的单个表情(" + getDataList().size() + ")" : "添加的单个表情");

                        CustomFaceManager.addImageCacheData(path, faceId);
                        notifyRefreshData();
                        ToastUtil.toastShortMessage("添加表情成功");
                    }
                }
            } else if (TextUtils.equals("receiver_delete_image_success", action)) {
                //图片删除成功
                dismissDialog();
                // Walks backwards so a removal never shifts items not yet visited. With selected
                // items at 2 and 3, index 3 goes first, then 2; a forward loop would skip the item
                // that moves into a freed slot.
                for (int i = mList.size() - 1; i >= 0; i--) {
                    if (mList.get(i).getIsSelected() == 1) {
                        mList.remove(i);
                    }
                }
                // Returns to normal mode with mList, placeholder included, as the adapter's data.
                mAdapter.setData(mList);
                mAdapter.setCheckBoxShow(false);
                right_tv.setText("整理");
                tv_limit.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
                // tv_limit is set to wrap content, with two margin arguments of 50dp converted to
                // pixels and the other two 0.
                ScreenUtils.setLinearViewMargins(tv_limit, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, ScreenUtils.dp2Px(ExpressionManageActivity.this, 50f), 0, ScreenUtils.dp2Px(ExpressionManageActivity.this, 50f));
                tvTitle.setText(getDataList().size() > 0 ? "添加的单个表情(" + getDataList().size() + ")" : "添加的单个表情");

                // The cache call receives the real stickers that remain after removal, not the
                // removed ones.
                CustomFaceManager.deleteImageCacheData(getDataList());
                notifyRefreshData();
                ToastUtil.toastShortMessage("删除成功");
            } else if (TextUtils.equals("receiver_upload_image_fail", action) || TextUtils.equals("receiver_delete_image_fail", action)) {
                //图片上传或删除失败
                dismissDialog();
                if (bundle != null) {
                    // For either failure, the message is read from broadcast_string_key and shown
                    // only if non-empty.
                    String msg = bundle.getString("broadcast_string_key");
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.toastShortMessage(msg);
                    }
                }
            }
        }
    };

    private void notifyRefreshData() {
        // Sends receiver_refresh_expression with no payload after a successful add or delete.
        BroadcastUtils.sendBroadcast(this, "receiver_refresh_expression");
    }
}
