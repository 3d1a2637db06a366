/*
 * Sets up, inside a Robolectric test, what Android would already have running before MainActivity
 * starts. This is the Firebase default app, one files folder shared by every test in the process,
 * and a created AudioPlayerService whose binder is registered so that bindService reaches it.
 * start is called before each launch and stop after it. On the first call, start also installs a
 * global snapshot write observer.
 */
package com.dalriza.sanatan

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import app.audio.playback.UploadDownloadManager
import com.dalriza.sanatan.core.AudioPlayerService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files

/** What Android does before the activity starts: the app's providers run, and the playback service runs and answers bindService. */
object TestApp {
    /**
     * Made once per JVM, because the object is set up once; both the app's files folder and the
     * download manager's storage folder become symbolic links to it.
     */
    private val filesDir = Files.createTempDirectory("files")
    private var service: org.robolectric.android.controller.ServiceController<AudioPlayerService>? = null
    /**
     * Compose applies state written outside composition (a player listener, a coroutine) through a task on its main
     * dispatcher; once Robolectric clears the main looper between tests with that task queued, the dispatcher never
     * runs again in this process. This observer applies the writes from the main looper, as that task does.
     */
    private val applyWrites by lazy {
        Snapshot.registerGlobalWriteObserver { Handler(Looper.getMainLooper()).post { Snapshot.sendApplyNotifications() } }
    }

    /** Ends the playback service (its media session is released, as on Android). */
    fun stop() {
        service?.destroy()
        service = null
    }

    fun start(): AudioPlayerService {
        // Reading the lazy property registers the observer on the first start only; later calls
        // reuse that one registration.
        applyWrites
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Android starts the app's content providers first: Firebase's sets up the default app.
        if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) {
            Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider::class.java, "com.dalriza.sanatan.firebaseinitprovider")
        }
        // One process keeps one files dir, as its database and download manager do across tests, while Robolectric
        // gives each test a new one: both point at this run's one dir.
        for (dir in listOf(app.filesDir, UploadDownloadManager.instance.storageDir).map { it.toPath() }) {
            // A thread of the last test may make the dir again in between: then it goes once more.
            while (!Files.isSymbolicLink(dir)) {
                dir.toFile().deleteRecursively()
                Files.createDirectories(dir.parent)
                try { Files.createSymbolicLink(dir, filesDir) } catch (_: java.nio.file.FileAlreadyExistsException) {}
            }
        }
        // The intent carries the MediaSessionService interface action, so onBind answers as it
        // would when a media controller binds.
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClass(app, AudioPlayerService::class.java)
        val controller = Robolectric.buildService(AudioPlayerService::class.java, intent).create()
        service = controller
        val binder = controller.get().onBind(intent)
        // Registers that binder for the component, so the app's later bindService call is answered
        // with it.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java), binder)
        // stop destroys this instance and clears the field, so a second stop does nothing.
        return controller.get()
    }
}
