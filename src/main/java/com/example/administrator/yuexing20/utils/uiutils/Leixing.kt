/*
 * Defines the string keys for car classes, transport ways and driver preferences, plus the Chinese
 * display labels of the app's services, and turns them into entry objects. getPianHaoEnt maps a
 * driver-preference key to a PianHaoEnt with a fixed id and label. getLeixingArray takes a service
 * label and builds one LeiXingEnt for each transport way and car class pair that the service
 * offers. Each entry's service type id is read from BaseApplication.findListJson, keyed by that
 * label.
 */
package com.example.administrator.yuexing20.utils.uiutils

import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.utils.uiutils.utilsent.PianHaoEnt

object Leixing {
    /**
     * Business, Comfort and Luxury are used as motorcycleType values and timely/appointment as
     * transportWay values in getLeixingArray. The five driver-preference keys below are the inputs
     * that getPianHaoEnt accepts.
     */
    const val Business = "business"
    const val Comfort = "comfort"
    const val Luxury = "luxury"
    const val Carpool = "carpool"
    const val noCarpool = "noCarpool"
    const val timely = "timely"
    const val appointment = "appointment"
    const val defaultDrivers="defaultDrivers"
    const val assignWomenDrivers = "assignWomenDrivers"
    const val priorityWomenDrivers = "priorityWomenDrivers"
    const val assignManDrivers = "assignManDrivers"
    const val priorityManDrivers = "priorityManDrivers"
    /**
     * Chinese service labels are the keys getLeixingArray switches on, and they are also the keys
     * looked up in findListJson. Only chuzuche, daijia and zhuanche produce entries.
     */
    const val dianche = "起便电车"//dianche
    const val gongjiao = "公交"//gongjiao
    const val gongxiang = "共享汽车"//gongxiang
    const val shunfengche = "顺风车"//shunfengche
    const val tingchechang = "停车场"//tingchechang
    const val zulin = "汽车租赁"//zulin
    const val guihua = "出行规划"//guihua
    const val lvYou = "全城旅游"//lvyou
    const val daijia = "代驾"//daijia
    const val zhuanche = "专车"//zhuanche
    const val chuzuche = "出租车"//chuzuche
    const val paotui = "跑腿代购"

    /**
     * Ids run 1 to 5 in this order: default, assign women, priority women, assign men, priority
     * men. Each call builds a new PianHaoEnt.
     */
    fun getPianHaoEnt(pianhao: String): PianHaoEnt {
        when (pianhao) {
            Leixing.defaultDrivers -> {
                val dirverPianHao = PianHaoEnt()
                dirverPianHao.id = 1
                dirverPianHao.pianhao = Leixing.defaultDrivers
                dirverPianHao.pianhaoName = "系统推荐"
                return dirverPianHao

            }
            Leixing.assignWomenDrivers -> {
                val dirverPianHao = PianHaoEnt()
                dirverPianHao.id = 2
                dirverPianHao.pianhao = Leixing.assignWomenDrivers
                dirverPianHao.pianhaoName = "指定女司机"
                return dirverPianHao

            }
            Leixing.priorityWomenDrivers -> {
                val dirverPianHao = PianHaoEnt()
                dirverPianHao.id = 3
                dirverPianHao.pianhao = Leixing.priorityWomenDrivers
                dirverPianHao.pianhaoName = "优先女司机"
                return dirverPianHao

            }
            Leixing.assignManDrivers -> {
                val dirverPianHao = PianHaoEnt()
                dirverPianHao.id = 4
                dirverPianHao.pianhao = Leixing.assignManDrivers
                dirverPianHao.pianhaoName = "指定男司机"
                return dirverPianHao

            }
            Leixing.priorityManDrivers -> {
                val dirverPianHao = PianHaoEnt()

                dirverPianHao.id = 5
                dirverPianHao.pianhao = Leixing.priorityManDrivers
                dirverPianHao.pianhaoName = "优先男司机"
                return dirverPianHao

            }
            else -> {
                // Any unknown or empty key falls back to the default entry with id 1, so callers
                // cannot tell an unknown key from defaultDrivers.
                val dirverPianHao = PianHaoEnt()
                dirverPianHao.id = 1
                dirverPianHao.pianhao = Leixing.defaultDrivers
                dirverPianHao.pianhaoName = "系统推荐"
                return dirverPianHao
            }
        }
    }

    /**
     * Example: zhuanche gives 2 ways × 3 classes = 6 entries: timely-Comfort, timely-Business,
     * timely-Luxury, then the same three classes for appointment. chuzuche and daijia give 2
     * entries each, and any other label returns an empty list.
     */
    fun getLeixingArray(leixing: String): List<LeiXingEnt> {
        // The same list instance is passed into getleixing, filled in place and handed back, so
        // the reassignments below keep this object.
        var list: MutableList<LeiXingEnt> = ArrayList()

        when (leixing) {
            chuzuche -> {
                val transportWayarray = arrayOf(timely, appointment)
                val motorcycleTypearray = arrayOf(Comfort)
                list =
                        getleixing(chuzuche, transportWayarray, motorcycleTypearray, list)


            }
            daijia -> {
                val transportWayarray = arrayOf(timely, appointment)
                val motorcycleTypearray = arrayOf(Comfort)
                list =
                        getleixing(daijia, transportWayarray, motorcycleTypearray, list)

            }
            zhuanche -> {
                val transportWayarray = arrayOf(timely, appointment)
                val motorcycleTypearray = arrayOf(Comfort, Business, Luxury)
                list =
                        getleixing(zhuanche, transportWayarray, motorcycleTypearray, list)

            }
        }
        return list

    }


    /**
     * @param leixing 要添加的类型
     * @param transportWays 要添加的 transportWay集合
     * @param motorcycleTypes 要添加的 motor类型
     * @param list 要添加到list里返回出去
     */
    private fun getleixing(leixing: String, transportWays: Array<String>, motorcycleTypes: Array<String>, list: MutableList<LeiXingEnt>): MutableList<LeiXingEnt> {
        // Transport way is the outer loop, so the entries are grouped by way, and within each way
        // they follow the order of motorcycleTypes.
        for (transportWay in transportWays) {
            for (motorcycleType in motorcycleTypes) {
                val leiXingEnt = LeiXingEnt()
                // If findListJson is null, the !! throws; if the label is missing or not an int,
                // getInt throws. In either case the catch marks the entry with servceTypeId -1 and
                // still keeps the service name.
                try {

                    leiXingEnt.servceTypeId = BaseApplication.findListJson!!.getInt(leixing)
                    leiXingEnt.serviceName = leixing
                } catch (e: Exception) {
                    leiXingEnt.serviceName = leixing
                    leiXingEnt.servceTypeId = -1

                }

                leiXingEnt.transportWay = transportWay
                leiXingEnt.motorcycleType = motorcycleType
                // Appends to the caller's list rather than a copy.
                list.add(leiXingEnt)
            }
        }
        return list
    }
}
