/*
 * Turns horizontal paging into vertical: translationX cancels the pager's own offset, translationY
 * moves the page by its height, and pages fade as they leave.
 */
package com.ixvavel.sixninexiu.lib.verticalpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(0 <= position && position <= 1 ? 1 - position : -1 < position && position < 0 ? position + 1 : 0);
        page.setTranslationX(-position*page.getWidth());
        page.setTranslationY(position*page.getHeight());
    }
}
