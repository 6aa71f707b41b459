/*
 * Drives the app's account screens under Robolectric against the server reached through AppHost:
 * first one test per job, then tests for refused input and error answers. Each test starts from
 * openLogin, openPersonal or openAccountSecurity. These reset the companion-held screens through
 * freshProcess, start the application, and build each activity from the intent an earlier click
 * asked for, which started finds. Screen swaps, SMS codes and toasts are awaited with
 * AppHost.waitFor through waitShown, smsCode and toastAfter. Outcomes are checked in toasts,
 * shared preferences, the login flag and direct passwordLogin calls to the server.
 */
package com.example.administrator.yuexing20

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.activity.activity.PersonalActivity
import com.example.administrator.yuexing20.activity.activity.PreferenceActivity
import com.example.administrator.yuexing20.activity.activity.SheZhiActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.AutoCodeFragment
import com.example.administrator.yuexing20.fragment.fragment.ChangeUserTileFragment
import com.example.administrator.yuexing20.fragment.fragment.LogInFragment
import com.example.administrator.yuexing20.fragment.fragment.LogInSetFragment
import com.example.administrator.yuexing20.fragment.fragment.PCFChildeFragment
import com.example.administrator.yuexing20.fragment.fragment.PersonalCFragment
import com.example.administrator.yuexing20.fragment.fragment.RenZhengFragment
import com.example.administrator.yuexing20.fragment.fragment.SetLoginPassFragment
import com.example.administrator.yuexing20.fragment.fragment.SheZhiAnQuanFragment
import com.example.administrator.yuexing20.fragment.fragment.SheZhiFragment
import com.example.administrator.yuexing20.fragment.fragment.ShiMXQingFragment
import com.example.administrator.yuexing20.fragment.fragment.XiuGaiMiMaFragment
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.imnjh.imagepicker.PickerActivity
import com.jyn.vcview.VerificationCodeView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.util.Random
import javax.imageio.ImageIO

