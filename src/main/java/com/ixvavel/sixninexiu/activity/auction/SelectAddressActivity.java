/*
 * Lets the user pick an address in three levels, province, then city, then county, all in one
 * letter-indexed ListView. The province tree is read from the city.json asset with Gson, and each
 * tap on an entry copies that entry's children into the next list and reloads the view through
 * initData. The shared counter step, the three lists and the three chosen names hold the progress.
 * The tabs at the top go back to an earlier level, and choosing a county returns the three names
 * in the launching Intent and closes the screen. A nested Baidu location listener stores the first
 * reported province on ZalvoTiaApplication.
 */
package com.ixvavel.sixninexiu.activity.auction;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.R;
import app.db.CityDbHelper;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.adapter.auction.AuctionAddressAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AuctionCityBean;
import com.ixvavel.sixninexiu.bean.AuctionCountyBean;
import com.ixvavel.sixninexiu.bean.AuctionProvinceBean;
import com.ixvavel.sixninexiu.common.pickerutil.GetJsonDataUtil;
import app.util.ToastUtil2;
import app.util.LogUtil;
import app.util.ViewUtil;
import com.ixvavel.sixninexiu.view.QuickIndexbarView;

import ui.window.helper.WindowHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectAddressActivity extends BaseActivity implements View.OnClickListener {
    private QuickIndexbarView mQuickIndexbarView; // 右侧字母表
    private ListView mQuickListView;              // 城市列表
    private TextView showLargeIndex;
    private View view_placeholder;

    private ImageView iv_close;

    private Handler handler = new Handler();

    /**
     * Index letters in the same order as the index bar, so an array position here is the position
     * passed to setChangeIndex.
     */
    private String[] indexArr = {"A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
            "Z"};
    private TextView tvSelectProvice, tvSelectCity, tvSelectArea;
    /**
     * Current level: 0 while choosing a province, 1 a city, 2 a county, and 3 once a county is
     * tapped, just before the screen closes.
     */
    private int step = 0;
    private String provinceStr = "";
    private String cityStr = "";
    private String areaStr = "";

    /**
     * Each selection clears and refills cityList or areaList with copies, so going back to a level
     * shows the children loaded last without rebuilding them.
     */
    private List<AuctionProvinceBean> provinceList = new ArrayList<AuctionProvinceBean>();
    private List<AuctionCityBean> cityList = new ArrayList<AuctionCityBean>();
    private List<AuctionCountyBean> areaList = new ArrayList<AuctionCountyBean>();

    private AuctionAddressAdapter addressAdapter;
    /**
     * Letter of the first visible entry, so the index bar is updated only when that letter changes
     * and not on every scroll callback.
     */
    private String showWord;   // 记录第一个可见城市的首字母

    //百度定位SDK
    public LocationClient mLocationClient;
    public ZalvoTiaLocationListener mLocationListener;

    private CityDbHelper sqliteHandler;


    /**
     * Asks for high-accuracy fixes in gcj02 coordinates every 5000 ms, with address details, so
     * that a fix can carry the province the listener waits for.
     */
    private void InitLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(
                LocationClientOption.LocationMode.Hight_Accuracy//设置定位模式：高精度
        );
        option.setCoorType("gcj02");//设置返回的定位结果坐标系
        int span = 5000;
        option.setScanSpan(span);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置需要地址信息
        mLocationClient.setLocOption(option);
    }

    /**
     * 通过手指滑动来获取当前浏览字母返回显示数据源
     */
    private void initData(final List<? extends AuctionCountyBean> addressList) {
        // Listeners are bound again on every call, so each one reads the list passed to this call.
        // Touching a letter jumps to the first entry whose pinyin starts with it. Touching "B"
        // selects the first "B…" entry, and a letter with no entry leaves the list where it is.
        mQuickIndexbarView.setmTouchIndexListener(new QuickIndexbarView.TouchIndexListener() {

            @Override
            public void onIndexSelected(String word) {
                showRemindView(word);
                for (int j = 0; j < addressList.size(); j++) {
                    // The match is case-sensitive, so a pinyin must start with an upper-case
                    // letter to match the index letters.
                    if (word.equals(addressList.get(j).getPinyin().charAt(0) + "")) {
                        mQuickListView.setSelection(j);// 选中指定位置
                        break;
                    }
                }

            }

            @Override
            public void onTouchStateChanged(boolean isShow) {
                LogUtil.d("isShow" + isShow);
                if (isShow) {
                    mQuickIndexbarView.setBackgroundResource(R.drawable.city_first_letter_shape);
                } else {
                    mQuickIndexbarView.setBackgroundResource(R.drawable.city_first_letter_shape_transparent);
                }
            }
        });

        // Tracks the first visible row and highlights its letter on the index bar.
        mQuickListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int first, int i1, int i2) {
                // Skips lists that are shorter than the first visible position, such as an empty
                // list reporting first = 0.
                if (addressList == null || addressList.size() <= first) return;
                AuctionCountyBean cityData = addressList.get(first);
                String curWord = cityData.getPinyin();
                String firstword = curWord.charAt(0) + "";
                if (!firstword.equals(showWord)) {

                    showWord = firstword;
                    // The letters are unique, so at most one index matches. A first character
                    // outside A–Z updates showWord but leaves the bar unchanged.
                    for (int i = 0; i < indexArr.length; i++) {
                        if (showWord.equals(indexArr[i])) {
                            mQuickIndexbarView.setChangeIndex(i);
                        }
                    }
                }
            }
        });

        // 根据a-z进行排序
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        // Sorts the caller's list in place by the beans' own ordering. Index jumps and the adapter
        // then use the same order, which makes the linear scan above hit the first entry of each
        // letter.
        Collections.sort(addressList);
        // The adapter and its click handler are made only once. Later calls only swap in the new
        // list.
        if (addressAdapter == null) {
            addressAdapter = new AuctionAddressAdapter(SelectAddressActivity.this, addressList);
            mQuickListView.setAdapter(addressAdapter);

            // step is raised before the tabs are updated, so setSelectAddress lays out the next
            // level. Tapping a province turns step 0 into 1, writes its name on the province tab
            // and makes the city tab read "请选择".
            addressAdapter.setOnItemClick(bean -> {
                step++;
                setSelectAddress(bean.getAreaName());
                // Any bean that is neither a province nor a city counts as the final county
                // choice.
                if (bean instanceof AuctionProvinceBean) {
                    cityList.clear();
                    provinceStr = ((AuctionProvinceBean) bean).getAreaName();
                    for (AuctionCityBean cityBean : ((AuctionProvinceBean) bean).getCities()) {
                        cityList.add(new AuctionCityBean(cityBean));
                    }
                    initData(cityList);
                } else if (bean instanceof AuctionCityBean) {
                    areaList.clear();
                    cityStr = ((AuctionCityBean) bean).getAreaName();
                    for (AuctionCountyBean cityBean : ((AuctionCityBean) bean).getCounties()) {
                        // Counties are rebuilt from their id and name only.
                        areaList.add(new AuctionCountyBean(cityBean.getAreaId(), cityBean.getAreaName()));
                    }
                    initData(areaList);
                } else {
                    areaStr = bean.getAreaName();

                    // The three names go back on the Intent that started this screen, with result
                    // code 0.
                    getIntent().putExtra("province", provinceStr);
                    getIntent().putExtra("city", cityStr);
                    getIntent().putExtra("area", areaStr);
                    setResult(0, getIntent());
                    finish();
                    overridePendingTransition(0, 0);
                }
                return null;
            });


        } else {
            addressAdapter.setData(addressList);
            addressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Parses city.json into province beans and appends a copy of each to provinceList, which is
     * then returned itself. Calling it again would add duplicates. A read or parse failure is
     * printed and whatever was appended so far is returned, possibly an empty list.
     */
    private List<AuctionProvinceBean> loadDataFromAssets() {
        try {
            String Json = GetJsonDataUtil.getJson(SelectAddressActivity.this, "city.json");//获取assets目录下的json文件数据

            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // AuctionProvinceBean objects rather than plain maps.
            Type listType1 = new TypeToken<List<AuctionProvinceBean>>() {
            }.getType();
            List<AuctionProvinceBean> provinceMetaList = new Gson().fromJson(Json, listType1);
            if (provinceMetaList != null) {
                for (AuctionProvinceBean metaBean : provinceMetaList) {
                    provinceList.add(new AuctionProvinceBean(metaBean));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return provinceList;

    }


    /**
     * 字母较大的提示
     */
    protected void showRemindView(String word) {
        // Shows the touched letter large for 500 ms after the last touch. Clearing pending
        // messages first means that sliding from A to B keeps the letter visible until 500 ms
        // after B.
        showLargeIndex.setVisibility(View.VISIBLE);
        showLargeIndex.setText(word);

        // 移除所有的消息
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                showLargeIndex.setVisibility(View.GONE);
            }
        }, 500);
    }


    @Override
    public void onClick(View v) {
        // A tab only goes back to an earlier level. Tapping the city tab while at step 2 resets
        // step to 1 and shows cityList again, and taps on the current or a later level do nothing.
        switch (v.getId()) {
            case R.id.tv_provice:
                if (step > 0) {
                    step = 0;
                    initData(provinceList);
                    setSelectAddress("");
                }
                break;
            case R.id.tv_city:
                if (step > 1) {
                    step = 1;
                    String cityNam = tvSelectCity.getText().toString();
                    initData(cityList);
                    setSelectAddress("");
                }
                break;
            case R.id.tv_area:
                if (step > 2) {
                    step = 2;
                    String countyNam = tvSelectArea.getText().toString();
                    initData(areaList);
                    setSelectAddress("");
                }
                break;
            // The close button and the area outside the panel both close without a result or an
            // animation.
            case R.id.iv_close:
            case R.id.view_placeholder:
                finish();
                overridePendingTransition(0, 0);
                break;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        overridePendingTransition(0, 0);
        if (sqliteHandler != null)
            sqliteHandler.close();
    }

    @Override
    protected void setContentView() {
        overridePendingTransition(0, 0);
        WindowHelper.setupWindow(this, null);
        WindowHelper.setupWindowAppearance(this);
        setContentView(R.layout.fragment_auction_select_address);
        mQuickIndexbarView = findViewById(R.id.quick_indexbar_view);
        mQuickListView = findViewById(R.id.quick_listview_noSwipe);
        showLargeIndex = findViewById(R.id.index_word);

        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        view_placeholder = findViewById(R.id.view_placeholder);
        view_placeholder.setOnClickListener(this);

        tvSelectProvice = findViewById(R.id.tv_provice);
        tvSelectCity = findViewById(R.id.tv_city);
        tvSelectArea = findViewById(R.id.tv_area);

        tvSelectProvice.setOnClickListener(this);
        tvSelectCity.setOnClickListener(this);
        tvSelectArea.setOnClickListener(this);
        sqliteHandler = new CityDbHelper(this);
        initData(loadDataFromAssets());
    }

    /**
     * Lays out the tabs for the current step. The name, when not empty, labels the tab of the
     * level just chosen. Earlier tabs turn grey, the current one is highlighted, and later ones
     * are hidden. At step 2, "Shanghai" goes on the city tab, the province and city tabs are grey,
     * and the area tab reads "请选择". An empty name, as on going back, keeps earlier labels.
     */
    private void setSelectAddress(String name) {
        if (step == 0) {
            setSelect(true, tvSelectProvice);
            ViewUtil.hide(tvSelectCity);
            ViewUtil.hide(tvSelectArea);
        } else if (step == 1) {
            if (!TextUtils.isEmpty(name))
                tvSelectProvice.setText(name);
            setSelect(false, tvSelectProvice);
            setSelect(true, tvSelectCity);
            ViewUtil.hide(tvSelectArea);
        } else if (step == 2) {
            if (!TextUtils.isEmpty(name))
                tvSelectCity.setText(name);
            setSelect(false, tvSelectProvice);
            setSelect(false, tvSelectCity);
            setSelect(true, tvSelectArea);
        } else if (step == 3) {
            if (!TextUtils.isEmpty(name))
                tvSelectArea.setText(name);
            setSelect(false, tvSelectProvice);
            setSelect(false, tvSelectCity);
            setSelect(false, tvSelectArea);

        }

    }

    /**
     * A highlighted tab shows the placeholder text in pink with an underline. The bounds are set
     * by hand because setCompoundDrawables draws nothing without them. An unselected tab keeps its
     * text, turns grey and loses the underline.
     */
    private void setSelect(boolean isSelect, TextView textView) {
        if (isFinishing()) return;
        textView.setVisibility(View.VISIBLE);
        if (isSelect) {
            textView.setText("请选择");
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_ff567b));
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.line_ff567b);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, null, drawable);
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_858585));
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Fixes without a province are ignored, so updates keep coming every 5 seconds until one
     * carries a province. That one is stored on ZalvoTiaApplication, then the screen closes and
     * the client stops.
     */
    public class ZalvoTiaLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // Once the activity is finishing, later fixes are dropped, so only the first fix with
            // a province is stored.
            if (bdLocation == null || isFinishing()) {
                return;
            }
            String province = bdLocation.getProvince();
            if (province == null) return;
            ZalvoTiaApplication.province = province;
            finish();
            ZalvoTiaApplication.locationSuccess = true;
            ToastUtil2.show(SelectAddressActivity.this, "定位成功" + province);
            mLocationClient.stop();
        }
    }

}
