/*
 * Sets up SystemPhotoPickerActivity and checks that it started an activity for result. It then
 * recreates the screen and checks that the new instance started none.
 */
package com.welretia.picture.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The system picker opens once, also when the screen is recreated while it is open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemPhotoPickerActivityTest {

    @Test
    public void aRecreatedScreenWaitsForThePickerAlreadyOpen() {
        ActivityController<SystemPhotoPickerActivity> screen = Robolectric.buildActivity(SystemPhotoPickerActivity.class).setup();
        // getNextStartedActivityForResult removes the intent it returns, so the later check sees
        // only starts made after this point.
        assertNotNull(shadowOf(screen.get()).getNextStartedActivityForResult());
        screen.recreate();
        // Null means the recreated instance did not start the picker a second time.
        assertNull(shadowOf(screen.get()).getNextStartedActivityForResult());
    }
}
