/*
 * Robolectric tests of calling a ride, run against a test server reached through AppHost. Each
 * test resets the app's static state and shared fragment singletons through start and
 * freshScreens. It opens screens through launch, which records their controllers, drives the UI,
 * and waits with AppHost.waitFor for asynchronous replies. It then checks what the server holds
 * through AppHost.post. Order numbers gathered in orders are settled by tearDown according to
 * their status. start must run before anything that reads app, such as started or backOutOf.
 */
package com.example.administrator.yuexing20

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.TextView
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.TextureMapView
import com.example.administrator.yuexing20.activity.activity.CancellationActivity
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.LinkmanActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.activity.activity.PassengerInformationActivity
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.adapter.PoiSearchEntry
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.ConFirmTFChildFragment
import com.example.administrator.yuexing20.fragment.fragment.ConfirmTaxiFragment
import com.example.administrator.yuexing20.fragment.fragment.DaiJiaFragment
import com.example.administrator.yuexing20.fragment.fragment.TailoredFragment
import com.example.administrator.yuexing20.fragment.fragment.TaxiFragment
import com.example.administrator.yuexing20.fragment.fragment.XingChengZhFragment
import com.example.administrator.yuexing20.fragment.fragment.YingDaFragment
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** Calling a ride: order form, the three order screens, waiting and following, passengers, contacts, cancel, SOS. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RideTest {
    /**
     * Set by start(). Every test reaches start directly or through orderForm or waitingScreen
     * before app is read.
     */
    private lateinit var app: Application
    /**
     * Every activity opened through launch, kept so that resume and tearDown can destroy the open
     * screens.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * Order numbers this test left on the server, appended by heldOrder, waitingScreen and
     * newOrder. The same number may appear twice, which tearDown tolerates because it acts on each
     * order's current status.
     */
    private val orders = mutableListOf<String>()

    // ---------------------------------------------------------------- jobs

    /**
     * J17: a 预约 time (the day two steps down the day wheel, 09:30) and the destination picked in the
     * search screen open the confirm screen with the route; the booked order keeps that day.
     */
    @Test
    fun pickStartDestinationAndTime() {
        val member = AppHost.newMember()
        val main = orderForm("专车", member)
        // insctence is a static singleton that start replaced with a new fragment, so this is the
        // form of the current launch.
        val form = TailoredFragment.insctence
        // rb2 puts the form in appointment mode; appointmentNeedsTime shows that clock_tv becomes
        // visible after this tap.
        form.text(R.id.rb2).performClick()
        val day = LocalDate.now().plusDays(2) // the wheel lists today and the next three days
        form.text(R.id.clock_tv).performClick()
        // The time picker opens as a PopupWindow, so its content is taken from the application
        // shadow.
        val picker = shadowOf(app).latestPopupWindow.contentView
        // Position 2 on the day wheel is the day after tomorrow, because position 0 is today; that
        // is why day is today plus 2.
        turn(picker.findViewById(R.id.riqi_wheel), 2)
        turn(picker.findViewById(R.id.xiaoshi_wheel), 9)
        turn(picker.findViewById(R.id.fenzhong_wheel), 30)
        picker.findViewById<View>(R.id.queren_tv).performClick()
        val booked = form.text(R.id.clock_tv).text.toString()
        // A LocalDate prints as yyyy-MM-dd, 10 characters. With a space and HH:mm that makes 16,
        // so anything the label adds after the time is ignored.
        assertEquals("$day 09:30", booked.substring(0, 16))
        // browse = true also checks the station suggestions before the destination is picked.
        pickDestination(main, browse = true)
        val confirm = ConfirmTaxiFragment.insctence
        val ride = confirm.tailoredEnt!!
        assertEquals("天安门", ride.startAddress)
        assertEquals("北京市王府井百货大楼", ride.endAddress)
        // The start comes from the location AppHost supplies, compared with a tolerance of 1e-6
        // degrees.
        assertEquals(AppHost.LAT, ride.startLatLng!!.latitude, 1e-6)
        assertEquals(39.9202, ride.endLatLng!!.latitude, 1e-6)
        // Comparing two pairs checks the booking mode and the chosen time in a single assertion.
        assertEquals("appointment" to booked, ride.transportWay to ride.appointment)
        val map = confirm.view!!.findViewById<TextureMapView>(R.id.map_confirmview).map
        // The route only counts as drawn once a Polyline overlay is on the confirm map.
        AppHost.waitFor("the driving route") { map.getOverlays().any { it is Polyline } }

        val child = ConFirmTFChildFragment.insctence
        // The label does not parse as a number until the estimate reply has arrived, so parsing
        // serves as the readiness test.
        AppHost.waitFor("the estimate") { child.text(R.id.zhuanche_child_f_yuji_tv).text.toString().toDoubleOrNull() != null }
        child.view!!.findViewById<View>(R.id.comfirm_btn).performClick()
        // started consumes queued intents up to the ForResponseActivity request, which is then
        // launched so that the booking is created.
        launch(ForResponseActivity::class.java, started(ForResponseActivity::class.java))
        AppHost.waitFor("the booking") { ShadowToast.getTextOfLatestToast() == "预约订单创建成功" }
        // heldOrder also records the order number so tearDown can settle the booking.
        assertEquals(booked, heldOrder(member).getString("appointment"))
    }

    /** J18: the 专车 estimate, its price rule, and the order handed to ForResponseActivity. */
    @Test
    fun estimateAndCallSpecialCar() {
        val member = AppHost.newMember()
        pickDestination(orderForm("专车", member))
        val child = ConFirmTFChildFragment.insctence
        val price = child.text(R.id.zhuanche_child_f_yuji_tv)
        AppHost.waitFor("the estimate") { price.text.toString().toDoubleOrNull() != null }
        // The expected amount is asked of the same server with the parameters the 专车 screen sends,
        // so no price is hard-coded here.
        val expected = AppHost.post("/getEstimatedPrice", JSONObject().put("serviceTypeId", 1).put("transportWay", "timely")
                .put("motorcycleType", "comfort").put("origin", "${AppHost.LAT},${AppHost.LNG}")
                .put("destination", "39.9202,116.4177")).getJSONObject("data").getDouble("amount")
        assertEquals(expected, price.text.toString().toDouble(), 1e-6)

        // Offline, the price-rule request fails and shows 请求异常. The popup that attempt opened
        // stays up and is dismissed below.
        AppHost.offline {
            child.text(R.id.zhuanche_yugu_f_tv).performClick()
            AppHost.waitFor("the rule's failure notice") { ShadowToast.showedToast("请求异常") }
        }
        // Dismissing the failed attempt's popup means latestPopupWindow below returns the popup of
        // the retry.
        shadowOf(app).latestPopupWindow.dismiss()
        child.text(R.id.zhuanche_yugu_f_tv).performClick()
        val rule = shadowOf(app).latestPopupWindow
        assertTrue(rule.isShowing)
        // The rule's label is filled in by an asynchronous reply after the popup is already
        // showing.
        AppHost.waitFor("the price rule") { rule.contentView.findViewById<TextView>(R.id.jifei_leixing_tv).text.toString() == "及时-专车-舒适型" }

        child.view!!.findViewById<View>(R.id.comfirm_btn).performClick()
        val order = placeOrder(started(ForResponseActivity::class.java), member)
        // areaId carries the name of the tab the order was placed from.
        assertEquals("专车", order.getString("areaId"))
        assertEquals("comfort", order.getString("motorcycleType"))
        assertEquals(expected, order.getDouble("estAmount"), 1e-6)
        assertEquals("北京市王府井百货大楼", order.getString("endAddress"))
    }

    /** J19: a taxi with the carpool and tip pop-ups; the order carries both. */
    @Test
    fun callTaxiWithCarpoolAndTip() {
        val member = AppHost.newMember()
        pickDestination(orderForm("出租车", member))
        val taxi = TaxiFragment.insctence
        AppHost.waitFor("the estimate") { taxi.text(R.id.chuzuche_jiage_tv).text.toString().toDoubleOrNull() != null }

        // On the taxi form, rb2 opens the carpool-size chooser.
        taxi.text(R.id.taxi_f_rb2).performClick()
        // The same popup object serves the tip chooser later; its title is read again from it
        // after the tip tap.
        val popup = shadowOf(app).latestPopupWindow
        assertEquals("请选择拼车人数", popup.contentView.findViewById<TextView>(R.id.order_for_title_tv).text.toString())
        popup.contentView.findViewById<RadioButton>(R.id.rd8).performClick()
        AppHost.waitFor("two passengers") { taxi.text(R.id.taxi_f_rb2).text.toString() == "拼车(2)人" && !popup.isShowing }
        // Choosing a carpool size triggers a fresh estimate behind the InitLoginingDlg progress
        // dialog. The test waits for it to close before the next tap.
        AppHost.waitFor("the carpool estimate to close its notice") { !InitLoginingDlg.isShowing() }
        val forWhom = taxi.text(R.id.taxi_jiaoche_tv).text.toString()
        // Opening the passenger screen and backing out returns no passenger, so the for-whom label
        // must stay as it was.
        backOutOf(taxi, R.id.taxi_jiaoche_tv, PassengerInformationActivity::class.java)
        assertEquals(forWhom, taxi.text(R.id.taxi_jiaoche_tv).text.toString())

        taxi.text(R.id.taxi_xiaofei_tv).performClick()
        assertEquals("请选择小费", popup.contentView.findViewById<TextView>(R.id.order_for_title_tv).text.toString())
        popup.contentView.findViewById<RadioButton>(R.id.rd9).performClick()
        AppHost.waitFor("a 5 yuan tip") { taxi.text(R.id.taxi_xiaofei_tv).text.toString() == "5元" && !popup.isShowing }

        taxi.view!!.findViewById<View>(R.id.taxi_btn).performClick()
        val order = placeOrder(started(ForResponseActivity::class.java), member)
        // The taxi order carries serviceTypeId 2, while 专车 orders use 1 and the 代驾 order uses 3.
        assertEquals(2, order.getInt("serviceTypeId"))
        assertEquals("carpool", order.getString("carpoolingState"))
        assertEquals(2, order.getInt("memberNum"))
        assertEquals(5.0, order.getDouble("tip"), 1e-6)
        // Backing out of the passenger screen returned no contact, so the order does not call for
        // someone else.
        assertEquals(0, order.getInt("callContactState"))
    }

    /** J20: a designated driver order from the 代驾 form. */
    @Test
    fun callDesignatedDriver() {
        val member = AppHost.newMember()
        pickDestination(orderForm("代驾", member))
        val daiJia = DaiJiaFragment.insctence
        val price = daiJia.text(R.id.daijia_jine_tv)
        AppHost.waitFor("the estimate") { price.text.toString().toDoubleOrNull() != null }
        val forWhom = daiJia.text(R.id.jiaodaijia_tv).text.toString()
        backOutOf(daiJia, R.id.jiaodaijia_tv, PassengerInformationActivity::class.java)
        assertEquals(forWhom, daiJia.text(R.id.jiaodaijia_tv).text.toString())
        daiJia.view!!.findViewById<View>(R.id.daijia_but).performClick()
        val order = placeOrder(started(ForResponseActivity::class.java), member)
        assertEquals(3, order.getInt("serviceTypeId"))
        assertEquals(0, order.getInt("callContactState"))
        assertEquals("代驾", order.getString("areaId"))
        assertEquals(price.text.toString().toDouble(), order.getDouble("estAmount"), 1e-6)
    }

    /** J21: waiting (等待应答), the driver on the way (等待接驾, driver card), then the trip screen. */
    @Test
    fun waitForDriverAndFollowTrip() {
        val waiting = waitingScreen(AppHost.newMember())
        // waitingScreen appended the new order's number last.
        val num = orders.last()
        // The driver's acceptance happens only on the server; the screen learns of it through its
        // own requests, hence the waitFor below.
        AppHost.server.acceptOrder(num)
        val trip = AppHost.post("/getActualPrice", JSONObject().put("orderNum", num)).getJSONObject("data")
        // Builds name "." plate, the format the driver card shows, from the same /getActualPrice
        // reply the screen reads.
        val driver = trip.getJSONObject("driverInfo").getString("driverName") + "." + trip.getJSONObject("carInfo").getString("vehicleNo")
        AppHost.waitFor("等待接驾") { waiting.title() == "等待接驾" }
        val card = YingDaFragment.insctence
        assertEquals(driver, card.text(R.id.yingda_f_name_tv).text.toString())
        assertEquals(View.VISIBLE, card.view!!.findViewById<View>(R.id.forres_phone_btn).visibility)

        AppHost.server.startTrip(num)
        AppHost.waitFor("the trip screen") { waiting.title() == "行程中" && XingChengZhFragment.insctence.isAdded }
        // orderTypeTag is true on the trip screen for a trip under way; orderLifeCycleCodes shows
        // it false on the payment screen.
        assertTrue(XingChengZhFragment.insctence.arguments!!.getBoolean("orderTypeTag"))
        AppHost.waitFor("the driver on the trip screen") { XingChengZhFragment.insctence.text(R.id.xingcheng_name_tv).text.toString() == driver }
    }

    /** J22: a passenger saved for someone else, returned to the caller and listed next time. */
    @Test
    fun callForSomeoneElse() {
        start(AppHost.newMember())
        // Launched with no intent, as a screen reached directly rather than for a result.
        val first = launch(PassengerInformationActivity::class.java)
        first.findViewById<EditText>(R.id.passenger_phone_name_et).setText("张三")
        first.findViewById<EditText>(R.id.passenger_phone_et).setText("13812345678")
        first.findViewById<View>(R.id.passe_ok_btn).performClick()
        AppHost.waitFor("the passenger saved") { first.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // 0 is the result code the screen sets alongside the saved name.
        assertEquals(0, shadowOf(first).resultCode)
        assertEquals("张三", shadowOf(first).resultIntent.getStringExtra("callName"))

        val again = launch(PassengerInformationActivity::class.java)
        val list = again.findViewById<ListView>(R.id.passe_lv)
        // childCount counts the rows the ListView has laid out, so exactly one saved passenger is
        // expected.
        AppHost.waitFor("the saved passenger listed") { list.childCount == 1 }
        // Tapping the saved row copies its name and phone back into the input fields.
        shadowOf(list).performItemClick(0)
        assertEquals("张三", again.findViewById<EditText>(R.id.passenger_phone_name_et).text.toString())
        assertEquals("13812345678", again.findViewById<EditText>(R.id.passenger_phone_et).text.toString())
    }

    /** J23: the emergency contact is saved on the server and returned as "name:phone". */
    @Test
    fun setEmergencyContact() {
        val member = AppHost.newMember()
        start(member)
        val linkman = launch(LinkmanActivity::class.java)
        linkman.findViewById<EditText>(R.id.linkman_lianxiren_tv).setText("李四")
        linkman.findViewById<EditText>(R.id.linkman_jinji_haoma).setText("13987654321")
        linkman.findViewById<View>(R.id.linkman_ok_btn).performClick()
        AppHost.waitFor("the contact saved") { linkman.isFinishing }
        assertEquals("紧急联系人设置成功", ShadowToast.getTextOfLatestToast())
        assertEquals("李四:13987654321", shadowOf(linkman).resultIntent.getStringExtra("phone_name"))
        // A fresh password login returns the member record, including the emergency contact the
        // server stored.
        val held = AppHost.post("/passwordLogin", JSONObject().put("mobile", member.phone).put("passWord", member.password))
                .getJSONObject("data").getJSONObject("emergencyContact")
        assertEquals("李四", held.getString("emergencyContact"))
        assertEquals("13987654321", held.getString("emergencyContactPhone"))
    }

    /** J24: 取消订单 on the waiting screen, a reason, and the order is cancelled on the server. */
    @Test
    fun cancelOrderWithReason() {
        val member = AppHost.newMember()
        val waiting = waitingScreen(member)
        waiting.findViewById<View>(R.id.forres_cancellation_tv).performClick()
        // The cancel request is consumed once and reused for both the offline launch and the
        // online one.
        val request = started(CancellationActivity::class.java)
        // The first cancel screen loads its reasons offline and fails. The second, launched from
        // the same intent, loads them.
        AppHost.offline {
            launch(CancellationActivity::class.java, request)
            AppHost.waitFor("the reasons' failure notice") { ShadowToast.showedToast("请求异常") }
        }
        val cancel = launch(CancellationActivity::class.java, request)
        val reasons = cancel.findViewById<ListView>(R.id.activity_cancella_lv)
        // More than one row is needed so that row 1 exists to be tapped.
        AppHost.waitFor("the cancel reasons") { reasons.childCount > 1 }
        shadowOf(reasons).performItemClick(1)
        // Clears earlier toasts so the showedToast checks below only see what the cancel tap
        // shows.
        ShadowToast.reset()
        AppHost.offline {
            cancel.findViewById<View>(R.id.cancell_ok_btn).performClick()
            AppHost.waitFor("the cancel's failure notice") { ShadowToast.showedToast("请求异常") && !InitLoginingDlg.isShowing() }
        }
        // A cancel that failed offline leaves the order unconfirmed on the server.
        assertEquals("unconfirmed", AppHost.server.orderStatus(orders.last()))
        cancel.findViewById<View>(R.id.cancell_ok_btn).performClick()
        AppHost.waitFor("the cancel answer") { ShadowToast.showedToast("订单已取消") }
        assertEquals("cancelled", AppHost.server.orderStatus(orders.last()))
        val next = started(MainActivity::class.java)
        // The flag bit is set when the return to MainActivity clears the task, dropping the order
        // screens from the back stack.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // A cancel tapped before a new order's create reply has no order yet, not the one just cancelled.
        val again = AppHost.offline {
            launch(ForResponseActivity::class.java, Intent(app, ForResponseActivity::class.java)
                    .putExtra("saveMemberOrdeJson", orderJson(member).toString()).putExtra("ForResponseActivityTag", false))
        }
        again.findViewById<View>(R.id.forres_cancellation_tv).performClick()
        // generateSequence drains the whole queue until nextStartedActivity returns null.
        // firstOrNull is null only if no CancellationActivity intent was among them.
        assertNull(generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == CancellationActivity::class.java.name })
    }

    /** J26: the alarm from the waiting screen and from the trip screen. */
    @Test
    fun raiseAlarm() {
        val waiting = waitingScreen(AppHost.newMember())
        AppHost.offline {
            // The first alarm is raised offline, so its request fails with 请求异常 before the online
            // retry.
            YingDaFragment.insctence.view!!.findViewById<View>(R.id.xingcheng_zhong_baojing_tv).performClick()
            confirmDialog("是否继续报警")
            AppHost.waitFor("the alarm's failure notice") { ShadowToast.showedToast("请求异常") }
        }
        YingDaFragment.insctence.view!!.findViewById<View>(R.id.xingcheng_zhong_baojing_tv).performClick()
        confirmDialog("是否继续报警")
        AppHost.waitFor("the alarm answer") { ShadowToast.showedToast("报警信息已提交，请保持电话畅通") }

        // Clears earlier toasts so the check below can only pass on the trip screen's own alarm
        // answer.
        ShadowToast.reset()
        // Accepting and then starting the trip on the server moves the waiting screen on to the
        // trip screen.
        AppHost.server.acceptOrder(orders.last())
        AppHost.server.startTrip(orders.last())
        AppHost.waitFor("the trip screen") { waiting.title() == "行程中" && XingChengZhFragment.insctence.isAdded }
        XingChengZhFragment.insctence.view!!.findViewById<View>(R.id.xingcheng_baojign_tv).performClick()
        confirmDialog("是否继续报警")
        AppHost.waitFor("the alarm answer") { ShadowToast.showedToast("报警信息已提交，请保持电话畅通") }
    }

    // ---------------------------------------------------------------- rules and branches

    /** end_tv without a login opens the login screen. */
    @Test
    fun destinationNeedsLogin() {
        // A null member starts the app with no one logged in.
        orderForm("专车", null)
        TailoredFragment.insctence.text(R.id.end_tv).performClick()
        // started throws if no LogInActivity intent is queued, so the call itself is the
        // assertion.
        started(LogInActivity::class.java)
    }

    /** end_tv in 预约 mode with no time chosen stops with a notice. */
    @Test
    fun appointmentNeedsTime() {
        val main = orderForm("专车", AppHost.newMember())
        val form = TailoredFragment.insctence
        form.text(R.id.rb2).performClick()
        assertEquals(View.VISIBLE, form.text(R.id.clock_tv).visibility)
        form.text(R.id.end_tv).performClick()
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast())
        // A null for-result request means the search screen was never opened.
        assertNull(shadowOf(main).nextStartedActivityForResult)
    }

    /** A non-200 estimate (the server's answer for a ride without a start) shows its msg and -1. */
    @Test
    fun estimateFailureShowsMinusOne() {
        pickDestination(orderForm("专车", AppHost.newMember()))
        val child = ConFirmTFChildFragment.insctence
        val price = child.text(R.id.zhuanche_child_f_yuji_tv)
        AppHost.waitFor("the estimate") { price.text.toString().toDoubleOrNull() != null }
        // The origin "null,null" is what a ride with no start would send. The server's code and
        // msg from that answer are then fed straight into the fragment's handler.
        val answer = AppHost.post("/getEstimatedPrice", JSONObject().put("serviceTypeId", 1).put("transportWay", "timely")
                .put("motorcycleType", "comfort").put("origin", "null,null").put("destination", "39.9202,116.4177"))
        child.getEstimatedPrice(false, HttpInEnty<JinEeEnt>().apply { code = answer.getInt("code"); msg = answer.getString("msg") })
        assertEquals("-1", price.text.toString())
        assertEquals("请选择起点和终点", ShadowToast.getTextOfLatestToast())
    }

    /** The /getActualPrice codes 202, 205, 200 and 2001 as YingDaFragment handles them on a resumed order. */
    @Test
    fun orderLifeCycleCodes() {
        val member = AppHost.newMember()
        start(member)

        // Each case creates a fresh order on the server and opens it through resume, as a restart
        // of the app would.
        val cancelledByDriver = newOrder(member)
        AppHost.server.driverCancel(cancelledByDriver.getString("orderNum"))
        resume(cancelledByDriver)
        // dialogMessage is null until an AlertDialog is showing, so the wait ends once the dialog
        // is up.
        AppHost.waitFor("the driver-cancel dialog") { dialogMessage() == "司机已取消订单" }
        confirmDialog("司机已取消订单")
        assertTrue(started(MainActivity::class.java).flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        val cancelled = newOrder(member)
        // The member cancels through the server with reason id 1 before the screen resumes the
        // order.
        AppHost.post("/saveCancelOrderInfo", JSONObject().put("memberOrderId", cancelled.getInt("id")).put("cancelReasonId", 1))
        resume(cancelled)
        AppHost.waitFor("the cancelled dialog") { dialogMessage() == "订单已取消" }

        val ended = newOrder(member)
        AppHost.server.acceptOrder(ended.getString("orderNum"))
        AppHost.server.startTrip(ended.getString("orderNum"))
        AppHost.server.endTrip(ended.getString("orderNum"), 1.5, 6.0)
        var screen = resume(ended)
        // After the trip ends the same ForResponseActivity switches to the payment title, with
        // XingChengZhFragment added again.
        AppHost.waitFor("the payment screen") { screen.title() == "支付车费" && XingChengZhFragment.insctence.isAdded }
        assertFalse(XingChengZhFragment.insctence.arguments!!.getBoolean("orderTypeTag"))
        AppHost.waitFor("the payment panel") { XingChengZhFragment.insctence.view?.findViewById<View>(R.id.zhifu_lv)?.visibility == View.VISIBLE }
        AppHost.server.markPaid(ended.getString("orderNum"))

        val expired = newOrder(member)
        // Expiring the member's sessions makes the resumed screen's next request come back with
        // the logged-out answer.
        AppHost.server.expireSessions(member.phone)
        screen = resume(expired)
        AppHost.waitFor("the logout") { ShadowToast.showedToast("账号已在其他设备登录，请重新登录") }
        started(LogInActivity::class.java)
    }

    /** A contact phone that is not a mobile number is refused on both contact screens, and nothing is saved. */
    @Test
    fun invalidContactPhone() {
        val member = AppHost.newMember()
        start(member)
        val passenger = launch(PassengerInformationActivity::class.java)
        passenger.findViewById<EditText>(R.id.passenger_phone_name_et).setText("张三")
        // Seven digits, short of a full mobile number.
        passenger.findViewById<EditText>(R.id.passenger_phone_et).setText("1381234")
        passenger.findViewById<View>(R.id.passe_ok_btn).performClick()
        assertEquals("无效的手机号码", ShadowToast.getTextOfLatestToast())

        val linkman = launch(LinkmanActivity::class.java)
        linkman.findViewById<EditText>(R.id.linkman_lianxiren_tv).setText("李四")
        // Eleven digits, but starting with 2, so the length alone does not make it valid.
        linkman.findViewById<EditText>(R.id.linkman_jinji_haoma).setText("23987654321")
        linkman.findViewById<View>(R.id.linkman_ok_btn).performClick()
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        // Gives any delayed save or finish time to happen before checking that both screens are
        // still open.
        AppHost.settle(500)
        assertTrue(!passenger.isFinishing && !linkman.isFinishing)
        // An empty contact list on the server confirms the refused passenger was never saved.
        assertEquals(0, AppHost.post("/findCallContactList", JSONObject().put("memberInfoId", member.id)).getJSONArray("data").length())
    }

    // ---------------------------------------------------------------- shared steps

    /** The process as it starts: no cached services, tabs or location, and fresh shared screens. */
    private fun start(member: AppHost.Member?) {
        // These static fields persist across tests run in the same class loader, so each one is
        // reset to the value a fresh launch would see.
        BaseApplication.findList = null
        BaseApplication.findListJson = null
        BaseApplication.tabTag = ""
        BaseApplication.tabServiceTag = -1
        BaseApplication.tabServiceTypeTag = -1
        BaseApplication.bdLocation = null
        BaseApplication.isOrderTag = false
        BaseApplication.getVersionTag = true
        // Fresh fragments must be in place before the application starts, so nothing reuses a
        // fragment attached to an earlier test's destroyed activity.
        freshScreens()
        app = AppHost.startApplication(member)
    }

    private fun freshScreens() {
        // Each insctence is static and reused by the app; a new object per run keeps one test's
        // fragment state out of the next.
        TailoredFragment.insctence = TailoredFragment()
        ConfirmTaxiFragment.insctence = ConfirmTaxiFragment()
        ConFirmTFChildFragment.insctence = ConFirmTFChildFragment()
        TaxiFragment.insctence = TaxiFragment()
        DaiJiaFragment.insctence = DaiJiaFragment()
        YingDaFragment.insctence = YingDaFragment()
        XingChengZhFragment.insctence = XingChengZhFragment()
        // getActualPriceEnt stays null until an order's create reply arrives; waitingScreen reads
        // it as non-null after waiting for 等待应答.
        ForResponseActivity.getActualPriceEnt = null
        ForResponseActivity.getActualPriceIfonEnt = getActualPriceEnt()
    }

    private fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        // A null intent lets Robolectric build the activity's default intent.
        val controller = Robolectric.buildActivity(cls, intent)
        controllers.add(controller)
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // fully on screen.
        return controller.setup().get()
    }

    /** MainActivity on the [service] tab, its order form showing with the start filled from the location. */
    private fun orderForm(service: String, member: AppHost.Member?): MainActivity {
        start(member)
        val main = launch(MainActivity::class.java)
        val tabs = main.findViewById<TabLayout>(R.id.tab)
        AppHost.waitFor("the service tabs") { tabs.tabCount > 0 }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == service }.select()
        AppHost.waitFor("the $service form") {
            // All three must hold: the tab recorded as current, the form's panel visible, and the
            // start filled from the location.
            BaseApplication.tabTag == service && TailoredFragment.insctence.view?.findViewById<View>(R.id.tailored_ll)?.visibility == View.VISIBLE &&
                    TailoredFragment.insctence.text(R.id.start_tv).text.toString() == "天安门"
        }
        return main
    }

    /** end_tv → SearchActivity: types 王府井, taps the first suggestion, and hands the result back. */
    private fun pickDestination(main: MainActivity, browse: Boolean = false) {
        TailoredFragment.insctence.text(R.id.end_tv).performClick()
        // Consumes the search request so its intent can be replayed into the SearchActivity
        // launch.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, request.intent.component!!.className)
        val search = launch(SearchActivity::class.java, request.intent)
        val key = search.findViewById<AutoCompleteTextView>(R.id.searchkey)
        if (browse) { // several suggestions: each place is listed once, with its own address
            key.setText("站")
            // At least three suggestions are waited for, then a short settle lets later replies
            // land before the list is checked for duplicates.
            AppHost.waitFor("the station suggestions") { (key.adapter?.count ?: 0) >= 3 }
            AppHost.settle(300)
            val shown = (0 until key.adapter.count).map { (key.adapter.getItem(it) as PoiSearchEntry).let { e -> e.key to e.address } }
            // The list equals its own distinct() only when no (name, address) pair repeats.
            assertEquals(shown.distinct(), shown)
            assertTrue(("北京站" to "北京市东城区毛家湾胡同甲13号") in shown)
        }
        key.setText("王府井")
        AppHost.waitFor("the suggestions") { (key.adapter?.count ?: 0) > 0 && (key.adapter.getItem(0) as PoiSearchEntry).key == "王府井百货大楼" }
        // Calls the listener as a tap on suggestion 0 would, with no row view.
        key.onItemClickListener.onItemClick(null, null, 0, 0)
        assertTrue(search.isFinishing)
        // Robolectric does not carry results between separately built activities, so the search
        // result is handed to MainActivity by hand.
        shadowOf(main).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        AppHost.waitFor("the confirm screen") {
            // Which child fragment resumes depends on the service tab; any resumed child means the
            // confirm screen has finished loading.
            ConfirmTaxiFragment.insctence.isResumed && ConfirmTaxiFragment.insctence.childFragmentManager.fragments.any { it.isResumed }
        }
    }

    /** Follows the order screen's intent into ForResponseActivity; returns the order the server now holds. */
    private fun placeOrder(intent: Intent, member: AppHost.Member): JSONObject {
        assertEquals(ForResponseActivity::class.java.name, intent.component!!.className)
        val waiting = launch(ForResponseActivity::class.java, intent)
        // The 等待应答 title means the create reply has come back, so the server already holds the
        // order.
        AppHost.waitFor("等待应答") { waiting.title() == "等待应答" }
        return heldOrder(member)
    }

    /** The member's newest order as the server holds it, recorded for the tear-down. */
    private fun heldOrder(member: AppHost.Member): JSONObject {
        // Entry 0 of the member's order list is taken as the newest order.
        val order = AppHost.post("/findMemberOrderList", JSONObject().put("memberInfoId", member.id))
                .getJSONArray("data").getJSONObject(0).getJSONObject("memberOrder")
        orders.add(order.getString("orderNum"))
        return order
    }

    /** ForResponseActivity with a 专车 order as the order form builds it, waiting for a driver. */
    private fun waitingScreen(member: AppHost.Member): ForResponseActivity {
        start(member)
        BaseApplication.tabTag = "专车"
        BaseApplication.tabServiceTypeTag = 1
        // ForResponseActivityTag false takes the new-order path, which creates the order from
        // saveMemberOrdeJson; resume passes true with an existing order number.
        val waiting = launch(ForResponseActivity::class.java, Intent(app, ForResponseActivity::class.java)
                .putExtra("saveMemberOrdeJson", orderJson(member).toString()).putExtra("ForResponseActivityTag", false))
        AppHost.waitFor("等待应答") { waiting.title() == "等待应答" }
        // The order number comes from the screen's own create reply, stored statically on
        // ForResponseActivity.
        orders.add(ForResponseActivity.getActualPriceEnt!!.orderNum!!)
        return waiting
    }

    /**
     * The same order body serves waitingScreen, the offline launch in the cancel test, and
     * newOrder, with fixed start, end and estimate. Only the member id changes.
     */
    private fun orderJson(member: AppHost.Member) = JSONObject().put("merberInfoId", "${member.id}").put("serviceTypeId", 1)
            .put("areaId", "专车").put("startPoint", "${AppHost.LAT},${AppHost.LNG}").put("endPoint", "39.9202,116.4177")
            .put("startAddress", "天安门").put("endAddress", "北京市王府井百货大楼").put("motorcycleType", "comfort")
            .put("transportWay", "timely").put("appointment", "").put("memberNum", 1).put("carpoolingState", "noCarpool")
            .put("estAmount", "14.0").put("callContactState", 0).put("driverPhone", "").put("specified", "").put("remark", "android2.0")

    /** An order made on the server (as a former run of the app left it), for the resume path. */
    private fun newOrder(member: AppHost.Member): JSONObject {
        val order = AppHost.post("/saveMemberOrde", orderJson(member)).getJSONObject("data")
        orders.add(order.getString("orderNum"))
        return order
    }

    /** ForResponseActivity as MyHuiFuService opens it for an order in progress (fresh shared screens each time). */
    private fun resume(order: JSONObject): ForResponseActivity {
        // Destroys every earlier screen so only the resumed one keeps polling; runCatching skips
        // controllers that are already destroyed.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        freshScreens()
        BaseApplication.tabTag = "专车"
        BaseApplication.tabServiceTypeTag = 1
        // Only motorcycleType travels in the JSON; the order itself is identified by orderNum and
        // memberOrderId.
        return launch(ForResponseActivity::class.java, Intent(app, ForResponseActivity::class.java)
                .putExtra("saveMemberOrdeJson", JSONObject().put("motorcycleType", order.getString("motorcycleType")).toString())
                .putExtra("ForResponseActivityTag", true).putExtra("orderNum", order.getString("orderNum"))
                .putExtra("memberOrderId", order.getInt("id")))
    }

    private fun dialogMessage(): String? =
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun confirmDialog(message: String) {
        assertEquals(message, dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog hands the click to its listener through a message
    }

    /** The next activity the app started of [cls] (Robolectric keeps every started intent in one queue). */
    private fun started(cls: Class<*>): Intent =
            generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == cls.name }

    /** Moves [wheel] to [position] the way a tap on its items does (NumberPicker's change path, listener included). */
    private fun turn(wheel: NumberPicker, position: Int) {
        // setValueInternal is private, hence the reflection. Its true argument asks the picker to
        // notify its change listener, which plain setValue does not do.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
                .apply { isAccessible = true }.invoke(wheel, position, true)
    }

    /** Taps [owner]'s view [id], which opens [screen] for a result, and leaves that screen with back. */
    private fun backOutOf(owner: Fragment, id: Int, screen: Class<out Activity>) {
        owner.text(id).performClick()
        // Drains the for-result queue until the request for [screen] turns up; earlier requests
        // are dropped.
        val request = generateSequence { shadowOf(app).nextStartedActivityForResult }.first { it.intent.component?.className == screen.name }
        val opened = launch(screen, request.intent)
        opened.onBackPressed()
        // The back-pressed result is handed to the owner's activity by hand, as Robolectric does
        // not deliver it.
        shadowOf(owner.requireActivity()).receiveResult(request.intent, shadowOf(opened).resultCode, shadowOf(opened).resultIntent)
    }

    private fun ForResponseActivity.title() = findViewById<TextView>(R.id.forres_tv).text.toString()

    private fun Fragment.text(id: Int): TextView = view!!.findViewById(id)

    /** Closes the screens (stopping their polls) and settles every order, so drivers and members are free. */
    @After
    fun tearDown() {
        // Reversed so the most recently opened screens are destroyed first; runCatching skips
        // controllers already destroyed by resume.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        repeat(5) { runCatching { AppHost.settle(200) } } // replies still in flight reach the closed screens here
        // Each order is settled inside its own runCatching, so one failing server call does not
        // leave the remaining orders open.
        for (num in orders) runCatching {
            // Open orders are cancelled by the driver, a running trip is ended and then paid, and
            // an unpaid order is paid. Any other status is left as it is.
            when (AppHost.server.orderStatus(num)) {
                "unconfirmed", "confirmed", "arrived" -> AppHost.server.driverCancel(num)
                "underway" -> { AppHost.server.endTrip(num, 1.5, 6.0); AppHost.server.markPaid(num) }
                "unpaid" -> AppHost.server.markPaid(num)
            }
        }
    }
}
