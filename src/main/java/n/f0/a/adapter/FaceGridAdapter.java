/*
 * Supplies one page of up to 20 face icons, normal or VIP, plus a trailing delete cell for a grid.
 * The constructor fills two parallel lists: indexes into FaceResources.faceResIds and the matching
 * text tags. getView draws the icon for an index, getItem returns the tag and getItemId returns
 * the index.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;

import java.util.ArrayList;

import app.util.DensityUtil3;
import app.live.core.common.util.FaceResources;

public class FaceGridAdapter extends BaseAdapter {

    private ArrayList<Integer> faceIndexes;
    private ArrayList<String> faceNames;
    public Context context;

    public FaceGridAdapter(Context context, int startIndex, boolean isVip) {
        this.context = context;
        faceIndexes = new ArrayList<Integer>();
        faceNames = new ArrayList<String>();
        int faceLen = FaceResources.normalFaces.length;
        if (isVip) {
            faceLen = FaceResources.vipFaces.length;
        }
        // Page startIndex covers faces startIndex*20 to startIndex*20+19 and stops early at the
        // end of the chosen face array; page 1 of 25 faces yields 5 entries.
        for (int i = startIndex * 20; i < (startIndex + 1) * 20; i++) {
            if (i < faceLen) {
                // VIP indexes are shifted by the normal face count so they point past the normal
                // faces in faceResIds.
                faceIndexes.add(i + (isVip ? FaceResources.normalFaces.length : 0));
                // Tag example: i = 20 gives [#imgface21#] for normal faces and [#imgface108#] for
                // VIP faces.
                faceNames.add("[#imgface" + (i + (isVip ? 87 : 0) + 1) + "#]");
            } else {
                break;
            }
        }
    }

    public int getCount() {
        // One extra slot for the delete cell, which is always the last position.
        return faceIndexes.size() + 1;
    }

    public Object getItem(int position) {
        if (position == faceIndexes.size()) {
            return "";
        } else {
            return faceNames.get(position);
        }
    }

    public long getItemId(int position) {
        // Both the delete cell and position -1 report id 0.
        if (position == faceIndexes.size() || position == -1) {
            return 0;
        } else {
            return faceIndexes.get(position);
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = null;
        if (convertView == null) {

            iv = new ImageView(context);
            int width = DensityUtil3.dpToPx(context, 30);
            iv.setLayoutParams(new AbsListView.LayoutParams(width, width));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            iv = (ImageView) convertView;
        }
        if (position == faceIndexes.size()) {
            iv.setImageResource(R.drawable.live_face_del);
        } else {
            iv.setImageResource(FaceResources.faceResIds[faceIndexes.get(position)]);
        }
        return iv;

    }
}
