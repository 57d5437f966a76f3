/*
 * Full-screen preview pager for either a just-taken photo (selectType 1) or the gallery photos of
 * PhtotoWingsActivity (selectType 2). setContentView reads the launch extras and binds the views,
 * and each onResume rebuilds the pager from the chosen source. In gallery mode the toggle icon
 * adds the current page to, or removes it from, the selection list held on
 * PhtotoWingsActivity.instansce, capped at 9, and refreshes the "n/9" counter. The
 * "photo_share_activity" broadcast closes the screen. The send button posts the photo path as a
 * "select_image_return" event and then finishes.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.event.EventManager;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import app.util.LogUtil;

/**
 * 选择图片 预览
 */
public class ShowMorePicActivity extends BaseActivity implements OnClickListener {

    @SuppressWarnings("unused")
    private static final String TAG = "WingsPicActivity";
    private View left_btn;
    private TextView tv_photo_num;
    private TextView photo_select_ok;
    private ImageView iv_pic_select;
    private ViewPager photo_viewpager;
    /**
     * Decoded once in findViewById and swapped onto iv_pic_select to show whether the current page
     * is in the shared selection.
     */
    private Bitmap normalBmp, selectBmp;
    /**
     * Paths backing the pager: the gallery adapter's image list in mode 2, or a one-item list
     * holding takePhotoPath in mode 1.
     */
    private List<String> listDate;
    private MyPagerAdapter mPagerAdapter;
    /**
     * Page shown first in gallery mode; it must be a valid index into the gallery list, or the get
     * in initPhotoFillImage throws.
     */
    private int picIndex;
    private int pototype;
    private int selectType;	//1:拍照； 2：选择相片
    private String takePhotoPath;	// 拍照图片的路径
    /**
     * Paths from the "selectPhoto" extra, deduplicated and capped at 9 entries; cleared when the
     * close broadcast arrives.
     */
    private ArrayList<String> selectList = new ArrayList<String>();
    private View rl_send_pic_show;
    private View bt_send_pic_show;

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        // The only action registered, and the one name onReceive acts on.
        filter.addAction("photo_share_activity");
    }

    /**
     * 监听系统
     */
    @Override
    public void onReceive(String broadcastName, int action, Bundle bundle) {
        // Any other broadcast name is ignored.
        if ("photo_share_activity".equals(broadcastName)) {
            // 结束本界面
            if (selectList != null) {
                selectList.clear();
            }
            finish();
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_photopreview);
        // 获取参数
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras the screen toasts and finishes, and the return skips view binding and
        // listener setup.
        if (bundle == null) {
            ToastUtils.showToast("初始化错误");
            finish();
            return;
        }
        picIndex 	= bundle.getInt("picIndex");	// 当前位置
        selectType 	= bundle.getInt("selectType");	// 操作类型(1：拍照； 2：选择相片)
        takePhotoPath = bundle.getString("takePhotoPath");	// 拍照图片的路径
        pototype = bundle.getInt("pototype", 0);
        LogUtil.logDebug("------" + pototype + "---- " + takePhotoPath + selectType);
        ArrayList<String> list = intent.getStringArrayListExtra("selectPhoto");
        if (list != null && list.size() > 0) {
            for (String str : list) {
                // Skips duplicates and stops adding once 9 paths are held; for example, 12
                // distinct paths keep only the first 9.
                if ((selectList.size() < 9) && !selectList.contains(str)) {
                    selectList.add(str);
                }
            }
        }
        // Views must be bound before setListener attaches handlers to them, and both run after the
        // layout is inflated.
        findViewById();
        setListener();
    }

    /**
     * 所有资源加载
     */
    private void findViewById() {
        left_btn = findViewById(R.id.back);
        tv_photo_num = (TextView) findViewById(R.id.tv_photo_num);
        photo_select_ok = (TextView) findViewById(R.id.photo_select_ok);
        iv_pic_select = (ImageView) findViewById(R.id.iv_pic_select);
        photo_viewpager = (ViewPager) findViewById(R.id.photo_viewpager);
        // 图片加载
        normalBmp = BitmapFactory.decodeResource(getResources(), R.drawable.picture_unselected);
        selectBmp = BitmapFactory.decodeResource(getResources(), R.drawable.pictures_selected);
        // 显示选择按钮
        if (selectType == 1) {
            iv_pic_select.setVisibility(View.GONE);
            tv_photo_num.setVisibility(View.GONE);
        } else if(selectType == 2) {
            iv_pic_select.setVisibility(View.VISIBLE);
        }
        // 发送弹框
        rl_send_pic_show = findViewById(R.id.rl_send_pic_show);
        bt_send_pic_show = findViewById(R.id.bt_send_pic_show);
        bt_send_pic_show.setOnClickListener(this);
        // The send panel appears only for this pototype; otherwise it keeps its layout visibility.
        if(pototype == PhtotoWingsActivity.PLAY_POTOTYPE_CARSUL){
            rl_send_pic_show.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 相册图片填充数据
     */
    private void initPhotoFillImage() {
        // 加载选中图片数量
        if (PhtotoWingsActivity.instansce.mSelectedImage == null) {
            // With no shared selection list the pager gets no adapter and stays empty.
            return;
        }
        // For example, 3 selected gives "3/9"; the span colours only the first character, which is
        // the whole count while it stays a single digit.
        SpannableStringBuilder builder = new SpannableStringBuilder(PhtotoWingsActivity.instansce.mSelectedImage.size() + "/9");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.public_selece_textcolor));
        builder.setSpan(redSpan, 0 , 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (PhtotoWingsActivity.instansce.mSelectedImage.size() > 0) {
            tv_photo_num.setText(builder);
        } else {
            tv_photo_num.setText(builder);
        }
        // 遍历适配器全部数据
        listDate = PhtotoWingsActivity.instansce.mAdapter.getImageList();
        mPagerAdapter = new MyPagerAdapter();
        photo_viewpager.setAdapter(mPagerAdapter);
        photo_viewpager.setCurrentItem(picIndex);
        // The page listener is attached only after this point, so the icon for the first page is
        // set here directly.
        if (PhtotoWingsActivity.instansce.mSelectedImage.contains(listDate.get(picIndex))) {
            iv_pic_select.setImageBitmap(selectBmp);
        } else {
            iv_pic_select.setImageBitmap(normalBmp);
        }
        photo_viewpager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // 这个方法用于监听页数更改的监听器。
                if (PhtotoWingsActivity.instansce.mSelectedImage.contains(listDate.get(index))) {
                    iv_pic_select.setImageBitmap(selectBmp);
                } else {
                    iv_pic_select.setImageBitmap(normalBmp);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
    }

    /** 拍照默认图片 */
    private void initTakePhotoFillImage() {
        // A taken photo is always shown alone, hence the fixed "1/1".
        SpannableStringBuilder builder = new SpannableStringBuilder("1/1");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.public_selece_textcolor));
        builder.setSpan(redSpan, 0 , 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_photo_num.setText(builder);
        if (listDate == null) {
            listDate = new ArrayList<String>();
        }
        // Cleared before adding, so repeated onResume calls keep exactly one entry instead of
        // appending the path again.
        listDate.clear();;
        listDate.add(takePhotoPath);
        mPagerAdapter = new MyPagerAdapter();
        photo_viewpager.setAdapter(mPagerAdapter);
    }

    /**
     * 控件事件
     */
    private void setListener() {
        left_btn.setOnClickListener(this);
        photo_select_ok.setOnClickListener(this);
        iv_pic_select.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a current page beyond the list before reading its path.
                if (photo_viewpager.getCurrentItem() < listDate.size()){
                    String strPathPic = listDate.get(photo_viewpager.getCurrentItem());
                    // Removes the path if it is selected; otherwise adds it only under the cap of
                    // 9. For example, with 9 selected, tapping an unselected page shows the toast
                    // and leaves the counter at "9/9".
                    if (PhtotoWingsActivity.instansce.mSelectedImage.contains(strPathPic)) {
                        PhtotoWingsActivity.instansce.mSelectedImage.remove(strPathPic);
                        iv_pic_select.setImageBitmap(normalBmp);
                    } else {
                        if (PhtotoWingsActivity.instansce.mSelectedImage.size() < 9) {
                            PhtotoWingsActivity.instansce.mSelectedImage.add(strPathPic);
                            iv_pic_select.setImageBitmap(selectBmp);
                        } else {
                            ToastUtils.showToast(ShowMorePicActivity.this, "最多选取9张图片");
                        }
                    }
                    // The counter is rebuilt after every tap, whichever branch ran.
                    SpannableStringBuilder num = new SpannableStringBuilder(PhtotoWingsActivity.instansce.mSelectedImage.size() + "/9");
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.public_selece_textcolor));
                    num.setSpan(redSpan, 0 , 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_photo_num.setText(num);
                }
            }
        });
    }

    @Override
    public void onResume() {
        // 加载图片
        if (selectType == 1) {
            initTakePhotoFillImage();
        } else if(selectType == 2) {
            initPhotoFillImage();
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();	// 按钮关闭
                break;
            case R.id.bt_send_pic_show:	// 发送弹框
                Bundle bundle = new Bundle();
                // The taken photo path travels under "Imagelinks"; the event name is what
                // listeners match on.
                bundle.putString("Imagelinks", takePhotoPath);
                EventManager.getInstance().sendActionWithBundle("select_image_return", bundle);
                finish();
                break;
            case R.id.photo_select_ok:
                // Taps arriving too quickly after the previous one are dropped.
                if(ClickUtil.isFastDoubleClick()){	// 防止连续点击
                    return;
                }
                break;
        }
    }

    @SuppressWarnings("deprecation")
    public class MyPagerAdapter extends PagerAdapter {
        /**
         * 获得相应位置上的View
         * container view的容器，其实就是ViewPager自身
         * position 相应的位置
         */
        @Override
        public View instantiateItem(final ViewGroup container, final int position) {
            // Each page is a new PhotoPreview added to the pager and returned as its key object,
            // which isViewFromObject then matches by identity.
            PhotoPreview photoPreview = new PhotoPreview(getApplicationContext());
            ((ViewPager) container).addView(photoPreview);
            photoPreview.setImagePath(listDate.get(position));
            return photoPreview;
        }
        /**
         * 获得当前界面数
         */
        @Override
        public int getCount() {
            // Reports 0 pages until one of the two init methods has filled listDate.
            if (listDate == null) {
                return 0;
            } else {
                return listDate.size();
            }
        }
        /**
         * 判断是否由对象生成这个View
         */
        @Override
        public boolean isViewFromObject(View v, Object object) {
            return v == object;
        }
        /**
         * 销毁position位置的界面
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view itself, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
