/*
 * Runs the crop flow once on the image path given as the image system property and prints what it
 * finds instead of asserting. It prints the strip's labels, the size of the crop view's current
 * crop, and the size of the bitmap that EditActivity shows after save. The edit screen is built
 * from the intent that save started, so it reads the static bitmap that save set.
 */
package com.fennolor.funny.motion.sticker.forpicture.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.fennolor.funny.motion.sticker.forpicture.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part for the image given as -Dimage, and prints what the screens
 * hold. Not part of the test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class CropExample {

    @Test
    public void run() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("imageuri", System.getProperty("image"));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView strip = crop.findViewById(R.id.BottomMenuRecycleView);
        RecyclerView.Adapter adapter = strip.getAdapter();
        StringBuilder labels = new StringBuilder("Strip:");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Holders are created and bound directly rather than taken from the strip, so every
            // label prints, including rows not laid out on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(strip, 0);
            adapter.bindViewHolder(holder, i);
            labels.append(' ').append(((TextView) holder.itemView).getText());
        }
        System.out.println(labels);
        // This is the crop before save, with whatever ratio the screen starts with.
        Bitmap cropped = ((CropImageView) crop.findViewById(R.id.iv_cropview)).getCroppedImage();
        System.out.println("Crop: " + cropped.getWidth() + "x" + cropped.getHeight());

        crop.findViewById(R.id.saveBtn).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The captured intent carries no image; EditActivity shows the static bitmap that the
        // click on save has just set.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.iv_edit)).getDrawable()).getBitmap();
        System.out.println("Edit screen image: " + shown.getWidth() + "x" + shown.getHeight());
    }
}
