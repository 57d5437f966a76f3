package com.ixvavel.sixninexiu.common.util.loader;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorPhotoDatas;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo;
import com.ixvavel.sixninexiu.bean.AnchorFanListBean;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the lists the pages show from the server and hands each answer to the page's callback
 * with a result type. One instance for the app.
 */
public class AdvertiseRepository {

    /** The answer carries data. */
    public static final int RESULT_DATA = 1;
    /** The answer is empty: nothing (more) to load. */
    public static final int RESULT_EMPTY = 0;
    /** The request failed (no answer). */
    public static final int RESULT_FAILED = 2;
    /** The server answered with an error code or a body that could not be read. */
    public static final int RESULT_SERVER_ERROR = 3;

    private static volatile AdvertiseRepository instance;

    private AdvertiseRepository() {
    }

    public static AdvertiseRepository getInstance() {
        if (instance == null) {
            synchronized (AdvertiseRepository.class) {
                if (instance == null) {
                    instance = new AdvertiseRepository();
                }
            }
        }
        return instance;
    }

    /** Hears one page of a user's photos. */
    public interface PhotoCallback {
        /**
         * @param photoList the answer; its data list is set when type is RESULT_DATA
         * @param type      RESULT_DATA, RESULT_EMPTY, RESULT_FAILED or RESULT_SERVER_ERROR
         */
        void onResult(AnchorPhotoDatas photoList, int type);
    }

