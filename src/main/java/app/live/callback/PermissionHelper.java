/*
 * Wraps Android runtime permission requests for camera, microphone, calendar and storage behind a
 * lazily built singleton on top of the PermissionX library. Most request methods first check the
 * current grant state and call AllGrantedListener at once when nothing is missing. Otherwise they
 * show an explanatory CommonPermissionTipDialog and start a PermissionX request. The tip is
 * dismissed when the settings prompt opens or when the result arrives, analytics events are posted
 * by permission and outcome, and the listener runs only on a full grant. The storage paths skip
 * storage entirely when the system photo picker is usable, and one storage variant keeps its tip
 * dialog in a shared field that is tied to the creating activity's lifecycle.
 */
package app.live.callback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CommonPermissionTipDialog;
import com.ixvavel.sixninexiu.view.dialog.PermissionRemindDialog;
import com.welretia.picture.ui.SystemPhotoPickerActivity;

import java.util.List;

import app.data.Analytics;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

/**
 * Apart from tipDialog it keeps no per-request state, and only
 * requestStoragePermissionWithSharedDialog reads or writes that field. Every other request builds
 * its own local dialog, so concurrent calls to those methods do not interfere through this object.
 */
public class PermissionHelper {

    /**
     * Created on first use by getInstance and held in a static field, so every caller in the
     * process shares the same instance and its tipDialog.
     */
    private static PermissionHelper instance;
    /**
     * Shared by calls to requestStoragePermissionWithSharedDialog. It stays null until that method
     * needs a tip and is set back to null when a request finishes, when it forwards to settings,
     * or when the creating activity is destroyed.
     */
    private CommonPermissionTipDialog tipDialog;
    /**
     * Request code that openAppSettings passes to startActivityForResult, so the activity's
     * onActivityResult can tell the return from the settings page apart from other results.
     */
    public static int settingsRequestCode = 1102;



    /**
     * Double-checked creation. The unlocked null test skips synchronisation once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Success-only callback for the request methods. It runs when every requested permission ends
     * up granted, either already or after the prompt, and no method here calls it on denial or
     * partial grant.
     */
    public interface AllGrantedListener {
        /**
         * 所有的权限都允许了
         */
        void allGranted();
    }
    /**
     * Full-outcome callback used only by requestPermissionsWithRemind. It receives the all-granted
     * flag together with the granted and denied lists, so callers can react to partial results.
     */
    public interface PermissionResultListener {
        void onResult2(boolean allGranted, List<String> granted, List<String> denied);
    }

