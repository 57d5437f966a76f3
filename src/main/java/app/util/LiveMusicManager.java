/*
 * Plays background music into a live voice room by driving the audio mixing of an Agora RtcEngine,
 * and lets the user build that music list from the device. A stored playlist is loaded at
 * construction and written back after each change. Candidate tracks come from a MediaStore query
 * or from a recursive file scan on a ScanThread, and are added to the playlist through a second
 * dialog. Buttons, list rows and the volume bar send commands through handleMusicAction to the
 * engine; the engine's mixing-state callback updates playState and, after a track ends, picks the
 * next one by playMode. Engine calls are skipped until initEngine has fetched the engine, which
 * showPlayDialog does on first use, while a MusicHandler starts scans, closes the scan dialog and
 * refreshes the play button each second.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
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

import io.agora.rtc2.RtcEngine;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.core.AppGlobals;
import n.f0.a.adapter.MusicListAdapter;
import n.f0.a.adapter.MusicListAdapter2;
import app.agora.mic.AgoraVoiceManager;
import app.banner.AppPreferences;
import app.db.NotifySettings;

/**
 * Serves as the click listener for buttons in both dialogs, dispatching by view id in onClick.
 */
public class LiveMusicManager implements View.OnClickListener{
    private static final String TAG = LiveMusicManager.class.getSimpleName();
    private MusicListAdapter2 musicAdapter;                //播放音乐适配
    private AlertDialog playMusicDialog;                //播放音乐弹窗
    private Activity activity;
    /**
     * Its order is the play order and the stored order; currentIndex indexes it, and tracks added
     * from the add dialog are inserted at position 0.
     */
    private ArrayList<MusicTrack> playlist = new ArrayList<>(); //手动播放列表
    /**
     * Filled from MediaStore when empty at dialog open, then extended by file scans; add-dialog
     * positions index it unless search results are shown.
     */
    private ArrayList<MusicTrack> scannedMusic = new ArrayList<>();//扫描到的音乐列表
    private ArrayList<MusicTrack> searchResults = new ArrayList<>();//用户搜索列表
    /**
     * Tells onLeave and removeScanItem whether an add-dialog position indexes searchResults (true)
     * or scannedMusic (false).
     */
    private boolean showingSearchResults = false;
    private ArrayList<String> displayedPaths = new ArrayList<>();//显示的路径
    /**
     * Paths already known, from MediaStore or an earlier scan; the file scan does not parse a path
     * found here again.
     */
    private ArrayList<String> scannedFilePaths = new ArrayList<>();//扫描到的路径
    /**
     * Holds STATE_STOPPED, STATE_PLAYING or STATE_PAUSED; written both by commands and by the
     * engine's mixing callback, and read by the tick to pick the play button icon.
     */
    private int playState = 0;                                  //播放状态
    private  int currentIndex = 0;                              //当前播放索引
    /**
     * 0 plays in order, 1 shuffles, 2 repeats one track; it picks the next track after a stop and
     * the loop count passed to startAudioMixing.
     */
    private int playMode = 0; //播放模式
    private NotifySettings musicStore;                      //保存音乐数据类
    private boolean volumeInitialized;                      //音量初始化
    public static final int STATE_STOPPED = 0;            //停止
    public static final int STATE_PLAYING = 1;            //播放
    public static final int STATE_PAUSED = 2;            //暂停
    public static final int ACTION_PLAY = 101;            //播放
    public static final int ACTION_PAUSE = 102;            //暂停
    public static final int ACTION_PREVIOUS = 201;            //上一曲
    public static final int ACTION_NEXT = 202;            //下一曲
    /**
     * ACTION_SCAN shares value 1001 with MSG_SCAN_START and ACTION_VOLUME shares 1002 with
     * MSG_SCAN_DONE; the handler dispatches on these numbers, so a message with what 1001 starts a
     * scan.
     */
    public static final int ACTION_SCAN = 1001;       //暂停音乐
    public static final int ACTION_VOLUME = 1002;     //设置音量
    private AlertDialog scanningDialog;                     //扫描进度弹窗
    public static final int MSG_SCAN_START = 1001;          //开始扫描消息
    public static final int MSG_SCAN_DONE = 1002;            //扫描完成消息
    public static final int MSG_TICK = 1;
    /**
     * 256 * 1024 = 262144 bytes; scanned .mp3 files of this size or smaller are skipped.
     */
    private final int minFileSize = 256 * 1024; //最小音频文件大小
    /**
     * Set when the engine reports playing and cleared on each new startAudioMixing, so only a stop
     * that follows a playing report moves on to another track.
     */
    private boolean autoAdvance = false;
    private MediaMetadataRetriever metadataRetriever;       //解析文件
    private Random random;
    private boolean scanCancelled = false;
    /**
     * While true, the mixing callback drops every state report, so a stop the user asked for
     * neither changes playState nor starts another track.
     */
    private boolean userStopped = false;                    //是否是用户停止
    private AlertDialog scanMusicDialog;                    //添加音乐弹窗
    private RtcEngine rtcEngine;
    /**
     * URL of the track that was current when the add dialog opened; initPlayListView finds that
     * track's new index by it after insertions at the front, then clears it.
     */
    private String pendingSelectedPath;                     //选中的路径
    private View singleCycleButton;                        //播放模式切换
    private View playButton;                        //播放按钮
    private  View volumeControlView;                          //音量控制
    private MusicListAdapter scanAdapter;              //扫描到音乐列表的适配器
    private View titleView;                                   //标题
    private View playDialogView;                                      //音乐弹窗的布局
    private View playListLayout;       //播放音乐列表
    /**
     * Built in the constructor, so it runs on the looper of the thread that creates the manager;
     * the mixing callback posts track changes to it.
     */
    public final MusicHandler handler;

    /**
     * Seek bar position, from 0 to 70; the engine receives 70 percent of it.
     */
    private int volumeLevel = 35;
    /**
     * Root directory the file scan starts from.
     */
    private static final String scanRootPath = "/storage/emulated/0";
    /**
     * Runs one recursive scan from scanRootPath on a background thread; the owner is reached
     * through a SoftReference so the scan does nothing if it is gone, and any exception ends the
     * scan without a report.
     */
    public static class ScanThread extends Thread {
        private final SoftReference<LiveMusicManager> ownerRef;

