// Stand-in for the com.imnjh image picker's entry point (not served by Maven), written from the
// app's call sites: starts PickerActivity for a result, from an activity or a support fragment.
package com.imnjh.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public final class SImagePicker {
    private static PickerConfig config;

    private SImagePicker() {
    }

    public static void init(PickerConfig pickerConfig) {
        config = pickerConfig;
    }

    static PickerConfig getConfig() {
        return config;
    }

    public static Request from(Activity activity) {
        return new Request(activity, null);
    }

    public static Request from(Fragment fragment) {
        return new Request(null, fragment);
    }

    /** One picking request; the result comes back to the activity's or fragment's onActivityResult. */
    public static final class Request {
        private final Activity activity;
        private final Fragment fragment;
        private int maxCount = 1;
        private int rowCount = 4;
        private int pickMode;

        private Request(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public Request maxCount(int count) {
            maxCount = count;
            return this;
        }

        /** Thumbnails per row. */
        public Request rowCount(int count) {
            rowCount = count;
            return this;
        }

        /** Kept for the caller; the stand-in picks plain images in every mode. */
        public Request pickMode(int mode) {
            pickMode = mode;
            return this;
        }

        public void forResult(int requestCode) {
            Context context = activity != null ? activity : fragment.getActivity();
            Intent intent = new Intent(context, PickerActivity.class)
                    .putExtra(PickerActivity.EXTRA_MAX_COUNT, maxCount)
                    .putExtra(PickerActivity.EXTRA_ROW_COUNT, rowCount)
                    .putExtra(PickerActivity.EXTRA_PICK_MODE, pickMode);
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        }
    }
}
