/*
 * Shows an anchor's photos three per row, padded to at least six rows, in either a browse mode or
 * a select mode. getView recycles rows, fills or hides each of the three slots, and passes taps to
 * onPhotoClick with the photo's flat index. In browse mode a tap opens the album browser or, for a
 * photo of type 5, calls JumpCallback. In select mode a tap toggles the photo's select flag, keeps
 * selectedIds in step and reports the count to SelectionListener. The static refresh flag is
 * shared by every instance through getRefresh and setRefresh.
 */
package n.f0.a.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AlbumBrowerActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;

import java.util.ArrayList;

import app.core.AppGlobals;
import app.util.DensityUtil3;
import app.util.GlideImageLoader;

public class PhotoGridAdapter2
  extends BaseAdapter
{
  /**
   * Values for mode, given to the constructor or to setMode.
   */
  public static final int MODE_BROWSE = 0;
  public static final int MODE_SELECT = 1;
  private static boolean refresh = false;
  private AnchorInfo anchor;
  private Context context;
  private int itemWidth = 0;
  private int mode = 0;
  private final int minRows = 6;
  private ArrayList<AnchorPhotoInfo> photos;
  /**
   * Ids of the photos selected through this adapter; SelectionListener receives its size.
   */
  private ArrayList<Long> selectedIds = new ArrayList();
  private PhotoGridAdapter2.SelectionListener listener;
  private String uid;
  private JumpCallback jumpCallback;
  
  public PhotoGridAdapter2(Context context, ArrayList<AnchorPhotoInfo> photos, int modeSelect, PhotoGridAdapter2.SelectionListener chnangeSeletorNum, String uid,JumpCallback jumpCallback)
  {
    this.context = context;
    this.photos = photos;
    this.mode = modeSelect;
    this.listener = chnangeSeletorNum;
    this.uid = uid;
    // The short screen side minus 20dp, split in three: 1080px at 3x density gives (1080-60)/3 =
    // 340.
    this.itemWidth = ((AppGlobals.getScreenShortSide(context) - DensityUtil3.dpToPx(context, 20.0F)) / 3);
    this.jumpCallback = jumpCallback;
  }
  
  public static boolean getRefresh()
  {
    return refresh;
  }
  
  public static void setRefresh(boolean shouldRefresh)
  {
    refresh = shouldRefresh;
  }
  
  /**
   * Opens the album browser at the tapped photo, passing the whole photo list and the photo's id
   * under both eId and owerId. The zoom-in transition is applied to the context cast to Activity,
   * so the adapter must be built with an Activity.
   */
  private void startAlbumBrowser(int position)
  {
    Intent localIntent = new Intent(this.context, AlbumBrowerActivity.class);
    localIntent.putExtra("uid", this.uid);
    localIntent.putExtra("curPosition", position);
    localIntent.putExtra("dynamicType", 2);
    localIntent.putExtra("eId", ((AnchorPhotoInfo)this.photos.get(position)).getId());
    localIntent.putExtra("owerId", ((AnchorPhotoInfo)this.photos.get(position)).getId());
    ArrayList localArrayList = this.photos;
    localIntent.putExtra("datas", localArrayList);
    this.context.startActivity(localIntent);
    ((Activity)this.context).overridePendingTransition(R.anim.zoom_in, 0);
  }
  
  public int getCount()
  {
    // Rows are the photo count divided by three and rounded up, with a floor of six: 7 photos give
    // 3 rows and so 6, while 20 photos give 7.
    ArrayList localArrayList = this.photos;
    int i = 0;
    if (localArrayList != null)
    {
      if (localArrayList.size() % 3 == 0) {
        i = this.photos.size() / 3;
      } else {
        i = this.photos.size() / 3 + 1;
      }
    }
    // always show at least six rows
    if (i < 6) {
      return 6;
    }
    return i;
  }
  
  public Object getItem(int position)
  {
    return null;
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    
    PhotoGridAdapter2.PhotoViewHolder holder;
    View view;
    if (convertView == null)
    {
      holder = new PhotoGridAdapter2.PhotoViewHolder();
      view = LayoutInflater.from(this.context).inflate(R.layout.anchor_pic, null);
      holder.photo1 = ((ImageView)view.findViewById(R.id.anchor_iv1));
      holder.photo2 = ((ImageView)view.findViewById(R.id.anchor_iv2));
      holder.photo3 = ((ImageView)view.findViewById(R.id.anchor_iv3));
      holder.deleteIcon1 = ((ImageView)view.findViewById(R.id.photo_delete_iv_delete_icon1));
      holder.deleteIcon2 = ((ImageView)view.findViewById(R.id.photo_delete_iv_delete_icon2));
      holder.deleteIcon3 = ((ImageView)view.findViewById(R.id.photo_delete_iv_delete_icon3));
      holder.layout1 = ((RelativeLayout)view.findViewById(R.id.anchor_ll1));
      holder.layout2 = ((RelativeLayout)view.findViewById(R.id.anchor_ll2));
      holder.layout3 = ((RelativeLayout)view.findViewById(R.id.anchor_ll3));
      view.setTag(holder);
    }
    else
    {
      holder = (PhotoGridAdapter2.PhotoViewHolder)convertView.getTag();
      view = convertView;
    }
    // Every slot and the row are made visible first, because a recycled row may carry hidden state
    // from an earlier position.
    holder.layout1.setVisibility(View.VISIBLE);
    holder.layout2.setVisibility(View.VISIBLE);
    holder.layout3.setVisibility(View.VISIBLE);
    // Select mode shows the three corner icons; browse mode hides them with INVISIBLE.
    if (this.mode == 1) {
      setViewsVisible(true, new View[] { holder.deleteIcon1, holder.deleteIcon2, holder.deleteIcon3 });
    } else {
      setViewsVisible(false, new View[] { holder.deleteIcon1, holder.deleteIcon2, holder.deleteIcon3 });
    }
    view.setVisibility(View.VISIBLE);
    if (this.photos != null)
    {
      // Slot k shows photo position*3+k. With 7 photos, row 2 shows only photo 6 and hides its
      // second and third slots, and row 3 finds no photo 9, so the whole row view is hidden.
      if (this.photos.size() > position * 3) {
        holder.layout1.setVisibility(View.VISIBLE);
        setSelectIcon(((AnchorPhotoInfo)this.photos.get(position * 3)).isSelect(), holder.deleteIcon1);
        loadPhoto(holder.photo1, position * 3);
      } else {
        holder.layout1.setVisibility(View.INVISIBLE);
        view.setVisibility(View.INVISIBLE);
      }
      if (this.photos.size() > position * 3 + 1) {
        holder.layout2.setVisibility(View.VISIBLE);
        setSelectIcon(((AnchorPhotoInfo)this.photos.get(position * 3 + 1)).isSelect(), holder.deleteIcon2);
        loadPhoto(holder.photo2, position * 3 + 1);
      }
      else holder.layout2.setVisibility(View.INVISIBLE);
      if (this.photos.size() > position * 3 + 2) {
        holder.layout3.setVisibility(View.VISIBLE);
        setSelectIcon(((AnchorPhotoInfo)this.photos.get(position * 3 + 2)).isSelect(), holder.deleteIcon3);
        loadPhoto(holder.photo3, position * 3 + 2);
      }
      else holder.layout3.setVisibility(View.INVISIBLE);
    }
    else
    {
      // With no list at all, every padding row is hidden.
      view.setVisibility(View.INVISIBLE);
    }
    // Each slot's listener passes its flat index and its own corner icon; onPhotoClick ignores
    // indexes past the end of the list.
    final PhotoGridAdapter2.PhotoViewHolder holderCopy = holder;
    holder.photo1.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        PhotoGridAdapter2.this.onPhotoClick(position * 3, holderCopy.deleteIcon1);
      }
    });
    holder.photo2.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        PhotoGridAdapter2.this.onPhotoClick(position * 3 + 1, holderCopy.deleteIcon2);
      }
    });
    holder.photo3.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        PhotoGridAdapter2.this.onPhotoClick(position * 3 + 2, holderCopy.deleteIcon3);
      }
    });
    return view;
  }
  
  /**
   * In select mode a type 5 photo is never selected; the tap only hides its icon. Other photos
   * flip their select flag, icon and membership in selectedIds together. The listener gets the new
   * count after every select-mode tap, including taps on type 5 photos.
   */
  public void onPhotoClick(int position, ImageView imageview)
  {
    if (this.photos.size() > position)
    {
      if (this.mode == 0)
      {
        if (((AnchorPhotoInfo)this.photos.get(position)).getPhotoType() == 5) {
          jumpCallback.onJump();
        } else {
          startAlbumBrowser(position);
        }
      }
      else {
        if ((((AnchorPhotoInfo)this.photos.get(position)).isSelect()))
        {
          if (((AnchorPhotoInfo)this.photos.get(position)).getPhotoType() == 5)
          {
            imageview.setVisibility(View.GONE);
          }
          else
          {
            ((AnchorPhotoInfo)this.photos.get(position)).setSelect(false);
            setSelectIcon(false, imageview);
            // Long.valueOf makes this call remove(Object), so it removes the id instead of the
            // element at that index.
            this.selectedIds.remove(Long.valueOf(((AnchorPhotoInfo)this.photos.get(position)).getId()));
            imageview.setVisibility(View.VISIBLE);
          }
        }
        else if (((AnchorPhotoInfo)this.photos.get(position)).getPhotoType() == 5)
        {
          imageview.setVisibility(View.GONE);
        }
        else
        {
          ((AnchorPhotoInfo)this.photos.get(position)).setSelect(true);
          setSelectIcon(true, imageview);
          this.selectedIds.add(Long.valueOf(((AnchorPhotoInfo)this.photos.get(position)).getId()));
        }
        this.listener.onSelectionChanged(this.selectedIds.size());
      }
    }
  }
  
  /**
   * Secret photos (type 5) show blurred, as in the album's other grid.
   */
  private void loadPhoto(ImageView photo, int index)
  {
    AnchorPhotoInfo info = (AnchorPhotoInfo)this.photos.get(index);
    if (info.getPhotoType() == 5) {
      GlideImageLoader.loadBlurTransform(this.context, info.getPhotothumburl(), photo);
    } else {
      ZalvoTiaApplication.loadAnchorAvatar(this.context, photo, info.getPhotothumburl());
    }
  }
  
  public void setAnchor(AnchorInfo anchor)
  {
    this.anchor = anchor;
  }
  
  public void setMode(int mode)
  {
    this.mode = mode;
  }
  
  /**
   * Only the drawable changes; visibility is left to the caller.
   */
  public void setSelectIcon(boolean select, ImageView imageView)
  {
    if (select) {
      imageView.setImageResource(R.drawable.photo_select_pic);
    } else {
      imageView.setImageResource(R.drawable.photo_unselect_pic);
    }
  }
  
  /**
   * False hides the views with INVISIBLE, so they keep their space.
   */
  public void setViewsVisible(boolean visible, View... views)
  {
    if (visible)
    {
      for (int i = 0; i < views.length; i++) views[i].setVisibility(View.VISIBLE);
    }
    else
    {
      for (int i = 0; i < views.length; i++) views[i].setVisibility(View.INVISIBLE);
    }
  }
  
 /**
  * Called in browse mode when a type 5 photo is tapped, in place of opening the album browser.
  */
 public  interface JumpCallback{
   void  onJump();
 }
  /**
   * Gets the size of selectedIds after each select-mode tap on a photo that exists.
   */
  public  interface SelectionListener
  {
    void onSelectionChanged(int selectedCount);
  }
  
  /**
   * The three image, corner-icon and container views of one row, looked up at inflate time and
   * kept as the row's tag.
   */
  public class PhotoViewHolder
  {
    public PhotoViewHolder() {}
    
    public ImageView deleteIcon1;
    public ImageView deleteIcon2;
    public ImageView deleteIcon3;
    public RelativeLayout layout1;
    public RelativeLayout layout2;
    public RelativeLayout layout3;
    public ImageView photo1;
    public ImageView photo2;
    public ImageView photo3;
  }
}