    /**
     * One page (from 0) of the photos of the user uid; an empty uid asks for the logged-in
     * user's. Same request as the photo album's.
     */
    public void requestPhotos(String uid, int page, final PhotoCallback callback) {
        NSRequestParams params = new NSRequestParams();
        if ((uid == null || uid.isEmpty()) && ZalvoTiaApplication.currentUser != null) {
            params.put("uid", ZalvoTiaApplication.currentUser.getUid());
        } else {
            params.put("uid", uid);
        }
        params.put("page", page);
        if (ZalvoTiaApplication.currentUser != null) {
            params.put("token", ZalvoTiaApplication.currentUser.getToken());
        }
        params.put("type", 0);
        NSHttpClient.getInstance().get("https://api.liveshow.example/dynamic/photo/getNewPhotoList", params,
                new BaseJsonHttpResponseHandler<AnchorPhotoDatas>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorPhotoDatas response) {
                        if (callback == null) {
                            return;
                        }
                        if (response == null || response.getCode() != 200) {
                            callback.onResult(response, RESULT_SERVER_ERROR);
                        } else if (response.getData() == null || response.getData().getList() == null
                                || response.getData().getList().isEmpty()) {
                            callback.onResult(response, RESULT_EMPTY);
                        } else {
                            callback.onResult(response, RESULT_DATA);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorPhotoDatas errorResponse) {
                        if (callback != null) {
                            callback.onResult(errorResponse, RESULT_FAILED);
                        }
                    }

                    @Override
                    protected AnchorPhotoDatas parseResponse(String rawJsonData, boolean isFailure) {
                        if (isFailure) {
                            return null;
                        }
                        try {
                            return new Gson().fromJson(rawJsonData, AnchorPhotoDatas.class);
                        } catch (JsonSyntaxException e) {
                            return null;
                        }
                    }
                });
    }

    /** Hears one page of a room's anchor rank or fan list. */
    public interface AnchorFanListCallback {
        /**
         * @param data the answer's data (its lists are set when type is RESULT_DATA), else null
         * @param type RESULT_DATA, RESULT_EMPTY, RESULT_FAILED or RESULT_SERVER_ERROR
         */
        void onResult(AnchorFanListBean.DataBean data, int type);
    }

    /**
     * One page (from 1) of the list of the room rid: type 1 or 3 the anchor rank, any other value
     * the room's fans. The entries of the current user come in the answer's currentRank.
     */
    public void loadAnchorFanList(String rid, int type, int page, final AnchorFanListCallback callback) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("type", type);
        params.put("page", page);
        if (ZalvoTiaApplication.currentUser != null) {
            params.put("token", ZalvoTiaApplication.currentUser.getToken());
        }
        NSHttpClient.getInstance().get("https://api.liveshow.example/room/anchor/getAnchorFanList", params,
                new BaseJsonHttpResponseHandler<AnchorFanListBean>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorFanListBean response) {
                        if (callback == null) {
                            return;
                        }
                        if (response == null || response.getCode() != 200) {
                            callback.onResult(null, RESULT_SERVER_ERROR);
                        } else if (response.getData() == null
                                || ((response.getData().getListRank() == null || response.getData().getListRank().isEmpty())
                                && (response.getData().getCurrentRank() == null || response.getData().getCurrentRank().isEmpty()))) {
                            callback.onResult(response.getData(), RESULT_EMPTY);
                        } else {
                            callback.onResult(response.getData(), RESULT_DATA);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorFanListBean errorResponse) {
                        if (callback != null) {
                            callback.onResult(null, RESULT_FAILED);
                        }
                    }

                    @Override
                    protected AnchorFanListBean parseResponse(String rawJsonData, boolean isFailure) {
                        if (isFailure) {
                            return null;
                        }
                        try {
                            return new Gson().fromJson(rawJsonData, AnchorFanListBean.class);
                        } catch (JsonSyntaxException e) {
                            return null;
                        }
                    }
                });
    }

    /** Hears the mic order of a sound room. */
    public interface SoundsRoomRankCallback {
        /**
         * @param data the answer (its data list is set when type is RESULT_DATA)
         * @param type RESULT_DATA, RESULT_EMPTY, RESULT_FAILED or RESULT_SERVER_ERROR
         */
        void onResult(SoundsRoomRankInfo data, int type);
    }

    /** The mic order of the sound room rid; the first entry is on the mic with its time left. */
    public void loadSoundsRoomRank(String rid, final SoundsRoomRankCallback callback) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        NSHttpClient.getInstance().get("https://api.liveshow.example/room/soundsRoom/getRankList", params,
                new BaseJsonHttpResponseHandler<SoundsRoomRankInfo>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SoundsRoomRankInfo response) {
                        if (callback == null) {
                            return;
                        }
                        if (response == null || response.getCode() != 200) {
                            callback.onResult(response, RESULT_SERVER_ERROR);
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            callback.onResult(response, RESULT_EMPTY);
                        } else {
                            callback.onResult(response, RESULT_DATA);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SoundsRoomRankInfo errorResponse) {
                        if (callback != null) {
                            callback.onResult(errorResponse, RESULT_FAILED);
                        }
                    }

                    @Override
                    protected SoundsRoomRankInfo parseResponse(String rawJsonData, boolean isFailure) {
                        if (isFailure) {
                            return null;
                        }
                        try {
                            return new Gson().fromJson(rawJsonData, SoundsRoomRankInfo.class);
                        } catch (JsonSyntaxException e) {
                            return null;
                        }
                    }
                });
    }

    /** Hears the adverts of a hall position. */
    public interface AdvertiseCallback {
        /** @param itemList the adverts; empty when there are none or the request failed */
        void onLoaded(List<AdvertiseInfo> itemList);
    }

    /** The adverts of the hall position (a channel tag); the callback always hears once. */
    public void loadAdvertise(String position, final AdvertiseCallback callback) {
        NSRequestParams params = new NSRequestParams();
        params.put("position", position);
        NSHttpClient.getInstance().get("https://api.liveshow.example/channel/main/ad", params,
                new BaseJsonHttpResponseHandler<AdvertiseResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AdvertiseResultInfo response) {
                        if (callback == null) {
                            return;
                        }
                        if (response != null && response.getCode() == 200 && response.getData() != null) {
                            callback.onLoaded(response.getData());
                        } else {
                            callback.onLoaded(new ArrayList<AdvertiseInfo>());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AdvertiseResultInfo errorResponse) {
                        if (callback != null) {
                            callback.onLoaded(new ArrayList<AdvertiseInfo>());
                        }
                    }

                    @Override
                    protected AdvertiseResultInfo parseResponse(String rawJsonData, boolean isFailure) {
                        if (isFailure) {
                            return null;
                        }
                        try {
                            return new Gson().fromJson(rawJsonData, AdvertiseResultInfo.class);
                        } catch (JsonSyntaxException e) {
                            return null;
                        }
                    }
                });
    }
}
