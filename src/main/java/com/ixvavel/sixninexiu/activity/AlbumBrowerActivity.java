/*
 * initDatas fills the picture lists from the intent and shows them in a ViewPager whose adapter
 * reads urls directly. In album mode, photos and urls are filled together, so one index picks both
 * the record to delete and the picture on screen. In dynamic mode, only urls is filled and photos
 * stays empty. A page-change listener keeps curPosition current for the save and delete buttons. A
 * successful delete removes the entry from both lists, rebuilds the pages and sends the refresh
 * event, closing the screen once nothing is left.
 */
package com.ixvavel.sixninexiu.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.databinding.ActivityAlbumbrowerLayoutBinding;
import com.ixvavel.sixninexiu.extension.ExtKt;
import com.ixvavel.sixninexiu.view.photoview.PhotoView;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.event.EventManager;
import app.util.GlideImageLoader;
import app.util.StatusBarUtil;
import cz.msebera.android.httpclient.Header;
import n.f0.a.adapter.PhotoGridAdapter2;

/**
 * Full-screen photo browser opened from dynamics and albums. Extras: curPosition (the photo opened
 * first), dynamicType (1: the pictures are the "photoList" URLs of a dynamic; 2: they are the
 * AnchorPhotoInfo list "datas" of uid's album), eId and owerId (the dynamic or photo and its owner).
 * Pages zoom; a tap closes; the footer saves the current picture, and on the user's own album also
 * deletes it.
 */
public class AlbumBrowerActivity extends BaseActivity {

	public static final int DYNAMIC_TYPE_DYNAMIC = 1;
	public static final int DYNAMIC_TYPE_ALBUM = 2;

	private ActivityAlbumbrowerLayoutBinding binding;
	/**
	 * One URL per page; in album mode it runs parallel to photos, so the same index means the same
	 * photo in both.
	 */
	private final List<String> urls = new ArrayList<>();
	/**
	 * Filled only for DYNAMIC_TYPE_ALBUM. For dynamics it stays empty, which makes deleteCurrent
	 * return at once.
	 */
	private final List<AnchorPhotoInfo> photos = new ArrayList<>();
	private int dynamicType;
	private int curPosition;
	private long uid;
	private PhotoPagerAdapter adapter;

	@Override
	public void setContentView() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		binding = ActivityAlbumbrowerLayoutBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	public void setStatusBar() {
		StatusBarUtil.setupStatusBar(this);
	}

	@Override
	public void initDatas() {
		// A missing dynamicType counts as a dynamic.
		dynamicType = getIntent().getIntExtra("dynamicType", DYNAMIC_TYPE_DYNAMIC);
		curPosition = getIntent().getIntExtra("curPosition", 0);
		uid = getIntent().getLongExtra("uid", 0L);
		if (dynamicType == DYNAMIC_TYPE_ALBUM) {
			Serializable datas = getIntent().getSerializableExtra("datas");
			if (datas instanceof List) {
				for (Object o : (List<?>) datas) {
					if (o instanceof AnchorPhotoInfo) {
						photos.add((AnchorPhotoInfo) o);
						// Each page shows the album photo's thumbnail URL. Entries of any other
						// type are skipped in both lists, keeping their indices aligned.
						urls.add(((AnchorPhotoInfo) o).getPhotothumburl());
					}
				}
			}
		} else {
			ArrayList<String> photoList = getIntent().getStringArrayListExtra("photoList");
			if (photoList != null) {
				urls.addAll(photoList);
			}
		}
		// With no picture to show, the screen closes before an adapter is set.
		if (urls.isEmpty()) {
			finish();
			return;
		}
		// Clamps the start page into range: curPosition 12 with 10 pictures opens index 9, and a
		// negative value opens index 0.
		curPosition = Math.max(0, Math.min(curPosition, urls.size() - 1));
		adapter = new PhotoPagerAdapter();
		binding.albumViewpager.setAdapter(adapter);
		binding.albumViewpager.setCurrentItem(curPosition, false);
		resetTitle(curPosition);
		// Only the owner of the album may delete from it.
		boolean own = dynamicType == DYNAMIC_TYPE_ALBUM && ZalvoTiaApplication.currentUser != null
				&& ZalvoTiaApplication.currentUser.uid == uid;
		binding.photoDeleteBtn.setVisibility(own ? View.VISIBLE : View.GONE);
	}

