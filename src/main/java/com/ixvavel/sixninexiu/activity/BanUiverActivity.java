/*
 * Shows a full-screen notice built from a BanUniversalBean passed in the launching intent. The
 * bean's type picks the title, and each optional field is appended to its label row from the
 * layout; a row is hidden when its value is empty. The three bottom rows are joined into one text
 * that the copy icon puts on the clipboard. Tapping the outer area or confirm closes the notice,
 * while help opens a service helper page and then closes it.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BanUniversalBean;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.fragment.ServiceHelperFragment;

public class BanUiverActivity extends BaseActivity {
    private LinearLayout ban_ll_out;
    private RelativeLayout ban_rv_out;
    //顶部控件
    private TextView tv_toptitle, tv_topreason, tv_toptime;
    //底部控件
    private LinearLayout ll_bottom;
    private ImageView ban_iv_copy;
    private TextView tv_bottomname, tv_bottomid, tv_bottomnumber;
    //帮助按钮
    private TextView tv_help;
    //确认按钮
    private TextView tv_confirm;

    //复制功能的组件
    private ClipboardManager cm;
    private ClipData mClipData;
    private String copyVaule = "";
    private String firstVaule = "", secondVaule = "", thirdVaule = "";

    @Override
    protected void setContentView() {
        // Makes the window background transparent and stretches the window to the full display
        // width and height, so ban_rv_out covers the whole screen and can serve as the tap-outside
        // area.
        getWindow().getDecorView().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) getWindow().getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = getResources().getDisplayMetrics().heightPixels;
        getWindow().setAttributes(lp);
        setContentView(R.layout.activity_banuivers);
    }

    @Override
    public void initViews() throws IllegalAccessException, InstantiationException {
        super.initViews();
        ban_rv_out = (RelativeLayout) findViewById(R.id.ban_rv_out);
        ban_ll_out = (LinearLayout) findViewById(R.id.ban_ll_out);
        tv_toptitle = (TextView) findViewById(R.id.ban_tv_toptitle);
        tv_topreason = (TextView) findViewById(R.id.ban_tv_topreason);
        tv_toptime = (TextView) findViewById(R.id.ban_tv_toptime);

        ll_bottom = (LinearLayout) findViewById(R.id.ban_ll_bottom);
        ban_iv_copy = (ImageView) findViewById(R.id.ban_iv_copy);
        tv_bottomname = (TextView) findViewById(R.id.ban_tv_bottomname);
        tv_bottomid = (TextView) findViewById(R.id.ban_tv_bottomid);
        tv_bottomnumber = (TextView) findViewById(R.id.ban_tv_bottomnumber);

        tv_help = (TextView) findViewById(R.id.ban_tv_help);
        tv_confirm = (TextView) findViewById(R.id.ban_tv_confirm);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // Reads the bean from the "universalBean" extra. The code below dereferences it with no
        // null check, so every launch must supply it.
        BanUniversalBean universalBean = (BanUniversalBean) getIntent().getSerializableExtra("universalBean");
        int width = AppGlobals.getScreenWidth(this);
        ViewGroup.LayoutParams p = ban_ll_out.getLayoutParams();
        // Sizes the panel to 75% of the screen width; for example, 1080 px gives 810 px, and the
        // int cast drops any fraction.
        p.width = (int) (width * 0.75);
        ban_ll_out.setLayoutParams(p);

        // Types 1 and 2 change only the title. Type 3 also hides the whole bottom block, including
        // the copy icon. Any other value keeps the layout's default title.
        if (universalBean.getType() == 1) {
            tv_toptitle.setText("封禁提示");
        } else if (universalBean.getType() == 2) {
            tv_toptitle.setText("直播间关闭提示");
        } else if (universalBean.getType() == 3) {
            ll_bottom.setVisibility(View.GONE);
            tv_toptitle.setText("注册提示");
        }

        if (!TextUtils.isEmpty(universalBean.getBanReason())) {
            // Appends the reason in quotes plus a full stop to the label text from the layout.
            // TextUtils.isEmpty treats null and "" alike, and either one hides the row.
            tv_topreason.setText(tv_topreason.getText().toString() + "\"" + universalBean.getBanReason() + "\"。");
        } else {
            tv_topreason.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(universalBean.getUnBlockTime())) {
            tv_toptime.setText(tv_toptime.getText().toString() + universalBean.getUnBlockTime());
        } else {
            tv_toptime.setVisibility(View.GONE);
        }


        // Each bottom row appends its value to its label and saves the whole row text, label
        // included, for the copy string. A hidden row leaves its saved value as "".
        if (!TextUtils.isEmpty(universalBean.getNickName())) {
            tv_bottomname.setText(tv_bottomname.getText().toString() + universalBean.getNickName());
            firstVaule = tv_bottomname.getText().toString();
        } else {
            tv_bottomname.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(universalBean.getUid())) {
            tv_bottomid.setText(tv_bottomid.getText().toString() + universalBean.getUid());
            secondVaule = tv_bottomid.getText().toString();
        } else {
            tv_bottomid.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(universalBean.getBeatyNumber())) {
            tv_bottomnumber.setText(tv_bottomnumber.getText().toString() + universalBean.getBeatyNumber());
            thirdVaule = tv_bottomnumber.getText().toString();
        } else {
            tv_bottomnumber.setVisibility(View.GONE);
        }

        // Joins the rows with newlines even when some are empty. For example, if only the uid is
        // present, the result is "\n" + id row + "\n", so each row keeps its line position.
        copyVaule = firstVaule + "\n" + secondVaule + "\n" + thirdVaule;


        // mClipData is assigned at the end of initDatas, and this listener runs only on a later
        // click, by which time the clip exists.
        ban_iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 把数据集设置（复制）到剪贴板
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("复制成功");
            }
        });

        ban_rv_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ServiceHelperFragment inside SubPageActivity and finishes this notice, so
                // going back does not return to it.
                Intent intent = new Intent(BanUiverActivity.this, SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
                startActivity(intent);
                finish();
            }
        });


        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 获取系统剪贴板
        cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // 获取剪贴板的剪贴数据集
        mClipData = ClipData.newPlainText("Label", copyVaule);
    }

}
