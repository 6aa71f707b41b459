package com.example.administrator.yuexing20

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.location.LocationGeocoder
import com.example.administrator.yuexing20.service.MyHuiFuService
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import org.json.JSONObject
import retrofit2.Retrofit
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.file.Files
import java.time.Duration
import java.util.Locale
import java.util.Random

/**
 * Runs the app in its host, Robolectric, as a device would: the stand-in backend (stubs/) on
 * 127.0.0.1, its address in the app's own "IP" and "WebIP" preferences before the application
 * starts, a device position in Beijing near the seed's drivers, the app's permissions granted, and the service it binds.
 * Shared by the start (AppStart) and the tests.
 */
object AppHost {
    /**
     * Both the GPS fix and the geocoder's answer below use this point, so the fix and the city it
     * resolves to always agree.
     */
    const val LAT = 39.915
    const val LNG = 116.404
    const val CITY = "北京市"

    /** One server per JVM: the app builds its Retrofit once, with the first base URL it reads. */
    val server: BackendServer by lazy { BackendServer.start() }

    /** A member the server knows, as the app stores it after a login. */
    class Member(val phone: String, val password: String, val id: Int, val token: String)

    /** Signs a new member up on the server (SMS code, then password), as the app's sign-up does. */
    fun newMember(password: String = "abc12345"): Member {
        /**
         * "139" plus eight zero-padded random digits is always 11 digits, e.g. 4217 gives
         * "13900004217".
         */
        val phone = "139%08d".format(Random().nextInt(100000000))
        post("/getCode", JSONObject().put("mobile", phone))
        /**
         * The code is read back from the server, not sent by SMS, so this step must follow
         * /getCode for the same phone.
         */
        post("/verificationCode", JSONObject().put("mobile", phone).put("code", server.lastCode(phone)))
        val reply = post("/setPassword", JSONObject().put("mobile", phone).put("passWord", password))
        /**
         * The id and token are what startApplication writes as the session of a login.
         */
        return Member(phone, password, reply.getJSONObject("data").getInt("id"), reply.getString("token"))
    }

    /** Calls the server as the app does (POST, query parameters token and param); returns the reply. */
    fun post(path: String, param: JSONObject, token: String = "123456"): JSONObject {
        // Both values are URL-encoded, so the JSON's quotes and braces and any Chinese text
        // survive the query string.
        val url = URL(server.baseUrl() + path + "?token=" + URLEncoder.encode(token, "UTF-8") +
                "&param=" + URLEncoder.encode(param.toString(), "UTF-8"))
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        // The reply status is not checked; HttpURLConnection throws from inputStream when the
        // server answers with an error code.
        return JSONObject(connection.inputStream.reader().readText())
    }

    /**
     * Writes the server's address (and, for [member], the session a login leaves) into the app's
     * preferences, then creates the real BaseApplication.
     */
    fun startApplication(member: Member? = null): Application {
        // This is where Robolectric keeps the app's data; the file must be there before
        // getApplication below creates the app, which reads IP and WebIP as it starts.
        val prefs = RuntimeEnvironment.getTempDirectory()
                .createIfNotExists("com.example.administrator.yuexing20-dataDir").resolve("shared_prefs")
        Files.createDirectories(prefs)
        // With no member the session is empty, and the app starts logged out.
        val session = member?.let {
            "<boolean name=\"isLogIn\" value=\"true\" />\n<int name=\"id\" value=\"${it.id}\" />\n" +
                    "<string name=\"phone\">${it.phone}</string>\n<string name=\"token\">${it.token}</string>\n"
        } ?: ""
        // The file name is the package name, the same preferences that MainScreenSteps.prefs()
        // opens.
        Files.write(prefs.resolve("com.example.administrator.yuexing20.xml"),
                ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" +
                        "<string name=\"IP\">${server.baseUrl()}</string>\n" +
                        "<string name=\"WebIP\">${server.baseUrl()}</string>\n$session</map>\n").toByteArray())
        // With lazy application loading, this first call creates BaseApplication, so it must come
        // after the preferences are written.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE)
        // The device creates the service MainActivity binds; Robolectric hands over its binder.
        val service = Robolectric.buildService(MyHuiFuService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MyHuiFuService::class.java),
                service.onBind(Intent(app, MyHuiFuService::class.java)))
        // GPS is enabled and has a last known fix, so the app's first location lookup answers at
        // once.
        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = LAT; longitude = LNG; accuracy = 10f; time = System.currentTimeMillis()
        })
        // Reverse geocoding answers with CITY as both adminArea and locality; the app asks for
        // that city's services.
        shadowOf(LocationGeocoder.get(app)).setFromLocation(listOf(Address(Locale.CHINA).apply {
            latitude = LAT; longitude = LNG; countryName = "中国"; adminArea = CITY; locality = CITY
            subLocality = "东城区"; thoroughfare = "东长安街"; featureName = "天安门"
            setAddressLine(0, "中国北京市东城区东长安街")
        }))
        return app
    }

    /** Runs [block] with the network down: the app's Retrofit points at a closed port meanwhile. */
    fun <T> offline(block: () -> T): T {
        // This swaps the app's static Retrofit by reflection. The finally block puts back the same
        // instance even when block throws.
        val field = RetrofitUtils::class.java.getDeclaredField("mRetrofit").apply { isAccessible = true }
        val retrofit = field.get(null) as Retrofit
        field.set(null, retrofit.newBuilder().baseUrl("http://127.0.0.1:1/").build())
        try { return block() } finally { field.set(null, retrofit) }
    }

    /** Runs the main looper, letting simulated time pass, until [done] holds. */
    fun waitFor(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        // The deadline is in real time, while each turn advances looper time by 100 ms. The 10 ms
        // sleep lets network threads post their replies.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            // done is checked first, so a condition that already holds returns without waiting.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Runs the main looper for [ms] of real time, so replies in flight arrive. */
    fun settle(ms: Long) {
        // Unlike waitFor, this always runs for the full ms, even when nothing is pending.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** The texts of the visible text views under [view], in screen order. */
    fun visibleTexts(view: View): List<String> = when {
        // A hidden group hides its whole subtree; both INVISIBLE and GONE count as hidden.
        view.visibility != View.VISIBLE -> emptyList()
        // Texts are trimmed, and empty ones are dropped.
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        // The walk is depth-first in child order, which is the layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
