// Stand-in for the Baidu search SDK's place detail answer: the place's address, or RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    private final String address;

    PoiDetailResult(PlaceList.Place place) {
        if (place == null) error = ERRORNO.RESULT_NOT_FOUND;
        address = place == null ? null : place.address;
    }

    public String getAddress() {
        return address;
    }
}
