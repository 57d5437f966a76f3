/*
 * Shows an anchor's photos as a grid of three cells per list row, padded to at least six rows. In
 * browse mode (TYPE_FIRST), tapping a type 5 photo calls PhotoJumpCallback, and tapping any other
 * photo opens a full-screen PhotoAlbumUtils album over the activity's root view. In delete mode
 * (TYPE_SECOND), each tap toggles a photo's isSelect flag, keeps selectedIds in step and reports
 * the count to SelectionListener. getView binds each cell through bindPhoto, and handleBack closes
 * an open album before it will finish the activity.
 */
package n.f0.a.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;
import com.ixvavel.sixninexiu.common.util.PhotoAlbumUtils;

import java.util.ArrayList;

import app.core.AppGlobals;
import app.util.DensityUtil3;
import app.util.GlideImageLoader;
import app.util.LogUtil;

public class PhotoGridAdapter extends BaseAdapter{
	//相册是否刷新
	private static boolean refresh = false;
	//相册模式，0是浏览大图模式，1是删除模式
	public static final int TYPE_FIRST = 0;
	public static final int TYPE_SECOND = 1;
	//最少6行  如果不够就补空
	private final int minCount = 6;
	//大图浏览控件
	private PhotoAlbumUtils albumUtils;
	//当前页面跟布局
	private ViewGroup rootView;
	//图片宽高
	private int itemHeight = 0;
	//展开放大图片用
	private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	//图片地址
	private ArrayList<String> photoUrls = new ArrayList<>();

	private AnchorInfo anchorInfo;
	private Context context;
	private ArrayList<AnchorPhotoInfo> photos;
	private int mode = 0;
	private SelectionListener selectionListener;
	/**
	 * Only onPhotoClicked adds or removes ids here. getSelectedIds hands out this same list.
	 */
	private ArrayList<Long> selectedIds = new ArrayList<>();
	private String uid;
	private PhotoJumpCallback jumpCallback;
	public interface SelectionListener{
		void onCountChanged(int count);
	}

	public interface PhotoJumpCallback {
		void onJump();
	}

	public PhotoGridAdapter(Context mContext, ArrayList<AnchorPhotoInfo> datas, int flag, SelectionListener changeSelectedNum, String uid,PhotoJumpCallback jumpCallback) {
		this.context = mContext;
		photos = datas;
		mode = flag;
		this.selectionListener = changeSelectedNum;
		this.uid = uid;
		// Three cells share the screen's short side minus a 20dp margin, with integer division.
		// For example, a 1080px side with a 60px margin gives (1080 - 60) / 3 = 340.
		itemHeight = (AppGlobals.getScreenShortSide(mContext) - DensityUtil3.dpToPx(mContext, 20f))/3;
		this.jumpCallback = jumpCallback;
	}

	@Override public Object getItem(int position) {
		return null;
	}

	@Override public long getItemId(int position) {
		return position;
	}

