/*
 * Runs the main screen: a TabLayout whose tabs come from the city's service-type list, over a
 * fragment area that changes with the selected tab. On start it begins location, then either
 * builds tabs from the list cached in BaseApplication or polls every 2 seconds until a fix with a
 * city exists and the presenter returns the list. Selecting a tab writes its name, position and id
 * into BaseApplication. For the nearby-search services it also starts a 5-second poll, whose
 * results go over EventBus to TailoredFragment. A popup grid mirrors the tabs. onResume checks GPS
 * and permissions and binds MyHuiFuService, and onPause stops the nearby poll and unbinds.
 */
package com.example.administrator.yuexing20

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch
import com.baidu.mapapi.utils.poi.PoiParaOption
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan
import com.baidu.mapapi.utils.route.RouteParaOption
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.activity.activity.PermissionsActivity
import com.example.administrator.yuexing20.activity.activity.PersonalActivity
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.activity.activity.XiaoXiActivity
import com.example.administrator.yuexing20.activity.contract.MainCon
import com.example.administrator.yuexing20.activity.presenter.MainlInPre
import com.example.administrator.yuexing20.adapter.OnRecycleritmeClickListener
import com.example.administrator.yuexing20.adapter.PopReAdapter
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.CarSharingFragment
import com.example.administrator.yuexing20.fragment.fragment.ConfirmTaxiFragment
import com.example.administrator.yuexing20.fragment.fragment.EVSharingFragment
import com.example.administrator.yuexing20.fragment.fragment.PathPlanningFragment
import com.example.administrator.yuexing20.fragment.fragment.RentalCarFragment
import com.example.administrator.yuexing20.fragment.fragment.ShunFengCheFragment
import com.example.administrator.yuexing20.fragment.fragment.TailoredFragment
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.service.MyHuiFuService
import com.example.administrator.yuexing20.utils.PermissionsChecker
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.IsShowManagerListenner
import com.example.administrator.yuexing20.utils.uiutils.PopWindowManager
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.BaiduMapUtils

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Serves as the presenter's view. The no-argument getVersions, findAroundSearch and
 * findServiceTypeList build request bodies, and their overloads taking HttpInEnty receive the
 * responses. The class also listens for tab changes, popup item clicks and location fixes.
 */
class MainActivity : BaseActivity<MainCon.IView, MainlInPre>(), TabLayout.OnTabSelectedListener, OnRecycleritmeClickListener, MainCon.IView, BDLocationListener {

	/**
	 * The popup fields below are built together on the first showPop call and reused after that.
	 */
	private var adapter: PopReAdapter? = null
	private var recyclerView: RecyclerView? = null
	private var popupWindow: PopWindowManager? = null
	private var builder: PopWindowManager.Builder? = null
	/**
	 * Assigned only when initView has to poll for the service list; findServiceTypeList stops it
	 * on the first non-empty successful response.
	 */
	private lateinit var subscribe: Subscription
	/**
	 * The last service list received from the server; the startup poll's takeUntil watches for it
	 * to become non-empty.
	 */
	private var data: List<FindListEnt>? = null
	/**
	 * Stays true until tabs are built from a server response, so later responses never add the
	 * tabs a second time.
	 */
	private var tabTag = true

	private var mPermissionsChecker: PermissionsChecker? = null // 权限检测器

	/**
	 * The service list in tab order, given to PopReAdapter so that popup position i matches tab i.
	 */
	private var array = arrayOf<FindListEnt>()
	override fun getVersions(): JSONObject {
		val json = JSONObject()
		try {
			// If reading the package info throws, the object comes back empty, because "num" is
			// the first value put.
			json.put("num", BaseApplication.context.packageManager.getPackageInfo(BaseApplication.context.packageName, 0).versionCode)
			json.put("versionType", "andriod")
			json.put("userType", "passenger")
		} catch (e: Exception) {
		}
		return json
	}

