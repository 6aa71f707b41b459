// Stand-in for the Baidu search SDK's PoiResult: only named in the app's listener; the stand-in never sends one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiResult extends SearchResult {
}
