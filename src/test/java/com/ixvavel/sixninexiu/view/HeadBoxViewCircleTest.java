/*
 * Gives a HeadBoxViewCircle a 172 by 172 CircleImageFrameView inside a FrameLayout, loads a box
 * image, and checks the box's own layout width.
 */
package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The head box wraps a head and shrinks only the head inside it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeadBoxViewCircleTest {

    @Test
    public void aBoxOnAHeadInAFrameKeepsTheWrapperAtTheHeadsSize() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        CircleImageFrameView head = new CircleImageFrameView(app);
        // The head has fixed 172-pixel layout params. The box is expected to take that width.
        parent.addView(head, new FrameLayout.LayoutParams(172, 172));
        HeadBoxViewCircle box = new HeadBoxViewCircle(app);
        box.setIv_head(head);
        box.loadBoxImage("https://res.example/box.svga");
        // getLayoutParams() must be non-null right after loadBoxImage, so that call is expected to
        // give the box its own params.
        assertEquals(172, box.getLayoutParams().width);
    }
}
