/*
 * Shows a list of anchor videos two per row, padded to at least three rows. getView inflates or
 * recycles a row; for each of its two cells, findVideo maps the row to a list index, bindVideo
 * fills or hides the cell, and initHolder looks up the cell's child views lazily. The mode field
 * decides whether the stats bar shows and whether cells open a detail screen on click; only mode 0
 * does both. The context is cast to Activity, so it must be one.
 */
package n.f0.a.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AnchorVideoInfoActivity;
import com.ixvavel.sixninexiu.bean.AnchorVideo;
import com.ixvavel.sixninexiu.fragment.AnchorVideoInfoFragment;

import java.util.List;

import app.util.DensityUtil3;
import app.util.AppUtils;
import app.util.GlideImageLoader;

public class AnchorVideoAdapter extends BaseAdapter {
    private Context context;
    private final int columnCount = 3;
    private int mode;
    private List<AnchorVideo> videos;

    private static final int TYPE_LEFT = 1;
    private static final int TYPE_RIGHT = 2;

    public AnchorVideoAdapter(Context context, List<AnchorVideo> videos, int mode) {
        this.context = context;
        this.videos = videos;
        this.mode = mode;
    }

    /**
     * Maps a row and a side to a flat list index: left is row*2 and right is row*2+1, so row 2
     * gives 4 and 5. Returns null when the list is null, when the index is past its end, or when
     * the type is neither 1 nor 2; callers treat null as an empty cell.
     */
    private AnchorVideo findVideo(int row, int type) {
        if (type==1) {
            if (this.videos != null) {
                if (this.videos.size() > row * 2) return this.videos.get(row * 2);
                return null;

            }
            return null;
        }else if(type==2){
            if ((this.videos == null) || (this.videos.size() <= row * 2 + 1)) {
                return null;
            }
            return (AnchorVideo) this.videos.get(row * 2 + 1);

        }
        return null;
    }

    /**
     * Takes the display width minus 10dp and multiplies by 3/8 in integer math: on a 1080px
     * display at 3x density that is (1080-30)*3/8 = 393px. bindVideo uses it as the cover's height
     * on every bind.
     */
    private int getItemWidth() {
        Display localDisplay = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        return (localDisplay.getWidth() - DensityUtil3.dpToPx(this.context, 10.0F)) * 3 / 8;
    }

    /**
     * itemView is always set, so bindVideo can hide the cell. Child views are looked up only when
     * a video exists for the cell, at inflate time or at the first bind that has one.
     */
    private void initHolder(VideoItemHolder holder, View itemView, AnchorVideo video) {
        holder.itemView = itemView;
        if (video == null) return;

        holder.cover = itemView.findViewById(R.id.video_icon);
        holder.title = itemView.findViewById(R.id.video_title);
        holder.bottomBar = itemView.findViewById(R.id.ll_video_buttom);
        holder.watchCount = itemView.findViewById(R.id.tv_watchNumber);
        holder.hotCount = itemView.findViewById(R.id.tv_hotNumber);
        holder.commentCount = itemView.findViewById(R.id.tv_commentNumber);
    }

    private void bindVideo(AnchorVideo video, VideoItemHolder holder) {
        // INVISIBLE keeps the empty cell's space in the row layout, unlike GONE.
        if (video == null) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // A cell inflated while it had no video has no child views yet, so they are looked up
        // here, before the cover is used below.
        if (holder.cover == null) {
            initHolder(holder, holder.itemView, video);
        }
        ViewGroup.LayoutParams localLayoutParams = holder.cover.getLayoutParams();
        localLayoutParams.height = getItemWidth();
        holder.cover.setLayoutParams(localLayoutParams);
        holder.cover.setTag(video.getImageurl());
        GlideImageLoader.loadDiskImgWithError(this.context, video.getImageurl(), holder.cover, com.zalvotia.oaid.R.drawable.anthor_moren);
        // Only mode 0 shows the bottom bar; any other mode removes it with GONE, which frees its
        // space.
        if (this.mode == 0) {
            holder.bottomBar.setVisibility(View.VISIBLE);
        } else {
            holder.bottomBar.setVisibility(View.GONE);
        }
        holder.title.setText(video.getVideo_title());
        holder.watchCount.setText(video.getViewnum() + "");
        holder.hotCount.setText(AppUtils.formatHotValue(video.getVideoHot()));
        holder.commentCount.setText(video.getReplynum() + "");
    }

