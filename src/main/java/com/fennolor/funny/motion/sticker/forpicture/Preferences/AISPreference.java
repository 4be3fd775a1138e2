/*
 * Holds one shared instance tied to a directory under the app's external files folder. It converts
 * Bitmaps to and from PNG bytes and deletes key-named .txt files in that directory. The Context
 * and directory are static, so each getInstance call replaces them for every holder of the
 * instance.
 */
package com.fennolor.funny.motion.sticker.forpicture.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {
    static AISPreference aisPreference;
    static File prefFile;
    private static Context context;

    public AISPreference(Context ctx) {
        AISPreference.context = ctx;
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
    }

    /**
     * Reuses the first instance but still refreshes the static Context and directory from the
     * newest caller.
     */
    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }
        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
        return aisPreference;
    }

    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] byteArray) {
        if (byteArray != null) {
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        }
        return null;
    }

    public void remove(String... keys) {
        File f;
        for (String key : keys) {
            // Each key maps to a file named after the key plus .txt, and keys whose file does not
            // exist are skipped.
            f = new File(prefFile, key + ".txt");

            if (f.exists()) {
                f.delete();
            }
        }
    }

    public void clear() {
        for (File f : prefFile.listFiles()) {
            f.delete();
        }
    }
}
