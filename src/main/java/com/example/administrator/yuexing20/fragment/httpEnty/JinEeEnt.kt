/*
 * Mutable holder for one BigDecimal amount, which stays null until set.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import java.math.BigDecimal

class JinEeEnt {

    var amount: BigDecimal? = null

}
