/*
 * Shows a live room's song list from the server and lets the signed-in user order a song, either
 * from a list row or by typing a name into a popup. loadPlayList posts the room id, and its
 * handlers pass the parsed list to PlaySongAdapter, which shows one placeholder row when the list
 * is empty or the request failed. Ordering goes through the shared selectSong field: a row button,
 * the add-song popup or showSongInputWithName fills it, and the confirmation popup then passes it
 * to buySong with an optional extra text. A successful order appends a queue entry to
 * SongListFragment's static adapter and broadcasts a queue refresh event. setSongParams should run
 * before the view is created, because both the room id and the confirmation popup's default text
 * are read from it.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.PlaySongEntity;
import com.ixvavel.sixninexiu.bean.PlaySongListResultInfo;
import com.ixvavel.sixninexiu.bean.SongEntity;
import app.event.EventManager;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.RoomUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.login.LoginActivity;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Page fragment that holds one inflated root view and two popups for its whole life; the popups
 * share selectSong and the edit fields, so they must be built before any order is placed.
 */
@SuppressLint("SimpleDateFormat")
public class NewPlayListFragment extends BasePagerFragment {

    private ListView lv_song_list;
    /**
     * Prefilled into the confirmation popup's text field once, when that popup is built in
     * onCreateView.
     */
    private String defaultSongName = "";

    /**
     * Created on the first order and reused for every later order; both buy handlers dismiss it.
     */
    private Dialog progressDialog;

    /**
     * Fields inside the add-song popup; they are cleared after a successful order or when that
     * popup is cancelled.
     */
    private EditText singerEdit, songNameEdit;
    private int sourceType;
    /**
     * Room id as text; sent with every request, and parsed as an integer when the recharge dialog
     * is shown.
     */
    private String rid;
    /**
     * Created in bindViews but attached to the ListView only when the first load result arrives.
     */
    PlaySongAdapter mAdapter = null;

    private View loadingView;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;

    private String logTag = "NewPlayListFragment";


    private PopupWindow inputPopup = null;//输入框
    private PopupWindow inputDialogPopup = null;//输入框

