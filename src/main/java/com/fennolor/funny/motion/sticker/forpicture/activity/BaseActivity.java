/*
 * Keeps one cropped bitmap in a static field shared by every subclass, so one screen can set it
 * and another read it; the getter returns null until something is set.
 */
package com.fennolor.funny.motion.sticker.forpicture.activity;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

/**
 * Holds the cropped image that CropActivity hands on to the next screen.
 */
public class BaseActivity extends AppCompatActivity {
    private static Bitmap finalCropedImage;

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    public static Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }
}