	@Override
	public void initEvents() {
		// curPosition follows the visible page, so save and delete act on whatever is shown.
		binding.albumViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				curPosition = position;
				resetTitle(position);
			}
		});
		binding.photoSaveBtn.setOnClickListener(v -> saveCurrent());
		binding.photoDeleteBtn.setOnClickListener(v -> deleteCurrent());
	}

	/** "3/10" with the current number in the highlight color. */
	private void resetTitle(int position) {
		String current = String.valueOf(position + 1);
		SpannableStringBuilder span = new SpannableStringBuilder(current + "/" + urls.size());
		// The span covers current.length() characters, so a two-digit number such as 12 in "12/15"
		// is coloured whole.
		span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.public_selece_textcolor)),
				0, current.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		binding.photoSelectTag.setText(span);
	}

	private void saveCurrent() {
		// Ignores rapid repeat taps and a position outside the list.
		if (CommonUtils.isFastDoubleClick() || curPosition >= urls.size()) {
			return;
		}
		String url = urls.get(curPosition);
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// Loads the picture as a Bitmap; the save happens later in the callback, so this method
		// returns at once.
		Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
			@Override
			public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
				// Skips the save when the screen is already closing by the time the bitmap
				// arrives.
				if (!isFinishing()) {
					// The file name is the current time in milliseconds, so saves made in
					// different milliseconds get different names.
					ExtKt.savePhotoToMedia(AlbumBrowerActivity.this, resource, System.currentTimeMillis() + ".jpg");
				}
			}

			@Override
			public void onLoadCleared(@Nullable Drawable placeholder) {
			}

			@Override
			public void onLoadFailed(@Nullable Drawable errorDrawable) {
				CommonUtils.showToast("保存失败");
			}
		});
	}

	/** Deletes the current album photo; on success the page goes, and the album is told to reload. */
	private void deleteCurrent() {
		// Also stops in dynamic mode, where photos is empty and any index is past its end.
		if (CommonUtils.isFastDoubleClick() || curPosition >= photos.size()) {
			return;
		}
		// Final so the response handler can find this photo again with indexOf, even if the lists
		// changed while the request was out.
		final AnchorPhotoInfo photo = photos.get(curPosition);
		NSRequestParams params = new NSRequestParams();
		// The server takes an array of ids; one is sent here.
		params.put("ids", new Long[]{photo.getId()});
		NSHttpClient.getInstance().post("https://api.liveshow.example/dynamic/photo/delPhoto", params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					JSONObject jsonObject = new JSONObject(responseString);
					// The server's message is shown for any parseable response, success or not.
					CommonUtils.showToast(jsonObject.optString("message"));
					// Only code 200 in the body counts as success; an unparseable body also stops
					// here without changing anything.
					if (jsonObject.optInt("code") != 200) {
						return;
					}
				} catch (Exception e) {
					return;
				}
				// Looks the photo up again instead of reusing curPosition, since the user may have
				// paged on while the request ran.
				int index = photos.indexOf(photo);
				if (index < 0) {
					return;
				}
				// Removes at the same index from both lists to keep them aligned.
				photos.remove(index);
				urls.remove(index);
				// Flags the photo grid to reload and sends the event to the album screen before
				// this screen may close.
				PhotoGridAdapter2.setRefresh(true);
				EventManager.getInstance().sendBroadcast("PhotoShareActivity", 1048581, null);
				if (urls.isEmpty()) {
					finish();
					return;
				}
				// getItemPosition returns POSITION_NONE, so this rebuilds every page and the pages
				// after the removed one show their shifted pictures.
				adapter.notifyDataSetChanged();
				// Stays on the slot the deleted photo had, or moves to the new last one: deleting
				// index 4 of 5 leaves 4 photos and shows index 3.
				curPosition = Math.min(index, urls.size() - 1);
				binding.albumViewpager.setCurrentItem(curPosition, false);
				resetTitle(curPosition);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				CommonUtils.showToast("删除失败");
			}
		});
	}

	private class PhotoPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Reads urls live, so removals show up after notifyDataSetChanged.
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(@NonNull Object object) {
			// Pages are rebuilt after a delete shifts the list.
			return POSITION_NONE;
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(container.getContext());
			// Both PhotoView's photo-tap listener and a plain click listener close the screen.
			photoView.setOnPhotoTapListener((view, x, y) -> finish());
			photoView.setOnClickListener(v -> finish());
			GlideImageLoader.loadImageView(AlbumBrowerActivity.this, urls.get(position), photoView);
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			// The page view doubles as the page key returned by instantiateItem, which matches the
			// identity check in isViewFromObject.
			container.removeView((View) object);
		}
	}
}
