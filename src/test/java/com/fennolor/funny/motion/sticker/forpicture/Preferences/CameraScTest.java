/*
 * Checks that CameraSc.cameraAllowed finishes the activity it is given, using EditActivity as a
 * fully started screen from this app.
 */
package com.fennolor.funny.motion.sticker.forpicture.Preferences;

import static org.junit.Assert.assertTrue;

import com.fennolor.funny.motion.sticker.forpicture.activity.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraScTest {

    @Test
    public void finishesAnActivityOfThisPackage() {
        // setup runs create, start and resume, so the activity is live before the call.
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();

        CameraSc.cameraAllowed(activity);

        assertTrue(activity.isFinishing());
    }
}
