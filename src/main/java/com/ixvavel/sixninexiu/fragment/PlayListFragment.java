/*
 * Shows a room's song list from the server and lets a logged-in user request a song, either from a
 * row or typed into an add-song popup, with an optional recipient name. onCreateView builds the
 * list views and both popups. onActivityCreated and pull-to-refresh both call loadSongList, whose
 * callbacks fill SongAdapter. A row button or the add-song popup stores the song in selectedSong
 * and opens the input popup, whose buttons pass it to buySong. A successful request appends a
 * local entry to SongListFragment's static adapter, and roomId from setSongParams is sent as "rid"
 * in both requests.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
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
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.RoomUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrHandler;
import com.ixvavel.sixninexiu.login.LoginActivity;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 歌单列表页面
 * 
 */
@SuppressLint("SimpleDateFormat")
public class PlayListFragment extends BasePagerFragment{

	/**
	 * Created the first time a song request starts and reused after that, so both request handlers
	 * can dismiss it.
	 */
	private Dialog loadingDialog;
	/**
	 * Shown before the first load and hidden by either list callback, whatever the outcome.
	 */
	private View loadingLayout;
	private PtrClassicFrameLayout refreshLayout;
	private ListView listView;
	/**
	 * Created in initViews, but attached to listView only when the first list response or failure
	 * arrives.
	 */
	private SongAdapter adapter = null;
	private EditText songNameEdit;
	private EditText singerEdit;
	/**
	 * Both popups are built once in onCreateView, so their listeners and edit fields live as long
	 * as the view.
	 */
	private PopupWindow addSongPopup = null;
	private PopupWindow inputPopup = null;
	/**
	 * Written by a row's button or by the add-song confirm button, then read by the input popup's
	 * buttons when they call buySong.
	 */
	private PlaySongEntity selectedSong;
	private int sourceType;
	private String initialText = "";// 输入框文字
	/**
	 * Sent as "rid" in both requests and parsed as an int when the server asks for a recharge.
	 */
	private String roomId;//主播房间ID

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.ns_song_playlist, container, false);
		// Must run before the first request, because both list callbacks use adapter, listView and
		// refreshLayout.
		initViews(view);
		initAddSongPopup();
		initSongInputPopup();
		return view;
	}

	@Override
	@SuppressLint("HandlerLeak")
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load shows the full loading layout; later pull-to-refresh loads show only the
		// refresh header.
		loadingLayout.setVisibility(View.VISIBLE);
		loadSongList();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

    private void initViews(View view) {
		loadingLayout = view.findViewById(R.id.loading_layout);

		refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrpFrameLayout);
		listView = (ListView) view.findViewById(R.id.listview);
        adapter = new SongAdapter();
        // The pull-down gesture reruns the same request; both callbacks call refreshComplete so
        // the header is always released.
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadSongList();
            }
        });
    }

    public void loadSongList() {
		NSHttpClient client = NSHttpClient.getInstance();
		client.setURLEncodingEnabled(false);
		NSRequestParams params = new NSRequestParams();
		// String concatenation turns a null roomId into the text "null" rather than throwing, so
		// the request is still sent.
		params.put("rid", "" + roomId);
		client.request("https://api.songroom.example/room/getSongList", params, new BaseJsonHttpResponseHandler<PlaySongListResultInfo>() {

			@Override
			public void onFailure(
					int statusCode,
					Header[] headers,
					Throwable throwable,
					String rawJsonData,
					PlaySongListResultInfo response) {
				handleSongListFailure(statusCode, headers, throwable, rawJsonData, response);
			}

			@Override
			public void onSuccess(
					int statusCode,
					Header[] headers,
					String rawJsonResponse,
					PlaySongListResultInfo response) {
				handleSongListSuccess(statusCode, headers, rawJsonResponse, response);
			}

			@Override
			protected PlaySongListResultInfo parseResponse(String rawJsonData,
					boolean isFailure) throws Throwable {
				// Delegating to parseSongList means malformed JSON becomes a null result instead
				// of a thrown error.
				return parseSongList(rawJsonData, isFailure);
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			protected PlaySongListResultInfo parseSongList(String rawJsonData,
					boolean isFailure) {
				// On a JsonSyntaxException the stack trace is printed and null is returned;
				// callers treat null like a non-200 response.
				Gson gson = new GsonBuilder().create();
				PlaySongListResultInfo result = null;
				try {
					result = gson.fromJson(rawJsonData, PlaySongListResultInfo.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}

				return result;
			}

			public void handleSongListSuccess(int i, Header[] headers,
					String rawJsonResponse, PlaySongListResultInfo result) {
				// The refresh header and loading layout are cleared before the result is checked,
				// so an early return cannot leave them showing.
				refreshLayout.refreshComplete();
				loadingLayout.setVisibility(View.GONE);
				// A null result or any code other than 200 leaves the list as it was; an old list
				// stays on screen.
				if (result == null || result.getCode() != 200) {
					return;
				}

				// The adapter is attached only on the first response; later responses only swap
				// its data, and setSongs triggers the redraw.
				if (listView.getAdapter() == null) {
					adapter.setSongs(result.getData());
					listView.setAdapter(adapter);
				} else {
					adapter.setSongs(result.getData());
				}
			}

			// Any failure clears the data, so the adapter falls back to its single placeholder row
			// with a network or empty message.
			public void handleSongListFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData, PlaySongListResultInfo response) {
				refreshLayout.refreshComplete();
				loadingLayout.setVisibility(View.GONE);
				if (listView.getAdapter() == null) {
					adapter.setSongs(null);
					listView.setAdapter(adapter);
				} else {
					adapter.setSongs(null);
				}
			}
		});
	}

	/**
	 * A song with no id is sent by name, plus original only when non-empty; a song with an id is
	 * sent by id alone. For example, a typed name "A" with a blank singer sends only name=A. An
	 * empty towho leaves out "toname".
	 */
	public void buySong(final PlaySongEntity song, String towho) {
		NSHttpClient client = NSHttpClient.getInstance();
		client.setURLEncodingEnabled(false);
		NSRequestParams params = new NSRequestParams();
        if (song.getId() == null) {
            params.put("name", song.getName());
            if(!song.getOriginal().equals("")) {
                params.put("original", song.getOriginal());
            }
        } else {
            params.put("id", song.getId());
        }
		
		if(!"".equals(towho)) {
			params.put("toname", towho);
		}
		params.put("rid", "" + roomId);
		client.request("https://api.songroom.example/send/buySong", params, new BaseJsonHttpResponseHandler<BaseResultInfo>() {
			@Override
			public void onFailure(int i, Header[] headers, Throwable throwable,
					String rawJsonData, BaseResultInfo response) {
				handleBuyFailure(i, headers, throwable, rawJsonData, response);
			}

			@Override
			public void onSuccess(int i, Header[] headers, String rawJsonResponse,
					BaseResultInfo response) {
				handleBuySuccess(i, headers, rawJsonResponse, response);
			}

			@Override
			protected BaseResultInfo parseResponse(String s, boolean b) throws Throwable {
				return parseBaseResult(s, b);
			}

			@Override
			public void onStart() {
				super.onStart();
				// onStart runs before either result handler, so loadingDialog is set by the time
				// they dismiss it.
				if (loadingDialog != null) {
					loadingDialog.show();
				} else {
					loadingDialog = CommonUtils.createLoadingDialog(getActivity(), "初始化房间信息……", false);
					loadingDialog.show();
				}
			}

			protected BaseResultInfo parseBaseResult(String rawJsonData, boolean isFailure) {
				Gson gson = new GsonBuilder().create();
				BaseResultInfo gbResult = null;
				try {
					gbResult = gson.fromJson(rawJsonData, BaseResultInfo.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				return gbResult;
			}

			public void handleBuySuccess(int i, Header[] headers, String rawJsonResponse,
					BaseResultInfo response) {
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				
				// A body that could not be parsed only closes the dialog, with no message shown.
				if (response == null) {
					return;
				}
				// On code 200 a toast is shown and a local SongEntity (time as HH:mm, status "1",
				// the current user's nickname) is built for the played list. Code 4250 shows a
				// room-code error toast, and 4255 opens the recharge dialog. Other codes show
				// nothing.
				if (response.getCode() == 200) {
					ToastUtil.showToast(getActivity(), "点歌成功");
                    final SongEntity entity = new SongEntity();
                    entity.setSongname(song.getName());
                    entity.setOriginal(song.getOriginal());

					entity.setTime(getCurrentTime());
					entity.setStatus("1");
					entity.setNickname(ZalvoTiaApplication.currentUser.getNickname());

					// getActivity is null once the fragment is detached; in that case the entry is
					// not appended.
					if (getActivity() != null) {
						getActivity().runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								// The played list is updated through SongListFragment's static
								// adapter, and only if that adapter currently exists.
								if (SongListFragment.songAdapter != null) {
									SongListFragment.songAdapter.getData().add(entity);
									SongListFragment.songAdapter.notifyDataSetChanged();
								}
							}
						});
					}
					// The add-song fields are cleared only after a successful request, so a failed
					// request keeps what was typed.
					songNameEdit.setText("");
					singerEdit.setText("");
				} else if(response.getCode() == 4250){
					ToastUtil.showToast(getActivity(), "房间编码错误！");
				}else if(response.getCode()==4255){
                    // Integer.parseInt throws NumberFormatException if roomId is not numeric.
                    RoomUtils.showRechargeDialog(getActivity(), Integer.parseInt(roomId));
                }
			}

			public void handleBuyFailure(int i, Header[] headers, Throwable throwable,
					String rawJsonData, BaseResultInfo response) {
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		});
	}

	private String getCurrentDateTime() {
		SimpleDateFormat format = new SimpleDateFormat("M月d日   HH:mm");
		return format.format(new Date(System.currentTimeMillis()));
	}
	
	/**
	 * Formats the current local time with a 24-hour clock; 9:05 pm gives "21:05".
	 */
	private String getCurrentTime() {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		return format.format(new Date(System.currentTimeMillis()));
	}

	class SongAdapter extends BaseAdapter {
		List<PlaySongEntity> songs = null;
		@Override
		public int getCount() {
			// An empty or null list still reports one row, so the placeholder can render; for
			// example, 3 songs give 3 rows and 0 songs give 1.
			return songs == null || songs.size() == 0 ? 1 : songs.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows reuse the ViewHolder stored in the view's tag and skip the
			// findViewById calls.
			if (null == convertView) {
				convertView = 
						getActivity().getLayoutInflater().inflate(R.layout.ns_song_playlist_item, parent, false);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.name);
				holder.originalText = (TextView) convertView.findViewById(R.id.original);
				holder.actionButton = (TextView) convertView.findViewById(R.id.btn);
				holder.noDataView = convertView.findViewById(R.id.no_data);
				holder.noDataText = (TextView) convertView.findViewById(R.id.no_data_text);
				holder.dividerView = convertView.findViewById(R.id.line);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Because rows are recycled, both branches set the visibility of every widget;
			// otherwise a reused placeholder row would keep its hidden song views.
			if (songs == null || songs.size() == 0) {
                /******无网络或数据为空的时候********/
                holder.noDataView.setVisibility(View.VISIBLE);

                // The placeholder text depends on network availability at draw time, not on why
                // the last request failed.
                if (!CommonUtils.isNetworkAvailable(getActivity())) {
                    holder.noDataText.setText(getResources().getString(R.string.net_fail));
                } else {
                    holder.noDataText.setText(getResources().getString(R.string.data_null));
                }

                holder.nameText.setVisibility(View.GONE);
                holder.originalText.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.GONE);

            }else {
                holder.noDataView.setVisibility(View.GONE);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.originalText.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);

                final PlaySongEntity song = songs.get(position);
                holder.nameText.setText(song.getName());
                // A blank original falls back to a fixed label instead of an empty line.
                holder.originalText.setText(song.getOriginal().equals("") ? "佚名" : song.getOriginal());
                holder.actionButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // showSongInputPopup returns early for a logged-out user, but selectedSong
                        // is still set; the popup buttons read it only after a later tap.
                        showSongInputPopup();
                        selectedSong = song;
                    }
                });
            }
			
			
			return convertView;
		}
		
		/**
		 * The list reference is stored as given, not copied, and notifyDataSetChanged redraws the
		 * rows.
		 */
		public void setSongs(List<PlaySongEntity> songs) {
			this.songs = null;
			this.songs = songs;
			notifyDataSetChanged();
		}
		
		public List<PlaySongEntity> getSongs() {
			return this.songs;
		}
	}
	
	static class ViewHolder {
		TextView nameText;
		TextView originalText;
		TextView actionButton;
		View noDataView;
		TextView noDataText;
		View dividerView;
	}

	private void initAddSongPopup() {
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.ns_add_song_input_dialog, null);
		int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();// 获得屏幕的宽度
		// The popup is 80% of the screen width; a 1080-pixel screen gives 864.
		addSongPopup = new PopupWindow(contentView, (int) (screenWidth / 10.0f * 8), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		
		addSongPopup.setTouchable(true);
		addSongPopup.setOutsideTouchable(true);
		addSongPopup.setFocusable(true);
		addSongPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
		addSongPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Dismissing the popup in any way hides SongFragment's float layout when that
				// fragment occupies R.id.main.
				Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.main);
				if (fragment instanceof SongFragment) {
					((SongFragment) fragment).setFloatLayoutVisibility(View.GONE);
				}
			}
		});
		// The popup resizes when the keyboard opens instead of being covered by it.
		addSongPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		songNameEdit = (EditText) contentView.findViewById(R.id.song_name_edit);
		singerEdit = (EditText) contentView.findViewById(R.id.singer_edit);
		contentView.findViewById(R.id.add_song_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty song name is rejected. Otherwise a new entity with no id is built, so
				// buySong sends the song by name and original.
				if (songNameEdit.getText().toString().equals("")) {
					ToastUtil.showToast(getActivity(), "您尚未输入歌曲名称");
				} else {
					selectedSong = new PlaySongEntity();
					selectedSong.setName(songNameEdit.getText().toString());
					selectedSong.setOriginal(singerEdit.getText().toString());
					// The add-song popup is dismissed before the input popup opens, so only one
					// popup shows at a time.
					addSongPopup.dismiss();
					showSongInputPopup();
				}
			}
		});
		contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel clears both fields so the next opening starts empty; a successful request
				// clears them as well.
				addSongPopup.dismiss();
				songNameEdit.setText("");
				singerEdit.setText("");
			}
		});
	}
	
	/**
	 * A logged-out user is sent to the login screen instead. Otherwise the popup is centred over
	 * this fragment's view, and the name field takes focus before the keyboard is toggled.
	 */
	public void showAddSongPopup() {
		if (ZalvoTiaApplication.currentUser == null) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
			return;
		}
		addSongPopup.update();
		addSongPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
		addSongPopup.getContentView().findViewById(R.id.song_name_edit).requestFocus();
		((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void initSongInputPopup() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.ns_song_input_dialog, null);
		int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();// 获得屏幕的宽度
		// Same 80%-width sizing as the add-song popup.
		inputPopup = new PopupWindow(view, (int) (width / 10.0f * 8), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		inputPopup.setTouchable(true);
		inputPopup.setOutsideTouchable(true);
		inputPopup.setFocusable(true);
		inputPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
		inputPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.main);
				if (fragment instanceof SongFragment) {
					((SongFragment) fragment).setFloatLayoutVisibility(View.GONE);
				}
			}
		});
		inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		Button btnConfirm = (Button) view.findViewById(R.id.txt_standard_dialog_confirm);
		Button btnCancel = (Button) view.findViewById(R.id.txt_standard_dialog_cancel);
		final EditText edit = (EditText) view.findViewById(R.id.txt_dialog_edit);
		// The text is set once here at build time, so initialText only reaches the field if
		// setSongParams ran before onCreateView.
		edit.setText(initialText);
		btnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm needs non-empty text and sends it as the recipient; cancel still places
				// the request, with an empty recipient and so no "toname".
				if (edit.getText().toString().equals("")) {
					ToastUtil.showToast(getActivity(), "您尚未输入内容");
				} else {
					// The isShowing check means a tap places a request only while the popup is
					// visible. Dismissing by an outside touch places no request.
					if (inputPopup != null && inputPopup.isShowing()) {
						inputPopup.dismiss();
						buySong(selectedSong, edit.getText().toString());
					}
				}
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (inputPopup != null && inputPopup.isShowing()) {
					inputPopup.dismiss();
					buySong(selectedSong, "");
				}
			}
		});
	}
	
	private void showSongInputPopup() {
		if (ZalvoTiaApplication.currentUser == null) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
			return;
		}
		
		// The float layout is shown while the popup is open; the popup's dismiss listener hides it
		// again.
		Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.main);
		if (fragment instanceof SongFragment) {
			((SongFragment) fragment).setFloatLayoutVisibility(View.VISIBLE);
		}
		
		inputPopup.update();
		inputPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
		inputPopup.getContentView().findViewById(R.id.txt_dialog_edit).requestFocus();
		((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 设置来源、输入框初始文字和房间ID
	 */
	public void setSongParams(int sourceType, String initialText,String roomId) {
		this.sourceType = sourceType;
		// Only read while the popups are built, so this must be called before onCreateView for the
		// text to apply.
		this.initialText = initialText;
		// Needed before loadSongList or buySong runs, since both send it as "rid".
		this.roomId = roomId;
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	} 
	
	private int getDelayMillis(int times) {
        if (times < 6) {
            return 5 * 1000;
        } else if (times < 11) {
            return 10 * 1000;
        } else {
            return 15 * 1000;
        }
    }

	@Override
	public String getFragmentTag() {
		// Returns a fixed label for this page.
		return "歌单列表";
	}
}
