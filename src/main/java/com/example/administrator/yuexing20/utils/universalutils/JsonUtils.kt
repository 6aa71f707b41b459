/*
 * Static fastjson helpers for reading values, beans and lists from JSON text, serialising objects
 * and adding entries. The class cannot be instantiated, so callers use the companion functions
 * only. Most readers return null for empty input, but malformed JSON is left to fastjson's parser.
 */
package com.example.administrator.yuexing20.utils.universalutils

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.lang.reflect.Type
import java.util.HashMap

class JsonUtils private constructor() {

    /**
     * Any attempt to construct the class, including by reflection, fails here.
     */
    init {
        throw UnsupportedOperationException("cannot be instantiated")
    }
    companion object {

        /**
         * get the object's value by key
         */
        fun get(json: String, key: String): Any? {
            // Returns null for empty text, for a missing key, and for a key whose value is null.
            // The text must be a JSON object, not an array.
            return if (TextUtils.isEmpty(json)) {
                null
            } else {
                val jsonObject = JSON.parseObject(json)
                if (jsonObject.containsKey(key)) {
                    jsonObject.get(key)
                } else {
                    null
                }
            }
        }

        /**
         * process simple json format.
         * {
         *     "title":"json",
         *     "content":"fastjson"
         * }
         */
        fun <T> getBean(json: String, clazz: Class<T>?): T? {
            // Empty text or a null class gives null, without calling the parser.
            return if (TextUtils.isEmpty(json) || clazz == null) {
                null
            } else {
                JSON.parseObject(json, clazz)
            }
        }

        /**
         * process simple json array
         * [
         *     {"title":"xyz","content":"first bean"},
         *     {"title":"uvw","content":"second bean"}
         * ]
         */
        fun <T> getList(json: String, clazz: Class<T>?): List<T>? {
            return if (TextUtils.isEmpty(json) || clazz == null) {
                null
            } else {
                JSON.parseArray(json, clazz)
            }
        }

        fun obj2string(obj: Any): String {
            return JSON.toJSONString(obj)
        }

        /**
         * Unlike the other readers, this does no empty check. The Type argument lets callers ask
         * for generic results such as lists of beans.
         */
        fun <T> getGenericByType(json: String, type: Type): T {
            return JSON.parseObject(json, type)
        }

        fun put(json: String, key: String, value: Any): String {
            var json = json
            // Empty input starts from an empty object, so put("", "a", 1) returns {"a":1}.
            json = if (TextUtils.isEmpty(json)) "{}" else json
            val jsonObject = JSON.parseObject(json)
            jsonObject.put(key, value)
            return jsonObject.toJSONString()
        }
        /**
         * A null map returns null. An empty map returns an empty JSONObject.
         */
        fun put( parms: HashMap<String,String>?):JSONObject? {
            if (parms==null)
                return null
            val jsonObject = JSONObject()
            for (entry in parms){
                jsonObject.put(entry.key,entry.value)
            }
            return jsonObject
        }
    }
}
