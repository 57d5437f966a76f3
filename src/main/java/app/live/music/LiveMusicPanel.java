/*
 * Runs a background-music panel for a live room. It keeps a saved playlist of local audio files,
 * plays them through the RTC engine's audio mixing, and shows bottom dialogs for the playlist, the
 * local library and a file-system scan. Console buttons, list taps and the volume bar build a
 * Bundle, and handleCommand turns it into a play, pause, next, previous or volume call. Those
 * calls move currentIndex_ and playState, and the highlighted row is then refreshed. A Handler
 * drives a one-second tick that redraws the play button, starts ScanThread and closes the scan
 * dialog; the engine's mixing-state callback chains tracks by playMode_, and release stops the
 * tick and unregisters from the dispatcher.
 */
package app.live.music;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvotia.agorapush.R;
import com.zalvotia.agorapush.adapter.TTSelectMusicAdapter;
import com.ixvavel.sixninexiu.lib.view.IndicatorSeekBarNew;

import io.agora.rtc2.RtcEngine;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.core.AppGlobals;
import n.f0.a.adapter.MusicListAdapter;
import app.db.NotifySettings;
import app.banner.AppPreferences;
import app.util.CommonUtils;
import app.util.IntEventListener;
import app.util.Logger;
import app.util.MusicTrack;
import app.util.ToastUtils3;
import app.util.ViewAnimations;
import app.util.ViewUtils;
import app.net.rtc.AgoraWorker;
import app.net.rtc.EngineEventDispatcher;
import app.net.rtc.RtcEventAdapter;

/**
 * Extends RtcEventAdapter so the dispatcher can deliver audio-mixing and permission callbacks to
 * it. It is also the single OnClickListener for the console, dialog and scan buttons, and onClick
 * tells them apart by view id.
 */
public class LiveMusicPanel extends RtcEventAdapter implements View.OnClickListener {

