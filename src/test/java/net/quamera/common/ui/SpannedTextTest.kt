/*
 * Feeds markup strings to buildSpannedText and checks the plain text, style ranges and annotations
 * that come out.
 */
package net.quamera.common.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Test

/** Texts with markup from the server: bold parts, links that report their address, line breaks. */
class SpannedTextTest {

    @Test
    fun boldAndLinkPartsAreStyledAndLinksKeepTheirAddressOrText() {
        val bold = TextStyle(fontWeight = FontWeight.Bold)
        val link = TextStyle(fontWeight = FontWeight.Medium)
        val text = buildSpannedText(
            "Read <b>the terms</b><br>and <a href=\"https://example.com/p\">the policy</a> or <a>help</a><u>.</u>",
            bold,
            link,
        )

        // <br> becomes a newline and the tags disappear from the text. <u> keeps its dot but adds
        // no span style.
        assertEquals("Read the terms\nand the policy or help.", text.text)
        // The ranges are inclusive. "the terms" spans 5..13, "the policy" spans 19..28 after the
        // newline at 14, and "help" spans 33..36. Both links take the link style's weight.
        assertEquals(
            listOf(5..13 to FontWeight.Bold, 19..28 to FontWeight.Medium, 33..36 to FontWeight.Medium),
            text.spanStyles.map { it.start until it.end to it.item.fontWeight },
        )
        // Each link's "clickable" annotation holds its href, or its own text when it has no href.
        assertEquals(
            listOf("https://example.com/p", "help"),
            text.getStringAnnotations("clickable", 0, text.length).map { it.item },
        )
    }

    @Test
    fun imageTagsBecomeInlineContentNamedBySourceOnlyWhenImagesAreShown() {
        val source = "Find your profile <img src=misc_quamera_client>. Scan it."

        // Null styles are accepted, and withImages defaults to off.
        val withImages = buildSpannedText(source, null, null, withImages = true)
        val withoutImages = buildSpannedText(source, null, null)

        // The only annotation is the image's src. Without images, the tag leaves no character
        // behind.
        assertEquals(
            listOf("misc_quamera_client"),
            withImages.getStringAnnotations(0, withImages.length).map { it.item },
        )
        assertEquals("Find your profile . Scan it.", withoutImages.text)
    }
}
