package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * 已服务、待评价接单 列表 实体类
 * 车主接单 实体
  */
data class findReceiptInfoOrderListEnt(
    var memberOrderList:MutableList<MemberOrder>? = arrayListOf()
)
{

}
