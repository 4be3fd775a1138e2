/*
 * Robolectric tests for AISPreference, a per-context singleton that stores entries as files in the
 * aisPreferece folder under the app's external files directory. The first test checks the single
 * instance, that the folder exists, and that a bitmap comes back pixel for pixel while null or
 * junk bytes give null. The second checks that remove deletes only the named .txt files and that
 * clear leaves the folder empty.
 */
package com.fennolor.funny.motion.sticker.forpicture.Preferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AISPreferenceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final File folder = new File(context.getExternalFilesDir(null), "aisPreferece");

    @Test
    public void oneInstanceWithItsFolderAndLosslessBitmaps() throws Exception {
        AISPreference preference = AISPreference.getInstance(context);
        assertSame(preference, AISPreference.getInstance(context));
        assertTrue(folder.isDirectory());

        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, 0xFFFF0000);
        // A half-transparent pixel checks that alpha survives the round trip, which an encoding
        // without alpha would lose.
        bitmap.setPixel(2, 1, 0x800000FF);
        Bitmap back = preference.deserializeBitmap(preference.serializeBitmap(bitmap));
        assertTrue(bitmap.sameAs(back));

        assertNull(preference.deserializeBitmap(null));
        // Three arbitrary bytes are not a decodable image, so the result must be null rather than
        // an exception.
        assertNull(preference.deserializeBitmap(new byte[] {1, 2, 3}));
    }

    @Test
    public void removeDeletesOnlyTheGivenKeysAndClearEmptiesTheFolder() throws Exception {
        AISPreference preference = AISPreference.getInstance(context);
        for (String key : new String[] {"a", "b", "c"}) {
            // Each key is stored as key.txt, the file that remove is expected to delete.
            assertTrue(new File(folder, key + ".txt").createNewFile());
        }

        preference.remove("a", "b");
        assertFalse(new File(folder, "a.txt").exists());
        assertFalse(new File(folder, "b.txt").exists());
        assertTrue(new File(folder, "c.txt").exists());

        preference.clear();
        // Comparing with an empty array, not null, also proves the folder itself still exists
        // after clear.
        assertArrayEquals(new String[0], folder.list());
    }
}
