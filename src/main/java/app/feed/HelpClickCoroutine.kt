/*
 * Logs a HELP_CLICKED analytics event each time it is invoked.
 */
package app.feed

import app.analytics.Analytics

internal class HelpClickCoroutine {
    suspend operator fun invoke() {

        Analytics.instance.logEvent("HELP_CLICKED")
    }
}
