package com.example.administrator.yuexing20.utils.universalutils

/**
 * Input checks. isPhone returns 2 for a valid mainland mobile number (11 digits, 1 then 3-9),
 * 1 for an empty text and 0 for anything else.
 */
object YanzhengUtils {

    fun isPhone(phone: String): Int {
        return when {
            phone.isEmpty() -> 1
            // Anchored pattern. An 11-digit text starting 13 to 19 gives 2; 10 digits or a leading
            // 2 gives 0.
            Regex("^1[3-9]\\d{9}$").matches(phone) -> 2
            else -> 0
        }
    }
}
