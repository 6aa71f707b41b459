/*
 * Sets up process-wide state when the app starts and tracks the activities that are alive.
 * onCreate stores the instance, a main-thread Handler, the context and the main thread id in
 * companion fields, then starts crash reporting, the map SDK and the database session. It
 * registers itself for lifecycle callbacks and loads server addresses, token and login state from
 * preferences. The callbacks push each created activity onto a stack and remove it when it is
 * destroyed; getCurrentActivity and finishActivity read that stack.
 */
package com.example.administrator.yuexing20.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.support.multidex.MultiDex
import android.support.multidex.MultiDexApplication
import android.util.Log
import com.baidu.location.BDLocation
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.example.administrator.greendao.DaoSession
import com.example.administrator.greendao.greendaoutil.GreenDaoHelpUtils
import com.example.administrator.yuexing20.fragment.httpEnty.FindListEnt
import com.example.administrator.yuexing20.utils.universalutils.GlideImageLoader
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.imnjh.imagepicker.PickerConfig
import com.imnjh.imagepicker.SImagePicker
import com.tencent.bugly.crashreport.CrashReport
import org.json.JSONObject
import java.util.Stack

class BaseApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * lateinit, so reading it before onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context//全局上下文
        var handler: Handler? = null//主Handler
        var mainThreadId: Int = 0//主线程中的id
        var daoSession: DaoSession? = null//GreenDao管理类
        lateinit var insctence: BaseApplication//application本身
        var bdLocation: BDLocation? = null

        var isOrderTag:Boolean=false

        var verificationTag:String=""
        var getVersionTag:Boolean=true
        var findListJson: JSONObject? = null//总的数据
        var findList: List<FindListEnt>? = null//数据
        var tabTag:String=""//和js交互传递的HeadTitle
        var tabServiceTag:Int=-1//跳到某个fragment
        var tabServiceTypeTag:Int=-1  //跳到某个typefragment
        var appId:String=""
        var token="123456"
        var isLogIn:Boolean=false//登录状态
        /**
         * These defaults hold only until onCreate, which overwrites them with the stored values or
         * resets them to these same values when the stored entry is null or empty.
         */
        var WebIP="https://tm.service.example"
        var IP="https://api.service.example"
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Loads the secondary dex files before onCreate or any other app code runs.
        MultiDex.install(this)
    }

    /**
     * Kept in creation order, so the last element is the most recently created live activity,
     * which need not be the one in front.
     */
    private val activities = Stack<Activity>()

    //获取Activity堆栈
    fun getgetActivityStack(): Stack<Activity> {
        // Returns the live stack itself, so any change the caller makes alters the tracked list.
        return activities
    }

    /**
     * 添加指定的Activity到堆栈中
     *
     * @param activity
     */
    private fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    /**
     * 将指定的Activity从堆栈中删除
     *
     * @param activity
     */
    private fun removeActivity(activity: Activity?) {
        // An activity that is not on the stack is ignored, so removing it twice does nothing.
        if (activity != null&&activities.contains(activity)) {
            activities.remove(activity)
        }
    }

    /** finish指定的Activity
     *
     * @param activity*/
    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            // Removing it first takes it off the stack before it finishes, so the later
            // onActivityDestroyed call finds nothing to remove.
            removeActivity(activity)
            activity.finish()
        }
    }

    fun getCurrentActivity():Activity {
        // Stack.lastElement throws NoSuchElementException when no activity is alive.
        return activities.lastElement()
    }

    /**
     * 结束堆栈中最新的Activity
     */
    fun finishActivity() {
        // Throws on an empty stack just like getCurrentActivity.
        val activity = activities.lastElement()
        finishActivity(activity)
    }

    override fun onCreate() {
        super.onCreate()
        insctence = this

        // Created inside onCreate, which runs on the main thread, so the handler posts to the main
        // looper.
        handler = Handler()

        context = getApplicationContext()
        //腾讯bug捕获窗
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        SDKInitializer.initialize(getApplicationContext())
        SDKInitializer.setCoordType(CoordType.BD09LL)
        SDKInitializer.setHttpsEnable(true)
        // Read on the main thread, so other code can compare its own thread id against this value.
        mainThreadId = Process.myTid()
        daoSession = GreenDaoHelpUtils.getSingleTon().getmDaoSession()

        // Registered before any activity is created, so every activity passes through
        // onActivityCreated and lands on the stack.
        registerActivityLifecycleCallbacks(this)
        // For example, a stored "IP" that is null or "" gives the default address, while any other
        // stored string is used as it is; the preference is read a second time to get that value.
        IP=if (SharedPreferenceUtil.readFromPreference(context, "IP").isNullOrEmpty()) {
            "https://api.service.example"
        } else {
            SharedPreferenceUtil.readFromPreference(context, "IP")!!
        }
        WebIP=if (SharedPreferenceUtil.readFromPreference(context, "WebIP").isNullOrEmpty()) {
            "https://tm.service.example"
        } else {
            SharedPreferenceUtil.readFromPreference(context, "WebIP")!!
        }
        token = if (SharedPreferenceUtil.readFromPreference(context, "token").isNullOrEmpty()) {
            "123456"
        } else {
            SharedPreferenceUtil.readFromPreference(context, "token")!!
        }

        isLogIn= SharedPreferenceUtil.readBooleanFromPreference(context, "isLogIn")


        val builder = PickerConfig.Builder()
        SImagePicker.init(builder.setAppContext(insctence)
                .setImageLoader(GlideImageLoader())
                .build())
    }

    override fun onTerminate() {
        super.onTerminate()
        // onTerminate is only called in emulated processes, never on real devices, so this
        // unregister does not run on them.
        unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
    // A null activity throws here through the !! operator.
    addActivity(activity!!); }

    override fun onActivityStarted(activity: Activity?) {}

    override fun onActivityResumed(activity: Activity?) {}

    override fun onActivityPaused(activity: Activity?) {}

    override fun onActivityStopped(activity: Activity?) {}

    @SuppressLint("LongLogTag")
    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
        // Only logs; no state is saved or restored.
        Log.i("Activity", "onActivitySaveInstanceState" + activity + "====" + outState)
    }

    override fun onActivityDestroyed(activity: Activity?) {
        // Also removes activities that were finished directly rather than through finishActivity.
        removeActivity(activity)
    }
}
