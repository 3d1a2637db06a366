package com.dalriza.sanatan

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun resetBackend() {
        // The reset comes before the service starts, so each launch meets only the seed data, with
        // no users or sessions left by an earlier test.
        TestBackend.reset()
        TestApp.start()
    }

    @After
    fun stopService() = TestApp.stop()

    private fun launch(intent: Intent): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(intent).also { compose.waitForIdle() }

    private fun mainIntent() = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)

    private fun waitForText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun newInstallShowsTheLanguagePicker() {
        launch(mainIntent())
        waitForText("English")
        compose.onNodeWithText("हिन्दी").assertExists()
    }

    @Test
    fun deepLinkOpensItsRoute() {
        TestBackend.login()
        val scenario = launch(mainIntent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://links.example/b")))
        waitForText("Pocket books")
        scenario.onActivity { assertNull(it.pendingPage.value) }
    }

    @Test
    fun pageExtraOpensItsRoute() {
        TestBackend.login()
        val scenario = launch(mainIntent().putExtra("page", "books"))
        waitForText("Pocket books")
        scenario.onActivity { assertNull(it.pendingPage.value) }
    }
}
