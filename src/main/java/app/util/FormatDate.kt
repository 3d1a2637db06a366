package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The day of a time given in epoch millis, in the device locale: with the year when withYear is
 * true ("05 Mar 2024"), without it otherwise ("05 March").
 */
fun formatDate(withYear: Boolean, millis: Long): String =
    SimpleDateFormat(if (withYear) "dd MMM yyyy" else "dd MMMM", Locale.getDefault()).format(Date(millis))
