/*
 * Robolectric tests that drive the account, invoice, complaint, feedback and help screens against
 * AppHost's server. Flow starts each test like a new process: it resets the EventBus and the
 * BaseApplication state, caches the city's service ids and replaces the shared screen instances.
 * It launches activities, follows the intents they start, waits on conditions and builds finished,
 * paid trips on the server side. Each test creates a member and calls Flow.start before any screen
 * opens, then taps through the screens and checks texts, toasts and server records. The @After
 * method closes every activity Flow opened.
 */
package com.example.administrator.yuexing20

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.example.administrator.yuexing20.activity.activity.ComplainActivity
import com.example.administrator.yuexing20.activity.activity.InvoiceActivity
import com.example.administrator.yuexing20.activity.activity.InvoiceTypeActivity
import com.example.administrator.yuexing20.activity.activity.KaiPiaoxqActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.activity.activity.PersonalActivity
import com.example.administrator.yuexing20.activity.activity.SheZhiActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.*
import com.example.administrator.yuexing20.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal

/** Shared steps of the account, invoice, wallet, parking and errand job tests (this file and WalletParkingErrandTest). */
internal object Flow {
    /**
     * Holds each controller Flow launched, so closeAll can tear them all down.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * Starts the app for [member] as a fresh process that has shown the launcher: the service list
     * of the city cached the way MainActivity caches it, and the shared screen instances new.
     */
    fun start(member: AppHost.Member?) {
        // AppHost.startApplication must run first; the steps below write into the state it sets
        // up.
        AppHost.startApplication(member)
        // A new process has a new EventBus; the JVM's old one may hold a main-thread delivery
        // whose looper message was dropped between tests, and would then deliver nothing more.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // One entry per service, mapped from name to id; finishedTrip reads the "专车" id from it,
        // so start must run before any trip is made.
        val list = AppHost.post("/findServiceTypeList", JSONObject().put("areaNme", AppHost.CITY)).getJSONArray("data")
        BaseApplication.findListJson = JSONObject().apply {
            for (i in 0 until list.length()) put(list.getJSONObject(i).getString("serviceName"), list.getJSONObject(i).getInt("id"))
        }
        // These BaseApplication statics outlive earlier tests in the same JVM, so they are set to
        // the values a started process holds.
        BaseApplication.getVersionTag = true
        BaseApplication.tabTag = ""
        // The insctence fields are static and would otherwise keep fragments from earlier tests.
        freshScreens()
    }

