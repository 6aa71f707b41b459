// Stand-in for the Baidu search SDK's route planner; only driving is used. There is no road network:
// the answer, on the main thread to the listener set when it arrives, is one line straight from the
// start to the end, or no line when either end has no position.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = option.from == null || option.to == null
                || option.from.location == null || option.to.location == null
                ? new DrivingRouteResult(null)
                : new DrivingRouteResult(new DrivingRouteLine(option.from.location, option.to.location));
        handler.post(() -> {
            if (listener != null) listener.onGetDrivingRouteResult(result);
        });
        return true;
    }
}
