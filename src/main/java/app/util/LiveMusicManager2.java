/*
 * Manages background music for a live session: it keeps a persisted playlist, finds local MP3s,
 * and plays the chosen track through the RTC SDK's audio effect manager as music id 1. Tracks are
 * found two ways. A MediaStore query fills the scan list, and a recursive walk of shared storage
 * runs on a MusicScanThread that hands each parsed track to the UI thread. Playback controls,
 * volume, loop mode and list edits all go through handleMusicState and the shared fields
 * playState, currentIndex and musicList. MusicHandler ties these together: it starts scans, closes
 * the scan dialog once scanning goes quiet, and once a second syncs the play button icon with
 * playState. showPlayerDialog must run before playback works, because it creates the audio manager
 * and the views that the controls update.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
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

import androidx.annotation.NonNull;

import com.zalvotia.oaid.R;
import com.ixvavel.sixninexiu.lib.view.IndicatorSeekBarNew;
import com.ixvavel.sixninexiu.thirdfunc.tencent.TencentRtcManager;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.trtc.TRTCCloud;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.db.NotifySettings;
import n.f0.a.adapter.MusicListAdapter;
import n.f0.a.adapter.MusicListAdapter2;

public class LiveMusicManager2 implements View.OnClickListener {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    /**
     * Holds one of the STATE_ constants. Playback calls, the SDK observer and the refresh tick all
     * read or write it, and the middle button reads it to choose between play and pause.
     */
    private int playState = STATE_IDLE;
    /**
     * Cleared on each startMusic and set only when the SDK reports a successful start, so a
     * completion counts toward auto-advance only for a track that really began.
     */
    private boolean autoPlayNext = false;
    private Activity activity;
    public static final int ACTION_PLAY = 101;
    public static final int ACTION_PAUSE = 102;
    public static final int ACTION_PREVIOUS = 201;
    public static final int ACTION_NEXT = 202;
    public static final int ACTION_STOP = 1001;
    public static final int ACTION_ADJUST_VOLUME = 1002;
    private ArrayList<MusicTrack> musicList = new ArrayList<>();
    private AlertDialog scanProgressDialog;
    private AlertDialog scanListDialog;
    public final MusicHandler handler;
    public static final int MSG_START_SCAN = 1001;
    public static final int MSG_SCAN_FINISHED = 1002;
    private View singleCycleButton;
    public static final int MSG_REFRESH_PROGRESS = 1;
    private static final String TAG = LiveMusicManager2.class.getSimpleName();
    private Random random;
    /**
     * Index into musicList of the current track. It is clamped or wrapped by the play methods and
     * shifted when entries before it are removed.
     */
    private int currentIndex = 0;
    private int loopMode = 0;//循环模式  0 是顺序播放  1是随机播放 2是单曲循环
    private View addMusicTitle;
    private View playMusicLayout;
    private TXAudioEffectManager audioEffectManager;
    private MusicListAdapter2 musicListAdapter;
    private MusicListAdapter scanListAdapter;
    private ArrayList<MusicTrack> scannedMusic = new ArrayList<>();
    private AlertDialog playerDialog;
    private NotifySettings musicStore;
    private View playerView;
    private ArrayList<MusicTrack> searchResults = new ArrayList<>();
    /**
     * Rebuilt by markAddedMusic with the URL of every entry in the list it was last given.
     */
    private ArrayList<String> musicPaths = new ArrayList<>();
    private final String storageRoot = "/storage/emulated/0";
    /**
     * 256 * 1024 = 262144 bytes; scanDirectory keeps only files strictly larger than this.
     */
    private final int minFileSize = 256 * 1024;
    private boolean scanCancelled = false;
    private MediaMetadataRetriever metadataRetriever;
    private boolean musicObserverSet;
    private View playMiddleButton;
    /**
     * URL of the track that was current when the scan list opened. setupMusicList uses it to find
     * that track's new index after tracks are inserted at the front of musicList, then clears it.
     */
    private String lastPlayedPath;
    /**
     * Every path parseMusicFile has handled, so a rescan skips files already added even when the
     * new thread is a different one.
     */
    private ArrayList<String> scannedFilePaths = new ArrayList<>();
    /**
     * Seek bar position from 0 to 70; the value sent to the SDK is 0.7 of it.
     */
    private int volume = 35;
    private View volumeControlLayout;

    /**
     * Loads the persisted playlist and the stored loop mode, then starts the one-second icon
     * refresh loop, which keeps rescheduling itself until release clears the handler's queue. The
     * Handler is built with no Looper argument, so it runs on the looper of the thread that
     * constructs the manager.
     */
    public LiveMusicManager2(Activity mContext) {
        activity = mContext;
        musicStore = new NotifySettings(mContext);
        ArrayList<MusicTrack> music = musicStore.getMusicList();
        musicList.clear();
        if (music != null && music.size() > 0) {
            musicList.addAll(music);
        }
        loopMode = AppPreferences.getInstance().getVoiceBgmPlayMode();
        // The first scan thread is created once per manager and handed to the handler, which starts
        // it on MSG_START_SCAN. Java lets a Thread be started only once, so later scans use a new one.
        handler = new MusicHandler(this, new MusicScanThread(LiveMusicManager2.this));
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, 1000);
        }
    }

    /**
     * Stops and unhooks track 1 before dropping the manager reference, so no observer callback can
     * reach this object afterward. Clearing all handler messages ends the refresh loop and any
     * pending scan start or finish, and nulling activity keeps the finish message from showing a
     * toast later.
     */
    public void release() {
        playState = STATE_IDLE;
        if (audioEffectManager != null) {
            audioEffectManager.stopPlayMusic(1);
            audioEffectManager.setMusicObserver(1, null);
            if (playMiddleButton != null) {
                playMiddleButton.setBackgroundResource(R.drawable.play_music_btn_middle);
            }
            audioEffectManager = null;
        }
        if (playerDialog != null && playerDialog.isShowing()) {
            playerDialog.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (activity != null) {
            activity = null;
        }
    }

    /**
     * Plays the playlist entry at musicID. An index of -1 or an empty list does nothing. An index
     * equal to the size steps back to the last entry, and a larger one wraps to 0: with 5 tracks,
     * 5 becomes 4 and 7 becomes 0.
     */
    private void playMusicByIndex(int musicID) {
        if (musicID != -1 && musicList.size() != 0) {
            if (musicList.size() == musicID) {
                musicID--;
            } else if (musicList.size() < musicID) {
                musicID = 0;
            }
            currentIndex = musicID;
            if (musicList.get(musicID) == null) {
                return;
            }
            String currentMusicUrl = musicList.get(musicID).getUrl();
            if (fileExists(currentMusicUrl)) {
                // A paused track is resumed where it stopped rather than restarted, which is why
                // playSelectedMusic resets playState before calling in.
                if (playState == STATE_PAUSED) {
                    if (audioEffectManager != null) {
                        audioEffectManager.resumePlayMusic(1);
                    }
                    playState = STATE_PLAYING;
                    Logger.logPrint(TAG, " resumeAudioMixing");
                } else {
                    startMusic(currentMusicUrl);
                }
            } else {
                // The missing file is removed from the list at currentIndex, and nothing is played
                // in its place.
                removeMissingMusic();
            }
        }
    }

    //文件是否存在;
    public boolean fileExists(String strFile) {
        // Reports false both when the path does not exist and when building the File throws, as
        // with a null path.
        boolean b = true;
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                Logger.logVerbose("音乐文件已经不存在！");
                b = false;
            }
        } catch (Exception e) {
            Logger.logVerbose("音乐文件已经不存在！");
            b = false;
        }
        return b;
    }

    /**
     * Picks a uniformly random index, which may repeat the current track. The Random is created
     * only on first use, and a playlist of 0 or 1 entries always gets index 0.
     */
    public void playRandom() {
        int nextIndex;
        if (musicList.size() <= 1) {
            nextIndex = 0;
        } else {
            if (random == null) {
                random = new Random();
            }
            nextIndex = random.nextInt(musicList.size());
        }
        playMusicByIndex(nextIndex);
    }

    /**
     * Shows a non-cancellable dialog with a spinning indicator while the file scan runs. The
     * animator is cancelled when the dialog is dismissed, whether by the cancel button or by
     * MSG_SCAN_FINISHED.
     */
    private void showScanDialog() {
        //创建对话框
        scanProgressDialog = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create();
        scanProgressDialog.show();
        scanProgressDialog.setCancelable(false);
        scanProgressDialog.setCanceledOnTouchOutside(true);
        final Window win = scanProgressDialog.getWindow();
        View view = LayoutInflater.from(activity).inflate(R.layout.music_scan_dialog, null);
        WindowManager.LayoutParams lp = scanProgressDialog.getWindow().getAttributes();
        int screenShortSide = AppGlobals.getScreenShortSide(activity);
        lp.width = screenShortSide;
        scanProgressDialog.getWindow().setAttributes(lp);
        win.setContentView(view);
        win.setGravity(Gravity.CENTER);//居中显示了
        win.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        View refreshView = view.findViewById(R.id.ptr_classic_header_rotate_view);
        View tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> cancelScan(v));
        ObjectAnimator startListener = ViewAnimations.startSpin(refreshView);
        scanProgressDialog.setOnDismissListener(dialog -> startListener.cancel());
        // Any pending start request is removed first, so several quick taps still queue one
        // MSG_START_SCAN. The 500 ms delay lets the dialog appear before the scan begins.
        if (handler != null) {
            handler.removeMessages(MSG_START_SCAN);
            handler.sendEmptyMessageDelayed(MSG_START_SCAN, 500);
        }
    }

    /**
     * Sets the flag that scanDirectory checks on entry, so the walk stops at the next directory it
     * would enter. Files in the listing already being walked are still handled.
     */
    private void cancelScan(View v) {
        scanCancelled = true;
        if (scanProgressDialog.isShowing()) {
            scanProgressDialog.cancel();
        }
    }

    /**
     * Opens the bottom sheet of local tracks the user can add to the playlist. It is seeded once
     * from MediaStore when scannedMusic is empty, after which the storage scan appends to it.
     */
    public void showScanListDialog() {
        // The current track's URL is saved before the playlist can change, because onLeave inserts
        // new tracks at index 0 and would shift currentIndex off its track. With the current track
        // at 2, adding one track moves it to 3, and setupMusicList finds 3 again by URL.
        if (currentIndex != -1) {
            if (musicList.size() > 0 && currentIndex < musicList.size()) {
                lastPlayedPath = musicList.get(currentIndex).getUrl();
            }
        }
        //创建对话框
        scanListDialog = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create();
        scanListDialog.show();
        scanListDialog.setCancelable(false);
        scanListDialog.setCanceledOnTouchOutside(true);
        final Window win = scanListDialog.getWindow();
        View view = LayoutInflater.from(activity).inflate(R.layout.mb_live_scann_music, null);
        WindowManager.LayoutParams lp = scanListDialog.getWindow().getAttributes();
        int screenShortSide = AppGlobals.getScreenShortSide(activity);
        lp.width = screenShortSide;
        scanListDialog.getWindow().setAttributes(lp);
        win.setContentView(view);
        //执行动画
        win.setWindowAnimations(R.style.bottomAnimation);
        win.setGravity(Gravity.BOTTOM);//居底显示了
        win.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        view.findViewById(R.id.tv_runking_rule).setOnClickListener(this);
        view.findViewById(R.id.dismiss_view).setOnClickListener(this);
        ListView lv_scann_music = view.findViewById(R.id.lv_scann_music);
        if (scannedMusic == null || scannedMusic.size() == 0) {
            scannedMusic.addAll(loadLocalMusic());
        }
        view.findViewById(R.id.iv_scan).setOnClickListener(this);
        // Entries already in the playlist are flagged as selected before they are shown.
        List<MusicTrack> localMusic = markAddedMusic(scannedMusic);
        setupScanList(lv_scann_music, localMusic);
        View search_edit_layout = view.findViewById(R.id.search_edit_layout);
        view.findViewById(R.id.iv_hall_search).setOnClickListener(v -> search_edit_layout.setVisibility(View.VISIBLE));
        search_edit_layout.findViewById(R.id.cacle_btn).setOnClickListener(v -> cancelSearch(search_edit_layout, v));
        view.findViewById(R.id.iv_dismiss).setOnClickListener(v -> dismissScanList(v));
        setupSearchInput(search_edit_layout);
    }

    /**
     * Binds the scan list so one callback adds a tapped track to the playlist and another removes
     * it. The dismiss listener saves the playlist and rebuilds the player list.
     */
    private void setupScanList(ListView lv_scann_music, List<MusicTrack> musics) {
        scanListAdapter = new MusicListAdapter(activity, musics, new IntEventListener() {
            // Removes the track at pos from the playlist; removeFromList decides whether pos
            // indexes search results or the full scan list.
            @Override
            public void onEnterStart(int pos) {
                removeFromList(pos);
            }

            @Override
            public void onEnterEnd(int pos) {
            }

            // Inserts the chosen track at the front of the playlist, so every existing index moves
            // up by one.
            @Override
            public void onLeave(int pos) {
                MusicTrack music = null;
                // An adapter holding fewer than scannedMusic.size() items is taken to mean
                // search results are on screen, so pos indexes searchResults. With 10 scanned
                // tracks, 9 shown means search results, while 10 means the full list.
                if (scanListAdapter.getMusics().size() < scannedMusic.size()) {
                    if (pos < searchResults.size()) {
                        music = searchResults.get(pos);
                    }
                } else if (pos < scannedMusic.size()) {
                    music = scannedMusic.get(pos);
                }
                if (music != null) {
                    musicList.add(0, music);
                }
                scanListAdapter.notifyDataSetChanged();
                // The player list is refreshed through the handler, after this callback has
                // returned.
                if (musicListAdapter != null) {
                    handler.post(() -> musicListAdapter.notifyDataSetChanged());
                }
            }
        });
        lv_scann_music.setAdapter(scanListAdapter);
        scanListDialog.setOnDismissListener(dialog -> onMusicListDismissed(dialog));
    }

    /**
     * Saves the playlist and then shows or hides the player area by whether any tracks remain. The
     * player list is rebuilt so its adapter and the saved track index match the edited list.
     */
    private void onMusicListDismissed(DialogInterface dialog) {
        musicStore.setMusicList(musicList);
        if (musicList != null && musicList.size() > 0) {
            ViewUtils.setVisibilityOrToggle(playMusicLayout, View.VISIBLE);
            setupMusicList();
        } else {
            ViewUtils.setVisibilityOrToggle(playMusicLayout, View.INVISIBLE);
        }
    }

    /**
     * Walks a directory tree depth-first on the scan thread. The filter keeps subdirectories and
     * names ending in ".mp3"; the match is case-sensitive, so ".MP3" files are skipped.
     */
    public void scanDirectory(File directory) {
        if (scanCancelled) {
            return;
        }
        File[] files = directory.listFiles(file -> {
            if (file.isDirectory()) {
                return true;
            }
            String name = file.getName();
            return name.endsWith(".mp3");
        });
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    boolean isContains = scannedFilePaths.contains(file.getAbsolutePath());
                    if (!isContains) {
                        if (file.length() > minFileSize) {
                            Logger.logVerbose("打印大小-" + file.length());
                            parseMusicFile(file.toString());
                        }
                    }
                } else {
                    scanDirectory(file);
                }
                Logger.logVerbose("循环扫描------");
            }
            // Re-posting the finish message after each directory listing acts as a debounce: it
            // fires only once no directory has been listed for 2 seconds, which closes the
            // progress dialog. The message is sent from the scan thread, and the handler runs it
            // on its own looper.
            handler.removeMessages(MSG_SCAN_FINISHED);
            handler.sendEmptyMessageDelayed(MSG_SCAN_FINISHED, 2000);
        }
    }

    /**
     * Runs on the scan thread. It records the path, reads title and artist tags through one shared
     * MediaMetadataRetriever, and hands the track to the UI thread so scannedMusic and the adapter
     * change only there.
     */
    private void parseMusicFile(String filePath) {
        scannedFilePaths.add(filePath);
        // name and title start as placeholder texts, and title serves as the fallback artist. Tag
        // reads that throw leave these placeholders in place.
        String name = "未知歌曲";
        String title = "未知艺术家";
        String singer = title;
        if (metadataRetriever == null) {
            metadataRetriever = new MediaMetadataRetriever();
        }
        try {
            metadataRetriever.setDataSource(filePath);
            name = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            singer = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // With no title tag, the file name up to the first ".mp3" is used: "song.mp3" gives
        // "song".
        if (TextUtils.isEmpty(name)) {
            File musicFile = new File(filePath);
            name = musicFile.getName().substring(0, musicFile.getName().indexOf("." + "mp3"));
        }
        String artist = title;
        if (!TextUtils.isEmpty(singer)) {
            artist = singer;
        }
        MusicTrack music = new MusicTrack();
        music.setUrl(filePath);
        music.setTitle(name);
        music.setArtist(artist);
        music = markIfAdded(music);
        final MusicTrack finalMusic = music;
        activity.runOnUiThread(() -> addScannedMusic(finalMusic));
    }

    /**
     * Flags the track as selected when any playlist entry has the same URL.
     */
    private MusicTrack markIfAdded(MusicTrack song) {
        if (musicList != null && musicList.size() > 0) {
            for (int j = 0; j < musicList.size(); j++) {
                if (isSameMusic(musicList.get(j), song)) {
                    song.setSelected(true);
                }
            }
        }
        return song;
    }

    /**
     * Tracks are treated as the same when their URLs match; other fields are not compared.
     */
    private boolean isSameMusic(MusicTrack music1, MusicTrack music2) {
        return music1 != null && music2 != null && music1.getUrl().equals(music2.getUrl());
    }

    /**
     * Flags each entry of the given list that is already in the playlist and returns that same
     * list. Flags are only set, never cleared. musicPaths is rebuilt only when both lists are
     * non-empty.
     */
    private List<MusicTrack> markAddedMusic(List<MusicTrack> musicList) {
        if (this.musicList != null && this.musicList.size() > 0 && musicList.size() > 0) {
            for (int i = 0; i < this.musicList.size(); i++) {
                for (int x = 0; x < musicList.size(); x++) {
                    if (isSameMusic(this.musicList.get(i), musicList.get(x))) {
                        musicList.get(x).setSelected(true);
                    }
                }
            }
            musicPaths.clear();
            for (int i = 0; i < musicList.size(); i++) {
                String url = musicList.get(i).getUrl();
                musicPaths.add(url);
            }
        }
        return musicList;
    }

    /**
     * Hides the search bar and puts the full scan list back in the adapter. When the last search
     * found nothing, the adapter already shows the full list, so nothing is replaced.
     */
    private void cancelSearch(View mSearchEditSearch, View v) {
        mSearchEditSearch.setVisibility(View.INVISIBLE);
        if (searchResults.size() > 0) {
            ArrayList<MusicTrack> musics = (ArrayList<MusicTrack>) markAddedMusic(scannedMusic);
            scanListAdapter.replaceMusics(musics);
        }
    }

    private void dismissScanList(View v) {
        if (scanListDialog.isShowing()) {
            scanListDialog.cancel();
        }
    }

    private void setupSearchInput(View search_edit_layout) {
        EditText search_input = search_edit_layout.findViewById(R.id.search_input);
        search_input.setOnKeyListener((v, keyCode, event) -> onSearchKey(search_input, v, keyCode, event));
    }

    /**
     * Handles only the Enter key's down event, so each press searches once. Both branches return
     * true to consume the key, and every other key returns false so the EditText still processes
     * it.
     */
    private boolean onSearchKey(EditText search_input, View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_ENTER) //修改回车键功能
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
            }
            Editable editable = search_input.getText();
            if (TextUtils.isEmpty(editable)) {
                ToastUtils3.show(activity, "您没有输入关键字");
            } else {
                search(editable.toString());
            }
            return true;
        }
        return false;
    }

    /**
     * Matches the key as a case-sensitive substring of each scanned title and shows the matches in
     * the adapter. With no matches, the adapter keeps what it showed before.
     */
    private void search(String key) {
        if (scannedMusic == null || scannedMusic.size() <= 0) {
            ToastUtils3.show(activity, "当前列表为空");
            return;
        }
        searchResults.clear();
        for (int i = 0; i < scannedMusic.size(); i++) {
            if (scannedMusic.get(i).getTitle().indexOf(key) != -1) {
                searchResults.add(scannedMusic.get(i));
            }
        }
        if (searchResults.size() > 0) {
            ArrayList<MusicTrack> musics = (ArrayList<MusicTrack>) markAddedMusic(searchResults);
            scanListAdapter.replaceMusics(musics);
        } else {
            ToastUtils3.show(activity, "没有搜索到相关的曲目");
        }
    }

    private void refreshMusicAdapter() {
        musicListAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the same size test as onLeave to decide whether pos indexes searchResults or
     * scannedMusic. It then removes playlist entries whose URL matches the chosen track.
     */
    private void removeFromList(int pos) {
        if (scanListAdapter.getMusics().size() < scannedMusic.size() && searchResults.size() > pos) {
            for (int i = 0; i < musicList.size(); i++) {
                if (searchResults.get(pos).getUrl().equals(musicList.get(i).getUrl())) {
                    musicList.remove(i);
                }
            }
        } else if (musicList.size() > 0 && scannedMusic.size() > pos) {
            for (int i = 0; i < musicList.size(); i++) {
                if (scannedMusic.get(pos).getUrl().equals(musicList.get(i).getUrl())) {
                    musicList.remove(i);
                }
            }
        } else {
            ToastUtils3.show(activity, "列表中没有歌曲了");
        }
        if (musicListAdapter != null) {
            handler.post(() -> refreshMusicAdapter());
        }
    }

    /**
     * Every click first hides the volume panel, and clicks that come too fast in a row are dropped
     * before dispatch. Player buttons build a Bundle and route it through handleMusicState, like
     * the seek bar does.
     */
    @Override
    public void onClick(View v) {
        ViewUtils.setVisibilityOrToggle(volumeControlLayout, View.INVISIBLE);
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.dismiss_view:
            case R.id.tv_runking_rule:
                scanListDialog.cancel();
                break;
            case R.id.iv_scan:
                showScanDialog();
                break;
            case R.id.add_music:
            case R.id.add_music_title:
                showScanListDialog();
                break;
            case R.id.iv_music_single_cycle:
                toggleLoopMode();
                break;
            case R.id.iv_play_last_bt:
                Bundle bundle = new Bundle();
                bundle.putInt("musicState", ACTION_PREVIOUS);
                handleMusicState(bundle);
                break;
            // The middle button plays currentIndex when the state is idle or paused, and pauses
            // when it is playing. The icon is set here right away, and the refresh tick keeps it
            // in line with playState afterward.
            case R.id.iv_play_middle_bt:
                if (musicList != null && musicList.size() > 0) {
                    playMiddleButton.setBackgroundResource(R.drawable.miusic_stop_paly);
                    if (playState == STATE_IDLE || playState == STATE_PAUSED) {
                        playMiddleButton.setBackgroundResource(R.drawable.miusic_stop_paly);
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("musicState", ACTION_PLAY);
                        bundle1.putInt("musicNum", currentIndex);
                        handleMusicState(bundle1);
                    } else if (playState == STATE_PLAYING) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("musicState", ACTION_PAUSE);
                        handleMusicState(bundle1);
                        playMiddleButton.setBackgroundResource(R.drawable.play_music_btn_middle);
                    }
                } else {
                    ToastUtils3.show(activity, "当前播放列表为空");
                }
                break;
            case R.id.iv_play_next_bt:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("musicState", ACTION_NEXT);
                handleMusicState(bundle2);
                break;
            case R.id.iv_control_the_volume:
                ViewUtils.setVisibilityOrToggle(volumeControlLayout, 100);
                break;
        }
    }

    /**
     * Gets the audio effect manager from the shared RTC instance and registers an observer for
     * track 1. If the RTC instance is null, audioEffectManager stays null and every playback call
     * does nothing.
     */
    public void setupAudioEffect() {
        TRTCCloud txLivePlayer = TencentRtcManager.Companion.getINSTANCE().getTrtcCloud();
        if (txLivePlayer != null) {
            audioEffectManager = txLivePlayer.getAudioEffectManager();
            //对正在播放的第一个音乐设置监听
            audioEffectManager.setMusicObserver(1, new TXAudioEffectManager.TXMusicPlayObserver() {
                // A negative error code means the track failed to start. It is stopped and marked
                // paused, and autoPlayNext stays false, so its completion will not advance the
                // list.
                @Override
                public void onStart(int id, int errCode) {
                    Logger.logPrint(TAG, "setMusicObserver onStart id=" + id + "  errCode=" + errCode);
                    if (errCode < 0) {
                        audioEffectManager.stopPlayMusic(id);
                        updatePlayState(STATE_PAUSED);
                    } else {
                        updatePlayState(STATE_PLAYING);
                        autoPlayNext = true;
                    }
                }

                @Override
                public void onPlayProgress(int id, long curPtsMS, long durationMS) {
                }

                // Auto-advance happens only after a successful start and a non-error completion.
                // Mode 0 plays the next entry and mode 1 a random one, both posted to the handler.
                // Mode 2 does nothing here because startMusic already set the SDK to repeat the
                // track.
                @Override
                public void onComplete(int id, int errCode) {
                    Logger.logPrint(TAG, "setMusicObserver onComplete id=" + id + "  errCode=" + errCode);
                    updatePlayState(STATE_IDLE);
                    if (errCode >= 0 && autoPlayNext) {
                        switch (getLoopMode()) {
                            case 0:
                                handler.post(() -> {
                                    playNext();
                                    refreshCurrentHighlight();
                                });
                                break;
                            case 1:
                                handler.post(() -> {
                                    playRandom();
                                    refreshCurrentHighlight();
                                });
                                break;
                            case 2:
                                break;
                        }
                    }
                }
            });
        }
        markObserverReady();
    }

    /**
     * Queries MediaStore audio sorted by title key. It keeps only rows flagged as music that last
     * at least 30 seconds: duration 29999 ms gives 29999 / 30000 = 0 and is skipped, while 30000
     * gives 1 and is kept.
     */
    @SuppressLint("Range")
    public List<MusicTrack> loadLocalMusic() {
        // 查询本地音乐
        Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.AudioColumns.TITLE_KEY);
        List<MusicTrack> localMusicList = new ArrayList<>();
        // 判断指针是否移动至第一行
        if (cursor.moveToFirst()) {
            // The loop runs getCount times and moves the cursor in both branches, so a skipped row
            // still advances and each row is read exactly once.
            for (int i = 0; i < cursor.getCount(); i++) {
                MusicTrack musicInfo = new MusicTrack();
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                String url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                int isMusic = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
                if (isMusic == 0 || duration / 30000L < 1L) {
                    //如果不是音乐，就跳过，这样就可以筛选出扫描的东西不是音乐
                    //如果时长小于30秒，也跳过。这样就可以筛选掉通知音乐
                    cursor.moveToNext();
                    continue;
                }
                musicInfo.setId(id);
                musicInfo.setTitle(title);
                musicInfo.setArtist(artist);
                musicInfo.setDuration(duration);
                musicInfo.setSize(size);
                musicInfo.setUrl(url);
                musicInfo.setAlbum(album);
                musicInfo.setAlbumId(albumId);
                localMusicList.add(musicInfo);
                // 指针下移
                cursor.moveToNext();
            }
        }
        cursor.close();
        return localMusicList;
    }

    /**
     * Central dispatch for player actions. Missing int keys read as 0. After any action, the
     * current row is highlighted again in the player list.
     */
    private void handleMusicState(Bundle data) {
        int musicState = data.getInt("musicState", 0);
        int musicNum = data.getInt("musicNum");
        int adjustvolume = data.getInt("adjustvolume");
        switch (musicState) {
            //播放音乐
            case ACTION_PLAY: {
                playMusicByIndex(musicNum);
            }
            break;
            //暂停音乐
            case ACTION_PAUSE: {
                pauseMusic();
            }
            break;
            //停止音乐
            case ACTION_STOP: {
                // A stop request uses the same pause path, which stops the track only when it was
                // not playing.
                pauseMusic();
            }
            break;
            case ACTION_PREVIOUS:
                playPrevious();
                break;
            case ACTION_NEXT:
                playNext();
                break;
            case ACTION_ADJUST_VOLUME: {
                adjustVolume(adjustvolume);
            }
            break;
            // A musicState equal to STATE_PLAYING (1) plays a random track, then drops into
            // default, which does nothing.
            case STATE_PLAYING: {
                playRandom();
            }
            default:
                break;
        }
        refreshCurrentHighlight();
    }

    /**
     * Scales the 0 to 70 slider to the SDK volume by 0.7, truncating: 35 becomes 24 and 70 becomes
     * 49. An UnsatisfiedLinkError from the native call is caught and printed.
     */
    private void adjustVolume(int adjustvolume) {
        try {
            if (audioEffectManager != null) {
                int volume = (int) (adjustvolume * 0.7);
                audioEffectManager.setAllMusicVolume(volume);
                Logger.logPrint(TAG, "adjustVolume =  " + volume);
            }
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances with wrap-around: with 3 tracks, index 2 goes to 0. A missing file is dropped
     * instead of skipped to the following track.
     */
    public void playNext() {
        if (musicList.size() == 0) {
            return;
        }
        if (currentIndex >= (musicList.size() - 1)) {
            currentIndex = 0;
        } else {
            currentIndex++;
        }
        String currentMusicUrl = musicList.get(currentIndex).getUrl();
        if (fileExists(currentMusicUrl)) {
            Logger.logPrint(TAG, "play == " + currentMusicUrl);
            startMusic(currentMusicUrl);
        } else {
            removeMissingMusic();
        }
    }

    /**
     * Steps back with wrap-around: index 0 goes to the last entry.
     */
    private void playPrevious() {
        if (musicList.size() <= 0) {
            return;
        }
        if (currentIndex == 0) {
            currentIndex = musicList.size() - 1;
        } else {
            currentIndex--;
        }
        String currentMusicUrl = musicList.get(currentIndex).getUrl();
        if (fileExists(currentMusicUrl)) {
            startMusic(currentMusicUrl);
        } else {
            removeMissingMusic();
        }
    }

    /**
     * Removes the entry at currentIndex without changing the index, so the next entry slides into
     * that slot. The shortened list is persisted at once.
     */
    private void removeMissingMusic() {
        ToastUtils3.show(AppGlobals.appContext, "音乐文件已经被删除掉了！");
        musicList.remove(currentIndex);
        musicStore.setMusicList(musicList);
        if (scanListAdapter != null) {
            scanListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Records that the observer was registered, and only when an audio manager exists.
     */
    private void markObserverReady() {
        if (audioEffectManager == null) {
            return;
        }
        if (!musicObserverSet) {
            musicObserverSet = true;
        }
    }

    /**
     * Always plays as music id 1 and publishes it into the stream. Mode 2 asks the SDK to repeat
     * up to Integer.MAX_VALUE times, and other modes play once, leaving advance to the completion
     * observer.
     */
    private void startMusic(String currentMusicUrl) {
        if (audioEffectManager != null) {
            playState = STATE_PLAYING;
            TXAudioEffectManager.AudioMusicParam param = new TXAudioEffectManager.AudioMusicParam(1, currentMusicUrl);
            param.publish = true;
            param.loopCount = (loopMode == 2) ? Integer.MAX_VALUE : 0;
            boolean i = audioEffectManager.startPlayMusic(param);
            autoPlayNext = false;
            Logger.logDebugTagged(TAG, "startAudioMixing  i = " + i);
        }
    }

    /**
     * Pauses a playing track so it can resume. From any other state it stops track 1 but still
     * records STATE_PAUSED, so a later play request takes the resume path.
     */
    private void pauseMusic() {
        if (audioEffectManager != null) {
            if (playState == STATE_PLAYING) {
                audioEffectManager.pausePlayMusic(1);
                playState = STATE_PAUSED;
            } else {
                playState = STATE_PAUSED;
                audioEffectManager.stopPlayMusic(1);
                if (playMiddleButton != null) {
                    playMiddleButton.setBackgroundResource(R.drawable.play_music_btn_middle);
                }
                Logger.logPrint(TAG, "stop play == " + "stopMusicPlay");
            }
        }

    }

    /**
     * Wires the transport buttons to onClick. The seek bar is capped at 70, the full range fed to
     * adjustVolume, and it starts at the last stored volume.
     */
    private void setupPlay(View playerView) {
        singleCycleButton = playerView.findViewById(R.id.iv_music_single_cycle);
        playMiddleButton = playerView.findViewById(R.id.iv_play_middle_bt);
        playerView.findViewById(R.id.iv_music_single_cycle).setOnClickListener(this);
        playerView.findViewById(R.id.iv_play_last_bt).setOnClickListener(this);
        playerView.findViewById(R.id.iv_play_middle_bt).setOnClickListener(this);
        playerView.findViewById(R.id.iv_play_next_bt).setOnClickListener(this);
        IndicatorSeekBarNew isbn = playerView.findViewById(R.id.beauty_progress);
        SeekBar seekBar = isbn.getSeekBar();
        seekBar.setMax(70);
        isbn.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Each change, user-made or not, goes through handleMusicState as a volume action. The
            // raw progress is then kept in volume.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bundle sendMusicState = new Bundle();
                sendMusicState.putInt("musicState", LiveMusicManager2.ACTION_ADJUST_VOLUME);
                sendMusicState.putInt("adjustvolume", progress);
                handleMusicState(sendMusicState);
                volume = progress;
                Logger.logPrint(LiveMusicManager2.TAG, "onProgressChanged =" + volume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        isbn.getSeekBar().setProgress(volume);
    }

    /**
     * Resetting playState to idle forces playMusicByIndex to start the track rather than resume a
     * paused one. An index matching the current one, or beyond the list, replays the current
     * track.
     */
    private void playSelectedMusic(int musicNum) {
        playState = 0;
        if (currentIndex != musicNum && musicList.size() > musicNum) {
            Bundle sendMusicState = new Bundle();
            sendMusicState.putInt("musicState", ACTION_PLAY);
            sendMusicState.putInt("musicNum", musicNum);
            sendMusicState.putString("musicName", musicList.get(musicNum).getTitle());
            handleMusicState(sendMusicState);
            playMiddleButton.setBackgroundResource(R.drawable.miusic_stop_paly);
            currentIndex = musicNum;
            musicListAdapter.setSelectedPosition(currentIndex);
        } else {
            Bundle sendMusicState = new Bundle();
            sendMusicState.putInt("musicState", ACTION_PLAY);
            sendMusicState.putInt("musicNum", currentIndex);
            handleMusicState(sendMusicState);
            playMiddleButton.setBackgroundResource(R.drawable.miusic_stop_paly);
        }
    }

    /**
     * The mode is stored before it advances, so the saved value is the mode that was active before
     * this tap. Each tap cycles 0 to 1 to 2 to 0 and sets the icon for the new mode.
     */
    private void toggleLoopMode() {
        //循环模式设置(0:顺序循环 1:随机循环 2:一曲循环)
        AppPreferences.getInstance().setVoiceBgmPlayMode(loopMode);
        switch (loopMode) {
            case 0:
                singleCycleButton.setBackgroundResource(R.drawable.music_shuffle_play);
                loopMode = 1;
                break;
            case 1:
                singleCycleButton.setBackgroundResource(R.drawable.music_single_cycle);
                loopMode = 2;
                break;
            case 2:
                singleCycleButton.setBackgroundResource(R.drawable.music_play_order);
                loopMode = 0;
                break;
        }
    }


    /**
     * Builds the player sheet on first call and only re-shows it afterward. It creates the audio
     * manager first so the controls have something to drive.
     */
    public void showPlayerDialog() {
        if (audioEffectManager == null) {
            setupAudioEffect();
        }
        if (playerDialog == null) {
            //创建对话框
            playerDialog = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create();
            playerDialog.show();
            playerDialog.setCancelable(false);
            playerDialog.setCanceledOnTouchOutside(true);
            final Window win = playerDialog.getWindow();
            playerView = LayoutInflater.from(activity).inflate(R.layout.mb_live_play_music, null);
            WindowManager.LayoutParams volumeLpParams = playerDialog.getWindow().getAttributes();
            int screenShortSide = AppGlobals.getScreenShortSide(activity);
            volumeLpParams.width = screenShortSide;
            playerDialog.getWindow().setAttributes(volumeLpParams);
            win.setContentView(playerView);
            //执行动画
            win.setWindowAnimations(R.style.bottomAnimation);
            win.setGravity(Gravity.BOTTOM);//居底显示了
            win.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            volumeControlLayout = playerView.findViewById(R.id.rl_volume_control);
            addMusicTitle = playerView.findViewById(R.id.add_music_title);
            playMusicLayout = playerView.findViewById(R.id.rl_play_music);
            playerView.findViewById(R.id.iv_control_the_volume).setOnClickListener(this);
            playerView.findViewById(R.id.add_music).setOnClickListener(this);
            addMusicTitle.setOnClickListener(this);
            setupMusicList();
            ViewUtils.setVisibilityTwo(addMusicTitle, playMusicLayout, View.VISIBLE);
            playerView.findViewById(R.id.iv_dismiss).setOnClickListener(v -> dismissPlayer(v));
            setupPlay(playerView.findViewById(R.id.live_play_console));
            // The stored mode is loaded and then toggled once. A stored 0 therefore stores 0 again
            // and leaves loopMode at 1 with the shuffle icon shown.
            loopMode = AppPreferences.getInstance().getVoiceBgmPlayMode();
            toggleLoopMode();
        } else {
            if (!playerDialog.isShowing()) {
                playerDialog.show();
            }
        }
    }

    private void dismissPlayer(View v) {
        if (playerDialog.isShowing()) {
            playerDialog.cancel();
        }
    }

    /**
     * Rebuilds the player list adapter over musicList and, when a track URL was saved before
     * editing, moves currentIndex and the highlight to that track's new position. It does nothing
     * until the player view exists.
     */
    private void setupMusicList() {
        if (playerView == null) {
            return;
        }
        ViewUtils.setVisibilityOrToggle(addMusicTitle, View.VISIBLE);
        ListView lv_music = playerView.findViewById(R.id.lv_music);
        musicListAdapter = new MusicListAdapter2(activity, musicList, new IntEventListener() {
            @Override
            public void onEnterStart(int pos) {
                if (musicList.size() <= pos) {
                    return;
                }
                if (currentIndex == pos) {
                    if (audioEffectManager != null) {
                        audioEffectManager.stopPlayMusic(1);
                    }
                    playState = 0;
                    if (playMiddleButton != null) {
                        playMiddleButton.setBackgroundResource(R.drawable.play_music_btn_middle);
                    }
                } else if (pos < currentIndex) {
                    currentIndex--;
                    refreshCurrentHighlight();
                }
                musicList.remove(pos);
                musicListAdapter.notifyDataSetChanged();
                musicStore.setMusicList(musicList);
            }

            @Override
            public void onEnterEnd(int pos) {
                LiveMusicManager2.this.playSelectedMusic(pos);
            }

            @Override
            public void onLeave(int pos) {
            }
        }, lv_music);
        lv_music.setAdapter(musicListAdapter);
        if (!TextUtils.isEmpty(lastPlayedPath)) {
            if (musicList != null && musicList.size() > 0) {
                for (int i = 0; i < musicList.size(); i++) {
                    if (musicList.get(i).getUrl().equals(lastPlayedPath)) {
                        currentIndex = i;
                        lastPlayedPath = null;
                        musicListAdapter.setSelectedPosition(i);
                    }
                }
            }
        }
    }

    /**
     * Runs on the UI thread for each track the scan finds, so the list and its adapter are changed
     * only from that thread.
     */
    private void addScannedMusic(MusicTrack music) {
        scannedMusic.add(music);
        if (scanListAdapter != null) {
            scanListAdapter.addMusic(music);
        }
    }

    public int getLoopMode() {
        return loopMode;
    }


    /**
     * Only playing and idle change the icon; a paused state keeps whatever icon is already shown.
     */
    private void updatePlayIcon(int state) {
        View view = playMiddleButton;
        if (view == null) {
            return;
        }
        if (state == STATE_PLAYING) {
            view.setBackgroundResource(R.drawable.miusic_stop_paly);
        } else if (state == STATE_IDLE) {
            view.setBackgroundResource(R.drawable.play_music_btn_middle);
        }
    }

    public void refreshCurrentHighlight() {
        if (musicListAdapter != null) {
            musicListAdapter.setSelectedPosition(currentIndex);
        }
    }

    /**
     * Runs one full scan from the fixed storage root and then releases the shared metadata
     * retriever, so the next scan creates a fresh one. Exceptions are swallowed and end the scan
     * quietly.
     */
    public static class MusicScanThread extends Thread {
        /**
         * A soft reference lets the manager be reclaimed under memory pressure while a scan is
         * running; run does nothing if it is already gone.
         */
        private final SoftReference<LiveMusicManager2> managerRef;

        public MusicScanThread(LiveMusicManager2 playAgoraMusicManeger) {
            this.managerRef = new SoftReference<>(playAgoraMusicManeger);
        }

        @Override
        public void run() {
            try {
                LiveMusicManager2 musicManager = managerRef.get();
                if (musicManager != null) {
                    File root = new File("/storage/emulated/0");
                    musicManager.scanDirectory(root);
                    if (musicManager.metadataRetriever != null) {
                        musicManager.metadataRetriever.release();
                        musicManager.metadataRetriever = null;
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Runs the manager's periodic and scan-related work on its looper. It reaches the manager and
     * the first scan thread through soft references, and does nothing once the manager is gone.
     */
    public static class MusicHandler extends Handler {
        private final SoftReference<LiveMusicManager2> managerRef;
        private final SoftReference<MusicScanThread> scanThreadRef;
        /**
         * The last thread started; a new scan starts only when this one has finished.
         */
        private MusicScanThread lastScanThread;

        public MusicHandler(LiveMusicManager2 playAgoraMusicManeger, MusicScanThread myThread) {
            this.managerRef = new SoftReference<>(playAgoraMusicManeger);
            this.scanThreadRef = new SoftReference<>(myThread);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                LiveMusicManager2 musicManager = managerRef.get();
                if (musicManager == null) {
                    return;
                }
                switch (msg.what) {
                    // Reschedules itself every second and sets the middle button icon from
                    // playState, with paused shown as idle.
                    case LiveMusicManager2.MSG_REFRESH_PROGRESS:
                        if (musicManager.handler != null) {
                            sendEmptyMessageDelayed(LiveMusicManager2.MSG_REFRESH_PROGRESS, 1000);
                            if (musicManager.playState == LiveMusicManager2.STATE_PLAYING) {
                                musicManager.updatePlayIcon(LiveMusicManager2.STATE_PLAYING);
                            } else {
                                musicManager.updatePlayIcon(LiveMusicManager2.STATE_IDLE);
                            }
                        }
                        break;
                    case LiveMusicManager2.MSG_SCAN_FINISHED:
                        if (musicManager.scanProgressDialog != null && musicManager.scanProgressDialog.isShowing() && musicManager.activity != null) {
                            musicManager.scanProgressDialog.cancel();
                            ToastUtils3.show(musicManager.activity, "扫描完成");
                        }
                        break;
                    // Clears the cancel flag, then starts a scan only when none is running. The
                    // thread from the constructor is used if it has never started; otherwise a new
                    // one is made, since a Thread can start only once.
                    case LiveMusicManager2.MSG_START_SCAN:
                        musicManager.scanCancelled = false;
                        if (lastScanThread == null || !lastScanThread.isAlive()) {
                            MusicScanThread scanThread = scanThreadRef.get();
                            if (scanThread == null || scanThread.getState() != Thread.State.NEW) {
                                scanThread = new MusicScanThread(musicManager);
                            }
                            lastScanThread = scanThread;
                            scanThread.start();
                        }
                        break;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Called from the SDK observer to record the state it reports, without touching the icon; the
     * refresh tick updates that.
     */
    public void updatePlayState(int state) {
        playState = state;
    }

    /**
     * Stops track 1 and resets the state and icon, but keeps the audio manager and observer for
     * later playback.
     */
    public void stopMusic() {
        playState = STATE_IDLE;
        if (audioEffectManager != null) {
            audioEffectManager.stopPlayMusic(1);
        }
        if (playMiddleButton != null) {
            playMiddleButton.setBackgroundResource(R.drawable.play_music_btn_middle);
        }
    }
}
