/*
 * Shows bottom pickers for birth date, gender, job and province/city, and reports each confirmed
 * choice through one OnContentClickCallback with a type code. Constructing with a Context starts
 * two loads: the job list from a remote config request, and the province/city lists parsed from an
 * asset on a background thread. Each show method rebuilds its picker, seeds a "checked" field from
 * the caller's current value, updates that field as the wheels move, and sends it only when the
 * submit button is pressed. The job picker fetches data on demand behind a loading dialog when its
 * list is still empty.
 */
package com.ixvavel.sixninexiu.common.pickerutil;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GetPersonConfigResultInfo;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.json.JsonUtils;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.util.AppUtils;
import app.util.ToastUtils3;

import org.json.JSONArray;
import org.json.JSONObject;

public class PickerUntil {

    /**
     * Shared instance returned by create(); it is built with the no-arg constructor, so it has no
     * context and loads no job or city data.
     */
    private static PickerUntil mPickerUntil;
    private Context context;
    private static final String TAG ="PickerUntil";

    /**
     * 性别
     */
    private ImageView ivGenderIcon;         //性别图标
    private String checkedGender;         //当前选择的性别
    private OptionsPickerView genderOptions;     //性别选择器

    /**
     * 职业
     */
    private LabelBean checkedjob;         //当前选择的职业
    private OptionsPickerView jobOptions;        //职业选择器

    /**
     * 地址
     */
    private OptionsPickerView locationOptions;   //地址选择器
    private String mProvince;       //省份
    private String mCity;           //城市

    /**
     * 日期
     */
    private TimePickerView pvCustomTime;    //日期选择器
    private String checkedDate;       //当前选择的日期


    /**
     * Loading dialog shown while job data is fetched on demand; created once by showDialog and
     * reused.
     */
    private Dialog mDilaog;

    /**
     * Type codes passed first to onContentTypeClick: gender and date send a null code, job sends
     * its id and name, location sends province as the code and city as the name.
     */
    private final int MESSAGE_TYPE_GENDER = 1;
    private final int MESSAGE_TYPE_JOB = 2;
    private final int MESSAGE_TYPE_LOCATION = 3;
    private final int MESSAGE_TYPE_DATE = 4;
    /**
     * Volatile and assigned after options2Items in initJsonData, so a thread that sees the new
     * provinces here also sees the matching city lists.
     */
    private volatile List<JsonBean> options1Items = new ArrayList<>();   //选项1(省)
    /**
     * City names per province, indexed like options1Items: entry i holds the cities of province i.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();     //选项2(市)

    /**
     * Whole config response from the last successful job fetch with code 200 and at least one
     * group.
     */
    public GetPersonConfigResultInfo mLabelInfo;
    private OnContentClickCallback mOnContentClickCallback;

    /**
     * Lazy creation with a check outside and inside the class lock, so concurrent first calls
     * build only one instance.
     */
    public static PickerUntil create(){
        if(mPickerUntil == null){
            synchronized (PickerUntil.class){
                if (mPickerUntil ==null){
                    mPickerUntil = new PickerUntil();
                }
            }
        }
        return mPickerUntil;
    }

    /**
     * Called when a picker's submit button is pressed; code and name depend on the type, as listed
     * at the type constants.
     */
    public interface OnContentClickCallback{
        void onContentTypeClick(int type, String code, String name);
    }

    //性别数据
    private List<String> genderList = new ArrayList<>();

    //职业数据
    private List<LabelBean> jobList = new ArrayList<>();


    /**
     * Leaves context null, so showDialog and dismissDialog do nothing and no data is loaded.
     */
    public PickerUntil(){

    }

    public void setOnContentTypeClickCallback(OnContentClickCallback callback){
        this.mOnContentClickCallback = callback;
    }

    /**
     * Job loading starts with showJob false, so a failed fetch shows no toast; city parsing runs
     * on its own thread, and until it finishes showLocationPicker reports failure.
     */
    public PickerUntil(Context context) {
        this.context = context;
        initJobData(false,null,null);
        initCity();
    }

