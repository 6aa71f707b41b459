// Stand-in for the Baidu map SDK's coordinate type: only the constant the app passes.
package com.baidu.mapapi;

public enum CoordType {
    /**
     * Only BD09LL here; the SDK also offers GCJ02.
     */
    BD09LL
}
