/*
 * Fills one list row per HistoryDriverEntry with the driver name, vehicle number, grade, car model
 * and colour, and the driver's head image. Each getView call inflates a new order1_adapter row and
 * fills it inside a try block. getItem, getItemId and getCount read the same list, so a row
 * position indexes it directly.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.HistoryDriverEntry
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils

class OrederListAda(context: Context?, t: List<HistoryDriverEntry>?) : BaseAdapter() {
    private  var mT: MutableList<HistoryDriverEntry>
    private var mContext:Context?=null
    init {
        // A null list becomes an empty one. A non-null list is cast, not copied, so later changes
        // the caller makes to that list show up here.
        this.mT=if (t == null) ArrayList<HistoryDriverEntry>() else t as MutableList<HistoryDriverEntry>
        this.mContext=context
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val inflate = View.inflate(mContext, R.layout.order1_adapter, null)
        // If any field throws while being filled, the remaining fields stay unset and the partly
        // filled row is still returned.
        try {
            //司机姓名
            inflate.findViewById<TextView>(R.id.siji_mingcheng_tv).text= mT[position].driverInfo?.driverName
            //车牌号
            inflate.findViewById<TextView>(R.id.siji_chepai_tv).text=(if (mT[position].carInfo?.vehicleNo.isNullOrEmpty()) {
                // The driver's vehicleNo is used only when carInfo's is null or empty. A null
                // result becomes the text "null".
                mT[position].driverInfo?.vehicleNo
            } else {
                mT[position].carInfo?.vehicleNo
            }).toString()
//            评分=司机的评分
            inflate.findViewById<TextView>(R.id.car_pingfen_tv).text =(if (mT[position].driverTop?.grade==0.0) "" else {
                // A grade of exactly 0.0 shows as blank, while 4.5 shows as "4.5".
                mT[position].driverTop?.grade.toString()
            }).toString()
//            车型
            inflate.findViewById<TextView>(R.id.car_info_tv).text="${mT[position].carInfo?.model}.${mT[position].carInfo?.plateColor}"
//            拨打电话跟手机号
            inflate.findViewById<TextView>(R.id.siji_mingcheng_tv).tag=mT[position].driverInfo?.driverPhone

            //司机头像
            GlideUtils.uplodeImage1(mContext!!, if (mT[position].driverInfo?.head.isNullOrEmpty()) ""
                else mT[position].driverInfo?.head, inflate.findViewById<ImageView>(R.id.siji_touxiang_tv), 80,80, R.mipmap.head)
        }catch (e:Exception){
        }

        return inflate
    }

    override fun getItem(position: Int): HistoryDriverEntry {
        return mT[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mT.size
    }
}
