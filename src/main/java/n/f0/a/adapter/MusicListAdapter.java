/*
 * Keeps its own list of music tracks and builds a row per track with title, artist, and add and
 * remove icons. Tapping add or remove reports the position to the IntEventListener, then flips the
 * track's selected flag and the add icon's visibility. Rows read that flag back when rebuilt.
 * addMusic, clear and replaceMusics change the list and refresh the list view.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvotia.common.R;

import java.util.ArrayList;
import java.util.List;

import app.util.IntEventListener;
import app.util.MusicTrack;

public class MusicListAdapter extends BaseAdapter {
    private Context context;
    private List<MusicTrack> musics = new ArrayList<MusicTrack>();
    private IntEventListener callback;
    public MusicListAdapter(Context mContext,List<MusicTrack> musics,IntEventListener adapterClickCallBack){
        // A null or empty argument leaves the internal list empty; otherwise its elements are
        // copied in, so later changes to the caller's list are not seen here.
        if(musics!=null&&musics.size()>0){
            this.musics.clear();
            this.musics.addAll(musics);
        }
        this.context = mContext;
        this.callback = adapterClickCallBack;
    }

    public void addMusic(MusicTrack music){
        musics.add(music);
        notifyDataSetChanged();
    }

    public void clear(){
        musics.clear();
        notifyDataSetChanged();
    }

    public List<MusicTrack> getMusics(){
        return musics;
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
    public View getView(final int i, final View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored, so listeners and
        // visibility are set afresh each time.
        View convertView = View.inflate(context, R.layout.layout_musics_item,null);

        final View viewAddIcon  = convertView.findViewById(R.id.iv_add_music);
        final View viewRemoveIcon = convertView.findViewById(R.id.iv_remove_music);
        viewAddIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onItemAdded(i);
                viewAddIcon.setVisibility(View.INVISIBLE);
                musics.get(i).setSelected(true);
            }
        });
        viewRemoveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onItemRemoved(i);
                // Only the add icon is shown again; the remove icon's visibility is not changed
                // here.
                viewAddIcon.setVisibility(View.VISIBLE);
                musics.get(i).setSelected(false);
            }
        });
        if(musics.get(i).isSelected()){
            viewAddIcon.setVisibility(View.INVISIBLE);
        }else {
            viewAddIcon.setVisibility(View.VISIBLE);
        }
        TextView tvName = convertView.findViewById(R.id.tv_filename);
        TextView tvComposer = convertView.findViewById(R.id.tv_music_composer);
        tvName.setText(musics.get(i).getTitle());
        tvComposer.setText(musics.get(i).getArtist());
        return convertView;
    }

    /**
     * A null argument makes addAll throw NullPointerException after the list has already been
     * cleared.
     */
    public void replaceMusics(ArrayList<MusicTrack> datas) {
        musics.clear();
        musics.addAll(datas);
        notifyDataSetChanged();
    }
}
