/*
 * Opens BanUiverActivity with a BanUniversalBean that Gson parses from JSON carrying type 1 and a
 * uid, and checks that the clipboard stays empty until the copy icon is clicked.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BanUniversalBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** The ban notice copies the user's id only when the copy button is tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BanUiverActivityTest {

    @Test
    public void theCopyButtonCopiesTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.appContext = app;
        Intent intent = new Intent(app, BanUiverActivity.class)
                .putExtra("universalBean", new Gson().fromJson("{\"type\":1,\"uid\":\"20000001\"}", BanUniversalBean.class));
        BanUiverActivity ban = Robolectric.buildActivity(BanUiverActivity.class, intent).setup().get();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Opening the notice alone must copy nothing.
        assertFalse(cm.hasPrimaryClip());

        ban.findViewById(R.id.ban_iv_copy).performClick();
        // The clip must equal the uid with exactly one newline before and one after it, so an
        // added label or a trimmed line fails.
        assertEquals("\n20000001\n", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
