/*
 * Looks up resource ids by type and name at runtime through Resources.getIdentifier against the
 * app's own package name, so callers need no compile-time R references. Styleable entries are read
 * instead by reflection over the nested classes of the package's R class, which gives either an
 * int or an int array. It also converts between dp and px using the display density.
 */
package com.aldano.h5sdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.lang.reflect.Field;

public class NJH5ResourceUtil {
    private static final String TAG = "NJH5ResourceUtil";

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10.2 dp at
        // density 3.0 is 30.6, plus 0.5 is 31.1, giving 31.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据资源类型和资源名加载相应的资源
     * <p/>
     * 如get(activity,"layout", "sdk_main") 相当于 R.layout.sdk_main;
     *
     * @param context 上下文
     * @param type    资源类型 如 anim,array,color,dimen,drawable,layout,string,style等
     * @param name    资源名
     * @return 返回资源名对应的资源ID
     */
    private static int get(Context context, String type, String name) {
        // getIdentifier returns 0 when no resource of that type and name exists in the package;
        // that 0 is returned to the caller unchanged.
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        if (id <= 0) {
            String Message = "resource " + type + "." + name + " is not defined!";
        }
        return id;
    }

    public static int getAnim(Context context, String name) {
        return get(context, "anim", name);
    }

    public static int getArray(Context context, String name) {
        return get(context, "array", name);
    }

    public static int getAttrID(Context context, String name) {
        // Goes to getIdentifier directly rather than through get, with the same 0 result for an
        // unknown name.
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());

    }

    public static int getAttrResourceId(Context context, String attr) {
        int id = getAttrID(context, attr);
        TypedValue a = new TypedValue();
        // resolveRefs true follows references to the final value; when the attribute is 0, not set
        // in the theme, or resolves to a plain value, resourceId keeps its default of 0.
        context.getTheme().resolveAttribute(id, a, true);
        return a.resourceId;
    }

    public static int getColor(Context context, String name) {
        return get(context, "color", name);
    }

    public static int getDimen(Context context, String name) {
        return get(context, "dimen", name);
    }

    public static int getDrawable(Context context, String name) {
        return get(context, "drawable", name);
    }

    public static int getId(Context context, String name) {
        return get(context, "id", name);
    }

    public static int getInteger(Context context, String name) {
        return get(context, "integer", name);
    }

    public static int getLayout(Context context, String name) {
        return get(context, "layout", name);
    }

    public static int getRaw(Context context, String name) {
        return get(context, "raw", name);
    }

    private static Object getResourceId(Context context, String name, String type) {
        String pkgName = context.getPackageName();
        Object ret = null;
        String clsName = pkgName + ".R";
        try {
            // Reads "<package>.R" and walks its public nested classes; the first one whose simple
            // name equals type and has a public field named name supplies the static value through
            // get(null).
            Class<?> cls = Class.forName(clsName);
            Class<?>[] clss = cls.getClasses();
            for (Class<?> c : clss) {
                if (!c.getSimpleName().equals(type)) {
                    continue;
                }
                Field[] fields = c.getFields();
                for (Field f : fields) {
                    if (f.getName().equals(name)) {
                        return f.get(null);
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure is printed and the method falls through to return null, the
            // same as when nothing matches.
            e.printStackTrace();
        }
        return ret;
    }

    public static String getStrValue(Context context, String name) {
        // When the string name is unknown, the id passed here is 0 and Resources.getString throws
        // Resources.NotFoundException.
        return context.getResources().getString(getString(context, name));
    }

    public static int getString(Context context, String name) {
        return get(context, "string", name);
    }

    public static int getStyle(Context context, String name) {
        return get(context, "style", name);
    }

    public static int getStyleable(Context context, String name) {
        // If getResourceId returns null, unboxing it to int throws NullPointerException.
        return (Integer) getResourceId(context, name, "styleable");
    }

    public static int[] getStyleableArray(Context context, String name) {
        // Returns null when no styleable entry of that name is found.
        return (int[]) getResourceId(context, name, "styleable");
    }

    public static float px2dip(Context context, float pxValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Logs the density values on each call, and only while LogUtil.isDebug is true.
        LogUtil.d( "density=" + metrics.density + ",densityDpi=" + metrics.densityDpi + ",scaledDensity=" + metrics.scaledDensity);
        final float scale = metrics.density;
        // No rounding here: 300 px at density 3.0 gives 100.0 dp.
        return pxValue / scale;
    }

}
