package com.lorvenix.earlyeducation.units;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicturesUtils {

    /** Writes the bitmap as a JPEG of the given quality into the photo folder; null when it can't be written. */
    public static File createFile(Context context, String name, Bitmap bitmap, int quality) {
        File file = new File(FileUtils.createFile(context) + name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** A new bitmap scaled down to the given width, keeping its ratio; a narrower one is copied as it is. */
    public static Bitmap ResizeBitmap(Bitmap bitmap, int newWidth) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.getWidth() <= newWidth) {
            return bitmap.copy(bitmap.getConfig(), false);
        }
        int newHeight = bitmap.getHeight() * newWidth / bitmap.getWidth();
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