/** Account jobs J06-J12, J15, J16 (JOBS.md), then the rules and error answers they rest on. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountTest {

    // ---------------------------------------------------------------- jobs

    @Test
    fun j06_registeredPhoneGoesToPasswordLogin() {
        // AppHost.newMember gives a member the server already accepts; j08 logs in with its
        // password, so its phone takes the registered branch here.
        val member = AppHost.newMember()
        val login = openLogin()
        login.enterPhone(member.phone)
        // The registered phone must swap the login container to the password screen; waitShown
        // fails with the fragment's name if that never happens.
        login.waitShown<LogInSetFragment>(R.id.login_fragment)
    }

    @Test
    fun j07_newPhoneSignsUpWithSmsCodeAndPassword() {
        // Eight random digits, zero-padded by %08d, follow 138 to make an 11-digit number: 42
        // gives 13800000042. Such a number is taken as unknown to the server, so the sign-up
        // branch runs.
        val phone = "138%08d".format(Random().nextInt(100000000))
        val login = openLogin()
        login.enterPhone(phone)
        login.waitShown<AutoCodeFragment>(R.id.login_fragment)
        // The code screen's label repeats the number after +86 with two spaces, exactly as
        // asserted.
        assertEquals("验证码已发送到+86  $phone", login.text(R.id.auto_code_tv))
        // Waits until the server has issued a code to this phone, then types it.
        login.typeSmsCode(phone)
        login.waitShown<SetLoginPassFragment>(R.id.login_fragment)
        login.find<EditText>(R.id.setlp_et).setText("abcd1234")
        assertEquals("密码设置成功", toastAfter { login.click(R.id.setlp_set_ok_btn) })
        // On success the login screen finishes, the global login flag is set and the phone is
        // stored. A fresh server login with the new password must then answer 200.
        assertTrue(login.isFinishing)
        assertTrue(BaseApplication.isLogIn)
        assertEquals(phone, pref("phone"))
        assertEquals(200, passwordLogin(phone, "abcd1234").getInt("code"))
    }

    @Test
    fun j08_passwordLogin() {
        val member = AppHost.newMember()
        val login = openLogin()
        login.enterPhone(member.phone)
        login.waitShown<LogInSetFragment>(R.id.login_fragment)
        login.find<EditText>(R.id.log_in_set).setText(member.password)
        assertEquals("登录成功", toastAfter { login.click(R.id.longin_set_ok_btn) })
        assertTrue(login.isFinishing)
        assertTrue(BaseApplication.isLogIn)
        // The member id, saved as an int preference, must match the id the member carries.
        assertEquals(member.id, SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
    }

    @Test
    fun j09_smsCodeLogin() {
        val member = AppHost.newMember()
        val login = openLogin()
        login.enterPhone(member.phone)
        login.waitShown<LogInSetFragment>(R.id.login_fragment)
        // This link leaves the password screen for the code screen without a new phone entry.
        login.click(R.id.duanxin_yanzheng_tv)
        login.waitShown<AutoCodeFragment>(R.id.login_fragment)
        // Typing the right code is itself the login action; no button is pressed.
        assertEquals("登录成功", toastAfter { login.typeSmsCode(member.phone) })
        assertTrue(BaseApplication.isLogIn)
        val main = started(MainActivity::class.java)
        // The main screen must be restarted with FLAG_ACTIVITY_CLEAR_TASK among its flags; the
        // bitwise and is non-zero only when that bit is set.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun j10_resetForgottenPasswordFromLogin() {
        val member = AppHost.newMember()
        val login = openLogin()
        login.enterPhone(member.phone)
        login.waitShown<LogInSetFragment>(R.id.login_fragment)
        // The forgotten-password link reuses the code screen, but here a right code leads to the
        // password-setting screen instead of logging in.
        login.click(R.id.wangji_mima_tv)
        login.waitShown<AutoCodeFragment>(R.id.login_fragment)
        login.typeSmsCode(member.phone)
        login.waitShown<SetLoginPassFragment>(R.id.login_fragment)
        login.find<EditText>(R.id.setlp_et).setText("newpass99")
        assertEquals("密码设置成功", toastAfter { login.click(R.id.setlp_set_ok_btn) })
        assertTrue(login.isFinishing)
        // The server must accept the new password with 200 and answer 201 to the old one, so the
        // password was replaced.
        assertEquals(200, passwordLogin(member.phone, "newpass99").getInt("code"))
        assertEquals(201, passwordLogin(member.phone, member.password).getInt("code"))
    }

    @Test
    fun j11_changePasswordInSettings() {
        val member = AppHost.newMember()
        // Logged in and already on the account-security fragment, as openAccountSecurity leaves
        // it.
        val settings = openAccountSecurity(member)
        settings.click(R.id.she_zhi_xiugai_tv)
        settings.waitShown<XiuGaiMiMaFragment>(R.id.shezhi_fragment)
        settings.find<EditText>(R.id.jiu_et).setText(member.password)
        settings.find<EditText>(R.id.xin_et).setText("changed88")
        assertEquals("密码修改成功", toastAfter { settings.click(R.id.gai_mi_ma_ok_btn) })
        // After the success toast the settings activity finishes, and the server then accepts only
        // the new password.
        assertTrue(settings.isFinishing)
        assertEquals(200, passwordLogin(member.phone, "changed88").getInt("code"))
    }

    /** Unfinished: the code only checks an SMS code and swaps screens; nothing is saved. */
    @Test
    fun j12_identityVerificationOnlySwapsScreens() {
        val member = AppHost.newMember()
        val settings = openAccountSecurity(member)
        settings.click(R.id.shiming_renzheng_rl)
        settings.waitShown<AutoCodeFragment>(R.id.shezhi_fragment)
        // Opened from settings, the code screen must hide its back arrow.
        assertEquals(View.GONE, settings.find<View>(R.id.autocode_set_arrowleft).visibility)
        settings.typeSmsCode(member.phone)
        settings.waitShown<RenZhengFragment>(R.id.shezhi_fragment)
        settings.click(R.id.renzheng_tijiao_btn)
        settings.waitShown<ShiMXQingFragment>(R.id.shezhi_fragment)
        // This check leads on to the password-change screen, and the settings activity stays open.
        settings.click(R.id.yanzheng_check)
        settings.waitShown<XiuGaiMiMaFragment>(R.id.shezhi_fragment)
        assertFalse(settings.isFinishing)
    }

    @Test
    fun j15_editNicknameAndAvatar() {
        val member = AppHost.newMember()
        val personal = openPersonal(member)
        val picture = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png")
        picture.parentFile!!.mkdirs()
        // Writes an 8×8 black PNG into the public Pictures folder so the image picker has a
        // picture to list.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture)
        personal.click(R.id.person_touxiang_lv)
        AppHost.waitFor("编辑资料") { personal.findViewById<View>(R.id.change_user_ok_btn) != null }
        personal.find<EditText>(R.id.change_user_nickname_et).setText("小明")
        personal.click(R.id.change_user_head_iv)
        val pick = started(PickerActivity::class.java)
        // Builds the picker from the intent the app sent, clicks the grid's item at position 0,
        // then presses the first Button found in tree order.
        val picker = Robolectric.buildActivity(PickerActivity::class.java, pick).setup().get()
        picker.window.decorView.first<GridView>().performItemClick(null, 0, 0)
        picker.window.decorView.first<Button>().performClick()
        // Hands the picker's result code and intent back to the personal screen as if the picker
        // had returned.
        shadowOf(personal).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // A save without network must toast 请求异常. The settle call then gives the failed request
        // time to end before the real save.
        assertEquals("请求异常", AppHost.offline { toastAfter { personal.click(R.id.change_user_ok_btn) } })
        AppHost.settle(300)
        personal.click(R.id.change_user_ok_btn)
        // The save counts as done once the stored Head preference ends with .png.
        AppHost.waitFor("the new head stored") { pref("Head")!!.endsWith(".png") }
        // The server's own login answer must carry the new nickname and the same head path the app
        // stored.
        val me = passwordLogin(member.phone, member.password).getJSONObject("data")
        assertEquals("小明", me.getString("nickname"))
        assertEquals(pref("Head"), me.getString("head"))
        assertEquals("小明", pref("UserName"))
    }

    @Test
    fun j16_driverPreference() {
        val personal = openPersonal(AppHost.newMember())
        // This entry starts the preference screen by intent, which started then picks up.
        personal.click(R.id.plf_xingbie_tv)
        val preference = Robolectric.buildActivity(PreferenceActivity::class.java,
                started(PreferenceActivity::class.java)).setup().get()
        preference.click(R.id.prefer_radio3)
        // Offline, OK toasts 请求异常 and the screen stays open for a retry.
        assertEquals("请求异常", AppHost.offline { toastAfter { preference.click(R.id.prefer_ok_btn) } })
        assertFalse(preference.isFinishing)
        assertEquals("修改成功", toastAfter { preference.click(R.id.prefer_ok_btn) })
        assertTrue(preference.isFinishing)
        // The chosen option comes back as the preset extra in display text, and is saved under
        // SheZhi as a key string.
        assertEquals("优先女司机", shadowOf(preference).resultIntent.getStringExtra("preset"))
        assertEquals("priorityWomenDrivers", pref("SheZhi"))
    }

    // ---------------------------------------------------------------- rules and error answers

    /** Phone-number rule on the first screen, then a wrong password, a wrong SMS code and no network at login. */
    @Test
    fun loginRejectsBadPhoneWrongPasswordAndWrongSmsCode() {
        val member = AppHost.newMember()
        val login = openLogin()
        // Both numbers must be refused: the first has ten digits, the second has 2 as its second
        // digit. The phone is the assert message, so a failure names the number.
        for (phone in listOf("1391234567", "12912345678")) {
            assertEquals(phone, "请输入正确的手机号码", toastAfter { login.enterPhone(phone) })
        }
        // Once the toasts settle, the first screen must still be shown.
        AppHost.settle(300)
        login.waitShown<LogInFragment>(R.id.login_fragment)
        login.enterPhone(member.phone)
        login.waitShown<LogInSetFragment>(R.id.login_fragment)
        login.find<EditText>(R.id.log_in_set).setText("wrong-pass")
        // The server's wrong-password answer arrives as a toast, and the screen stays.
        assertEquals("密码错误", toastAfter { login.click(R.id.longin_set_ok_btn) })
        login.click(R.id.duanxin_yanzheng_tv)
        login.waitShown<AutoCodeFragment>(R.id.login_fragment)
        // A wrong code gets 验证码错误 and the right code without network gets 请求异常. Neither logs in or
        // closes the screen.
        assertEquals("验证码错误", toastAfter { login.typeWrongSmsCode(member.phone) })
        assertEquals("请求异常", AppHost.offline { toastAfter { login.typeSmsCode(member.phone) } })
        assertFalse(BaseApplication.isLogIn)
        assertFalse(login.isFinishing)
    }

    /** Sign-up: a wrong SMS code stays on the code screen; a 7-character password is refused locally. */
    @Test
    fun signUpRejectsWrongSmsCodeAndShortPassword() {
        val phone = "138%08d".format(Random().nextInt(100000000))
        val login = openLogin()
        login.enterPhone(phone)
        login.waitShown<AutoCodeFragment>(R.id.login_fragment)
        assertEquals("验证码错误", toastAfter { login.typeWrongSmsCode(phone) })
        // A wrong code leaves the code screen in place.
        login.waitShown<AutoCodeFragment>(R.id.login_fragment)
        login.typeSmsCode(phone)
        login.waitShown<SetLoginPassFragment>(R.id.login_fragment)
        login.find<EditText>(R.id.setlp_et).setText("abc1234")
        // A 7-character password is below the 8-16 range, so it is refused with this toast.
        assertEquals("设置密码必须为8-16位字符", toastAfter { login.click(R.id.setlp_set_ok_btn) })
        // After 500 ms, /detection must still answer 201 for the phone. The test uses this to
        // confirm that the refused password registered nothing.
        AppHost.settle(500)
        assertEquals(201, AppHost.post("/detection", JSONObject().put("mobile", phone)).getInt("code"))
        assertFalse(BaseApplication.isLogIn)
        assertFalse(login.isFinishing)
    }

    /** Settings: a wrong old password is refused by the server, no network is told; 忘记或没有 resets it by SMS (J10's other entry). */
    @Test
    fun settingsRejectWrongOldPasswordThenResetBySms() {
        val member = AppHost.newMember()
        val settings = openAccountSecurity(member)
        settings.click(R.id.she_zhi_xiugai_tv)
        settings.waitShown<XiuGaiMiMaFragment>(R.id.shezhi_fragment)
        settings.find<EditText>(R.id.jiu_et).setText("not-my-pass")
        settings.find<EditText>(R.id.xin_et).setText("changed88")
        // The server refuses the wrong old password, and its answer is toasted as 原密码错误.
        assertEquals("原密码错误", toastAfter { settings.click(R.id.gai_mi_ma_ok_btn) })
        settings.find<EditText>(R.id.jiu_et).setText(member.password)
        // With the right old password but no network, the toast is 请求异常 and settings stay open.
        assertEquals("请求异常", AppHost.offline { toastAfter { settings.click(R.id.gai_mi_ma_ok_btn) } })
        assertFalse(settings.isFinishing)
        // 忘记或没有 skips the old password and asks for an SMS code and then a new password.
        settings.click(R.id.wangjihuo_meiyou_tv)
        settings.waitShown<AutoCodeFragment>(R.id.shezhi_fragment)
        assertEquals(View.GONE, settings.find<View>(R.id.autocode_set_arrowleft).visibility)
        settings.typeSmsCode(member.phone)
        settings.waitShown<SetLoginPassFragment>(R.id.shezhi_fragment)
        // From settings the password-setting screen also hides its back arrow.
        assertEquals(View.GONE, settings.find<View>(R.id.setlp_set_arrowleft).visibility)
        settings.find<EditText>(R.id.setlp_et).setText("reset8888")
        assertEquals("密码设置成功", toastAfter { settings.click(R.id.setlp_set_ok_btn) })
        // The reset password is accepted, and changed88, which was never saved because the request
        // failed offline, is refused with 201.
        assertEquals(200, passwordLogin(member.phone, "reset8888").getInt("code"))
        assertEquals(201, passwordLogin(member.phone, "changed88").getInt("code"))
    }

    // ---------------------------------------------------------------- shared steps

    /** The screens are companion singletons: give each test those of a fresh process. */
    private fun freshProcess() {
        // Companion fields outlive a test's activities, so each screen gets a new instance.
        // Otherwise a fragment or countdown left by an earlier test would carry over.
        LogInFragment.insctence = LogInFragment()
        LogInSetFragment.insctence = LogInSetFragment()
        AutoCodeFragment.insctence = AutoCodeFragment()
        // The code screen's countdown restarts at 60.
        AutoCodeFragment.timer = 60
        SetLoginPassFragment.insctence = SetLoginPassFragment()
        PersonalCFragment.insctence = PersonalCFragment()
        PCFChildeFragment.insctence = PCFChildeFragment()
        SheZhiFragment.insctence = SheZhiFragment()
        SheZhiAnQuanFragment.insctence = SheZhiAnQuanFragment()
        XiuGaiMiMaFragment.insctence = XiuGaiMiMaFragment()
        RenZhengFragment.insctence = RenZhengFragment()
        ShiMXQingFragment.insctence = ShiMXQingFragment()
        ChangeUserTileFragment.insctence = ChangeUserTileFragment()
        // No main screen instance is held, and both application flags return to these fixed start
        // values.
        MainActivity.insctence = null
        BaseApplication.getVersionTag = true
        BaseApplication.verificationTag = ""
    }

    /** Logged out, 我的 on the main screen opens the login screen. */
    private fun openLogin(): LogInActivity {
        freshProcess()
        AppHost.startApplication()
        // Clicking the main menu while logged out only records a start request; the login activity
        // is then built from that intent.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.click(R.id.main_home_menu)
        return Robolectric.buildActivity(LogInActivity::class.java, started(LogInActivity::class.java)).setup().get()
    }

    /** Logged in, 我的 opens the personal page (MainActivity starts it with no extras). */
    private fun openPersonal(member: AppHost.Member): PersonalActivity {
        freshProcess()
        // startApplication with a member starts logged in as that member, and the personal
        // activity is built directly with no intent extras.
        AppHost.startApplication(member)
        return Robolectric.buildActivity(PersonalActivity::class.java).setup().get()
    }

    /** 我的 → 设置 → 账号安全. */
    private fun openAccountSecurity(member: AppHost.Member): SheZhiActivity {
        val personal = openPersonal(member)
        personal.click(R.id.plf_shezhi_tv)
        // The settings page is shown inside the personal activity; waiting for its security entry
        // avoids clicking before it is inflated.
        AppHost.waitFor("设置") { personal.findViewById<View>(R.id.shezhi_anquan_tv) != null }
        personal.click(R.id.shezhi_anquan_tv)
        val settings = Robolectric.buildActivity(SheZhiActivity::class.java, started(SheZhiActivity::class.java)).setup().get()
        // The settings activity must open on the account-security fragment.
        settings.waitShown<SheZhiAnQuanFragment>(R.id.shezhi_fragment)
        return settings
    }

    /** The next activity the app started of [cls]. */
    private fun started(cls: Class<out Activity>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the started-activity queue until an intent for cls appears. Intents for other
        // classes are consumed and lost, and an empty queue fails the assert.
        var intent = app.nextStartedActivity
        while (intent != null && intent.component?.className != cls.name) intent = app.nextStartedActivity
        assertNotNull("${cls.simpleName} started", intent)
        return intent
    }

    /**
     * Typing a phone and pressing the login button decides the next screen: registered phones go
     * to the password screen, new ones to the code screen.
     */
    private fun LogInActivity.enterPhone(phone: String) {
        find<EditText>(R.id.login_phonename_et).setText(phone)
        click(R.id.login_btn_bak)
    }

    /** Types the code the server sent to [phone] (after the screen asked for it). */
    private fun Activity.typeSmsCode(phone: String) = find<VerificationCodeView>(R.id.verificationcodeview).setText(smsCode(phone))

    /**
     * Turns each digit of the real code into the next digit mod 10, so 4096 becomes 5107. Every
     * position is wrong and the length is kept.
     */
    private fun Activity.typeWrongSmsCode(phone: String) = find<VerificationCodeView>(R.id.verificationcodeview)
            .setText(smsCode(phone).map { '0' + (it - '0' + 1) % 10 }.joinToString(""))

    /**
     * Polls the test server until lastCode gives a code for the phone, then returns that code.
     */
    private fun smsCode(phone: String): String {
        AppHost.waitFor("the SMS code to $phone") { AppHost.server.lastCode(phone) != null }
        return AppHost.server.lastCode(phone)
    }

    /** Runs [action] and returns the text of the toast it leads to. */
    private fun toastAfter(action: () -> Unit): String {
        // Counts toasts before the action and waits for the count to rise, so a toast shown before
        // the action is never read.
        val shown = ShadowToast.shownToastCount()
        action()
        AppHost.waitFor("a toast") { ShadowToast.shownToastCount() > shown }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Waits until the fragment in the container is of type F; the activity must be a
     * FragmentActivity or the cast throws.
     */
    private inline fun <reified F : Fragment> Activity.waitShown(container: Int) =
            AppHost.waitFor(F::class.java.simpleName) {
                (this as FragmentActivity).supportFragmentManager.findFragmentById(container) is F
            }

    /**
     * Logs in straight against the server, without screens. The tests read code 200 as accepted,
     * 201 as refused, and data as the member's record.
     */
    private fun passwordLogin(phone: String, password: String) =
            AppHost.post("/passwordLogin", JSONObject().put("mobile", phone).put("passWord", password))

    /**
     * Reads a string preference through the application context the app writes with.
     */
    private fun pref(key: String) = SharedPreferenceUtil.readFromPreference(BaseApplication.context, key)

    /**
     * Fails the test at once when the id is not in the current view tree, instead of with a later
     * null error.
     */
    private fun <V : View> Activity.find(id: Int): V = findViewById<V>(id).also { assertNotNull(it) }

    private fun Activity.click(id: Int) = find<View>(id).performClick()

    private fun Activity.text(id: Int) = find<TextView>(id).text.toString()

    /** The first view of type [V] under this one, in screen order. */
    private inline fun <reified V : View> View.first(): V = views(this).filterIsInstance<V>().first()

    /**
     * Walks the tree depth-first and lazily: each view comes before its children's subtrees, which
     * follow in child index order.
     */
    private fun views(view: View): Sequence<View> = sequenceOf(view) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())
}
