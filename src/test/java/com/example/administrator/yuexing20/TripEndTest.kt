/*
 * Drives the end of a ride-hailing trip through the real screens under Robolectric. Each test has
 * AppHost.server create and move an order the way a driver's side would, then opens the trip, pay,
 * rate, complain and order-list screens and compares their text with what the server reports.
 * start(), called through trip(), must run first in every test: it creates the member, the
 * application, the service-type table and the noon clock that later helpers read. Every screen is
 * opened through launch, which records its controller so that close and tearDown can finish each
 * one in order. Orders left underway are recorded so tearDown can end them.
 */
package com.example.administrator.yuexing20

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.administrator.yuexing20.activity.activity.ComplainActivity
import com.example.administrator.yuexing20.activity.activity.CostDetailsActivity
import com.example.administrator.yuexing20.activity.activity.EndOfAccomplisActivity
import com.example.administrator.yuexing20.activity.activity.EvaluateActivity
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.OrderTypeActivity
import com.example.administrator.yuexing20.activity.activity.PersonalActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
import org.greenrobot.eventbus.EventBus
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId

/**
 * The end of a trip (J25, J27-J32): orders are made and driven on the stand-in server as the
 * driver's side would, and the trip screen is opened with the extras MyHuiFuService puts when the
 * user resumes an unfinished trip. Fares are read at noon (no peak or night rates): a 10 km /
 * 20 min 专车 comfort trip costs 13 + 7 x 2.3 + 10 min x 30/h = 34.1 yuan.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TripEndTest {
    /**
     * Holds the controller of every activity opened through launch, oldest first; close removes
     * entries, so after a test only the screens still open remain.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * Holds the order numbers that trip(underway = true) started but did not end, so tearDown can
     * end them on the server.
     */
    private val underway = mutableListOf<String>()
    private lateinit var app: Application
    /**
     * Set by start(); its id and token are sent with most server calls, so any helper that calls
     * the server needs start() to have run first.
     */
    private lateinit var member: AppHost.Member

    @After
    fun tearDown() {
        // Closes the newest screen first. reversed() makes a copy, so close removing entries from
        // controllers does not disturb this loop.
        controllers.reversed().forEach { close(it.get() as Activity) }
        // Ends each open trip with 1 km and 1 minute. runCatching lets one failing call leave the
        // others and the clock reset below still to run.
        underway.forEach { runCatching { AppHost.server.endTrip(it, 1.0, 1.0) } }
        // Puts the server back on the real clock after start() fixed it at noon.
        AppHost.server.setClock(Clock.systemDefaultZone())
    }

    @Test
    fun tripInProgressShowsDistanceAndCurrentFare() { // J25
        // The trip is left underway, so the screen shows live figures instead of a final fare.
        val order = trip(underway = true)
        AppHost.server.moveDriver(order.getString("orderNum"), 39.935, 116.404)
        val screen = tripScreen(order)
        // Waits until the distance label ends with km, which shows the first live figures have
        // arrived.
        AppHost.waitFor("the live figures") { screen.text(R.id.xingcheng_juli_tv).endsWith("km") }
        // live() asks the server at this moment, so both labels must match the server's current
        // distance and fare.
        assertEquals(live(order), screen.text(R.id.xingcheng_juli_tv) to screen.text(R.id.dangqian_jijia_tv))
        assertEquals("行程中" to "更多", screen.text(R.id.forres_tv) to screen.text(R.id.forres_cancellation_tv))
        // Moves the driver further on; the test passes only once a later poll brings the screen up
        // to the new server figures.
        AppHost.server.moveDriver(order.getString("orderNum"), 39.975, 116.404)
        AppHost.waitFor("the next poll") { screen.text(R.id.xingcheng_juli_tv) == live(order).first }
        assertEquals(live(order).second, screen.text(R.id.dangqian_jijia_tv))
    }

    @Test
    fun fareBreakdownAndPriceRule() { // J27
        val screen = tripScreen(trip())
        // 34.1 follows the class comment: 13 + 16.1 + 5.0 for a 10 km, 20 minute trip at noon.
        AppHost.waitFor("the fare") { screen.text(R.id.heji_tv) == "34.1" }
        // The points cost is ten times the yuan total, 34.1 to 341; the first label is the
        // member's balance.
        assertEquals("1000.0" to "341个积分", screen.text(R.id.yve_shuliang_tv) to screen.text(R.id.jifen_dikou_tv))
        screen.findViewById<View>(R.id.during_details_tv).performClick()
        val details = follow<CostDetailsActivity>(screen)
        // The first three rows add up to the total, 13.0 + 16.1 + 5.0 = 34.1; the last two are 0.0
        // because this trip uses no coupon.
        assertEquals(listOf("13.0元", "16.1元", "5.0元", "0.0元", "0.0元"),
                listOf(R.id.xq_qibu_tv, R.id.xq_licheng_tv, R.id.xq_shichang_tv, R.id.xq_youhuijuan_tv, R.id.xq_xiaofei_tv).map { details.text(it) })
        details.findViewById<View>(R.id.jifei_guize).performClick()
        // The price rule is a popup window, so it is read from the application shadow and not from
        // the activity.
        val rule = shadowOf(app).latestPopupWindow.contentView
        AppHost.waitFor("the price rule") { rule.text(R.id.jifei_qibujia_tv) == "13元" }
        assertEquals("及时-专车-舒适型", rule.text(R.id.jifei_leixing_tv))
        assertEquals("2.3元/公里" to "30元/小时", rule.text(R.id.jifei_chaolicheng_tv) to rule.text(R.id.jifei_chaoshichang_tv))
    }

    @Test
    fun couponLowersTheTotal() { // J28
        val order = trip()
        val screen = tripScreen(order)
        // The coupon row offers 5 yuan off on trips of 20.0 yuan or more, so a 34.1 trip
        // qualifies.
        assertEquals(listOf("满20.0元可用", "5元"), pickCoupon(screen))
        // With the coupon, 34.1 - 5 = 29.1, and the points cost drops to 291.
        AppHost.waitFor("the new total") { screen.text(R.id.heji_tv) == "29.1" }
        assertEquals("291个积分", screen.text(R.id.jifen_dikou_tv))
        // Asks the server directly to confirm that choosing the coupon stored the lowered price on
        // the order, not just on the screen.
        val held = AppHost.post("/findCostDetails", JSONObject().put("orderNum", order.getString("orderNum")), member.token)
        assertEquals(29.1, held.getJSONObject("data").getDouble("favourablePrice"), 0.0)
    }

    @Test
    fun payWithPoints() { // J29
        val order = trip()
        val screen = tripScreen(order)
        AppHost.waitFor("the fare") { screen.text(R.id.jifen_dikou_tv) == "341个积分" }
        // yve_s is the points channel; the dialog asks the user to confirm the amount.
        val dialog = pay(screen, R.id.yve_s)
        assertEquals("使用341个积分支付打车费用", dialog.text(R.id.duirzhifudailog_zhifu_tv))
        dialog.findViewById<View>(R.id.queren_tv).performClick()
        toast("支付成功，使用341个积分")
        // nextStartedActivity removes the intent from the shadow's queue, so each started screen
        // is read once.
        val next = shadowOf(screen).nextStartedActivity
        // After paying, the app opens the rating screen for this order's id.
        assertEquals(EvaluateActivity::class.java.name to order.getInt("id"), next.component!!.className to next.getIntExtra("memberOrderId", -1))
        assertEquals("completed", AppHost.server.orderStatus(order.getString("orderNum")))
    }

    @Test
    fun cardAlipayAndWeChatLeaveTheOrderUnpaid() { // J29: the other channels
        val order = trip()
        val screen = tripScreen(order)
        // Waits for the fare first, because the Alipay dialog text includes the amount.
        AppHost.waitFor("the fare") { screen.text(R.id.heji_tv) == "34.1" }
        // The bank card channel shows a not-yet-open toast and starts no payment.
        pay(screen, R.id.yinhangka_s).findViewById<View>(R.id.queren_tv).performClick()
        assertEquals("暂未开通", ShadowToast.getTextOfLatestToast())
        val alipay = pay(screen, R.id.zhifubao_s)
        assertEquals("使用支付宝支付34.1元打车费用", alipay.text(R.id.duirzhifudailog_zhifu_tv))
        alipay.findViewById<View>(R.id.queren_tv).performClick()
        toast("用户取消")
        // The WeChat channel first fetches payment data from the server, shown by the toast
        // awaited below.
        pay(screen, R.id.weixin_s).findViewById<View>(R.id.queren_tv).performClick()
        toast("获取支付信息成功")
        // -2 is the WeChat SDK's user-cancel code. Handing it to the entry activity should show
        // the cancel toast.
        launch<WXPayEntryActivity>(weChatAnswers(-2))
        toast("取消支付")
        // None of the three channels paid the order, and the trip screen started no further
        // screen.
        assertEquals("unpaid", AppHost.server.orderStatus(order.getString("orderNum")))
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun rateTheTrip() { // J30
        val order = trip()
        // Pays the order on the server directly, so the rating screen opens on a settled order.
        AppHost.post("/updateMemberIntegration", JSONObject().put("memberInfoId", member.id).put("couponId", -1)
                .put("orderNum", order.getString("orderNum")), member.token)
        val screen = launch<EvaluateActivity>(Intent(app, EvaluateActivity::class.java).putExtra("memberOrderId", order.getInt("id")))
        val reasons = screen.findViewById<RecyclerView>(R.id.pingjia_a_rlv)
        // Waits for the reasons list to fill from the server before using its first row.
        AppHost.waitFor("the reasons") { reasons.childCount > 0 }
        screen.findViewById<View>(R.id.evaluate_ok_btn).performClick()
        // Submitting before a reason is picked only shows a prompt.
        assertEquals("请选择评价原因", ShadowToast.getTextOfLatestToast())
        reasons.getChildAt(0).findViewById<View>(R.id.pingjia_rl).performClick()
        screen.findViewById<EditText>(R.id.pingjia_a_neirong_tv).setText("准时")
        // While offline the submit fails with the request-error toast; the loading dialog must not
        // be left open afterwards.
        AppHost.offline {
            screen.findViewById<View>(R.id.evaluate_ok_btn).performClick()
            toast("请求异常")
        }
        assertFalse(InitLoginingDlg.isShowing())
        screen.findViewById<View>(R.id.evaluate_ok_btn).performClick()
        toast("评价成功")
        // A successful rating returns the user to MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Sends a second rating for the same order without a token, which the server refuses as
        // already rated.
        val again = AppHost.post("/saveEvaluateInfo", JSONObject().put("memberOrderId", order.getInt("id")).put("evaluationContentId", 1))
        assertEquals("该订单已评价", again.getString("msg"))
    }

    @Test
    fun complainAboutTheDriver() { // J31
        val order = trip(underway = true)
        val screen = tripScreen(order)
        // Waits until the screen is in its underway state, where this button opens the more menu.
        AppHost.waitFor("the trip") { screen.text(R.id.forres_cancellation_tv) == "更多" }
        screen.findViewById<View>(R.id.forres_cancellation_tv).performClick()
        // The more menu is a popup window; its complain entry opens ComplainActivity.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.during_pop_tousu_tv).performClick()
        val complain = follow<ComplainActivity>(screen)
        // The complaint form shows the driver's name, which comes from the order.
        assertTrue(complain.text(R.id.tousu_nama_tv).isNotEmpty())
        complain.findViewById<View>(R.id.complain_ok_btn).performClick()
        assertEquals("请填写投诉信息", ShadowToast.getTextOfLatestToast())
        complain.findViewById<EditText>(R.id.tousu_liyou_id).setText("绕路")
        AppHost.offline {
            complain.findViewById<View>(R.id.complain_ok_btn).performClick()
            toast("请求异常")
        }
        // A failed send must leave the form open so the user can retry.
        assertFalse(complain.isFinishing)
        complain.findViewById<View>(R.id.complain_ok_btn).performClick()
        toast("投诉成功")
        // Reads the member's complaints with status 0; the first must carry the text typed and
        // this trip's order number.
        val held = AppHost.post("/findcomplainInfoList", JSONObject().put("memberInfoId", member.id).put("status", 0), member.token)
        val list = held.getJSONObject("data").getJSONArray("complainInfoList")
        assertEquals("绕路" to order.getString("orderNum"), list.getJSONObject(0).getString("complaintContent") to
                list.getJSONObject(0).getJSONObject("memberOrder").getString("orderNum"))
    }

    @Test
    fun myOrdersAndOrderDetail() { // J32
        val done = trip()
        AppHost.post("/updateMemberIntegration", JSONObject().put("memberInfoId", member.id).put("couponId", -1)
                .put("orderNum", done.getString("orderNum")), member.token)
        // Adds an appointment order, which is the only row on the list's first tab.
        newOrder("appointment")
        val orders = ordersScreen()
        val list = orders.findViewById<RecyclerView>(R.id.fragmet_order_type_rlv)
        AppHost.waitFor("the appointment list") { list.childCount == 1 }
        assertEquals("专车订单", orders.text(R.id.order_type_title_tv))
        val booked = list.getChildAt(0)
        // An appointment no driver has taken shows the not-yet-taken label and hides the driver
        // block.
        assertEquals(View.VISIBLE to View.GONE, booked.findViewById<View>(R.id.yueyue_weijiedan_tv).visibility to booked.findViewById<View>(R.id.yuyue_sijixinxi_ll).visibility)
        assertEquals("望京", booked.text(R.id.otype_item_siji_zhongdian_tv))
        orders.findViewById<View>(R.id.order_type_rb2).performClick()
        // The row must also have a status label, so an appointment row still on screen is not
        // mistaken for the new list.
        AppHost.waitFor("the normal list") { list.childCount == 1 && list.getChildAt(0).findViewById<View?>(R.id.otype_zhuangtai_tv) != null }
        val row = list.getChildAt(0)
        // The type label joins the order's way, car type and carpool state.
        assertEquals("已完成" to "及时.舒适型.不拼车", row.text(R.id.otype_zhuangtai_tv) to row.text(R.id.otype_item_leixing_tv))
        row.findViewById<View>(R.id.otype_zhuangtai_tv).performClick()
        val detail = follow<EndOfAccomplisActivity>(orders)
        AppHost.waitFor("the detail") { detail.findViewById<View?>(R.id.eoa_f_qianshu_tv) != null }
        assertEquals("34.1", detail.text(R.id.eoa_f_qianshu_tv))
        // The detail heading ends with the plate number of the car that took the order.
        assertTrue(detail.text(R.id.eoa_f_mingcheng_tv).endsWith(done.getJSONObject("carInfo").getString("vehicleNo")))
    }

    // ------------------------------------------------------------ rules and branches

    @Test
    fun noCouponBelowItsMinimumPrice() { // J28: a 13-yuan trip, coupons need 20
        // 2 km and 5 minutes give only the 13.0 starting price, below the coupon's 20-yuan
        // minimum.
        val screen = tripScreen(trip(km = 2.0, minutes = 5.0))
        AppHost.waitFor("the fare") { screen.text(R.id.heji_tv) == "13.0" }
        // This label is checked once, not polled with waitFor, so settle runs first.
        AppHost.settle(500)
        assertEquals("无可用", screen.text(R.id.xingcheng_isyouhui_tv))
        screen.findViewById<View>(R.id.xingcheng_youhuijuan_rl).performClick()
        assertEquals("暂无优惠券", ShadowToast.getTextOfLatestToast())
        // No coupon list is opened; the screen only shows a toast.
        assertNull(screen.findViewById<View?>(R.id.youhuijuan_f_rlv))
    }

    @Test
    fun couponPaysOnlyItsOwnTrip() { // J28-J29: the coupon lowers the points paid, and the next trip pays in full
        val first = tripScreen(trip())
        // Returns the coupon row, which is not needed here; the pick is what matters.
        pickCoupon(first)
        AppHost.waitFor("the new total") { first.text(R.id.heji_tv) == "29.1" }
        pay(first, R.id.yve_s).findViewById<View>(R.id.queren_tv).performClick()
        toast("支付成功，使用291个积分")
        // The first screen is closed before a second trip screen is opened in the same test.
        close(first)
        // fresh = false keeps the same member, so the coupon used above is no longer offered and
        // the full 341 points are asked.
        val second = tripScreen(trip(fresh = false))
        AppHost.waitFor("the fare") { second.text(R.id.jifen_dikou_tv) == "341个积分" }
        pay(second, R.id.yve_s).findViewById<View>(R.id.queren_tv).performClick()
        toast("支付成功，使用341个积分")
    }

    @Test
    fun pointsPaymentRefusedWhenPointsAreShort() { // J29: 148.1 yuan needs 1481 of 1000 points
        // The long trip's 148.1 yuan costs 1481 points, more than the member's 1000.
        val order = trip(km = 40.0, minutes = 60.0)
        val screen = tripScreen(order)
        AppHost.waitFor("the fare") { screen.text(R.id.jifen_dikou_tv) == "1481个积分" }
        val dialog = pay(screen, R.id.yve_s)
        dialog.findViewById<View>(R.id.queren_tv).performClick()
        toast("积分不足，需要1481个积分")
        // The refused payment leaves the dialog open, starts no screen and leaves the order
        // unpaid.
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals("unpaid", AppHost.server.orderStatus(order.getString("orderNum")))
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the three rows
    fun orderStatusLabels() { // J32: completed, cancelled and unpaid rows; no appointment orders
        val paid = trip()
        // The first order is paid, the second cancelled, and the third is a trip left unpaid.
        AppHost.post("/updateMemberIntegration", JSONObject().put("memberInfoId", member.id).put("couponId", -1)
                .put("orderNum", paid.getString("orderNum")), member.token)
        val cancelled = newOrder()
        // Cancels the order without a token.
        AppHost.post("/saveCancelOrderInfo", JSONObject().put("memberOrderId", cancelled.getInt("id")).put("cancelReasonId", -1))
        trip(fresh = false)
        val orders = ordersScreen()
        // The appointment tab opens first and has no rows, so its empty toast comes before the
        // switch to the normal tab.
        toast("暂无订单")
        orders.findViewById<View>(R.id.order_type_rb2).performClick()
        val list = orders.findViewById<RecyclerView>(R.id.fragmet_order_type_rlv)
        AppHost.waitFor("the normal list") { list.childCount == 3 }
        // Newest first: the unpaid trip's status label is empty, then the cancelled and the
        // completed rows.
        assertEquals(listOf("", "已取消", "已完成"), (0..2).map { list.getChildAt(it).text(R.id.otype_zhuangtai_tv) })
        list.getChildAt(1).findViewById<View>(R.id.otype_zhuangtai_tv).performClick()
        // Tapping a cancelled row opens no detail screen.
        assertNull(shadowOf(orders).nextStartedActivity)
    }

    // ------------------------------------------------------------ shared setup

    /** A fresh member, logged in, on the 专车 tab (as MainActivity leaves it), with the server at noon. */
    private fun start() {
        // Creates a new member on the server for each fresh trip, so points and coupons start from
        // the same state every time.
        member = AppHost.newMember()
        app = AppHost.startApplication(member)
        app.getSharedPreferences(app.packageName, 0).edit().putString("Head", "").commit() // as a login writes it
        // Clears sticky events so events from earlier tests do not reach screens opened in this
        // one.
        EventBus.getDefault().removeAllStickyEvents()
        val services = AppHost.post("/findServiceTypeList", JSONObject().put("areaNme", AppHost.CITY)).getJSONArray("data")
        // Maps each service name from the server to its id, as the home screen would.
        BaseApplication.findListJson = JSONObject().apply {
            for (i in 0 until services.length()) put(services.getJSONObject(i).getString("serviceName"), services.getJSONObject(i).getInt("id"))
        }
        BaseApplication.tabTag = "专车"
        BaseApplication.tabServiceTypeTag = BaseApplication.findListJson!!.getInt("专车")
        val zone = ZoneId.systemDefault()
        // The fixed clock puts every fare at noon today in the local zone, so fares stay the same
        // whenever the suite runs.
        AppHost.server.setClock(Clock.fixed(LocalDate.now(zone).atTime(12, 0).atZone(zone).toInstant(), zone))
    }

    /** A 专车 comfort order as the order form sends it; the trip ends 2 km from the start. */
    private fun newOrder(way: String = "timely"): JSONObject {
        // Needs start() to have run: it reads the member and the service-type id set there.
        val p = JSONObject().put("memberInfoId", member.id).put("serviceTypeId", BaseApplication.tabServiceTypeTag)
                .put("areaId", "专车").put("startPoint", "${AppHost.LAT},${AppHost.LNG}").put("endPoint", "39.93,116.42")
                .put("startAddress", "天安门").put("endAddress", "望京").put("transportWay", way).put("motorcycleType", "comfort")
                .put("carpoolingState", "noCarpool").put("memberNum", 1).put("callContactState", 0)
        // LocalDate.toString gives yyyy-MM-dd, so the appointment is 09:30 tomorrow.
        if (way == "appointment") p.put("appointment", LocalDate.now().plusDays(1).toString() + " 09:30:00")
        return AppHost.post("/saveMemberOrde", p, member.token).getJSONObject("data")
    }

    /** An order a driver took and drove: underway, or ended after km and minutes and not yet paid. */
    private fun trip(km: Double = 10.0, minutes: Double = 20.0, underway: Boolean = false, fresh: Boolean = true): JSONObject {
        // fresh = false keeps the member, application and clock of an earlier trip() call.
        if (fresh) start()
        val num = newOrder().getString("orderNum")
        AppHost.server.acceptOrder(num)
        AppHost.server.startTrip(num)
        // The driver accepts and starts the trip; it is then either recorded in underway or ended
        // with the given distance and time.
        if (underway) this.underway += num else AppHost.server.endTrip(num, km, minutes)
        // The returned data is what the tests later read for orderNum, id, the order's addresses
        // and carInfo.
        val live = AppHost.post("/getActualPrice", JSONObject().put("orderNum", num), member.token)
        return live.getJSONObject("data")
    }

    /** The trip screen, opened with the extras MyHuiFuService puts when the user resumes the order. */
    private fun tripScreen(order: JSONObject): ForResponseActivity {
        // The key merberInfoId is kept as written, and the id is sent as a string.
        val json = JSONObject().put("merberInfoId", member.id.toString()).put("serviceTypeId", BaseApplication.tabServiceTypeTag)
                .put("areaId", BaseApplication.tabTag)
        // Copies from the order the fields the trip screen's saved-order JSON needs; getString
        // throws if the server left one out.
        for (k in listOf("startPoint", "endPoint", "startAddress", "endAddress", "motorcycleType", "transportWay", "carpoolingState"))
            json.put(k, order.getString(k))
        return launch(Intent(app, ForResponseActivity::class.java).putExtra("saveMemberOrdeJson", json.toString())
                .putExtra("ForResponseActivityTag", true).putExtra("orderNum", order.getString("orderNum"))
                .putExtra("memberOrderId", order.getInt("id")))
    }

    /** 我的 → 订单 → 专车: the order list screen. */
    private fun ordersScreen(): OrderTypeActivity {
        val personal = launch<PersonalActivity>(Intent(app, PersonalActivity::class.java))
        personal.findViewById<View>(R.id.plf_dingdan_tv).performClick()
        // The order kinds appear only after the first click, so the test waits for them before the
        // second.
        AppHost.waitFor("the order kinds") { personal.findViewById<View?>(R.id.order_for_zhuanche_tv) != null }
        personal.findViewById<View>(R.id.order_for_zhuanche_tv).performClick()
        return follow(personal)
    }

    /** The distance and fare the server reports for the trip now, as the screen shows them. */
    private fun live(order: JSONObject): Pair<String, String> {
        val d = AppHost.post("/getActualPrice", JSONObject().put("orderNum", order.getString("orderNum")), member.token).getJSONObject("data")
        // Formats both numbers with Kotlin's Double toString, e.g. 10.0 gives 10.0km, which is how
        // the screen is expected to show them.
        return "${d.getDouble("distance")}km" to d.getDouble("amount").toString()
    }

    /** Opens the trip's coupons and picks the first; returns what its row shows. */
    private fun pickCoupon(screen: Activity): List<String> {
        AppHost.waitFor("the coupons") { screen.text(R.id.xingcheng_isyouhui_tv) == "有可用优惠券" }
        screen.findViewById<View>(R.id.xingcheng_youhuijuan_rl).performClick()
        // Waits for exactly one coupon; the safe call returns null while the list view does not
        // exist yet.
        AppHost.waitFor("the coupon list") { screen.findViewById<RecyclerView?>(R.id.youhuijuan_f_rlv)?.childCount == 1 }
        val row = screen.findViewById<RecyclerView>(R.id.youhuijuan_f_rlv).getChildAt(0)
        // Reads the row's two labels before clicking it, because the click may change or close the
        // list.
        val shown = listOf(R.id.my_wallet_youhuijuan2_tv, R.id.youhuijuan_jine_tv).map { row.text(it) }
        row.findViewById<View>(R.id.youhuijuan_item_rl).performClick()
        return shown
    }

    /** Taps a payment channel; returns the confirm dialog. */
    private fun pay(screen: Activity, channel: Int): Dialog {
        screen.findViewById<View>(channel).performClick()
        // Returns the newest dialog Robolectric has seen, which is the channel's confirm dialog
        // only if the click opened one.
        return ShadowDialog.getLatestDialog()
    }

    /** WeChat's answer to the pay request, sent the way WeChat's SDK sends it to the app's entry activity. */
    private fun weChatAnswers(errCode: Int): Intent {
        val bundle = Bundle()
        // Writes the pay response into the bundle the same way the SDK writes it.
        PayResp().apply { this.errCode = errCode }.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = app.packageName + ".wxapi.WXPayEntryActivity"
            content = "weixin://sendresp"
            this.bundle = bundle
        })
        // Returns the intent the SDK started, which the test passes to launch to open
        // WXPayEntryActivity.
        return shadowOf(app).nextStartedActivity
    }

    /** Waits for the toast [text], naming the last toast shown if it doesn't come. */
    private fun toast(text: String) = try {
        AppHost.waitFor("the toast $text") { ShadowToast.getTextOfLatestToast() == text }
    } catch (e: AssertionError) {
        throw AssertionError("no toast \"$text\"; the last was \"${ShadowToast.getTextOfLatestToast()}\"")
    }

    private inline fun <reified T : Activity> launch(intent: Intent): T {
        // setup() takes the activity through create, start and resume, so its views are ready when
        // this returns.
        val controller = Robolectric.buildActivity(T::class.java, intent).setup()
        // Recording the controller lets close and tearDown end the activity later.
        controllers += controller
        return controller.get()
    }

    /** Ends [screen] as the system does once it has finished. */
    private fun close(screen: Activity) {
        // first throws if the screen was not opened through launch.
        val c = controllers.first { it.get() === screen }
        // Each lifecycle step runs on its own, so a step that throws does not stop the later ones.
        listOf({ c.pause() }, { c.stop() }, { c.destroy() }).forEach { runCatching(it) }
        controllers -= c
    }

    /** Opens the screen [from] started, as the system would. */
    private inline fun <reified T : Activity> follow(from: Activity): T {
        // Takes the next intent from the screen's shadow and checks that it targets T before
        // launching it.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return launch(intent)
    }

    /**
     * Gives an empty string when the view is missing, so waitFor conditions can poll before a view
     * exists.
     */
    private fun Activity.text(id: Int) = findViewById<TextView?>(id)?.text?.toString() ?: ""
    private fun View.text(id: Int) = findViewById<TextView?>(id)?.text?.toString() ?: ""
    /**
     * Unlike the other two, throws if the view is missing, because a confirm dialog is expected to
     * have it.
     */
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()
}