    /**
     * Song that the confirmation popup will order; each entry path overwrites it before that
     * popup's buttons can be pressed.
     */
    private PlaySongEntity selectSong = null;
    /**
     * Kept so that a second onCreateView returns the same views and popups instead of building
     * them again.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // bindViews and both popup builders run only on the first call, so listeners and popups
        // are never registered twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_song_playlist_new, container, false);
            bindViews(rootView);
            initInputPopup();
            initInputDialogPopup();
        }
        return rootView;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading view stays visible until one of the two list handlers hides it.
        loadingView.setVisibility(View.VISIBLE);
        loadPlayList();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private void bindViews(View view) {
        loadingView = view.findViewById(R.id.loading_layout);
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrpFrameLayout);
        lv_song_list = (ListView) view.findViewById(R.id.listview);
        mAdapter = new PlaySongAdapter();
        // Pull-to-refresh reloads the list; both list handlers call refreshComplete, so the
        // refresh indicator stops whatever the outcome.
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadPlayList();
            }

        });

    }

    /**
     * 加载歌单列表
     */
    public void loadPlayList() {
        NSHttpClient httpClient = NSHttpClient.getInstance();
        httpClient.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        // String concatenation turns an unset rid into the text "null", so setSongParams must run
        // before onActivityCreated.
        params.put("rid", "" + rid);
        final String requesrUrl = "https://api.liveroom.example/room/getSongList";
        final BaseJsonHttpResponseHandler<PlaySongListResultInfo> responseHandler = new BaseJsonHttpResponseHandler<PlaySongListResultInfo>() {
            @Override
            protected PlaySongListResultInfo parseResponse(
                    String rawJsonData, boolean isFailure) throws Throwable {
                LogUtil.log(logTag, "rawJsonData=" + rawJsonData);
                Gson gson = new GsonBuilder().create();
                PlaySongListResultInfo resultInfo = null;
                // A malformed body is logged and turned into null rather than thrown, so onSuccess
                // receives null and handlePlayListSuccess leaves the list as it was.
                try {
                    resultInfo = gson.fromJson(rawJsonData,
                            PlaySongListResultInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                return resultInfo;
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse, PlaySongListResultInfo response) {
                handlePlayListSuccess(statusCode, headers, rawJsonResponse, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, String rawJsonData, PlaySongListResultInfo response) {
                handlePlayListFailure(statusCode, headers, throwable, rawJsonData, response);
            }

        };

        httpClient.request(requesrUrl, params, responseHandler);
    }


    /**
     * 正常加载
     */
    public void handlePlayListSuccess(int statusCode, Header[] headers, String rawJsonResponse, PlaySongListResultInfo entity) {
        // The pull indicator and loading view are cleared before the result is checked, so they
        // also end for a null result or a non-200 code.
        mPtrClassicFrameLayout.refreshComplete();
        loadingView.setVisibility(View.GONE);
        // Only code 200 replaces the data; any other code keeps whatever the adapter already
        // shows.
        if (entity != null && entity.getCode() == 200) {
            // The adapter is attached on the first result, so until then the ListView is empty and
            // shows not even the placeholder row; later results only swap its data.
            if (lv_song_list.getAdapter() == null) {
                mAdapter.setSongs(entity.getData());
                lv_song_list.setAdapter(mAdapter);
            } else {
                mAdapter.setSongs(entity.getData());
            }
        }
    }

    /**
     * 网络错误加载
     */
    public void handlePlayListFailure(int i, Header[] headers, Throwable error, String s, PlaySongListResultInfo playSongListResultInfo) {
        mPtrClassicFrameLayout.refreshComplete();
        loadingView.setVisibility(View.GONE);
        // Clearing the data to null makes the adapter show its single no-data row, whose text
        // depends on connectivity at the moment the row is drawn.
        if (lv_song_list.getAdapter() == null) {
            mAdapter.setSongs(null);
            lv_song_list.setAdapter(mAdapter);
        } else {
            mAdapter.setSongs(null);
        }
    }

    public void buySong(final PlaySongEntity songEntity, final String secretWord) {
        NSHttpClient httpClient = NSHttpClient.getInstance();
        httpClient.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        // An entity with a null or empty id is ordered by name, and the singer is added only when
        // it is non-empty; otherwise the id alone identifies the song. For example,
        // showSongInputWithName("X") sets id and original to "", so only name=X, rid and any
        // toname are sent.
        if (TextUtils.isEmpty(songEntity.getId())) {
            params.put("name", songEntity.getName());
            if (!songEntity.getOriginal().equals("")) {
                params.put("original", songEntity.getOriginal());
            }
        } else {
            params.put("id", songEntity.getId());
        }
        // The extra text from the confirmation popup goes out as toname; the popup's cancel button
        // passes "" so the parameter is left out.
        if (!"".equals(secretWord)) {
            params.put("toname", secretWord);
        }
        params.put("rid", "" + rid);
        final String requesrUrl = "https://api.liveroom.example/send/buySong";
        final BaseJsonHttpResponseHandler<BaseResultInfo> responseHandler = new BaseJsonHttpResponseHandler<BaseResultInfo>() {
            @Override
            protected BaseResultInfo parseResponse(String rawJsonData,
                                                   boolean isFailure) throws Throwable {
                Gson gson = new GsonBuilder().create();
                BaseResultInfo resultInfo = null;

                try {
                    resultInfo = gson.fromJson(rawJsonData,
                            BaseResultInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                return resultInfo;
            }

            @Override
            public void onStart() {
                super.onStart();
                // onStart runs before either result handler, so progressDialog exists by the time
                // handleBuySuccess or handleBuyFailure dismisses it.
                if (progressDialog != null) {
                    progressDialog.show();
                } else {
                    progressDialog = CommonUtils.createProgressDialog(getActivity(), "正在点歌……", false);
                    progressDialog.show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse, BaseResultInfo response) {
                handleBuySuccess(songEntity, statusCode, headers, rawJsonResponse, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, String rawJsonData, BaseResultInfo response) {
                handleBuyFailure(statusCode, headers, throwable, rawJsonData, response);
            }

        };
        httpClient.request(requesrUrl, params, responseHandler);
    }


    public void handleBuySuccess(PlaySongEntity orderedSong, final int statusCode, Header[] headers, String rawJsonData, BaseResultInfo baseInfo) {

        if (progressDialog.isShowing()) { // 网络请求完成
            progressDialog.dismiss();
        }
        if (baseInfo != null) {
            // Four result codes are handled; any other code, or a null parsed body, only dismisses
            // the progress dialog and shows nothing.
            if (baseInfo.getCode() == 200) {// 点歌接口
                ToastUtil.showToast(getActivity(), "点歌成功");
                // A local queue entry is built so the queue shows the order at once: status "1",
                // the time from getShortTime such as "14:05", and the current user's nickname.
                final SongEntity songEntity = new SongEntity();
                songEntity.setSongname(orderedSong.getName());
                songEntity.setOriginal(orderedSong.getOriginal());
                songEntity.setTime(getShortTime());
                songEntity.setStatus("1");
                songEntity.setNickname(ZalvoTiaApplication.currentUser.getNickname());
                // The append is skipped when the fragment is detached, and inside the runnable
                // also when SongListFragment has no adapter yet.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (SongListFragment.songAdapter != null) {
                                SongListFragment.songAdapter.getData().add(songEntity);
                                SongListFragment.songAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                // The add-song fields are cleared only after a successful order, so after a failed
                // order the typed name is still there for a retry.
                songNameEdit.setText("");
                singerEdit.setText("");
                // Other listeners of this event reload the queue from the server.
                EventManager.getInstance().sendBroadcast("act_buy_song_refresh"); // 刷新队列
            } else if (baseInfo.getCode() == 4250) {
                ToastUtil.showToast(getActivity(), "房间编码错误！");
            } else if (baseInfo.getCode() == 4255) {
                // Integer.parseInt throws NumberFormatException when rid is not a decimal integer.
                RoomUtils.showRechargeDialog(getActivity(), Integer.parseInt(rid));
            } else if (baseInfo.getCode() == 400) {
                ToastUtil.showToast(getActivity(), "您点播的歌名不存在！");
            }
        }
    }

    /**
     * A network failure only closes the progress dialog; no message is shown and the inputs are
     * kept.
     */
    public void handleBuyFailure(int i, Header[] headers, Throwable error, String s, BaseResultInfo baseResultInfo) {
        if (progressDialog.isShowing()) { // 网络请求完成
            progressDialog.dismiss();
        }
    }

    private String getFullTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日   HH:mm");
        String times = sdf.format(new Date(System.currentTimeMillis()));
        return times;
    }


    /**
     * 24-hour hours and minutes in the default locale, so 2:05 pm becomes "14:05".
     */
    private String getShortTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String times = sdf.format(new Date(System.currentTimeMillis()));
        return times;
    }


    /**
     * Backs the song list with the songs field; a null or empty list is shown as one placeholder
     * row instead of an empty view.
     */
    class PlaySongAdapter extends BaseAdapter {
        List<PlaySongEntity> songs = null;

        @Override
        public int getCount() {
            // Returns 1 for a null or empty list, so the ListView still draws one row and getView
            // uses it for the no-data message.
            if (songs != null && songs.size() != 0) {
                return songs.size();
            }
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return songs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled through the ViewHolder stored as the view's tag, so the child
            // lookups happen once per inflated row.
            if (convertView == null) {

                LayoutInflater inflater = getActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.ns_song_playlist_item_new,
                        parent, false);
                holder = new ViewHolder();
                holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
                holder.originalTextView = (TextView) convertView.findViewById(R.id.original);
                holder.orderButton = (TextView) convertView.findViewById(R.id.btn);
                holder.noDataView = convertView.findViewById(R.id.no_data);
                holder.noDataText = (TextView) convertView.findViewById(R.id.no_data_text);
                holder.view_line = convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // Because a recycled row may have been either kind before, each branch sets the
            // visibility of every child view.
            if(songs == null || songs.size() == 0){
                holder.noDataView.setVisibility(View.VISIBLE);
                // Connectivity is checked when the row is drawn, so the message may be net_fail or
                // data_null even after the same failure.
                if (!CommonUtils.isNetworkAvailable(getActivity())) {
                    holder.noDataText.setText(getResources().getString(R.string.net_fail));
                } else {
                    holder.noDataText.setText(getResources().getString(R.string.data_null));
                }
                holder.nameTextView.setVisibility(View.GONE);
                holder.originalTextView.setVisibility(View.GONE);
                holder.orderButton.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
            }else{
                final PlaySongEntity song = songs.get(position);
                holder.nameTextView.setText(song.getName());
                // An empty singer is shown as 佚名.
                holder.originalTextView.setText(song.getOriginal().equals("") ? "佚名" : song.getOriginal());
                holder.noDataView.setVisibility(View.GONE);
                holder.nameTextView.setVisibility(View.VISIBLE);
                holder.originalTextView.setVisibility(View.VISIBLE);
                holder.orderButton.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.orderButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // showInputDialogPopup may open the login screen and return without
                        // showing the popup, so the window is dimmed only when the popup is
                        // actually showing. selectSong is only read when a popup button is
                        // pressed, so setting it after the call still works.
                        showInputDialogPopup();
                        selectSong = song;
                        if (inputDialogPopup.isShowing()) {
                            setWindowAlpha(0.7f);
                        }
                    }
                });
            }

            return convertView;
        }

        /**
         * Accepts null, which getCount and getView treat as an empty list; the notify redraws the
         * rows at once.
         */
        public void setSongs(List<PlaySongEntity> _songs) {
            this.songs = null;
            this.songs = _songs;
            notifyDataSetChanged();
        }

        public List<PlaySongEntity> getSongs() {
            return songs;
        }
    }

    private void initInputPopup() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View popView = inflater.inflate(
                R.layout.ns_add_song_input_dialog, null);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int widthPixels = display.getWidth();
        // The popup is 80% of the display width: on a 1080-pixel screen, 1080 / 10f * 8 = 864
        // pixels.
        inputPopup = new PopupWindow(popView, (int) (widthPixels / 10f * 8),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        inputPopup.setTouchable(true);
        inputPopup.setOutsideTouchable(true);
        inputPopup.setFocusable(true);
        // A transparent background lets the popup, which is also outside-touchable, be dismissed
        // by a tap outside it.
        inputPopup.setBackgroundDrawable(new ColorDrawable(0));
        // Hides the floating layout of the SongFragment when that fragment occupies R.id.main in
        // the host activity.
        inputPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Fragment fragment = getActivity().getSupportFragmentManager()
                        .findFragmentById(R.id.main);
                if (fragment instanceof SongFragment) {
                    ((SongFragment) fragment).setFloatLayoutVisibility(View.GONE);
                }
            }
        });

