// Stand-in for the Baidu search SDK's place search; only the detail search by uid is used. It answers
// from the stand-in's place list (PlaceList), later on the main thread, to the listener set when the
// answer arrives.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final PoiDetailResult result = new PoiDetailResult(option.uid == null ? null : PlaceList.byUid(option.uid));
        handler.post(() -> {
            if (listener != null) listener.onGetPoiDetailResult(result);
        });
        return true;
    }
}
