// Stand-in for the com.imnjh image picker's ImageLoader (not served by Maven), written from the
// app's implementation of it (GlideImageLoader): makes and fills the picker's thumbnail views.
package com.imnjh.imagepicker;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    ImageView createImageView(Context context);

    ImageView createFakeImageView(Context context);

    void bindImage(ImageView imageView, Uri uri, int width, int height);

    void bindImage(ImageView imageView, Uri uri);
}
