/*
 * Callback that receives the clicked item's View and its position.
 */
package com.fennolor.funny.motion.sticker.forpicture.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    void onItemClick(View view, int position);
}
