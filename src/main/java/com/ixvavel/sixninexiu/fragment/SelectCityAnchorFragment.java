/*
 * Lets the user pick a region from an A–Z indexed list of provinces, or confirm the city already
 * stored in ZalvoTiaApplication.userToken. onCreateView inflates and caches the view and finds the
 * widgets. onViewCreated then loads provinces from CityDbHelper into datas and calls initData,
 * which sorts them, wires the index bar and scroll listener, and sets the adapter. The index bar
 * and the list stay in step both ways: touching a letter scrolls the list, and scrolling moves the
 * bar's highlight. Tapping the current city sends a region-change event and an EventBus post, then
 * closes the activity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.QuickData;
import com.ixvavel.sixninexiu.view.QuickIndexbarView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.ArrayList;
import java.util.Collections;

import n.f0.a.adapter.CityQuickAdapter;
import app.audio.DynamicPlaceholder;
import app.event.EventManager;
import app.util.LogUtil;
import app.db.CityDbHelper;

import org.greenrobot.eventbus.EventBus;

public class SelectCityAnchorFragment extends BaseFragment {
    private QuickIndexbarView mQuickIndexbarView;
    private ListView mQuickListView;
    private ArrayList<String> mProvices;
    private TextView showLargeIndex;
    private String showWord;


    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment; used only to hide the large letter.
     */
    private Handler handler = new Handler();
    /**
     * A letter's position in this array is the index passed to setChangeIndex, e.g. "C" is 2.
     */
    private String[] indexArr =
        {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Sorted in initData; both the index lookup and the scroll sync read it by list position.
     */
    public ArrayList<QuickData> datas = new ArrayList<>();

    private void initData() {
        mQuickIndexbarView.setmTouchIndexListener(new QuickIndexbarView.TouchIndexListener() {
            @Override
            public void onTouchStateChanged(boolean isShow) {
                LogUtil.logWarn("isShow" + isShow);
                // The bar gets an opaque background while touched and a transparent one otherwise.
                if (isShow) {
                    mQuickIndexbarView.setBackgroundResource(R.drawable.city_first_letter_shape);
                } else {
                    mQuickIndexbarView
                        .setBackgroundResource(R.drawable.city_first_letter_shape_transparent);
                }
            }

            @Override
            public void onIndexSelected(String word) {
				showRemindView(word);
				// Linear scan for the first entry whose pinyin's first character equals the letter
				// exactly. Because datas is sorted, that entry is the top of the letter's group.
				// With no match the list stays put, though the large letter still shows.
				for (int i = 0; i < datas.size(); i++) {
                    if(word.equals(datas.get(i).getPinyin().charAt(0)+"")){
                    	mQuickListView.setSelection(i);
                    	return;
                    }
                }
			}
        });

        mQuickListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            	
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            	// Bounds check for the empty case, where firstVisibleItem 0 equals size 0.
            	if(datas!=null&&datas.size()>firstVisibleItem){
                String s = datas.get(firstVisibleItem).getPinyin().charAt(0)+"";
                // showWord remembers the last top letter, so the bar is updated only when the top
                // row's initial changes, not on every scroll event.
                if (!s.equals(showWord)) {//判断当前第一个字母是否是当前的这个字母
                	showWord = s;
	                for (int i = 0; i < indexArr.length; i++) {
	                    if (showWord.equals(indexArr[i])) {
	                        mQuickIndexbarView.setChangeIndex(i);
	                    }
	                }
                }
            }
            }
        });
        //使用旧版归并排序
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        // Uses QuickData's natural ordering; the adapter is created after the sort so it shows the
        // sorted order.
        Collections.sort(datas);
        if(getActivity()!=null){
        	CityQuickAdapter cityQuickAdapter = new CityQuickAdapter(getActivity(), datas);
        	mQuickListView.setAdapter(cityQuickAdapter);
        }
    }

    private TextView tv_city_top;
    private TextView tv_city;
    @Override
    public View inflate(LayoutInflater mInflater) {
        View container = mInflater.inflate(R.layout.ns_anchor_city_position, null, false);
        return container;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The inflated view is cached, so widget lookups and listener setup happen only the first
        // time.
        if (view == null){
            view = super.onCreateView(inflater,container,savedInstanceState);

            if (getActivity()==null) return null;

            ((TextView)view.findViewById(com.therouter.R.id.title)).setText("更改城市");

            tv_city_top = this.view.findViewById(R.id.show_city_tv_top);
            tv_city = this.view.findViewById(R.id.show_city_tv);

            tv_city.setOnClickListener(v -> {
                ZalvoTiaApplication.userPhone = ZalvoTiaApplication.userToken;
                EventManager.getInstance().sendAction("action_change_region");

                EventBus.getDefault().post(new DynamicPlaceholder());

                getActivity().finish();
            });

            // The city row is shown only when userToken is non-empty and not the literal "附近";
            // otherwise both it and its heading are hidden.
            if (!TextUtils.isEmpty(ZalvoTiaApplication.userToken) && !TextUtils.equals(ZalvoTiaApplication.userToken,"附近")){

                tv_city.setText(ZalvoTiaApplication.userToken);
            }else {

                ViewFitterUtilKt.setViewVisibility(tv_city_top,false);
                ViewFitterUtilKt.setViewVisibility(tv_city,false);
            }


            mQuickIndexbarView = this.view.findViewById(R.id.quick_indexbar_view);
            mQuickListView = this.view.findViewById(R.id.quick_listview_noSwipe);
            showLargeIndex = this.view.findViewById(R.id.index_word);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (sqliteHandler!=null){
            sqliteHandler.close();
        }
    }

    private CityDbHelper sqliteHandler;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each onViewCreated opens a fresh helper, closing any earlier one first; onDestroy closes
        // the last.
        if (sqliteHandler != null) {
            sqliteHandler.close();
        }
        sqliteHandler = new CityDbHelper(getActivity());

        mProvices = sqliteHandler.getProvinces();
        // Cleared before refilling so a repeated onViewCreated does not append provinces twice.
        datas.clear();

        for (int i = 0; i < mProvices.size(); i++) {
            datas.add(new QuickData(mProvices.get(i)));
        }

        initData();
    }

    /**
     * Removing pending callbacks restarts the timer, so rapid letter changes keep the letter
     * visible. It hides 500 ms after the last change; letters at 0 ms and 300 ms hide at 800 ms.
     */
    public void showRemindView(String word){
		showLargeIndex.setVisibility(View.VISIBLE);
		showLargeIndex.setText(word);
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	showLargeIndex.setVisibility(View.GONE);
            }
        }, 500);
	}

    @Override
    public String getFragmentTag() {
        return "城市选择";
    }
}
