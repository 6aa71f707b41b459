// Stand-in for the Baidu search SDK's suggestion answer: the matching places, or none (null, with
// RESULT_NOT_FOUND) when nothing matched.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {
    public static class SuggestionInfo {
        public String key;
        public String uid;
        public String address;
        public LatLng pt;

        SuggestionInfo(PlaceList.Place place) {
            key = place.name;
            uid = place.uid;
            address = place.address;
            pt = place.location;
        }
    }

    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<PlaceList.Place> places) {
        if (places.isEmpty()) {
            error = ERRORNO.RESULT_NOT_FOUND;
            suggestions = null;
        } else {
            suggestions = new ArrayList<>();
            for (PlaceList.Place place : places) suggestions.add(new SuggestionInfo(place));
        }
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
