/*
 * Builds an AnimationDrawable from drawables named with a shared prefix and a 1-based index. Each
 * loaded frame is cached in a static map of soft references keyed by resource name, so repeated
 * loads reuse frames until memory pressure clears them.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 *按名称加载帧动画，帧图片以软引用缓存
 * 
 */
public class FrameAnimationLoader {
    private static   Map<String,SoftReference< Drawable>> map=new HashMap<String,SoftReference<Drawable>>();
    public static AnimationDrawable loadFrameAnimation(String framePic, int frameCount, int
            duration, Context context) {
        AnimationDrawable anim = new AnimationDrawable();
        String packName = context.getPackageName();
        for (int i = 1; i <= frameCount; i++) {
            // For prefix "walk" and frameCount 3 this looks up walk1, walk2 and walk3. A
            // frameCount of 0 or less gives an empty animation. A missing name yields id 0, and on
            // a cache miss getDrawable then throws Resources.NotFoundException.
            int id = context.getResources().getIdentifier(framePic + i, "drawable", packName);
            Drawable drawable;
            if (map.get(framePic + i) != null && map.get(framePic + i).get() != null) {
                drawable = map.get(framePic + i).get();
            } else {
                drawable = context.getResources().getDrawable(id);
                map.put(framePic + i, new SoftReference<Drawable>(drawable));
            }
            anim.addFrame(drawable, duration);
        }
        return anim;
    }
}
