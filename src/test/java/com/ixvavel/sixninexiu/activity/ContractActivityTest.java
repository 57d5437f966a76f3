/*
 * Signs in as an anchor, opens ContractActivity, makes sure the deal tick is shown, then submits
 * the same name with two ID numbers in turn. The first number must be refused by a toast carrying
 * the backend's message. The second must bring up an alert that asks to install Alipay.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StandInSession;
import com.ixvavel.sixninexiu.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.AppGlobals;

/** The anchor contract's real-name step: a wrong ID number is refused with the backend's reason; a valid one gets the signing page, which goes on to Alipay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContractActivityTest {

    @Test
    public void aValidIdNumberGetsTheSigningPageAndAWrongOneIsRefused() throws Exception {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        TestBackend.signIn("13800000002", "anchor02");
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class).setup().get();
        // Clicks only while the tick is hidden, so a tick that is already shown is not toggled
        // off.
        if (contract.findViewById(R.id.deal_select_ico).getVisibility() != View.VISIBLE) contract.findViewById(R.id.deal_select_ico).performClick();
        for (String card : new String[]{"110105194912310021", "110105194912310038"}) { // a wrong check digit, then a valid number
            ((EditText) contract.findViewById(R.id.et_real_name)).setText("张三");
            ((EditText) contract.findViewById(R.id.et_id_number)).setText(card);
            contract.findViewById(R.id.btn_commit).performClick();
            // The card's last two digits pick which outcome to expect.
            if (card.endsWith("21")) {
                // String.valueOf turns a missing toast into the text null, so the check keeps
                // polling instead of throwing.
                TestBackend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("姓名或身份证号码不正确"));
            } else {
                StandInSession.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
                assertEquals("是否下载并安装支付宝完成认证?", String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
            }
        }
    }
}
