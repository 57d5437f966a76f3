// Stand-in for the Sud game SDK (SudMGP, tech.sud.mgp.core, here under tech.renlefen.mgp.core; a
// native game engine host that downloads and runs the games, not served, cannot run here). No game
// is run: initSDK accepts any non-empty app id and key; loadMG hands back a game whose view draws
// nothing and which goes through the requests and events the SDK reports while a game loads, on
// the main thread: it asks for its view info (once the view has been laid out) and its config,
// reports loading progress, that it started, and its first game state (idle). A load without a
// code fails in the download stage with a non-zero retCode, as the SDK's code check would.
package tech.renlefen.mgp.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class SudMGP {
    /** Loading stages reported through ISudFSMMG.onGameLoadingProgress. */
    public static final int LOADING_STAGE_DOWNLOAD = 1;
    public static final int LOADING_STAGE_LOAD = 2;

    /** retCode for a load whose code the SDK does not accept. */
    public static final int ERR_CODE_INVALID = -1;
    /** retCode for a load the app answered a request of with failure. */
    public static final int ERR_APP_REFUSED = -2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static String appId;
    private static String appKey;
    private static boolean testEnv;
    private static boolean initialized;

    private SudMGP() {
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static void initSDK(Context context, String appId, String appKey, boolean isTestEnv,
                               final ISudListenerInitSDK listener) {
        final boolean ok = context != null && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        if (ok) {
            SudMGP.appId = appId;
            SudMGP.appKey = appKey;
            SudMGP.testEnv = isTestEnv;
            initialized = true;
        }
        if (listener == null) return;
        MAIN.post(() -> {
            if (ok) {
                listener.onSuccess();
            } else {
                listener.onFailure(-1, "appId or appKey is empty");
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Loads game mgId for roomId as userId with the login code the app's server issued. Returns
     * null when the SDK was not initialised or a required argument is missing.
     */
    public static ISudFSTAPP loadMG(Activity activity, String userId, String roomId, String code,
                                    long mgId, String language, ISudFSMMG fsmMG) {
        if (!initialized || activity == null || fsmMG == null || TextUtils.isEmpty(userId)
                || TextUtils.isEmpty(roomId) || mgId <= 0) {
            return null;
        }
        Game game = new Game(activity, userId, roomId, code, mgId, language, fsmMG);
        game.start();
        return game;
    }

    /** One loaded game: its view, what the app answered, and whether it was destroyed. */
    private static final class Game implements ISudFSTAPP {
        private final FrameLayout view;
        private final String userId;
        private final String roomId;
        private final String code;
        private final long mgId;
        private final String language;
        private final ISudFSMMG fsmMG;
        private final Map<String, String> appStates = new HashMap<>();

        private String viewInfo;
        private String config;
        private int gameState = -1;
        private boolean started;
        private boolean paused;
        private boolean destroyed;

        Game(Activity activity, String userId, String roomId, String code, long mgId, String language, ISudFSMMG fsmMG) {
            this.view = new FrameLayout(activity);
            this.userId = userId;
            this.roomId = roomId;
            this.code = code;
            this.mgId = mgId;
            this.language = language;
            this.fsmMG = fsmMG;
        }

        void start() {
            // The view info holds the view's size, so the game asks once the view is laid out.
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                post(this::askViewInfo);
                return;
            }
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (r - l <= 0 || b - t <= 0) return;
                    v.removeOnLayoutChangeListener(this);
                    post(Game.this::askViewInfo);
                }
            });
        }

        private void post(Runnable r) {
            MAIN.post(() -> {
                if (!destroyed) r.run();
            });
        }

        private void askViewInfo() {
            fsmMG.onGetGameViewInfo(new Handle() {
                @Override
                void accepted(String dataJson) {
                    viewInfo = dataJson;
                    askConfig();
                }
            }, "{}");
        }

        private void askConfig() {
            fsmMG.onGetGameCfg(new Handle() {
                @Override
                void accepted(String dataJson) {
                    config = dataJson;
                    load();
                }
            }, "{}");
        }

        private void load() {
            if (TextUtils.isEmpty(code)) {
                fsmMG.onGameLoadingProgress(LOADING_STAGE_DOWNLOAD, ERR_CODE_INVALID, 0);
                return;
            }
            // The app may end the game from any of these callbacks; nothing follows once it has.
            fsmMG.onGameLoadingProgress(LOADING_STAGE_DOWNLOAD, 0, 100);
            if (destroyed) return;
            fsmMG.onGameLoadingProgress(LOADING_STAGE_LOAD, 0, 100);
            if (destroyed) return;
            started = true;
            fsmMG.onGameStarted();
            if (destroyed) return;
            changeGameState(0);
        }

        /** Reports the game-wide state (0 idle, 1 loading, 2 playing). */
        private void changeGameState(int state) {
            gameState = state;
            fsmMG.onGameStateChange(new Handle() {
                @Override
                void accepted(String dataJson) {
                }
            }, "mg_common_game_state", "{\"gameState\":" + state + "}");
        }

        @Override
        public View getGameView() {
            return destroyed ? null : view;
        }

        @Override
        public boolean destroyMG() {
            if (destroyed) return false;
            destroyed = true;
            started = false;
            return true;
        }

        @Override
        public boolean pauseMG() {
            if (destroyed) return false;
            paused = true;
            return true;
        }

        @Override
        public boolean playMG() {
            if (destroyed) return false;
            paused = false;
            return true;
        }

        @Override
        public void notifyStateChange(final String state, String dataJson, final ISudListenerNotifyStateChange listener) {
            if (destroyed || TextUtils.isEmpty(state)) {
                if (listener != null) MAIN.post(() -> listener.onFailure(-1, destroyed ? "game destroyed" : "state is empty"));
                return;
            }
            appStates.put(state, dataJson);
            if (listener != null) post(() -> listener.onSuccess("{\"ret_code\":0,\"ret_msg\":\"success\"}"));
        }

        /** A request's answer: success moves the load on, failure ends it as a loading error. */
        private abstract class Handle implements ISudFSMStateHandle {
            private boolean answered;

            abstract void accepted(String dataJson);

            @Override
            public void success(final String dataJson) {
                if (answered) return;
                answered = true;
                post(() -> accepted(dataJson));
            }

            @Override
            public void failure(String dataJson) {
                if (answered) return;
                answered = true;
                int retCode = ERR_APP_REFUSED;
                try {
                    retCode = new JSONObject(dataJson).optInt("ret_code", ERR_APP_REFUSED);
                } catch (Exception ignored) {
                    // not JSON: the refusal stands with the generic code
                }
                if (retCode == 0) retCode = ERR_APP_REFUSED;
                if (started) return;
                final int failedCode = retCode;
                post(() -> fsmMG.onGameLoadingProgress(LOADING_STAGE_LOAD, failedCode, 0));
            }
        }
    }
}
