// Stand-in for the Baidu map SDK's overlay options base type: describes an overlay for addOverlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
