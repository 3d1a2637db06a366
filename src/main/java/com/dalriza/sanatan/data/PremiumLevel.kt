/*
 * FREE and PREMIUM use one card template with dark text, and ELITE and RUBY use another with white
 * text. Each tier has its own border colour.
 */
package com.dalriza.sanatan.data

import androidx.compose.ui.graphics.Color
import com.dalriza.sanatan.R

/**
 * A user's membership tier, with the VIP card template and the colours the profile and card use.
 */
enum class PremiumLevel(val template: Int, val cardTextColor: Color, val borderColor: Color) {
    FREE(R.drawable.vip_card, Color(0xFF212121), Color(0xFFBDBDBD)),
    PREMIUM(R.drawable.vip_card, Color(0xFF3E2723), Color(0xFFFFC107)),
    ELITE(R.drawable.vip_01, Color(0xFFFFFFFF), Color(0xFFFF6F00)),
    RUBY(R.drawable.vip_01, Color(0xFFFFFFFF), Color(0xFFD81B60))
}
