package com.example.administrator.yuexing20

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.design.widget.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * The start (README): launches the launcher activity with the real BaseApplication against the
 * stand-in backend, waits for the service tabs of the device's city, prints the screen's texts and
 * writes a picture of it. Not a test by name, so `mvn test` leaves it out; run with `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // No member is passed, so the start shows the logged-out screen.
        AppHost.startApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab)
        // Tabs appear only once the server has answered for the device's city.
        AppHost.waitFor("the service tabs of ${AppHost.CITY}") { tabs.tabCount > 0 }
        // Extra time lets the first tab's screen and its replies render before the picture is
        // taken.
        AppHost.settle(1000)
        println("Service tabs from the server for ${AppHost.CITY}: " +
                (0 until tabs.tabCount).joinToString(" ") { tabs.getTabAt(it)!!.text.toString() })
        val root = activity.window.decorView
        println("Screen texts: " + AppHost.visibleTexts(root).joinToString(" | "))
        // With NATIVE graphics mode, draw produces real pixels rather than a blank bitmap.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/app-start.png").absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture of the screen: $png")
        // The server is shared by the whole JVM; it is stopped here because the start is meant to
        // run on its own.
        AppHost.server.stop()
    }
}