    /**
     * Builds an application-details settings intent whose package URI selects this app, where the
     * user can toggle permissions by hand. The result comes back under settingsRequestCode.
     */
    private void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, settingsRequestCode);
    }

    /**
     * Delegates to the photo picker's own check. When it returns true, the storage request methods
     * treat storage permission as unneeded.
     */
    private boolean canUseSystemPicker(Context context) {
        return SystemPhotoPickerActivity.shouldUseSystemPicker(context);
    }

    /**
     * Posts one analytics event per listed permission, choosing the id from the permission and
     * from isAgree; permissions other than the four below post nothing. The ids match those the
     * dedicated request methods send for the same outcome. For example, a denied RECORD_AUDIO
     * posts the same id here as in the denial branch of requestRecordAudioPermission.
     */
    private void reportPermissionStatus(List<String> permissions, boolean isAgree) {
        String camera = Manifest.permission.CAMERA;
        String record = Manifest.permission.RECORD_AUDIO;
        String phone = Manifest.permission.READ_PHONE_STATE;
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Each entry matches at most one branch, and continue skips the remaining comparisons. A
        // list that repeats a permission posts its event once per occurrence.
        for (String p : permissions) {
            if (p.equals(camera)) {
                if (isAgree) {
                    Analytics.onEventGlobal("999121");
                } else {
                    Analytics.onEventGlobal("999127");
                }
                continue;
            }
            if (p.equals(record)) {
                if (isAgree) {
                    Analytics.onEventGlobal("999122");
                } else {
                    Analytics.onEventGlobal("999128");
                }
                continue;
            }
            if (p.equals(phone)) {
                if (isAgree) {
                    Analytics.onEventGlobal("999124");
                } else {
                    Analytics.onEventGlobal("999130");
                }
                continue;
            }
            if (p.equals(storage)) {
                if (isAgree) {
                    Analytics.onEventGlobal("999125");
                } else {
                    Analytics.onEventGlobal("999131");
                }
                continue;
            }
        }
    }

    /**
     * Returns false for a null context instead of handing it to PermissionX. Otherwise it reports
     * the current grant state without showing any prompt.
     */
    public boolean hasCameraPermission(Context mContext) {
        if (mContext == null) {
            return false;
        }
        return com.permissionx.guolindev.PermissionX.isGranted(mContext, Manifest.permission.CAMERA);
    }

    /**
     * Same null-context guard as the camera check, applied to RECORD_AUDIO.
     */
    public boolean hasRecordAudioPermission(Context mContext) {
        if (mContext == null) {
            return false;
        }
        return com.permissionx.guolindev.PermissionX.isGranted(mContext, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE. The storage request methods below also require
     * READ_EXTERNAL_STORAGE, so true here does not mean they will skip their prompt.
     */
    public boolean hasWriteStoragePermission(Context mContext) {
        if (mContext == null) {
            return false;
        }
        return com.permissionx.guolindev.PermissionX.isGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Null context yields false; otherwise it gives the live READ_PHONE_STATE grant state.
     */
    public boolean hasReadPhoneStatePermission(Context mContext) {
        if (mContext == null) {
            return false;
        }
        return com.permissionx.guolindev.PermissionX.isGranted(mContext, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Runs the same check as hasReadPhoneStatePermission, so both return identical results for any
     * context.
     */
    public boolean isPhoneStatePermissionGranted(Context mContext) {
        if (mContext == null) {
            return false;
        }
        return com.permissionx.guolindev.PermissionX.isGranted(mContext, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * When the permission is already granted, the listener runs synchronously and no dialog
     * appears. Otherwise the listener may run later from the PermissionX result, and only on a
     * grant.
     */
    public void requestRecordAudioPermission(FragmentActivity activity, AllGrantedListener callBack) {
        if (activity == null) {
            return;
        }
        if (com.permissionx.guolindev.PermissionX.isGranted(activity, Manifest.permission.RECORD_AUDIO)) {
            if (null != callBack) {
                callBack.allGranted();
            }
            return;
        }
        // The tip is a local, so each call owns its own dialog. It is dismissed in the settings
        // callback or in the result callback, whichever runs.
        CommonPermissionTipDialog permissionTipDialog = new CommonPermissionTipDialog(activity, "\u9ea6\u514b\u98ce\u6743\u9650\u4f7f\u7528\u8bf4\u660e", "\u5f00\u64ad\u4e0a\u9ea6\u65f6\uff0c\u5f55\u5236\u89c6\u9891\u6216\u97f3\u9891\u4f7f\u7528");
        permissionTipDialog.show();
        com.permissionx.guolindev.PermissionX.init(activity).permissions(Manifest.permission.RECORD_AUDIO)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope,
                            @NonNull List<String> deniedList, boolean beforeRequest) {

                    }
                })

                //当用户勾选同意不在询问的时执行,装向设置提示
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope,
                            @NonNull List<String> deniedList) {
                        // The tip is dismissed before the settings prompt so the two dialogs do
                        // not stack. Any exception while showing the prompt is swallowed, and the
                        // flow then ends without calling the listener.
                        try {
                            if (permissionTipDialog != null) {
                                permissionTipDialog.dismiss();
                            }
                            // The two trailing strings are the positive and negative button
                            // labels. The message comes from a string resource, so it follows the
                            // app's locale.
                            scope.showForwardToSettingsDialog(deniedList,
                                    activity.getString(R.string.tips_guid_mic_permisson), "\u8bbe\u7f6e", "\u53d6\u6d88");
                        } catch (Exception e) {
                        }
                    }
                })

                //回调的结果如果全部允许为true，被拒绝的列表和同意的列表
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList,
                            @NonNull List<String> deniedList) {
                        if (permissionTipDialog != null) {
                            permissionTipDialog.dismiss();
                        }
                        // Uses the same two ids that reportPermissionStatus uses for RECORD_AUDIO
                        // granted and denied. On denial only the event is posted and the listener
                        // gets no signal.
                        if (allGranted) {
                            Analytics.onEventGlobal("999122");
                            if (null != callBack) {
                                callBack.allGranted();
                            }
                        } else {
                            Analytics.onEventGlobal("999128");

                        }
                    }
                });
    }

    /**
     * Both calendar permissions must already be granted for the fast path. If only one is granted,
     * the tip still shows and PermissionX is asked for the pair.
     */
    public void requestCalendarPermission(FragmentActivity a, AllGrantedListener callBack) {
        if (a == null) {
            return;
        }
        if (com.permissionx.guolindev.PermissionX.isGranted(a, Manifest.permission.WRITE_CALENDAR)
                && com.permissionx.guolindev.PermissionX.isGranted(a, Manifest.permission.READ_CALENDAR)) {
            if (null != callBack) {
                callBack.allGranted();
            }
            return;
        }
        CommonPermissionTipDialog permissionTipDialog = new CommonPermissionTipDialog(a, "\u65e5\u5386\u6743\u9650\u4f7f\u7528\u8bf4\u660e", "\u7528\u4e8e\u6dfb\u52a0\u4efb\u52a1\u65f6\uff0c\u901a\u8fc7\u58f0\u97f3\u3001\u56fe\u6807\u8fdb\u884c\u63d0\u9192");
        permissionTipDialog.show();
        com.permissionx.guolindev.PermissionX.init(a).permissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope,
                            @NonNull List<String> deniedList, boolean beforeRequest) {

                    }
                })

                //当用户勾选同意不在询问的时执行,装向设置提示
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope,
                            @NonNull List<String> deniedList) {
                        try {
                            // Unlike the other methods, this one shows the settings prompt before
                            // dismissing the tip. No analytics event is posted anywhere in the
                            // calendar flow.
                            scope.showForwardToSettingsDialog(deniedList,
                                    a.getString(R.string.tips_miss_permisson_calendar), "\u8bbe\u7f6e", "\u53d6\u6d88");
                            if (permissionTipDialog != null) {
                                permissionTipDialog.dismiss();
                            }
                        } catch (Exception e) {
                        }
                    }
                })

                //回调的结果如果全部允许为true，被拒绝的列表和同意的列表
                .request((allGranted, grantedList, deniedList) -> {
                    // The tip is closed on every outcome. The listener needs both permissions, so
                    // if WRITE_CALENDAR is granted and READ_CALENDAR is denied, allGranted is
                    // false and nothing is called.
                    if (permissionTipDialog != null) {
                        permissionTipDialog.dismiss();
                    }
                    if (allGranted && callBack != null) {
                        callBack.allGranted();
                    }
                });
    }


    /**
     * Same shape as the microphone request, but for CAMERA: immediate success when granted,
     * otherwise a per-call tip dialog and a PermissionX request.
     */
    public void requestCameraPermission(FragmentActivity activity, AllGrantedListener callBack) {
        if (activity == null) {
            return;
        }
        if (com.permissionx.guolindev.PermissionX.isGranted(activity, Manifest.permission.CAMERA)) {
            if (null != callBack) {
                callBack.allGranted();
            }
            return;
        }
        CommonPermissionTipDialog permissionTipDialog = new CommonPermissionTipDialog(activity, "\u76f8\u673a\u6743\u9650\u4f7f\u7528\u8bf4\u660e", "\u7528\u4e8e\u5f55\u5236\u89c6\u9891\u6216\u97f3\u9891\u3001\u53d1\u5e03\u89c6\u9891\u52a8\u6001\u3001\u53d1\u9001\u56fe\u7247\u4f1a\u8bdd\u6d88\u606f");
        permissionTipDialog.show();

        com.permissionx.guolindev.PermissionX.init(activity).permissions(Manifest.permission.CAMERA)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope,
                            @NonNull List<String> deniedList, boolean beforeRequest) {

                    }
                })

                //当用户勾选同意不在询问的时执行,装向设置提示
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope,
                            @NonNull List<String> deniedList) {
                        try {
                            if (permissionTipDialog != null) {
                                permissionTipDialog.dismiss();
                            }
                            // Dismissing the tip above, before this prompt, keeps only the
                            // settings dialog visible while the user decides.
                            scope.showForwardToSettingsDialog(deniedList,
                                    activity.getString(R.string.tips_miss_permisson_camera), "\u8bbe\u7f6e", "\u53d6\u6d88");
                        } catch (Exception e) {
                        }
                    }
                })

                //回调的结果如果全部允许为true，被拒绝的列表和同意的列表
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList,
                            @NonNull List<String> deniedList) {
                        if (permissionTipDialog != null) {
                            permissionTipDialog.dismiss();
                        }
                        // These ids match the CAMERA entries in reportPermissionStatus, so camera
                        // outcomes are counted the same way whichever method requested them.
                        if (allGranted) {
                            Analytics.onEventGlobal("999121");
                            if (null != callBack) {
                                callBack.allGranted();
                            }
                        } else {
                            Analytics.onEventGlobal("999127");
                        }
                    }
                });
    }

    /**
     * Checks the four permissions one by one. If any single one is missing, all four are requested
     * together; only when all are granted does the else branch call the listener directly.
     */
    public void requestCameraMicAndStoragePermission(FragmentActivity activity, AllGrantedListener callBack) {
        if (activity == null) {
            return;
        }
        boolean hasCameraPermission = com.permissionx.guolindev.PermissionX.isGranted(activity, Manifest.permission.CAMERA);
        boolean recordAudioPermission = com.permissionx.guolindev.PermissionX.isGranted(activity,
                Manifest.permission.RECORD_AUDIO);
        boolean hasWriteReadPermission = com.permissionx.guolindev.PermissionX.isGranted(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean hasWritePermission = com.permissionx.guolindev.PermissionX.isGranted(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!hasCameraPermission || !recordAudioPermission || !hasWriteReadPermission
                || !hasWritePermission) {
            CommonPermissionTipDialog permissionTipDialog = new CommonPermissionTipDialog(activity, "\u76f8\u518c\u6743\u9650\u3001\u9ea6\u514b\u98ce\u6743\u9650\u53ca\u6587\u4ef6\u6743\u9650\u4f7f\u7528\u8bf4\u660e", "\u7528\u4e8e\u5f55\u5236\u89c6\u9891\u6216\u97f3\u9891\u3001\u53d1\u5e03\u56fe\u7247\u52a8\u6001\u3001\u53d1\u5e03\u77ed\u89c6\u9891");
            permissionTipDialog.show();

            // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE are requested even though the tip
            // and analytics below do not treat storage separately.
            com.permissionx.guolindev.PermissionX.init(activity)
                    .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                        @Override
                        public void onExplainReason(@NonNull ExplainScope scope,
                                @NonNull List<String> deniedList, boolean beforeRequest) {

                        }
                    })

                    //当用户勾选同意不在询问的时执行,装向设置提示
                    .onForwardToSettings(new ForwardToSettingsCallback() {
                        @Override
                        public void onForwardToSettings(@NonNull ForwardScope scope,
                                @NonNull List<String> deniedList) {
                            try {
                                if (permissionTipDialog != null) {
                                    permissionTipDialog.dismiss();
                                }
                                // The settings message is a combined camera-and-microphone
                                // resource, used whichever subset of the four permissions was
                                // denied.
                                scope.showForwardToSettingsDialog(deniedList,
                                        activity.getString(R.string.tips_guid_camera_mic_permisson), "\u8bbe\u7f6e", "\u53d6\u6d88");
                            } catch (Exception e) {
                            }
                        }
                    })

                    //回调的结果如果全部允许为true，被拒绝的列表和同意的列表
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList,
                                @NonNull List<String> deniedList) {
                            // The listener runs before the tip is dismissed here, the reverse of
                            // the single-permission methods. Work the listener starts on the UI
                            // thread therefore begins while the tip is still showing.
                            if (allGranted && callBack != null) {
                                callBack.allGranted();
                            }
                            if (permissionTipDialog != null) {
                                permissionTipDialog.dismiss();
                            }
                            // Camera and microphone are judged separately from grantedList, so a
                            // partial grant mixes ids. For example, camera granted and microphone
                            // denied posts 999121 and 999128. Storage outcomes post nothing in
                            // this flow.
                            if(grantedList!=null) {
                                if (grantedList.contains(Manifest.permission.CAMERA)) {
                                    Analytics.onEventGlobal("999121");
                                } else {
                                    Analytics.onEventGlobal("999127");
                                }
                                if (grantedList.contains(Manifest.permission.RECORD_AUDIO)) {
                                    Analytics.onEventGlobal("999122");
                                } else {
                                    Analytics.onEventGlobal("999128");
                                }
                            }
                        }
                    });
        }else{
            // All four permissions are already granted, so the listener runs synchronously with no
            // dialog and no analytics.
            if(callBack != null){
                callBack.allGranted();
            }
        }
    }

    /**
     * When the system picker can supply images, storage is not needed and the call becomes a plain
     * camera request. That request brings its own tip dialog and camera analytics.
     */
    public void requestCameraAndStoragePermission(FragmentActivity activity, AllGrantedListener callBack) {
        if (activity == null) {
            return;
        }
        if (canUseSystemPicker(activity)) {
            requestCameraPermission(activity, callBack);
            return;
        }
        boolean hasCameraPermission = com.permissionx.guolindev.PermissionX.isGranted(activity, Manifest.permission.CAMERA);
        boolean hasReadStoragePermission = com.permissionx.guolindev.PermissionX.isGranted(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean hasWritePermission = com.permissionx.guolindev.PermissionX.isGranted(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The prompt shows if camera, read storage or write storage is missing. All three are then
        // requested even if only one was absent.
        if (!hasCameraPermission || !hasReadStoragePermission || !hasWritePermission) {
            CommonPermissionTipDialog permissionTipDialog = new CommonPermissionTipDialog(activity, "\u76f8\u673a\u6743\u9650\u53ca\u6587\u4ef6\u6743\u9650\u4f7f\u7528\u8bf4\u660e", "\u7528\u4e8e\u66f4\u6362\u5934\u50cf\u3001\u66f4\u6362\u76f4\u64ad\u5c01\u9762\u3001\u53d1\u5e03\u56fe\u7247\u52a8\u6001");
            permissionTipDialog.show();

            com.permissionx.guolindev.PermissionX.init(activity)
                    .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                        @Override
                        public void onExplainReason(@NonNull ExplainScope scope,
                                @NonNull List<String> deniedList, boolean beforeRequest) {

                        }
                    })

                    //当用户勾选同意不在询问的时执行,装向设置提示
                    .onForwardToSettings(new ForwardToSettingsCallback() {
                        @Override
                        public void onForwardToSettings(@NonNull ForwardScope scope,
                                @NonNull List<String> deniedList) {
                            try {
                                if (permissionTipDialog != null) {
                                    permissionTipDialog.dismiss();
                                }
                                scope.showForwardToSettingsDialog(deniedList,
                                        activity.getString(R.string.tips_guid_camera_sd_permisson), "\u8bbe\u7f6e", "\u53d6\u6d88");
                            } catch (Exception e) {
                            }
                        }
                    })

                    //回调的结果如果全部允许为true，被拒绝的列表和同意的列表
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList,
                                @NonNull List<String> deniedList) {
                            // As in the camera-mic-storage method, the listener is called before
                            // the tip is dismissed.
                            if (allGranted && callBack != null) {
                                callBack.allGranted();
                            }
                            if (permissionTipDialog != null) {
                                permissionTipDialog.dismiss();
                            }
                            // Read storage posts no event of its own. For example, camera granted
                            // and write storage denied posts 999121 and 999131, regardless of the
                            // read-storage outcome.
                            if(grantedList!=null){
                                if (grantedList.contains(Manifest.permission.CAMERA)) {
                                    Analytics.onEventGlobal("999121");
                                } else {
                                    Analytics.onEventGlobal("999127");
                                }
                                if (grantedList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    Analytics.onEventGlobal("999125");
                                } else {
                                    Analytics.onEventGlobal("999131");
                                }
                            }
                        }
                    });
        }else{
            if(callBack != null){
                callBack.allGranted();
            }
        }
    }


    /**
     * With the system picker available, the listener fires immediately and no prompt appears.
     * Otherwise the fragment-scoped flow runs, which creates a fresh tip dialog on each call.
     */
    public void requestStoragePermissionForFragment(Fragment fragment, AllGrantedListener callBack) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        if (canUseSystemPicker(fragment.getActivity())) {
            if (null != callBack) {
                callBack.allGranted();
            }
            return;
        }
        requestStoragePermissionWithDialog(fragment, callBack);
    }

    /**
     * Activity counterpart of the fragment method. It differs in routing to the shared-dialog
     * flow, so repeated calls from one activity reuse one tip.
     */
    public void requestStoragePermissionForActivity(FragmentActivity activity, AllGrantedListener callBack) {
        if (activity == null) {
            return;
        }
        if (canUseSystemPicker(activity)) {
            if (null != callBack) {
                callBack.allGranted();
            }
            return;
        }
        requestStoragePermissionWithSharedDialog(activity, callBack);
    }

    /**
     * Generic request for any array of permissions, with no tip dialog and no already-granted fast
     * path, so PermissionX is started on every call. The listener receives the full outcome rather
     * than success only.
     */
    public void requestPermissionsWithRemind(FragmentActivity a, String[] permissions, String remind, PermissionResultListener callBack) {
        if (a == null) {
            return;
        }
        com.permissionx.guolindev.PermissionX.init(a).permissions(permissions)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope,
                            @NonNull List<String> deniedList, boolean beforeRequest) {

                    }
                })

                //当用户勾选同意不在询问的时执行,装向设置提示
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope,
                            @NonNull List<String> deniedList) {
                        try {
                            // The settings title is built from a fixed prefix, one label per
                            // recognised denied permission, and a fixed suffix. Unrecognised
                            // permissions add no label, so the title can name fewer permissions
                            // than deniedList holds.
                            StringBuilder builder = new StringBuilder("\u9700\u8981\u63d0\u4f9b");
                            for (String p : deniedList) {
                                if (p.equals(Manifest.permission.CAMERA)) {
                                    builder.append("\u76f8\u673a ");
                                    continue;
                                }
                                if (p.equals(Manifest.permission.RECORD_AUDIO)) {
                                    builder.append("\u5f55\u97f3 ");
                                    continue;
                                }
                                if (p.equals(Manifest.permission.READ_PHONE_STATE)) {
                                    builder.append("\u7535\u8bdd ");
                                    continue;
                                }
                                if (p.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    builder.append("\u5b58\u50a8 ");
                                    continue;
                                }
                            }
                            builder.append("\u6743\u9650\uff0c\u624d\u80fd\u7ee7\u7eed\uff0c\u662f\u5426\u8df3\u8f6c\u8bbe\u7f6e\u6253\u5f00\uff1f");
                            // Uses PermissionX's custom-dialog overload with
                            // PermissionRemindDialog instead of the plain message-and-buttons form
                            // used elsewhere. The button text and built title are set on that
                            // dialog before it is handed over.
                            scope.showForwardToSettingsDialog(PermissionRemindDialog.create(a, deniedList)
                                    .setText("\u53d6\u6d88", "\u8bbe\u7f6e")
                                    .setTitleText(builder.toString())
                                    );
                        } catch (Exception e) {

                        }
                    }
                })

                //回调的结果如果全部允许为true，被拒绝的列表和同意的列表
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList,
                            @NonNull List<String> deniedList) {
                        // Both lists are reported before the listener runs, so each recognised
                        // permission posts its grant id or its denial id first.
                        reportPermissionStatus(grantedList, true);
                        reportPermissionStatus(deniedList, false);
                        callBack.onResult2(allGranted, grantedList, deniedList);
                    }
                });
    }

    /**
     * PermissionX is initialised with the fragment rather than its activity, and the settings
     * message is loaded through the fragment's getString.
     */
    public void requestStoragePermissionWithDialog(Fragment fragment, AllGrantedListener callBack) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        // Read and write storage must both be granted to skip the prompt. Write alone, as
        // hasWriteStoragePermission checks, is not enough.
        if (fragment.getActivity() != null &&
                com.permissionx.guolindev.PermissionX.isGranted(fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) &&
                com.permissionx.guolindev.PermissionX.isGranted(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (null != callBack) {
                callBack.allGranted();
            }
            return;
        }
        // This dialog is created fresh per call and is never stored in tipDialog. Two overlapping
        // calls therefore show two tips, each dismissed by its own request.
        CommonPermissionTipDialog permissionTipDialog = new CommonPermissionTipDialog(fragment.getActivity(), "\u6587\u4ef6\u6743\u9650\u4f7f\u7528\u8bf4\u660e", "\u7528\u4e8e\u66f4\u6362\u5934\u50cf\u3001\u66f4\u6362\u76f4\u64ad\u5c01\u9762\u3001\u53d1\u5e03\u56fe\u7247\u52a8\u6001\u3001\u53d1\u9001\u56fe\u7247\u4f1a\u8bdd\u6d88\u606f");
        permissionTipDialog.show();

        com.permissionx.guolindev.PermissionX.init(fragment)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope,
                            @NonNull List<String> deniedList, boolean beforeRequest) {

                    }
                })

                //当用户勾选同意不在询问的时执行,装向设置提示
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope,
                            @NonNull List<String> deniedList) {
                        try {
                            if (permissionTipDialog != null) {
                                permissionTipDialog.dismiss();
                            }
                            scope.showForwardToSettingsDialog(deniedList,
                                    fragment.getString(R.string.tips_guid_sd_permisson), "\u8bbe\u7f6e", "\u53d6\u6d88");
                        } catch (Exception e) {
                        }
                    }
                })

                //回调的结果如果全部允许为true，被拒绝的列表和同意的列表
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList,
                            @NonNull List<String> deniedList) {
                        if (permissionTipDialog != null) {
                            permissionTipDialog.dismiss();
                        }
                        // The same write-storage ids are used by the shared-dialog variant and by
                        // reportPermissionStatus.
                        if (allGranted) {
                            Analytics.onEventGlobal("999125");
                            if (null != callBack) {
                                callBack.allGranted();
                            }
                        } else {
                            Analytics.onEventGlobal("999131");
                        }
                    }
                });
    }

    /**
     * Activity-scoped storage request that shares one tip across overlapping calls. A second call
     * made while the first is pending finds tipDialog set and already showing, so it neither
     * builds nor re-shows a dialog, but it still starts its own PermissionX request.
     */
    public void requestStoragePermissionWithSharedDialog(FragmentActivity activity, AllGrantedListener callBack) {
        if (activity == null) {
            return;
        }
        if (com.permissionx.guolindev.PermissionX.isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                com.permissionx.guolindev.PermissionX.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (null != callBack) {
                callBack.allGranted();
            }
            return;
        }
        // the tip dialog is kept in a field so repeated requests reuse one dialog
        if (tipDialog == null) {
            tipDialog = new CommonPermissionTipDialog(activity, "\u6587\u4ef6\u6743\u9650\u4f7f\u7528\u8bf4\u660e", "\u7528\u4e8e\u66f4\u6362\u5934\u50cf\u3001\u66f4\u6362\u76f4\u64ad\u5c01\u9762\u3001\u53d1\u5e03\u56fe\u7247\u52a8\u6001\u3001\u53d1\u9001\u56fe\u7247\u4f1a\u8bdd\u6d88\u606f");
            // The field is cleared when the creating activity is destroyed, so a later request
            // never reuses a dialog whose window is gone.
            final CommonPermissionTipDialog created = tipDialog;
            // The observer captures the dialog it created. That way it can compare identities on
            // destroy instead of clearing whatever the field holds at that time.
            activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // The observer removes itself on destroy, so each created dialog adds at
                        // most one observer and that observer goes away with its activity.
                        source.getLifecycle().removeObserver(this);
                        // The field is cleared only if it still holds this activity's dialog. If a
                        // request already nulled it and a newer activity has created its own,
                        // destroying the old activity leaves the newer dialog in place.
                        if (tipDialog == created) {
                            tipDialog = null;
                        }
                    }
                }
            });
        }
        // The isShowing guard stops a second overlapping call from showing the same dialog again
        // while the first tip is still on screen.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }

        com.permissionx.guolindev.PermissionX.init(activity)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope,
                            @NonNull List<String> deniedList, boolean beforeRequest) {

                    }
                })

                //当用户勾选同意不在询问的时执行,装向设置提示
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope,
                            @NonNull List<String> deniedList) {
                        try {
                            // The field is nulled as well as dismissed, so the next call builds a
                            // fresh dialog. With overlapping calls A and B, whichever callback
                            // runs first dismisses and clears the shared tip, and the other then
                            // finds null and skips it.
                            if (tipDialog != null) {
                                tipDialog.dismiss();
                                tipDialog = null;
                            }
                            scope.showForwardToSettingsDialog(deniedList,
                                    activity.getString(R.string.tips_guid_sd_permisson), "\u8bbe\u7f6e", "\u53d6\u6d88");
                        } catch (Exception e) {
                        }
                    }
                })

                //回调的结果如果全部允许为true，被拒绝的列表和同意的列表
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList,
                            @NonNull List<String> deniedList) {
                        // The same clearing applies on the result path, so after any finished
                        // request the field is null until the next call that actually needs the
                        // prompt.
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                            tipDialog = null;
                        }
                        // Success posts the write-storage grant id and calls the listener. Denial
                        // posts only the denial id, matching the fragment-scoped variant.
                        if (allGranted) {
                            Analytics.onEventGlobal("999125");
                            if (null != callBack) {
                                callBack.allGranted();
                            }
                        } else {
                            Analytics.onEventGlobal("999131");
                        }
                    }
                });
    }

}
