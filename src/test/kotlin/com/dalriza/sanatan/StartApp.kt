package com.dalriza.sanatan

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (tools/start.sh), not a test: launches MainActivity as Android would, with an
 * optional deep link (start.link) or page/cdata extras (start.page, start.cdata), after logging
 * start.account in when given; lets it settle and writes a PNG of the screen (start.out).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        TestApp.start()
        System.getProperty("start.account")?.takeIf { it.isNotEmpty() }?.let { TestBackend.login(it) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        System.getProperty("start.link")?.takeIf { it.isNotEmpty() }?.let {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(it))
        }
        System.getProperty("start.page")?.takeIf { it.isNotEmpty() }?.let {
            intent.putExtra("page", it).putExtra("cdata", System.getProperty("start.cdata", ""))
        }
        val scenario = ActivityScenario.launch<MainActivity>(intent)
        // Let network answers, the database and the screen settle.
        repeat(40) {
            Thread.sleep(250)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
        val out = File(System.getProperty("start.out", "target/start.png")).absoluteFile
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            out.parentFile?.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("SCREENSHOT " + out)
        TestApp.stop()
    }
}
