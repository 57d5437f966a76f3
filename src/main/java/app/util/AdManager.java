/*
 * Chooses and serves splash-screen ads. The constructor restores the ad list from JSON kept in
 * AppPreferences. fetchAds replaces that list from the server and saves the raw JSON again when it
 * differs. nextAd picks one ad by its show type and by the set of ids already shown. loadAdBitmap
 * looks up the picked ad's picture or video file through SplashAdDownloadManager and, on a hit,
 * records the ad id as shown, which changes later picks; the in-memory list is shared between the
 * network callback and these pickers.
 */
package app.util;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.bean.AdvertiseMentResult;
import com.ixvavel.sixninexiu.common.download.SplashAdDownloadManager;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;

import kotlin.Pair;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.fragment.ResultCallback;
import app.json.JsonUtils;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;

public class AdManager {

    private static final String TAG = "mb";
    /**
     * Resolved once per instance. The constructor creates it through ensureCacheDir, and
     * clearOldCache prunes it.
     */
    public String cacheDir = ZalvoTiaFilePathManager.Companion.getLazyInstance().resolvePath("splashcover");
    /**
     * Stays null until a cached or fetched list is parsed. While it is null the list filters
     * return null, so nextAd returns null.
     */
    private ArrayList<AdvertiseMent> ads = null;
    /**
     * The constructor overwrites this from AppPreferences. setRatio writes a new value back only
     * when it differs from the current one.
     */
    private int ratio = 80;
    private Random random;
    /**
     * Type codes compared with getAd_type to keep out types 4 and 5. AD_TYPE_2 is also compared
     * with getResource_type to choose the video url over the picture url.
     */
    public static final String AD_TYPE_1 = "1", AD_TYPE_2 = "2", AD_TYPE_3 = "3", AD_TYPE_4 = "4", AD_TYPE_5 = "5";

    public AdManager() {
        long t1 = System.currentTimeMillis();
        ratio = AppPreferences.getInstance().getGdtAdRatio();
        random = new Random();
        ensureCacheDir();

        // Restores the list saved by saveAdsRaw, so nextAd can pick before fetchAds answers. An
        // empty or unparseable JSON leaves ads null.
        String rawJsonResponse = getCachedJson();
        if (!TextUtils.isEmpty(rawJsonResponse)) {
            AdvertiseMentResult response = JsonUtils.parseJson(rawJsonResponse, AdvertiseMentResult.class);
            if (response != null) {
                ads = response.getData();
            }
        }

        Logger.logPrint(TAG, "admanager init  = " + (System.currentTimeMillis() - t1));
    }

    private String parseFileName(String url) {
        // Takes the text after the last slash and drops the extension only when the last dot comes
        // after that slash. For example, "a/b/c.jpg" gives "c", and "a.b/c" gives "c" because its
        // dot lies before the slash, so the end is the string length. An empty or null url gives
        // an empty string.
        return TextUtils.isEmpty(url) ? "" :
                //下载文件名字
                url
                        .substring(url.lastIndexOf("/") + 1, url.lastIndexOf(".") > url.lastIndexOf("/") ? url.lastIndexOf(".") : url.length());
    }

    /**
     * 获取缓存json
     */
    public static String getCachedJson() {
        return AppPreferences.getInstance().getSplashAdJson();
    }

    /** The ad list of a cached or received JSON; a JSON that does not parse gives a result without data. */
    public static AdvertiseMentResult parse(String json) {
        AdvertiseMentResult response = JsonUtils.parseJson(json, AdvertiseMentResult.class);
        return response != null ? response : new AdvertiseMentResult();
    }

    /**
     * 获取类型为4、5的广告
     */
    private List<AdvertiseMent> getAdsOfTypes45() {
        if (ads == null) {
            return null;
        }
        List<AdvertiseMent> types = new ArrayList<>();
        for (AdvertiseMent advertise : ads) {
            if (TextUtils.equals(AD_TYPE_4, advertise.getAd_type())
                    || TextUtils.equals(AD_TYPE_5, advertise.getAd_type())) {
                types.add(advertise);
            }
        }
        return types;
    }

