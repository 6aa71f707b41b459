/*
 * Robolectric tests that drive the app's wallet, points, coupon, deposit, vehicle, parking, errand
 * and purchase screens through the Flow and AppHost helpers, checking what they show against
 * answers fetched from the server with AppHost.post. Each test starts a member, usually a new one,
 * then opens a screen either through a launcher tab (mainTab) or straight through TabBaseActivity
 * with a numeric tag (tabBase), waiting for the fragment to resume before reading views. Several
 * tests first repeat a step inside AppHost.offline to see its failure notice, then call
 * Flow.closeAll and Flow.freshScreens before doing it again. Results of started activities are
 * handed back by hand with receiveResult, using the intent peeked before following the new
 * activity.
 */
package com.example.administrator.yuexing20

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.activity.activity.TabBaseActivity
import com.example.administrator.yuexing20.activity.activity.TingCheActivity
import com.example.administrator.yuexing20.fragment.fragment.*
import com.example.administrator.yuexing20.fragment.httpEnty.ShouFaDiZhiEnt
import com.example.administrator.yuexing20.fragment.presenter.CheLiangfPre
import com.example.administrator.yuexing20.utils.universalutils.TimerUtils
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** J39–J46: wallet, points, coupons, deposit, vehicles, parking, errand and purchase. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WalletParkingErrandTest {
    /**
     * Calls Flow.closeAll after every test as well; the tests make the same call midway before
     * opening screens again.
     */
    @After
    fun close() = Flow.closeAll()

    /**
     * A getter, so each read returns the current test's application; with LazyApplication ON,
     * Robolectric creates it only at the first such read.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The popup shown last; tests read it right after the click that opens it, so it is that
     * click's popup.
     */
    private fun popup(): PopupWindow = shadowOf(app).latestPopupWindow

    /**
     * The member's points as the server gives them, kept as a string because the wallet and points
     * page texts are compared against it.
     */
    private fun points(member: AppHost.Member) =
            AppHost.post("/findMemberIntegration", JSONObject().put("memberInfoId", member.id)).getJSONObject("data").getString("integral")

    /**
     * Coupon names in the server's order; j39 compares the wallet's first two rows and j41 the
     * whole list against it, so the order matters.
     */
    private fun couponNames(member: AppHost.Member) = AppHost.post("/findMemberCouponList", JSONObject().put("memberInfoId", member.id))
            .getJSONObject("data").getJSONArray("couponList").let { list -> (0 until list.length()).map { list.getJSONObject(it).getString("name") } }

    /** The launcher with the service tab [name] chosen, once the screen [shows] is up. */
    private fun mainTab(name: String, shows: () -> Fragment): MainActivity {
        val main = Flow.launch(MainActivity::class.java)
        val tabs = main.findViewById<TabLayout>(R.id.tab)
        // The tabs fill in after launch; first throws NoSuchElementException if no tab's text
        // equals name.
        AppHost.waitFor("the service tabs") { tabs.tabCount > 0 }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == name }.select()
        // shows is called on each poll, so it reads the fragment's insctence as it is then, not as
        // it was when mainTab was called.
        AppHost.waitFor("the $name screen") { shows().isResumed }
        return main
    }

    /**
     * The tag picks the screen: in these tests 800 leads to CheLiangFragment, 804 to
     * ShouOrFaDZFragment and 809 to PaoTuiXQFragment; ent is added as an extra only when given.
     */
    private fun tabBase(tag: Int, ent: ShouFaDiZhiEnt? = null): TabBaseActivity = Flow.launch(TabBaseActivity::class.java,
            Intent(app, TabBaseActivity::class.java).putExtra("TabBaseActivityTag", tag).apply { if (ent != null) putExtra("ShouFaDiZhiEnt", ent) })

    @Test
    fun j39_walletShowsPointsCouponsAndNoDeposit() {
        val member = AppHost.newMember()
        Flow.start(member)
        // Inside AppHost.offline, the points show the failure text; the wallet is then opened
        // again for the successful case.
        AppHost.offline {
            val down = Flow.wallet()
            AppHost.waitFor("the points' failure notice") { Flow.text(down, R.id.my_wallet_f_jifen_tv) == "暂未查到积分" }
        }
        Flow.closeAll()
        Flow.freshScreens()
        val wallet = Flow.wallet()
        AppHost.waitFor("the points") { Flow.text(wallet, R.id.my_wallet_f_jifen_tv) == points(member) }
        val rows = Flow.rows(wallet.findViewById(R.id.youhuijuan_rlv), 2)
        assertEquals(couponNames(member).take(2), rows.map { it.findViewById<TextView>(R.id.youhuijuan_jine_tv).text.toString() })
        // minimumPrice is read as a Double, so the expected label keeps Kotlin's decimal form: a
        // minimum of 10 gives 满10.0元可用.
        val minimum = AppHost.post("/findMemberCouponList", JSONObject().put("memberInfoId", member.id))
                .getJSONObject("data").getJSONArray("couponList").getJSONObject(0).getDouble("minimumPrice")
        assertEquals("满${minimum}元可用", rows[0].findViewById<TextView>(R.id.my_wallet_youhuijuan2_tv).text.toString())
        // A new member has no deposit, so its notice shows, while the coupon notice stays hidden
        // because coupons are listed.
        AppHost.waitFor("the deposit notice") { wallet.findViewById<View>(R.id.my_wallet_zanwuyanjin_tv).visibility == View.VISIBLE }
        assertEquals(View.GONE, wallet.findViewById<View>(R.id.my_wallet_zanwuyouhuijuan_tv).visibility)
    }

    @Test
    fun j40_pointsHistoryListsThePointsPayment() {
        val member = AppHost.newMember()
        Flow.start(member)
        // A trip paid with points; the history then holds that payment and the sign-up gift,
        // compared as a set because their order is not checked.
        Flow.finishedTrip(member, 5.0, byPoints = true)
        val activity = Flow.walletLink(R.id.my_wallet_fragmet_xiangqiang_tv) { JiFenFragment.insctence }
        assertEquals("积分", Flow.text(activity, R.id.invoice_type_title_tv))
        assertEquals(points(member), Flow.text(activity, R.id.jifen_zongshu_tv))
        val rows = Flow.rows(activity.findViewById(R.id.ji_fen_fragment_rlv), 2)
        assertEquals(setOf("行程积分支付", "新用户注册赠送"), rows.map { it.findViewById<TextView>(R.id.jifen_xianshi_ada_tv).text.toString() }.toSet())
    }

    @Test
    fun j41_allCouponsAreListed() {
        val member = AppHost.newMember()
        Flow.start(member)
        val activity = Flow.walletLink(R.id.quanbu_youhuijuan_tv) { YouHuiJuanFragment.insctence }
        assertEquals("优惠券", Flow.text(activity, R.id.invoice_type_title_tv))
        val names = couponNames(member)
        val rows = Flow.rows(activity.findViewById(R.id.youhuijuan_f_rlv), names.size)
        assertEquals(names, rows.map { it.findViewById<TextView>(R.id.youhuijuan_jine_tv).text.toString() })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.youhuijuan_no_bt).visibility)
    }

    @Test
    fun j42_depositPageLoadsNothingAndItsDetailsLinkOpensInvoiceHistory() {
        Flow.start(AppHost.newMember())
        val activity = Flow.walletLink(R.id.my_wallet_yajin_tv) { YAjinMXFragment.insctence }
        // A fixed wait rather than a condition, since what is checked is an absence: the deposit
        // list never gets an adapter.
        AppHost.settle(500)
        assertEquals("押金", Flow.text(activity, R.id.invoice_type_title_tv))
        assertEquals("押金明细", Flow.text(activity, R.id.actvity_invoice_type_lishifapiao_tv))
        assertNull(activity.findViewById<RecyclerView>(R.id.yajin_mx_rlv).adapter)
        // The details link opens the invoice history, which has no records for a new member.
        activity.findViewById<View>(R.id.actvity_invoice_type_lishifapiao_tv).performClick()
        AppHost.waitFor("the invoice history") { HistoryInvoiceFragment.insctence.isResumed }
        Flow.waitToast("暂无开票记录")
    }

    @Test
    fun j43_addAPlateAndSeeItListed() {
        val member = AppHost.newMember()
        Flow.start(member)
        AppHost.offline {
            // Inside AppHost.offline, opening the vehicle list gives only the request failure
            // notice.
            tabBase(800)
            Flow.waitToast("请求异常")
        }
        Flow.closeAll()
        Flow.freshScreens()
        val list = tabBase(800)
        // A new member has no cars, so the notice and the empty layout show until a plate is
        // added.
        Flow.waitToast("暂无车辆")
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.che_liang_rl).visibility)
        list.findViewById<View>(R.id.cheliang_btn).performClick()
        // Peeked before Flow.follow so it can be handed back with the add screen's result at
        // receiveResult; Robolectric does not pass results between activities by itself.
        val request = shadowOf(list).peekNextStartedActivity()
        val add = Flow.follow(list, TingCheActivity::class.java)
        Flow.type(add.window.decorView, R.id.cheliang_pai_et, "京A12345")
        assertEquals("5", Flow.text(add, R.id.cheliang_tv7))
        AppHost.offline {
            add.findViewById<View>(R.id.cheliang_tianjia_btn).performClick()
            Flow.waitToast("请求异常")
        }
        // The same click outside offline saves the plate, shows 添加成功 and finishes the add screen.
        add.findViewById<View>(R.id.cheliang_tianjia_btn).performClick()
        Flow.waitToast("添加成功")
        assertTrue(add.isFinishing)
        shadowOf(list).receiveResult(request, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        val row = Flow.rows(list.findViewById(R.id.cheliang_rlv), 1)[0]
        assertEquals("京A12345", row.findViewById<TextView>(R.id.cheliang_chepai_tv).text.toString())
        // With one row listed, the empty layout is hidden again.
        assertEquals(View.GONE, list.findViewById<View>(R.id.che_liang_rl).visibility)
    }

    @Test
    fun j44_parkingTabShowsFixedRowsWhoseBookingOpensTheVehicleList() {
        Flow.start(AppHost.newMember())
        val main = mainTab("停车场") { TingCheChangFragment.insctence }
        main.findViewById<View>(R.id.tingche_f_chakan_tv).performClick()
        // The click opens a popup with two rows; booking on the first starts TabBaseActivity with
        // tag 800, the vehicle list.
        val rows = Flow.rows(popup().contentView.findViewById(R.id.tingche_f_rlv), 2)
        rows[0].findViewById<View>(R.id.tingche_pop_yuding_tv).performClick()
        assertEquals(800, Flow.follow(main, TabBaseActivity::class.java).intent.getIntExtra("TabBaseActivityTag", 0))
        AppHost.waitFor("the vehicle list") { CheLiangFragment.insctence.isResumed }
        Flow.waitToast("暂无车辆") // its reply taken here, not by a later test's looper after this screen is gone
        main.findViewById<View>(R.id.tingche_f_mudidi_tv).performClick()
        val search = shadowOf(main).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, search.intent.component?.className)
        // When a fragment starts an activity, the support library packs the fragment's index into
        // the upper 16 bits of the request code, so only the low 16 bits are the fragment's own:
        // 0x10002 gives 2.
        assertEquals(2, search.requestCode and 0xffff)
    }

    @Test
    fun j45_errandSenderSavedAsFrequentAddressThenItemInformation() {
        val member = AppHost.newMember()
        Flow.start(member)
        val main = mainTab("跑腿代购") { ErrandFragment.insctence }
        main.findViewById<View>(R.id.errand_fahuo_ll).performClick()
        // Peeked before following, as in j43, so the sender form's result can be returned to the
        // launcher.
        val request = shadowOf(main).peekNextStartedActivity()
        val sender = Flow.follow(main, TabBaseActivity::class.java)
        AppHost.waitFor("the address form") { ShouOrFaDZFragment.insctence.isResumed }
        val root = sender.window.decorView
        val address = Flow.text(sender, R.id.shoufa_dizhi_et)
        // The form opens with an address already filled in; the test only needs it to be non-empty
        // and expects it later at both ends.
        assertTrue(address.isNotEmpty())
        Flow.type(root, R.id.shoufa_f_lianxiren_et, "李四")
        Flow.type(root, R.id.shoufa_f_phone_et, "13800138000")
        // Ticked before confirming; the server then lists the saved entry first.
        sender.findViewById<View>(R.id.shoufa_f_tianjia_ll).performClick()
        sender.findViewById<View>(R.id.shouru_queren_btn).performClick()
        Flow.waitToast("保存成功")
        assertTrue(sender.isFinishing)
        val saved = AppHost.post("/findFrequentlyAddress", JSONObject().put("memberInfoId", member.id))
                .getJSONObject("data").getJSONArray("frequentlyAddressList").getJSONObject(0)
        assertEquals("13800138000", saved.getString("phone"))
        shadowOf(main).receiveResult(request, shadowOf(sender).resultCode, shadowOf(sender).resultIntent)
        assertEquals(address, Flow.text(main, R.id.fahuo_dizhi_tv))
        // The contact line joins name and phone with a colon.
        assertEquals("李四:13800138000", Flow.text(main, R.id.fahuo_lianxiren_tv))

        main.findViewById<View>(R.id.daigou_lainxiren_tv).performClick()
        // The popup lists the one saved address; picking it opens the errand details, where sender
        // and receiver both show that address.
        Flow.rows(popup().contentView.findViewById(R.id.order1_rlv), 1)[0].findViewById<View>(R.id.dizhi_item_ll).performClick()
        val details = Flow.follow(main, TabBaseActivity::class.java)
        AppHost.waitFor("the errand details") { PaoTuiXQFragment.insctence.isResumed }
        assertEquals(listOf(address, address), listOf(Flow.text(details, R.id.paotui_xq_fahuo_dizhi_tv), Flow.text(details, R.id.paotui_xq_shouhuo_dizhi_tv)))
        details.findViewById<View>(R.id.paotui_xq_wupinxx_tv).performClick()
        val items = popup().contentView
        // The item popup holds five types and four values, and the weight starts at the 20.0 kg
        // upper bound.
        assertEquals(5, Flow.rows(items.findViewById(R.id.paotui_wupinlx_window_rlv), 5).size)
        assertEquals(4, Flow.rows(items.findViewById(R.id.paotui_wupinjz_window_rlv), 4).size)
        assertEquals("20.0公斤以内", items.findViewById<TextView>(R.id.guige_tv).text.toString())
    }

    @Test
    fun j46_purchaseOrderOpensItsEmptyDetailsPage() {
        Flow.start(AppHost.newMember())
        val main = mainTab("跑腿代购") { ErrandFragment.insctence }
        // The second radio button switches the errand screen to its purchase section and hides the
        // errand one.
        main.findViewById<View>(R.id.errand_rb2).performClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.errand_daigou_ll).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.errand_paotui_ll).visibility)
        main.findViewById<View>(R.id.errand_daigou_xia_btn).performClick()
        val page = Flow.follow(main, TabBaseActivity::class.java)
        AppHost.waitFor("the purchase page") { DaiGouXQFragment.insctence.isResumed }
        assertEquals("跑腿", Flow.text(page, R.id.tingche_a_titile_tv))
    }

    // ---- rules and branches the jobs rest on

    @Test
    fun walletOfAMemberTheServerDoesNotKnowShowsEmptyNotices() {
        // Id 987654 is a member the server has no data for, so points, coupons and deposit all
        // fall back to their notices and the coupon list is hidden.
        Flow.start(AppHost.Member("13900000000", "abc12345", 987654, "123456"))
        val wallet = Flow.wallet()
        AppHost.waitFor("the points notice") { Flow.text(wallet, R.id.my_wallet_f_jifen_tv) == "暂未查到积分" }
        AppHost.waitFor("the coupon and deposit notices") {
            wallet.findViewById<View>(R.id.my_wallet_zanwuyouhuijuan_tv).visibility == View.VISIBLE &&
                    wallet.findViewById<View>(R.id.my_wallet_zanwuyanjin_tv).visibility == View.VISIBLE
        }
        assertEquals(View.GONE, wallet.findViewById<View>(R.id.youhuijuan_rlv).visibility)
    }

    /** The vehicle list's reply reaching the list after it was left is dropped; it used to end the app. */
    @Test
    fun vehicleListReplyAfterLeavingIsDropped() {
        Flow.start(AppHost.newMember())
        tabBase(800)
        Flow.waitToast("暂无车辆")
        Flow.closeAll()
        // Clears toasts from the visit, so any toast seen later can only come from the late reply.
        ShadowToast.reset()
        // Calls the presenter directly with the closed screen's fragment, as a reply arriving
        // after leaving would; no toast within the 2000 ms settle means it was dropped.
        CheLiangfPre().findMemberCarByMemberInfo(CheLiangFragment.insctence)
        AppHost.settle(2000)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun plateMustHaveSevenCharactersAndNotBeListedYet() {
        val member = AppHost.newMember()
        Flow.start(member)
        // A car is saved on the server first, so adding the same plate later is refused as a
        // duplicate.
        AppHost.post("/saveMemberCar", JSONObject().put("memberInfoId", member.id).put("carNum", "京B54321"))
        val list = tabBase(800)
        Flow.rows(list.findViewById(R.id.cheliang_rlv), 1)
        list.findViewById<View>(R.id.cheliang_btn).performClick()
        val add = Flow.follow(list, TingCheActivity::class.java)
        // Six characters, one short of the seven that 京B54321 has; the notice is read with
        // Flow.toast right after the click instead of being waited for.
        Flow.type(add.window.decorView, R.id.cheliang_pai_et, "京B5432")
        add.findViewById<View>(R.id.cheliang_tianjia_btn).performClick()
        assertEquals("请输入完整的车牌号", Flow.toast())
        Flow.type(add.window.decorView, R.id.cheliang_pai_et, "京B54321")
        add.findViewById<View>(R.id.cheliang_tianjia_btn).performClick()
        Flow.waitToast("该车辆已添加")
        assertFalse(add.isFinishing)
        // The server still holds only the car saved at the start.
        assertEquals(1, AppHost.post("/findMemberCarByMemberInfo", JSONObject().put("memberInfoId", member.id)).getJSONArray("data").length())
    }

    @Test
    fun errandAddressNeedsContactAndWeightStaysWithinBounds() {
        Flow.start(AppHost.newMember())
        // An empty ShouFaDiZhiEnt opens the address form; the seven-digit phone below is refused
        // with 请填写正确的信息 and the form stays open.
        val form = tabBase(804, ShouFaDiZhiEnt())
        AppHost.waitFor("the address form") { ShouOrFaDZFragment.insctence.isResumed }
        val root = form.window.decorView
        Flow.type(root, R.id.shoufa_dizhi_et, "北京市朝阳区望京SOHO")
        Flow.type(root, R.id.shoufa_f_lianxiren_et, "李四")
        Flow.type(root, R.id.shoufa_f_phone_et, "1380013")
        form.findViewById<View>(R.id.shouru_queren_btn).performClick()
        assertEquals("请填写正确的信息", Flow.toast())
        assertFalse(form.isFinishing)
        Flow.closeAll()

        val details = tabBase(809, ShouFaDiZhiEnt(startAddress = "天安门", endAddress = "望京SOHO"))
        AppHost.waitFor("the errand details") { PaoTuiXQFragment.insctence.isResumed }
        // The pickup time offered first is half an hour ahead, also when the clock is past the half hour.
        // Zones a quarter hour apart: one of any four such clocks shows a minute in 31..57, whatever the time.
        val zone = TimeZone.getDefault()
        val now = System.currentTimeMillis()
        try {
            // Offsets run from -48 to 47 quarter hours, so from UTC-12:00 to UTC+11:45; for
            // example, at 10:10 UTC a zone at +0:30 shows 10:40, which passes, and the hour must
            // also be before 23.
            TimeZone.setDefault((-48..47).map { SimpleTimeZone(it * 900000, "T") }.first {
                val local = Calendar.getInstance(it).apply { timeInMillis = now }
                local.get(Calendar.MINUTE) in 31..57 && local.get(Calendar.HOUR_OF_DAY) < 23
            })
            details.findViewById<View>(R.id.paotui_qujian_sj_tv).performClick()
            popup().contentView.findViewById<View>(R.id.queren_tv).performClick()
            val picked = TimerUtils.DEL_FORMAT_DATE.parse(Flow.text(details, R.id.paotui_qujian_sj_tv))!!.time
            // 29 rather than 30 minutes leaves a minute of slack, so a time read back only to the
            // minute still passes: 10:40:50 plus half an hour, shown as 11:10, is one such case.
            assertTrue(picked >= now + 29 * 60000)
        } finally {
            // Restored in finally, so later tests run in the machine's own zone even if the
            // assertion fails.
            TimeZone.setDefault(zone)
        }
        details.findViewById<View>(R.id.paotui_xq_wupinxx_tv).performClick()
        val items = popup().contentView
        val weight = items.findViewById<TextView>(R.id.guige_tv)
        // Before the item information arrives, plus only shows 暂无物品规格; afterwards the weight
        // starts at the 20.0 upper bound, where plus is refused.
        items.findViewById<View>(R.id.guigejia_tv).performClick()
        assertEquals("暂无物品规格", Flow.toast())
        AppHost.waitFor("the item information") { weight.text.toString() == "20.0公斤以内" }
        items.findViewById<View>(R.id.guigejia_tv).performClick()
        assertEquals("已到达上限", Flow.toast())
        assertEquals("20.0公斤以内", weight.text.toString())
        items.findViewById<View>(R.id.guigejian_tv).performClick()
        assertEquals("19.0公斤", weight.text.toString())
        // From 19.0, eighteen minus clicks reach the 1.0 lower bound, shown as 1.0公斤以上.
        repeat(18) { items.findViewById<View>(R.id.guigejian_tv).performClick() }
        assertEquals("已到达下限", Flow.toast())
        assertEquals("1.0公斤以上", weight.text.toString())
        // Confirming needs both a type and a value; after the first of each is picked, confirming
        // closes the popup.
        items.findViewById<View>(R.id.wupin_window_queren_tv).performClick()
        assertEquals("您还未选择完整信息", Flow.toast())
        Flow.rows(items.findViewById(R.id.paotui_wupinlx_window_rlv), 5)[0].findViewById<View>(R.id.yuding_quyu_tv).performClick()
        Flow.rows(items.findViewById(R.id.paotui_wupinjz_window_rlv), 4)[0].findViewById<View>(R.id.yuding_chewei_tv).performClick()
        items.findViewById<View>(R.id.wupin_window_queren_tv).performClick()
        assertFalse(popup().isShowing)
    }
}
