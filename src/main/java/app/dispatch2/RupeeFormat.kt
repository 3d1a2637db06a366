package app.dispatch2

import java.text.NumberFormat
import java.util.Locale

/**
 * A whole-rupee amount with the given symbol in front and Indian digit grouping, e.g. 150000 ->
 * "₹1,50,000".
 */
fun formatRupee(amount: Int, symbol: String): String =
    symbol + NumberFormat.getIntegerInstance(Locale("en", "IN")).format(amount)