    /**
     * 获取类型不为4、5的广告
     */
    private List<AdvertiseMent> getAdsExcludingTypes45() {
        if (ads == null) {
            return null;
        }
        List<AdvertiseMent> types = new ArrayList<>();
        for (AdvertiseMent advertise : ads) {
            // Ads with a null type are kept, because TextUtils.equals treats null as unequal to a
            // non-null string.
            if (!TextUtils.equals(AD_TYPE_4, advertise.getAd_type()) && !TextUtils.equals(AD_TYPE_5, advertise.getAd_type())) {
                types.add(advertise);
            }
        }
        return types;
    }

    public static List<AdvertiseMent> loadCachedAds() {
        try {
            String shuffledAdsJson = AppPreferences.getInstance().getShuffledAdsJson();
            // Reads the list stored by saveAdList. An exception while reading or parsing gives
            // null instead of propagating.
            return GsonUtils.fromJsonList(shuffledAdsJson, AdvertiseMent.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 清理旧缓存
     */
    private void clearOldCache() {
        try {
            File localFile = new File(cacheDir);
            if (localFile.exists()) {
                File[] childFiles = localFile.listFiles();
                // listFiles gives null when the path is not a readable directory, and then nothing
                // is deleted.
                if (childFiles == null) {
                    return;
                }
                for (int i = 0; i < childFiles.length; i++) {
                    File childFile = childFiles[i];
                    Logger.logPrint(TAG, "childFile = " + childFile.getPath());
                    long delta = System.currentTimeMillis() - childFile.lastModified();
                    // Counts age in whole days by integer division. A file modified 10 days and 23
                    // hours ago gives 10 and is kept; only 11 days or more is deleted.
                    long days = delta / (1000 * 60 * 60 * 24);
                    if (days > 10) {
                        childFile.delete();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void ensureCacheDir() {
        File localFile = new File(cacheDir);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
    }

    /**
     * 遍历完一遍该所有广告时，{直接从头再开始}
     */
    private AdvertiseMent pickAd() {
        // The first unshown ad with show type 1 wins outright. Otherwise the candidates are
        // unshown show-type-2 ads plus all ads of other show types; they are sorted by
        // AdvertiseMent's natural order and the first unshown one is returned. When every
        // candidate has been shown, a stored index rotates through them instead.
        List<AdvertiseMent> ads = getAdsExcludingTypes45();
        if (ads == null) {
            return null;
        }
        AdvertiseMent mAdvertiseMent = null;
        // Holds the ids recorded by loadAdBitmap after a successful file lookup. A null set counts
        // as nothing shown.
        Set<String> sets = AppPreferences.getInstance().getSplashAdShowed();
        List<AdvertiseMent> temps = new ArrayList<>();
        for (AdvertiseMent advertiseMent : ads) {
            if (advertiseMent.getShow_type() == 1) {
                if (sets != null && sets.contains(advertiseMent.getId())) {
                    continue;
                } else {
                    mAdvertiseMent = advertiseMent;
                    break;
                }
            } else if (advertiseMent.getShow_type() == 2) {
                if (sets != null && sets.contains(advertiseMent.getId())) {
                    continue;
                } else {
                    temps.add(advertiseMent);
                }
            } else {
                // Ads of other show types stay candidates even after being shown. In the sorted
                // pass below they lose only to unshown ones.
                temps.add(advertiseMent);
            }
        }
        if (mAdvertiseMent != null) {
            return mAdvertiseMent;
        } else {
            if (!temps.isEmpty()) {
                // Sorts the candidate list in place, so the rotation index below refers to this
                // sorted order.
                Collections.sort(temps);
                for (AdvertiseMent advertiseMent : temps) {
                    if (sets != null && sets.contains(advertiseMent.getId())) {
                        continue;
                    } else {
                        return advertiseMent;
                    }
                }
                // Reached only when every candidate is in the shown set. The stored index advances
                // by one and wraps to 0 from the last slot: with 3 candidates, 0 becomes 1, 1
                // becomes 2 and 2 becomes 0. A stored index at or past the end, for example after
                // the list shrank, also resets to 0.
                int showIndex = AppPreferences.getInstance().getSplashAdShowIndex();
                if (showIndex >= temps.size() - 1) {
                    //从重新开始展示广告
                    showIndex = 0;
                } else {
                    showIndex++;
                }
                AppPreferences.getInstance().setSplashAdShowIndex(showIndex);
                return temps.get(showIndex);
            } else {
                return null;
            }
        }
    }

    public static void saveAdList(String jsonStr) {
        AppPreferences.getInstance().setShuffledAdsJson(jsonStr);
    }

    /**
     * 保存缓存
     */
    public static void saveAdsRaw(String rawJsonResponse) {
        AppPreferences.getInstance().setSplashAdJson(rawJsonResponse);
    }

    /**
     * 清理旧缓存
     */
    public void cleanCacheAsync() {
        // Runs the directory scan on UrlTaskExecutor instead of the calling thread.
        UrlTaskExecutor.getInstance().execute(() -> clearOldCache());
    }

    public AdvertiseMent nextAd() {
        return pickAd();
    }

    public void fetchAds(final ResultCallback<Object> callback) {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("high", AndroidUtils.getScreenHeight(AppGlobals.appContext));
        params.put("width", AndroidUtils.getScreenWidth(AppGlobals.appContext));
        httpClient.request("https://api.liveshow.example/channel/mobileartist/openappad", params, new JsonResponseHandler<AdvertiseMentResult>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String errorMsg, AdvertiseMentResult response) {
                Logger.logPrint("AdvertiseMentManager", "rawJsonResponse=  " + rawJsonResponse);
                // A non-200 code or missing data leaves the current list and the saved JSON as
                // they are, and the callback is not called.
                if (response == null || response.getCode() != 200 || response.getData() == null) {
                    return;
                }
                // An empty list neither replaces the in-memory ads nor calls back. Its JSON is
                // still saved below if it differs, so the next constructor starts with an empty
                // list.
                if (response.getData().size() > 0) {
                    ads = response.getData();
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
                // Comparing the raw text means a repeated identical response neither rewrites
                // preferences nor prunes the cache.
                if (!TextUtils.equals(getCachedJson(), rawJsonResponse)) {
                    List<String> strings = new ArrayList<>();

                    if (response.getData().size() > 0) {
                        for (AdvertiseMent ad : response.getData()) {
                            //获取url 名字
                            String mediaUrl = TextUtils.equals(AD_TYPE_2, ad.getResource_type()) ? ad.getVideo_url() : ad.getPic_url();
                            strings.add(parseFileName(mediaUrl));
                        }
                        Logger.logPrint(TAG, "strings = " + strings.toString());
                        // Old files are pruned only when a changed, non-empty list arrives.
                        cleanCacheAsync();
                    }
                    //保存json
                    saveAdsRaw(rawJsonResponse);
                    Logger.logPrint("AdvertiseMentManager", "onSuccess= 文件不一样重新加载并且覆盖旧数据");
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }

    public void loadAdBitmap(AdvertiseMent mAdvertiseMent, final ResultCallback<File> bitmapDataCallBack) {
        // Resource type 2 selects the video url. Any other value, including null, selects the
        // picture url.
        String mediaUrl = TextUtils.equals(AD_TYPE_2, mAdvertiseMent.getResource_type()) ? mAdvertiseMent.getVideo_url() : mAdvertiseMent.getPic_url();
        Pair<File, Boolean> fileBooleanPair = SplashAdDownloadManager.Companion.getInstance().resolveCachedFile(mediaUrl);
        //加载成功
        if (fileBooleanPair.getSecond()) {
            bitmapDataCallBack.onSuccess(fileBooleanPair.getFirst());
            AppPreferences.getInstance().addSplashAdShowed(mAdvertiseMent.getId());
        } else {
            bitmapDataCallBack.onFail();
        }
    }

    public void setRatio(int ratio) {
        if (this.ratio != ratio) {
            this.ratio = ratio;
            AppPreferences.getInstance().setGdtAdRatio(ratio);
        }
    }
}
