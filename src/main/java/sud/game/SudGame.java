/*
 * Connects a mini-game SDK view model to this app. It supplies the app id, key, user id and
 * language. It fetches a login code from the server and publishes the game's rendering View
 * through LiveData for the UI to observe. When the third-party config or its fields are absent,
 * the id and key fall back to empty strings. Loading errors from the SDK go to the base class, and
 * self-join notices are forwarded through the inherited decorator.
 */
package sud.game;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.ThirdAppConfigHelper;

import org.json.JSONObject;

import tech.renlefen.mgp.SudMGPWrapper.decorator.SudFSMMGListener;
import tech.renlefen.mgp.SudMGPWrapper.model.GameConfigModel;
import tech.renlefen.mgp.SudMGPWrapper.model.GameViewInfoModel;
import tech.renlefen.mgp.SudMGPWrapper.state.SudMGPMGState;
import tech.renlefen.mgp.core.ISudFSMStateHandle;

public class SudGame extends GameViewModelBase implements SudFSMMGListener {

    public static final boolean DEBUG = false;
    /**
     * Optional placement of the game view inside its container; while null, applyViewRect leaves
     * the SDK's rectangle as it was.
     */
    public GameViewInfoModel.GameViewRectModel gameViewRect;
    public String language = "zh-CN";
    /**
     * Holds the current game View, which clearView resets to null. setValue must be called on the
     * main thread.
     */
    public final MutableLiveData<View> gameViewLiveData = new MutableLiveData<>();

    @Override
    public void applyViewRect(GameViewInfoModel gameViewInfoModel) {
        // 设置游戏渲染View位于容器的位置大小
        GameViewInfoModel.GameViewRectModel gameViewRectModel = gameViewRect;
        if (gameViewRectModel != null) {
            gameViewInfoModel.view_game_rect = gameViewRectModel;
        }
    }


    @Override
    public String getAppId() {
        // The config is read twice; a missing config object yields "" instead of a null pointer.
        if (ThirdAppConfigHelper.getSudMgpConfig() == null) return "";
        String appId = ThirdAppConfigHelper.getSudMgpConfig().getApp_id();
        return appId == null ? "" : appId;
    }

    @Override
    public String getAppKey() {
        if (ThirdAppConfigHelper.getSudMgpConfig() == null) return "";
        String appKey = ThirdAppConfigHelper.getSudMgpConfig().getApp_key();
        return appKey == null ? "" : appKey;
    }


    @Override
    public String getUserId() {
        // Null when no user is signed in, otherwise the numeric uid as text.
        return AppGlobals.currentUser != null ? String.valueOf(AppGlobals.currentUser.getUid()) : null;
    }

    /**
     * 请求 gamecode
     */
    @Override
    public void requestGameCode(Activity activity, String userId, String appId, long mgId, SudGameCallback sudGameCallback) {
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("uid", userId);
        requestParams.put("gmId", mgId);
        HttpClient.getInstance().get4("https://www.live-host.example/gm/thirdGm/getcode", requestParams, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo response) {
                try {
                    // Code and game user id come from the "data" object of the raw body. optString
                    // yields "" for absent keys, while a missing "data" object throws and the
                    // catch reports onFailed.
                    JSONObject data = new JSONObject(responseString).getJSONObject("data");
                    String code = data.optString("code");
                    String gmUserId = data.optString("userId");

                    // Only status 200 passes the code on; any other status reports failure even
                    // when parsing worked.
                    if (statusCode == 200) {
                        sudGameCallback.onSuccess(code, gmUserId);
                    } else {
                        sudGameCallback.onFailed();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    sudGameCallback.onFailed();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                sudGameCallback.onFailed();
            }
        });
    }

    @Override
    public void setGameView(View view) {
        gameViewLiveData.setValue(view);
    }

    @Override
    public void clearView() {
        gameViewLiveData.setValue(null);
    }

    public GameConfigModel getGameConfig() {
        return gameConfigModel;
    }

    /**
     * Hands the join state, seat and team straight to the decorator inherited from the base class.
     */
    public void notifySelfIn(boolean isIn, int seatIndex, boolean isSeatRandom, int teamId) {
        sudFSTAPPDecorator.notifyAPPCommonSelfIn(isIn, seatIndex, isSeatRandom, teamId);
    }

    @Override
    public void onGameLoadingProgress(int stage, int retCode, int progress) {
        SudFSMMGListener.super.onGameLoadingProgress(stage, retCode, progress);
        // 加载返回错误码时交给基类处理
        if (retCode != 0) {
            handleLoadingError();
        }
    }

    @Override
    public void onGameMGCommonGameState(ISudFSMStateHandle handle, SudMGPMGState.MGCommonGameState model) {
        SudFSMMGListener.super.onGameMGCommonGameState(handle, model);
    }

    @Override
    public String getLanguage() {
        return this.language;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }


}
