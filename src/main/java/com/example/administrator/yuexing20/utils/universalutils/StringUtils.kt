/*
 * Stateless string checks plus a hash helper. Each validator calls String.matches, so its regex
 * must cover the whole input and not just part of it. getMd5Value builds a lowercase hex MD5
 * string and returns a slice of it. isEmpty trims control and space characters by hand before
 * testing for emptiness.
 */
package com.example.administrator.yuexing20.utils.universalutils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object StringUtils {


    /**
     * 判断是否是电话号码
     *@param phoneNumber 字符串
     *@return Boolean 是电话号码返回true，不是返回false
     */
    fun isPhoneNumber(phoneNumber: String): Boolean {
        // 用户手机验证
        val USER_PHONE = "((^(13|14|15|17|18)[0-9]{9}$)|" +
                "(^0[1,2]{1}\\d{1}-?\\d{8}$)|(^0[3-9]" +
                "{1}\\d{2}-?\\d{7,8}$)|(^0[1,2]{1}" +
                "\\d{1}-?\\d{8}-(\\d{1,4})$)|(^0[3-9]{1}" +
                "\\d{2}-?\\d{7,8}-(\\d{1,4})$))"

        // Accepts 11-digit mobile numbers starting 13, 14, 15, 17 or 18. It also accepts landline
        // numbers that begin with 0 and an area code, with an optional hyphen and an optional
        // hyphenated extension of 1 to 4 digits; for example, 13812345678 matches.
        return phoneNumber.matches(USER_PHONE.toRegex())
    }

    /**
     *判断是否是验证码
     *@param Number 字符串
     *@return Boolean 是验证码返回true，不是返回false
     */
    fun isCode(Number: String): Boolean {
        return Number.matches("[0-9]{6}".toRegex())
    }


    /**
     *判断是否是密码
     *@param psd 字符串
     *@return Boolean 是密码返回true，不是返回false
     */
    fun isPsd(psd: String): Boolean {
        // \w allows only letters, digits and underscore, so "abc_12" passes and "abc-12" fails;
        // length must be 6 to 20.
        return psd.matches("\\w{6,20}".toRegex())
    }

    /**
     *判断是银行卡号
     *@param bankNumber 字符串
     *@return Boolean 是银行卡号返回true，不是返回false
     */
    fun isBankNumber(bankNumber: String): Boolean {
        // The input must be exactly 19 characters: the first may be any character except '0', and
        // the remaining 18 must be digits.
        return bankNumber.matches("[^0][0-9]{18}".toRegex())
    }

    //md5 摘要，返回32位十六进制结果的中间16位
    fun getMd5Value(text: String): String? {
        var result = ""
        val inputText = text.toByteArray()

        try {
            val md = MessageDigest.getInstance("md5")
            md.update(inputText)
            val digest = md.digest()
            var tempStr: String
            val buffer = StringBuffer("")
            for (i in digest.indices) {
                // Masking with 0xff turns a negative byte such as -1 into 255, giving "ff" instead
                // of a sign-extended hex string.
                tempStr = Integer.toHexString(digest[i]
                    .toInt() and 0xff)
                // A single hex digit, such as "a" from byte 10, is padded to "0a" so each byte
                // takes two characters and the 16-byte digest yields 32.
                if (tempStr.length == 1) {
                    buffer.append("0").append(tempStr)
                } else {
                    buffer.append(tempStr)
                }
            }
            result = buffer.toString()
            // Keeps characters 8 to 23 of the 32, which is the hex of digest bytes 4 through 11.
            return result.substring(8, 24)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return null
    }

    fun isEmpty(str: String?): Boolean {
        if (str == null) {
            return true
        } else {
            // 去掉首尾空白字符后判断是否为空
            var trimmed: String = ""
            var endIdx = str.length - 1
            var flag = false
            var beginIdx = 0
            while (beginIdx <= endIdx) {
                // Any char with a code at or below space counts as blank; with flag false the
                // front is scanned, with flag true the back. For "  a ", beginIdx stops at 2 and
                // endIdx drops from 3 to 2, leaving "a".
                val isE = str[if (flag) endIdx else beginIdx].toInt() <= ' '.toInt()
                if (!flag) {
                    if (!isE) {
                        flag = true
                    } else {
                        beginIdx++
                    }
                } else {
                    if (!isE) {
                        break
                    }

                    endIdx--
                }
            }

            trimmed = str.subSequence(beginIdx, endIdx + 1).toString()
            // An all-blank string ends with beginIdx past endIdx, so the subsequence is empty
            // and true is returned.
            return trimmed == ""
        }
    }

}
