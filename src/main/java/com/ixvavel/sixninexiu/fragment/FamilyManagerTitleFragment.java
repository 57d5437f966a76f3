/*
 * Lets a family manager choose which honor-title set the family uses: seven fixed rows plus one
 * custom row, with the current choice highlighted. The FamilyHonor passed in the activity intent
 * supplies the family id, the current choice and any custom labels. Tapping a row highlights it
 * and asks for confirmation; changeTitle then posts the choice and records it in nowStatus.
 * Cancelling, or a failed request, calls showSelectStatus to move the highlight back to nowStatus.
 * The edit buttons open a six-field dialog whose entries are joined and posted by customHonor,
 * which on success swaps the add row for the custom row.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.FamilyHonor;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppUtils;
import app.util.DomainConfigManager;
import app.util.ToastUtils3;
import app.config.WechatSdkConfig;
import app.login2.LoginErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyManagerTitleFragment extends BaseFragment implements View.OnClickListener{
    private View view;
    private TextView title,lv1,lv2,lv3,lv4,lv5,lv6;
    private RelativeLayout rl,rl2,rl3,rl4,rl5,rl6,rl7,rl_add,rl_custom;
    private ImageButton editButton;
    private ImageView iv_edit;
    /**
     * Read from the activity intent before the views are set up. It is null when the intent
     * carries no honor bundle, and then initData skips all setup.
     */
    private FamilyHonor familyHonor;
    /**
     * Family id sent with every request. It stays null when familyHonor is null.
     */
    private String fid;
    /**
     * Index of the honor last known to be active, kept as a string. It is seeded from
     * familyHonor.getNow() and replaced only after changeTitle succeeds, so showSelectStatus can
     * restore the highlight after a cancel or failure.
     */
    private String nowStatus;
    private boolean isModify;


    @Override
    public View inflate(LayoutInflater inflater) {
        return inflater.inflate(R.layout.member_title_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. The intent data must be read first, and the views must be found
        // before initData highlights rows and fills labels. Listeners are attached last, once
        // every view field is set.
        view = super.onCreateView(inflater, container, savedInstanceState);
        getfamilyHonorData();
        initView(view);
        initData();
        setListener();
        return view;
    }

    /**
     * 获取要展示的数据--家族头衔
     */
    private void getfamilyHonorData() {
        // Reads the hosting activity's intent, not the fragment arguments, so the activity must
        // supply the honor inside the bundle extra "familyHonorBundle".
        Bundle familyBundle=getActivity().getIntent().getBundleExtra("familyHonorBundle");
        if(familyBundle!=null){
            familyHonor = (FamilyHonor) familyBundle.getSerializable("familyHonor");
        }

    }


    private void initData() {
        if (familyHonor!=null){
            // Runs before fid is read, and seeds nowStatus from getNow while nowStatus is still
            // null.
            showSelectStatus();
            isModify = familyHonor.isModify();    //是否为自定义的头衔
            fid=familyHonor.getFamily_id();   //去除头衔什么的也要家族id
            // A custom set already exists, so its six labels are filled in and the custom row
            // replaces the add row.
            if (isModify){
                showMineHonorName();
                rl_custom.setVisibility(View.VISIBLE);
                rl_add.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    private void initView(View views) {
        title = (TextView) views.findViewById(com.therouter.R.id.title);
        title.setText("设置成员头衔");

        rl = (RelativeLayout) views.findViewById(R.id.rl_settile);
        rl2 = (RelativeLayout)views.findViewById(R.id.rl_settile2);
        rl3 = (RelativeLayout)views.findViewById(R.id.rl_settile3);
        rl4 = (RelativeLayout)views.findViewById(R.id.rl_settile4);
        rl5 = (RelativeLayout)views.findViewById(R.id.rl_settile5);
        rl6 = (RelativeLayout)views.findViewById(R.id.rl_settile6);
        rl7 = (RelativeLayout)views.findViewById(R.id.rl_settile7);

        rl_add = (RelativeLayout)views.findViewById(R.id.rl_add_title);
        rl_custom = (RelativeLayout)views.findViewById(R.id.rl_customtitle);
        editButton = (ImageButton)views.findViewById(R.id.iv_editbutton);
        iv_edit = (ImageView) views.findViewById(R.id.iv_zidingyi);

        // These lookups use the view field rather than the views parameter. Both refer to the same
        // view only because onCreateView assigns the field before calling this method.
        lv1 = (TextView)view.findViewById(R.id.tv_custom1);
        lv2 = (TextView)view.findViewById(R.id.tv_custom2);
        lv3 = (TextView)view.findViewById(R.id.tv_custom3);
        lv4 = (TextView)view.findViewById(R.id.tv_custom4);
        lv5 = (TextView)view.findViewById(R.id.tv_custom5);
        lv6 = (TextView)view.findViewById(R.id.tv_custom6);

    }
    /**
     * 选中了自定义的头衔,默认显示自己刚才设置的头衔
     */
    private void showMineHonorName(){
        lv6.setText(familyHonor.getL6());
        lv5.setText(familyHonor.getL5());
        lv4.setText(familyHonor.getL4());
        lv3.setText(familyHonor.getL3());
        lv2.setText(familyHonor.getL2());
        lv1.setText(familyHonor.getL1());
    }

    /**
     * 显示头衔选中状态
     */
    private void showSelectStatus() {
        // Only the first call reads the bundle; later calls reuse the recorded status. Example:
        // with now "3", tapping row 5 and cancelling calls this again. nowStatus is still "3", so
        // rl3 is highlighted once more.
        if (nowStatus == null) nowStatus = familyHonor.getNow();
        if (nowStatus.equals("1")){
            selected(rl);
        }else if (nowStatus.equals("2")){
            selected(rl2);
        }else if (nowStatus.equals("3")){
            selected(rl3);
        }else if (nowStatus.equals("4")){
            selected(rl4);
        }else if (nowStatus.equals("5")){
            selected(rl5);
        }else if (nowStatus.equals("6")){
            selected(rl6);
        }else if (nowStatus.equals("7")){
            selected(rl7);
        }else {
            selected(rl_custom);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void setListener(){
        rl.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);
        rl6.setOnClickListener(this);
        rl7.setOnClickListener(this);
        editButton.setOnClickListener(this);
        rl_custom.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The seven fixed rows post honor indices 1 to 7 and the custom row posts 8. Both edit
        // views open the label editor without changing the selection.
        switch (v.getId()){
            case R.id.rl_settile:
                selected(rl);
                setHonorDialog(1,fid);
                break;
            case R.id.rl_settile2:
                selected(rl2);
                setHonorDialog(2,fid);
                break;
            case R.id.rl_settile3:
                selected(rl3);
                setHonorDialog(3,fid);
                break;
            case R.id.rl_settile4:
                selected(rl4);
                setHonorDialog(4,fid);
                break;
            case R.id.rl_settile5:
                selected(rl5);
                setHonorDialog(5,fid);
                break;
            case R.id.rl_settile6:
                selected(rl6);
                setHonorDialog(6,fid);
                break;
            case R.id.rl_settile7:
                selected(rl7);
                setHonorDialog(7,fid);
                break;
            case R.id.iv_editbutton:
                setTiledialog(fid);                    //自定义的可编辑的头衔
                break;
            case R.id.rl_customtitle:
                selected(rl_custom);
                setHonorDialog(8,fid); //自定义头衔
                break;
            case R.id.iv_zidingyi:
                setTiledialog(fid);                  //自定义 点击编辑
                break;
        }
    }
    /**
     * 弹出确认框,确认后设置头衔
     */
    private void setHonorDialog(final int index, final String fid) { //弹出提示信息
        // The highlight has already moved before the user answers, which is why the cancel branch
        // has to restore it.
        AppUtils.showConfirmDialog(getActivity(), "是否设置头衔?", WechatSdkConfig.CONFIRM_DIALOG_MODE, new AppUtils.ConfirmCallback() {
            @Override
            public void confirm(String callbackStr) {
                changeTitle(index,fid);
            }

            @Override
            public void cancle() {
                // If nowStatus was never seeded because there was no honor bundle, the tapped row
                // stays highlighted after a cancel.
                if (nowStatus != null) {
                    showSelectStatus();
                }
            }
        });
    }


    /**
     * 显示选中状态
     */
    public void selected(RelativeLayout relativelayout){

        // Every selectable row is reset to opaque white first, so only the row passed in carries
        // the selection drawable.
        rl.setBackgroundColor(Color.parseColor("#ffffffff"));
        rl2.setBackgroundColor(Color.parseColor("#ffffffff"));
        rl3.setBackgroundColor(Color.parseColor("#ffffffff"));
        rl4.setBackgroundColor(Color.parseColor("#ffffffff"));
        rl5.setBackgroundColor(Color.parseColor("#ffffffff"));
        rl6.setBackgroundColor(Color.parseColor("#ffffffff"));
        rl7.setBackgroundColor(Color.parseColor("#ffffffff"));
        rl_custom.setBackgroundColor(Color.parseColor("#ffffffff"));

        relativelayout.setBackgroundResource(R.drawable.family_honor_item_shape);

    }

    /**
     * 编辑自定义的头衔
     */
    private void setTiledialog(final String fid) {
        final EditText input1,input2,input3,input4,input5,input6;
        LinearLayout blankLayout;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_member_title, null);
        final AlertDialog dialog2 = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        // The dialog is shown before its content is set, because the content view and the child
        // lookups below all go through the shown dialog's window.
        dialog2.show();
        // Clearing these window flags lets the EditText fields take focus and raise the soft
        // keyboard. SOFT_INPUT_STATE_VISIBLE on the next line then requests the keyboard when the
        // dialog opens.
        dialog2.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog2.getWindow().setContentView(layout);
        input1 = (EditText) dialog2.getWindow().findViewById(R.id.et_lv1);
        input2 = (EditText) dialog2.getWindow().findViewById(R.id.et_lv2);
        input3 = (EditText) dialog2.getWindow().findViewById(R.id.et_lv3);
        input4 = (EditText) dialog2.getWindow().findViewById(R.id.et_lv4);
        input5 = (EditText)dialog2.getWindow().findViewById(R.id.et_lv5);
        input6 = (EditText)dialog2.getWindow().findViewById(R.id.et_lv6);
        blankLayout = (LinearLayout) dialog2.getWindow().findViewById(R.id.ll_blank);

        input1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // This check runs on both key down and key up.
                // Returning false lets the key still reach the field.
                if (keyCode==KeyEvent.KEYCODE_ENTER){
                    // Enter in the first field hides the ll_blank area and closes the keyboard.
                    blankLayout.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input1.getWindowToken(), 0);     //隐藏键盘
                }
                return false;
            }
        });
        dialog2.getWindow().findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six fields must be non-empty. Otherwise only a toast appears and the dialog
                // stays open for correction.
                if (TextUtils.isEmpty(input1.getText().toString())||TextUtils.isEmpty(input2.getText().toString()) ||TextUtils.isEmpty(input3.getText().toString()) ||TextUtils.isEmpty(input4.getText().toString()) ||TextUtils.isEmpty(input5.getText().toString()) ||TextUtils.isEmpty(input6.getText().toString())) {
                    ToastUtils3.showToast(getActivity(),"头衔不能为空！");
                }else {
                    // The on-screen labels are updated and the dialog closed before the request is
                    // sent, so they show the new text whatever the server answers.
                    lv1.setText(input1.getText().toString());
                    lv2.setText(input2.getText().toString());
                    lv3.setText(input3.getText().toString());
                    lv4.setText(input4.getText().toString());
                    lv5.setText(input5.getText().toString());
                    lv6.setText(input6.getText().toString());
                    dialog2.dismiss();
                    //设置显示

                    String honorName = input6.getText().toString() + "," + input5.getText().toString() + "," + input4.getText().toString() + "," + input3.getText().toString() + "," + input2.getText().toString() + "," + input1.getText().toString();
                    // honorName joins the levels highest first. Example: inputs one to six of a,
                    // b, c, d, e, f give "f,e,d,c,b,a".
                    customHonor(honorName,fid);

                }
            }
        });
        dialog2.getWindow().findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog2 != null && dialog2.isShowing()) {
                    dialog2.dismiss();
                }
            }
        });

    }

    /**
     * 自定义头衔,提交并保存
     */
    private void customHonor(String honorName, String fid) {
        NSRequestParams params = new NSRequestParams();
        // The token is appended after resolveMainUrl has processed the base address. fid and the
        // comma-joined labels go as post parameters.
        String url = DomainConfigManager.Companion.getInstance().resolveMainUrl("https://api.9xiu.com/family/familyManage/addFamilyHonor?token=") + AppGlobals.currentUser.getToken();
        params.put("fid", fid);
        params.put("content", honorName);
        HttpClient.getInstance().postParams(url, params, new JsonResponseHandler<BaseResultInfo>(){

            @Override
            public void onSuccess(int i, String responseString, String message, BaseResultInfo baseResultInfo) {
                try {
                    JSONObject jsonObject2 = new JSONObject(responseString);
                    // The outcome is read from the raw body, not the parsed bean. optInt yields 0
                    // when code is missing, while a missing message makes getString throw, which
                    // lands in the catch that only prints the stack trace.
                    int code = jsonObject2.optInt("code");
                    String string = jsonObject2.getString("message");
                    if (code==200){
                        //显示自定义头衔修改
                        rl_custom.setVisibility(View.VISIBLE);
                        rl_add.setVisibility(View.GONE);
                        ToastUtils3.showToast(getActivity(), "自定义头衔成功!");
                    }else {
                        // Any code other than 200 is passed, with the server message, to the
                        // shared error popup.
                        LoginErrorCode.showErrorPopup(getActivity(),code,string,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // Falls back to a generic message when the failure text is empty.
                ToastUtils3.showToast(getActivity(), TextUtils.isEmpty(s) ? "操作异常!" : s);
            }
        });
    }

    /**
     * 设置成员头衔
     */
    public void changeTitle(final int type, String fid){
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // Same URL scheme as customHonor. The honor index is sent as an int parameter.
        String url = DomainConfigManager.Companion.getInstance().resolveMainUrl("https://api.9xiu.com/family/familyManage/setFamilyHonor?token=") + AppGlobals.currentUser.getToken();
        params.put("fid", fid);
        params.put("honor", type);
        client.postParams(url, params, new JsonResponseHandler<BaseResultInfo>() {
            public void onSuccess(int status, String json, String message, BaseResultInfo bean) {
                // Success is judged by the status the handler reports. On success nowStatus
                // becomes the chosen index: for example, type 8 gives "8", which showSelectStatus
                // maps to the custom row.
                if(status == 200){
                    nowStatus = String.valueOf(type);
                    ToastUtils3.showToast(getActivity(), "设置头衔成功!");
                }else {
                    // nowStatus is left unchanged here, so a later cancel or failure still
                    // restores the previous choice.
                    ToastUtils3.showToast(getActivity(), TextUtils.isEmpty(message) ? "操作异常!" : message);
                }
            }

            public void onFailure(int error, String msg) {
                // A transport failure moves the highlight back to the last confirmed honor before
                // reporting the error.
                if (nowStatus != null) {
                    showSelectStatus();
                }
                ToastUtils3.showToast(getActivity(), TextUtils.isEmpty(msg) ? "操作异常!" : msg);
            }
        });
    }
}
