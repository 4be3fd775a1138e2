/*
 * Robolectric tests that drive CropActivity through its intent and views. Each test opens the
 * screen with an imageuri extra naming a file path or content URI, idles the main looper so posted
 * work runs, then taps ratio items, save or close. Results come back through BaseActivity's static
 * cropped bitmap and the next started intent, from which EditActivity is then built. The source
 * image is a 400x300 PNG at one fixed cache path, rewritten by each test that needs it.
 */
package com.fennolor.funny.motion.sticker.forpicture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennolor.funny.motion.sticker.forpicture.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /**
     * One fixed file name in the app cache; writeImage overwrites it, so each test starts from the
     * same image.
     */
    private static File imageFile() {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.png");
    }

    /** A 400x300 PNG, wider than the crop frame is. */
    private static String writeImage() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // A solid opaque colour, saved as PNG, which is lossless and ignores the quality value, so
        // the decoded size stays 400x300.
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(imageFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return imageFile().getPath();
    }

    private static CropActivity open(String imageuri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("imageuri", imageuri);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Idling after setup runs anything the activity posted to the main looper, so it has
        // finished before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Bitmap save(CropActivity activity) {
        activity.findViewById(R.id.saveBtn).performClick();
        // Save passes its result through the static field, not the intent, so the crop is read
        // from there.
        return BaseActivity.getFinalCropedImage();
    }

    /** Taps the strip item at this position, after checking that it shows this label. */
    private static void pick(CropActivity activity, int position, String label) {
        RecyclerView strip = activity.findViewById(R.id.BottomMenuRecycleView);
        // Scrolling first makes a view holder exist for the position, since
        // findViewHolderForAdapterPosition returns null for items not laid out, such as a far one
        // like 11.
        strip.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View item = strip.findViewHolderForAdapterPosition(position).itemView;
        // Checking the label ties the position to the expected ratio, so a reordered string array
        // fails here and not in the ratio check.
        assertEquals(label, ((TextView) item).getText().toString());
        item.performClick();
        // Idling again lets the click's effect on the crop view finish before the test saves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float ratio(Bitmap bitmap) {
        // Float division is needed here; int division would turn 400/300 into 1.
        return (float) bitmap.getWidth() / bitmap.getHeight();
    }

    @Test
    public void opensImageFileFittedInFrameWithTwelveRatios() throws IOException {
        CropActivity activity = open(writeImage());

        View frame = activity.findViewById(R.id.main_layout);
        View cropFrame = activity.findViewById(R.id.rl_cropresize);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        assertEquals(frame.getWidth(), cropFrame.getWidth());
        // The crop frame keeps the image's aspect at full width, so a 1080-wide frame gives 1080 *
        // 300 / 400 = 810.
        assertEquals(frame.getWidth() * 300 / 400, cropFrame.getHeight());
        // Twelve rows match ids 1 to 12 built by MenuLoad from the crop ratios array.
        assertEquals(12, ((RecyclerView) activity.findViewById(R.id.BottomMenuRecycleView))
                .getAdapter().getItemCount());
    }

    @Test
    public void opensContentUriAndFileNamedContent() throws IOException {
        byte[] png = Files.readAllBytes(new File(writeImage()).toPath());
        // The supplier makes a new stream on each call, so the URI can be opened more than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                Uri.parse("content://test.images/image.png"), () -> new ByteArrayInputStream(png));

        CropActivity activity = open("content://test.images/image.png");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());

        // A plain path whose file name starts with content checks that the path is not taken for a
        // content URI.
        File named = new File(imageFile().getParent(), "content.png");
        assertTrue(imageFile().renameTo(named));
        activity = open(named.getPath());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
    }

    @Test
    public void ratioItemsFixTheCropRatioAndFreeReleasesIt() throws IOException {
        String image = writeImage();

        CropActivity activity = open(image);
        pick(activity, 2, "2:1");
        // Position 2 is 2:1, so the saved width is twice the height; the 0.02 tolerance allows for
        // whole-pixel rounding.
        assertEquals(2f, ratio(save(activity)), 0.02f);

        activity = open(image);
        pick(activity, 11, "9:16");
        assertEquals(9f / 16f, ratio(save(activity)), 0.02f);

        activity = open(image);
        pick(activity, 2, "2:1");
        pick(activity, 0, "Free");
        // After Free releases the fixed ratio, the saved crop has the image's own 400/300 ratio,
        // about 1.333.
        assertEquals(4f / 3f, ratio(save(activity)), 0.02f);
    }

    @Test
    public void saveShowsTheCropOnTheEditScreenAndFinishes() throws IOException {
        CropActivity activity = open(writeImage());

        Bitmap cropped = save(activity);

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        ImageView shown = edit.findViewById(R.id.iv_edit);
        // assertSame proves the edit screen shows the very bitmap object that save set, not an
        // equal copy.
        assertSame(cropped, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void closeFinishesAndOpensNothing() throws IOException {
        CropActivity activity = open(writeImage());

        activity.findViewById(R.id.closeBtn).performClick();

        assertTrue(activity.isFinishing());
        // Null means no activity was started at all, so close opened no other screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void saveWithoutImageFinishesAndOpensNothing() {
        // No file exists at this path, so there is no image to crop; save must still finish and
        // start nothing.
        CropActivity activity = open(new File(imageFile().getParent(), "missing.png").getPath());

        activity.findViewById(R.id.saveBtn).performClick();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
