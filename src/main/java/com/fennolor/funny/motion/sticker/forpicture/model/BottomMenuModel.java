/*
 * An immutable pair of an integer id and a label; MenuLoad numbers the ids from 1, and
 * BottomMenuAdapter shows the label.
 */
package com.fennolor.funny.motion.sticker.forpicture.model;

/**
 * One item of a bottom menu strip: the id that selects its action, and its label.
 */
public class BottomMenuModel {
    private final int itemId;
    private final String itemName;

    public BottomMenuModel(int itemId, String itemName) {
        this.itemId = itemId;
        this.itemName = itemName;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }
}
