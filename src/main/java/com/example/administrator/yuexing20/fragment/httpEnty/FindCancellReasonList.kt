/*
 * Holds one entry with an id, user type, cause type and integer status.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class FindCancellReasonList {
	var id: Int = -1
	var userType: String = ""
	var causeType: String = ""
	var status: Int= -1
}