        // The keyboard resizes the popup instead of covering its input fields.
        inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        songNameEdit = (EditText) popView.findViewById(R.id.song_name_edit);
        singerEdit = (EditText) popView.findViewById(R.id.singer_edit);

        View button = popView.findViewById(R.id.add_song_btn);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the song name is required; a blank singer is allowed, and buySong then
                // leaves out the original parameter.
                if (songNameEdit.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "您尚未输入歌曲名称");
                } else {
                    // The new entity has no id, so buySong orders it by name and singer.
                    selectSong = new PlaySongEntity();
                    selectSong.setName(songNameEdit.getText().toString());
                    selectSong.setOriginal(singerEdit.getText().toString());
                    inputPopup.dismiss();
                    showInputDialogPopup();
                }
            }
        });

        View cancel = popView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputPopup.dismiss();
                songNameEdit.setText("");
                singerEdit.setText("");
            }
        });

        // Restores full window opacity after setWindowAlpha has dimmed it.
        inputPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

    }

    public void showInputPopup() {
        // Without a logged-in user, the login screen opens and the popup is not shown.
        if (ZalvoTiaApplication.currentUser == null) {
            Intent i = new Intent(getActivity(), LoginActivity.class);
            startActivity(i);
            return;
        }
        inputPopup.update();
        inputPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        View v = inputPopup.getContentView().findViewById(
                R.id.song_name_edit);
        v.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggling the soft input with the name field focused brings the keyboard up for it.
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 初始化点歌确认窗口
     */
    private void initInputDialogPopup() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // 引入窗口配置文件
        final View popView = inflater.inflate(
                R.layout.ns_song_input_dialog, null);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int widthPixels = display.getWidth();
        inputDialogPopup = new PopupWindow(popView, (int) (widthPixels / 10f * 8),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        inputDialogPopup.setTouchable(true);
        inputDialogPopup.setOutsideTouchable(true);
        inputDialogPopup.setFocusable(true);
        inputDialogPopup.setBackgroundDrawable(new ColorDrawable(0));
        inputDialogPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                Fragment fragment = getActivity().getSupportFragmentManager()
                        .findFragmentById(R.id.main);
                if (fragment instanceof SongFragment) {
                    ((SongFragment) fragment).setFloatLayoutVisibility(View.GONE);
                }
            }
        });

        inputDialogPopup
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Button btnConfig = (Button) popView
                .findViewById(R.id.txt_standard_dialog_confirm);
        Button btnCancel = (Button) popView
                .findViewById(R.id.txt_standard_dialog_cancel);
        final EditText editText = (EditText) popView
                .findViewById(R.id.txt_dialog_edit);
        // The default text is read only here, so later changes to defaultSongName do not reach the
        // field.
        editText.setText(defaultSongName);
        btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs non-empty text, which buySong sends as toname.
                if (editText.getText().toString().equals("")) {
                    ToastUtil.showToast(getActivity(), "您尚未输入内容");
                } else {
                    // The order is placed only when this popup is showing, so a repeated tap
                    // cannot send a second request.
                    if (inputDialogPopup != null && inputDialogPopup.isShowing()) {
                        inputDialogPopup.dismiss();

                        buySong(selectSong, editText.getText().toString());
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputDialogPopup != null && inputDialogPopup.isShowing()) {
                    inputDialogPopup.dismiss();
                    // Cancel still orders selectSong, but without the toname parameter.
                    buySong(selectSong, "");
                }
            }
        });

        // A PopupWindow holds one dismiss listener, so this one both hides the SongFragment
        // floating layout and restores window opacity.
        inputDialogPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Fragment fragment = getActivity().getSupportFragmentManager()
                        .findFragmentById(R.id.main);
                if (fragment instanceof SongFragment) {
                    ((SongFragment) fragment).setFloatLayoutVisibility(View.GONE);
                }
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * 显示点歌确认窗口
     */
    private void showInputDialogPopup() {
        // Without a logged-in user, the login screen opens and nothing else happens, leaving the
        // popup hidden.
        if (ZalvoTiaApplication.currentUser == null) {
            Intent i = new Intent(getActivity(), LoginActivity.class);
            startActivity(i);
            return;
        }

        Fragment fragment = getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.main);
        // The floating layout shown here is hidden again by the popup's dismiss listener.
        if (fragment instanceof SongFragment) {
            ((SongFragment) fragment).setFloatLayoutVisibility(View.VISIBLE);
        }
        inputDialogPopup.update();
        inputDialogPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        View v = inputDialogPopup.getContentView().findViewById(
                R.id.txt_dialog_edit);
        v.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * Changes the opacity of the whole activity window: 0.7 dims it while the confirmation popup
     * is open, and 1.0 restores it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;// 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Call this before onCreateView so the default text reaches the confirmation popup, and before
     * onActivityCreated so the first load sends the right rid.
     */
    public void setSongParams(int sourceType, String defualt, String _rid) {
        this.sourceType = sourceType;
        this.defaultSongName = defualt;
        this.rid = _rid;
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void showSongInputWithName(String songName) {
        // A null or empty name shows a toast and opens no popup.
        if (TextUtils.isEmpty(songName)) {
            ToastUtil.showToast(getActivity(), "请输入歌名！");
        } else {
            // Empty id and original make buySong send only the name, plus any toname.
            selectSong = new PlaySongEntity();
            selectSong.setName(songName);
            selectSong.setOriginal("");
            selectSong.setId("");
            showInputDialogPopup();

        }
    }


    /**
     * 重试时间
     */
    private int getRetryDelay(int count) {
        int delay = 0;
        if (count < 6) {
            delay = 5 * 1000;
        } else if (count < 11) {
            delay = 10 * 1000;
        } else {
            delay = 15 * 1000;
        }
        return delay;
    }

    /**
     * Label for this page, returned to BasePagerFragment callers.
     */
    @Override
    public String getFragmentTag() {
        return "歌单列表";
    }

    /**
     * Caches a row's child views so a recycled row is rebound without looking its children up
     * again.
     */
    static class ViewHolder {
        TextView nameTextView;
        TextView originalTextView;
        TextView orderButton;
        View noDataView;
        TextView noDataText;
        View view_line;
    }

}