	private void bindPhoto(ImageView photo, int position, final ImageView delete, final LinearLayout secretTip, PhotoViewHolder photoViewHolder) {
		// Only the height is forced. The width stays as the row layout sets it.
		ViewGroup.LayoutParams itemParam = photo.getLayoutParams();
		itemParam.height = itemHeight;
		photo.setLayoutParams(itemParam);
		//不是公开是否已购买私密状态
		if (photos.get(position).getPhotoType() == 5) {
			// Type 5 photos get the secretTip overlay and a blurred thumbnail, and their icon is
			// hidden even in delete mode.
			secretTip.setVisibility(View.VISIBLE);
			//防止复用的时候错乱 所以只有当前secret图片的url值与当前item记录值不一样的时候才重新加载
			if (photo.getTag(R.id.glide_tag) == null || !photo.getTag(R.id.glide_tag).equals(photos.get(position).getPhotothumburl())) {
				// This clears only the view's default tag. The URL stored under the separate
				// R.id.glide_tag key is not touched by it.
				photo.setTag(null);
				GlideImageLoader.loadBlurTransform(context, photos.get(position).getPhotothumburl(), photo);
				//记录当前绑定的图片url
				photo.setTag(R.id.glide_tag, photos.get(position).getPhotothumburl());
			}
			delete.setVisibility(View.GONE);
		} else {
			//防止复用的时候出错 所以只有当前glide图片的url值与当前item记录值不一样的时候才重新加载
			if (photo.getTag(R.id.glide_tag) == null || !photo.getTag(R.id.glide_tag).equals(photos.get(position).getPhotothumburl())) {
				ZalvoTiaApplication.loadAnchorAvatar(context, photo, photos.get(position).getPhotothumburl());
				//记录当前glide绑定的图片url
				photo.setTag(R.id.glide_tag, photos.get(position).getPhotothumburl());
			}
			// The icon follows the photo's own isSelect flag, so a recycled cell shows the state
			// of the photo it now holds.
			setSelectIcon(photos.get(position).isSelect(), delete);
			secretTip.setVisibility(View.GONE);
			// In browse mode getView has already hidden the icon before bindPhoto runs, so only
			// delete mode shows it here.
			if (mode == TYPE_SECOND) {
				delete.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 打开相册，显示大图
	 */
	private void openAlbum(int pPosition,ImageView iv){
		//获取跟布局
		if(rootView == null){
			// The context must be a TranslucentSubPageActivity, or this cast throws. The root view
			// stays cached until the album closes.
			rootView = (ViewGroup) ((TranslucentSubPageActivity)context).getRootView();
		}

		// Each open builds a new album from the tapped view and every ImageView collected in
		// imageViews. onClosed clears both fields, so the next back press finishes the activity
		// again.
		albumUtils = new PhotoAlbumUtils(iv,imageViews, rootView, context,pPosition,photos, 2,uid){
			@Override
			public void onClosed() {
				rootView = null;
				albumUtils = null;
			}
		};
	}

	/**
	 * The context must be an Activity. When an album is open, back closes it; otherwise back
	 * finishes the activity unless it is already finishing.
	 */
	public void handleBack() {
		if (albumUtils != null) {
			albumUtils.close();
		} else {
			if (((Activity) context).isFinishing())
				return;
			((Activity)context).finish();
		}
	}

	@Override public View getView(final int position, View convertView, ViewGroup parent) {
		View itemConvertView = convertView;
		final PhotoViewHolder photoViewHolder;
		// Each fresh inflate appends its three photo views to imageViews. A recycled view reuses
		// the holder stored in its tag.
		if (convertView == null) {
			photoViewHolder = new PhotoViewHolder();
			itemConvertView = LayoutInflater.from(context).inflate(R.layout.anchor_pic, null);
			photoViewHolder.photo1 = (ImageView) itemConvertView.findViewById(R.id.anchor_iv1);
			photoViewHolder.photo2 = (ImageView) itemConvertView.findViewById(R.id.anchor_iv2);
			photoViewHolder.photo3 = (ImageView) itemConvertView.findViewById(R.id.anchor_iv3);
			imageViews.add(photoViewHolder.photo1);
			imageViews.add(photoViewHolder.photo2);
			imageViews.add(photoViewHolder.photo3);
			photoViewHolder.delete1 = (ImageView) itemConvertView.findViewById(R.id.photo_delete_iv_delete_icon1);
			photoViewHolder.delete2 = (ImageView) itemConvertView.findViewById(R.id.photo_delete_iv_delete_icon2);
			photoViewHolder.delete3 = (ImageView) itemConvertView.findViewById(R.id.photo_delete_iv_delete_icon3);
			photoViewHolder.row1 = (RelativeLayout) itemConvertView.findViewById(R.id.anchor_ll1);
			photoViewHolder.row2 = (RelativeLayout) itemConvertView.findViewById(R.id.anchor_ll2);
			photoViewHolder.row3 = (RelativeLayout) itemConvertView.findViewById(R.id.anchor_ll3);
			photoViewHolder.secretTip1 = (LinearLayout) itemConvertView.findViewById(R.id.ll_secret_1);
			photoViewHolder.secretTip2 = (LinearLayout) itemConvertView.findViewById(R.id.ll_secret_2);
			photoViewHolder.secretTip3 = (LinearLayout) itemConvertView.findViewById(R.id.ll_secret_3);
			itemConvertView.setTag(photoViewHolder);
		} else {
			photoViewHolder = (PhotoViewHolder) convertView.getTag();
		}

		photoViewHolder.row1.setVisibility(View.VISIBLE);
		photoViewHolder.row2.setVisibility(View.VISIBLE);
		photoViewHolder.row3.setVisibility(View.VISIBLE);

		// Icons are set for the whole row first. bindPhoto then hides the icon again on type 5
		// cells.
		if (mode == TYPE_SECOND) {
			//设置editmode状态下 选中按钮的显隐
			setViewsVisible(true, photoViewHolder.delete1, photoViewHolder.delete2, photoViewHolder.delete3);
		} else {
			setViewsVisible(false, photoViewHolder.delete1, photoViewHolder.delete2, photoViewHolder.delete3);
		}

		itemConvertView.setVisibility(View.VISIBLE);
		if (photos != null) {
			// Row position covers photo indexes position*3 to position*3+2. For example, with 7
			// photos, row 2 binds index 6 only and leaves its other two cells invisible, and rows
			// 3 to 5 are padding rows.
			if (photos.size() > position * 3) {
				photoViewHolder.row1.setVisibility(View.VISIBLE);
				bindPhoto(photoViewHolder.photo1, position * 3, photoViewHolder.delete1, photoViewHolder.secretTip1, photoViewHolder);
			} else {
				photoViewHolder.row1.setVisibility(View.INVISIBLE);
				photoViewHolder.secretTip1.setVisibility(View.GONE);
				// An empty first cell means every cell in the row is empty, so the whole item view
				// is hidden.
				itemConvertView.setVisibility(View.INVISIBLE);
			}
			if (photos.size() > (position * 3) + 1) {
				photoViewHolder.row2.setVisibility(View.VISIBLE);
				bindPhoto(photoViewHolder.photo2, (position * 3) + 1, photoViewHolder.delete2, photoViewHolder.secretTip2, photoViewHolder);
			} else {
				photoViewHolder.secretTip2.setVisibility(View.GONE);
				photoViewHolder.row2.setVisibility(View.INVISIBLE);
			}
			if (photos.size() > (position * 3) + 2) {
				photoViewHolder.row3.setVisibility(View.VISIBLE);
				bindPhoto(photoViewHolder.photo3, (position * 3) + 2, photoViewHolder.delete3, photoViewHolder.secretTip3, photoViewHolder);
			} else {
				photoViewHolder.row3.setVisibility(View.INVISIBLE);
				photoViewHolder.secretTip3.setVisibility(View.GONE);
			}
		} else {
			itemConvertView.setVisibility(View.INVISIBLE);
		}
		// Listeners are reset on every bind so that they capture the current position. A tap on a
		// padding cell is dropped by onPhotoClicked's range check.
		final PhotoViewHolder boundHolder = photoViewHolder;
		photoViewHolder.photo1.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				onPhotoClicked(position * 3, boundHolder.delete1, boundHolder.photo1);
			}
		});

		photoViewHolder.photo2.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				onPhotoClicked((position * 3) + 1, boundHolder.delete2, boundHolder.photo2);
			}
		});

		photoViewHolder.photo3.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				onPhotoClicked(position * 3 + 2, boundHolder.delete3, boundHolder.photo3);
			}
		});

		return itemConvertView;
	}

	/**
	 * pPosition is a photo index, not a row. icon is the cell's select icon and view is the tapped
	 * photo.
	 */
	public void onPhotoClicked(int pPosition, ImageView icon, ImageView view) {
		if (photos.size() <= pPosition) return;
		if (mode == TYPE_FIRST) {
			// Such taps need a non-null jumpCallback.
			if (photos.get(pPosition).getPhotoType() == 5) {
				jumpCallback.onJump();
				return;
			}
			LogUtil.logVerbose("浏览图片跳转");
			openAlbum(pPosition,view);
		} else {
			// A type 5 photo is never toggled; only its icon is hidden. Any other photo flips
			// isSelect, swaps its icon and adds or removes its id.
			if (photos.get(pPosition).isSelect()) {
				if (photos.get(pPosition).getPhotoType() == 5) {
					icon.setVisibility(View.GONE);
				} else {
					photos.get(pPosition).setSelect(false);
					setSelectIcon(false, icon);
					// Boxing the id makes remove match by value instead of treating the id as a
					// list index.
					selectedIds.remove(Long.valueOf(photos.get(pPosition).getId()));
					icon.setVisibility(View.VISIBLE);
				}
			} else {
				if (photos.get(pPosition).getPhotoType() == 5) {
					icon.setVisibility(View.GONE);
				} else {
					photos.get(pPosition).setSelect(true);
					setSelectIcon(true, icon);
					selectedIds.add(Long.valueOf(photos.get(pPosition).getId()));
				}
			}
			// This fires after every delete-mode tap, even when the count is unchanged, so
			// selectionListener must be non-null in that mode.
			selectionListener.onCountChanged(selectedIds.size());
		}
	}

	/**
	 * Each adapter position is a row of three photos. The count is rounded up and never drops
	 * below minCount: 20 photos give 20 / 3 + 1 = 7 rows, while 4 photos or a null list give 6.
	 */
	@Override public int getCount() {
		int count = 0;
		if (photos != null) {
			if (photos.size() % 3 == 0) {
				count = photos.size() / 3;
			} else {
				count = photos.size() / 3 + 1;
			}
		}
		//最少6行  如果不够就补空
		if(count < minCount){
			count = minCount;
		}

		return count;
	}

	public void setAnchorInfo(AnchorInfo anchorInfo) {
		this.anchorInfo = anchorInfo;
	}

	public void setViewsVisible(boolean isVisible, View... views) {
		if (isVisible) {
			for (int i = 0; i < views.length; i++) {
				views[i].setVisibility(View.VISIBLE);
			}
		} else {
			for (int i = 0; i < views.length; i++) {
				views[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * A new mode only shows once getView runs again. Rows already drawn keep their icons until
	 * they are rebound.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setSelectIcon(boolean isSelect, ImageView selection) {
		if (isSelect) {
			selection.setImageResource(R.drawable.photo_select_pic);
		} else {
			selection.setImageResource(R.drawable.photo_unselect_pic);
		}
	}

	public ArrayList<Long> getSelectedIds() {
		return this.selectedIds;
	}

	/**
	 * Caches one row's three photo cells with their icons, row containers and secretTip overlays,
	 * and is stored as the row view's tag.
	 */
	public class PhotoViewHolder {
		public ImageView photo1;
		public ImageView photo2;
		public ImageView photo3;
		public ImageView delete1;
		public ImageView delete2;
		public ImageView delete3;
		public RelativeLayout row1;
		public RelativeLayout row2;
		public RelativeLayout row3;
		public LinearLayout secretTip1, secretTip2, secretTip3;
		public ImageView extraIcon1, extraIcon2, extraIcon3;
	}

	/**
	 * 相册是否刷新状态
	 */
	public static boolean isRefresh() {
		// The flag is static, so every instance of this adapter shares it.
		return refresh;
	}

	/**
	 * 设置相册是否刷新状态
     */
	public static void setRefresh(boolean refresh) {
		PhotoGridAdapter.refresh = refresh;
	}
}
