/*
 * Keeps sticker effect files current. Each start command rebuilds a name-to-addtime map from the
 * effect JSON last saved in AppPreferences. It then fetches the effect list, saves the JSON when
 * it differs, and downloads punish and gift items that are missing locally or whose addtime
 * changed. DownloadFacade saves the files into StorageDirs.stickerDir, and its callbacks only log.
 * initData must run before getStickerData, because the comparisons rely on the fields it fills.
 */
package com.ixvavel.sixninexiu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.bean.PasterEffectResp;
import com.ixvavel.sixninexiu.bean.SpecialBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.senseme.effects.download.DownloadCallback;
import com.senseme.effects.download.DownloadFacade;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.file.FileUtil2;
import app.util.LogUtil;
import app.util.ToastUtil2;
import app.json.JsonUtils;
import app.storage.StorageDirs;

public class DownLoadSpecialService extends Service {
    /**
     * Sticker name to addtime, taken from the saved JSON and used to spot updated stickers.
     */
    private Map<String, String> stickerAddTimes = new HashMap<>();
    /**
     * Raw JSON last saved, compared against a fresh response so identical data is not rewritten.
     */
    private String lastStickerDatas;
    private void downloadFile(String url, String fileName) {
        String saveDir = StorageDirs.stickerDir;
        // The target directory is created when missing before the facade writes into it.
        if (!FileUtil2.fileExists(saveDir))
            new File(saveDir).mkdirs();
        DownloadFacade.getFacade().startDownload(url, fileName, saveDir, new DownloadCallback() {
            @Override
            public void onProgress(final long totalProgress, final long currentLength) {
                LogUtil.log("RRRRRR","onFailure: 多线程下载"+totalProgress);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.log("RRRRRR","onFailure: 多线程下载失败 " +e.toString());
            }

            @Override
            public void onSuccess(File file) {
                LogUtil.log("RRRRRR","onSuccess:多线程下载成功 " +file.getAbsolutePath());
            }

            @Override
            public void onPause(long totalProgress, long currentLength) {

            }
        });
    }



    private void downloadStickerList(ArrayList<SpecialBean> specialBeans) {
        if (specialBeans != null) {
            boolean flag = false;
            for (int i = 0; i < specialBeans.size(); i++) {
                // An empty map (no saved JSON yet) skips the addtime check, so only missing files
                // trigger downloads; a name absent from the map is not treated as changed.
                if (stickerAddTimes.size() > 0) {
                    String addTime = stickerAddTimes.get(specialBeans.get(i).getName());
                    if (!TextUtils.isEmpty(addTime)) {
                        if (!TextUtils.equals(addTime, specialBeans.get(i).getAddtime())) {
                            flag = true;
                        }
                    }
                }
                //判断本地文件是否存在
                if (!checkFile(specialBeans.get(i).getUrl(), StorageDirs.stickerDir) || flag == true) {
                    downloadFile(specialBeans.get(i).getUrl(), specialBeans.get(i).getFileName());
                }
            }
        }
    }

    private void getStickerData() {
        LogUtil.log("RRRRRR", "getStickerData");
        HttpClient.getInstance().get4("https://api.live.example/common/getPkPunishEffects", new NSRequestParams(), new JsonResponseHandler<PasterEffectResp>() {
            @Override
            public void onSuccess(int code, String json, String msg, PasterEffectResp pasterEffectResp) {
                if (json != null) {
                    if (pasterEffectResp.getCode() == 200) {
                        // Only the stored preference is updated; the in-memory map and string are
                        // rebuilt by initData on the next start command.
                        if (!TextUtils.equals(lastStickerDatas, json)) {
                            AppPreferences.getInstance().setArEffectDts(json);
                        }
                        ArrayList<SpecialBean> punishList = pasterEffectResp.getData().getPunishList();
                        downloadStickerList(punishList);
                        ArrayList<SpecialBean> giftList = pasterEffectResp.getData().getGiftList();
                        downloadStickerList(giftList);
                    } else {
                        // A non-200 code shows the server's message as a toast, and nothing is
                        // downloaded.
                        ToastUtil2.show(AppGlobals.application, msg);
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void initData() {
        lastStickerDatas = AppPreferences.getInstance().getArEffectDts();
        // parseJson yields null for empty or malformed JSON, leaving the map empty.
        PasterEffectResp pasterEffectResp = parseJson(lastStickerDatas);
        if (pasterEffectResp != null) {
            PasterEffectResp.PasterEffectData data = pasterEffectResp.getData();
            if (data != null) {
                // Gift entries are added first, so a name in both lists keeps the punish addtime.
                for (SpecialBean gift : data.getGiftList()) {
                    stickerAddTimes.put(gift.getName(), gift.getAddtime());
                }
                for (SpecialBean punish : data.getPunishList()) {
                    stickerAddTimes.put(punish.getName(), punish.getAddtime());
                }
            }
        }

    }

    private PasterEffectResp parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        PasterEffectResp pasterEffectResp = null;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.create();
        try {
            pasterEffectResp = JsonUtils.parseJson(json, PasterEffectResp.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return pasterEffectResp;
    }

    public boolean checkFile(String speciaUrl, String paseURL) {
        if (TextUtils.isEmpty(speciaUrl))
            return false;
        // First checks the directory plus the last URL segment; for example, ".../x/heart.zip"
        // becomes stickerDir/heart.zip.
        String fileName = paseURL + "/" + speciaUrl.substring(speciaUrl.lastIndexOf("/") + 1);
        if (fileIsExists(fileName)) {
            return true;
        }
        // Next checks the path formed by the URL with its ".zip" suffix removed.
        String unzipFileNmae = speciaUrl.substring(0, speciaUrl.lastIndexOf(".zip"));
        if (fileIsExists(unzipFileNmae)) {
            return true;
        }
        return false;
    }

    /**
     * 判断文件是否存在
     */
    public boolean fileIsExists(String strFile) {
        // Any exception while building or checking the File counts as absent.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.log("RRRRRR", "onStartCommand");
        // initData comes first, so the fetch callback compares against freshly loaded saved data.
        initData();
        getStickerData();
        // Every start command repeats the whole fetch and download pass.
        return super.onStartCommand(intent, flags, startId);
    }
}
