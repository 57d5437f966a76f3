/*
 * Six callbacks for start, stop, resume, destroy, pause and back-press events.
 */
package app.live.fragment.listener;

/**
 * Fragment中Activity相关事件监听器
 */
public interface ActivityEventListener {
    void onStart();
    void onStop();
    void onResume();
    void onDestroy();
    void onActivityPause();
    void onBackPressed();
}
