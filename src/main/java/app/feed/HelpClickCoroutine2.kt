/*
 * Logs the same HELP_CLICKED event; the support icon is what invokes it.
 */
package app.feed

import app.analytics.Analytics

internal class HelpClickCoroutine2 {
    suspend operator fun invoke() {

        Analytics.instance.logEvent("HELP_CLICKED")
    }
}
