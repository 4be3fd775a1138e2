/*
 * Displays the shared cropped bitmap once, when the screen is created, so setting a new bitmap
 * later does not change a screen already open.
 */
package com.fennolor.funny.motion.sticker.forpicture.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.fennolor.funny.motion.sticker.forpicture.R;

/**
 * Shows the image that CropActivity cropped.
 */
public class EditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ((ImageView) findViewById(R.id.iv_edit)).setImageBitmap(getFinalCropedImage());
    }
}
