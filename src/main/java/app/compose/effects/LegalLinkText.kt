/*
 * Builds a consent sentence whose two labels are tangerine spans annotated with the tags "terms"
 * and "privacy", then maps a tap offset back to a tag. The text is built once per instance.
 * onLinkClick(offset) checks both tags at that offset and hands any hit to the constructor
 * callback. The spans don't overlap, so a tap fires at most one tag, and a tap on plain text fires
 * none.
 */
package app.compose.effects

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.audio.playback.ColorPalette
import app.profile.LegalSheets

class LegalLinkText(val onLinkClick: (String) -> Unit) {
    val annotatedText: AnnotatedString = buildAnnotatedString {
        append("By continuing you agree to ours \n")
        appendLink(this, "terms", "Terms and conditions")
        append(" and ")
        appendLink(this, "privacy", "Privacy policy")
    }

    /**
     * A tap at offset: each link tag found there fires onLinkClick with the tag.
     */
    fun onLinkClick(offset: Int) {
        for (tag in arrayOf("privacy", "terms")) {
            if (annotatedText.getStringAnnotations(tag, offset, offset).isNotEmpty()) {
                onLinkClick.invoke(tag)
            }
        }
    }

    companion object {
        val linkTargets = linkedMapOf(
            "privacy" to LegalSheets.privacyType,
            "terms" to LegalSheets.termsType
        )

        /** Appends [label] in link colour, annotated with [tag]. */
        fun appendLink(builder: AnnotatedString.Builder, tag: String, label: String) {
            // This push must be matched by the pop below. Without it, the annotation would extend
            // over all later text.
            builder.pushStringAnnotation(tag = tag, annotation = tag)
            builder.withStyle(SpanStyle(color = ColorPalette.AccentColors.tangerine)) {
                append(label)
            }
            builder.pop()
        }
    }
}
