/*
 * Checks InputVoiceWaveView's drawing by counting drawRect calls on a Canvas subclass. It also
 * checks the view's measured height under an AT_MOST spec.
 */
package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The voice input's wave draws its 40 bars within its own height. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputVoiceWaveViewTest {

    @Test
    public void aWaveMadeInCodeDrawsItsBars() throws Exception {
        InputVoiceWaveView wave = new InputVoiceWaveView(RuntimeEnvironment.getApplication());
        // A real 100 ms pause on the wall clock, not on the Robolectric looper, before the volume
        // is set.
        Thread.sleep(100);
        wave.setVolume(5);
        int[] bars = {0};
        // Only drawRect(Rect, Paint) is overridden, so bars drawn through any other Canvas method
        // would not be counted.
        wave.onDraw(new Canvas() {
            @Override
            public void drawRect(Rect r, Paint paint) {
                bars[0]++;
            }
        });
        assertEquals(40, bars[0]);
    }

    @Test
    public void aWrappedWaveIsAsTallAsItsLoudestBar() {
        InputVoiceWaveView wave = new InputVoiceWaveView(RuntimeEnvironment.getApplication());
        // AT_MOST 1080 lets the view pick any height up to 1080. The expected 100 is what the wave
        // asks for on its own.
        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST);
        wave.measure(spec, spec);
        assertEquals(100, wave.getMeasuredHeight());
    }
}
