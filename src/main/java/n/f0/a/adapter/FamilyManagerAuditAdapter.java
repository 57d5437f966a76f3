package n.f0.a.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.FamilyAuditDialogBean;
import com.ixvavel.sixninexiu.bean.FamilyManagerAuditData;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.json.JsonUtils;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppNavigator;
import app.util.DensityUtil3;
import app.login2.LoginErrorCode;

import org.json.JSONObject;

public class FamilyManagerAuditAdapter extends BaseAdapter {

    private static final String TAG = "FamilyManagerAuditAdapter";

    private List<FamilyManagerAuditData> auditDatas;

    private Context context;
    private Dialog loadingDialog;
    private  int auditType;
    private int refuseType = 1;
    private int agreeType = 2;
    private int setGradeType = 3;
    private String familyId;
    private List<Integer> gradeValues;
    // 9 means no grade picked yet in the dialog
    private int currentGrade = 9;
    private String[] grades;
    private List<FamilyAuditDialogBean> dialogItems;
    private String pendingNote;

    public FamilyManagerAuditAdapter(Context context, List<FamilyManagerAuditData> datas, int type, String familyId) {
        this.context = context;
        this.auditDatas = datas;
        this.auditType = type;
        this.familyId = familyId;
        this.grades = context.getResources().getStringArray(R.array.grade_select);
        this.dialogItems = new ArrayList();
        this.gradeValues = new ArrayList<>();
        // grade values in descending order, matching the dialog rows
        int g = this.grades.length;
        // Index i ends up holding length - i, e.g. 7 grades give [7,6,5,4,3,2,1], so a dialog
        // position maps straight to the level sent as "type".
        while(g > 0){
            gradeValues.add(g);
            g--;
        }
    }

