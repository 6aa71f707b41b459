// Stand-in for the com.github.zackratos UltimateBar (not served by Maven), written from the app's
// call site: colours an activity's status bar and, when asked, its navigation bar.
package com.github.zackratos.ultimatebar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class UltimateBar {
    private final Activity activity;
    private final int statusColor;
    private final int navColor;
    private final boolean applyNav;

    private UltimateBar(Activity activity, ColorBuilder builder) {
        this.activity = activity;
        statusColor = builder.statusColor;
        navColor = builder.navColor;
        applyNav = builder.applyNav;
    }

    public static ColorBuilder newColorBuilder() {
        return new ColorBuilder();
    }

    public void apply() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        if (applyNav) window.setNavigationBarColor(navColor);
    }

    public static class ColorBuilder {
        private int statusColor;
        private int navColor;
        private boolean applyNav;

        public ColorBuilder statusColor(int color) {
            statusColor = color;
            return this;
        }

        public ColorBuilder navColor(int color) {
            navColor = color;
            return this;
        }

        public ColorBuilder applyNav(boolean apply) {
            applyNav = apply;
            return this;
        }

        public UltimateBar build(Activity activity) {
            return new UltimateBar(activity, this);
        }
    }
}
