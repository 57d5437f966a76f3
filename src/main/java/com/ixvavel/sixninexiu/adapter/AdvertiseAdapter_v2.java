/*
 * Supplies one image page per advert to a ViewPager and turns taps on a page into launches.
 * getCount reports Integer.MAX_VALUE whenever the list exists, and instantiateItem maps each pager
 * position back onto the list with position modulo its size, so the pages repeat the adverts in a
 * loop. Each page shows the mobile image URL when one is set, or else the focus picture. Its click
 * handler picks a launch route by focus type and then logs the tap.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.common.stats.PageTracker;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoadUtils;
import com.ixvavel.sixninexiu.thirdfunc.aldano.AldaNoLauncher;

import java.util.List;

public class AdvertiseAdapter_v2 extends PagerAdapter {

    private Context context;
    private List<AdvertiseInfo> adverts;

    /**
     * The context must be an Activity, because instantiateItem casts it to get a layout inflater
     * for each page.
     */
    public AdvertiseAdapter_v2(List<AdvertiseInfo> adverts, Context context, ViewPager pager) {
        this.adverts = adverts;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages. A non-null list, even an empty one, reports
        // Integer.MAX_VALUE so swiping can keep going, and the real index comes from the modulo in
        // instantiateItem.
        return adverts != null ? Integer.MAX_VALUE : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.ns_livehall_ad_pageitem_v2, container, false);
        // With no adverts the page is returned blank before the modulo below, which would
        // otherwise divide by zero.
        if (adverts.size() == 0) {
            return view;
        }

        ImageView img = (ImageView) view.findViewById(R.id.icon);
        // With 3 adverts, position 7 gives 7 % 3 = 1, so the page shows the second advert.
        final String url = adverts.get(position % adverts.size()).getMobile_find_url();
        if (!TextUtils.isEmpty(url)) {
            ImageLoadUtils.display(url, img, ImageLoadUtils.defaultOptions);
        } else {
            String img_url = adverts.get(position % adverts.size()).getFocus_pic_url();
            ImageLoadUtils.display(img_url, img, ImageLoadUtils.defaultOptions);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                AdvertiseInfo info = adverts.get(position % adverts.size());
                if (info != null) {
                    Intent intent = null;
                    // Focus type 3 passes only the link URL to AldaNoLauncher. Type 4 first copies
                    // the download, package, open-name, link and title fields into an
                    // AdvertiseMent. Any other type opens AdvertiseActivity with url, title and
                    // desc extras.
                    if (info.getFocus_type() == 3) {
                        AldaNoLauncher.launch(context, info.getFocus_link_url());
                    } else if (info.getFocus_type() == 4) {
                        AdvertiseMent advertisement = new AdvertiseMent();
                        advertisement.setDownload_url(info.getDownload_url());
                        advertisement.setPackage_name(info.getPackage_name());
                        advertisement.setOpen_name(info.getOpen_name());
                        advertisement.setLink_url(info.getFocus_link_url());
                        advertisement.setTitle(info.getFocus_title());
                        AldaNoLauncher.launch(context, advertisement);
                    } else {
                        intent = new Intent(context, AdvertiseActivity.class);
                        intent.putExtra("url", info.getFocus_link_url());
                        intent.putExtra("title", info.getFocus_title());
                        intent.putExtra("desc", info.getFocus_desc());
                        context.startActivity(intent);
                    }
                    // Tracking runs after every launch branch, but only when the advert at this
                    // position is non-null.
                    PageTracker.onEvent("91101");
                    PageTracker.record(2, info.getId(), 1);
                }
            }
        });
        // The inflated view itself is both added and returned as the key object, which is why
        // isViewFromObject compares by identity and destroyItem removes the object as a View.
        container.addView(view);
        return view;
    }
}
