/*
 * Binds one photo, parsed from JSON, through PhotoGridAdapter2.getView in browse mode. It checks
 * that Glide attached a load request to the row's anchor_iv1 image view.
 */
package n.f0.a.adapter;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The photo grid shows each photo of a row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoGridAdapter2Test {

    @Test
    public void aBoundRowLoadsItsPhoto() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only id and photothumburl are in the JSON; every other field of the bean is left unset
        // by it.
        AnchorPhotoInfo photo = new Gson().fromJson("{\"id\":1,\"photothumburl\":\"https://img.example.com/1.jpg\"}", AnchorPhotoInfo.class);
        ArrayList<AnchorPhotoInfo> photos = new ArrayList<>();
        photos.add(photo);
        PhotoGridAdapter2 adapter = new PhotoGridAdapter2(activity, photos, PhotoGridAdapter2.MODE_BROWSE, null, "1", null);

        // A null convertView makes getView build a fresh row, with a FrameLayout passed as its
        // parent.
        ImageView cell = adapter.getView(0, null, new FrameLayout(activity)).findViewById(R.id.anchor_iv1);

        // DrawableImageViewTarget reads back the request Glide stored on the view, so a non-null
        // request means a load was started for this cell.
        assertNotNull(new DrawableImageViewTarget(cell).getRequest());
    }
}
