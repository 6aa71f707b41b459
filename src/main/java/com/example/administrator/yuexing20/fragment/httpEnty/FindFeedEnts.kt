/*
 * Holds feedback data: a list of entries, which stays null until assigned, and a single entry that
 * init creates. Each entry has its own nested service type record.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class FindFeedEnts {
    var feedbackList: List<FindFeedEnt>? = null
    var feedback: FindFeedEnt? = null

    init {
        feedback = FindFeedEnt()
    }

    class FindFeedEnt {
        var serviceType: serviceTypeEnt? = null
        var id: Int? = -1
        var createDate: String? = ""
        var modifyDate: String? = ""
        var userName: String? = ""
        var content: String? = ""
        var icon: String? = ""

        class serviceTypeEnt {
            var id: Int? = -1
            var createDate: String? = ""
            var modifyDate: String? = ""
            var serviceName: String? = ""
        }
    }
}
