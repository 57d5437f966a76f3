package sud.game;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import app.util.Logger;

import tech.renlefen.mgp.SudMGPWrapper.decorator.SudFSMMGDecorator;
import tech.renlefen.mgp.SudMGPWrapper.decorator.SudFSMMGListener;
import tech.renlefen.mgp.SudMGPWrapper.decorator.SudFSTAPPDecorator;
import tech.renlefen.mgp.SudMGPWrapper.model.GameConfigModel;
import tech.renlefen.mgp.SudMGPWrapper.model.GameViewInfoModel;
import tech.renlefen.mgp.core.ISudFSMStateHandle;
import tech.renlefen.mgp.core.ISudFSTAPP;
import tech.renlefen.mgp.core.ISudListenerInitSDK;
import tech.renlefen.mgp.core.SudMGP;

/**
 * Runs one Sud game at a time for a room: asks the app server for a game code, initialises the
 * SDK, loads the game and hands its view to setGameView, then answers the game's view info and
 * config requests. A newer load replaces the older one, whose pending answers are dropped.
 * clearView is called when a shown game goes away through stop, reset, release or destroy (not
 * through clearGame, which only ends the game).
 *
 * A subclass that implements SudFSMMGListener hears the game's events; onGetGameViewInfo and
 * onGetGameCfg here answer its two requests. (The base itself does not implement the interface,
 * so the subclass can call the interface's default handling as SudFSMMGListener.super.)
 */
public abstract class GameViewModelBase {
    private static final String TAG = "GameViewModelBase";

    protected final GameConfigModel gameConfigModel = new GameConfigModel();
    protected final SudFSTAPPDecorator sudFSTAPPDecorator = new SudFSTAPPDecorator();
    protected final SudFSMMGDecorator sudFSMMGDecorator = new SudFSMMGDecorator();

    private final Gson gson = new Gson();
    private String gameRoomId;
    private Long gameId;
    private View gameView;
    /** Bumped by every load and every end, so the answers of an older load are ignored. */
    private int loadSeq;

    public GameViewModelBase() {
        if (this instanceof SudFSMMGListener) {
            sudFSMMGDecorator.setSudFSMMGListener((SudFSMMGListener) this);
        }
    }

    public abstract String getAppId();

    public abstract String getAppKey();

    /** The signed-in user's id; null when no one is signed in. */
    public abstract String getUserId();

    public abstract String getLanguage();

    public abstract boolean isDebugMode();

    /** Asks the app server for the code that game mgId is loaded with for userId. */
    public abstract void requestGameCode(Activity activity, String userId, String appId, long mgId, SudGameCallback sudGameCallback);

    /** Sets the rect the game may draw in on the view info about to be sent to the game. */
    public abstract void applyViewRect(GameViewInfoModel gameViewInfoModel);

    public abstract void setGameView(View view);

    public abstract void clearView();

    /** The game that is loading or loaded; null when none. */
    public Long getGameId() {
        return gameId;
    }

    public String getGameRoomId() {
        return gameRoomId;
    }

    /** The view of the loaded game; null while none is loaded. */
    public View getGameView() {
        return gameView;
    }

    /** Loads game mgId for room roomId unless that game is already loading or loaded there. */
    public void initGame(Activity activity, String roomId, long mgId) {
        if (gameId != null && gameId == mgId && TextUtils.equals(gameRoomId, roomId)) {
            return;
        }
        loadGame(activity, roomId, mgId);
    }

    /** Loads game mgId for room roomId, ending any game loaded before. */
    public void loadGame(final Activity activity, final String roomId, final long mgId) {
        if (activity == null) {
            return;
        }
        endGame();
        gameRoomId = roomId;
        gameId = mgId;
        final int seq = loadSeq;
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            Logger.logPrint(TAG, "loadGame without a signed-in user");
            gameId = null;
            gameRoomId = null;
            return;
        }
        requestGameCode(activity, userId, getAppId(), mgId, new SudGameCallback() {
            @Override
            public void onSuccess(String code, String gmUserId) {
                if (seq != loadSeq) {
                    return;
                }
                String loadUserId = TextUtils.isEmpty(gmUserId) ? userId : gmUserId;
                initSdkAndLoad(activity, seq, loadUserId, roomId, code, mgId);
            }

            @Override
            public void onFailed() {
                if (seq == loadSeq) {
                    Logger.logPrint(TAG, "game code request failed, mgId=" + mgId);
                }
            }
        });
    }

    private void initSdkAndLoad(final Activity activity, final int seq, final String userId, final String roomId,
                                final String code, final long mgId) {
        SudMGP.initSDK(activity, getAppId(), getAppKey(), isDebugMode(), new ISudListenerInitSDK() {
            @Override
            public void onSuccess() {
                if (seq != loadSeq || activity.isFinishing()) {
                    return;
                }
                ISudFSTAPP app = SudMGP.loadMG(activity, userId, roomId, code, mgId, getLanguage(), sudFSMMGDecorator);
                if (app == null) {
                    Logger.logPrint(TAG, "loadMG failed, mgId=" + mgId);
                    return;
                }
                sudFSTAPPDecorator.setISudFSTAPP(app);
                gameView = app.getGameView();
                setGameView(gameView);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (seq == loadSeq) {
                    Logger.logPrint(TAG, "initSDK failed " + errCode + " " + errMsg);
                }
            }
        });
    }

    /** Ends the current game and the load in progress, without touching the shown view. */
    private void endGame() {
        loadSeq++;
        sudFSTAPPDecorator.destroyMG();
        gameView = null;
    }

    /** Loads the current game again, into a new view sized to its container. */
    public void recreateGameView(Activity activity) {
        if (gameId == null) {
            return;
        }
        loadGame(activity, gameRoomId, gameId);
    }

    /** Ends the game and forgets it; the shown view is left to the caller. */
    public void clearGame() {
        endGame();
        gameId = null;
        gameRoomId = null;
    }

    /** Ends the game and drops its view. */
    public void stop() {
        View shown = gameView;
        clearGame();
        if (shown != null) {
            clearView();
        }
    }

    /** Ends the game so that the next initGame loads it afresh. */
    public void reset() {
        stop();
    }

    public void release() {
        stop();
    }

    public void destroy() {
        release();
    }

    public void pause() {
        sudFSTAPPDecorator.pauseMG();
    }

    public void resume() {
        sudFSTAPPDecorator.playMG();
    }

    /** A game that failed to load is ended and its view dropped. */
    protected void handleLoadingError() {
        Logger.logPrint(TAG, "game loading failed, mgId=" + gameId);
        stop();
    }

    /** Answers the game's view info request with the view's size and the subclass's draw rect. */
    public void onGetGameViewInfo(ISudFSMStateHandle handle, String dataJson) {
        GameViewInfoModel model = new GameViewInfoModel();
        View view = gameView;
        if (view != null) {
            model.view_size.width = view.getWidth();
            model.view_size.height = view.getHeight();
        }
        applyViewRect(model);
        handle.success(gson.toJson(model));
    }

    /** Answers the game's config request with gameConfigModel. */
    public void onGetGameCfg(ISudFSMStateHandle handle, String dataJson) {
        handle.success(gson.toJson(gameConfigModel));
    }
}
