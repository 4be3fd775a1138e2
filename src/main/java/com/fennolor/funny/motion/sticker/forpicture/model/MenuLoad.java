/*
 * Reads the crop-ratio string array from resources and wraps each label in a BottomMenuModel,
 * keeping the array's order.
 */
package com.fennolor.funny.motion.sticker.forpicture.model;

import android.content.Context;

import com.fennolor.funny.motion.sticker.forpicture.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the bottom menu items from the app's resources.
 */
public class MenuLoad {
    private final Context context;

    public MenuLoad(Context context) {
        this.context = context;
    }

    /**
     * The crop ratios, with ids 1 (Free) to 12 (9:16) in the order of R.array.crop_ratios.
     */
    public List<BottomMenuModel> getBottomMenuCropList() {
        List<BottomMenuModel> list = new ArrayList<>();
        String[] labels = context.getResources().getStringArray(R.array.crop_ratios);
        for (int i = 0; i < labels.length; i++) {
            // Ids are one-based: the first label gets id 1 and the twelfth gets 12. An empty array
            // gives an empty list.
            list.add(new BottomMenuModel(i + 1, labels[i]));
        }
        return list;
    }
}