    //初始化城市数据
    private void initCity(){
        //子线程中解析省市区数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Parsing the asset off the main thread keeps it from blocking the UI.
                initJsonData();
            }
        }).start();
    }


    /**
     * Shows a year/month/day wheel preset to date (a "yyyy-MM-dd" string) or to 2000-01-01 when
     * date is empty; checkedDate follows the wheel and is sent on submit.
     */
    public void showDatePicker(String date) {

        Calendar selectedDate = Calendar.getInstance();//选中的时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        Calendar nowCalendar = Calendar.getInstance();
        int nowYear = nowCalendar.get(Calendar.YEAR);
        int nowMonth = nowCalendar.get(Calendar.MONTH);
        int nowDay = nowCalendar.get(Calendar.DAY_OF_MONTH);

        /*设置时间*/
        startDate.set(1930,0,1);
        // The selectable range runs from 1930-01-01 up to today, so future dates cannot be chosen.
        endDate.set(nowYear,nowMonth,nowDay);

        /*设置选中时间*/
        if(!TextUtils.isEmpty(date)){
            int timeYear = AppUtils.parseDateToInt(date,"yyyy");
            int timeMonth = AppUtils.parseDateToInt(date,"MM");
            int timeDate = AppUtils.parseDateToInt(date,"dd");
            // Calendar months start at 0, so the 1-based month from the string is decremented:
            // "1995-07-20" sets year 1995, month 6, day 20.
            selectedDate.set(timeYear,timeMonth - 1, timeDate);
            checkedDate = date;
        }else {
            // An empty date presets the wheel to 2000-01-01, and checkedDate matches it so
            // submitting without scrolling sends that date.
            selectedDate.set(2000,0,1);
            checkedDate = "2000-01-01";
        }

        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        })
                .setDate(selectedDate)       //选中的时间
                .setRangDate(startDate,endDate)          //设置最大时间和最小时间
                .setLayoutRes(R.layout.picker_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.picker_date_tv_submit);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.picker_date_tv_cancle);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without a callback, submit returns before dismiss, so the picker
                                // stays open.
                                if(mOnContentClickCallback == null){
                                    return;
                                }
                                mOnContentClickCallback.onContentTypeClick(MESSAGE_TYPE_DATE,null,checkedDate);
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String dateStr = format.format(date);
                        // Kept in the same "yyyy-MM-dd" form as the input, so the caller gets one
                        // format back whether or not the wheel moved.
                        checkedDate = dateStr;
                    }
                })
                .setContentTextSize(Gravity.CENTER)
                .setType(new boolean[]{true,true,true,false,false,false})// 是否显示年月日时分秒
                .setLineSpacingMultiplier(2.4f)
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)
                .setItemVisibleCount(3)
                .build();
        pvCustomTime.show();

    }

    //弹出性别选择
    public void showGenderPicker(int sex){
        // Filled on the first call only; index 0 is 女 and index 1 is 男, which setSelectOptions and
        // the change listener rely on.
        if(genderList.size() == 0){
            genderList.add("女");
            genderList.add("男");
        }

        // Only sex 1 means 男; any other value, including 0 or an unknown code, presets 女.
        if(sex == 1){
            checkedGender = "男";
        }else {
            checkedGender = "女";
        }

        //选项选择器--性别
        genderOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(final int options1, int option2, int options3, View v) {
            }
        }).setLayoutRes(R.layout.picker_gender, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.picker_gender_tv_submit);
                final TextView tvCancel = (TextView) v.findViewById(R.id.picker_gender_tv_cancle);
                // Stored in a field because the change listener below swaps this icon as the wheel
                // moves.
                ivGenderIcon = (ImageView) v.findViewById(R.id.picker_gender_iv_icon);

                if(sex == 1){
                    ivGenderIcon.setImageResource(R.drawable.picker_icon_man);
                }else {
                    ivGenderIcon.setImageResource(R.drawable.picker_icon_woman);
                }

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        genderOptions.dismiss();
                    }
                });

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnContentClickCallback == null){
                            return;
                        }
                        mOnContentClickCallback.onContentTypeClick(MESSAGE_TYPE_GENDER,null,checkedGender);
                        genderOptions.dismiss();
                    }
                });
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                // Maps the wheel index back through genderList, so checkedGender is always one of
                // its two labels.
                checkedGender = genderList.get(options1);
                if(checkedGender.equals("男")){
                    ivGenderIcon.setImageResource(R.drawable.picker_icon_man);
                }else {
                    ivGenderIcon.setImageResource(R.drawable.picker_icon_woman);
                }
            }
        })
                .setSelectOptions(sex == 1 ? 1:0)
                .setLineSpacingMultiplier(2.4f)
                .setItemVisibleCount(5)
                .setContentTextSize(Gravity.CENTER)
                .isRestoreItem(true)
                .isAlphaGradient(true)
                .build();
        genderOptions.setPicker(genderList);
        genderOptions.show();
    }

    //获取职业信息
    public void initJobData(final boolean showJob,final String jobCode,final String job){
        // Requests the person config and fills jobList from its first group; showJob is true only
        // on the on-demand path from showJobPicker, which also opened the loading dialog.
        NSRequestParams params = new NSRequestParams();
        HttpClient.getInstance().get4("https://api.service.example/userPerson/getPersonConfig", params, new JsonResponseHandler<GetPersonConfigResultInfo>() {
            @Override
            public void onFailure(int statusCode, String message) {
                // Closes the loading dialog opened by showJobPicker; on the constructor path none
                // is open, so this does nothing.
                dismissDialog();
                // Toasts appear only when the user asked for the picker, not during the silent
                // preload.
                if(showJob){
                    ToastUtils3.show("获取数据失败");
                }
            }

            @Override
            public void onSuccess(int code, String content, String tip, GetPersonConfigResultInfo data) {
                dismissDialog();
                if(data == null){
                    if(showJob){
                        ToastUtils3.show("获取数据失败");
                    }
                    return;
                }

                // Needs code 200 and at least one group. Only the first group's list is used, and
                // it replaces the contents of jobList.
                if(data.getCode() == 200 && data.getData() != null && data.getData().size() != 0){
                    mLabelInfo = data;
                    jobList.clear();
                    jobList.addAll(data.getData().get(0).getList());
                    if(showJob){
                        if(jobList.size() > 0){
                            // Re-enters showJobPicker now that jobList is filled, so it builds the
                            // picker instead of fetching again; an empty list toasts instead,
                            // which stops the retry.
                            showJobPicker(jobCode,job);
                        }else {
                            ToastUtils3.show("获取数据失败");
                        }
                    }
                }else {
                    if(showJob){
                        ToastUtils3.show("获取数据失败");
                    }
                }
            }
        });
    }

    //弹出职业选择
    public void showJobPicker(final String jobCode,final String job){
        // No job data yet: show the loading dialog and fetch; initJobData opens the picker from
        // its success callback.
        if(jobList.size() == 0){
            showDialog();
            initJobData(true,jobCode,job);
            return;
        }

        // With a jobCode the passed code and name are used as given, even if no list item matches;
        // checkedjob is replaced only when the wheel moves, so submitting without scrolling
        // returns these values.
        checkedjob = new LabelBean();
        if(!TextUtils.isEmpty(jobCode)){
            checkedjob.setId(jobCode);
            checkedjob.setName(job);
        }else {
            checkedjob.setId(jobList.get(0).getId());
            checkedjob.setName(jobList.get(0).getName());
        }

        // Index of the item whose id equals jobCode, or -1 when jobCode is empty or not found, in
        // which case the wheel starts at 0.
        int position = -1;
        for (int i = 0; i < jobList.size(); i++) {
            if(TextUtils.equals(jobCode,jobList.get(i).getId())){
                position = i;
                break;
            }
        }

        //弹出选择
        jobOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(final int options1, int option2, int options3, View v) {
            }
        }).setLayoutRes(R.layout.picker_job, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.picker_job_tv_submit);     //确认
                final TextView tvCancel = (TextView) v.findViewById(R.id.picker_job_tv_cancle);     //取消
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jobOptions.dismiss();
                    }
                });

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnContentClickCallback == null){
                            return;
                        }
                        mOnContentClickCallback.onContentTypeClick(MESSAGE_TYPE_JOB,checkedjob.getId(),checkedjob.getName());
                        jobOptions.dismiss();
                    }
                });
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                if(jobList.size() > 0){
                    // Stores the list element itself, so submit sends that item's id and name.
                    checkedjob = jobList.get(options1);
                }
            }
        })
                .setSelectOptions(position<0?0:position)
                .setLineSpacingMultiplier(2.4f)
                .setItemVisibleCount(5)
                .setContentTextSize(Gravity.CENTER)
                .isRestoreItem(true)
                .isAlphaGradient(true)
                .build();
        jobOptions.setPicker(jobList);
        jobOptions.show();
    }


    //弹出地址选择
    public void showLocationPicker(final String province, final String city){
        // City data is ready only after initJsonData has assigned options1Items; before that, or
        // if parsing produced nothing, the picker is not shown.
        if(options1Items == null || options1Items.size() <= 0){
            ToastUtils3.show("获取地址失败");
            return;
        }

        if(!TextUtils.isEmpty(province)){
            mProvince = province;
        }else {
            // Defaults assume the first province has at least one city, since mCity falls back to
            // options2Items[0][0].
            mProvince = options1Items.get(0).getPickerViewText();
        }

        if(!TextUtils.isEmpty(city)){
            mCity = city;
        }else {
            mCity = options2Items.get(0).get(0);
        }

        int provincePosition =  -1;
        for (int i = 0; i < options1Items.size(); i++) {
            // The preset province is matched against getName, while the values sent on change come
            // from getPickerViewText.
            if(TextUtils.equals(province,options1Items.get(i).getName())){
                provincePosition = i;
                break;
            }
        }

        int cityPosition = -1;
        if(provincePosition >= 0){
            for (int i = 0; i < options2Items.get(provincePosition).size(); i++) {
                if(TextUtils.equals(city,options2Items.get(provincePosition).get(i))){
                    cityPosition = i;
                    break;
                }
            }
            // A known province with no city given preselects its first city, so mCity matches the
            // wheel at position 0.
            if(TextUtils.isEmpty(city) && options2Items.get(provincePosition).size() > 0){
                mCity = options2Items.get(provincePosition).get(0);
            }
        }

        //选项选择器--地址
        locationOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(final int options1, int option2, int options3, View v) {
            }
        }).setLayoutRes(R.layout.picker_location, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.picker_location_tv_submit);
                final TextView tvCancel = (TextView) v.findViewById(R.id.picker_location_tv_cancle);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        locationOptions.dismiss();
                    }
                });

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnContentClickCallback == null){
                            return;
                        }
                        mOnContentClickCallback.onContentTypeClick(MESSAGE_TYPE_LOCATION,mProvince,mCity);
                        locationOptions.dismiss();
                    }
                });
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                // Guards against a wheel index beyond the current province's city list, which can
                // happen while the second wheel is refreshed after a province change.
                if(options2Items.get(options1) != null && options2Items.get(options1).size() > options2){
                    mProvince = options1Items.size() > 0? options1Items.get(options1).getPickerViewText() : "";
                    if(options2Items.get(options1).get(options2) != null){
                        mCity = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "";
                    }
                }
            }
        })
                .setSelectOptions(provincePosition<0?0:provincePosition,cityPosition<0?0:cityPosition)
                .setLineSpacingMultiplier(2.4f)
                .setItemVisibleCount(3)
                .setContentTextSize(Gravity.CENTER)
                .isRestoreItem(true)
                .isAlphaGradient(true)
                .build();
        locationOptions.setPicker(options1Items,options2Items);
        locationOptions.show();
    }

    //解析省市Json
    private void initJsonData() {//解析数据

        //获取assets目录下的json文件数据
        String data = GetJsonDataUtil.getJson(context, "province.json");
        //数据传入ArrayList
        List<JsonBean> provinceItems = parseData(data);
        // Builds the per-province city name lists; provinces with a null city list add no entry,
        // so the indices line up with provinceItems only when every province has a city list.
        ArrayList<ArrayList<String>> cityItems = new ArrayList<>();


        /**
         * 添加城市数据
         *
         * 循环遍历全部的城市信息添加到options2Items当中
         */
        for (int i = 0; i < provinceItems.size(); i++) {//遍历省份

            ArrayList<String> city_AreaList = new ArrayList<>();//该省份的所有城市列表

            //遍历该省份的所有城市
            if (provinceItems.get(i).getCityList() != null) {
                for (int c = 0; c < provinceItems.get(i).getCityList().size(); c++) {
                    //添加城市
                    JsonBean.CityBean cityName = (JsonBean.CityBean) provinceItems.get(i).getCityList().get(c);
                    city_AreaList.add(cityName.getName());
                }
                //添加城市数据
                cityItems.add(city_AreaList);
            }
        }
        // options2Items is assigned before the volatile options1Items so the city lists are
        // visible to any thread that reads the new provinces.
        options2Items = cityItems;
        options1Items = provinceItems;
    }

    //解析城市数据
    public ArrayList<JsonBean> parseData(String result) {
        // Converts each element of the JSON array into a JsonBean; any exception, including
        // invalid or empty input, stops parsing and returns the items read so far.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.optJSONObject(i);
                // A non-object element gives null from optJSONObject, so toString throws and
                // parsing stops at that element.
                JsonBean entity = JsonUtils.parseJson(object.toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    private void dismissDialog(){
        // Without a context no dialog could have been created, so there is nothing to close.
        if(context == null){
            return;
        }

        if(mDilaog != null && mDilaog.isShowing()){
            mDilaog.dismiss();
        }
    }

    private void showDialog(){
        if(context == null){
            return;
        }

        // Created on first use with a message and false as the last argument, then reused on later
        // calls.
        if(mDilaog == null){
            mDilaog = AppUtils.createMessageDialog(context,"数据获取中...",false);
            mDilaog.show();
        }else {
            mDilaog.show();
        }
    }
}
