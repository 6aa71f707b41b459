/*
 * Holds a mutable list of Data entries that starts empty rather than null.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import java.util.ArrayList

class memberIntegrationDetailListEnt {
    var memberIntegrationDetailList: MutableList<Data> = ArrayList()
}
