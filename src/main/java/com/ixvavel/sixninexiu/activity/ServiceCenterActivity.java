/*
 * Shows a list of service contacts on a recruitment screen, each opening a QQ chat, dialling a
 * phone or showing a loading toast. The entries come from the launching intent or, if that yields
 * none, from a POST to the recruitment endpoint. Both sources pass through one filter that refills
 * a single list, which the inner adapter also holds. onCreate must bind views and create the
 * adapter before loading data, so that refreshes reach a live adapter.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.ServiceAgentInfo;
import com.ixvavel.sixninexiu.bean.ServiceqqResult;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.therouter.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppUtils;
import app.util.CallUtils;
import app.util.DensityUtil3;
import app.util.DomainConfigManager;
import app.util.ToastUtils3;

public class ServiceCenterActivity extends BaseActivity {

    /**
     * The same list instance is handed to the adapter, so every change here shows once
     * notifyDataSetChanged runs.
     */
    private ArrayList<ServiceAgentInfo> serviceQQArray = new ArrayList<ServiceAgentInfo>();
    private TextView title, help;
    private ListView serviceLv;
    private ServiceAdapter mServiceAdapter;

    /**
     * Replaces the list with only the entries whose title equals the same literal used as the
     * screen title. If data is null the old contents stay, but the adapter is still refreshed.
     */
    private void removeUselessDataAndAdd(List<ServiceAgentInfo> data){
        if(serviceQQArray != null && data != null){
            serviceQQArray.clear();
            for (ServiceAgentInfo serviceAgentInfo : data) {
                if("公会招募".equals(serviceAgentInfo.getTitle())){
                    serviceQQArray.add(serviceAgentInfo);
                }
            }
        }
        if (mServiceAdapter != null) {
            mServiceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a synthetic entry with agentType 2, which getView and the click handler both render
     * and handle as the help row.
     */
    public void buildServiceDataAndNofity() {
        if (serviceQQArray != null) {
            ServiceAgentInfo helpServer = new ServiceAgentInfo();
            helpServer.setQq("帮助");
            helpServer.setTitle("帮助");
            helpServer.agentType = 2;
            serviceQQArray.add(helpServer);
            mServiceAdapter.notifyDataSetChanged();
        }
    }

    public void callPhone(String phone) {
        CallUtils.dial(phone);
    }

    @Override
    public void setContentView() {
        setContentView(com.ixvavel.sixninexiu.R.layout.service_layout);
    }

    /**
     * Builds the adapter around serviceQQArray before any data arrives. The header's right-hand
     * text gets a click listener but is then hidden.
     */
    public void findViewById() {
        title = findViewById(R.id.title);
        title.setText("公会招募");
        help = findViewById(com.zalvotia.ttad.video.R.id.right_tv);
        help.setText("帮助");
        help.setTextColor(getResources().getColor(com.ixvavel.sixninexiu.R.color.service_help_color));
        help.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Context context = AppGlobals.appContext;
                ToastUtils3.show(context, "加载中...");
            }
        });
        help.setVisibility(View.GONE);

        // Only the list's visibility is set here; its rows depend on the adapter.
        findViewById(com.ixvavel.sixninexiu.R.id.line_shadow).setVisibility(View.VISIBLE);
        serviceLv = findViewById(com.ixvavel.sixninexiu.R.id.lv_service);
        mServiceAdapter = new ServiceAdapter(this, serviceQQArray);
        serviceLv.setAdapter(mServiceAdapter);
        serviceLv.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        // The branch order matches getView, so each row does what its icon suggests.
        serviceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drops a tap that comes too soon after the previous one, so one gesture cannot
                // open two chats or dialers.
                if (DensityUtil3.isFastDoubleClick()) {
                    return;
                }
                Context context;
                ServiceAgentInfo data = serviceQQArray.get(position);
                // An agentType 0 entry counts as a QQ contact only when it has no phone. Any entry
                // with a phone, whatever its type, dials instead.
                if (data.agentType == 0
                        && TextUtils.isEmpty(data.getPhone())) {
                    int defaultLevel = data.getLimit_level();
                    if (defaultLevel > 0) {
                        UserBase user = AppGlobals.currentUser;
                        // && binds tighter than ||, so the notice appears when nobody is logged
                        // in, or when the user's wealth level is below the limit. For example, a
                        // limit of 5 with level 3 shows the notice, while level 5 opens the chat.
                        if (user != null && user.getWealthlevel() < defaultLevel || AppGlobals.currentUser == null) {
                            AppUtils.showToast(getString(com.ixvavel.sixninexiu.R.string.service_qq_notice, "" + data.getLimit_level()));
                        } else {
                            AppUtils.openQqChat(ServiceCenterActivity.this, data.getQq());
                        }
                    } else {
                        AppUtils.openQqChat(ServiceCenterActivity.this, data.getQq());
                    }
                } else if (!TextUtils.isEmpty(data.getPhone())) {
                    callPhone(data.getPhone());
                } else if (data.agentType == 2) {
                    context = AppGlobals.appContext;
                    ToastUtils3.show(context, "加载中...");
                }

            }
        });
    }

    /**
     * A missing extra yields null, which the filter ignores. An empty result, including one where
     * no titles match, triggers the network fetch.
     */
    public void initData() {
        ArrayList<ServiceAgentInfo> data = (ArrayList<ServiceAgentInfo>) getIntent().getSerializableExtra("ServiceAgentInfo");
        removeUselessDataAndAdd(data);
        if (serviceQQArray.size() <= 0) {
            getRecruitQQ();
        }
    }

    @Override
    public String getActStatisticsTag() {
        return getClass().getSimpleName();
    }


    public void getRecruitQQ() {

        NSRequestParams params = new NSRequestParams();

        // The URL passes through the domain manager, which may map it onto another main host. Only
        // code 200 with a non-null data list replaces the entries. Failures leave the list as it
        // was.
        HttpClient.getInstance().postParams(DomainConfigManager.Companion.getInstance().resolveMainUrl("https://api.liveshow.example/common/getRecruitQQ"), params, new JsonResponseHandler<ServiceqqResult>() {
            @Override
            public void onSuccess(int statusCode, String sourceStr, String consumption, ServiceqqResult data) {
                if (data != null && data.getCode() == 200) {
                    if (data.getData() != null) {
                        removeUselessDataAndAdd(data.getData());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorStr) {

            }
        });
    }

    /**
     * findViewById must run before setListener and initData: the listener needs serviceLv, and the
     * data refresh needs mServiceAdapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById();
        setListener();
        initData();
    }

    /**
     * Reads the activity's list by reference and holds no copy, so the row count always matches
     * the current contents.
     */
    public class ServiceAdapter extends android.widget.BaseAdapter {

        private List<ServiceAgentInfo> serviceQQArray;
        private Context context;

        public ServiceAdapter(Context context, List<ServiceAgentInfo> informlist) {
            super();
            this.context = context;
            this.serviceQQArray = informlist;
        }

        @Override
        public int getCount() {
            return serviceQQArray.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since entries carry no stable key here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard view-holder reuse: new rows are inflated once and tagged with their Holder,
            // and recycled rows take it back from the tag.
            Holder holder = null;
            View view = null;
            if (convertView == null) {
                holder = new Holder();
                view = LayoutInflater.from(context)
                        .inflate(com.ixvavel.sixninexiu.R.layout.service_item, null);

                holder.iv_icon = view.findViewById(com.ixvavel.sixninexiu.R.id.iv_icon);
                holder.tv_qq = view.findViewById(com.ixvavel.sixninexiu.R.id.tv_qq);
                holder.tv_comment = view.findViewById(com.ixvavel.sixninexiu.R.id.tv_comment);
                view.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
                view = convertView;
            }
            ServiceAgentInfo info = serviceQQArray.get(position);
            // Cleared first because a recycled row may still show an earlier entry's comment, and
            // only the QQ branch sets a new one.
            holder.tv_comment.setText("");

            if (info.agentType == 0 && TextUtils.isEmpty(info.getPhone())) {
                holder.iv_icon.setImageResource(com.ixvavel.sixninexiu.R.drawable.qq_online);
                holder.tv_qq.setText(info.getTitle());
                holder.tv_comment.setText(info.getComment());
            } else if (!TextUtils.isEmpty(info.getPhone())) {
                holder.iv_icon.setImageResource(com.ixvavel.sixninexiu.R.drawable.service_phone);
                holder.tv_qq.setText(info.getPhone());
            } else if (info.agentType == 2) {
                holder.iv_icon.setImageResource(com.ixvavel.sixninexiu.R.drawable.service_help);
                holder.tv_qq.setText("帮助");
            }

            return view;
        }

        public class Holder {
            public ImageView iv_icon;
            public TextView tv_qq;
            public TextView tv_comment;
        }

    }

}
