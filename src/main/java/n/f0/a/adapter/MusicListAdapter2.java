/*
 * Lists music tracks, highlighting the one at selectedPosition. A row click reports its position
 * through callback.onEnterEnd. The remove button reports through onEnterStart, deletes the track,
 * moves the selection to index 0 and broadcasts a remove_playing_music event. The adapter keeps
 * its own list, so later changes to the caller's list do not reach it.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvotia.common.R;

import java.util.ArrayList;
import java.util.List;

import app.event.EventManager;
import app.util.GlideImageLoader;
import app.util.IntEventListener;
import app.util.MusicTrack;

public class MusicListAdapter2 extends BaseAdapter {

    private Context context;
    private List<MusicTrack> musics = new ArrayList<>();
    private IntEventListener callback;
    private ListView listView;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    public MusicListAdapter2(Context context, List<MusicTrack> musics,IntEventListener callback,ListView listView) {
        // Tracks are copied into the adapter's own list; a null or empty argument leaves it empty.
        if(musics!=null && musics.size()>0){
            this.musics.clear();
            this.musics.addAll(musics);
        }
        this.listView = listView;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Inserts at the top without redrawing and without shifting selectedPosition; the view updates
     * on the next notifyDataSetChanged, such as the one setSelectedPosition makes.
     */
    public void addMusic(MusicTrack musicTrack){
        musics.add(0, musicTrack);
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
        notifyDataSetChanged();
        // Scrolls only when the new selection is outside the visible range, for example position
        // 12 while rows 0 to 8 are shown; visible rows just repaint.
        if(selectedPosition>listView.getLastVisiblePosition() || selectedPosition<listView.getFirstVisiblePosition()){
            listView.setSelection(position);
        }
    }

    @Override
    public int getCount() {
        return musics.size();
    }

    @Override
    public Object getItem(int i) {
        return musics.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call, so no view state carries over between rows.
        View root = View.inflate(context, R.layout.layout_select_musics_item, null);
        View remove = root.findViewById(R.id.remove_music);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback hears about the removal before the list changes, while position
                // still points at the track being removed.
                callback.onEnterStart(position);
                try{
                    if (musics!=null && musics.size()>position){
                        musics.get(position).setSelected(false);
                        musics.remove(position);
                    }
                }catch (Exception e){

                }
                // After removal the highlight always moves to the first row, even if another track
                // was selected.
                setSelectedPosition(0);
                Bundle bundle = new Bundle();
                bundle.putInt("musicState", 1001);
                EventManager.getInstance().sendActionWithBundle("remove_playing_music",bundle);
            }
        });
        ImageView imageView = (ImageView) root.findViewById(R.id.iv_play_ico);
        TextView textView = (TextView) root.findViewById(R.id.tv_filename);
        TextView composer = (TextView) root.findViewById(R.id.tv_music_composer);
        // The selected row gets the accent color on both texts and shows the playing icon; other
        // rows use dark title and grey artist text with the icon hidden.
        if(selectedPosition==position){
            textView.setTextColor(Color.parseColor("#ff638a"));
            composer.setTextColor(Color.parseColor("#ff638a"));
            imageView.setVisibility(View.VISIBLE);
            GlideImageLoader.loadResIdCache(context, R.drawable.attention_list_live, imageView);
        }else{
            textView.setTextColor(Color.parseColor("#1a1a1a"));
            composer.setTextColor(Color.parseColor("#999999"));
            imageView.setVisibility(View.GONE);
        }

        root.findViewById(R.id.rl_music_item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onEnterEnd(position);
            }
        });


        textView.setText(musics.get(position).getTitle());
        composer.setText(musics.get(position).getArtist());
        return root;
    }
}
