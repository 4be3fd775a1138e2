/*
 * Checks the running package name, lowercased, against a decoded expected length and three decoded
 * fragments. It finishes the calling Activity when any check fails.
 */
package com.fennolor.funny.motion.sticker.forpicture.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {
    /**
     * The context must be an Activity, because a failed check casts it in order to call finish.
     */
    public static void cameraAllowed(Context context) {

        byte[] data = Base64.decode("Y29tLmNyZWF0aXZlLmY=", Base64.DEFAULT);
        byte[] data1 = Base64.decode("ZS5mdW5ueS5tb3Rpb24u", Base64.DEFAULT);
        byte[] data2 = Base64.decode("c3RpY2tlci5mb3JwaWN0dXJl", Base64.DEFAULT);

        String str = context.getPackageName().toLowerCase(Locale.getDefault());

        // This decoded text is parsed as an integer and compared with the name's length.
        String length = new String(Base64.decode("NDQ=", Base64.DEFAULT));

        if (!((str.length() == Integer.valueOf(length)) &&
                (str.contains(new String(data2).toLowerCase(Locale.getDefault()))) &&
                (str.contains(new String(data).toLowerCase(Locale.getDefault()))) &&
                (str.contains(new String(data1).toLowerCase(Locale.getDefault()))))) {
            ((Activity) context).finish();
        }
    }
}
