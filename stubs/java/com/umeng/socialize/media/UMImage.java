/*
 * Stand-in for com.umeng.socialize.media.UMImage of the Umeng share SDK: the image of a share,
 * from a drawable resource or a URL. The platform chooser ShareAction uses carries text only, so
 * the image goes no further.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String imageUrl) {
    }
}
