/*
 * Holds two integral counts, each -1 until assigned and never null.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class UpdateMemberIntegrationEnt {
     var surplusIntegral: Int = -1 //剩余积分
     var needIntegral: Int = -1 //需要积分
}
