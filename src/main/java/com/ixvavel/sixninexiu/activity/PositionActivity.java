/*
 * Lets the user pick a province and then a city from a local database, and returns both names to
 * the caller. One ListView serves both steps. onCreate loads the provinces and initList shows
 * them. A province tap swaps in a city adapter and a new click listener. A city tap puts both
 * names into the result Intent and finishes. mSelectProvice records which step is showing, so Back
 * returns to the province list instead of leaving while a province is selected.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.therouter.R;

import java.util.ArrayList;

import n.f0.a.adapter.StringListAdapter;
import app.util.CommonUtils;
import app.db.CityDbHelper;

public class PositionActivity extends BaseActivity {

    /**
     * Opened in onCreate and closed in onDestroy; both the province and the city lookups go
     * through it.
     */
    private CityDbHelper sqliteHandler;
    private ListView listView;
    private ArrayList<String> mProvices;
    private ArrayList<String> mCitys;
    private StringListAdapter provinceAdapter, cityAdapter;

    @Override
    public void setContentView() {
        setContentView(com.ixvavel.sixninexiu.R.layout.ns_position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView view = (TextView) this.findViewById(R.id.title);

        view.setText("选择所在地");

        this.findViewById(com.ixvavel.sixninexiu.R.id.line_shadow).setVisibility(View.VISIBLE);

        listView = (ListView) this.findViewById(com.ixvavel.sixninexiu.R.id.list);

        sqliteHandler = new CityDbHelper(this);

        // Loaded once. initList reuses this list and provinceAdapter each time it runs, so going
        // back does not query the database again.
        mProvices = sqliteHandler.getProvinces();

        provinceAdapter = new StringListAdapter(this, mProvices);

        initList();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sqliteHandler.close();
    }

    /**
     * Called from onCreate and from onBackPressed. It restores both the province adapter and the
     * province click listener, since a province tap replaces both.
     */
    private void initList() {
        listView.setAdapter(provinceAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A tap that CommonUtils.isFastDoubleClick reports is dropped, so a second tap
                // does not land on the city list that the first tap has just swapped in.
                if (CommonUtils.isFastDoubleClick()){
                    return;
                }
                mSelectProvice = mProvices.get(position);

                // These four names take the municipality query, which returns districts; every
                // other province returns its cities.
                if (mSelectProvice.equals("北京") || mSelectProvice.equals("上海") || mSelectProvice.equals("天津") || mSelectProvice.equals("重庆")) {
                    mCitys = sqliteHandler.getDistrictsOfMunicipality(mProvices.get(position));
                } else {
                    mCitys = sqliteHandler.getCitiesOfProvince(mProvices.get(position));
                }

                cityAdapter = new StringListAdapter(PositionActivity.this, mCitys);
                listView.setAdapter(cityAdapter);
                // Replacing the listener here makes the next tap index mCitys rather than
                // mProvices.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (CommonUtils.isFastDoubleClick()){
                            return;
                        }
                        mSelectCity = mCitys.get(position);

                        Intent intent = new Intent();
                        // The result keys are spelled "provice" and "city"; a caller must read
                        // them with exactly these strings.
                        intent.putExtra("provice", mSelectProvice);
                        intent.putExtra("city", mSelectCity);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

            }
        });
    }

    /**
     * Non-null only while the city list is showing; onBackPressed uses it to tell the two steps
     * apart.
     */
    private String mSelectProvice, mSelectCity;

    @Override
    public void onBackPressed() {

        // Back from the city list clears the province and reruns initList, which reattaches the
        // province adapter and listener. Back from the province list closes the screen.
        if (mSelectProvice != null) {
            mSelectProvice = null;
            initList();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public String getActStatisticsTag() {
        return this.getClass().getSimpleName();
    }


}
