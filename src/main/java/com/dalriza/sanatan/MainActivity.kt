/*
 * Hosts the app's Compose screen and links it to background playback, incoming links, review
 * prompts, update checks and install-referrer lookup. onCreate connects an asynchronous media
 * controller to the ViewModel helper, turns the launch Intent into pendingPage, and renders
 * MainScreen from that state. onNewIntent runs the same Intent resolution again. The helper's
 * scope and controller are released in onDestroy only when the activity is not being recreated for
 * a configuration change. onResume runs an hourly seen-sync and an update check, and connects to
 * the referrer service while the referralCheck preference is false.
 */
package com.dalriza.sanatan

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import app.compose.effects.MainScreen
import app.compose.effects.PageRequest
import app.compose.effects.SearchViewModel
import app.core.attachActivity
import app.core.sharedPreferences
import app.review.launchReviewFlow
import app.dfile.AppUpdater
import app.dfile.CheckForUpdateLambda
import app.mantra.PlayerEventListener
import app.mantra.SetupControllerCoroutine
import app.repo.PostActionRepo
import app.audio.playback.ReferralState
import app.audio.playback.ReferrerStateListener
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import com.android.installreferrer.api.InstallReferrerClient
import com.dalriza.sanatan.core.AudioPlayerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {

    /**
     * Compose state set from onPictureInPictureModeChanged, so anything reading it recomposes when
     * PiP mode changes.
     */
    val isInPipMode = mutableStateOf(false)

    /**
     * Written by handleIntent and read by MainScreen as initialPage; onPageConsumed resets it to
     * null so the same page is not opened again on recomposition.
     */
    val pendingPage = mutableStateOf<PageRequest?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the splash screen library requires.
        installSplashScreen()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        super.onCreate(savedInstanceState)

        // Obtain SearchViewModel
        val viewModel: SearchViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        val helper = viewModel.helper

        // Connect a media controller to the playback service and hand it to the ViewModel helper
        val context = SanatanApplication.getInstance().applicationContext
        // Uses the application context so the token and controller do not hold on to this
        // activity.
        val sessionToken = SessionToken(context, ComponentName(context, AudioPlayerService::class.java))
        val controllerFuture = MediaController.Builder(context, sessionToken).buildAsync()
        // The listener runs on the main thread once the controller has connected.
        controllerFuture.addListener(
            {
                val controller = controllerFuture.get()
                // complete returns false when the provider already holds a controller, for example
                // after a configuration change where the ViewModel outlives the activity. The new
                // duplicate is then released and not wired up.
                if (!helper.playerProvider.complete(controller)) {
                    controller.release()
                    return@addListener
                }
                // The helper follows the controller: track changes, and position and duration
                // every 500 ms while its scope lives.
                controller.addListener(PlayerEventListener(helper, controller))
                helper.scope.launch { SetupControllerCoroutine(helper, controller).run(this) }
            },
            ContextCompat.getMainExecutor(context)
        )

        // Handle Intents for Deep Links/Notifications
        handleIntent(intent, viewModel)

        setContent {
            // pendingPage.value is read inside setContent, so a later handleIntent from
            // onNewIntent recomposes MainScreen with the new page.
            MainScreen(
                initialPage = pendingPage.value,
                onPageConsumed = {
                    pendingPage.value = null
                }
            )
        }
        // Offers a review only when dao.count() is above 20 and more than 3 days have passed since
        // LAST_REVIEW_CHECK. 3L*24*60*60*1000 is 259,200,000 ms. If the preference is unset it
        // reads as 0, so the time check passes and only the count decides.
        CoroutineScope(Dispatchers.IO).launch {
            val dao = PostActionRepo.dao
            val launchCount = dao.count()
            val prefs = sharedPreferences
            val lastReviewCheck = prefs.getLong(
                "LAST_REVIEW_CHECK",
                0L
            )
            val minInstalledDays = 20
            val deferDays = 3L * 24 * 60 * 60 * 1000
            if (launchCount > minInstalledDays && (System.currentTimeMillis() - lastReviewCheck) > deferDays) {
                // The review flow is started on the main dispatcher because it is given the
                // activity.
                CoroutineScope(Dispatchers.Main).launch {
                    launchReviewFlow(this@MainActivity)
                }
            }
        }
        try {
            // Any exception from attachActivity is swallowed so that onCreate still completes.
            attachActivity(this@MainActivity)
        }catch (_:Exception){}
    }

    override fun onDestroy() {
        // Resolve helper to clean up player
        val viewModel: SearchViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        val helper = viewModel.helper

        // During rotation the ViewModel and its controller survive, so cleanup happens only on a
        // real finish.
        if (!isChangingConfigurations) {
            helper.scope.cancel()

            // getCompleted throws if the controller never arrived, so the release is guarded by
            // isCompleted.
            if (helper.playerProvider.isCompleted) {
                helper.playerProvider.getCompleted().release()
            }
        }
        super.onDestroy()
    }

    // Handle incoming intents (for notification clicks or deep links when the activity is already running)
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val viewModel: SearchViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        handleIntent(intent, viewModel)
    }

    // PiP mode changes
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        isInPipMode.value = isInPictureInPictureMode
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onResume() {
        super.onResume()
        SanatanApplication.getInstance().onAppResumed()
        val repo = PostActionRepo
        val currentTime = System.currentTimeMillis()
        // 3600000 ms is one hour. currentTime is captured once, so the time passed to updateSeen
        // is the same value that was checked.
        if (currentTime - repo.lastSyncTime > 3600000) {
            CoroutineScope(Dispatchers.IO).launch {
                repo.updateSeen(currentTime)
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            CheckForUpdateLambda(AppUpdater, this@MainActivity)()
        }
        // The client is built on every resume but connected only while referralCheck is false.
        val referralManager = InstallReferrerClient.newBuilder(this).build()
        if (!sharedPreferences.getBoolean("referralCheck", false)) {
            referralManager.startConnection(ReferrerStateListener(referralManager))
        }
    }

    /**
     * Resolves the start destination from a deep link or from the "page" and "cdata" Intent extras.
     */
    fun handleIntent(intent: Intent, viewModel: SearchViewModel) {
        // 1. Check for standard external links (deep links)
        if (intent.action == Intent.ACTION_VIEW && intent.data != null) {
            // Non-null, as checked in the condition above.
            val uri = intent.data!!
            val host = uri.host

// Check if it matches your specific domains
            if (host in listOf("dev.links.example", "links.example")) {
                // Stays null for an empty path, an unknown code or an invite link, so such links
                // clear pendingPage. Links from other hosts leave it unchanged.
                var pageRequest: PageRequest? = null

                val pathSegments = uri.pathSegments
                if (pathSegments.isNotEmpty()) {

                    // For example, the path /m/om/namah gives code "m" and slug "om/namah", which
                    // becomes "mantra/player/ALL/om/namah". The path /reels gives an empty slug,
                    // which becomes "reels".
                    val code = pathSegments[0]
                    // Join all segments from index 1 onwards using "/"
                    val slug = pathSegments.subList(1, pathSegments.size).joinToString("/")

                    val route = when (code) {
                        "m" -> {
                            // Mantra links clear any countries left over from an earlier
                            // videosongs link.
                            viewModel.countries = emptyList()

                            "mantra/player/ALL/$slug"
                        }

                        "t" -> "temple"
                        "b" -> "books"
                        "reels" -> if (slug.isEmpty()) "reels" else "reels/$slug"
                        "i" -> { ReferralState.instance.state.value=slug

                            "inviteLink"
                        }
                        "gp" -> "gyan/portrait/$slug"
                        "g" -> "player/$slug"
                        "wp" -> "wallpaper/live/$slug"
                        "a" -> "player/$slug"
                        "srt" -> "set/ringtone/$slug"
                        "ringtone" -> "ringtone"
                        "rstatus" -> "ruby"
                        "st2" -> "status"
                        "music" -> "music/$slug"
                        "videosongs" -> {
                            // For example, the slug "a b" becomes ["a","b"]. An empty slug becomes
                            // [""].
                            viewModel.countries = slug.split(" ")

                            "videosongs"
                        }
                        else -> null
                    }

                    // An invite link yields no page request. Its slug is kept in
                    // ReferralState.instance.state, and pendingPage is set to null.
                    if (route != null && route != "inviteLink") {
                        // Links carry no extra data, so cdata is always empty here.
                        pageRequest = PageRequest(route, "")
                    }
                }

                pendingPage.value = pageRequest
            }
        } else {
            // 2. Otherwise use internal intent extras
            val page = intent.getStringExtra("page")
            val cdata = intent.getStringExtra("cdata")
            if (page != null) {
                // Only a present "page" extra changes the destination. A missing cdata becomes an
                // empty string.
                pendingPage.value = PageRequest(page, cdata.orEmpty())
            }
        }
    }
}
