// Stand-in for the com.imnjh image picker's PickerConfig (not served by Maven), written from the
// app's call site: the application context and the thumbnail loader the picker uses.
package com.imnjh.imagepicker;

import android.content.Context;

public class PickerConfig {
    private final Context appContext;
    private final ImageLoader imageLoader;

    private PickerConfig(Builder builder) {
        appContext = builder.appContext;
        imageLoader = builder.imageLoader;
    }

    public Context getAppContext() {
        return appContext;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static class Builder {
        private Context appContext;
        private ImageLoader imageLoader;

        public Builder setAppContext(Context context) {
            appContext = context.getApplicationContext();
            return this;
        }

        public Builder setImageLoader(ImageLoader loader) {
            imageLoader = loader;
            return this;
        }

        public PickerConfig build() {
            return new PickerConfig(this);
        }
    }
}
