package com.ixvavel.sixninexiu.common.util.gift_distrbuition;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.WordCombo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** The hot-word combo over the live room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WordDistributionViewTest {

    @Test
    public void aComboShowsItsCountAsXThenItsDigits() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WordDistributionView view = new WordDistributionView(activity);

        view.setDataAndPlayAnim(new WordCombo(25, "主播好棒", null, 1));

        assertEquals(3, ((ViewGroup) view.findViewById(R.id.continuousView)).getChildCount());
    }
}