	override fun getVersions(t: HttpInEnty<Data>) {
		// Cleared on any response, so onResume stops asking for the version once one has arrived.
		// The dialog appears only on code 200, cannot be cancelled, and its confirm button opens
		// the returned url.
		BaseApplication.getVersionTag = false
		if (t.code == 200) {
			AlertDialog.Builder(this).setTitle("提示").setCancelable(false)
					.setMessage(t.msg + "\r\n如安装不成功，请先下载安装包,卸载老版本重新安装")
					.setPositiveButton("确认") { di, which ->
						di.dismiss()
						openInstallAppUrl(t.data?.versions?.url)
					}
					.setNegativeButton("取消") { di, which ->
						di.dismiss()
					}.create().show()
		}
	}

	private fun openInstallAppUrl(url: String?): Unit {
		val intent = Intent()
		intent.data = Uri.parse(url)//Url 就是你要打开的网址
		intent.action = Intent.ACTION_VIEW
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		// The browser component is named outright; on devices without that package the component
		// is dropped, so the link opens in whichever app handles it.
		intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity")
		if (intent.resolveActivity(packageManager) == null) intent.component = null
		this.startActivity(intent)
	}

	/**
	 * Builds a system uninstall request for the given package, addressed with a "package:" URI,
	 * for starting from any context.
	 */
	private fun getUninstallAppIntent(packageName: String): Intent {
		val uninstallIntent = Intent(Intent.ACTION_DELETE)
		uninstallIntent.data = Uri.parse("package:$packageName")
		return uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
	}

	override fun findAroundSearch(t: HttpInEnty<FindAroundSearchEnt>) {
		if (t.code == 200) {
			// On an empty result, the list is replaced with a fresh empty one and the toast is
			// picked by the current tab name. Either way the list is posted to TailoredFragment
			// with code 503.
			if (t.data?.dataArray!!.isEmpty()) {
				t.data?.dataArray = arrayListOf()
				when (BaseApplication.tabTag) {
					"代驾" -> ToastUtils.showLongToast(this, "周边暂无代驾")
					"跑腿代购" -> ToastUtils.showLongToast(this, "周边暂无代购")
					"停车场" -> ToastUtils.showLongToast(this, "周边暂无停车场")
					else -> ToastUtils.showLongToast(this, "周边暂无车辆")
				}
			}
			EventBusUtils.post(t.data!!.dataArray, "TailoredFragmentTag", 503)

		}
	}

	private var findAroundSearch: JSONObject? = null
	override fun findAroundSearch(): JSONObject {
		// The body holds the selected tab's service type id and a "lat,lng" centre from the last
		// fix. For example, latitude 30.5 and longitude 114.3 give "30.5,114.3".
		findAroundSearch = JSONObject()
		findAroundSearch?.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
		findAroundSearch?.put("center", BaseApplication.bdLocation?.latitude.toString() + "," + BaseApplication.bdLocation?.longitude)
		return findAroundSearch!!
	}

	override fun onReceiveLocation(bdLocation: BDLocation?) {
		// Every non-null fix replaces the shared location that the request builders and tab
		// handlers read.
		if (bdLocation == null) return
		BaseApplication.bdLocation = bdLocation
	}

	/**
	 * 获取服务列表
	 */
	override fun findServiceTypeList(t: HttpInEnty<List<FindListEnt>>) {
		// Closes the loading dialog that the startup poll opened.
		if (InitLoginingDlg.isShowing()) {
			InitLoginingDlg.closeLoginingDlg()
		}
		if (t.code == 200) {
			// An empty list returns before the poll is stopped, so the 2-second poll keeps asking.
			if (t.data!!.isEmpty()) {
				ToastUtils.showShortToast(this, "该城市暂无服务")
				return
			}
			if (tabTag) {
				val json = JSONObject()
				// Maps each service name to its id; the "停车场" tab looks up the "代驾" id in this
				// object.
				t.data!!.forEach {
					json.put(it.serviceName, it.id)
				}
				BaseApplication.findList = t.data
				BaseApplication.findListJson = json
				//网络获取成功，结束轮询
				subscribe.unsubscribe()
				data = t.data
				// The array is sized first, then filled in the same order the tabs are added,
				// keeping popup and tab positions aligned.
				array = Array(data!!.size, { FindListEnt() })
				var i = 0
				data!!.forEach {
					array[i] = it
					val tabItem = tab.newTab()
					tabItem.tag = it
					tabItem.text = it.serviceName
					tab.addTab(tabItem)
					i++
				}
				// A saved position of -1 means no tab has been chosen yet.
				if (BaseApplication.tabServiceTag == -1) {
					//默认选中第一项
					tab.getTabAt(0)!!.select()
				}
				tabTag = false
			}
		}
	}

