/*
 * Keeps the cached gift images and vehicle resources current by running one download cycle per
 * start and then stopping itself. onStartCommand rejects starts while a cycle runs, reads the
 * stored gift version, and either wipes the caches and fetches the gift list at once (the
 * "isReload" extra) or first asks the server for its version. The gift-list response is parsed on
 * GiftListThread, which downloads each gift image and then posts back to the handler to fetch the
 * resource list. GroupResourceThread downloads every vehicle file, saves the remote version and
 * ends the cycle. Every failure path clears isRunning and calls stopSelf, and needupdate tells
 * each download whether the caches were just wiped.
 */
package com.ixvavel.sixninexiu.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.ServerConfig;
import com.ixvavel.sixninexiu.common.util.ImageLoadUtils;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.BitmapCapture;
import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownLoadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	/**
	 * Gift cache directory resolved once in onCreate and shared by both download threads.
	 */
	private File cache;
    /**
     * Volatile because worker threads and network callbacks clear it, while onStartCommand reads
     * it to reject overlapping starts.
     */
    private volatile boolean isRunning;
    /**
     * remoteGiftVersion stays 0 until a version check parses one, and 0 is never saved;
     * localGiftVersion defaults to 0, so on a first run any positive remote version counts as
     * newer.
     */
    private long remoteGiftVersion,localGiftVersion;

	public static final String GET_GIFT_LIST = "com.ixvavel.sixninexiu.service.DownLoadService.getgiftlist";

	@Override
	public void onCreate() {
        super.onCreate();
        cache = BitmapCapture.getGiftCacheDir(this);
        this.isRunning = false;
	}


    /**
     * Created with no explicit looper, so it posts to the thread that built the service;
     * GiftListThread uses it to start the second request off its worker thread.
     */
    private Handler handler = new Handler();

    /**
     * True after the caches were wiped; it is passed unchanged to every download call of the
     * cycle.
     */
    private boolean needupdate =false;
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.info("DownLoadService", "onStartCommand");
		if (intent != null) {
			// A start arriving mid-cycle does nothing; the flag is cleared only where the cycle
			// ends.
			if (isRunning) {
                return super.onStartCommand(intent, flags, startId);
			}
            SharedPreferences sp = getSharedPreferences("gift_version", 0);
            localGiftVersion = sp.getLong("giftversion",0l);
            // Set before any request so a second start during the network round trip is rejected.
            isRunning = true;

            boolean reLoadAllmgiftres = intent.getBooleanExtra("isReload", false);
            /**
             * 如果需要手动重新拉取礼物图片，且本地已有png图，就先清空缓存并删除本地图片
             */
            if (reLoadAllmgiftres) {
                //check is need reload
                File file = BitmapCapture.getGiftCacheDir(DownLoadService.this);
                String cachePath = file.getAbsolutePath();
                // Only top-level names are checked, so an empty cache or one without PNG files
                // skips the wipe and downloads with needupdate false.
                boolean isHavePng = isHavePng(cachePath);
                if (isHavePng) {
                    needupdate = true;
                    ImageLoadUtils.getInstance().clearMemoryCache(getApplicationContext());
                    ImageLoadUtils.getInstance().clearDiskCache(getApplicationContext());

                    // The cache directory is looked up again and null-checked before its contents
                    // are deleted.
                    if (BitmapCapture.getGiftCacheDir(DownLoadService.this) != null) {
                        delAllFile(BitmapCapture.getGiftCacheDir(DownLoadService.this).getAbsolutePath());
                    }
                    loadGiftList();
                } else {
                    needupdate = false;
                    loadGiftList();
                }
            } else {

                // Without a forced reload, the server version alone decides whether anything is
                // downloaded.
                getRemoteGiftVersion();
            }
		}
		return super.onStartCommand(intent, flags, startId);
    }



	/**
	 * First stage: requests the gift list with type 1 and hands any non-null body to
	 * GiftListThread, so parsing and downloads run off the callback; a null body or a failure ends
	 * the cycle.
	 */
	private void loadGiftList() {
		NSHttpClient client = NSHttpClient.getInstance();// 初始化请求对象
		NSRequestParams params = new NSRequestParams();// 初始化参数对象
		params.put("type", "1");// 添加请求参数
        /*
		* @url 请求的服务器地址
		* @params 请求数据
		* @handler 请求数据成功/失败 后的 处理类
		* */

		client.request("https://api.showlive.example/index.php/common/getgiftlist", params, new ResponseCallback() {
			@Override
			public void onSuccess(int statusCode, String content, String dataType, Object entityData) {
                onGiftListResponse(statusCode, content, dataType, (BaseResultInfo) entityData);
            }

			public void onGiftListResponse(int statusCode, String content, String dataType, BaseResultInfo entityData) {
				if (content != null) {
					new GiftListThread(content).start();
				} else {
					isRunning = false;
					stopSelf();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                isRunning = false;
                stopSelf();
            }
		});
	}

	/**
	 * Builds a GiftInfo from one list entry, returning null for null input. The opt getters yield
	 * 0 or an empty string for missing keys. The resource path depends on restype: for gid 25,
	 * restype 1 gives the base path plus "25.png", restype 2 gives "25.zip", and any other restype
	 * leaves the resource unset.
	 */
	private GiftInfo parseGiftJson(JSONObject jso) {
		GiftInfo gf = null;
		if (jso != null) {
			gf = new GiftInfo();

			gf.setGid(jso.optInt("gid"));
			gf.setName(jso.optString("name"));
			gf.setType(jso.optInt("type"));
			gf.setPrice(jso.optInt("price"));
			gf.setProfit(jso.optInt("profit"));
			gf.setTab(jso.optInt("tab"));
			gf.setNewtab(jso.optInt("newtab"));
			gf.setRestype(jso.optInt("restype"));
			gf.setIsshow(jso.optInt("isshow"));
			gf.setAddtime(jso.optLong("addtime"));
			gf.setDesc(jso.optString("desc"));
			gf.setStreamer_num(jso.optInt("streamer_num"));
			gf.setStreamer_level(jso.optInt("streamer_level"));
			gf.setX(jso.optInt("x"));
			gf.setY(jso.optInt("y"));
			gf.setTarget(jso.optInt("target"));
			gf.setUsemeans(jso.optInt("usemeans"));
			gf.setQuantity(jso.optInt("quantity"));
			gf.setPosition(jso.optInt("position"));
			if(gf.getRestype() == 1) {
				gf.setResource(ServerConfig.Companion.getInstance().resolveUrl("https://img.img.showlive.example/resource/mobile/image/sendgift/mgift") + gf.getGid() + ".png");
			}else if(gf.getRestype() == 2){
				gf.setResource(ServerConfig.Companion.getInstance().resolveUrl("https://img.img.showlive.example/resource/mobile/Package/mgift") + gf.getGid() + ".zip");
			}
		}
		return gf;
	}

	/**
	 * Second stage, reached only after the gift images were processed; a non-null body goes to
	 * GroupResourceThread, anything else ends the cycle.
	 */
	private void loadGroupResourceList() {
        NSHttpClient.getInstance().request("https://api.showlive.example/index.php/common/getresource", new NSRequestParams(), new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String content, String dataType, Object entityData) {
                BaseResultInfo t = (BaseResultInfo) entityData;
                onGroupResourceResponse(statusCode, content, dataType, t);
            }

            public void onGroupResourceResponse(int statusCode, String content, String dataType, BaseResultInfo t) {
                if (content != null) {
                    new GroupResourceThread(content).start();
                } else {
                    isRunning = false;
                    stopSelf();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                isRunning = false;
                stopSelf();
            }
        });
	}

	/**
	 * @导读
	 * - 下载礼物的静态图
	 */
	class GiftListThread extends Thread {

		private String json;
		private int count = 0;

		public GiftListThread(String json) {
			super();
			this.json = json;
        }

		@Override
		public void run() {
			try {
				JSONObject jso_data = new JSONObject(json);
				JSONArray jsa_list = jso_data.getJSONArray("data");
				GiftInfo gf = null;
				JSONObject jso_item = null;
				String v ;
				for (int i = 0; i < jsa_list.length(); i++) {
					jso_item = jsa_list.getJSONObject(i);
					gf = parseGiftJson(jso_item);
                    // 版本号同时加在图片地址和本地文件名上
                    v = AppInitDownloadResHelper.INSTANCE.getGiftVersion("" + gf.getGid());

                    BitmapCapture.downloadGiftImage(cache,
                            ServerConfig.Companion.getInstance().resolveUrl(
                                    "https://img.img.showlive.example/resource/mobile/image/chat/mgift") + gf.getGid() + ".png" + "?v=" + v,
                            "mgift" + gf.getGid() + "_" + v,
                            needupdate);
				}

                LogUtil.info("load gift json success");
                // Posting continues the cycle on the handler's thread; the service keeps running
                // until the second stage ends it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadGroupResourceList();
                    }
                });
            } catch (JSONException e) {
				e.printStackTrace();
				isRunning = false;
                stopSelf();
                }
        }
    }

	/**
	 * 
	 * @描述 下载座驾资源，并保存
	 */
	class GroupResourceThread extends Thread {

		private String json;

		public GroupResourceThread(String json) {
			this.json = json;
		}

		@Override
		public void run() {
			try {
				JSONObject jso = new JSONObject(json);
				// Any other code ends the cycle without downloading or saving the version.
				if (jso.optInt("code") == 200) {
					LogUtil.debug("Other","座驾资源  = "+ json);
					JSONObject carlists = jso.getJSONObject("data");
					JSONArray array = carlists.getJSONArray("carlist");
					JSONObject obj;
					for (int i = 0; i < array.length(); i++) {
						obj = array.getJSONObject(i);
						BitmapCapture.downloadResource(cache,
								obj.getString("src"),needupdate);

					}
					LogUtil.info("load group json success");
                    // The version is saved only when one was fetched, and only after every
                    // resource download call has returned, so the next check compares against it.
                    if (remoteGiftVersion != 0) {
                        SharedPreferences.Editor edit = getSharedPreferences("gift_version", 0).edit();
                        edit.putLong("giftversion", remoteGiftVersion);
                        edit.commit();
                    }
                    isRunning = false;
                    stopSelf();
                } else {
                    isRunning = false;
                    stopSelf();
                }
			} catch (JSONException e) {
				e.printStackTrace();
                isRunning = false;
                stopSelf();
                }
        }
    }

    /**
     *
     * 删除文件下的文件
     */
    private  boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        if(tempList == null){
            return flag;
        }
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator when the path already ends with one.
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                delAllFile(path+"/"+ tempList[i]);//先删除文件夹里面的文件
                delFolder(path+"/"+ tempList[i]);//再删除空文件夹
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 删除文件夹
     * @param folderPath
     */
    private void delFolder(String folderPath) {
        // File.delete removes only an empty directory, so the contents are cleared first.
        try {
            delAllFile(folderPath); //删除完里面所有内容
            String filePath = folderPath.toString();
            File myFilePath = new File(filePath);
            myFilePath.delete(); //删除空文件夹
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看该目录是否有png图
     * @param path
     * @return
     */
    private boolean isHavePng(String path) {
        boolean isHavePng =false;
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        String[] tempList = file.list();
        if(tempList == null){
            return false;
        }
        for (int i = 0; i < tempList.length; i++) {
            if(tempList[i].contains(".png")){
                return true;
            }
        }
        return isHavePng;
    }

    /**
     * Asks the server for the current gift version; a newer one wipes the caches and reloads, an
     * equal or older one ends the cycle. optLong gives 0 when "data" is missing, so against a
     * stored version of 0 or more that case stops without downloading.
     */
    private void getRemoteGiftVersion(){
        NSHttpClient.getInstance().request(ServerConfig.Companion.getInstance().resolveUrl("https://api.showlive.example/common/resourceversion") ,new NSRequestParams(), new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String content, String dataType, Object entityData) {
                BaseResultInfo t = (BaseResultInfo) entityData;
                parseVersionResponse(statusCode, content, dataType, t);
            }

            public void parseVersionResponse(int statusCode, String content, String dataType,
                                             BaseResultInfo response) {
                if (content != null) {

                    try {
                        JSONObject json = new JSONObject(content);
                        remoteGiftVersion = json.optLong("data");

                        if (remoteGiftVersion > localGiftVersion) {
                            needupdate = true;
                            ImageLoadUtils.getInstance().clearMemoryCache(getApplicationContext());
                            ImageLoadUtils.getInstance().clearDiskCache(getApplicationContext());

                            if (BitmapCapture.getGiftCacheDir(DownLoadService.this) != null) {
                                delAllFile(BitmapCapture.getGiftCacheDir(DownLoadService.this).getAbsolutePath());
                            }
                            loadGiftList();
                        }else{
                            isRunning = false;
                            stopSelf();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        isRunning = false;
                        stopSelf();
                    }
                } else{
                    // With no version body, the gift list is still fetched but downloaded without
                    // wiping the caches.
                    needupdate = false;
                    loadGiftList();
                }
            }


            @Override
            public void onFailure(int statusCode, String errorMsg) {
                isRunning = false;
                stopSelf();
            }
        });
    }
}
