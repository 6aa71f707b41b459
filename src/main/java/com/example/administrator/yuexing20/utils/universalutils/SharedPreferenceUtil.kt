/*
 * Stores and reads key-value settings in one private SharedPreferences file named after the app's
 * package, used for every call here. Each write opens an editor, puts one or more values and
 * commits at once. Reads return fixed defaults for missing keys. writeInfoSp saves a login
 * response's fields and sets the login flag and token on BaseApplication, and deletAll wipes the
 * file and resets those two fields.
 */
package com.example.administrator.yuexing20.utils.universalutils

import android.content.Context

import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import java.util.HashMap

object SharedPreferenceUtil {

    /**
     * Puts every entry into a single editor and commits once, so the whole map is saved in one
     * write.
     */
    fun write2preference(context: Context, content: HashMap<String, String>) {
        val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val edit = sp.edit()
        for (entry in content.entries) {
            edit.putString(entry.key, entry.value)
        }
        // commit() writes to disk before returning, so a read straight after sees the values.
        edit.commit()
    }

    /**
     * Returns every stored entry of the file, whatever its type, not just one key.
     */
    fun read2MapPreference(context: Context, key: String): Map<String, *> {
        val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        return sp.getAll()
    }

    /**
     * A null value is skipped, so any value already stored under the key stays unchanged.
     */
    fun write2preference(context: Context, key: String, value: String?) {

        if (value != null) {
            val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            val edit = sp.edit()
            edit.putString(key, value)
            edit.commit()
        }
    }

    fun write2preference(context: Context, key: String, value: Int?) {
        if (value != null) {
            val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            val edit = sp.edit()
            edit.putInt(key, value!!)
            edit.commit()
        }
    }

    fun write2Budeler(context: Context, key: String, value: String) {
        val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putString(key, value)
        edit.commit()
    }

    fun write2preference(context: Context, key: String, value: Boolean?) {
        if (value != null) {
            val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            val edit = sp.edit()
            edit.putBoolean(key, value!!)
            edit.commit()
        }
    }

    fun write2preference(context: Context, key: String, value: Long?) {
        val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putLong(key, value!!)
        edit.commit()
    }

    /**
     * A missing key reads as an empty string, not null.
     */
    fun readFromPreference(context: Context, key: String): String? {
        val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        return sp.getString(key, "")
    }

    fun readBooleanFromPreference(context: Context, key: String): Boolean {
        val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        return sp.getBoolean(key, false)
    }

    /**
     * A missing key reads as zero, so it can't be told apart from a stored zero.
     */
    fun readLongFromPreference(context: Context, key: String): Long {
        val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        return sp.getLong(key, 0)
    }

    fun readIntFromPreference(context: Context, key: String): Int {
        val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        return sp.getInt(key, 0)
    }

    /**
     * Saves the session fields from a login response and marks the app as logged in, both in the
     * file and in memory; t, its data and that id must not be null, or the call throws.
     */
    fun writeInfoSp(t: HttpInEnty<Data>?) {

        SharedPreferenceUtil.write2preference(BaseApplication.context, "isLogIn", true)
        SharedPreferenceUtil.write2preference(
            BaseApplication.context,
            "id",
            t?.data?.id!!
        )
        SharedPreferenceUtil.write2preference(
            BaseApplication.context,
            "phone",
            t?.data?.userPhone
        )
        SharedPreferenceUtil.write2preference(
            BaseApplication.context,
            "UserName",
            t?.data?.nickname
        )
        SharedPreferenceUtil.write2preference(BaseApplication.context,"Head", t?.data?.head)
        // Asserting t here lets the later assignment read t.token without a safe call.
        SharedPreferenceUtil.write2preference(
            BaseApplication.context,
            "token",
            t!!.token
        )
        BaseApplication.isLogIn = true
        BaseApplication.token = t.token

    }

    /**
     * Clears every key in the file, not only the login ones, then resets the in-memory login
     * fields.
     */
    fun deletAll(context: Context) {

        val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.clear()
        edit.commit()
        BaseApplication.isLogIn=false
        BaseApplication.token="123456"
    }
}
