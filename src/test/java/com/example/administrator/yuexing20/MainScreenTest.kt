package com.example.administrator.yuexing20

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import com.baidu.location.LocationGeocoder
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.TextureMapView
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.activity.activity.PermissionsActivity
import com.example.administrator.yuexing20.activity.activity.PersonalActivity
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.*
import com.example.administrator.yuexing20.service.MyHuiFuService
import com.example.administrator.yuexing20.utils.httputils.APIService
import org.greenrobot.eventbus.EventBus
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
import rx.Subscription
import java.util.Locale

/** Start-up, services, map, trip resume, log-out and server switch (J01-J05, J13, J14), then their rules. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainScreenTest : MainScreenSteps() {
    // ---- J01 Check for an app update ----

    @Test
    fun j01_startOffersUpdateAndConfirmOpensBrowser() {
        start()
        // Marks the installed build as version code 0, so the start-up check compares the server's
        // version against 0 and offers the update.
        installedVersion(0)
        launchMain()
        val dialog = waitDialog("发现新版本")
        assertTrue(texts(dialog).any { it.contains("如安装不成功") })
        click(dialog, "确认")
        // nextStartedActivity takes the intent off the queue, so each confirm is read exactly
        // once; the browser component is pinned by the app, not picked by the system.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(AppHost.server.baseUrl() + "/download/passenger-2.0.apk", intent.dataString)
        assertEquals(ComponentName("com.android.browser", "com.android.browser.BrowserActivity"), intent.component)
        // The flag drops once the check has run, so the check happens only once per process; the
        // up-to-date test below waits on the same flag.
        assertFalse(BaseApplication.getVersionTag)
    }

    @Test
    fun j01_settingsVersionOffersUpdate() {
        start(AppHost.newMember())
        installedVersion(0)
        BaseApplication.getVersionTag = false // the start-up check already ran in this process
        val personal = openSettings(launchMain())
        // The version row in Settings runs the same check on demand, independent of the start-up
        // flag cleared just above.
        personal.findViewById<View>(R.id.she_zhi_banben_tv).performClick()
        click(waitDialog("发现新版本"), "确认")
        val intent = shadowOf(personal).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(AppHost.server.baseUrl() + "/download/passenger-2.0.apk", intent.dataString)
    }

    // ---- J02 Load the services offered in my city ----

    @Test
    fun j02_servicesOfMyCityBecomeTabs() {
        start()
        val main = launchMain()
        val tabs = waitTabs(main)
        // The expected names are fetched from the server here rather than written into the test,
        // so the check follows whatever the seed lists for the city.
        val sent = AppHost.post("/findServiceTypeList", JSONObject().put("areaNme", AppHost.CITY)).getJSONArray("data")
        val names = (0 until sent.length()).map { sent.getJSONObject(it).getString("serviceName") }
        assertEquals(names, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, tabs.selectedTabPosition)
        // findListJson maps each service name to its server id; index 2 is one sample of that
        // mapping, taken from the same reply the tabs were built from.
        assertEquals(sent.getJSONObject(2).getInt("id"), BaseApplication.findListJson!!.getInt(names[2]))
        // Tab 0 is selected by default, and its screen is the TailoredFragment.
        assertTrue(fragmentIn(main) is TailoredFragment)
    }

    // ---- J03 Choose a service type tab (J50: the EV and car sharing tabs are empty pages) ----

    @Test
    fun j03_j50_eachServiceNameShowsItsScreen() {
        start()
        val main = launchMain()
        waitTabs(main)
        // These three names all share TailoredFragment, so for them the test checks only that its
        // tailored_ll part is visible.
        for (name in listOf("专车", "出租车", "代驾")) {
            select(main, name)
            assertTrue(name, fragmentIn(main) is TailoredFragment)
            assertEquals(name, View.VISIBLE, main.findViewById<View>(R.id.tailored_ll).visibility)
        }
        select(main, "跑腿代购")
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tailored_fragment).visibility)
        // Checked through the singleton insctence, which start() replaced, so this is the instance
        // this test's screen holds.
        assertTrue(ErrandFragment.insctence.isVisible)
        select(main, "停车场")
        assertTrue(TingCheChangFragment.insctence.isVisible)
        // The parking tab searches around with the 代驾 service id.
        assertEquals("代驾", BaseApplication.tabTag)
        // So after choosing 停车场, tabTag holds "代驾" and tabServiceTypeTag holds the id findListJson
        // gives for 代驾, not an id of its own.
        assertEquals(BaseApplication.findListJson!!.getInt("代驾"), BaseApplication.tabServiceTypeTag)
        select(main, "顺风车")
        assertTrue(fragmentIn(main) is ShunFengCheFragment)
        select(main, "汽车租赁")
        assertTrue(fragmentIn(main) is RentalCarFragment)
        for (name in listOf("起便电车", "共享汽车")) {
            select(main, name)
            // Both names must show their own fragment class, which must have no visible text at
            // all.
            assertEquals(name, if (name == "起便电车") EVSharingFragment::class.java else CarSharingFragment::class.java,
                    fragmentIn(main)!!.javaClass)
            assertEquals(name, emptyList<String>(), AppHost.visibleTexts(fragmentIn(main)!!.view!!))
        }
        // The ▼ grid lists the same services; tapping one selects its tab.
        main.findViewById<View>(R.id.showpop_iv).performClick()
        // The ▼ icon opens a popup window; the grid is read from Robolectric's record of the
        // latest popup.
        val grid = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.pop_recyclerview)
        // Waits for more than one item because the tap below uses index 1, the second service in
        // the server's order.
        AppHost.waitFor("the service grid") { grid.childCount > 1 }
        // Item 1 is expected to be 出租车, so this line depends on the order in which the server
        // lists the city's services.
        grid.getChildAt(1).performClick()
        AppHost.settle(300)
        assertEquals("出租车", BaseApplication.tabTag)
        assertTrue(fragmentIn(main) is TailoredFragment)
    }

    // ---- J04 See nearby cars on the map ----

    @Test
    fun j04_nearbyCarsAreMarkersOnTheMap() {
        start()
        val main = launchMain()
        waitTabs(main)
        // Same query as the map makes for the 专车 tab: its service id and the centre as "lat,lng",
        // here "39.915,116.404" from AppHost.
        val reply = AppHost.post("/findAroundSearch", JSONObject().put("serviceTypeId", BaseApplication.findListJson!!.getInt("专车"))
                .put("center", "${AppHost.LAT},${AppHost.LNG}")).getJSONObject("data").getJSONArray("dataArray")
        // The server sends coordinates as strings; they are turned into Double pairs so they can
        // be compared exactly with marker positions.
        val cars = (0 until reply.length()).map { reply.getJSONObject(it).let { c -> c.getString("latitude").toDouble() to c.getString("longitude").toDouble() } }
        assertTrue(cars.isNotEmpty())
        val map = main.findViewById<TextureMapView>(R.id.map_tailoredview).map
        // containsAll allows other overlays on the map; it requires only that each car has a
        // marker at its exact coordinates.
        AppHost.waitFor("markers of the nearby cars") {
            map.overlays.filterIsInstance<Marker>().map { it.position.latitude to it.position.longitude }.containsAll(cars)
        }
    }

    // ---- J05 Resume an unfinished trip ----

    @Test
    fun j05_unfinishedTripDialogResumesTheTrip() {
        val member = AppHost.newMember()
        // Places an order for the member and has the server accept it at once, giving an open trip
        // the app should offer to resume; it is called twice, once per trip.
        fun accepted() = AppHost.post("/saveMemberOrde", JSONObject().put("merberInfoId", member.id).put("serviceTypeId", 1)
                .put("startPoint", "${AppHost.LAT},${AppHost.LNG}").put("endPoint", "39.9093,116.4041")
                .put("startAddress", "天安门").put("endAddress", "天安门广场").put("motorcycleType", "comfort"), member.token)
                .getJSONObject("data").also { AppHost.server.acceptOrder(it.getString("orderNum")) }
        // The order exists before the app starts, so the first check at launch finds it.
        val order = accepted()
        val orderNum = order.getString("orderNum")
        // Holds the second trip once it exists, so the finally block cancels whichever trip is
        // still open.
        var next: String? = null
        try {
            start(member)
            val main = launchMain()
            click(waitDialog("您有未完成的行程"), "确认")
            // Peeks without taking, so follow() below can still take the same intent and build the
            // trip screen from it.
            val intent = shadowOf(main).peekNextStartedActivity()
            assertTrue(intent.getBooleanExtra("ForResponseActivityTag", false))
            assertEquals(orderNum, intent.getStringExtra("orderNum"))
            assertEquals(order.getInt("id"), intent.getIntExtra("memberOrderId", 0))
            val trip = follow(main, ForResponseActivity::class.java)
            AppHost.waitFor("the trip screen waiting for the driver") {
                trip.findViewById<TextView>(R.id.forres_tv).text.toString() == "等待接驾"
            }

            // Back on the main screen with that trip over and another under way: the dialog is this one's.
            AppHost.server.driverCancel(orderNum)
            next = accepted().getString("orderNum")
            // Pausing and resuming the same MainActivity is what brings the dialog back here,
            // without a new launch.
            controllers.first { it.get() === main }.pause().resume()
            click(waitDialog("您有未完成的行程"), "确认")
            assertEquals(next, shadowOf(main).peekNextStartedActivity().getStringExtra("orderNum"))
        } finally {
            // The server lives for the whole JVM, so an open trip left behind would show up in
            // later tests' start-up checks.
            AppHost.server.driverCancel(next ?: orderNum)
        }
    }

    // ---- J13 Log out ----

    @Test
    fun j13_logOutFromSettingsClearsTheSession() {
        start(AppHost.newMember())
        val main = launchMain()
        val personal = openSettings(main)
        personal.findViewById<View>(R.id.tuichu_denglu_btn).performClick()
        // The log-out empties the whole preferences file, including the IP and WebIP entries
        // AppHost wrote.
        assertTrue(prefs().all.isEmpty())
        assertFalse(BaseApplication.isLogIn)
        // The token falls back to "123456", the same value AppHost.post sends when no member token
        // is given.
        assertEquals("123456", BaseApplication.token)
        val intent = shadowOf(personal).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Compared with equality, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
        // The new task replaces the old screens; 我的 now leads to the login screen.
        controllers.forEach { end(it) }
        // Built from the intent the log-out sent and added to controllers, so finish() also ends
        // it.
        val again = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { controllers += it }.get()
        again.findViewById<View>(R.id.main_home_menu).performClick()
        // With the session gone, the 我的 button must lead to the login screen instead of the
        // personal one.
        assertEquals(LogInActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    // ---- J14 Change the server address ----

    @Test
    fun j14_sixTapsOpenServerDialogAndConfirmWritesPrefs() {
        start()
        val main = launchMain()
        waitTabs(main)
        val login = openLogIn(main)
        // Six taps in a row on test_ip are what open the server dialog; the next test covers the
        // cases that must not.
        repeat(6) { login.findViewById<View>(R.id.test_ip).performClick() }
        val dialog = serverDialog()!!
        val address = "http://localhost:${AppHost.server.port()}" // this machine, under another name
        dialog.findViewById<EditText>(R.id.ip_test_et).setText(address)
        dialog.findViewById<EditText>(R.id.webip_test_et).setText(address)
        dialog.findViewById<View>(R.id.dialog_queren_but).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(address, prefs().getString("IP", null))
        assertEquals(address, prefs().getString("WebIP", null))
        // Confirming updates the running app as well as the stored preferences.
        assertEquals(address, BaseApplication.IP)
    }

    // ---- Rules and branches ----

    /** J01: a build as new as the server's gets no dialog at start (asked once), and Settings shows the msg. */
    @Test
    fun versionCheck_upToDateIsSilentAtStartAndToastedInSettings() {
        start(AppHost.newMember())
        val main = launchMain()
        // The flag drops once the reply has been handled; the settle then gives a dialog time to
        // show if one were coming.
        AppHost.waitFor("the start-up version reply") { !BaseApplication.getVersionTag }
        AppHost.settle(300)
        assertNull(dialogWith("版本"))
        val personal = openSettings(main)
        personal.findViewById<View>(R.id.she_zhi_banben_tv).performClick()
        AppHost.waitFor("the version toast") { ShadowToast.getTextOfLatestToast() == "已是最新版本" }
        assertNull(dialogWith("版本"))
    }

    /** J02: a city the server has no services for gets the notice and no tabs. */
    @Test
    fun cityWithoutServices_showsNoticeAndNoTabs() {
        start()
        // Set after start() but before launch, so the app's first position and city name are
        // Shanghai, for which the server has no services.
        placeDevice(31.2304, 121.4737, "上海市")
        val main = launchMain()
        AppHost.waitFor("the no-service notice") { ShadowToast.getTextOfLatestToast() == "该城市暂无服务" }
        assertEquals(0, main.findViewById<TabLayout>(R.id.tab).tabCount)
        // With no services, the name-to-id map is never filled and stays null.
        assertNull(BaseApplication.findListJson)
    }

    /** J04: with no car around, the notice names the tab's kind of service. */
    @Test
    fun nearbyNone_noticeNamesTheService() {
        start()
        // A place with services, so tabs appear, but with no cars nearby on the server.
        placeDevice(39.1256, 117.1909, "天津市")
        val main = launchMain()
        waitTabs(main)
        AppHost.waitFor("the no-car notice") { ShadowToast.getTextOfLatestToast() == "周边暂无车辆" }
        select(main, "代驾")
        // The notice's last word follows the selected tab's service, "车辆" for the default tab and
        // "代驾" here.
        AppHost.waitFor("the no-driver notice") { ShadowToast.getTextOfLatestToast() == "周边暂无代驾" }
    }

    /** J14: five taps, or a count broken by leaving the screen, open nothing; an empty IP is refused; cancel keeps the built-in https servers. */
    @Test
    fun serverSwitch_needsSixTapsInARowAndAnIp() {
        start()
        val main = launchMain()
        waitTabs(main)
        main.findViewById<View>(R.id.main_home_menu).performClick()
        // LogInActivity gets its own controller here so the test can pause and resume it in the
        // middle of counting.
        val controller = Robolectric.buildActivity(LogInActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        controllers += controller
        val test = controller.get().findViewById<View>(R.id.test_ip)
        repeat(5) { test.performClick() }
        // Pausing and resuming resets the count: 5 taps, then this break, then 1 tap make six taps
        // but not six in a row.
        controller.pause().resume()
        test.performClick()
        assertNull(serverDialog())
        // The one tap above plus five more make six in a row after the reset, which opens the
        // dialog.
        repeat(5) { test.performClick() }
        val dialog = serverDialog()!!
        // Confirming with empty fields is refused: a toast, the dialog stays open and the stored
        // IP is unchanged.
        dialog.findViewById<View>(R.id.dialog_queren_but).performClick()
        assertEquals("请输入正确的IP", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertEquals(AppHost.server.baseUrl(), prefs().getString("IP", null))
        // Cancel rewrites these static addresses; they are saved here and put back in finally so
        // later tests in the same JVM keep the values they started with.
        val api = APIService.https
        val web = APIService.webHttps
        try {
            dialog.findViewById<View>(R.id.dialog_quxiao_but).performClick()
            // Cancel stores the built-in https addresses in both preferences and in
            // APIService.https.
            assertEquals(listOf("https://api.server.example", "https://tm.server.example"),
                    listOf(prefs().getString("IP", null), prefs().getString("WebIP", null)))
            assertEquals("https://api.server.example", APIService.https)
        } finally {
            APIService.https = api
            APIService.webHttps = web
        }
    }

    /** J01: the main screen holds only back (pressed twice it ends the process); volume and other keys go to the system. */
    @Test
    fun keys_volumeIsLeftToTheSystem() {
        start()
        val main = launchMain()
        // false means the screen did not consume the key, so the system handles volume.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
    }

    /** J01: a permission denied on the permission screen, then back, reports the denial, not a grant. */
    @Test
    fun permissions_deniedThenBackReportsDenied() {
        start()
        // Denying CALL_PHONE before launch makes MainActivity open the permission screen, which
        // the test then follows.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE)
        val main = launchMain()
        val screen = follow(main, PermissionsActivity::class.java)
        val asked = MainActivity.PERMISSIONS
        // One result per requested permission: each is granted except CALL_PHONE, which is denied.
        screen.onRequestPermissionsResult(0, asked, IntArray(asked.size) {
            if (asked[it] == Manifest.permission.CALL_PHONE) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED
        })
        // Back after a denial must finish the screen with PERMISSIONS_DENIED as its result.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        assertEquals(PermissionsActivity.PERMISSIONS_DENIED, shadowOf(screen).resultCode)
    }
}

/** The steps the main-screen tests share: the app started as a fresh process, the user's way through its screens. */
abstract class MainScreenSteps {
    /**
     * Every activity a test built, in creation order; finish() ends each of them after the test.
     */
    protected val controllers = mutableListOf<ActivityController<out Activity>>()
    /**
     * The service instance bound by start(), kept so end() can unbind it when MainActivity closes.
     */
    private var service: MyHuiFuService? = null
    /**
     * Set by start(); prefs(), installedVersion and placeDevice need it, so start() must come
     * first.
     */
    protected lateinit var app: Application

    /** The app as a fresh process has it, started against the stand-in server, with the service it binds held here. */
    protected fun start(member: AppHost.Member? = null) {
        // These statics outlive one test in the shared JVM while each test gets a new application,
        // so they are reset to their start-up values by hand.
        BaseApplication.bdLocation = null; BaseApplication.findList = null; BaseApplication.findListJson = null
        BaseApplication.tabTag = ""; BaseApplication.tabServiceTag = -1; BaseApplication.tabServiceTypeTag = -1
        BaseApplication.getVersionTag = true; BaseApplication.isOrderTag = false
        // The fragments are static singletons; new instances keep any of them from still being
        // attached to a previous test's activity.
        TailoredFragment.insctence = TailoredFragment(); ErrandFragment.insctence = ErrandFragment()
        TingCheChangFragment.insctence = TingCheChangFragment(); ShunFengCheFragment.insctence = ShunFengCheFragment()
        RentalCarFragment.insctence = RentalCarFragment(); EVSharingFragment.insctence = EVSharingFragment()
        CarSharingFragment.insctence = CarSharingFragment(); PathPlanningFragment.insctence = PathPlanningFragment()
        PersonalCFragment.insctence = PersonalCFragment(); PCFChildeFragment.insctence = PCFChildeFragment()
        SheZhiFragment.insctence = SheZhiFragment(); LogInFragment.insctence = LogInFragment()
        YingDaFragment.insctence = YingDaFragment(); ShiNeiSFCFragment.insctence = ShiNeiSFCFragment()
        XiaoXiFragment.insctence = XiaoXiFragment()
        // A fresh bus too: the host empties the main looper between tests, which can strand the old
        // bus's main-thread poster (its message gone, still marked active), so MAIN_ORDERED events stop.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Writes the preferences and builds the application before any activity reads them.
        app = AppHost.startApplication(member)
        if (member != null) prefs().edit().putString("Head", "").commit() // a login also stores the (empty) avatar
        // Replaces the binding startApplication set up with a service held here, so end() unbinds
        // the same instance that MainActivity bound.
        val hui = Robolectric.buildService(MyHuiFuService::class.java).create().get()
        service = hui
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MyHuiFuService::class.java),
                hui.onBind(Intent(app, MyHuiFuService::class.java)))
    }

    /** Ends what the test started as the system would: screens closed, the bound service unbound. */
    @After
    fun finish() {
        // MainActivity's private Rx subscription is cancelled before the screen ends, so nothing
        // it still emits reaches a destroyed screen.
        controllers.forEach { c ->
            (c.get() as? MainActivity)?.let { m ->
                MainActivity::class.java.getDeclaredField("subscribe").apply { isAccessible = true }.get(m)
                        ?.let { (it as Subscription).unsubscribe() }
            }
            end(c)
        }
    }

    /** Closes a screen; when MainActivity, the service's only client, unbinds, the system unbinds the service. */
    protected fun end(c: ActivityController<out Activity>) {
        // Each lifecycle step runs in its own try, so a step that throws for a screen in an
        // unusual state neither skips the rest nor fails the teardown.
        for (step in listOf<() -> Unit>({ c.pause() }, { c.stop() }, { c.destroy() })) try { step() } catch (e: Exception) { }
        // Only MainActivity binds the service, so only its end triggers the unbind.
        if (c.get() is MainActivity) service?.onUnbind(Intent())
    }

    /**
     * The file named after the package, the same one AppHost writes before start-up.
     */
    protected fun prefs() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    /**
     * versionCode is the deprecated field, hence the suppression; changing it changes what the app
     * reads as its own version.
     */
    protected fun installedVersion(code: Int) {
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = code
    }

    protected fun placeDevice(lat: Double, lng: Double, city: String) {
        // The fix is stamped a second ahead of now, later than the one startApplication installed.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; accuracy = 10f; time = System.currentTimeMillis() + 1000 })
        shadowOf(LocationGeocoder.get(app)).setFromLocation(listOf(Address(Locale.CHINA).apply {
            // The geocoder answers with the city as both adminArea and locality, as
            // startApplication does for Beijing.
            latitude = lat; longitude = lng; countryName = "中国"; adminArea = city; locality = city; setAddressLine(0, "中国$city")
        }))
    }

    /**
     * setup() takes the activity through create, start and resume, and the controller is recorded
     * for finish().
     */
    protected fun launchMain(): MainActivity =
            Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()

    protected fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // The settle gives the new screen 300 ms for the first replies it requests to arrive.
        return Robolectric.buildActivity(cls, intent).setup().also { controllers += it; AppHost.settle(300) }.get()
    }

    /** 我的 → 设置, as a logged-in user reaches it. */
    protected fun openSettings(main: MainActivity): PersonalActivity {
        main.findViewById<View>(R.id.main_home_menu).performClick()
        val personal = follow(main, PersonalActivity::class.java)
        // Settings opens within PersonalActivity, so the same activity is returned after the
        // settle.
        personal.findViewById<View>(R.id.plf_shezhi_tv).performClick()
        AppHost.settle(300)
        return personal
    }

    /** 我的 while logged out → the login screen. */
    protected fun openLogIn(main: MainActivity): LogInActivity {
        main.findViewById<View>(R.id.main_home_menu).performClick()
        return follow(main, LogInActivity::class.java)
    }

    /** Types [keyword] into the place search the app opened from [from] and taps the first suggestion; returns the request and the answer. */
    protected fun pickPlace(from: Activity, keyword: String): Pair<Intent, Intent> {
        val request = shadowOf(from).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, request.component!!.className)
        // 1001 is the request tag the caller is expected to set for a place search.
        assertEquals(1001, request.getIntExtra("SearchActivityTag", 0))
        val search = Robolectric.buildActivity(SearchActivity::class.java, request).setup().also { controllers += it }.get()
        val key = search.findViewById<AutoCompleteTextView>(R.id.searchkey)
        key.setText(keyword)
        // Suggestions arrive asynchronously; the wait ends once the adapter holds at least one.
        AppHost.waitFor("places for $keyword") { key.adapter != null && key.adapter.count > 0 }
        // Calls the item listener directly for position 0, as a tap on the first suggestion would,
        // and expects result code 1.
        key.onItemClickListener.onItemClick(null, null, 0, 0)
        assertEquals(1, shadowOf(search).resultCode)
        return request to shadowOf(search).resultIntent
    }

    protected fun waitTabs(main: MainActivity): TabLayout {
        val tabs = main.findViewById<TabLayout>(R.id.tab)
        // Tabs are added only after the server's services for the city are handled, so a tab count
        // above zero marks that reply as done.
        AppHost.waitFor("the service tabs") { tabs.tabCount > 0 }
        AppHost.settle(300)
        return tabs
    }

    protected fun select(main: MainActivity, name: String) {
        val tabs = main.findViewById<TabLayout>(R.id.tab)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == name }.select()
        AppHost.settle(300)
    }

    protected fun fragmentIn(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragment_layout)

    /**
     * The server dialog is the one whose layout has the ip_test_et field; null when none has been
     * shown.
     */
    protected fun serverDialog(): Dialog? =
            ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<View>(R.id.ip_test_et) != null }

    protected fun texts(dialog: Dialog) = AppHost.visibleTexts(dialog.window!!.decorView)

    protected fun dialogWith(text: String): Dialog? =
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && texts(it).any { t -> t.contains(text) } }

    protected fun waitDialog(text: String): Dialog {
        AppHost.waitFor("a dialog with $text") { dialogWith(text) != null }
        // Looked up again after the wait, so the returned dialog is the one currently showing.
        return dialogWith(text)!!
    }

    protected fun click(dialog: Dialog, label: String) {
        // Depth-first search for the first TextView whose whole text equals the label.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == label -> v
            v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        find(dialog.window!!.decorView)!!.performClick()
        // Runs the work the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