    /**
     * Needs an Activity because scan results are posted back with runOnUiThread. The constructor
     * registers for engine callbacks, restores the saved playlist and play mode, and starts the
     * one-second button tick, so playback commands work before any dialog is opened.
     */
    public LiveMusicPanel(Activity mContext, RtcEngine engine, EngineEventDispatcher eventHandler) {
        mContext_ = mContext;
        engine_ = engine;
        eventHandler_ = eventHandler;
        // Registration is undone only in release; until then the dispatcher holds a reference to
        // this panel.
        eventHandler_.addListener(this);

        musicStore_ = new NotifySettings(mContext);
        ArrayList<MusicTrack> music = musicStore_.getMusicList();
        playlist_.clear();
        // A null or empty stored list leaves the playlist empty, and the playback methods return
        // early on an empty list.
        if (music != null && music.size() > 0) {
            playlist_.addAll(music);
        }

        playMode_ = AppPreferences.getInstance().getVoiceBgmPlayMode();

        // The handler field initializer runs before the constructor body, so handler is already
        // set here. The first tick fires one second later and then reschedules itself.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 1 * 1000);
        }
    }

    /**
     * Codes read from the "musicState" key by handleCommand: 101 plays the track in "musicNum",
     * 102 pauses.
     */
    public static final int STATE_PLAYING = 101;
    public static final int STATE_PAUSED = 102;
    /**
     * 播放列表序号
     */
    private int currentIndex_ = 0;

    /**
     * 播放列表
     */
    private ArrayList<MusicTrack> playlist_ = new ArrayList<>();

    /**
     * 扫描到的本地全部音乐
     */
    private ArrayList<MusicTrack> music = new ArrayList<>();

    /**
     * 搜索 结果
     */
    private ArrayList<MusicTrack> searchResults_ = new ArrayList<>();
    /**
     * 播放的音乐路径
     */
    private String pendingName;
    /**
     * Adapter of the playlist RecyclerView. Each setupPlaylistView call recreates it, and it is
     * null until the main dialog is first built, so callers check it before use.
     */
    private TTSelectMusicAdapter playlistAdapter;
    /**
     * Refilled by markAddedAndCollectNames with the URL of each track in the list it was given.
     */
    private ArrayList<String> addedNames_ = new ArrayList<>();
    /**
     * URLs already taken from MediaStore or from the file scan. scanDirectory skips any path found
     * here, so the scan does not list a file that is already in the library.
     */
    private ArrayList<String> scanedFile_ = new ArrayList<String>();

    /**
     * Adapter of the library/search ListView in the local-music dialog. addMusicFromFile feeds it
     * live while a scan runs, and it stays null until that dialog has been opened.
     */
    private MusicListAdapter scanAdapter;

    /**
     * 播放状态
     * 1:播放
     * 0:暂停
     */
    private int playState = 0;

    /**
     * 当前播放的位置
     */
    private int currentPlayPosition = 0;

    /**
     * Previous and next are adjacent codes; handleCommand maps them to playPreviousMusic and
     * playNextMusic.
     */
    public static final int ACTION_PREVIOUS = 0x00c9;
    public static final int ACTION_NEXT = ACTION_PREVIOUS + 1;
    /**
     * ACTION_STOP goes to pauseMusic, the same as STATE_PAUSED; ACTION_VOLUME reads its level from
     * the "adjustvolume" key.
     */
    public static final int ACTION_STOP = 1001;
    public static final int ACTION_VOLUME = 1002;
    /**
     * Stores the playlist. Removals and missing-file drops are written back right away, while
     * additions from the library dialog are written when that dialog is dismissed.
     */
    private NotifySettings musicStore_;

    /**
     * 0：顺序播放,1：随机播放,2：单曲循环
     */
    private int playMode_;

    private Context mContext_;
    private RtcEngine engine_;
    private EngineEventDispatcher eventHandler_;
    private static final String logTag = LiveMusicPanel.class.getSimpleName();

    private View panelView, addTitleView;
    /**
     * 播放列表
     */
    private RecyclerView playlistView;

    /**
     * showPlayerDialog builds this dialog once and reuses it, while the search and scan dialogs
     * are rebuilt on each open.
     */
    private AlertDialog mainDialog;
    private AlertDialog searchDialog;
    private AlertDialog scanDialog;
    /**
     * Root directory that ScanThread walks recursively.
     */
    private final String storePath = "/storage/emulated/0";

    /**
     * 顺序播放
     */
    public static final int ORDER_PLAY = 0;

    /**
     * 随机播放
     */
    public static final int RANDOM_PLAY = 1;
    /**
     * 单曲循环
     */
    public static final int SINGLE_CYCLE_PLAY = 2;


    /*开始扫描*/
    private final int SCAN_START = 1001;
    /*停止*/
    private final int CANEL_SCAN_DIALOG = 1002;
    /**
     * 是否停止扫描
     */
    private boolean isStopScan = false;


    /**
     * 音量
     */
    private int volume = 50;

    /**
     * Row that holds the playlist. It is shown when the dismissed library dialog leaves tracks in
     * the playlist and hidden when the playlist is empty.
     */
    private View playMusicRow;
    /**
     * 外层音量布局
     */
    private View volumeView;
    /**
     * 播放模式
     */
    private View curModeView;
    /**
     * 中间播放
     */
    private View middleView;

    /**
     * Action code 1 makes handleCommand play a random track. The same number is the handler's tick
     * message, but the two are read by different switches.
     */
    private final int initialFlag = 1;

    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that constructs
     * the panel. Engine callbacks, scan-dialog messages and the tick all run on that thread
     * through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handles three message kinds: the debounced close of the scan dialog, the delayed
            // start of a scan, and the one-second button tick.
            switch (msg.what) {
                // Sent two seconds after the scanner finishes a directory listing. The toast shows
                // only while the dialog is still open, so a scan cancelled by the user ends
                // silently.
                case CANEL_SCAN_DIALOG:
                    if (scanDialog != null && scanDialog.isShowing()) {
                        scanDialog.cancel();
                        ToastUtils3.showToast(mContext_, "扫描完成");
                    }
                    break;
                // Clears the stop flag left by an earlier cancel before the new thread starts
                // walking storage.
                case SCAN_START:
                    isStopScan = false;
                    new ScanThread().start();
                    break;

                // The null check lets the tick end after release. The next tick is scheduled
                // before the redraw to keep a one-second rhythm. playState 1 shows the playing
                // icon, and any other value shows the play icon.
                case 1:
                    // 每秒刷新一次播放按钮状态
                    if (handler == null) return;
                    handler.sendEmptyMessageDelayed(1, 1 * 1000);
                    if (playState == 1) {
                        updatePlayButtonState(1);
                    } else {
                        updatePlayButtonState(0);
                    }
                    break;
            }
        }
    };

    /**
     * Only Enter key-down events are handled and consumed; other keys return false so the EditText
     * still receives them. The keyboard is hidden first, and an empty query shows a toast instead
     * of searching.
     */
    private void bindSearchInput(View search_edit_layout) {
        EditText editText = (EditText) search_edit_layout.findViewById(R.id.search_input);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) mContext_.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    Editable etable = editText.getText();
                    if (TextUtils.isEmpty(etable)) {
                        ToastUtils3.showToast(mContext_, "您没有输入关键字");
                        return true;
                    }

                    searchScannedMusic(etable.toString());
                    return true;
                }
                return false;
            }
        });

    }


    /**
     * 添加到扫描列表
     */
    private void addMusicFromFile(String file) {
        // If setDataSource throws, these defaults stay in place. If the read succeeds but returns
        // no title, the file name is used instead, and a missing artist falls back to the default
        // below.
        String strName = "未知歌曲";
        String artist = "未知艺术家";
        // Recorded before parsing, so a file that fails to parse is still skipped by a later pass.
        scanedFile_.add(file);
        // One retriever is shared by all files of a scan. ScanThread releases it when the walk
        // ends, so this recreates it for the next scan.
        if (metadataRetriever_ == null) {
            metadataRetriever_ = new MediaMetadataRetriever();
        }
        try {
            // 本地文件
            metadataRetriever_.setDataSource(file);
            strName = metadataRetriever_.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_TITLE);
            artist = metadataRetriever_.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_ARTIST);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // Falls back to the file name up to ".mp3". scanDirectory only passes names ending in
        // ".mp3", so the index is found; for example, "night drive.mp3" gives "night drive".
        if (TextUtils.isEmpty(strName)) {
            File tmpFile = new File(file);
            strName = tmpFile.getName().substring(0,
                    tmpFile.getName().indexOf(".mp3"));
        }
        if (TextUtils.isEmpty(artist)) {
            artist = "未知艺术家";
        }

        MusicTrack aM = new MusicTrack();
        aM.setUrl(file);
        aM.setTitle(strName);
        aM.setArtist(artist);

        // The library list and its adapter belong to the UI, so the scan thread hands each track
        // over through runOnUiThread. The track is marked selected first if its URL is already in
        // the playlist.
        final MusicTrack finalMusic = aM;
        ((Activity) mContext_).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                music.add(markIfInPlaylist(finalMusic));
                if (scanAdapter != null) {
                    scanAdapter.addMusic(finalMusic);
                }
            }
        });
    }

    /**
     * Sets the selected flag when any playlist entry has the same URL. It never clears the flag,
     * and it returns the same object it was given.
     */
    private MusicTrack markIfInPlaylist(MusicTrack aM) {
        if (playlist_ != null && playlist_.size() > 0) {
            for (int i = 0; i < playlist_.size(); i++) {
                if (isSameMusic(playlist_.get(i), aM)) {
                    aM.setSelected(true);
                }
            }
        }
        return aM;
    }

    /**
     * Runs on ScanThread. The stop flag is checked only when a directory is entered, so a cancel
     * takes effect at the next directory; files already listed in the current one are still
     * processed.
     */
    private void scanDirectory(File file) {

        if (isStopScan) {
            return;
        }
        // Keeps subdirectories for recursion and files whose name ends in ".mp3". The match is
        // case-sensitive, so ".MP3" files are left out.
        File[] list = file.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isDirectory()) {
                    return true;
                }
                String name = pathname.getName();

                if (name.endsWith(".mp3")) {
                    return true;
                }
                return false;
            }
        });
        if (list != null) {
            for (File f : list) {
                if (f.isFile()) {
                    // A file is added only if it has not been seen yet and is larger than
                    // minFileSize. With 262144 bytes, a file of exactly that size is skipped.
                    if (!scanedFile_.contains(f.getAbsolutePath()) && f.length() > minFileSize) {
                        Logger.logVerbose("打印大小-" + f.length());
                        addMusicFromFile(f.toString());
                    }
                } else {
                    // Depth-first recursion, adding one stack frame per directory level.
                    scanDirectory(f);
                }
                Logger.logVerbose("循环扫描------");
            }
            // Read once into a local because release may null the field while this thread runs.
            Handler h = handler;
            if (h != null) {
                h.removeMessages(CANEL_SCAN_DIALOG);
                // Each finished listing pushes the close back by two seconds, so the scan dialog
                // closes about two seconds after the last directory is processed.
                h.sendEmptyMessageDelayed(CANEL_SCAN_DIALOG, 2000);
            }
        }
    }

    /**
     * 音乐播放对话框
     */
    public void showPlayerDialog(RtcEngine engine, EngineEventDispatcher eventHandler) {
        // Engine and dispatcher are replaced on each call, so the panel follows whichever engine
        // the caller passes now.
        engine_ = engine;
        eventHandler_ = eventHandler;
        eventHandler_.addListener(this);
        // The view tree is built only on the first call; later calls just show the saved dialog
        // again.
        if (mainDialog == null) {
            mainDialog = new AlertDialog.Builder(mContext_, R.style.CustomBgTransparentDialog).create();
            // Content, width and animations are applied to the window after show(). The width is
            // the screen's shorter side, which spans the full width in portrait.
            mainDialog.show();
            mainDialog.setCancelable(false);
            mainDialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = mainDialog.getWindow();

            LayoutInflater inflater = LayoutInflater.from(mContext_);
            final View dialogView = inflater.inflate(R.layout.mb_tt_live_play_music, null);
            panelView = dialogView;
            WindowManager.LayoutParams lp = mainDialog.getWindow().getAttributes();
            lp.width = AppGlobals.getScreenShortSide(mContext_);
            mainDialog.getWindow().setAttributes(lp);
            dialogWindow.setContentView(dialogView);
            dialogWindow.setWindowAnimations(R.style.bottomAnimation);

            dialogWindow.setGravity(Gravity.BOTTOM);
            // AlertDialog sets this flag when its own content has no text field, which keeps the
            // soft keyboard from showing. Clearing it lets inputs in the custom view use the
            // keyboard.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);


            // 音量控制布局
            volumeView = dialogView.findViewById(R.id.rl_volume_control);

            // 添加音乐按钮相关布局
            addTitleView = dialogView.findViewById(R.id.add_music_title);

            // 播放全局音乐布局
            playMusicRow = dialogView.findViewById(R.id.rl_play_music);


            // 控制台-音量
            dialogView.findViewById(R.id.iv_control_the_volume).setOnClickListener(this);

            final View del_all = dialogView.findViewById(R.id.add_music);
            del_all.setOnClickListener(this);

            // 下面一行添加音乐Item
            addTitleView.setOnClickListener(this);


            // Needs panelView, which is set just above; setupPlaylistView returns early without
            // it.
            setupPlaylistView();

            ViewUtils.setVisibilityTwo(addTitleView, playMusicRow, View.VISIBLE);

            mainDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });

            // 控制台-关闭按钮
            dialogView.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only hides the dialog; the object and its views are kept for the next
                    // showPlayerDialog.
                    if (mainDialog.isShowing()) {
                        mainDialog.cancel();
                    }
                }
            });
            // 播放控制台
            View play_music_console = dialogView.findViewById(R.id.live_play_console);
            bindPlayConsole(play_music_console);
            // Reloads the stored mode and then advances it once through togglePlayMode, which also
            // draws the mode icon; see that method for how the stored and active modes relate.
            playMode_ = AppPreferences.getInstance().getVoiceBgmPlayMode();
            togglePlayMode();
        } else {
            if (!mainDialog.isShowing()) {
                mainDialog.show();
            }
        }
    }

    /**
     * Two tracks are the same when both are non-null and their URL strings are equal; titles and
     * ids are not compared.
     */
    private boolean isSameMusic(MusicTrack aM1, MusicTrack aM2) {
        if (aM1 != null && aM2 != null) {
            String path1 = aM1.getUrl();
            String path2 = aM2.getUrl();
            if (path1.equals(path2)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 播放列表
     */
    private void setupPlaylistView() {
        // Does nothing before showPlayerDialog has inflated the panel.
        if (panelView == null) {
            return;
        }
        ViewUtils.setVisibilityOrToggle(addTitleView, View.VISIBLE);
        playlistView = (RecyclerView) panelView.findViewById(R.id.lv_music);
        playlistView.setLayoutManager(new LinearLayoutManager(mContext_));
        // The adapter shares playlist_ itself, so removals here and additions from setupScanList
        // show up once it is notified.
        playlistAdapter =
                new TTSelectMusicAdapter(playlist_, mContext_, new IntEventListener() {
                    @Override
                    public void onEnterStart(int position) {
                        // The delete action pauses mixing even when the removed entry is not the
                        // one playing. playState 0 makes the tick show the play icon.
                        playState = 0;
                        if (engine_ != null) {
                            engine_.pauseAudioMixing();
                        }
                        // Positions past the end are ignored, which guards against a stale
                        // position after the list has changed.
                        if (playlist_.size() <= position) return;
                        playlist_.remove(position);
                        playlistAdapter.notifyItemRemoved(position);
                        // Saved right away, so the deletion survives without reopening any dialog.
                        musicStore_.setMusicList(playlist_);
                    }

                    @Override
                    public void onEnterEnd(int position) {
                        // A tap on a row goes to selectMusicItem, which plays, restarts or pauses
                        // depending on whether it is the current row.
                        selectMusicItem(position);
                    }

                    @Override
                    public void onLeave(int position) {

                    }
                });
        playlistView.setAdapter(playlistAdapter);

        // 设置当前项为正在播放的项
        if (!TextUtils.isEmpty(pendingName) && playlist_ != null && playlist_.size() > 0) {
            // Restores the highlight after the library dialog. The URL stored by
            // showLocalMusicDialog is looked up and currentIndex_ moves to its new position; for
            // example, a track at 0 with two tracks added at the front is found at 2. pendingName
            // is then cleared so later rebuilds keep their own index.
            for (int i = 0; i < playlist_.size(); i++) {
                if (playlist_.get(i).getUrl().equals(pendingName)) {
                    currentIndex_ = i;
                    pendingName = null;
                    refreshCurrentItem();
                }
            }
        }
    }

    /**
     * Called from engine callbacks posted to the handler, so both the pick and the redraw run on
     * the handler's thread.
     */
    private void playRandomAndRefresh() {
        playRandomMusic();
        refreshCurrentItem();
    }

    private void playNextAndRefresh() {
        playNextMusic();
        refreshCurrentItem();
    }

    /**
     * 选中当前具体的音乐项
     *
     * @param position
     */
    private void selectMusicItem(int position) {

        // For a different, valid row, this plays that track from the start and moves the
        // highlight. For the current row, or a position past the end, it toggles between play and
        // pause.
        Bundle bundle;
        if (currentIndex_ != position && playlist_.size() > position) {
            bundle = new Bundle();
            bundle.putInt("musicState", STATE_PLAYING);
            bundle.putInt("musicNum", position);
            bundle.putString("musicName", playlist_.get(position).getTitle());
            handleCommand(bundle);
            currentIndex_ = position;
            refreshCurrentItem();
        } else {
            //状态是播放，点击当前项就进入暂停
            if (playState == 0) {
                // No "lastPlayPosition" is put, so playMusicAt sees 0 and starts the file again
                // instead of resuming.
                bundle = new Bundle();
                bundle.putInt("musicState", STATE_PLAYING);
                bundle.putInt("musicNum", currentIndex_);
                handleCommand(bundle);
            } else {
                // Pauses through handleCommand; pauseMusic ignores the index it is given.
                bundle = new Bundle();
                bundle.putInt("musicNum", position);
                bundle.putInt("musicState", STATE_PAUSED);
                handleCommand(bundle);
            }
        }
    }

    /**
     * Tells the adapter which row is playing, then posts the notify and scroll so they run after
     * the work already queued on the view.
     */
    public void refreshCurrentItem() {

        if (playlistAdapter != null) {
            playlistAdapter.inThePlay(currentIndex_);
            if (playlistView != null) {
                playlistView.post(() -> scrollToCurrent());
            }
        }
    }

    /**
     * Redraws all rows because the old and new highlighted rows can be anywhere in the list.
     */
    private void scrollToCurrent() {
        playlistAdapter.notifyDataSetChanged();
        playlistView.smoothScrollToPosition(currentIndex_);
    }


    /**
     * Single dispatcher for the Bundle commands built by the console and list callbacks. Absent
     * keys read as 0, so a bundle without "musicState" matches no case and only refreshes the
     * highlight.
     */
    private void handleCommand(Bundle message) {

        int audioState = message.getInt("musicState", 0);
        int pos = message.getInt("musicNum");
        int vlume = message.getInt("adjustvolume");
        int position = message.getInt("lastPlayPosition");
        // Example: musicState 101, musicNum 2 and no lastPlayPosition call playMusicAt(2, 0),
        // which starts track 2 from its beginning.
        switch (audioState) {

            case STATE_PLAYING:
                playMusicAt(pos, position);
                break;

            case STATE_PAUSED:
                pauseMusic(pos);
                break;

            case ACTION_NEXT:
                playNextMusic();
                break;

            case ACTION_STOP:
                pauseMusic(pos);
                break;
            case ACTION_VOLUME:
                adjustMixingVolume(vlume);
                break;

            case ACTION_PREVIOUS:
                playPreviousMusic();
                break;

            case initialFlag:
                playRandomMusic();
                break;
        }
        // Runs after every command, volume changes included, so the list is redrawn even when the
        // index did not move.
        refreshCurrentItem();
    }

    /**
     * 播放指定位置的歌曲
     *
     * @param index 播放序号
     */
    private void playMusicAt(int index, int position) {
        // -1 is treated as no selection.
        if (index == -1) {
            return;
        }
        if (playlist_.size() == 0) {//列表为空，不处理
            return;
        }
        // Clamps an out-of-range index: with 3 tracks, 3 becomes 2 and 5 becomes 0.
        if (playlist_.size() == index) {
            index = index - 1;
        } else if (playlist_.size() < index) {
            index = 0;
        }
        currentIndex_ = index;
        if (playlist_.get(index) == null) {
            return;
        }
        String path = playlist_.get(index).getUrl();
        if (isFileAvailable(path)) {
            if (engine_ != null) {
                playState = 1;
                // A non-zero saved position means the onClick pause stored the engine's position,
                // so mixing resumes where it stopped instead of restarting. The number itself is
                // never passed to the engine.
                if (position != 0) {
                    engine_.resumeAudioMixing();
                } else {
                    // The cycle argument is -1 in single-cycle mode so the engine repeats the
                    // file. Otherwise it is 1, so the file plays once and the state callback can
                    // pick the next track.
                    int ret = engine_.startAudioMixing(path, false, playMode_ == 2 ? -1 : 1, 0);
                    Logger.logPrint(logTag, "startMusicPlay-->" + ret);
                }
                // Cleared once playback starts, so the next play request starts fresh unless
                // another pause stores a position.
                currentPlayPosition = 0;
            }

            Logger.logPrint(logTag, "play == " + playlist_.get(index).getUrl());
        } else {
            ToastUtils3.showToast(AppGlobals.appContext, "音乐文件已经被删除掉了！");
            currentPlayPosition = 0;
            // The missing file is dropped from the playlist and the list is saved; currentIndex_
            // is left unchanged.
            playlist_.remove(currentIndex_);
            musicStore_.setMusicList(playlist_);
            if (scanAdapter != null) {
                scanAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only checks that the path exists. Any exception, such as the NullPointerException that File
     * throws for a null path, is reported as unavailable.
     */
    public boolean isFileAvailable(String strFile) {

        try {
            File f = new File(strFile);
            if (!f.exists()) {
                Logger.logVerbose("音乐文件已经不存在！");
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger.logVerbose("音乐文件已经不存在！");
            return false;
        }
    }

    /**
     * 播放下一首
     */
    public void playNextMusic() {
        if (playlist_.size() == 0) {//列表为空，不处理
            return;
        }
        // Wraps around: with 3 tracks, index 2 or any larger index goes to 0; otherwise the index
        // steps up by one.
        if (currentIndex_ >= playlist_.size() - 1) {
            currentIndex_ = 0;
        } else {
            currentIndex_ = currentIndex_ + 1;
        }
        String path = playlist_.get(currentIndex_).getUrl();
        // Starts the next file from its beginning; currentPlayPosition is not used here.
        if (isFileAvailable(path)) {
            Logger.logPrint(logTag, "play == " + playlist_.get(currentIndex_).getUrl());
            if (engine_ != null) {
                playState = 1;
                int ret = engine_.startAudioMixing(path, false, playMode_ == 2 ? -1 : 1, 0);
                Logger.logPrint(logTag, "nextMusicPlay-->" + ret);
            }
        } else {
            ToastUtils3.showToast(AppGlobals.appContext, "音乐文件已经被删除掉了！");
            // Same missing-file handling as playMusicAt, so the next call moves on from the same
            // index.
            playlist_.remove(currentIndex_);
            musicStore_.setMusicList(playlist_);
            if (scanAdapter != null) {
                scanAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 播放上一首
     */
    private void playPreviousMusic() {
        if (playlist_.size() <= 0) {//列表为空，不处理
            return;
        }
        String path;
        // Wraps backwards: index 0 goes to the last track; otherwise the index steps down by one.
        if (currentIndex_ == 0) {
            path = playlist_.get(playlist_.size() - 1).getUrl();
            currentIndex_ = playlist_.size() - 1;
        } else {
            path = playlist_.get(currentIndex_ - 1).getUrl();
            currentIndex_ = currentIndex_ - 1;
        }
        if (isFileAvailable(path)) {
            if (engine_ == null) {
                return;
            }
            playState = 1;
            int ret = engine_.startAudioMixing(path, false, playMode_ == 2 ? -1 : 1, 0);
            Logger.logPrint(logTag, "OnMusicPlay-->" + ret);
        } else {
            ToastUtils3.showToast(AppGlobals.appContext, "音乐文件已经被删除掉了！");
            playlist_.remove(currentIndex_);
            musicStore_.setMusicList(playlist_);
            if (scanAdapter != null) {
                scanAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 暂停
     *
     * @param index
     */
    private void pauseMusic(int index) {
        // The index argument is not used. Without an engine, neither the state nor the mixer is
        // touched.
        if (engine_ != null) {
            playState = 0;
            engine_.pauseAudioMixing();
            Logger.logPrint(logTag, "stop play == stopMusicPlay");
        }
    }


    /**
     * 播放一首随机音乐
     */
    public void playRandomMusic() {
        if (playlist_.size() == 0) {//列表为空，不处理
            return;
        }
        int index = 0;
        // A single track needs no random pick. Otherwise any index in range can come up, including
        // the current one.
        if (playlist_.size() == 1) {
            index = 0;
        } else {
            Random random = new Random();
            index = random.nextInt(playlist_.size());
        }
        playMusicAt(index, 0);
    }

    /**
     * Shared by the addMusicFromFile calls on the scan thread. It is created lazily and released
     * at the end of each ScanThread run.
     */
    private MediaMetadataRetriever metadataRetriever_;

    /**
     * Held for a whole scan, so two ScanThread runs cannot walk storage and use the shared
     * retriever at the same time; a second scan waits for the first.
     */
    private final Object scanLock_ = new Object();


    /**
     * 本地音乐对话框
     */
    public void showLocalMusicDialog() {

        // Remembers the URL of the current track so setupPlaylistView can find its new index after
        // additions change the order.
        if (currentIndex_ != -1 && playlist_.size() > 0 && currentIndex_ < playlist_.size()) {
            pendingName = playlist_.get(currentIndex_).getUrl();
        }

        // A new dialog is built on each call, replacing the previous searchDialog reference.
        searchDialog = new AlertDialog.Builder(mContext_, R.style.CustomBgTransparentDialog).create();
        searchDialog.show();
        searchDialog.setCancelable(false);
        searchDialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = searchDialog.getWindow();

        LayoutInflater inflater = LayoutInflater.from(mContext_);
        final View dialogView = inflater.inflate(R.layout.mb_live_scann_music, null);
        WindowManager.LayoutParams lp = searchDialog.getWindow().getAttributes();
        lp.width = AppGlobals.getScreenShortSide(mContext_);
        searchDialog.getWindow().setAttributes(lp);
        dialogWindow.setContentView(dialogView);
        dialogWindow.setWindowAnimations(R.style.bottomAnimation);

        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        dialogView.findViewById(R.id.tv_runking_rule).setOnClickListener(this);
        dialogView.findViewById(R.id.dismiss_view).setOnClickListener(this);


        // The MediaStore query below runs only while the library list is empty. Later opens reuse
        // that list, along with anything the file scan added.
        final ListView lv_music = (ListView) dialogView.findViewById(R.id.lv_scann_music);

        //添加数据过滤是增加一个添加进来的数据

        if (music == null || music.size() == 0) {
            // 获取本地全部音乐
            music.addAll(queryLocalMusic());
        }

        // 扫描入口
        dialogView.findViewById(R.id.iv_scan).setOnClickListener(this);
        // Playlist members are marked selected before the list becomes the adapter's data.
        // setupScanList also installs the dismiss listener on the dialog built above.
        setupScanList(lv_music, markAddedAndCollectNames(music));


        final View search_edit_layout = dialogView.findViewById(R.id.search_edit_layout);

        // 搜索入口
        dialogView.findViewById(R.id.iv_hall_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_edit_layout.setVisibility(View.VISIBLE);
            }
        });
        // 右侧-取消
        search_edit_layout.findViewById(R.id.cacle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_edit_layout.setVisibility(View.INVISIBLE);
                // Restores the full library only if the last search found something, since a
                // search with no hits never replaced the list.
                if (searchResults_.size() > 0) {
                    ArrayList<MusicTrack> list = (ArrayList<MusicTrack>) markAddedAndCollectNames(music);
                    scanAdapter.replaceMusics(list);
                }
            }
        });


        // 关闭按钮
        dialogView.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchDialog.isShowing()) {
                    searchDialog.cancel();
                }
            }
        });


        this.bindSearchInput(search_edit_layout);


    }

    /**
     * Reads each row of MediaStore's external audio table in the default sort order. It keeps rows
     * flagged as music that last at least 30 seconds, and adds each kept URL to scanedFile_ so the
     * file scan will not list it again.
     */
    public List<MusicTrack> queryLocalMusic() {

        ContentResolver resolver = mContext_.getContentResolver();
        Cursor cursor = resolver
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
        List<MusicTrack> tmpList = new ArrayList<MusicTrack>();

        if (cursor != null && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                MusicTrack item = new MusicTrack();
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                String url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                int isMusic = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.IS_MUSIC));
                // Integer division: 29999 ms gives 0 and is skipped, while 30000 ms gives 1 and is
                // kept.
                if (isMusic != 0 && duration / (1000 * 30) >= 1) {
                    item.setId(id);
                    item.setTitle(title);
                    item.setArtist(artist);
                    item.setDuration(duration);
                    item.setSize(size);
                    item.setUrl(url);
                    item.setAlbum(album);
                    item.setAlbumId(albumId);

                    tmpList.add(item);
                    scanedFile_.add(url);
                }
                // Advanced on every row, kept or not, so the loop visits getCount rows.
                cursor.moveToNext();
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return tmpList;
    }

    /**
     * 256 KiB, or 262144 bytes; the scan lists only files larger than this.
     */
    public int minFileSize = 1024 * 256;

    /**
     * 获取播放模式
     *
     * @return playMode_
     */
    public int getPlayMode() {
        return playMode_;
    }

    /**
     * Only logs; track chaining is driven by onAudioMixingStateChanged.
     */
    @Override
    public void onAudioMixingFinished() {

        Logger.logVerbose("onAudioMixingFinished");

    }

    /**
     * The follow-up is posted to handler so it runs on the handler's thread, not the calling
     * thread. Only the state and reason pair 713 and 723 triggers it. Single-cycle mode does
     * nothing here because the engine repeats the file through the -1 cycle.
     */
    @Override
    public void onAudioMixingStateChanged(int state, int reason) {
        Logger.logVerbose("onAudioMixingStateChanged  state-->" + state + "  reason-->" + reason);
        if (state == 713 && reason == 723) {
            int curPlayMode;
            curPlayMode = getPlayMode();
            switch (curPlayMode) {
                case ORDER_PLAY:
                    handler.post(() -> playNextAndRefresh());
                    break;

                case SINGLE_CYCLE_PLAY:
                    //do nothing
                    break;

                case RANDOM_PLAY:
                    handler.post(() -> playRandomAndRefresh());
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click, the volume button included, first passes the volume layout to
        // ViewUtils.setVisibilityOrToggle with INVISIBLE. Clicks that
        // CommonUtils.isFastDoubleClick reports are then dropped.
        ViewUtils.setVisibilityOrToggle(volumeView, View.INVISIBLE);
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.add_music) {
            showLocalMusicDialog();

        } else if (id == R.id.iv_scan) {
            showScanDialog();
        } else if (id == R.id.tv_runking_rule) {
            // Both ids just close the library dialog, whose dismiss listener saves and redraws the
            // playlist.
            searchDialog.cancel();
        } else if (id == R.id.dismiss_view) {
            searchDialog.cancel();
        } else if (id == R.id.add_music_title) {
            showLocalMusicDialog();
        } else if (id == R.id.iv_music_single_cycle) {
            togglePlayMode();
        } else if (id == R.id.iv_control_the_volume) {//显示调节音量大小的布局
            ViewUtils.setVisibilityOrToggle(volumeView, 100);
        } else if (id == R.id.iv_play_last_bt) {//上一首
            Bundle bundle = new Bundle();
            bundle.putInt("musicState", ACTION_PREVIOUS);
            handleCommand(bundle);
            // playPreviousMusic already sets playState when it starts a file. This line also sets
            // it when that method returned early, for example because the file was missing.
            if (playState == 0) {
                playState = 1;
            }
        } else if (id == R.id.iv_play_middle_bt) {//播放，暂停
            // With an empty playlist the button only shows a toast, so playMusicAt is never asked
            // for an index.
            if (playlist_ == null || playlist_.size() <= 0) {
                ToastUtils3.showToast(mContext_, "当前播放列表为空");
                return;
            }
            middleView.setBackgroundResource(R.drawable.miusic_stop_paly);
            // Paused branch: passes the stored position so a track paused by this button resumes.
            // A pause at 42000 ms stores 42000, and playMusicAt sees a non-zero value and calls
            // resumeAudioMixing.
            if (playState == 0) {
                middleView.setBackgroundResource(R.drawable.miusic_stop_paly);
                Bundle bundle = new Bundle();
                bundle.putInt("musicState", LiveMusicPanel.STATE_PLAYING);
                bundle.putInt("musicNum", currentIndex_);
                bundle.putInt("lastPlayPosition", currentPlayPosition);
                handleCommand(bundle);
                playState = 1;
            } else if(playState == 1) {
                if(engine_ != null){
                    currentPlayPosition = engine_.getAudioMixingCurrentPosition();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("musicState", LiveMusicPanel.STATE_PAUSED);
                handleCommand(bundle);
                middleView.setBackgroundResource(R.drawable.play_music_btn_middle);
                playState = 0;
            }

        } else if (id == R.id.iv_play_next_bt) {//下一首
            Bundle bundle = new Bundle();
            bundle.putInt("musicState", ACTION_NEXT);
            handleCommand(bundle);
            if (playState == 0) {
                playState = 1;
            }
        }
    }

    /**
     * Reports each permission error with its code and shows a toast when the code is 0.
     */
    @Override
    public void onPermissionError(int error) {
        super.onPermissionError(error);
        Map map = new HashMap<>();
        map.put("permission", "onPermissionError:" + error);
        if (error == 0) {
            ToastUtils3.showAppToast("请检查设备录音权限！");
        }
        AgoraWorker.reportError(map);
    }

    /**
     * 扫描的loading
     */
    private void showScanDialog() {
        // A new loading dialog is made for each scan; the scan itself starts from the handler 500
        // ms later.
        scanDialog = new AlertDialog.Builder(mContext_, R.style.CustomBgTransparentDialog).create();
        scanDialog.show();
        scanDialog.setCancelable(false);
        scanDialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = scanDialog.getWindow();

        LayoutInflater inflater = LayoutInflater.from(mContext_);
        final View dialogView = inflater.inflate(R.layout.music_scan_dialog, null);
        WindowManager.LayoutParams lp = scanDialog.getWindow().getAttributes();
        lp.width = AppGlobals.getScreenShortSide(mContext_);
        scanDialog.getWindow().setAttributes(lp);
        dialogWindow.setContentView(dialogView);

        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);


        View loadProgress = dialogView.findViewById(R.id.ptr_classic_header_rotate_view);
        View cancelBtn = dialogView.findViewById(R.id.tv_cancel);
        // Cancel sets the flag that scanDirectory checks on entering each directory, so the walk
        // stops at the next directory boundary.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStopScan = true;
                if (scanDialog.isShowing()) {
                    scanDialog.cancel();
                }
            }
        });
        // The spinner runs for the dialog's whole life. It is cancelled in the dismiss listener,
        // whether the dialog is closed by the button, by an outside touch or by the handler.
        ObjectAnimator objectAnimator = ViewAnimations.startSpin(loadProgress);
        scanDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                objectAnimator.cancel();
            }
        });
        if (handler != null) {
            // Removing a pending start first means taps within 500 ms schedule only one scan.
            handler.removeMessages(SCAN_START);
            handler.sendEmptyMessageDelayed(SCAN_START, 500);
        }
    }

    /**
     * Searches only the library list held in memory; an empty library shows a toast.
     */
    private void searchScannedMusic(String text) {

        if (music != null && music.size() > 0) {
            String name;
            searchResults_.clear();
            for (int i = 0; i < music.size(); i++) {
                name = music.get(i).getTitle();
                // Plain substring match on the title, so case and spacing must match; "love" does
                // not find "Love Song".
                if (name.indexOf(text) != -1) {//包含这个文字
                    searchResults_.add(music.get(i));
                }
            }

            // Results replace the adapter data only when something matched. Otherwise the previous
            // list stays and a toast shows.
            if (searchResults_.size() > 0) {
                ArrayList<MusicTrack> list = (ArrayList<MusicTrack>) markAddedAndCollectNames(searchResults_);
                scanAdapter.replaceMusics(list);
            } else {
                ToastUtils3.showToast(mContext_, "没有搜索到相关的曲目");
            }

        } else {
            ToastUtils3.showToast(mContext_, "当前列表为空");
        }

    }

    /**
     * State 1 shows the icon used while playing, 0 shows the play icon, and any other value leaves
     * it unchanged. Does nothing before bindPlayConsole has set middleView.
     */
    private void updatePlayButtonState(int state) {
        View v = middleView;
        if (v == null) return;

        if (state == 1) {
            v.setBackgroundResource(R.drawable.miusic_stop_paly);
        } else if (state == 0) {
            v.setBackgroundResource(R.drawable.play_music_btn_middle);
        }
    }

    /**
     * 获取全部的本地音乐和playlist_对比，对设置是否被添加
     *
     * @param list
     */
    private List<MusicTrack> markAddedAndCollectNames(List<MusicTrack> list) {

        // Works in place and returns the same list, which is why callers can cast the result back
        // to ArrayList. Nothing changes when either list is empty, and flags are only set, never
        // cleared.
        if (playlist_ != null && playlist_.size() > 0 && list.size() > 0) {
            for (int i = 0; i < playlist_.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (isSameMusic(playlist_.get(i), list.get(j))) {
                        list.get(j).setSelected(true);
                    }
                }
            }
            // addedNames_ ends up holding the URL of every track in the given list, not only those
            // in the playlist.
            addedNames_.clear();
            for (int i = 0; i < list.size(); i++) {
                String path = list.get(i).getUrl();
                addedNames_.add(path);
            }
        }

        return list;
    }

    /**
     * 配置音乐播放相关按钮
     *
     * @param play_music_console
     */
    private void bindPlayConsole(View play_music_console) {


        // The mode and play/pause buttons are kept in fields because togglePlayMode,
        // updatePlayButtonState and pausePlayback redraw them later.
        curModeView = play_music_console.findViewById(R.id.iv_music_single_cycle);
        middleView = play_music_console.findViewById(R.id.iv_play_middle_bt);

        //初始化音乐播放模式的按钮
        curModeView.setOnClickListener(this);

        // 上一首
        View last_paly = play_music_console.findViewById(R.id.iv_play_last_bt);
        last_paly.setOnClickListener(this);

        // 播放/暂停
        View middle_btn = play_music_console.findViewById(R.id.iv_play_middle_bt);
        middle_btn.setOnClickListener(this);

        // 下一首
        View next_paly = play_music_console.findViewById(R.id.iv_play_next_bt);
        next_paly.setOnClickListener(this);


        // 音量调节 100分度
        IndicatorSeekBarNew seekBar = play_music_console.findViewById(R.id.beauty_progress);
        SeekBar bar = seekBar.getSeekBar();
        // Each progress change becomes an ACTION_VOLUME command, so the engine's mixing volume
        // follows the bar on a 0 to 100 scale.
        seekBar.getSeekBar().setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bundle bundle = new Bundle();
                bundle.putInt("musicState", ACTION_VOLUME);
                bundle.putInt("adjustvolume", progress);
                handleCommand(bundle);
                volume = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Runs after the listener is in place, so the bar starts at the stored volume, which is 50
        // until the user moves it.
        bar.setProgress(volume);
    }

    /**
     * 调节混合音量的大小
     */
    private void adjustMixingVolume(int volume) {
        // An UnsatisfiedLinkError from the native engine call is printed instead of being thrown.
        try {
            if (engine_ == null) {
                return;
            }
            engine_.adjustAudioMixingVolume(volume);//调节混合伴奏(音量)
            Logger.logPrint(logTag, "adjustVolume =" + volume);
        } catch (UnsatisfiedLinkError e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Walks storePath off the calling thread while holding scanLock_, then frees the metadata
     * retriever so the next scan creates a new one.
     */
    public class ScanThread extends Thread {

        @Override
        public void run() {
            synchronized (scanLock_) {
                scanDirectory(new File(storePath));
                if (metadataRetriever_ != null) {
                    try {
                        metadataRetriever_.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    metadataRetriever_ = null;
                }
            }
        }
    }

    /**
     * Binds the library/search list and the library dialog's dismiss listener, so it must run
     * after searchDialog has been created for this open.
     */
    private void setupScanList(ListView lv_scann_music, List<MusicTrack> data) {
        scanAdapter = new MusicListAdapter(mContext_, data,
                new IntEventListener() {
                    @Override
                    public void onEnterStart(int position) {
                        //点击删除
                        removeFromPlaylist(position);
                    }

                    @Override
                    public void onEnterEnd(int position) {

                    }

                    // Adds the tapped track to the front of the playlist. When the adapter shows
                    // fewer rows than the library, it is showing search results and the position
                    // indexes searchResults_; otherwise it indexes music.
                    @Override
                    public void onLeave(int position) {
                        //点击添加

                        if (scanAdapter.getMusics().size() < music.size()) {
                            playlist_.add(0, searchResults_.get(position));
                        } else {
                            playlist_.add(0, music.get(position));
                        }

                        scanAdapter.notifyDataSetChanged();
                        if (playlistAdapter != null) {
                            // The playlist redraw is posted so it runs after the library adapter's
                            // own refresh.
                            handler.post(() -> refreshAdapter());
                        }
                    }

                    private void refreshAdapter() {
                        playlistAdapter.notifyDataSetChanged();
                    }
                });
        lv_scann_music.setAdapter(scanAdapter);

        // Dismissal is where library additions are saved. The playlist view is then rebuilt so its
        // new adapter and restored highlight reflect the changes.
        searchDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                musicStore_.setMusicList(playlist_);
                if (playlist_ != null && playlist_.size() > 0) {
                    ViewUtils.setVisibilityOrToggle(playMusicRow, View.VISIBLE);
                    setupPlaylistView();
                } else {
                    ViewUtils.setVisibilityOrToggle(playMusicRow, View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 删除播放列表中的音乐
     */
    private void removeFromPlaylist(int position) {

        // Uses the same source choice as adding: fewer adapter rows than library tracks means the
        // position refers to searchResults_. Playlist entries whose URL equals the chosen track's
        // are removed.
        if (scanAdapter.getMusics().size() < music.size()) {
            for (int i = 0; i < playlist_.size(); i++) {
                if (searchResults_.get(position).getUrl().equals(playlist_.get(i).getUrl())) {
                    playlist_.remove(i);
                }
            }
        } else {
            if (playlist_.size() > 0) {
                for (int i = 0; i < playlist_.size(); i++) {
                    if (music.get(position).getUrl().equals(playlist_.get(i).getUrl())) {
                        playlist_.remove(i);
                    }
                }
            } else {
                ToastUtils3.showToast(mContext_, "列表中没有歌曲了");
            }

        }

        if (playlistAdapter != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    playlistAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 切换播放模式
     */
    private void togglePlayMode() {
        // Saves the mode in effect before the switch, then steps through the cycle 0 to 1 to 2 to
        // 0 and shows the new mode's icon. With playMode_ 0, it stores 0, shows the shuffle icon
        // and leaves playMode_ at 1.
        AppPreferences.getInstance().setVoiceBgmPlayMode(playMode_);
        switch (playMode_) {
            case ORDER_PLAY:
                curModeView.setBackgroundResource(R.drawable.music_shuffle_play);
                playMode_ = RANDOM_PLAY;
                break;
            case RANDOM_PLAY:
                //单曲循环模式
                curModeView.setBackgroundResource(R.drawable.music_single_cycle);
                playMode_ = SINGLE_CYCLE_PLAY;
                break;
            case SINGLE_CYCLE_PLAY:
                curModeView.setBackgroundResource(R.drawable.music_play_order);
                playMode_ = ORDER_PLAY;
                break;
        }
    }

    /**
     * 默认播放模式
     */
    public void playByMode() {
        // Advances playback by the current mode. In single-cycle mode it restarts the current
        // track from the start with the -1 cycle, as long as the index is still inside the list.
        switch (playMode_) {
            case ORDER_PLAY:
                playNextMusic();
                break;
            case RANDOM_PLAY:
                playRandomMusic();
                break;
            case SINGLE_CYCLE_PLAY:
                if (engine_ != null && currentIndex_ < playlist_.size()) {
                    engine_.startAudioMixing(playlist_.get(currentIndex_).getUrl(), false, playMode_ == 2 ? -1 : 1, 0);
                }
                break;
        }
        refreshCurrentItem();
    }

    /**
     * 暂停播放
     */
    public void pausePlayback() {
        // Leaves playState unchanged; setPlayingFlag sets it separately, and the one-second tick
        // redraws the button from playState.
        if (engine_ != null) {
            engine_.pauseAudioMixing();
        }
        if (middleView != null) {
            middleView.setBackgroundResource(R.drawable.play_music_btn_middle);
        }
    }

    /**
     * 退出操作
     */
    public void release() {
        // Clears the stored pause position, so a later play starts tracks from the beginning.
        currentPlayPosition = 0;
        if (mainDialog != null && mainDialog.isShowing()) {
            mainDialog.dismiss();
        }
        // Removing all messages and nulling handler stops the self-rescheduling tick and any
        // pending scan start or dialog close; scanDirectory and the tick both check for null.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Unregisters so the dispatcher stops calling back into a released panel.
        if (eventHandler_ != null) {
            eventHandler_.removeListener(this);
            eventHandler_ = null;
        }
    }

    /**
     * 设置播放状态
     *
     * @param playState
     */
    public void setPlayingFlag(int playState) {
        // Lets outside code set playState, and the next tick redraws the play button from it.
        this.playState = playState;
    }
}
