/*
 * Skips Glide image loads into an ImageView when the page is finishing or destroyed.
 */
package com.daldalia.digital.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.digital.A25175AppApplication;

public class ImageLoadUtil {
    /**
     * 判断页面是否有效
     */
    public static boolean isActivityInvalid(Activity activity) {
        //判断版本 >= JELLY_BEAN_MR1 ,是否已经destroy
        return activity == null||activity.isFinishing()|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }


    public static void loadImage(Context context, String imageUrl, ImageView imageView, RequestOptions options) {
        // The context must be an Activity or the cast throws. Glide is given the application
        // context, so the load is not tied to the page's lifecycle and this check is what skips
        // it.
        if (isActivityInvalid((Activity) context))
            return;
        Glide.with(A25175AppApplication.getAppContext()).load(imageUrl).apply(options).into(imageView);
    }
}
