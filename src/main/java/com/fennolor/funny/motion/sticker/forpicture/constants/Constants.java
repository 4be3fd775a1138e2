/*
 * Holds shared display options for Universal Image Loader, built once from the library's simple
 * defaults.
 */
package com.fennolor.funny.motion.sticker.forpicture.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    /**
     * The image loader's defaults.
     */
    public static DisplayImageOptions options = DisplayImageOptions.createSimple();
}