	override fun findServiceTypeList(): JSONObject {
		val json = JSONObject()
		// Sends the city name of the last fix; the startup poll calls the presenter only once that
		// city is non-empty.
		json.put("areaNme", BaseApplication.bdLocation?.city)
		return json
	}

	override fun createPresenter(): MainlInPre? {
		// Returns the companion's presenter, so every instance of this activity shares one
		// MainlInPre.
		return mainlInPre
	}

	override fun err(t: String) {

	}

	/**
	 * Starts at creation time. A first back press within 2000 ms of creation therefore exits:
	 * created at 0 and pressed at 1500 gives 1500 > 2000, which is false.
	 */
	private var mExitTime: Long? = System.currentTimeMillis()
	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Two back presses within 2000 ms exit the process. A single press only shows a toast.
			// Back is always consumed, so the activity never finishes through the default path;
			// every other key, such as volume, goes on to the default handling.
			if (System.currentTimeMillis() - mExitTime!! > 2000) {
				mExitTime = System.currentTimeMillis()
				ToastUtils.showLongToast(this, "再按一次退出程序")

			} else {
				System.exit(0)
			}
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event)
	}

	/**
	 * The nearby-search poll, restarted on each qualifying tab selection and stopped in onPause.
	 */
	private var subscription: Subscription? = null
	//轮询近范围的人
	private fun startFindAroundSearch() {
		// The previous poll is cancelled before a new one starts, so tab switches do not stack
		// polls.
		if (subscription != null) {
			subscription?.unsubscribe()
			subscription = null
		}
		// The first request fires at once, then one every 5 seconds. The presenter is called from
		// a new thread, not the main thread.
		subscription = Observable.interval(0, 5, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
				.subscribe {
					mainlInPre.findAroundSearch(this)
				}
	}

	companion object {
		/**
		 * Set in initView and cleared in onDestroy.
		 */
		var insctence: MainActivity? = null
		var mainlInPre: MainlInPre = MainlInPre()
		/**
		 * Checked in onResume and after the location settings screen returns, and handed to
		 * PermissionsActivity.
		 */
		var PERMISSIONS = arrayOf(
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.READ_CONTACTS,
				Manifest.permission.CALL_PHONE,
				Manifest.permission.ACCESS_COARSE_LOCATION)
	}

	override fun getView(): Int {
		return R.layout.activity_main
	}

	override fun onAttachFragment(fragment: Fragment?) {
		super.onAttachFragment(fragment)
		// Records the attached fragment only when it is one of the seven singleton instances; any
		// other fragment leaves the previous value. uploadTailoredFragment reads this value to
		// choose between posting an event and switching fragments.
		mainFragment = if (fragment == TailoredFragment.insctence ||
				fragment == EVSharingFragment.insctence ||
				fragment == ShunFengCheFragment.insctence ||
				fragment == PathPlanningFragment.insctence ||
				fragment == CarSharingFragment.insctence ||
				fragment == RentalCarFragment.insctence ||
				fragment == ConfirmTaxiFragment.insctence)
			fragment
		else
			mainFragment
	}

	private var mainFragment: Fragment? = null
	override fun onTabSelected(selectedTab: TabLayout.Tab?) {
		// Tabs are always built with a FindListEnt as their tag, so this cast matches how they
		// were created.
		val tag = selectedTab!!.tag as FindListEnt
		// The name, position and id are stored before branching, because the nearby-search body
		// and onActivityResult read them back.
		BaseApplication.tabTag = tag.serviceName
		BaseApplication.tabServiceTag = selectedTab.position
		BaseApplication.tabServiceTypeTag = tag.id
		// Service names are matched literally; a name with no branch only shows a toast.
		when (tag.serviceName) {
		//专车
			"专车" -> {
				startFindAroundSearch()
				// "专车", "代驾" and "出租车" all use the same fragment tag 530 and message 501.
				uploadTailoredFragment(530, 501)
			}
		//代驾
			"代驾" -> {
				startFindAroundSearch()
				uploadTailoredFragment(530, 501)
			}
		//跑腿代购
			"跑腿代购" -> {
				startFindAroundSearch()
				uploadTailoredFragment(532, 504)
			}
		//顺风车
			"顺风车" -> uploadFragmentView(R.id.fragment_layout, ShunFengCheFragment.insctence, false)
		//公交
			"公交" -> uploadFragmentView(R.id.fragment_layout, PathPlanningFragment.insctence, false)
		//汽车租赁
			"汽车租赁" -> uploadFragmentView(R.id.fragment_layout, RentalCarFragment.insctence, false)
		//起便电车
			"起便电车" -> uploadFragmentView(R.id.fragment_layout, EVSharingFragment.insctence, false)
		//出租车
			"出租车" -> {
				startFindAroundSearch()
				uploadTailoredFragment(530, 501)
			}
		//共享汽车
			"共享汽车" -> uploadFragmentView(R.id.fragment_layout, CarSharingFragment.insctence, false)
		//出行规划
			"出行规划" -> {
				// Opens SearchActivity for request 101. onActivityResult turns the chosen point
				// into a driving route, and a result without data returns to the first tab.
				val bundle = Bundle()
				bundle.putInt("SearchActivityTag", 1001)
				openActivity(SearchActivity::class.java, false, 101, bundle)
			}
		//全城旅游
			"全城旅游" -> {
				// Searches for "景点" within 10000 m of the last fix in Baidu Map, then selects the
				// first tab again. If the call throws, the selection stays on this tab.
				val latLng = LatLng(BaseApplication.bdLocation!!.latitude, BaseApplication.bdLocation!!.longitude)
				val search = PoiParaOption().key("景点").center(latLng).radius(10000)
				try {
					BaiduMapPoiSearch.openBaiduMapPoiNearbySearch(search, this)
					tab.getTabAt(0)!!.select()
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}

		//停车场
			"停车场" -> {
				// The parking tab reuses the "代驾" service type for its nearby search. A city without
				// a "代驾" entry keeps the parking entry's own service type.
				BaseApplication.tabTag = "代驾"
				// optInt falls back to the parking entry's own id when "代驾" is missing from the
				// map.
				BaseApplication.tabServiceTypeTag = BaseApplication.findListJson!!.optInt("代驾", tag.id)
				startFindAroundSearch()
				uploadTailoredFragment(531, 502)
			}
			else -> ToastUtils.showShortToast(this, "没有该类型")
		}
	}

	/**
	 * 上传普通表单界面
	 */
	private fun uploadTailoredFragment(fragmentTag: Int, messageWhat: Int) {
		// There are three cases. If no known fragment is attached yet, or another one is,
		// TailoredFragment gets fragmentTag as its argument and is shown. If it is already
		// showing, an empty list is posted with messageWhat instead. For example, "专车" while
		// TailoredFragment is current posts an empty list with 501.
		if (mainFragment == null) {
			val tailoredFragment = TailoredFragment.insctence
			val bundle = Bundle()
			bundle.putInt("TailoredFragmentTag", fragmentTag)
			tailoredFragment.arguments = bundle!!
			uploadFragmentView(R.id.fragment_layout, tailoredFragment, false)
		} else {
			if (mainFragment == TailoredFragment.insctence) {
				EventBusUtils.post(ArrayList<Any>(), "TailoredFragmentTag", messageWhat)
			} else {
				val tailoredFragment = TailoredFragment.insctence
				val bundle = Bundle()
				bundle.putInt("TailoredFragmentTag", fragmentTag)
				tailoredFragment.arguments = bundle!!
				uploadFragmentView(R.id.fragment_layout, tailoredFragment, false)
			}
		}
	}



	/**
	 * Listeners and the EventBus registration come before location and tab setup, because building
	 * tabs can fire onTabSelected at once.
	 */
	override fun initView(savedInstanceState: Bundle?) {
		insctence = this
		mPermissionsChecker = PermissionsChecker(this)
		main_home_mesg.setOnClickListener(this)
		sweep.setOnClickListener(this)
		tab.addOnTabSelectedListener(this)
		main_home_menu.setOnClickListener(this)
		main_image_finsh.setOnClickListener(this)
		showpop_iv.setOnClickListener(this)
		flish_rl.visibility = View.GONE
		titile_rl.visibility = View.VISIBLE
		main_a_title.visibility = View.VISIBLE
		EventBusUtils.register(this)


		// Location runs until the startup poll sees a city and stops it.
		mLocClient = LocationClient(BaseApplication.context)
		BaiduMapUtils.openLocation(null, this, mLocClient, false)

		InitLoginingDlg.initLoginingDlg(this)

		// With a cached list the tabs are rebuilt without any network call, and the startup poll
		// is not created.
		if (BaseApplication.findList != null) {
			array = Array(BaseApplication.findList!!.size, { FindListEnt() })
			var i = 0
			BaseApplication.findList!!.forEach {
				array[i] = it
				val tabItem = tab.newTab()
				tabItem.tag = it
				tabItem.text = it.serviceName
				tab.addTab(tabItem)
				i++
			}
			if (BaseApplication.tabServiceTag == -1) {
				tab.getTabAt(0)!!.select()
			}
		} else {
			//循环判断是否获取到的城市服务类型
			subscribe = Observable.interval(0, 2, TimeUnit.SECONDS)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.takeUntil { data != null && data!!.isNotEmpty() }
					.subscribe {
						// While offline, the toast repeats on every tick.
						if (isNetConnectUtil.getConnectedType(this@MainActivity)) {
							if (!InitLoginingDlg.isShowing()) {
								InitLoginingDlg.showLoginingDlg("正在初始化界面,请稍后", false)
							}
							// Each tick that has a city stops location and requests the list
							// again, until a response stops the poll.
							if (BaseApplication.bdLocation != null && !BaseApplication.bdLocation?.city.isNullOrEmpty()) {
								BaiduMapUtils.stopLocation(null, mLocClient, this@MainActivity)
								mainlInPre.findServiceTypeList(this@MainActivity)
							}
						} else {
							ToastUtils.showLongToast(this@MainActivity, "网络暂时不可用,无法获取城市服务")
						}
					}
		}
	}


	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	override fun onClick(v: View?) {
		when (v) {
			main_image_finsh -> {
				// Uses the same codes as "专车", but leaves the stored service type unchanged, so
				// the poll searches for the last selected tab's type.
				uploadTailoredFragment(530, 501)
				startFindAroundSearch()
			}
//			我的界面
			main_home_menu -> if (BaseApplication.isLogIn) {
				openActivity(PersonalActivity::class.java, false, 0, null)
			} else {
				openActivity(LogInActivity::class.java, false, null)
			}
//			消息中心
			main_home_mesg -> if (BaseApplication.isLogIn) {
				openActivity(XiaoXiActivity::class.java, false, 0, null)
			} else {
				openActivity(LogInActivity::class.java, false, null)
			}
			showpop_iv -> showPop()
			sweep -> { }
		}
	}


	/**
	 * 显示PopWindow拉框
	 */
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	private fun showPop() {
		// The first call builds the popup and shows it; later calls only show it again.
		if (builder == null || popupWindow == null) {
			builder = PopWindowManager.Builder(this)
			builder!!.setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
			builder!!.setwidth(ViewGroup.LayoutParams.MATCH_PARENT)          //设置宽高
			builder!!.setContentView(R.layout.showtype_poplayout)
			builder!!.setfouse(true)
			popupWindow = builder!!.builder()
			recyclerView = popupWindow!!.getItemView(R.id.pop_recyclerview) as RecyclerView
			popupWindow!!.showAsLaction(showpop_iv)
			recyclerView!!.layoutManager = GridLayoutManager(this, 3)
			recyclerView!!.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
			recyclerView!!.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL))
			// The adapter receives the array as it is at build time.
			adapter = PopReAdapter(this, array)
			recyclerView!!.adapter = adapter
			adapter!!.setOnItemClickListener(this)
			// 50 and 51 are the codes mainactivityEvent uses to swap the tab strip for quanbu_tv
			// and back, when the event's what equals this class's simple name.
			EventBusUtils.post(50, BaseActivity.tag!!)
			// Posts 50 on every show and 51 on every hide, keeping the header in step with later
			// openings and dismissals.
			popupWindow!!.setShowManagerListenner(object : IsShowManagerListenner {
				override fun isShow(isShow: Boolean) {
					if (isShow) EventBusUtils.post(50, BaseActivity.tag!!) else EventBusUtils.post(51, BaseActivity.tag!!)
				}
			})
		} else {
			popupWindow!!.showAsLaction(showpop_iv)
		}
	}



	override fun onItemClickListener(view: View) {
		//获取子控件的position
		val position = recyclerView!!.getChildAdapterPosition(view)
		tab.getTabAt(position)!!.select()
		popupWindow!!.dismiss()
	}

	override fun onTabUnselected(unselectedTab: TabLayout.Tab?) {

	}

	override fun onTabReselected(reselectedTab: TabLayout.Tab?) {

	}

	override fun initData() {

	}

	/**
	 * Also 0, the code onActivityResult uses to reselect the saved tab, so a permission result
	 * runs that branch too.
	 */
	private var REQUEST_CODE = 0 // 请求码
	/**
	 * 应用安装广播
	 */
	private fun initReceiver() {
		val filter = IntentFilter()
		filter.addAction(Intent.ACTION_PACKAGE_ADDED)
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
		// Package broadcasts carry a "package:" URI, so the filter needs this scheme to match
		// them.
		filter.addDataScheme("package")
		registerReceiver(receiver, filter)
	}
	/**
	 * Logs the broadcast action and does nothing else.
	 */
	private var receiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			Log.i("onReceive", "=================广播内容：" + intent?.action)

		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun mainactivityEvent(msg: MessageEvent<EventBusUEnt<Int>>) {
		// Only events addressed to "MainActivity" act. 50 and 51 swap the tab strip and arrow
		// icon, 3 and 4 swap the flish_rl bar with the title bar, and any other value is ignored.
		if (msg.msg?.what == MainActivity::class.java.simpleName) {
			when (msg.msg?.data) {
				50 -> {
					quanbu_tv.visibility = View.VISIBLE
					tab.visibility = View.GONE
					showpop_iv.setImageResource(R.mipmap.direction_down)
				}
				51 -> {
					quanbu_tv.visibility = View.GONE
					tab.visibility = View.VISIBLE
					showpop_iv.setImageResource(R.mipmap.more)
				}
				3 -> {
					flish_rl.visibility = View.VISIBLE
					titile_rl.visibility = View.GONE
					main_a_title.visibility = View.GONE
				}
				4 -> {
					flish_rl.visibility = View.GONE
					titile_rl.visibility = View.VISIBLE
					main_a_title.visibility = View.VISIBLE
				}
			}
		}
	}

	private fun startPermissionsActivity() {
		// The result returns to onActivityResult under REQUEST_CODE, where a denial finishes this
		// activity.
		PermissionsActivity.startActivityForResult(this, REQUEST_CODE, *MainActivity.PERMISSIONS)
	}

	override fun onResume() {
		super.onResume()
		// These checks run only from API 22. With GPS off, the location settings screen opens for
		// request 3, and permissions are checked on return; with GPS on, they are checked right
		// away.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
			if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				if (mPermissionsChecker!!.lacksPermissions(*MainActivity.PERMISSIONS)) {
					startPermissionsActivity()
				}
			} else {
				val i = Intent()
				i.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
				startActivityForResult(i, 3)
			}

		}
		// Asks for the version on each resume until a version response clears the flag.
		if (BaseApplication.getVersionTag) mainlInPre.getVersions(this)
		// The service is bound on every resume and unbound in onPause, so the two stay paired.
		myHuiFuServiceIntent = Intent(this, MyHuiFuService::class.java)
		myServiceConnection = MyServiceConnection()
		bindService(myHuiFuServiceIntent, myServiceConnection, Context.BIND_AUTO_CREATE)

	}
	inner class MyServiceConnection : ServiceConnection {
		override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
			val jsonObject = JSONObject()
			// Sends the member id stored under "id" in preferences. The binder must be a
			// MyHuiFuService.MyBinder for the cast to succeed.
			jsonObject.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
			(service as MyHuiFuService.MyBinder).findMemberDuringTrip(this@MainActivity, jsonObject)
		}

		override fun onServiceDisconnected(name: ComponentName?) {

		}
	}



	override fun onPause() {
		// The nearby poll restarts only on the next tab selection or finish-button click, not in
		// onResume.
		super.onPause()
		subscription?.unsubscribe()
		unbindService(myServiceConnection)
	}

	override fun onDestroy() {
		// Clears the static reference and stops EventBus delivery before the views go away.
		insctence = null
		EventBusUtils.unregister(this)
		super.onDestroy()
	}

	private lateinit var myHuiFuServiceIntent: Intent
	private lateinit var myServiceConnection: MyServiceConnection
	/**
	 * Created in initView; the startup poll stops it once a city is known.
	 */
	private lateinit var mLocClient: LocationClient

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Every branch below needs a non-null intent. A result without data goes back to the first
		// tab only when the current tab is "出行规划", posting 501 and restarting the nearby poll.
		if (data == null) {
			when (BaseApplication.tabTag) {
				"出行规划" -> {
					tab.getTabAt(0)!!.select()
					EventBusUtils.post(ArrayList<Any>(), "TailoredFragmentTag", 501)
					startFindAroundSearch()
				}
				else -> {}
			}
			return
		}

		val viewLatLng: LatLng?
		if (requestCode == 101) {
			// The destination comes from the extras, each defaulting to 0.0, and the start is the
			// last fix. The route's end is named with the "city" extra.
			viewLatLng = BaiduMapUtils.getLatng(data.getDoubleExtra("latitude", 0.0),
					data.getDoubleExtra("longitude", 0.0))
			val latLng = BaiduMapUtils.getLatng(BaseApplication.bdLocation!!)
			val option = RouteParaOption().startPoint(latLng).startName(BaseApplication.bdLocation!!.addrStr).endPoint(viewLatLng).endName(data.getStringExtra("city"))
			try {
				BaiduMapRoutePlan.openBaiduMapDrivingRoute(option, this)
			} catch (e: Exception) {
				e.printStackTrace()
			}
			// Selects the first tab again after the route opens, unless no tab was ever chosen.
			if (BaseApplication.tabServiceTag != -1) {
				tab.getTabAt(0)!!.select()
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			// A denial from PermissionsActivity finishes this activity on API 22 and above.
			if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
				finish()
			}
		}
		// Reselects the tab saved in BaseApplication when a request-code-0 result arrives.
		if (requestCode == 0 && BaseApplication.tabServiceTag != -1) {
			tab.getTabAt(BaseApplication.tabServiceTag)!!.select()
		}

		if (requestCode == 3) {
			// After the location settings screen returns, missing permissions start
			// PermissionsActivity.
			if (mPermissionsChecker!!.lacksPermissions(*PERMISSIONS)){
				startPermissionsActivity()
			}
		}
	}


}
