/*
 * Runs the app once and saves a picture of its screen, with a single Robolectric test as the
 * runner. TestApp.start brings up the process state, TestBackend.login may sign a user in, and
 * MainActivity is launched with an intent built from system properties. The nested screen() draws
 * the window into a bitmap, and a loop advances time until the frames stop changing, then saves
 * the last frame.
 */
package com.dalriza.sanatan

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repo.PostRepo
import app.repo.UserRepository
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.ByteBuffer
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
    /**
     * xhdpi is 2 px per dp, so a decor view that fills the 411x891 dp screen gives an 822x1782 px
     * PNG.
     */
    @Test
    fun start() {
        TestApp.start()
        // Native graphics look their NIO buffer classes up once, on first use; done first on an image
        // loader's thread, which the loader may interrupt, the lookup can fail and abort the JVM
        // ("JniConstants: Class not found: java/nio/FloatBuffer"). A pixel copy here does it first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        System.getProperty("start.account")?.takeIf { it.isNotEmpty() }?.let { TestBackend.login(it) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        System.getProperty("start.link")?.takeIf { it.isNotEmpty() }?.let {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(it))
        }
        System.getProperty("start.page")?.takeIf { it.isNotEmpty() }?.let {
            intent.putExtra("page", it).putExtra("cdata", System.getProperty("start.cdata", ""))
        }
        val scenario = ActivityScenario.launch<MainActivity>(intent)
        // onActivity runs the block on the main thread and returns only after it, so bitmap is
        // always set when it is read.
        fun screen(): Bitmap {
            lateinit var bitmap: Bitmap
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
            }
            return bitmap
        }
        // Let network answers, the database and the screen settle: a logged-in user's content sync has
        // stored its five parts (PostRepo counts them) and the screen stays the same for 2 s; at most 60 s.
        val loggedIn = UserRepository.instance.getCurrentUser() != null
        var last = screen()
        var same = 0
        // 240 rounds of 250 ms give the 60 s cap, and 8 equal frames in a row give the 2 s of
        // stillness.
        for (i in 0 until 240) {
            // The sleep gives background threads real time, and idleFor then moves the paused main
            // looper's clock by the same 250 ms so posted and delayed UI work runs.
            Thread.sleep(250)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            val next = screen()
            same = if (next.sameAs(last)) same + 1 else 0
            last = next
            // If neither condition is met, the loop ends after 240 rounds and the last frame is
            // written anyway.
            if (same >= 8 && (!loggedIn || PostRepo.logCount > 4)) break
        }
        // absoluteFile gives a bare name such as start.png a parent folder, so mkdirs has a folder
        // to make.
        val out = File(System.getProperty("start.out", "target/start.png")).absoluteFile
        out.parentFile?.mkdirs()
        out.outputStream().use { last.compress(Bitmap.CompressFormat.PNG, 100, it) }
        TestApp.stop()
    }
}
