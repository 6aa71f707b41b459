/*
 * Fills a popup's day, hour and minute wheels with the times a user may pick, starting at least 30
 * minutes after the moment the popup opens, and then shows the popup at the bottom of the screen.
 * One call to xuanZe takes a single Calendar snapshot, builds the four-day list, then builds the
 * hour and minute lists for the first day, and attaches a listener to each wheel. The day listener
 * rebuilds hours and minutes, the hour listener rebuilds minutes, and the minute listener only
 * records its value, so the three selection fields follow the wheels as they change.
 */
package com.example.administrator.yuexing20.utils.universalutils

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.example.administrator.yuexing20.R
import com.zyyoona7.wheel.WheelView
import java.util.Calendar
import kotlin.math.abs

//时间选择 class
class shiJianXuanZeUtils {
   /**
    * Snapshot of the current time, taken once per xuanZe call. Every list, including those the
    * listeners rebuild later, is measured from this moment, not from when a wheel is turned.
    */
   private  var selectedDate: Calendar? = null
    /**
     * The day of month, hour and minute currently chosen on the three wheels. Each is reset to the
     * first entry of its list whenever that list is rebuilt.
     */
    private var selectDateDate:Int? = null
    private var selectDateHour:Int? = null
    private var selectDateMinunt:Int? = null
     /**
      * Looks up riqi_wheel, xiaoshi_wheel and fenzhong_wheel inside clickPopwindowView, so that
      * view must contain all three. The view parameter serves only as the anchor for
      * showAtLocation.
      */
     fun xuanZe(clickPopwindowView: View, clickPopwindow: PopupWindow, view: View) {
        try {

            selectedDate = Calendar.getInstance();

            // These lists are locals that the anonymous listeners below capture. Kotlin captures a
            // var by reference, so a list reassigned in one listener is the one another listener
            // indexes later. For example, the hour listener reads dataXiaoShi as the day listener
            // last rebuilt it.
            var dataDate =  mutableListOf<Int>()
            var dataXiaoShi = mutableListOf<Int>()
            var  dataFenZhong =  mutableListOf<Int>()

            // From 23:30 on, the 30-minute lead passes midnight and today has no time left, so the
            // days start tomorrow and the first day's hours start at 0.
            val firstDay = if (selectedDate!!.get(Calendar.HOUR_OF_DAY) == 23 && selectedDate!!.get(Calendar.MINUTE) >= 30) 1 else 0
            //日期
            for (i in firstDay..firstDay + 3) {
                // Four consecutive day numbers; past the end of the month they go on from 1.
                if (selectedDate!!.getActualMaximum(Calendar.DAY_OF_MONTH) - selectedDate!!.get(Calendar.DAY_OF_MONTH) < i) {
                    // Wrap example: on the 30th of a 31-day month, i = 2 gives 31 - 30 = 1 < 2, so
                    // the day is 30 + 2 - 31 = 1. On the 31st, i = 0 stays 31 because 0 < 0 is
                    // false.
                    dataDate.add(selectedDate!!.get(Calendar.DAY_OF_MONTH) + i - selectedDate!!.getActualMaximum(Calendar.DAY_OF_MONTH))
                } else {
                    dataDate.add(selectedDate!!.get(Calendar.DAY_OF_MONTH) + i)
                }
            }
            clickPopwindowView.findViewById<WheelView>(R.id.riqi_wheel).setData(dataDate)
            clickPopwindowView.findViewById<WheelView>(R.id.riqi_wheel).selectedItemPosition = 0
            // The listener is attached only after this preselection, so it cannot have recorded
            // it, and the value is set here directly.
            selectDateDate = dataDate[0]
            clickPopwindowView.findViewById<WheelView>(R.id.riqi_wheel).setOnWheelChangedListener(object : WheelView.OnWheelChangedListener{
                override fun onWheelScroll(scrollOffsetY: Int) {
                }

                override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {
                }

                override fun onWheelScrollStateChanged(state: Int) {
                }

                override fun onWheelSelected(position: Int) {
                    // Days are matched by position here and by value in the hour listener. Four
                    // consecutive days never repeat a number because every month has at least 28
                    // days, so comparing values still picks out the first day.
                    selectDateDate = dataDate[position]
                    // The first entry (today, or tomorrow from 23:30) keeps the 30-minute lead on
                    // hours and minutes. Any later day opens the full 0–23 and 0–59 range.
                    if (position ==0){

                        if (selectedDate!!.get(Calendar.MINUTE)>=30){
                            dataXiaoShi = mutableListOf()
                            // From minute 30 on, the lead crosses the hour, so hours start at the
                            // next hour. At 14:45 they start at 15; at 23:45 (first day tomorrow)
                            // at 0.
                            for (i in (selectedDate!!.get(Calendar.HOUR_OF_DAY)+1) % 24..23){
                                dataXiaoShi.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setData(dataXiaoShi)
                            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).selectedItemPosition = 0
                            selectDateHour = dataXiaoShi[0]

                        }else {
                            dataXiaoShi = mutableListOf()

                            for (i in selectedDate!!.get(Calendar.HOUR_OF_DAY)..23){
                                dataXiaoShi.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setData(dataXiaoShi)
                            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).selectedItemPosition = 0
                            selectDateHour = dataXiaoShi[0]
                        }
                        if (selectedDate!!.get(Calendar.MINUTE)>=30){
                            dataFenZhong =  mutableListOf<Int>()
                            // Here abs(30 - minute) equals minute - 30, the part of the lead
                            // carried into the next hour. At 14:45 the minutes start at 15, giving
                            // 15:15.
                            for (i in  abs(30-selectedDate!!.get(Calendar.MINUTE))..59){
                                dataFenZhong.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(dataFenZhong)
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                            selectDateMinunt = dataFenZhong[0]

                        }else {
                            dataFenZhong =  mutableListOf<Int>()
                            // Below minute 30 the lead stays within the current hour. At 14:10 the
                            // hours start at 14 and the minutes run from 40 to 59.
                            for (i in  selectedDate!!.get(Calendar.MINUTE)+30..59){
                                dataFenZhong.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(dataFenZhong)
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                            selectDateMinunt = dataFenZhong[0]
                        }
                    }else {
                        // A later day has no lower bound, so both wheels reset to their first
                        // entry and the recorded time becomes 00:00.
                        dataXiaoShi = mutableListOf()
                        for (i in 0..23){
                            dataXiaoShi.add(i)
                        }
                        clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setData(dataXiaoShi)
                        clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).selectedItemPosition = 0
                        selectDateHour = dataXiaoShi[0]

                        dataFenZhong = mutableListOf<Int>()
                        for (i in 0..59){
                            dataFenZhong.add(i)
                        }
                        clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(dataFenZhong)
                        clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                        selectDateMinunt = dataFenZhong[0]

                    }

                }

            })

            //小时
            dataXiaoShi = mutableListOf<Int>()
            // Same lead rule as the day listener, applied because the first day is preselected. At
            // 23:30 or later that day is tomorrow and its hours start at 0.
            if (selectedDate!!.get(Calendar.MINUTE)>=30){
                // The modulo keeps the range valid at 23:30 or later, where 23 + 1 would otherwise
                // give an empty 24..23 range.
                for (i in (selectedDate!!.get(Calendar.HOUR_OF_DAY)+1) % 24..23){
                    dataXiaoShi.add(i)
                }
            }else {
                for (i in selectedDate!!.get(Calendar.HOUR_OF_DAY)..23){
                    dataXiaoShi.add(i)
                }
            }
            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setData(dataXiaoShi)
            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).selectedItemPosition = 0
            // Set directly for the same reason as the day: the hour listener is attached only
            // afterwards.
            selectDateHour = dataXiaoShi[0]
            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setOnWheelChangedListener(object : WheelView.OnWheelChangedListener{
                override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {

                }

                override fun onWheelScroll(scrollOffsetY: Int) {

                }

                override fun onWheelScrollStateChanged(state: Int) {

                }

                override fun onWheelSelected(position: Int) {
                    selectDateHour = dataXiaoShi[position]
                    // Position 0 here is the first hour in the current list. Only on the first day
                    // is that the earliest allowed hour; a later day has all 60 minutes in every
                    // hour.
                    if (position !=0 || selectDateDate != dataDate[0]){
                        dataFenZhong =  mutableListOf<Int>()
                        for (i in  0..59){
                            dataFenZhong.add(i)
                        }
                        clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(dataFenZhong)
                        clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                        selectDateMinunt = dataFenZhong[0]
                    }else {
                        // Scrolling back to the first hour of the first day restores the cut-off
                        // list, so at 14:45 the minutes start again at 15 rather than 0.
                        dataFenZhong =  mutableListOf<Int>()
                        if (selectedDate!!.get(Calendar.MINUTE)>=30){
                            for (i in  abs(30-selectedDate!!.get(Calendar.MINUTE))..59){
                                dataFenZhong.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(dataFenZhong)
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                            selectDateMinunt = dataFenZhong[0]

                        }else {
                            for (i in  selectedDate!!.get(Calendar.MINUTE)+30..59){
                                dataFenZhong.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(dataFenZhong)
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                            selectDateMinunt = dataFenZhong[0]
                        }
                    }
                }
            })
            //分钟
            dataFenZhong =  mutableListOf<Int>()
            // The initial minute list matches the preselected first hour of the first day, so it
            // is always cut by the lead and never the full 0 to 59 range.
            if (selectedDate!!.get(Calendar.MINUTE)>=30){
                for (i in  abs(30-selectedDate!!.get(Calendar.MINUTE))..59){
                    dataFenZhong.add(i)
                }
                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(dataFenZhong)
                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                selectDateMinunt = dataFenZhong[0]

            }else {
                for (i in  selectedDate!!.get(Calendar.MINUTE)+30..59){
                    dataFenZhong.add(i)
                }
                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(dataFenZhong)
                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                selectDateMinunt = dataFenZhong[0]
            }

            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setOnWheelChangedListener(object : WheelView.OnWheelChangedListener{
                override fun onWheelScroll(scrollOffsetY: Int) {

                }

                override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {

                }

                override fun onWheelScrollStateChanged(state: Int) {

                }

                override fun onWheelSelected(position: Int) {
                    // Only records the choice, because no other wheel depends on the minute.
                    selectDateMinunt = dataFenZhong[position]
                }
            })

            // Runs only after all three wheels are filled and have listeners. If anything above
            // throws, the empty catch discards the exception and this call does not show the
            // popup.
            clickPopwindow.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }catch (e:Exception){

        }
    }
}
