/*
 * Shows the list of songs requested in one room, fetched over HTTP and redrawn by pull-to-refresh.
 * onCreateView inflates the layout, and bindViews wires the refresh handler and makes a new
 * SongAdapter, which it also publishes in the static songAdapter field. onActivityCreated shows
 * the loading view and sends the first request, and every pull sends it again. The response body
 * is parsed with Gson in the library's parse step, then a success or failure handler hides the
 * loading view, ends the refresh and replaces the adapter's rows. The first response attaches the
 * adapter to the ListView. The room id must be set through setSongListRid before onActivityCreated
 * for the first request to carry it.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SongEntity;
import com.ixvavel.sixninexiu.bean.SongListResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class SongListFragment extends BasePagerFragment {

	/**
	 * Visible from onActivityCreated until the first response, success or failure, hides it.
	 */
	private View loadingView;
	/**
	 * Its handler calls loadSongList again, and both result handlers call refreshComplete to end
	 * the pull state.
	 */
	private PtrClassicFrameLayout refreshLayout;

	/**
	 * The adapter of the list bound last, which PlayListFragment and NewPlayListFragment append a
	 * newly ordered song to. Responses write into the fragment's own adapter; the shared one is
	 * cleared when that fragment's view is destroyed.
	 */
	public static SongAdapter songAdapter;
	/**
	 * This fragment's own adapter; results are always written here, even after the static field
	 * points at another instance's adapter.
	 */
	private SongAdapter adapter;
	/**
	 * Has no adapter until the first response arrives, so until then only the loading view shows
	 * content.
	 */
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.ns_song_list, container, false);

		bindViews(view);

		return view;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadingView.setVisibility(View.VISIBLE);

		loadSongList();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the shared field only if it still holds this fragment's adapter, so an instance
		// bound later keeps its own.
		if (songAdapter == adapter) {
			songAdapter = null;
		}
	}

	private void bindViews(View view) {
		loadingView = view.findViewById(R.id.loading_layout);
		refreshLayout = (PtrClassicFrameLayout) view
				.findViewById(R.id.ptrpFrameLayout);
		listView = (ListView) view.findViewById(R.id.listview);
		refreshLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadSongList();
			}
		});
		// A new adapter is made for every new view, so a recreated view starts with an empty list
		// and the static field moves to it.
		songAdapter = adapter = new SongAdapter();
	}

	/**
	 * Sent as the rid parameter and read at the moment each request is built; null until
	 * setSongListRid is called.
	 */
	private String songListRid;

	/**
	 * Returns at once; the list changes later on the main thread when the handler runs, both for
	 * the first load and for each pull.
	 */
	public void loadSongList() {
		NSHttpClient client = NSHttpClient.getInstance();
		client.setURLEncodingEnabled(false);
		NSRequestParams params = new NSRequestParams();
		params.put("rid", "" + songListRid);
		client.request("https://api.9xiu.com/room/getSelectSongList",
				params, new BaseJsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
						handleSongListSuccess(statusCode, headers, rawJsonResponse, (SongListResultInfo) response);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
						handleSongListFailure(statusCode, headers, throwable, rawJsonData, (SongListResultInfo) errorResponse);
					}

					// The library calls this for both successful and failed bodies and passes its
					// result on as response or errorResponse, which is why the casts in onSuccess
					// and onFailure hold.
					@Override
					protected Object parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						return parseSongList(rawJsonData, isFailure);
					}

					@Override
					public void onStart() {
						super.onStart();
					}

					// Returns null when the body is not valid JSON for SongListResultInfo, so the
					// success handler receives null and leaves the list unchanged.
					protected SongListResultInfo parseSongList(String rawJsonResponse, boolean isFailure) throws Throwable {
						SongListResultInfo resultInfo = null;
						Gson gson = new GsonBuilder().create();
						try {
							resultInfo = gson.fromJson(rawJsonResponse, SongListResultInfo.class);
						} catch (JsonSyntaxException ex) {
							ex.printStackTrace();
							return resultInfo;
						}
						return resultInfo;
					}

					// Only a parsed response with code 200 changes the rows. For example, code 500
					// hides the loading view and ends the refresh but keeps whatever rows were
					// shown.
					public void handleSongListSuccess(int statusCode, Header[] headers, String rawJsonResponse, SongListResultInfo response) {
						if (refreshLayout != null) {
							refreshLayout.refreshComplete();
						}
						loadingView.setVisibility(View.GONE);
						if (response != null && response.getCode() == 200) {
							// The first good result binds the adapter; later ones only replace its
							// data, and setData's notifyDataSetChanged redraws the list.
							if (listView.getAdapter() == null) {
								adapter.setData(response.getData());
								listView.setAdapter(adapter);
							} else {
								adapter.setData(response.getData());
							}
						}
					}

					// Any failure empties the list. After setData(null), getCount returns 1, so a
					// single placeholder row shows either the network text or the empty-data text.
					public void handleSongListFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, SongListResultInfo rawJsonData) {
						loadingView.setVisibility(View.GONE);
						if (refreshLayout != null) {
							refreshLayout.refreshComplete();
						}
						if (listView.getAdapter() == null) {
							adapter.setData(null);
							listView.setAdapter(adapter);
						} else {
							adapter.setData(null);
						}
					}
				}
		);
	}

	public void setSongListRid(String songListRid) {
		this.songListRid = songListRid;
	}

	/**
	 * Caches a row's child views; it is stored as the row's tag so that recycled rows skip the
	 * findViewById calls.
	 */
	static class SongViewHolder {
		TextView nameView;
		View noDataView;
		TextView noDataTextView;
		View contextLayout;
		TextView statusView;
		TextView timeView;
		TextView fansNameView;
		TextView originalView;
	}

	/**
	 * An inner class, so it inflates rows and reads resources through the enclosing fragment.
	 * songs may be null after a failure.
	 */
	class SongAdapter extends BaseAdapter {

		List<SongEntity> songs = new ArrayList<SongEntity>();

		@Override
		public int getCount() {
			// an empty list still shows one row for the no-data view
			return songs != null && songs.size() != 0 ? songs.size() : 1;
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
			SongViewHolder viewHolder = null;
			// A row is inflated and its holder built only when there is no recycled view to reuse.
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.ns_song_list_item, parent, false);

				viewHolder = new SongViewHolder();

				viewHolder.nameView = (TextView) convertView
						.findViewById(R.id.name);
				viewHolder.noDataView = convertView
						.findViewById(R.id.no_data);
				viewHolder.noDataTextView = (TextView) convertView.findViewById(R.id.no_data_text);
				viewHolder.contextLayout = convertView.findViewById(R.id.context_layout);
				viewHolder.statusView = (TextView) convertView.findViewById(R.id.status);
				viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
				viewHolder.fansNameView = (TextView) convertView.findViewById(R.id.fans_name);
				viewHolder.originalView = (TextView) convertView.findViewById(R.id.original);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (SongViewHolder) convertView.getTag();
			}

			// This is the same test getCount uses: rows index songs only when the list is
			// non-empty, otherwise the single row is the placeholder.
			if (songs != null && songs.size() != 0) {
				SongEntity song = songs.get(position);

				viewHolder.nameView.setText(song.getSongname());
				// An empty original field is shown as fixed placeholder text.
				viewHolder.originalView.setText(song.getOriginal().equals("") ? "佚名" : song.getOriginal());
				String status = song.getStatus();
				// Status values "1", "2" and "3" each set a label, a background and a text colour.
				// Any other value leaves the status view as the recycled row last styled it.
				if ("1".equals(status)) {
					viewHolder.statusView.setText("待处理");
					viewHolder.statusView.setBackgroundResource(R.drawable.song_status_untreated);
					viewHolder.statusView.setTextColor(getResources().getColor(R.color.song_untreated));
				} else if ("2".equals(status)) {
					viewHolder.statusView.setText("已同意");
					viewHolder.statusView.setBackgroundResource(R.drawable.song_status_agree);
					viewHolder.statusView.setTextColor(getResources().getColor(R.color.public_selece_textcolor));
				} else if ("3".equals(status)) {
					viewHolder.statusView.setText("已拒绝");
					viewHolder.statusView.setBackgroundResource(R.drawable.song_status_refuse);
					viewHolder.statusView.setTextColor(getResources().getColor(R.color.song_refuse));
				}
				viewHolder.timeView.setText(song.getTime());
				viewHolder.fansNameView.setText(song.getNickname());

				// Both branches set both visibilities, because a recycled row may still be in the
				// other state.
				viewHolder.noDataView.setVisibility(View.GONE);
				viewHolder.contextLayout.setVisibility(View.VISIBLE);
			} else {
				viewHolder.noDataView.setVisibility(View.VISIBLE);
				// The placeholder text is chosen each time the row is drawn: with no network it
				// shows the net_fail string, otherwise data_null.
				if(!CommonUtils.isNetworkConnected(getActivity())) {
					viewHolder.noDataTextView.setText(getResources().getString(R.string.net_fail));
				} else {
					viewHolder.noDataTextView.setText(getResources().getString(R.string.data_null));
				}
				viewHolder.contextLayout.setVisibility(View.GONE);

			}
			return convertView;
		}

		/**
		 * Keeps the given list itself, which may be null, and asks the ListView to redraw.
		 */
		public void setData(List<SongEntity> songs) {
			this.songs = null;
			this.songs = songs;
			notifyDataSetChanged();
		}

		/**
		 * Returns the stored list itself, so changes made by a caller show on the next redraw.
		 */
		public List<SongEntity> getData() {
			return this.songs;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public String getFragmentTag() {
		// A fixed label returned as this pager fragment's tag.
		return "已点歌列表";
	}

}