        public ScanThread(LiveMusicManager playAgoraMusicManeger) {
            ownerRef = new SoftReference<>(playAgoraMusicManeger);
        }

        @Override
        public void run() {
            try {
                LiveMusicManager owner = ownerRef.get();
                if (owner != null) owner.scanDirectory(new File(scanRootPath));
            } catch (Exception e) { }
        }
    }

    /**
     * Handles scan requests, scan completion and the one-second tick for the manager, reaching it
     * through a SoftReference and dropping messages once that is cleared.
     */
    public static class MusicHandler extends Handler {
        private final SoftReference<LiveMusicManager> ownerRef;
        /**
         * Not final, because a thread that has already started is replaced by a new one for the
         * next scan.
         */
        private SoftReference<ScanThread> scanThreadRef;

        public MusicHandler(LiveMusicManager musicManeger, ScanThread myThread) {
            ownerRef = new SoftReference<>(musicManeger);
            scanThreadRef = new SoftReference<>(myThread);
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                LiveMusicManager owner = ownerRef.get();
                if (owner != null) {
                    switch (msg.what) {
                        case ACTION_SCAN:
                            // Clears a cancel left over from an earlier scan so scanDirectory
                            // walks again.
                            owner.scanCancelled = false;
                            // The handler holds the latest ScanThread, the first one built in the
                            // constructor. A request while it runs lets it go on; a thread cannot be
                            // started twice, so a later request runs a new ScanThread.
                            ScanThread scan = scanThreadRef.get();
                            if (scan != null && scan.isAlive()) break;
                            if (scan == null || scan.getState() != Thread.State.NEW) scanThreadRef = new SoftReference<>(scan = new ScanThread(owner));
                            scan.start();
                            break;
                        case MSG_SCAN_DONE:
                            // The dialog is closed and the toast shown only if it is still up; a
                            // scan the user cancelled has already closed it, so that case shows no
                            // toast.
                            if (owner.scanningDialog != null && owner.scanningDialog.isShowing() && owner.activity != null) {
                                owner.scanningDialog.cancel();
                                ToastUtils3.showToast(owner.activity, "扫描完成");
                            }

                            break;
                        // Reposts itself every 1000 ms for as long as it keeps running, so the
                        // play button follows playState even when the engine callback changes it;
                        // release ends the loop by removing all messages. Any state but playing,
                        // paused included, shows the stopped icon.
                        case MSG_TICK:
                            if (owner.handler != null) {
                                sendEmptyMessageDelayed(MSG_TICK, 1000);
                                if (owner.playState == STATE_PLAYING) {
                                    owner.updatePlayButton(1);
                                } else {
                                    owner.updatePlayButton(0);
                                }
                            }
                            break;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the handler with an unstarted ScanThread, loads the stored playlist and play mode,
     * and starts the tick one second later.
     */
    public LiveMusicManager(Activity mContext) {
        handler = new MusicHandler(this, new ScanThread(this));
        activity = mContext;
        musicStore = new NotifySettings(mContext);
        ArrayList<MusicTrack> list = musicStore.getMusicList();
        playlist.clear();
        // A null or empty stored list leaves the playlist empty.
        if (null != list && list.size() > 0) {
            playlist.addAll(list);
        }
        playMode = AppPreferences.getInstance().getVoiceBgmPlayMode();
        if (handler != null) handler.sendEmptyMessageDelayed(MSG_TICK, 1000);
    }
    /**
     * 播放
     * @param musicNum
     */
    private void playItem(int musicNum) {
        // Handles a tap on a playlist row. playState is set to stopped first, so the request goes
        // through ACTION_PLAY and playTrack starts the track from the beginning rather than
        // resuming. Example: with currentIndex 2, tapping row 4 plays row 4 and moves the
        // highlight; tapping row 2 restarts row 2.
        playState = STATE_STOPPED;
        if (currentIndex != musicNum && playlist.size() > musicNum) {
            //直接播放列表中开始播放
            Bundle bundle1 = new Bundle();
            bundle1.putInt("musicState", ACTION_PLAY);
            bundle1.putInt("musicNum", musicNum);
            bundle1.putString("musicName", playlist.get(musicNum).getTitle());
            handleMusicAction(bundle1);
            playButton.setBackgroundResource(R.drawable.miusic_stop_paly);
            currentIndex = musicNum;
            musicAdapter.setSelectedPosition(musicNum);
        } else  if (playState == STATE_STOPPED || playState == STATE_PAUSED) {
            //播放状态为停止还是暂停状态就进行手动播放
            Bundle bundle2 = new Bundle();
            bundle2.putInt("musicState", ACTION_PLAY);
            bundle2.putInt("musicNum", currentIndex);//保持当前播放歌曲不变
            handleMusicAction(bundle2);
            playButton.setBackgroundResource(R.drawable.miusic_stop_paly);
        } else {
            //暂停音乐
            Bundle bundle3 = new Bundle();
            bundle3.putInt("musicNum", musicNum);
            bundle3.putInt("musicState", ACTION_PAUSE);
            handleMusicAction(bundle3);
            playButton.setBackgroundResource(R.drawable.play_music_btn_middle);
        }
    }

    /**
     * 添加扫描到的音乐
     *
     * @param filePath
     */
    private void addScannedFile(String filePath) {
        // Runs on the scan thread: records the path first so it is not seen again, reads the title
        // and artist tags, and hands the built track to the UI thread. One retriever is created
        // and reused for every file.
        scannedFilePaths.add(filePath);
        String title = "未知歌曲";
        String artist = "未知艺术家";
        if (metadataRetriever == null) {
            metadataRetriever = new MediaMetadataRetriever();
        }
        try {
            metadataRetriever.setDataSource(filePath);
            title = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);//获取音乐名
            artist = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);//获取音乐艺术家
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // If setDataSource throws, the placeholder title is kept; only a missing or empty tag
        // falls back to the file name up to the first ".mp3", e.g. "road.mp3" gives "road". The
        // scan filter passes only names ending in ".mp3", so that search finds a match.
        if (TextUtils.isEmpty(title)) {
            File file = new File(filePath);
            title = file.getName().substring(0, file.getName().indexOf(".mp3"));
        }
        if (TextUtils.isEmpty(artist)) artist = "未知艺术家";
        MusicTrack track = new MusicTrack();
        track.setUrl(filePath);
        track.setTitle(title);
        track.setArtist(artist);
        // Marks the track as selected when its URL is already in the playlist, so the add dialog
        // shows it as added.
        MusicTrack row = markAsInPlaylist(track);
        // scannedMusic and the list adapter are changed only on the UI thread.
        activity.runOnUiThread(() -> addScannedMusic(row));
    }
    /**
     * 播放模式
     */
    private void cyclePlayMode() {
        // Stores the mode as it is on entry, then steps 0 to 1 to 2 to 0 and shows the icon of the
        // mode just entered; e.g. entering with 0 stores 0, switches to shuffle (1) and shows the
        // shuffle icon.
        AppPreferences.getInstance().setVoiceBgmPlayMode(playMode);
        switch (playMode) {
            case 0:
                singleCycleButton.setBackgroundResource(R.drawable.music_shuffle_play);//随机播放
                playMode = 1;
                break;
            case 1:
                singleCycleButton.setBackgroundResource(R.drawable.music_single_cycle);//单曲循环
                playMode = 2;
                break;
            case 2:
                singleCycleButton.setBackgroundResource(R.drawable.music_play_order);//顺序播放
                playMode = 0;
                break;
        }
    }
    public int getPlayMode(){
        return playMode;
    }
    /**
     * 设置默认音量
     */
    private void initVolume() {
        // Runs once per manager while an engine is held: asks for volume reports every 1000 ms and
        // sets the mixing volume to 25.
        if (rtcEngine == null) {
            return;
        }
        if (!volumeInitialized) {
            rtcEngine.enableAudioVolumeIndication(1000, 3, true);
            rtcEngine.adjustAudioMixingVolume(25);
            volumeInitialized = true;
        }
    }
    /**
     * 初始化播放列表
     */
    private void initPlayListView() {
        // Needs the play dialog's view; before showPlayDialog has inflated it, this does nothing.
        if (playDialogView == null) {
            return;
        }
        ViewUtils.setVisibilityOrToggle(titleView,View.VISIBLE);
        ListView play =playDialogView.findViewById(R.id.lv_music);
        // A new adapter is built over the live playlist on each call; its row callbacks delete a
        // row through onEnterStart and play one through onEnterEnd.
        play.setAdapter(musicAdapter = new MusicListAdapter2(activity, playlist, new IntEventListener() {
            @Override
            public void onEnterStart(int musicNum) {
                // A position past the end, from a stale row, is ignored.
                if (playlist.size() <= musicNum) {
                    return;
                }
                // Deleting the playing row stops mixing with userStopped set, so no auto-advance
                // follows. currentIndex shifts down when a row above it is removed.
                if (currentIndex == musicNum) {
                    if (rtcEngine != null) {
                        userStopped = true;
                        int i = rtcEngine.stopAudioMixing();
                        Logger.logPrint(TAG,"stopAudioMixing  i = " + i);
                    }
                    playState = STATE_STOPPED;
                    if (playButton != null) playButton.setBackgroundResource(R.drawable.play_music_btn_middle);
                }
                playlist.remove(musicNum);
                // Example: with index 3 playing, deleting row 1 moves currentIndex to 2, so the
                // same track stays highlighted.
                if (musicNum < currentIndex) {
                    currentIndex--;
                    refreshPlaylistView();
                }
                musicAdapter.notifyDataSetChanged();
                // The playlist is stored again after each deletion.
                musicStore.setMusicList(playlist);
            }

            @Override
            public void onEnterEnd(int index) {
                playItem(index);
            }

            @Override
            public void onLeave(int curClickRankPosition) {

            }
        }, play));
         // Rows added in the add dialog go to the front and shift indexes, so the track that was
         // current when that dialog opened is found again by URL; e.g. a track at index 0 with two
         // tracks added lands at index 2.
         if (!TextUtils.isEmpty(pendingSelectedPath) && null!= playlist  && playlist.size() > 0 ) {
             for (int i = 0; i < playlist.size(); i++) {
                 if (playlist.get(i).getUrl().equals(pendingSelectedPath)) {
                     currentIndex = i;
                     pendingSelectedPath = null;
                     musicAdapter.setSelectedPosition(i);
                 }
             }
         }
    }

    /**
     * 判断歌曲是否重复了
     * @param m1
     * @param m2
     * @return
     */
    private boolean isSameMusic(MusicTrack m1, MusicTrack m2) {
        // Tracks match by URL alone; a null track never matches.
        if (m1 == null || m2 == null) {
            return false;
        }
        return m1.getUrl().equals(m2.getUrl());
    }
    /**
     * 刷新播放适配列表
     */
    private void refreshPlayAdapter() {
        musicAdapter.notifyDataSetChanged();
    }

    /**
     * 添加到扫描列表
     * @param track
     */
    private void addScannedMusic(MusicTrack track) {
        // The adapter is fed as well only when the add dialog has already built it.
        scannedMusic.add(track);
        if (scanAdapter != null) scanAdapter.addMusic(track);
    }

    /**
     * 随机播放
     */
    public void playRandom() {
        // With 0 or 1 tracks, index 0 is used; otherwise any position can be drawn, the current
        // one included. playTrack does nothing for an empty list.
        int pos = 0;
        if (playlist.size() > 1) {
            if (random == null) {
                random = new Random();
            }
            pos = random.nextInt(playlist.size());
        }
        playTrack(pos);
    }

    /**
     * 随机播放刷新
     */
    private void playRandomAndRefresh() {
        // Used by auto-advance on the handler; it also moves the list highlight to the new
        // currentIndex.
        playRandom();
        refreshPlaylistView();
    }

    /**
     * 下一条
     */
    private void playNextAndRefresh() {
        playNext();
        refreshPlaylistView();
    }

    /**
     * 刷新播放板
     */
    public void refreshPlaylistView() {
        // Highlights currentIndex in the play list; does nothing until the play list adapter
        // exists.
        if (this.musicAdapter != null)  this.musicAdapter.setSelectedPosition(currentIndex);
    }

    /**
     * Fetches the shared engine, routes its mixing-state reports to onAudioMixingStateChanged and
     * sets the starting volume. showPlayDialog calls it whenever no engine is held, which includes
     * the first call after release.
     */
    public void initEngine(){
        rtcEngine = AgoraVoiceManager.getInstance().getRtcEngine();
        AgoraVoiceManager.getInstance().setListener((state, errorCode) -> onAudioMixingStateChanged(state, errorCode));
        initVolume();
    }
    /**
     * 播放下一个
     */
    public void playNext() {
        // Wraps from the last index to 0, e.g. with 3 tracks 0, 1, 2, 0. A missing file is removed
        // from the playlist and stored without trying the track after it. playState is not set
        // here; the engine's playing report sets it.
        if (playlist.size() == 0) return;
        currentIndex = currentIndex >= playlist.size() - 1 ? 0 : currentIndex + 1;
        String nextTrackUrl = playlist.get(currentIndex).getUrl();
        if (isFileExists(nextTrackUrl)) {
            Logger.logPrint(TAG, "play == " + nextTrackUrl);
            if (rtcEngine != null) {
                userStopped = false;
                // Loop count -1 repeats the track without end in single-track mode; otherwise it
                // plays once.
                int i = rtcEngine.startAudioMixing(nextTrackUrl, false, playMode == 2 ? -1 : 1);
                autoAdvance = false;
                Logger.logDebugTagged(TAG, "startAudioMixing  i = " + i);
            }
        } else {
           //如果歌曲不存在
            ToastUtils3.showToast(AppGlobals.appContext, "音乐文件已经被删除掉了！");
            playlist.remove(currentIndex);
            musicStore.setMusicList(playlist);
            if (scanAdapter != null) {
                scanAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 播放上一个
     */
    private void playPrevious() {
        if (playlist.size() <= 0)
            return;
        // Index 0 wraps to the last track.
        currentIndex = currentIndex == 0 ? playlist.size() - 1 : currentIndex - 1;
        String mPreviousTrackUrl = playlist.get(currentIndex).getUrl();
        if (isFileExists(mPreviousTrackUrl)) {
            if (rtcEngine != null) {
                userStopped = false;
                playState = STATE_PLAYING;
                int i = rtcEngine.startAudioMixing(mPreviousTrackUrl, false, playMode == 2 ? -1 : 1);
                autoAdvance = false;
                Logger.logDebugTagged(TAG, "startAudioMixing      i   = " + i);
            }
        } else {
            //如果歌曲不存在
            ToastUtils3.showToast(AppGlobals.appContext, "音乐文件已经被删除掉了！");
            playlist.remove(currentIndex);
            musicStore.setMusicList(playlist);
            if (scanAdapter != null) {
                scanAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 播放音乐
     * @param playIndex 播放索引
     */
    private void playTrack(int playIndex) {
        // An index of -1 or an empty list does nothing. Out-of-range indexes are pulled back: with
        // 3 tracks, 3 becomes 2 and 5 becomes 0.
        if (playIndex != -1 && playlist.size() != 0) {
            //索引越界时修正到有效位置
            if (playlist.size() == playIndex) {
                playIndex--;
            } else if (playlist.size() < playIndex) {
                playIndex = 0;
            }
            currentIndex = playIndex;
            if (playlist.get(playIndex) == null) {
                return;
            }
            String trackUrl = playlist.get(playIndex).getUrl();
            if (isFileExists(trackUrl)) {
                if (rtcEngine != null) {
                    // While paused, the engine resumes the mix it paused, whatever index was
                    // passed.
                    if (playState == STATE_PAUSED) {
                        //暂停状态下继续播放
                        int i = rtcEngine.resumeAudioMixing();
                        Logger.logPrint(TAG, " resumeAudioMixing   i  = " + i);
                        return;
                    }
                    playState = STATE_PLAYING;
                    userStopped = false;
                    // playState is set before the engine confirms; the later playing report sets
                    // it again.
                    int i = rtcEngine.startAudioMixing(trackUrl, false, playMode != 2 ? 1 : -1);
                    autoAdvance = false;
                    Logger.logPrint(TAG, "startAudioMixing   i = " + i + "        play == " + trackUrl);
                }
            } else {
                //如果歌曲不存在
                ToastUtils3.showToast(AppGlobals.appContext, "音乐文件已经被删除掉了！");
                // The missing entry is removed and the list stored; currentIndex keeps the same
                // slot, which now holds the following track.
                playlist.remove(currentIndex);
                musicStore.setMusicList(playlist);
                if (scanAdapter != null) {
                    scanAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 暂停播放
     * @param playIndex 播放位置
     */
    private void pauseTrack(int playIndex) {
        // The index argument is not used. While playing, this only pauses the engine and leaves
        // playState to its paused report; in any other state it marks paused and stops mixing.
        if (rtcEngine != null) {
            if(playState == STATE_PLAYING){
                //如果正在播放就执行暂停播放
                rtcEngine.pauseAudioMixing();
            }else {
                playState = STATE_PAUSED;
                rtcEngine.stopAudioMixing();
                if (playButton != null)
                    playButton.setBackgroundResource(R.drawable.play_music_btn_middle);

                Logger.logPrint(TAG,"stop play == stopMusicPlay");
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // userStopped is cleared before the stop, so the engine's stopped report is still handled.
        // The engine reference is dropped, so the next showPlayDialog fetches it again, and
        // removing all handler messages ends the tick.
        playState = STATE_STOPPED;
        if (rtcEngine != null){
            userStopped = false;
            int i = rtcEngine.stopAudioMixing();
            Logger.logPrint(TAG,"stopAudioMixing  i = " + i);
            if (playButton != null)
                playButton.setBackgroundResource(R.drawable.play_music_btn_middle);
            rtcEngine = null;
        }
        if(playMusicDialog != null && playMusicDialog.isShowing()){
            playMusicDialog.dismiss();
        }
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (activity != null) activity = null;
    }


    /**
     * 递归扫描指定目录下的所有MP3文件
     */
    public void scanDirectory(File directory) {
        // Depth-first walk run on the ScanThread. The cancel flag is checked on entry to each
        // directory, so after a cancel no new directory is listed, though the directory in
        // progress finishes its loop.
        if (scanCancelled) {
            return;
        }
        // The filter lets through every directory and every file whose name ends in ".mp3", with a
        // case-sensitive match.
        File[] files = directory.listFiles(file -> {
            if (file.isDirectory()) {
                return true;
            }
            return file.getName().endsWith(".mp3");
        });
        if (files != null) {
            for (File file : files) {
                // Only paths not seen before and larger than minFileSize are parsed.
                if (file.isFile()) {
                    // 处理MP3文件
                    if (!scannedFilePaths.contains(file.getAbsolutePath()) && file.length() > minFileSize) {
                        Logger.logVerbose("打印大小-" + file.length());
                        addScannedFile(file.toString());
                    }
                } else {
                    // 递归调用自身处理子目录
                    scanDirectory(file);
                }
                Logger.logVerbose("循环扫描------");
            }
            // 如果没有发现新的歌曲，认为扫描完成
            handler.removeMessages(MSG_SCAN_DONE);
            // Each listed directory pushes completion 2 s further out, so MSG_SCAN_DONE fires 2 s
            // after the last directory listing; a directory that returns no listing does not
            // reschedule it.
            handler.sendEmptyMessageDelayed(MSG_SCAN_DONE, 2000);
        }
    }
    /**
     * 显示添加音乐弹窗
     */
    public void showScanMusicDialog(){

        //记录当前播放歌曲路径
        if(currentIndex != -1 && playlist.size() > 0 && currentIndex <playlist.size()){
            // Saved so the current track can be highlighted again by URL after additions shift
            // indexes.
            pendingSelectedPath = playlist.get(currentIndex).getUrl();
        }
        // A new dialog is built on each call; the dismiss listener that stores the playlist is
        // attached later, in setupScanList.
        scanMusicDialog = new AlertDialog.Builder(activity,R.style.CustomBgTransparentDialog).create();
        scanMusicDialog.show();
        scanMusicDialog.setCancelable(false);
        scanMusicDialog.setCanceledOnTouchOutside(true);
        Window window = scanMusicDialog.getWindow();
        //*************加载View***************
        View view = LayoutInflater.from(activity).inflate(R.layout.mb_live_scann_music, null);
        WindowManager.LayoutParams p = scanMusicDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width =  AppGlobals.getScreenShortSide(activity);    //宽度设置
        scanMusicDialog.getWindow().setAttributes(p);              //设置生效
        window.setContentView(view);

        window.setWindowAnimations(R.style.bottomAnimation);//添加动画
        window.setGravity(Gravity.BOTTOM);  //设置对话框位置
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //*****************设置点击**************
        view.findViewById(R.id.tv_runking_rule).setOnClickListener(this);
        view.findViewById(R.id.dismiss_view).setOnClickListener(this);
        ListView lv_scann_music = view.findViewById(R.id.lv_scann_music);
        //扫描列表为空时查询本地音乐
        if(scannedMusic  == null || scannedMusic.size() == 0){
            // The MediaStore results are used only when nothing is loaded yet, and their paths go
            // into scannedFilePaths so a later file scan skips them.
            scannedMusic.addAll(queryLocalMusic());
            for (MusicTrack t : scannedMusic) scannedFilePaths.add(t.getUrl());
        }
        view.findViewById(R.id.iv_scan).setOnClickListener(this);
        // Tracks already in the playlist are marked before they are shown.
        setupScanList(lv_scann_music,markPlaylistEntries(scannedMusic));

        View search_edit_layout = view.findViewById(R.id.search_edit_layout);
        // Tapping search only reveals the search box; the search itself runs on the Enter key.
        view.findViewById(R.id.iv_hall_search).setOnClickListener(v -> {
            search_edit_layout.setVisibility(View.VISIBLE);
        });
        search_edit_layout.findViewById(R.id.cacle_btn).setOnClickListener(v-> onSearchCancel(search_edit_layout,v));
        view.findViewById(R.id.iv_dismiss).setOnClickListener(v -> dismissScanDialog(v));
        initSearchBox(search_edit_layout);
    }

    /**
     * Hides the search box when its cancel button is tapped.
     */
    private void onSearchCancel(View search_edit_layout,View v) {
        search_edit_layout.setVisibility(View.INVISIBLE);
        // Restores the full scanned list only if search results are shown.
        if (showingSearchResults) {
            showingSearchResults = false;
            // markPlaylistEntries marks in place and returns the list it was given, so the cast
            // back to ArrayList holds for scannedMusic.
            List<MusicTrack> list = markPlaylistEntries(scannedMusic);
            scanAdapter.replaceMusics((ArrayList<MusicTrack>) list);
        }
    }

    @Override
    public void onClick(View v) {
        // Any click first hides the volume panel, then quick repeat clicks are dropped by the
        // fast-click check before dispatch.
        ViewUtils.setVisibilityOrToggle(volumeControlView,View.INVISIBLE);
        if (DensityUtil3.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.dismiss_view:
            // Both the outer area and this header text close the add dialog.
            case R.id.tv_runking_rule:
                scanMusicDialog.cancel();
                break;
            case R.id.iv_scan://扫描
                showScanDialog();
                break;
            case R.id.add_music_title://添加
                showScanMusicDialog();
                break;
            case R.id.add_music://添加
                showScanMusicDialog();
                break;
            case R.id.iv_music_single_cycle:
                cyclePlayMode();
                break;
            case R.id.iv_play_last_bt:
                Bundle bundle0 = new Bundle();
                bundle0.putInt("musicState", ACTION_PREVIOUS);
                handleMusicAction(bundle0);
                break;
            case R.id.iv_play_middle_bt:
                // With tracks present, a stopped or paused state plays currentIndex (resuming if
                // paused) and shows the pause icon, while playing pauses and shows the play icon;
                // an empty playlist only shows a toast.
                if (null != playlist && playlist.size() > 0) {
                    playButton.setBackgroundResource(R.drawable.miusic_stop_paly);
                    if (playState == STATE_STOPPED || playState == STATE_PAUSED) {
                        playButton.setBackgroundResource(R.drawable.miusic_stop_paly);
                        //当前播放状态停止还暂停状态就播放当前播放歌曲手动播放歌曲
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("musicState", ACTION_PLAY);
                        bundle2.putInt("musicNum", currentIndex);//保持当前播放歌曲不变
                        handleMusicAction(bundle2);
                    } else if (playState == STATE_PLAYING) {
                        //暂停音乐
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("musicState", ACTION_PAUSE);
                        handleMusicAction(bundle3);
                        //首页按钮背景替换
                        playButton.setBackgroundResource(R.drawable.play_music_btn_middle);
                    }
                } else {
                    ToastUtils3.showToast(activity, "当前播放列表为空");
                    return;
                }
                break;
            case R.id.iv_play_next_bt:
                Bundle bundle4 = new Bundle();
                bundle4.putInt("musicState", ACTION_NEXT);
                handleMusicAction(bundle4);
                break;
            case R.id.iv_control_the_volume:
                ViewUtils.setVisibilityOrToggle(volumeControlView,100);
                break;
        }
    }

    /**
     * Cancelling fires the dismiss listener set in setupScanList, which stores the playlist.
     */
    private void dismissScanDialog(View v) {
        if (scanMusicDialog.isShowing()) {
            scanMusicDialog.cancel();
        }
    }

    /**
     * Installs the add dialog's adapter over the given list and resets the search flag. Row
     * callbacks: onEnterStart removes that track from the playlist, and onLeave adds it at the
     * front.
     */
    private void setupScanList(ListView lv_scann_music, List<MusicTrack> musics) {
        showingSearchResults = false;
        lv_scann_music.setAdapter(scanAdapter = new MusicListAdapter(activity, musics, new IntEventListener() {
            private void refreshMusicAdapter() {
                musicAdapter.notifyDataSetChanged();
            }
            @Override
            public void onEnterStart(int position) {
                removeScanItem(position);
            }
            @Override
            public void onEnterEnd(int position) {

            }
            @Override
            public void onLeave(int position) {
                MusicTrack music = null;
                // The position indexes searchResults while search results are shown; otherwise
                // it indexes scannedMusic.
                if (showingSearchResults) {
                    if (position < searchResults.size()) {
                        music = searchResults.get(position);
                    }
                } else {
                    if (position < scannedMusic.size()) {
                        music = scannedMusic.get(position);
                    }
                }
                if (null != music){
                    // Inserted at the front, so [A, B] plus C gives [C, A, B] and every index
                    // shifts by one; the dismiss handler highlights the current track again by
                    // URL.
                    playlist.add(0,music);
                }
                scanAdapter.notifyDataSetChanged();
                // The play list refresh is posted so it runs after this callback returns.
                if (musicAdapter != null)
                    handler.post(() -> refreshMusicAdapter());
            }
        }));
        // Set for each new add dialog, so closing it stores and redraws the playlist.
        scanMusicDialog.setOnDismissListener(di -> onScanDialogDismiss(di));
    }

    /**
     * Stores the playlist, then shows and rebuilds the play list if it has tracks, or hides it if
     * it is empty.
     */
    private void onScanDialogDismiss(DialogInterface di) {
        musicStore.setMusicList(playlist);
        if (null != playlist && playlist.size() > 0) {
            ViewUtils.setVisibilityOrToggle(playListLayout,View.VISIBLE);
            initPlayListView();

        } else {
            ViewUtils.setVisibilityOrToggle(playListLayout,View.INVISIBLE);
        }
    }

    /**
     * 移除歌曲
     * @param position
     */
    private void removeScanItem(int position) {
        // Uses the same test as onLeave to decide whether the position refers to
        // searchResults or scannedMusic.
        if (showingSearchResults && searchResults.size() > position) {
            //移除搜索列表中对应的歌曲
            for (int i = 0; i < playlist.size(); i++) {
                // Removes every playlist entry with that URL; i-- checks again the slot the next
                // entry moved into, so [A, X, X, B] minus X gives [A, B].
                if (searchResults.get(position).getUrl().equals(playlist.get(i).getUrl())) {
                    playlist.remove(i--);
                }
            }
        } else if (playlist.size() > 0 && scannedMusic.size() > position) { //当前列表中歌曲大于0首
            for (int i = 0; i < playlist.size(); i++) {
                if (scannedMusic.get(position).getUrl().equals(playlist.get(i).getUrl())) {
                    playlist.remove(i--);
                }
            }
        } else {
            // Reached when the playlist is empty or the position is out of range.
            ToastUtils3.showToast(activity, "列表中没有歌曲了");
        }
        if (musicAdapter != null) {
            handler.post(() -> refreshPlayAdapter());
        }
    }
    /**
     * 搜索
     * @param content
     */
    private void searchMusic(String content) {
        // Case-sensitive substring match on titles across the whole scanned list; with no hit the
        // list shown stays as it was and only a toast appears.
        if (scannedMusic != null && scannedMusic.size() > 0) {
            searchResults.clear();
            for (int i = 0; i < scannedMusic.size(); i++) {
                if (scannedMusic.get(i).getTitle().indexOf(content) != -1) {
                    searchResults.add(scannedMusic.get(i));
                }
            }
            if (searchResults.size() > 0) {
                showingSearchResults = true;
                List<MusicTrack> list = markPlaylistEntries(searchResults);
                // From here, row positions index searchResults instead of scannedMusic.
                scanAdapter.replaceMusics((ArrayList<MusicTrack>) list);
            } else {
                ToastUtils3.showToast(activity, "没有搜索到相关的曲目");
            }

        } else {
            ToastUtils3.showToast(activity, "当前列表为空");
        }
    }
    /**
     * 标记已在播放列表中的歌曲
     * @param track
     * @return
     */
    private MusicTrack markAsInPlaylist(MusicTrack track) {
        // Only sets the flag; a track not in the playlist keeps whatever flag it had.
        if (playlist != null && playlist.size() > 0) {
            for (int i = 0; i < playlist.size(); i++) {
                if (isSameMusic(playlist.get(i), track)) {
                    track.setSelected(true);
                }
            }
        }
        return track;
    }
    /**
     * 批量标记已在播放列表中的歌曲
     * @param tracks
     * @return
     */
    private List<MusicTrack> markPlaylistEntries(List<MusicTrack> tracks) {
        // Marks in place and returns the same list. Nothing is marked or recorded when either list
        // is empty, and no track is unmarked here.
        if (playlist != null && playlist.size() > 0) {
            if (tracks.size() > 0) {
                for (int i = 0; i < playlist.size(); i++) {
                    for (int i1 = 0; i1 < tracks.size(); i1++) {
                        if(isSameMusic(playlist.get(i),tracks.get(i1))){
                            tracks.get(i1).setSelected(true);
                        }
                    }
                }
                //记录当前显示的歌曲路径
                displayedPaths.clear();
                // displayedPaths is rewritten only here, with the URLs in display order.
                for (int t = 0; t < tracks.size(); t++) {
                    String tpath = tracks.get(t).getUrl();
                    displayedPaths.add(tpath);
                }
            }

        }
        return tracks;
    }

    /**
     * 初始化播放控制台按钮
     * @param console
     */
    private void initPlayConsole(View console) {
        // Keeps the mode and play buttons for later icon changes and sends the four console
        // buttons to onClick.
        singleCycleButton = console.findViewById(R.id.iv_music_single_cycle);
        playButton = console.findViewById(R.id.iv_play_middle_bt);
        console.findViewById(R.id.iv_music_single_cycle).setOnClickListener(this);
        console.findViewById(R.id.iv_play_last_bt).setOnClickListener(this);
        console.findViewById(R.id.iv_play_middle_bt).setOnClickListener(this);
        console.findViewById(R.id.iv_play_next_bt).setOnClickListener(this);
        IndicatorSeekBarNew beauty_progress = console.findViewById(R.id.beauty_progress);
        // Maximum 70, so a full bar sends 49 to the engine.
        beauty_progress.getSeekBar().setMax(70);
        beauty_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //音量进度条
                Bundle bundle = new Bundle();
                // Each bar movement sends a volume command at once and remembers the position for
                // the next build.
                bundle.putInt("musicState", ACTION_VOLUME);
                bundle.putInt("adjustvolume", progress);
                handleMusicAction(bundle);
                volumeLevel = progress;
                Logger.logPrint(TAG,"onProgressChanged =" + volumeLevel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Restores the last bar position, 35 on the first build.
        beauty_progress.getSeekBar().setProgress(volumeLevel);
    }

    /**
     * Sets the flag scanDirectory checks and closes the dialog; the scan thread is not
     * interrupted.
     */
    private void onScanCancel(View v) {
        scanCancelled = true;
        if (scanningDialog.isShowing()) {
            scanningDialog.cancel();
        }
    }
    /**
     * 扫描搜索栏
     */
    private void initSearchBox(View view) {
        EditText editTextSearch = view.findViewById(R.id.search_input);
        editTextSearch.setOnKeyListener((v, keyCode, event) -> onSearchKey(editTextSearch, v, keyCode, event));
    }

    /**
     * Acts only on Enter key-down: hides the keyboard and searches for the typed text, returning
     * true to consume that event and false for every other key.
     */
    private boolean onSearchKey(EditText editTextSearch, View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Perform search
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            Editable editable = editTextSearch.getText();
            if (TextUtils.isEmpty(editable)) {
                ToastUtils3.showToast(activity, "您没有输入关键字");
            } else {
                searchMusic(editable.toString());
            }
            return true;
        }
        return false;
    }
    /**
     * 控制音量
     * @param progress
     */
    private void adjustVolume(int progress) {
        try {
            if (rtcEngine != null) {
                // Example: a bar at 35 gives (int) 24.5 = 24; a bar at 70 gives 49.
                int adjustVolume = (int) (progress*0.7);
                int i = rtcEngine.adjustAudioMixingVolume(adjustVolume);
                Logger.logPrint(TAG,"i =   0j =   " +i+"    adjustVolume =  "+adjustVolume);
            }
        }catch (UnsatisfiedLinkError e){
            e.printStackTrace();
        }

    }
    /**
     * Marks stopped and sets userStopped before stopping, so the engine's stop report is ignored
     * and no next track starts; the button shows the play icon.
     */
    public void stopPlayback(){
        playState = STATE_STOPPED;
        userStopped = true;
        if (rtcEngine != null) {
            int i = rtcEngine.stopAudioMixing();
            Logger.logPrint(TAG," stopAudioMixing   i  = "+ i);
        }
        if (playButton != null){
            playButton.setBackgroundResource(R.drawable.play_music_btn_middle);
        }
    }
    /**
     * 获取SD卡所有的音频信息
     */
    @SuppressLint("Range")
    public List<MusicTrack> queryLocalMusic() {
        //扫描需要的时间和文件数量有关
        // 使用ContentResolver查询本地音频文件信息
        ContentResolver mContentResolver = activity.getContentResolver();
        // Reads every external audio row, sorted by title key.
        Cursor cursor = mContentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Audio.Media.TITLE_KEY);
        List<MusicTrack> musicTracks = new ArrayList<>();
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                MusicTrack track = new MusicTrack();
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));//音乐id
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));//音乐标题
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));//艺术家
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));//时长
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));  //文件大小
                String url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));  //文件路径
                String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                int isMusic = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));//是否为音乐
                // Keeps rows flagged as music that last at least 30000 ms: integer division turns
                // 29999 ms into 0 (dropped) and 30000 ms into 1 (kept).
                if (isMusic != 0 && (duration / (30 * 1000)) >= 1) {  //音乐且时长不少于30秒
                    track.setId(id);
                    track.setTitle(title);
                    track.setArtist(artist);
                    track.setDuration(duration);
                    track.setSize(size);
                    track.setUrl(url);
                    track.setAlbum(album);
                    track.setAlbumId(albumId);
                    musicTracks.add(track);
                }
                // Moves one row per pass, so the loop visits getCount rows.
                cursor.moveToNext();
            }
        }
        cursor.close();
        return musicTracks;
    }

    /**
     * 显示播放音乐弹窗
     */
    public void showPlayDialog() {
        // Fetches the engine first if none is held. The dialog and its views are built once and
        // reused; later calls only show it again.
        if(rtcEngine == null){
            initEngine();
        }
        if (playMusicDialog == null) {
            playMusicDialog = new AlertDialog.Builder(activity,R.style.CustomBgTransparentDialog).create();
            playMusicDialog.show();
            playMusicDialog.setCancelable(false);
            playMusicDialog.setCanceledOnTouchOutside(true);
            Window window = playMusicDialog.getWindow();
            //*************加载View***************
            playDialogView = LayoutInflater.from(activity).inflate(R.layout.mb_live_play_music, null);
            WindowManager.LayoutParams p = playMusicDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width =  AppGlobals.getScreenShortSide(activity);    //宽度设置
            playMusicDialog.getWindow().setAttributes(p);              //设置生效
            window.setContentView(playDialogView);
            window.setWindowAnimations(R.style.bottomAnimation);//添加动画
            window.setGravity(Gravity.BOTTOM);  //设置对话框位置
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            //*****************设置点击**************
            volumeControlView = playDialogView.findViewById(R.id.rl_volume_control);//音量控制
            titleView = playDialogView.findViewById(R.id.add_music_title);
            playListLayout = playDialogView.findViewById(R.id.rl_play_music);
            playDialogView.findViewById(R.id.iv_control_the_volume).setOnClickListener(this);//控制音量
            playDialogView.findViewById(R.id.add_music).setOnClickListener(this);//添加音乐
            titleView.setOnClickListener(this);
            // Runs after playDialogView is set, since initPlayListView does nothing without it.
            initPlayListView();//初始化播放列表
            ViewUtils.setVisibilityTwo(titleView,playListLayout,View.VISIBLE);
            playDialogView.findViewById(R.id.iv_dismiss).setOnClickListener(v-> dismissPlayDialog(v));
            // playButton and singleCycleButton exist only from here on; the tick's icon updates
            // are skipped until then.
            initPlayConsole(playDialogView.findViewById(R.id.live_play_console));//初始化播放控制台
            playMode = AppPreferences.getInstance().getVoiceBgmPlayMode();//判断播放音乐的模式
            // The mode is reloaded from preferences and then stepped once by cyclePlayMode, which
            // also sets its icon.
            cyclePlayMode();//音乐播放模式
        } else {
            if (!playMusicDialog.isShowing()) {
                playMusicDialog.show();
            }
        }
    }
    /**
     * 关闭
     *
     * @param v
     */
    private void dismissPlayDialog(View v) {
        if (playMusicDialog.isShowing()) {
            playMusicDialog.cancel();
        }

    }

    /**
     * 设置播放状态
     * @param i
     */
    public void changePlayState(int i) {
        playState = i;
    }
    /**
     * 播放状态处理
     *
     * @param bundle
     */
    private void handleMusicAction(Bundle bundle) {
        // A bundle without musicState defaults to STATE_STOPPED, which matches no case and only
        // refreshes the highlight; missing musicNum and adjustvolume read as 0.
        int rankMusicState = bundle.getInt("musicState", STATE_STOPPED);//播放状态
        int musicNum = bundle.getInt("musicNum");
        int adjustVolume = bundle.getInt("adjustvolume");
        switch (rankMusicState) {
            // Value 1 (STATE_PLAYING) starts a random track.
            case STATE_PLAYING:
                playRandom();    //随机播放
                break;
            case ACTION_PLAY://播放
                playTrack(musicNum);
                break;
            case ACTION_PAUSE://暂停
                pauseTrack(musicNum);
                break;
            case ACTION_PREVIOUS: //上一首
                playPrevious();
                break;
            case ACTION_NEXT: //下一首
                playNext();
                break;
            case ACTION_VOLUME:
                adjustVolume(adjustVolume);//音量控制
                break;
            // A command with ACTION_SCAN pauses, like ACTION_PAUSE.
            case ACTION_SCAN://暂停音乐
                pauseTrack(musicNum);
                break;
        }
        // Runs after every command, so the list highlight follows currentIndex.
        refreshPlaylistView();
    }
    /**
     * 更新播放按钮背景
     * @param isplaybackground
     */
    private void updatePlayButton(int isplaybackground) {
        if (playButton == null) {
            return;
        }
        // Only 1 and 0 change the icon; any other value leaves it as it is.
        if (isplaybackground == STATE_PLAYING) {
            playButton.setBackgroundResource(R.drawable.miusic_stop_paly);
        } else if (isplaybackground == STATE_STOPPED) {
            playButton.setBackgroundResource(R.drawable.play_music_btn_middle);
        }
    }
    /**
     * 接收混音状态回调
     */
    private void onAudioMixingStateChanged(int state,int i) {
        // Every report that arrives while userStopped is set is dropped.
        if (userStopped) return;
        switch (state) {
            // 710 is treated as playing: it marks the state and arms autoAdvance.
            case 710:
                changePlayState(STATE_PLAYING);
                autoAdvance = true;
                Logger.logPrint(TAG,"onAudioMixingStateChanged: " + "开始播放");
                break;
            case 711:
                changePlayState(STATE_PAUSED);
                break;
            // 713 is treated as stopped; codes other than 710, 711 and 713 are ignored.
            case 713:
                changePlayState(STATE_STOPPED);
                Logger.logPrint(TAG,"onAudioMixingStateChanged: 2019/11/26" + "====" +Thread.currentThread().getId());
                // The next track is started on the handler's thread; mode 2 starts nothing here
                // because its track was started with an endless loop count.
                if (autoAdvance) {
                   int playMode = getPlayMode();
                    switch (playMode) {
                        case 0:
                            handler.post(()-> playNextAndRefresh() );
                            break;
                        case 1:
                            handler.post(()-> playRandomAndRefresh() );
                            break;
                        case 2:
                            break;
                    }
                }
                break;
        }
    }
    /**
     * 弹窗显示扫描进度
     */
    private void showScanDialog(){
        // Shows a centred progress dialog with a spinning view and asks the handler to start a
        // scan after 500 ms.
        scanningDialog = new AlertDialog.Builder(activity,R.style.CustomBgTransparentDialog).create();
        scanningDialog.show();
        scanningDialog.setCancelable(false);
        scanningDialog.setCanceledOnTouchOutside(true);
        Window window = scanningDialog.getWindow();
        //*************加载View***************
        View view = LayoutInflater.from(activity).inflate(R.layout.music_scan_dialog, null);
        WindowManager.LayoutParams p = scanningDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width =  AppGlobals.getScreenShortSide(activity);    //宽度设置
        scanningDialog.getWindow().setAttributes(p);              //设置生效
        window.setContentView(view);

        window.setGravity(Gravity.CENTER);  //设置对话框位置
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        //*****************设置点击**************
        View rotate_view = view.findViewById(R.id.ptr_classic_header_rotate_view);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> onScanCancel(v));

        ObjectAnimator animator = ViewAnimations.startSpin(rotate_view);
        // Stops the spinner whenever the dialog goes away, whether by cancel, scan completion or a
        // touch outside.
        scanningDialog.setOnDismissListener(di -> animator.cancel());
        if (handler != null) {
            // Drops any pending request first, so taps within 500 ms lead to one scan request.
            handler.removeMessages(ACTION_SCAN);
            handler.sendEmptyMessageDelayed(ACTION_SCAN, 500);
        }
    }

    /**
     * Returns false when the path does not exist or when building the File throws, for instance
     * for a null path.
     */
    public boolean isFileExists(final String strFile) {
        try {
            File f = new File(strFile);
            if(!f.exists())
            {
                Logger.logVerbose("音乐文件已经不存在！");
                return false;
            }

        } catch (Exception e) {
            Logger.logVerbose("音乐文件已经不存在！");
            return false;
        }

        return true;
    }
}
