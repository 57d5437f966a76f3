/*
 * Shows each song's name and singer, with a state button chosen from three cases. If
 * ResourceCache.intMap holds a percent for the song's id, that percent is shown; otherwise a file
 * at the computed local path offers use, and anything else offers download. A row tap toggles the
 * preview through the MusicPlayer singleton, tracking the playing url in the static
 * MusicLibraryActivity.playMusicurl, which useMusic also clears. The state only changes on screen
 * when getView runs again for the row.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MusicLibraryActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.MusicInfo;
import com.ixvavel.sixninexiu.music.MusicPlayer;
import com.ixvavel.sixninexiu.service.DownLoadMusicServer;

import java.io.File;
import java.util.List;

import app.db.ResourceCache;
import app.event.EventManager;
import app.storage.StorageDirs;

/**
 * Songs of the music library. A tap on a row plays or stops its preview; the button downloads the
 * song (DownLoadMusicServer), shows the download percent, and once the file is there picks the
 * song for use.
 */
public class MusicAdapter extends BaseAdapter {

    /** Told the local path of the song picked for use. */
    public interface MusicUseListener {
        void onMusicUse(String path);
    }

    private final Context context;
    private final List<MusicInfo> musics;
    private final MusicUseListener listener;

    public MusicAdapter(Context context, List<MusicInfo> musics, MusicUseListener listener) {
        this.context = context;
        this.musics = musics;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty library.
        return musics == null ? 0 : musics.size();
    }

    @Override
    public MusicInfo getItem(int position) {
        return musics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_music_library, parent, false);
        }
        final MusicInfo music = getItem(position);
        TextView nameView = convertView.findViewById(R.id.tv_music_name);
        TextView singerView = convertView.findViewById(R.id.tv_music_singer);
        TextView stateView = convertView.findViewById(R.id.tv_music_state);
        nameView.setText(music.getName());
        singerView.setText(music.getSinger());

        final String localPath = localPath(music);
        // An entry in ResourceCache.intMap for this id takes precedence over an existing file.
        Integer percent = ResourceCache.intMap.get(music.getId());
        if (percent != null) {
            stateView.setText(percent + "%");
            // Clears the listener a recycled row may carry, so a percent button can't start a use
            // or a download.
            stateView.setOnClickListener(null);
        } else if (localPath != null && new File(localPath).exists()) {
            stateView.setText("使用");
            stateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    useMusic(music, localPath);
                }
            });
        } else {
            stateView.setText("下载");
            stateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    download(music);
                }
            });
        }

        // Set on every bind, so a recycled row previews its current song, not the one it showed
        // before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePreview(music);
            }
        });
        return convertView;
    }

    /** Where DownLoadMusicServer stores the song: "<id>_<file name of the url>" in the app folder. */
    private String localPath(MusicInfo music) {
        String url = music.getUrl();
        if (TextUtils.isEmpty(music.getId()) || TextUtils.isEmpty(url)) {
            return null;
        }
        // Example: id 12 with a url ending in /a/song.mp3 gives baseDir + "/12_song.mp3". A url
        // without any slash keeps the whole url as the file name, since lastIndexOf gives -1 and
        // the substring starts at 0.
        return StorageDirs.baseDir + "/" + music.getId() + "_" + url.substring(url.lastIndexOf("/") + 1);
    }

    private void togglePreview(MusicInfo music) {
        String url = music.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The url that is already playing stops and clears the shared marker; any other url starts
        // playing and becomes the marker. One tap therefore stops a song, and the next tap
        // restarts it.
        if (TextUtils.equals(url, MusicLibraryActivity.playMusicurl)) {
            MusicPlayer.getInstance().stop();
            MusicLibraryActivity.playMusicurl = "";
        } else {
            MusicPlayer.getInstance().play(url);
            MusicLibraryActivity.playMusicurl = url;
        }
    }

    private void download(MusicInfo music) {
        Intent intent = new Intent(context, DownLoadMusicServer.class);
        // The service gets the song's id and url under musicId and musicUrl.
        intent.putExtra("musicId", music.getId());
        intent.putExtra("musicUrl", music.getUrl());
        context.startService(intent);
    }

    /**
     * Stops the preview, keeps the song among the user's songs and hands its path on: to the
     * listener when there is one, else as the "record_music_use" broadcast.
     */
    private void useMusic(MusicInfo music, String path) {
        // The preview is stopped and the marker cleared before the path is handed on, so no song
        // keeps playing while the picked one is used.
        MusicPlayer.getInstance().stop();
        MusicLibraryActivity.playMusicurl = "";
        ZalvoTiaApplication.addMyMusic(music);
        if (listener != null) {
            listener.onMusicUse(path);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("locationMusicPath", path);
            EventManager.getInstance().sendBroadcast("record_music_use", 1048581, bundle);
        }
    }
}
