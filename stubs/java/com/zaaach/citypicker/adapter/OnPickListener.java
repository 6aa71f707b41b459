// Stand-in for the com.zaaach city picker's OnPickListener (not served by Maven), written from the
// app's implementation of it.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    /** The user asked to locate again (the located city is unknown). */
    void onLocate();

    void onCancel();
}
