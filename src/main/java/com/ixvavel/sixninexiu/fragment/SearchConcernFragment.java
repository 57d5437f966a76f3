/*
 * Shows a searchable list of anchors passed in by the host activity, filtering it by nickname as
 * the user types. onCreateView reads the list from the intent extra "HOST_LIST", keeps a full copy
 * in HomehostAtts, and hands the original list object to the adapter. startSearch then refills
 * that same list in place from the copy, so the adapter only needs a notify call. Tapping a row
 * sends the chosen Anchor through EventManager and finishes the activity. The Enter key and the
 * cancel view only hide the keyboard or close the screen.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Anchor;

import java.io.Serializable;
import java.util.ArrayList;

import app.event.EventManager;
import app.util.AppNavigator;
import app.util.DensityUtil3;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

public class SearchConcernFragment extends BasePagerFragment {

	/**
	 * Unfiltered copy, filled once per onCreateView; startSearch only reads it, so every search
	 * starts from the full set.
	 */
	private ArrayList<Anchor> HomehostAtts = new ArrayList<Anchor>();
	/**
	 * Filtered list shown by the adapter; it is the same object the adapter holds, so it must be
	 * cleared and refilled, never reassigned.
	 */
	private ArrayList<Anchor> hostAtts;
	private TextView tv_qx;
	private AnchorAdapter adapter;
	

	private void init(View view) {
		tv_qx=(TextView) view.findViewById(R.id.tv_qx);
		ListView listView = (ListView) view
				.findViewById(R.id.shop_pop_listview);
		// The adapter keeps this reference rather than a copy, which is why in-place edits to
		// hostAtts show up after notifyDataSetChanged.
		adapter = new AnchorAdapter(getActivity(), hostAtts);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (DensityUtil3.isFastDoubleClick()) {
	                return;
	            }
				if (DensityUtil3.isFastDoubleClick()) {
	                return;
	            }
				
				if(getActivity().isFinishing())return;
				Bundle bundle=new Bundle();
				// position indexes hostAtts directly; this lines up with the visible rows because
				// the adapter renders that same list.
				bundle.putSerializable("search_concern_clicke", (Serializable) hostAtts.get(position));
				EventManager.getInstance().sendActionWithType("search_concern_clicke", 1048581, bundle);
				getActivity().finish();
				
			}
		});
		final EditText accountView = (EditText) view.findViewById(R.id.et_account);
		
		Drawable d=getResources().getDrawable(R.drawable.et_account_ico);
		// setCompoundDrawables draws nothing without bounds, so the icon is fixed at 40x40 pixels
		// here whatever its intrinsic size.
		d.setBounds(0, 0, 40, 40); 
		accountView.setCompoundDrawables(d, null, null, null);
		accountView.setCompoundDrawablePadding(10);
		accountView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down of Enter is consumed with true; the key-up and every other key
				// return false and go on to the EditText.
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_DOWN)) {

					InputMethodManager imm = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}

					// Empty text is skipped here, but afterTextChanged still searches with "",
					// which matches every nickname and restores the full list.
					if (!TextUtils.isEmpty(accountView.getText())) {
						startSearch(accountView.getText().toString());
					}
					return true;

				}

				return false;
			}
		});
		tv_qx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				/**这里如果还不为null.则结束该Activity */
				if (getActivity() != null && !getActivity().isFinishing()) {
					getActivity().finish();
				}
			}
		});
		accountView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit re-filters, including deletions, so results follow the text as it is
				// typed.
				startSearch(s.toString());
			}
		});

	}

	/**
	 * Case-sensitive substring match that keeps the original order; e.g. "an" keeps "Dan" and
	 * "Anna" is dropped, since indexOf returns -1 only when absent.
	 */
	private void startSearch(String str) {
		hostAtts.clear();
		for (int i = 0; i < HomehostAtts.size(); i++) {
			if (HomehostAtts.get(i).getNickName().indexOf(str) == -1) {

			} else {
				hostAtts.add(HomehostAtts.get(i));
			}

		}
		adapter.notifyDataSetChanged();// 告诉数据量刷新
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shop_noble_poplayout, null);
		// hostAtts must be set before init runs, because init builds the adapter around it.
		hostAtts= (ArrayList<Anchor>) getActivity().getIntent().getExtras().getSerializable("HOST_LIST");
		// Clearing first keeps a second onCreateView from doubling the copy.
		HomehostAtts.clear();
		HomehostAtts.addAll(hostAtts);
		init(view);
		return view;
	}


	public class AnchorAdapter extends BaseAdapter {
		public ArrayList<Anchor> anchors = new ArrayList<Anchor>();
		public Context context;

		public ArrayList<Anchor> getAnchors() {
			return anchors;
		}

		public void setAnchors(ArrayList<Anchor> anchors) {
			this.anchors = anchors;
			notifyDataSetChanged();
		}

		public AnchorAdapter(Context context, ArrayList<Anchor> anchors) {
			this.context = context;
			this.anchors = anchors;
		}

		@Override
		public int getCount() {
			return anchors.size();
		}

		@Override
		public Object getItem(int position) {
			return anchors.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AnchorViewHolder anchorViewHolder;
			View view;
			// A new row builds a holder once and stores it in the tag; recycled rows reuse it to
			// skip the view lookups.
			if (convertView == null) {
				anchorViewHolder = new AnchorViewHolder();
				view = LayoutInflater.from(context).inflate(
						R.layout.shop_nobel_host_popitem, null);
				anchorViewHolder.hostImageView = (ImageView) view
						.findViewById(R.id.noble_host_data_hostimage);
				anchorViewHolder.levelImageView = (ImageView) view
						.findViewById(R.id.noble_host_data_levelimage);
				anchorViewHolder.nameView = (TextView) view
						.findViewById(R.id.noble_host_data_hostname);
				anchorViewHolder.roomIdView = (TextView) view
						.findViewById(R.id.noble_host_data_roomid);
				view.setTag(anchorViewHolder);
			} else {
				view = convertView;
				anchorViewHolder = (AnchorViewHolder) view.getTag();
			}
			// Every field is rebound on each call, because a recycled row still shows the previous
			// anchor's image, level, name and ID.
			ImageLoader.loadCircleImg(getActivity(), anchors.get(position).getHostImage(),anchorViewHolder.hostImageView);
			AppNavigator.setHostLevelIcon(
					anchors.get(position).getCredit(),
					anchorViewHolder.levelImageView);
			anchorViewHolder.nameView
					.setText(anchors.get(position).getNickName());
			anchorViewHolder.roomIdView
					.setText("ID: " + anchors.get(position).getRoomId());
			return view;
		}

		public class AnchorViewHolder {
			public ImageView hostImageView;
			public ImageView levelImageView;
			public TextView nameView;
			public TextView roomIdView;
		}
	}

}
