/*
 * Drives MainActivity's non-ride tabs under Robolectric and checks what each one does. Some tabs
 * hand off to an external map app through VIEW intents, which mapApp takes off the
 * started-activity queue and checks. Other tabs show a sort popup, a not-open notice, or empty
 * message notices. Every test calls start and launchMain, then waits for the tabs before selecting
 * one, because select needs the tab bar filled.
 */
package com.example.administrator.yuexing20

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.example.administrator.yuexing20.activity.activity.ShunFCActivity
import com.example.administrator.yuexing20.activity.activity.XiaoXiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** The other tabs: the Baidu Map app hand-offs (J47) and the unfinished services (J48, J49, J51, J52). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OtherServicesTest : MainScreenSteps() {

    @Test
    fun j47_routeTransitAndSightseeingOpenTheBaiduMapApp() {
        start()
        val main = launchMain()
        val tabs = waitTabs(main)
        // Only the prefix of the route origin is pinned, through startsWith below, so anything the
        // app appends after the coordinates is not checked.
        val here = "latlng:${AppHost.LAT},${AppHost.LNG}"

        select(main, "出行规划")
        val (drive, driveTo) = pickPlace(main, "天安门")
        // Hands the picked place back as result code 1, the way the picker screen would. The route
        // intent must then be the next activity the app starts.
        shadowOf(main).receiveResult(drive, 1, driveTo)
        val route = mapApp(main, "/direction")
        assertEquals("driving", route.getQueryParameter("mode"))
        assertTrue(route.getQueryParameter("origin")!!.startsWith(here))
        assertEquals("latlng:39.9093,116.4041|name:北京市天安门广场", route.getQueryParameter("destination"))
        // The hand-off tabs leave the tab bar on its first tab rather than on the tab just tapped.
        assertEquals(0, tabs.selectedTabPosition)

        select(main, "公交")
        val (walk, walkTo) = pickPlace(main, "故宫")
        shadowOf(main).receiveResult(walk, 1, walkTo)
        val transit = mapApp(main, "/direction")
        assertEquals("walking", transit.getQueryParameter("mode"))
        assertEquals("latlng:39.923,116.4034|name:北京市故宫博物院", transit.getQueryParameter("destination"))

        select(main, "全城旅游")
        // This tab starts the nearby search as soon as it is selected, with no place picker in
        // between.
        val nearby = mapApp(main, "/place/nearby")
        assertEquals("景点", nearby.getQueryParameter("query"))
        assertEquals("${AppHost.LAT},${AppHost.LNG}", nearby.getQueryParameter("center"))
        // Query parameters come back as strings, so the radius is compared as text.
        assertEquals("10000", nearby.getQueryParameter("radius"))
        assertEquals(0, tabs.selectedTabPosition)
    }

    @Test
    fun j48_hitchhikeOnlyOffersASortFilter() {
        start()
        val main = launchMain()
        waitTabs(main)
        select(main, "顺风车")
        main.findViewById<View>(R.id.shun_feng_che_fabu_bt).performClick()
        val page = follow(main, ShunFCActivity::class.java)
        val filter = page.findViewById<TextView>(R.id.shi_nei_xuantiaojian_tv)
        assertEquals("默认排序", filter.text.toString())
        filter.performClick()
        // The sort chooser is a PopupWindow, so it is read from the application shadow rather than
        // from the page's view tree.
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.shi_nei_rb3).performClick()
        assertEquals("价格最低", filter.text.toString())
        // Choosing an entry both relabels the filter and closes the popup.
        assertFalse(popup.isShowing)
    }

    @Test
    fun j49_rentalShowsMyCityAndIsNotOpenYet() {
        start()
        val main = launchMain()
        waitTabs(main)
        select(main, "汽车租赁")
        val page = fragmentIn(main)!!.view!!
        assertTrue(AppHost.visibleTexts(page).contains("定位城市   ${AppHost.CITY}"))
        page.findViewById<View>(R.id.xuanche_btn).performClick()
        assertEquals("该城市暂未开通", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun j51_j52_messagesAreEmptyAndScanDoesNothing() {
        start(AppHost.newMember())
        val main = launchMain()
        waitTabs(main)
        // Snapshots the toast count so the scan tap can be shown to add no toast and to start no
        // activity.
        val toasts = ShadowToast.shownToastCount()
        main.findViewById<View>(R.id.sweep).performClick()
        assertNull(shadowOf(main).peekNextStartedActivity())
        assertEquals(toasts, ShadowToast.shownToastCount())
        main.findViewById<View>(R.id.main_home_mesg).performClick()
        val messages = follow(main, XiaoXiActivity::class.java)
        for (row in listOf(R.id.xiao_xi_gong_gao_lv, R.id.xiao_xi_jiao_yi_lv, R.id.xiao_xi_ti_xing_lv)) {
            // The count is taken per row, so each row must show exactly one toast of its own.
            val before = ShadowToast.shownToastCount()
            messages.findViewById<View>(row).performClick()
            assertEquals(before + 1, ShadowToast.shownToastCount())
            assertEquals("暂无消息通知", ShadowToast.getTextOfLatestToast())
        }
    }

    /** The intent sent to the Baidu Map app, as a baidumap://map URI with [path]. */
    private fun mapApp(main: MainActivity, path: String): Uri {
        // nextStartedActivity removes the intent from Robolectric's queue, so two hand-offs in one
        // test need two calls, made in the order the tabs were tapped.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("baidumap", intent.data!!.scheme)
        assertEquals(path, intent.data!!.path)
        return intent.data!!
    }
}