    private void requestAudit(int type, int level, FamilyManagerAuditData auditData) {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        String url = ("");

        if (type == refuseType) {
            url = "https://api.service.example/family/familyManage/applyRefuse" + "?token=" + AppGlobals.currentUser.getToken();
            params.put("fid", this.familyId);
            params.put("uid", auditData.getUid());
        }else if (type == agreeType) {
            // Agree and set-grade post to the same endpoint with the level as "type"; refuse posts
            // no "type", so its level argument only reaches the response text below.
            url = "https://api.service.example/family/familyManage/appysucces" + "?token=" + AppGlobals.currentUser.getToken();
            params.put("fid", this.familyId);
            params.put("uid", auditData.getUid());
            params.put("type",level + "");

        }else if (type == setGradeType) {
            url = "https://api.service.example/family/familyManage/appysucces" + "?token=" + AppGlobals.currentUser.getToken();
            params.put("fid", familyId);
            params.put("type",level + "");
            params.put("uid", auditData.getUid());


        }
        // Only the first request creates and shows the dialog. Later calls find it non-null and
        // skip show(), while the callbacks still dismiss it if showing.
        if (this.loadingDialog == null) {
            this.loadingDialog = AppNavigator.createMessageDialog(this.context, "加载中...", true);
            this.loadingDialog.show();
        }


        httpClient.postParams(url, params, new JsonResponseHandler<BaseResultInfo>() {

            public void onFailure(int statusCode, String errorMsg) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            public void onSuccess(int statusCode, String responseString, String resultMessage, BaseResultInfo response) {
                // A null body neither dismisses the loading dialog nor touches the list.
                if (responseString != null) {
                        try {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }

                            JSONObject object = new JSONObject(responseString);
                            int code = object.optInt("code");
                            String message = object.getString("message");
                            responseString = code +  "codemessage" + message + "+" + "+" + "+" + "+" + level;
                            if (code == 200) {

                                if (type == refuseType){
                                    AppNavigator.showToast("已拒绝");
                                }else if (type == agreeType){
                                    AppNavigator.showToast("已同意");
                                }else if (type == setGradeType){
                                    AppNavigator.showToast("级别设置成功");
                                }
                                // List.remove(Object) drops this item by identity rather than by
                                // position, so rows appended or removed while the request was
                                // pending don't shift the target.
                                auditDatas.remove(auditData);
                                notifyDataSetChanged();

                            } else if (code == 5003) {
                                auditDatas.remove(auditData);
                                notifyDataSetChanged();
                                AppNavigator.showToast("长老数量已达3人上限,默认给您设置为会员！");

                            } else {

                                // Any other parsed code also removes the row, before the error
                                // popup, so the entry can't be submitted twice.
                                auditDatas.remove(auditData);
                                notifyDataSetChanged();
                                LoginErrorCode.showErrorPopup(context, code, message, null);
                            }

                        } catch (Exception e) {
                            AppNavigator.showToast("审核失败");
                        }

                }
            }
        });


    }


    /**
     * Appending is a no-op when the adapter was built with a null list.
     */
    public void appendAuditDatas(List<FamilyManagerAuditData> datas) {
        if (this.auditDatas != null) {
            this.auditDatas.addAll(datas);
            this.notifyDataSetChanged();
        }
    }

    private void showGradeDialog(int type, final FamilyManagerAuditData auditData){
        if (dialogItems == null) return;
        dialogItems.clear();
        // The adapter's context must be an Activity, both for the display size and for the layout
        // inflater.
        int screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        final AlertDialog dialog = (new AlertDialog.Builder(this.context, com.zalvotia.oaid.R.style.CustomBgTransparentDialog)).create();
        // show() comes before touching the window, so the AlertDialog's own layout, installed on
        // show, doesn't replace the content view set below.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Dialog width is three quarters of the screen, e.g. 1080 px gives 810 px.
        attributes.width = screenWidth * 3 / 4;
        window.setAttributes(attributes);
        View dialogView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.family_manager_dialog_layout, (ViewGroup) null);
        window.setContentView(dialogView);
        TextView titleText = (TextView) dialogView.findViewById(R.id.family_manager_tv);
        titleText.setText("\u8bbe\u7f6e\u5934\u8854");
        TextView leaveText = (TextView) dialogView.findViewById(R.id.family_manager_leave);
        leaveText.setVisibility(View.GONE);
        View auditLine = dialogView.findViewById(R.id.family_audit_line);
        auditLine.setVisibility(View.GONE);
        TextView cancelButton = (TextView) dialogView.findViewById(R.id.txt_standard_dialog_cancel);
        cancelButton.setTextColor(this.context.getResources().getColor(R.color.family_item_font_color));
        TextView confirmButton = (TextView) dialogView.findViewById(R.id.txt_standard_dialog_confirm);
        confirmButton.setTextColor(this.context.getResources().getColor(R.color.family_item_font_color));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // nothing picked: fall back to the preselected row
                if (currentGrade == 9) {
                    currentGrade = 5;
                }
                // currentGrade is a field that nothing resets to 9, so a later dialog on another
                // row sends the last picked position unless the user picks again. The value sent
                // is gradeValues[position], e.g. with 7 grades position 5 sends 2.
                requestAudit(type, gradeValues.get(currentGrade), auditData);

            }
        });
        ListView gradeList = (ListView) dialogView.findViewById(R.id.family_manager_listView);
        int g = this.grades.length;
        // Entry i is built from g = length - i. The rows blocked per auditType are those with g
        // above 3, 4 or 5 for types 4, 5 and 6; any other auditType blocks none.
        while (g > 0) {
            FamilyAuditDialogBean itemBean = new FamilyAuditDialogBean();
            if ((auditType == 4 && g > 3)) {
                itemBean.setDotStatus(1);
                itemBean.setFontStatus(1);
                itemBean.setIsClick(1);

            }else if(auditType == 5 && g > 4){
                itemBean.setDotStatus(1);
                itemBean.setFontStatus(1);
                itemBean.setIsClick(1);
            }else if(auditType == 6 && g > 5){
                itemBean.setDotStatus(1);
                itemBean.setFontStatus(1);
                itemBean.setIsClick(1);
            }else {
                itemBean.setDotStatus(2);
                itemBean.setFontStatus(2);
                itemBean.setIsClick(2);
            }
            itemBean.setSetGrade(this.grades[g - 1]);
            dialogItems.add(itemBean);
            g--;
        }
        // Marking entry 5 as chosen needs grade_select to hold at least six names, or get(5)
        // throws. The same index is the confirm fallback, so the preselected dot and the default
        // request agree.
        dialogItems.get(5).setDotStatus(3);
        final GradeDialogAdapter itemAdapter = new GradeDialogAdapter(this.context, dialogItems);
        gradeList.setAdapter(itemAdapter);
        gradeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                // Rapid repeat taps are dropped so one tap changes the selection only once.
                if (DensityUtil3.isFastDoubleClick()) {
                    return;
                }
                currentGrade = position;
                FamilyAuditDialogBean selected = (FamilyAuditDialogBean) dialogItems.get(position);

                // Only dots from a per-type start index are reset, so earlier entries keep their
                // status. For an auditType other than 4, 5 or 6 nothing is reset and an older
                // choice stays marked.
                if (auditType == 4) {
                    for (int i = 3; i < dialogItems.size(); i++) {
                        dialogItems.get(i).setDotStatus(2);
                    }
                }else if (auditType == 5) {
                    for (int i = 2; i < dialogItems.size(); i++) {
                        dialogItems.get(i).setDotStatus(2);
                    }
                }else if (auditType == 6) {
                    for (int i = 1; i < dialogItems.size(); i++) {
                        dialogItems.get(i).setDotStatus(2);
                    }
                }


                selected.setDotStatus(3);
                itemAdapter.notifyDataSetInvalidated();
                itemAdapter.notifyDataSetChanged();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    public int getCount() {
        return this.auditDatas != null ? this.auditDatas.size() : 0;
    }

    public Object getItem(int position) {
        return this.auditDatas.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent){
        AuditItemHolder itemHolder = null;
        View itemConvertView = null;
        final FamilyManagerAuditData auditData = this.auditDatas.get(position);
        if (convertView == null) {
            itemHolder = new AuditItemHolder();
            itemConvertView = LayoutInflater.from(this.context).inflate(R.layout.audit_message_item, null);
            itemHolder.applyTime = (TextView) itemConvertView.findViewById(R.id.tv_time);
            itemHolder.avatarView = (ImageView) itemConvertView.findViewById(R.id.iv_head);
            itemHolder.nicknameText = (TextView) itemConvertView.findViewById(R.id.tv_nickname);
            itemHolder.familyNameText = (TextView) itemConvertView.findViewById(R.id.family_name);
            itemHolder.gradeIcon = (ImageView) itemConvertView.findViewById(R.id.family_leader_grade);
            itemHolder.refuseButton = (TextView) itemConvertView.findViewById(R.id.tv_denied);
            itemHolder.acceptButton = (TextView) itemConvertView.findViewById(R.id.tv_accept);
            itemConvertView.setTag(itemHolder);

        } else {
            itemHolder = (AuditItemHolder) convertView.getTag();
            itemConvertView = convertView;
        }
        ZalvoTiaApplication.loadAnchorAvatar(context, itemHolder.avatarView, auditData.getHeadimage());
        itemHolder.applyTime.setText(auditData.getApplytime_formate());
        itemHolder.familyNameText.setText("申请加入" + auditData.getFname());
        itemHolder.nicknameText.setText(auditData.getNickname());
        // parseInt needs a numeric identity; identity 1 takes the user-level icon, anything else
        // the host-level drawable.
        if (JsonUtils.isUsable(auditData.getIdentity()) && Integer.parseInt(auditData.getIdentity()) == 1) {
            AppNavigator.setLevelIcon(auditData.getLevel(), itemHolder.gradeIcon, auditData.getUid(), context);
        } else {
            // With no usable level the icon keeps whatever a recycled row last showed.
            if(JsonUtils.isUsable(auditData.getLevel())){
                int resourceID = AppNavigator.getHostLevelDrawable(Integer.parseInt(auditData.getLevel()));
                itemHolder.gradeIcon.setImageResource(resourceID);
            }

        }
        if (auditType == 4) {
            itemHolder.acceptButton.setText("同意");
        }else {
            itemHolder.acceptButton.setText("同意并设置头衔");
        }
        // Listeners are set on every bind, so a recycled row always acts on its current item.
        itemHolder.refuseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AppNavigator.isRecentlyTapped()) {
                    return;
                }
                requestAudit(refuseType, 0, auditData);
            }
        });
        itemHolder.acceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AppNavigator.isRecentlyTapped()) {
                    return;
                }
                // Type 4 agrees at once with level 1; other types must pick a title first, sent as
                // setGradeType.
                if (auditType == 4) {
                    requestAudit(agreeType, 1, auditData);
                }else {
                    showGradeDialog(setGradeType,auditData);
                }

            }
        });
        return itemConvertView;
    }

    public static class AuditItemHolder {
       public ImageView avatarView;
       public ImageView gradeIcon;
       public TextView nicknameText;
       public TextView applyTime;
       public TextView familyNameText;
       public TextView refuseButton;
       public TextView acceptButton;
    }

    public class GradeDialogAdapter extends BaseAdapter {
        public Context context;
        public List<FamilyAuditDialogBean> grades;


        public GradeDialogAdapter(Context context, List<FamilyAuditDialogBean> grades) {
            this.context = context;
            this.grades = grades;
        }

        public int getCount() {
            return this.grades != null ? this.grades.size() : 0;
        }

        public Object getItem(int position) {
            return this.grades.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            FamilyManagerAuditAdapter.GradeDialogAdapter.GradeItemHolder holder = null;
            if (convertView == null) {
                holder = new FamilyManagerAuditAdapter.GradeDialogAdapter.GradeItemHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.family_manager_audit_dialog_item, (ViewGroup) null);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.family_dialog_item);
                holder.dotIcon = (ImageView) convertView.findViewById(R.id.dot);
                holder.gradeText = (TextView) convertView.findViewById(R.id.setGrade);
                convertView.setTag(holder);
            } else {
                holder = (FamilyManagerAuditAdapter.GradeDialogAdapter.GradeItemHolder) convertView.getTag();
            }
            // rows show the grades in reverse order of the list
            holder.gradeText.setText(this.grades.get(grades.size() - 1 - position ).getSetGrade());
            FamilyAuditDialogBean bean = (FamilyAuditDialogBean) this.grades.get(position);
            // A status outside 1-3 leaves the recycled row's previous dot icon.
            if (bean.getDotStatus() == 1) {
                holder.dotIcon.setImageResource(R.drawable.choice_no);

            } else if (bean.getDotStatus() == 2) {
                holder.dotIcon.setImageResource(R.drawable.choice_default);

            }else if (bean.getDotStatus() == 3) {
                holder.dotIcon.setImageResource(R.drawable.choice);
            }
            if (bean.getFontStatus() == 1) {
                holder.gradeText.setTextColor(FamilyManagerAuditAdapter.this.context.getResources().getColor(R.color.family_dialog_item_grey));
            }else if (bean.getFontStatus() == 2) {
                holder.gradeText.setTextColor(FamilyManagerAuditAdapter.this.context.getResources().getColor(R.color.family_tv_color));
            }
            // A clickable row layout takes the touch itself, so the ListView's item click never
            // fires for status-1 rows. Status 2 leaves the row selectable.
            if (bean.getIsClick() == 1) {
                holder.itemLayout.setClickable(true);
                holder.itemLayout.setFocusable(true);
            }else {
                holder.itemLayout.setClickable(false);
                holder.itemLayout.setFocusable(false);
            }
            return convertView;
        }

        public class GradeItemHolder {
            public TextView gradeText;
            public LinearLayout itemLayout;
            public ImageView dotIcon;


            public GradeItemHolder() {
            }
        }
    }
}
