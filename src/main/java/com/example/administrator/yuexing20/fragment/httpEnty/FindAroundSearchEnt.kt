/*
 * Wraps a list of coordinate pairs, each with latitude and longitude kept as strings.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import java.util.ArrayList

class FindAroundSearchEnt {
	var dataArray : List<dataArrayEnt> = ArrayList()

	class dataArrayEnt {
		var latitude: String?=""
		var longitude: String?=""
	}
}
