/*
 * Writes a Bitmap as a JPEG into the app's external pictures directory and returns the file path.
 */
package com.daldalia.a25175utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 图片保存到应用的图片目录，返回文件路径，失败返回 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // The file is named by the current time in milliseconds.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 means the least JPEG compression; failing to open or write the file
            // returns null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
