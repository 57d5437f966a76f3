/*
 * Supplies the permission lists shown to the user, opens the device maker's permission settings
 * screen and checks whether a permission is granted. Settings screens are found by mapping the
 * lower-cased manufacturer name to a PermissionMenu class, with Default used for unknown makers.
 */
package n.f0.a.m.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PermissionInfo;
import com.ixvavel.sixninexiu.common.permission.menu.Default;
import com.ixvavel.sixninexiu.common.permission.menu.HUAWEI;
import com.ixvavel.sixninexiu.common.permission.menu.LETV;
import com.ixvavel.sixninexiu.common.permission.menu.LG;
import com.ixvavel.sixninexiu.common.permission.menu.MEIZU;
import com.ixvavel.sixninexiu.common.permission.menu.OPPO;
import com.ixvavel.sixninexiu.common.permission.menu.SAMSUNG;
import com.ixvavel.sixninexiu.common.permission.menu.SONY;
import com.ixvavel.sixninexiu.common.permission.menu.VIVO;
import com.ixvavel.sixninexiu.common.permission.menu.XIAOMI;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.core.AppGlobals;
import n.f0.a.m.permission.menu.PermissionMenu;

public class PermissionManager2 {

    private static PermissionManager2 instance;
    private static final String DEFAULT_KEY = "Default";

    public static final String HUAWEI_KEY = "huawei";
    public static final String MEIZU_KEY = "meizu";
    public static final String XIAOMI_KEY = "xiaomi";
    public static final String SONY_KEY = "sony";
    public static final String OPPO_KEY = "oppo";
    public static final String LG_KEY = "lg";
    public static final String VIVO_KEY = "vivo";
    public static final String SAMSUNG_KEY = "samsung";
    public static final String LETV_KEY = "letv";

    /**
     * Keys are lower-case manufacturer names matched against Build.MANUFACTURER. Each class needs
     * a public no-argument constructor because openPermissionMenu creates it with newInstance.
     */
    private static HashMap<String, Class<? extends PermissionMenu>> menuClasses = new HashMap<>();

    static {
        menuClasses.put(DEFAULT_KEY, Default.class);

        menuClasses.put(OPPO_KEY, OPPO.class);
        menuClasses.put(VIVO_KEY, VIVO.class);
        menuClasses.put(SONY_KEY, SONY.class);
        menuClasses.put(XIAOMI_KEY, XIAOMI.class);
        menuClasses.put(HUAWEI_KEY, HUAWEI.class);
        menuClasses.put(MEIZU_KEY, MEIZU.class);
        menuClasses.put(LG_KEY, LG.class);
        menuClasses.put(LETV_KEY, LETV.class);
        menuClasses.put(SAMSUNG_KEY, SAMSUNG.class);
    }

    public static PermissionManager2 getInstance() {
        if (instance == null) {
            instance = new PermissionManager2();
        }
        return instance;
    }

    /**
     * Returns a fixed six-entry list of title, explanation and icon in display order.
     * Arrays.asList makes it fixed-size, so add or remove throws UnsupportedOperationException.
     */
    public List<PermissionInfo> getPrivacyPermissions() {
        PermissionInfo location = new PermissionInfo("定位信息", "如您使用附近功能、直播定位功能或想进入直播间显示所在省时，我们将使用该权限", R.drawable.permission_location);
        PermissionInfo file = new PermissionInfo("文件存储", "如您需要更换头像或上传视频时需要调用设备上的照片、媒体内容和文件权限", R.drawable.permission_file);
        PermissionInfo device = new PermissionInfo("获取设备信息", "用于判别用户身份，预防恶意程序及安全运营所需", R.drawable.permission_drvice);
        PermissionInfo camera = new PermissionInfo("使用手机摄像头", "如您需要开直播、上传照片或视频，修改头像时，我们将使用该权限", R.drawable.permission_camera);
        PermissionInfo voice = new PermissionInfo("录音功能", "如您在APP中使用直播功能或录制小视频时，我们将使用该权限", R.drawable.permission_voice);
        PermissionInfo call = new PermissionInfo("拨打电话", "如您在APP中使用电话通讯功能与客服联系，我们将使用该权限", R.drawable.permission_call);
        return Arrays.asList(location, file, device, camera, voice, call);
    }


    /**
     * Each entry pairs a title and a description built from the app name with a policy link and a
     * Manifest permission. The returned fixed-size list holds camera, audio recording and storage,
     * in that order.
     */
    public List<PermissionInfo> getRuntimePermissions() {

        String appname = AppGlobals.appContext.getString(tech.renlefen.mgp.R.string.app_name);

        PermissionInfo location = new PermissionInfo("位置信息", "允许" + appname + "访问位置信息", "https://www.live.example/mobileapp/mobile_privacy?type=2", Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionInfo camera = new PermissionInfo("相机权限", "允许" + appname + "使用相机功能", "https://www.live.example/mobileapp/mobile_privacy?type=3", Manifest.permission.CAMERA);
        PermissionInfo voice = new PermissionInfo("录音权限", "允许" + appname + "使用录音功能", "https://www.live.example/mobileapp/mobile_privacy?type=5", Manifest.permission.RECORD_AUDIO);
        PermissionInfo file = new PermissionInfo("文件存储和访问权限", "允许" + appname + "使用文件存储和访问功能", "https://www.live.example/mobileapp/mobile_privacy?type=4", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Arrays.asList(camera, voice,  file);
    }


    public void openPermissionMenu(Context context) {
        // The manufacturer string is lower-cased before lookup, so the map keys must stay
        // lower-case. A maker with no key falls back to Default.
        Class<? extends PermissionMenu> menuClass = menuClasses.get(Build.MANUFACTURER.toLowerCase());
        if (menuClass == null) menuClass = menuClasses.get(DEFAULT_KEY);
        try {
            Intent intent = menuClass.newInstance().getMenuIntent(context);
            // A null Intent means nothing is launched.
            if (null == intent) {
                return;
            }
            // setFlags replaces any flags the menu set. NEW_TASK lets the Intent start from a
            // non-Activity context such as the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean checkPermission(Context context, String permission) {

        // Before API 23 permissions are granted at install, so the check always passes.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            // Apps targeting 23 or later read the runtime grant. Older targets go through
            // PermissionChecker, which also reflects app-op denials that a plain grant check
            // misses for legacy apps.
            if (context.getApplicationInfo().targetSdkVersion >= 23) {
                //check at 23 api
                return ContextCompat.checkSelfPermission(context, permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                return PermissionChecker.checkSelfPermission(context, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        }
    }


}
