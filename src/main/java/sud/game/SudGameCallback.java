package sud.game;

/**
 * The app server's answer to a game code request: the login code the game SDK loads a game with,
 * and the user id the code was issued for.
 */
public interface SudGameCallback {
    void onSuccess(String code, String userId);

    void onFailed();
}
