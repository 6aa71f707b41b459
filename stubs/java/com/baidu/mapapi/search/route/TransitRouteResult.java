// Stand-in for the Baidu search SDK's TransitRouteResult: only named in the app's listener; the stand-in never sends one.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