    /**
     * Rows are the video count halved and rounded up, with a floor of three: 5 videos give 3 rows,
     * 8 give 4, and a null or empty list gives 3 rows of hidden cells.
     */
    public int getCount() {
        int rows;
        if (this.videos != null) {
            if (this.videos.size() % 2 == 0) rows = this.videos.size() / 2;
            else rows = 1 + this.videos.size() / 2;
        } else {
            rows = 0;
        }
        // always show at least three rows
        if (rows < 3) return 3;
        return rows;
    }

    public Object getItem(int position) {
        return this.videos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A row is inflated only when nothing is recycled, and its holder is stored as the view's tag.
     * Both cells are bound on every call, because a recycled row may still show another row's
     * videos.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        VideoRowHolder holder= null;
        View view = null;

        if (convertView == null) {
            holder = new VideoRowHolder();
            view = View.inflate(this.context, R.layout.ns_anchorvideo_childitem, null);
            initHolder(holder.left, view.findViewById(R.id.item_left), findVideo(position, AnchorVideoAdapter.TYPE_LEFT));
            initHolder(holder.right, view.findViewById(R.id.item_right), findVideo(position, AnchorVideoAdapter.TYPE_RIGHT));
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (VideoRowHolder) view.getTag();
        }

        bindVideo(findVideo(position, AnchorVideoAdapter.TYPE_LEFT), holder.left);
        bindVideo(findVideo(position, AnchorVideoAdapter.TYPE_RIGHT), holder.right);
        // Listeners are attached only in mode 0. Each click first drops rapid repeat taps, then
        // looks the video up again by the captured row, so a cell with no video does nothing.
        if (mode == 0) {
            view.findViewById(R.id.item_left).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (DensityUtil3.isFastDoubleClick()) {
                        return;
                    }
                    AnchorVideo video = findVideo(position, TYPE_LEFT);
                    if (video == null) return;
                    // The detail screen receives the fragment class to host under CLASSFRAMENT,
                    // plus the video, serialized inside a bundle under videoInfo.
                    Intent localIntent = new Intent(context, AnchorVideoInfoActivity.class);
                    localIntent.putExtra("CLASSFRAMENT", AnchorVideoInfoFragment.class);
                    Bundle localBundle = new Bundle();
                    localBundle.putSerializable("videoInfo", video);
                    localIntent.putExtra("bundle", localBundle);
                    context.startActivity(localIntent);
                }


            });

            view.findViewById(R.id.item_right).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (DensityUtil3.isFastDoubleClick()) {
                        return;
                    }
                    AnchorVideo video = findVideo(position, TYPE_RIGHT);
                    if (video == null) return;
                    Intent localIntent = new Intent(context, AnchorVideoInfoActivity.class);
                    localIntent.putExtra("CLASSFRAMENT", AnchorVideoInfoFragment.class);
                    Bundle localBundle = new Bundle();
                    localBundle.putSerializable("videoInfo", video);
                    localIntent.putExtra("bundle", localBundle);
                    context.startActivity(localIntent);
                }


            });
        }

        return view;
    }


    /**
     * Holds the two cell holders of one row; only getView creates it, and it is kept as the row
     * view's tag.
     */
    public final class VideoRowHolder {
        public VideoItemHolder left = new VideoItemHolder();
        public VideoItemHolder right = new VideoItemHolder();

        private VideoRowHolder() {
        }
    }

    /**
     * Views of one cell. itemView is set at inflate time; the others stay null until the cell
     * first shows a video.
     */
    public class VideoItemHolder {

        public LinearLayout bottomBar;
        public TextView commentCount;
        public ImageView cover;
        public TextView hotCount;
        public View itemView;
        public TextView title;
        public TextView watchCount;

        private VideoItemHolder() {
        }
    }
}