    /** The shared screen instances as a new process has them. */
    fun freshScreens() {
        // Each shared insctence gets a new fragment; the isResumed waits in the tests read these
        // fields, so they must not point at fragments from closed activities.
        PersonalCFragment.insctence = PersonalCFragment(); PCFChildeFragment.insctence = PCFChildeFragment()
        MyWalletFragment.insctence = MyWalletFragment(); OrderForGoodsFragment.insctence = OrderForGoodsFragment()
        StrokeOrderFragment.insctence = StrokeOrderFragment(); HistoryInvoiceFragment.insctence = HistoryInvoiceFragment()
        FPdingDFragment.insctence = FPdingDFragment(); FPXgDingDFragment.insctence = FPXgDingDFragment()
        TouSuFragment.insctence = TouSuFragment(); TouSuJMFragment.insctence = TouSuJMFragment()
        SheZhiFragment.insctence = SheZhiFragment(); FanKuiFragment.insctence = FanKuiFragment()
        KeFuFragment.insctence = KeFuFragment(); YoHuZhiNanFragment.insctence = YoHuZhiNanFragment()
        JiFeiFragment.insctence = JiFeiFragment(); LogInFragment.insctence = LogInFragment()
        JiFenFragment.insctence = JiFenFragment(); YouHuiJuanFragment.insctence = YouHuiJuanFragment()
        YAjinMXFragment.insctence = YAjinMXFragment(); CheLiangFragment.insctence = CheLiangFragment()
        TailoredFragment.insctence = TailoredFragment(); TingCheChangFragment.insctence = TingCheChangFragment()
        ErrandFragment.insctence = ErrandFragment(); ShouOrFaDZFragment.insctence = ShouOrFaDZFragment()
        PaoTuiXQFragment.insctence = PaoTuiXQFragment(); DaiGouXQFragment.insctence = DaiGouXQFragment()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        // A passed intent is used when following a start, so the new activity sees its extras.
        val controller = if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)
        opened += controller
        // setup takes the activity through create, start and resume, so it is on screen when
        // returned.
        return controller.setup().get()
    }

    /** Builds the activity [from] started last, as the system would, checking its class. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        // nextStartedActivity removes the intent from the shadow's queue, so each start can be
        // followed only once. With nothing started, the error names the activity.
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
        // The component's class name must be that of the expected activity before the activity is
        // built.
        assertEquals(cls.name, intent.component?.className)
        return launch(cls, intent)
    }

    fun closeAll() {
        // Closes the newest first. runCatching lets the rest close even when one activity fails to
        // pause, stop or be destroyed.
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    /** 我的 with the item [itemId] (plf_...) tapped, once its screen [shows] is up. */
    fun personal(itemId: Int, shows: () -> Fragment): PersonalActivity {
        val activity = launch(PersonalActivity::class.java)
        // The item views belong to the 我的 fragment, so the click waits until that fragment is
        // resumed.
        AppHost.waitFor("我的") { PersonalCFragment.insctence.isResumed }
        activity.findViewById<View>(itemId).performClick()
        AppHost.waitFor("the screen behind the 我的 item") { shows().isResumed }
        return activity
    }

    /** 我的 → 钱包, then one of its links (my_wallet_...) into InvoiceTypeActivity. */
    fun wallet(): PersonalActivity = personal(R.id.plf_qianbao_tv) { MyWalletFragment.insctence }

    fun walletLink(linkId: Int, shows: () -> Fragment): InvoiceTypeActivity {
        val personal = wallet()
        // The points text leaves its placeholder "积分" once the wallet data has arrived; the link
        // is clicked only after that.
        AppHost.waitFor("the points balance") { (personal.findViewById<TextView>(R.id.my_wallet_f_jifen_tv).text) != "积分" }
        personal.findViewById<View>(linkId).performClick()
        val activity = follow(personal, InvoiceTypeActivity::class.java)
        AppHost.waitFor("the wallet page") { shows().isResumed }
        return activity
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun waitToast(text: String) = try {
        AppHost.waitFor("the notice \"$text\"") { toast() == text }
    } catch (e: AssertionError) {
        // The text of the latest toast is added, so a failure shows what did appear.
        throw AssertionError("${e.message}; the last was \"${toast()}\"")
    }

    fun text(root: Activity, id: Int): String = root.findViewById<TextView>(id).text.toString()

    fun type(root: View, id: Int, value: String) = root.findViewById<EditText>(id).setText(value)

    /** The item views of [list] once it shows [count] rows. */
    fun rows(list: RecyclerView, count: Int): List<View> {
        try {
            // Waits until the adapter holds count items and the list has laid out count children,
            // so every row has a view holder and the !! below cannot fail.
            AppHost.waitFor("$count rows") { list.adapter?.itemCount == count && list.childCount == count }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}: ${list.adapter?.itemCount} in the adapter, ${list.childCount} laid out, shown ${list.isShown}")
        }
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * A 专车 trip of [member] driven to its end by the server's driver side (the nearest free comfort
     * driver, else seed driver 1 or 2); paid online or by points. Returns id and fare.
     */
    fun finishedTrip(member: AppHost.Member, km: Double, byPoints: Boolean = false): Pair<Int, Double> {
        // Timely comfort order from AppHost's position to a fixed end point, sent with the
        // member's token.
        val data = AppHost.post("/saveMemberOrde", JSONObject().put("memberInfoId", member.id)
                .put("serviceTypeId", BaseApplication.findListJson!!.getInt("专车")).put("transportWay", "timely")
                .put("motorcycleType", "comfort").put("startPoint", "${AppHost.LAT},${AppHost.LNG}").put("endPoint", "39.925,116.41")
                .put("startAddress", "天安门").put("endAddress", "王府井"), member.token).getJSONObject("data")
        val orderNum = data.getString("orderNum")
        // First tries to assign the nearest free driver, then seed drivers 1 and 2; the first call
        // that does not throw wins, and if none succeeds the test fails.
        listOf(0, 1, 2).firstOrNull { id ->
            runCatching { if (id == 0) AppHost.server.acceptOrder(orderNum) else AppHost.server.acceptOrder(orderNum, id) }.isSuccess
        } ?: throw AssertionError("no free 专车 driver")
        AppHost.server.startTrip(orderNum)
        // endTrip returns the fare, which the invoice checks compare with the screens.
        val fare = AppHost.server.endTrip(orderNum, km, km * 3)
        // Points payment must answer 200; otherwise the server just marks the order paid.
        if (byPoints) assertEquals(200, AppHost.post("/updateMemberIntegration",
                JSONObject().put("orderNum", orderNum).put("memberInfoId", member.id), member.token).getInt("code"))
        else AppHost.server.markPaid(orderNum)
        // Returns the order's id, not its orderNum, paired with the fare.
        return data.getInt("id") to fare
    }

    /**
     * Server-side record of the member's invoice requests, read to check what submitting stored.
     */
    fun receipts(member: AppHost.Member) = AppHost.post("/findReceiptInfoList", JSONObject().put("memberInfoId", member.id)).getJSONArray("data")
}

