/*
 * Looks up one contact's display name and first phone number through the ContentResolver. The row
 * behind the given uri supplies the name and contact _ID. A second query on the phone data table,
 * filtered by that ID, supplies the number. The result is a two-slot array that defaults to empty
 * strings, so a failed lookup returns whatever slots were filled before the failure.
 */
package com.example.administrator.yuexing20.utils.universalutils

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

/**
 * 获取系统中保存的信息的工具类
 * */
object getSystemInfoUtils {


    /**
     * 通过uri获取通讯录的数据
     * @param cotext 上下文
     * @param uri 通讯录对应的uri
     *
     * @return phoneContacts【0】 联系人姓名 【1】  联系人电话
     *
     * */
    fun getPhoneContacts(cotext: Context, uri:Uri): Array<String> {
        val phoneContacts = arrayOf("", "")
        // Any exception thrown by the queries or cursor reads is swallowed, and the partly filled
        // array is returned.
        try {
            // 得到ContentResolver对象
            val cr = cotext.contentResolver
            // 取得电话本中开始一项的光标
            val cursor = cr.query(uri, null, null, null, null)
            if (cursor != null) {
                // Only the first row of each cursor is read.
                cursor.moveToFirst()
                // 取得联系人姓名
                val nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)
                phoneContacts[0] = cursor.getString(nameFieldColumnIndex)
                // 取得电话号码
                val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                // The contact ID is bound as a selection argument for the "=?" placeholder rather
                // than concatenated into the filter.
                val phone = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", arrayOf(contactId), null)
                if (phone != null) {
                    phone.moveToFirst()
                    val phoneNumberFieldColumnIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    phoneContacts[1] = phone.getString(phoneNumberFieldColumnIndex)
                }

                phone!!.close()
                cursor.close()
            }
        } catch (e: Exception) {
        }

        return phoneContacts
    }
}
