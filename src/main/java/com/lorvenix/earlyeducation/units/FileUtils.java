package com.lorvenix.earlyeducation.units;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /** The app's photo folder, ending with a separator; made when missing. */
    public static String createFile(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "photo");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** Writes the bitmap as a JPEG into the photo folder; null when it can't be written. */
    public static File createFile(Context context, String name, Bitmap bitmap) {
        return PicturesUtils.createFile(context, name, bitmap, 100);
    }

    /** The picture behind a content address, at most 640 pixels wide. */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no picture at " + uri);
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not a picture: " + uri);
            }
            return PicturesUtils.ResizeBitmap(bitmap, 640);
        } finally {
            in.close();
        }
    }
}