/** J33–J38: invoices, complaints, feedback, customer service, guide and rules. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountServicesTest {
    @After
    fun close() = Flow.closeAll()

    /** 钱包 → 开发票 → 专车: the checklist of invoiceable trips. */
    private fun strokeOrders(): Pair<InvoiceTypeActivity, RecyclerView> {
        val activity = Flow.walletLink(R.id.my_wallet_kaifapiao_tv) { OrderForGoodsFragment.insctence }
        // From the service grid, 专车 opens the checklist of the member's invoiceable 专车 trips.
        activity.findViewById<View>(R.id.order_for_zhuanche_tv).performClick()
        AppHost.waitFor("the invoice checklist") { StrokeOrderFragment.insctence.isResumed }
        return activity to activity.findViewById(R.id.stroke_order_rlv)
    }

    private fun fillInvoice(activity: InvoiceActivity, title: String, content: String, mail: String) {
        val root = activity.window.decorView
        Flow.type(root, R.id.invoice_a_taitou_et, title)
        Flow.type(root, R.id.invoice_activity_neirong_et, content)
        Flow.type(root, R.id.invoice_activity_youxiang_et, mail)
    }

    /** The confirm popup's 确认 (the popup of InvoiceActivity, shown by its OK button). */
    private fun confirmInvoice(activity: InvoiceActivity) {
        activity.findViewById<View>(R.id.invoice_activity_ok_btn).performClick()
        // latestPopupWindow is the last popup shown anywhere in the app, here the one just opened
        // by OK.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.invoice_activity_window_ok_btn).performClick()
    }

    @Test
    fun j33_requestInvoiceForTickedTrips() {
        val member = AppHost.newMember()
        Flow.start(member)
        // Two trips of 6 and 14.5 km, so the checklist has two rows to tick.
        val fares = listOf(Flow.finishedTrip(member, 6.0), Flow.finishedTrip(member, 14.5))
        val (invoiceType, list) = strokeOrders()
        val rows = Flow.rows(list, 2)
        rows.forEach { it.findViewById<View>(R.id.stroke_order_item_rl).performClick() }
        // Summed as BigDecimal, so the expected text does not carry double rounding noise such as
        // 0.1 + 0.2 giving 0.30000000000000004.
        val total = fares.fold(BigDecimal.ZERO) { sum, f -> sum + BigDecimal.valueOf(f.second) }.toDouble()
        assertEquals("2个行程共${total}元", Flow.text(invoiceType, R.id.stroke_order_tv))

        invoiceType.findViewById<View>(R.id.stroke_order_fragment_ok_btn).performClick()
        val invoice = Flow.follow(invoiceType, InvoiceActivity::class.java)
        assertEquals(total.toString(), Flow.text(invoice, R.id.invoice_activity_jine_tv))
        fillInvoice(invoice, "张三", "客运服务费", "zhangsan@example.com")
        // Offline, the submit shows "请求异常" and the form stays open; the same confirm succeeds once
        // online again.
        AppHost.offline {
            confirmInvoice(invoice)
            Flow.waitToast("请求异常")
        }
        assertFalse(invoice.isFinishing)
        confirmInvoice(invoice)
        Flow.waitToast("发票申请已提交")
        assertTrue(invoice.isFinishing)
        // Only one invoice was filed, so the first entry is it.
        val receipt = Flow.receipts(member).getJSONObject(0)
        assertEquals(total, receipt.getDouble("amountMoney"), 0.001)
        assertEquals("张三", receipt.getString("invoiceTitle"))
        // The title type was left at its default, and the receipt records it as "personage".
        assertEquals("personage", receipt.getString("receiptTitle"))
    }

    @Test
    fun j34_invoiceHistoryDetailsAndTrips() {
        val member = AppHost.newMember()
        Flow.start(member)
        val (orderId, fare) = Flow.finishedTrip(member, 8.0)
        // The receipt is filed straight on the server for the one trip, with memberOrderIds sent
        // as a JSON array in a string.
        AppHost.post("/saveMemberReceiptInfo", JSONObject().put("memberInfoId", member.id).put("serviceTypeId", 1)
                .put("memberOrderIds", "[$orderId]").put("receiptType", "electronicInvoice").put("invoiceTitle", "示例科技有限公司")
                .put("receiptTitle", "enterprise").put("dutyParagraph", "91110000123456789X").put("invoiceContent", "客运服务费")
                .put("mail", "finance@example.com"))
        val activity = Flow.walletLink(R.id.my_wallet_kaifapiao_tv) { OrderForGoodsFragment.insctence }
        activity.findViewById<View>(R.id.actvity_invoice_type_lishifapiao_tv).performClick()
        AppHost.waitFor("the invoice history") { HistoryInvoiceFragment.insctence.isResumed }
        val row = Flow.rows(activity.findViewById(R.id.hti_fragment_rlv), 1)[0]
        assertEquals("开票历史", Flow.text(activity, R.id.invoice_type_title_tv))
        // The history row shows the fare, the service and the state 开票中 of a receipt just filed.
        assertEquals(listOf(fare.toString(), "专车", "开票中"), listOf(R.id.kaipiao_list_jine_tv, R.id.kaipiao_list_leixing_tv,
                R.id.his_invoice_yikaipiao_tv).map { row.findViewById<TextView>(it).text.toString() })

        row.findViewById<View>(R.id.his_invoice_yikaipiao_tv).performClick()
        val details = Flow.follow(activity, KaiPiaoxqActivity::class.java)
        AppHost.waitFor("the invoice details") { Flow.text(details, R.id.kaipiaoxq_f_youxiang_tv) == "finance@example.com" }
        // The enterprise title type appears as 企业单位 in the details.
        assertEquals("企业单位", Flow.text(details, R.id.kaipiaoxq_f_taitou_tv))
        assertEquals("91110000123456789X", Flow.text(details, R.id.kaipiaoxq_f_shuihao_tv))
        assertEquals(fare.toString(), Flow.text(details, R.id.kaipiaoxq_f_jinle_tv))

        details.findViewById<View>(R.id.kai_piao_chankanxc_tv).performClick()
        AppHost.waitFor("the invoice's trips") { FPXgDingDFragment.insctence.isResumed }
        // The invoice's trips list holds the one trip, with its start address and fare.
        val trip = Flow.rows(details.findViewById(R.id.fpxg_d_rlv), 1)[0]
        assertEquals("发票相关订单", Flow.text(details, R.id.kai_px_qing_title_tv))
        assertEquals("天安门", trip.findViewById<TextView>(R.id.fpxq_ding_qidian_tv).text.toString())
        assertEquals("${fare}元", trip.findViewById<TextView>(R.id.fpxq_ding_jine_tv).text.toString())
    }

    /** 更多 → 投诉 as the trip screen opens it (with the trip's /getActualPrice answer): files [content]. */
    private fun complain(member: AppHost.Member, content: String) {
        // The member has a single order here, so the first listed one is the trip to complain
        // about.
        val orderNum = AppHost.post("/findMemberOrderList", JSONObject().put("memberInfoId", member.id))
                .getJSONArray("data").getJSONObject(0).getJSONObject("memberOrder").getString("orderNum")
        val trip = AppHost.post("/getActualPrice", JSONObject().put("orderNum", orderNum), member.token).getJSONObject("data")
        val screen = Flow.launch(ComplainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ComplainActivity::class.java)
                .putExtra("getActualPriceIfonEnt", Gson().fromJson(trip.toString(), getActualPriceEnt::class.java)))
        Flow.type(screen.window.decorView, R.id.tousu_liyou_id, content)
        // The toasts are reset, so the wait below cannot match the "投诉成功" of an earlier complaint.
        ShadowToast.reset()
        screen.findViewById<View>(R.id.complain_ok_btn).performClick()
        Flow.waitToast("投诉成功")
    }

    private fun complaintOf(row: View) =
            row.findViewById<TextView>(R.id.tou_su__adapter_wancheng_tv).tag as findcomplainInfoListEnt.ComplainInfoList

    /** Two complaints filed, one handled by the operator: 处理中 lists the other, 已处理 the handled one. */
    @Test
    fun j35_myComplaintsListAndDetail() {
        val member = AppHost.newMember()
        Flow.start(member)
        Flow.finishedTrip(member, 5.0)
        complain(member, "司机绕路")
        complain(member, "车内有异味")
        val pending = AppHost.post("/findcomplainInfoList", JSONObject().put("memberInfoId", member.id).put("status", 0))
                .getJSONObject("data").getJSONArray("complainInfoList")
        val handled = pending.getJSONObject(1).getInt("id") // the first filed: the list is newest first
        // The operator handles one complaint on the server before the screen is opened, so the two
        // tabs differ.
        AppHost.server.handleComplaint(handled)
        val detail = AppHost.post("/findcomplainInfoDetails", JSONObject().put("complainInfoId", handled)).getJSONObject("data")

        val personal = Flow.personal(R.id.plf_tousu_tv) { TouSuFragment.insctence }
        val list = personal.findViewById<RecyclerView>(R.id.tou_su_f_rlv)
        // The pending tab lists only the complaint that was not handled.
        assertEquals("车内有异味", complaintOf(Flow.rows(list, 1)[0]).complaintContent)
        // rb1 switches to 已处理; the wait holds until the single row shown is the handled complaint.
        personal.findViewById<View>(R.id.tou_su_f_rb1).performClick()
        AppHost.waitFor("the 已处理 list") { list.childCount == 1 && complaintOf(list.getChildAt(0)).id == handled }
        val row = Flow.rows(list, 1)[0]
        // The vehicle text combines the timely mode and the comfort type that finishedTrip
        // ordered.
        assertEquals("及时-舒适型", row.findViewById<TextView>(R.id.tousu_item_cheneixing_tv).text.toString())
        assertEquals("王府井", row.findViewById<TextView>(R.id.tousu_item_zhongdian_tv).text.toString())

        row.findViewById<View>(R.id.tou_su__adapter_wancheng_tv).performClick()
        val driver = detail.getJSONObject("driverInfo").getString("driverName")
        // Waits until the detail screen shows the driver's name from the server's details, so the
        // other fields have loaded as well.
        AppHost.waitFor("the complaint's handling") { TouSuJMFragment.insctence.isResumed && Flow.text(personal, R.id.tsxq_renming_tv) == driver }
        assertEquals("司机绕路", Flow.text(personal, R.id.tsxq_neirong_tv))
        assertEquals("天安门", Flow.text(personal, R.id.tsxq_qidian_tv))
        // The grade is compared as Double.toString, the form the screen shows.
        assertEquals(detail.getJSONObject("driverTop").getDouble("grade").toString(), Flow.text(personal, R.id.tsxq_f_pingfen_tv))
    }

    /** 我的 → 设置 → one of its items, opening SheZhiActivity. */
    private fun settings(itemId: Int): SheZhiActivity {
        val personal = Flow.personal(R.id.plf_shezhi_tv) { SheZhiFragment.insctence }
        personal.findViewById<View>(itemId).performClick()
        // The settings item starts SheZhiActivity, which the test follows from the 我的 page.
        return Flow.follow(personal, SheZhiActivity::class.java)
    }

    /** Settings → 意见反馈 with the service picked through the service grid. */
    private fun feedback(service: Int?): SheZhiActivity {
        val activity = settings(R.id.she_zhi_fankui_tv)
        AppHost.waitFor("the feedback form") { FanKuiFragment.insctence.isResumed }
        // With null the service is left unpicked, so the form's checks for a missing service can
        // be tested.
        if (service != null) {
            activity.findViewById<View>(R.id.fan_kui_fuwu_tv).performClick()
            AppHost.waitFor("the service grid") { OrderForGoodsFragment.insctence.isResumed }
            // Picking a service in the grid brings the feedback form back with that service filled
            // in.
            activity.findViewById<View>(service).performClick()
            AppHost.waitFor("the feedback form again") { FanKuiFragment.insctence.isResumed }
        }
        return activity
    }

    @Test
    fun j36_sendFeedbackThenReadItInTheRecord() {
        val member = AppHost.newMember()
        Flow.start(member)
        val activity = feedback(R.id.order_for_daijia_tv)
        assertEquals("代驾", Flow.text(activity, R.id.fan_kui_fuwu_tv))
        Flow.type(activity.window.decorView, R.id.fankui_neirong_et, "司机服务很好")
        activity.findViewById<View>(R.id.fankui_queren_btn).performClick()
        // The server's list then holds the sent text as the newest entry.
        Flow.waitToast("反馈成功")
        val saved = AppHost.post("/findFeedbackList", JSONObject().put("memberInfoId", member.id))
                .getJSONObject("data").getJSONArray("feedbackList").getJSONObject(0)
        assertEquals("司机服务很好", saved.getString("content"))

        // rb2 shows the record, where the sent feedback is the one row.
        activity.findViewById<View>(R.id.fan_kui_f_rb2).performClick()
        val row = Flow.rows(activity.findViewById(R.id.fan_kui_f_rlv), 1)[0]
        assertEquals("代驾", row.findViewById<TextView>(R.id.fankui_leixing_tv).text.toString())
        row.findViewById<View>(R.id.fankui_xiangqing_tv).performClick()
        // The details popup fills its texts after it appears, so the content is awaited before the
        // service is checked.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        AppHost.waitFor("the feedback's details") { popup.findViewById<TextView>(R.id.xiangqing_neirong_tv).text.toString() == "司机服务很好" }
        assertEquals("代驾", popup.findViewById<TextView>(R.id.xiangqing_cheneixing_tv).text.toString())
    }

    @Test
    fun j37_customerServiceRowDialsTheNumber() {
        Flow.start(AppHost.newMember())
        val personal = Flow.personal(R.id.plf_kefu_tv) { KeFuFragment.insctence }
        Flow.rows(personal.findViewById(R.id.kefu_dianhua_rlv), 1)[0].findViewById<View>(R.id.kefu_lianxi_tv).performClick()
        // The row dials its number directly, with ACTION_CALL and a tel: URI.
        val call = shadowOf(personal).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:0123-4567890", call.dataString)
    }

    private fun webPage(activity: Activity): String? {
        AppHost.waitFor("the page") { YoHuZhiNanFragment.insctence.isResumed }
        // The shadow's lastLoadedUrl is the page the WebView was asked to load.
        return shadowOf(activity.findViewById<WebView>(R.id.zhinan_web_view)).lastLoadedUrl
    }

    @Test
    fun j38_guideTermsAboutAndLoginLinksOpenWebPages() {
        Flow.start(AppHost.newMember())
        // Each guide, terms, about and login page is an article under this path on the test
        // server.
        val pages = AppHost.server.baseUrl() + "/article/content/201903/"
        val guide = settings(R.id.she_zhi_zhinan_tv)
        AppHost.waitFor("the service grid") { OrderForGoodsFragment.insctence.isResumed }
        guide.findViewById<View>(R.id.order_for_zhuanche_tv).performClick()
        assertEquals(pages + "47/1.html", webPage(guide))
        // Between pages the activities are closed and the screens renewed, so each isResumed wait
        // reads the fragment of the next run.
        Flow.closeAll(); Flow.freshScreens()
        assertEquals(pages + "51/1.html", webPage(settings(R.id.she_zhi_tiaokuan_tv)))
        Flow.closeAll(); Flow.freshScreens()
        assertEquals(pages + "52/1.html", webPage(settings(R.id.she_zhi_women_tv)))
        Flow.closeAll(); Flow.freshScreens()
        val login = Flow.launch(LogInActivity::class.java)
        AppHost.waitFor("the login form") { LogInFragment.insctence.isResumed }
        login.findViewById<View>(R.id.yingsi_zhengce_tv).performClick()
        // The privacy link opens the same page as the terms item in settings.
        assertEquals(pages + "51/1.html", webPage(login))
        // Back returns to the login form, whose resumed fragment is awaited before the second
        // link.
        login.onBackPressed()
        AppHost.waitFor("the login form") { LogInFragment.insctence.isResumed }
        login.findViewById<View>(R.id.zhuc_xieyi_tv).performClick()
        assertEquals(pages + "49/1.html", webPage(login))
    }

    @Test
    fun j38_pricingRuleRowShowsTheRulePopup() {
        Flow.start(AppHost.newMember())
        val activity = settings(R.id.she_zhi_guize_tv)
        AppHost.waitFor("the service grid") { OrderForGoodsFragment.insctence.isResumed }
        activity.findViewById<View>(R.id.order_for_zhuanche_tv).performClick()
        AppHost.waitFor("the pricing list") { JiFeiFragment.insctence.isResumed }
        // Both the timely and the booking pricing lists show three rows once loaded.
        val timely = Flow.rows(activity.findViewById(R.id.jishi_jifei_rlv), 3)
        Flow.rows(activity.findViewById(R.id.yuyue_jifei_rlv), 3)
        // The second timely row is the business type; its popup fills in after loading, so the
        // wait lasts until the type text leaves its placeholder.
        timely[1].findViewById<View>(R.id.jishi_jifei_item_tv).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        AppHost.waitFor("the rule") { popup.findViewById<TextView>(R.id.jifei_leixing_tv).text.toString() != "计费类型" }
        assertEquals("及时-专车-商务型", popup.findViewById<TextView>(R.id.jifei_leixing_tv).text.toString())
        // The starting price of that rule is shown as "18元".
        assertEquals("18元", popup.findViewById<TextView>(R.id.jifei_qibujia_tv).text.toString())
    }

    // ---- rules and branches the jobs rest on

    @Test
    fun invoiceTotalsFollowTheTicksAndTheFormChecksEachField() {
        val member = AppHost.newMember()
        Flow.start(member)
        // Trips of 3.3 and 7.7 km; fares[0] is the first trip made.
        val fares = listOf(Flow.finishedTrip(member, 3.3), Flow.finishedTrip(member, 7.7)).map { it.second }
        val (activity, first) = strokeOrders()
        Flow.rows(first, 2).forEach { it.findViewById<View>(R.id.stroke_order_item_rl).performClick() }
        activity.onBackPressed() // ticks of a list left behind are not submitted from the list opened again
        AppHost.waitFor("the service grid") { OrderForGoodsFragment.insctence.isResumed }
        activity.findViewById<View>(R.id.order_for_zhuanche_tv).performClick()
        AppHost.waitFor("the invoice checklist") { StrokeOrderFragment.insctence.isResumed }
        val rows = Flow.rows(activity.findViewById(R.id.stroke_order_rlv), 2)
        activity.findViewById<View>(R.id.stroke_order_fragment_ok_btn).performClick()
        // No rows are ticked in the reopened list, so submitting is refused.
        assertEquals("您还未选择要开发票的订单", Flow.toast())
        // Both rows are ticked, then row 0 is unticked, leaving only row 1, the first trip.
        rows.forEach { it.findViewById<View>(R.id.stroke_order_item_rl).performClick() }
        rows[0].findViewById<View>(R.id.stroke_order_item_rl).performClick()
        // Newest first: the second trip is the first row.
        assertEquals("1个行程共${fares[0]}元", Flow.text(activity, R.id.stroke_order_tv))
        rows[1].findViewById<View>(R.id.stroke_order_item_rl).performClick()
        // With nothing ticked, the text takes another form, with a comma and zero amounts.
        assertEquals("0个行程,共0元", Flow.text(activity, R.id.stroke_order_tv))
        // Row 1 is ticked again, so only the first trip goes to the invoice form.
        rows[1].findViewById<View>(R.id.stroke_order_item_rl).performClick()

        activity.findViewById<View>(R.id.stroke_order_fragment_ok_btn).performClick()
        val invoice = Flow.follow(activity, InvoiceActivity::class.java)
        val ok = invoice.findViewById<View>(R.id.invoice_activity_ok_btn)
        // Checks run in order: content missing gives "请填写完整的信息", then mail missing gives
        // "请填写邮箱地址".
        fillInvoice(invoice, "张三", "", "")
        ok.performClick()
        assertEquals("请填写完整的信息", Flow.toast())
        fillInvoice(invoice, "张三", "客运服务费", "")
        ok.performClick()
        assertEquals("请填写邮箱地址", Flow.toast())
        // rb1 shows the tax number row, and from then on a missing tax number is refused.
        invoice.findViewById<View>(R.id.invoice_activity_rb1).performClick()
        assertEquals(View.VISIBLE, invoice.findViewById<View>(R.id.invoice_activity_shuihao_ll).visibility)
        fillInvoice(invoice, "示例科技有限公司", "客运服务费", "finance")
        ok.performClick()
        assertEquals("请填写税号", Flow.toast())
        Flow.type(invoice.window.decorView, R.id.invoice_activity_shuihao_et, "91110000123456789X")
        // The malformed mail passes the form's checks and is refused only after the confirm popup,
        // so the toast is awaited.
        confirmInvoice(invoice)
        Flow.waitToast("请填写正确的邮箱地址")
        assertFalse(invoice.isFinishing)
        // None of the refused attempts stored a receipt.
        assertEquals(0, Flow.receipts(member).length())
    }

    @Test
    fun pointsPaidTripsAreNotInvoiceableAndNoHistoryShowsNotice() {
        val member = AppHost.newMember()
        Flow.start(member)
        Flow.finishedTrip(member, 4.0, byPoints = true)
        val (activity, list) = strokeOrders()
        // A points-paid trip is left out of the checklist, and a notice explains why.
        Flow.waitToast("暂无开票订单,积分支付不支持开票")
        assertEquals(0, list.adapter!!.itemCount)
        // With an empty list, OK gives the no-selection toast.
        activity.findViewById<View>(R.id.stroke_order_fragment_ok_btn).performClick()
        assertEquals("您还未选择要开发票的订单", Flow.toast())
        activity.onBackPressed()
        AppHost.waitFor("the service grid") { OrderForGoodsFragment.insctence.isResumed }
        activity.findViewById<View>(R.id.actvity_invoice_type_lishifapiao_tv).performClick()
        // With no invoices filed, the history shows a notice.
        Flow.waitToast("暂无开票记录")
    }

    @Test
    fun feedbackNeedsContentAndAService() {
        val member = AppHost.newMember()
        Flow.start(member)
        val activity = feedback(null)
        // The unpicked service shows its placeholder text.
        assertEquals("请选择服务类型", Flow.text(activity, R.id.fan_kui_fuwu_tv))
        activity.findViewById<View>(R.id.fankui_queren_btn).performClick()
        assertEquals("您还未填写反馈内容", Flow.toast())
        Flow.type(activity.window.decorView, R.id.fankui_neirong_et, "无服务类型的反馈")
        activity.findViewById<View>(R.id.fankui_queren_btn).performClick()
        // The content is checked before the service, so the second press is refused only for the
        // missing service.
        assertEquals("未能提交反馈，请选择服务类型", Flow.toast())
        // AppHost.settle lets pending work run, so any request that was sent would reach the
        // server before the empty list is checked.
        AppHost.settle(500)
        assertEquals(0, AppHost.post("/findFeedbackList", JSONObject().put("memberInfoId", member.id))
                .getJSONObject("data").getJSONArray("feedbackList").length())
    }

    @Test
    fun guideAndPricingForServicesWithoutThemShowNotices() {
        Flow.start(AppHost.newMember())
        val guide = settings(R.id.she_zhi_zhinan_tv)
        AppHost.waitFor("the service grid") { OrderForGoodsFragment.insctence.isResumed }
        guide.findViewById<View>(R.id.order_for_daigou_tv).performClick()
        AppHost.waitFor("the guide page") { YoHuZhiNanFragment.insctence.isResumed }
        // 代购 has no guide, so its page opens with the "暂无服务" notice.
        assertEquals("暂无服务", Flow.toast())
        Flow.closeAll(); Flow.freshScreens()
        val pricing = settings(R.id.she_zhi_guize_tv)
        AppHost.waitFor("the service grid") { OrderForGoodsFragment.insctence.isResumed }
        pricing.findViewById<View>(R.id.order_for_gongxiangche_tv).performClick()
        AppHost.waitFor("the pricing list") { JiFeiFragment.insctence.isResumed }
        // 共享车 has no pricing; a notice appears and the timely list stays empty.
        assertEquals("暂无服务类型", Flow.toast())
        assertEquals(0, pricing.findViewById<RecyclerView>(R.id.jishi_jifei_rlv).adapter!!.itemCount)
    }
}
