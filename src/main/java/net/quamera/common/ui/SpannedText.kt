/*
 * Turns a small HTML-like markup string into styled Compose text. buildSpannedText walks the
 * matches of the markup regex and appends the plain text between them, bold parts, annotated
 * clickable parts and inline image slots. SpannedText resolves the styles from params, remembers
 * the built string, maps each img name to an InlineTextContent, and keeps the latest text layout.
 * On a tap, that layout turns the position into a character offset, and the clickable annotation
 * there gives the value passed to onClick.
 */
package net.quamera.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

/**
 * Written by buildSpannedText and read back on tap, so both sides must use this same tag.
 */
private const val CLICKABLE_TAG = "clickable"
/**
 * Removes only the tags and keeps their inner text, so u, span and i never show as literal tags.
 */
private val otherTags = Regex("</?(u|span|i)>")
/**
 * The src may be quoted or unquoted and may hold only letters, digits and underscores. The tag may
 * end with > or />.
 */
private const val IMAGE = "<img\\s+src=\"?([A-Za-z0-9_]+)\"?\\s*/?>"
private val image = Regex(IMAGE)
/**
 * The alternatives fill different groups: b content is group 1, the a href is group 2 and the a
 * content is group 3, and the img name is group 4. The lazy .*? stops at the first closing tag,
 * and DOT_MATCHES_ALL lets a part span the newlines made from br.
 */
private val markup = Regex("<b>(.*?)</b>|<a(?:\\s+href=\"([^\"]*)\")?>(.*?)</a>|$IMAGE", RegexOption.DOT_MATCHES_ALL)

/**
 * Shows SpannedTextParams.text with its bold and clickable parts styled; "<br>" starts a new line.
 */
@Composable
fun SpannedText(
    params: SpannedTextParams,
    modifier: Modifier = Modifier,
) {
    val baseStyle = params.textProperties.toStyle()
    val boldStyle = params.boldTextProperties?.toStyle()
    val clickableStyle = params.clickableTextProperties?.let { clickable ->
        clickable.textProperties.toStyle().let { if (clickable.underline) it.copy(textDecoration = TextDecoration.Underline) else it }
    }
    val inline = params.inlineContentProperties
    // The string is rebuilt only when the text, a style, or the presence of inline properties
    // changes. Only that presence affects the string, because the image size lives in the inline
    // content map.
    val text = remember(params.text, baseStyle, boldStyle, clickableStyle, inline != null) {
        buildSpannedText(params.text, boldStyle, clickableStyle, inline != null)
    }
    val inlineContent = inline?.let {
        // Gives one InlineTextContent to each distinct src name, keyed by that name so it matches
        // the ids that appendInlineContent writes. With no inline properties the map is empty.
        image.findAll(params.text).map { it.groupValues[1] }.toSet().associateWith { name -> inline.imageContent(name) }
    }.orEmpty()
    val style = baseStyle.merge(TextStyle(textAlign = params.textAlign))
    val onClick = params.clickableTextProperties?.onClick
    // Holds the last layout reported by onTextLayout. A tap before the first layout finds null and
    // is ignored.
    val layout = remember { mutableStateOf<TextLayoutResult?>(null) }
    Text(
        text = text,
        modifier = if (onClick == null) modifier else modifier.pointerInput(text, onClick) {
            detectTapGestures { position ->
                val offset = layout.value?.getOffsetForPosition(position) ?: return@detectTapGestures
                // Passes on the href, or the link text, of the clickable part under the tapped
                // character. A tap on plain text finds no annotation and does nothing.
                text.getStringAnnotations(CLICKABLE_TAG, offset, offset).firstOrNull()?.let { onClick(it.item) }
            }
        },
        style = style,
        inlineContent = inlineContent,
        onTextLayout = { layout.value = it },
    )
}

/**
 * The drawable named in the tag, filling a placeholder of the given size; a name with no drawable leaves it empty.
 */
private fun SpannedTextParams.InlineContentProperties.imageContent(name: String) =
    InlineTextContent(Placeholder(size.width.sp, size.height.sp, verticalAlignment)) {
        val context = LocalContext.current
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        if (id != 0) Image(painterResource(id), contentDescription = null, modifier = Modifier.fillMaxSize())
    }

/**
 * If the given color resolves to Color.Unspecified, the style keeps its own color. Otherwise the
 * given color replaces it.
 */
@Composable
private fun SpannedTextParams.TextProperties.toStyle(): TextStyle =
    textStyle().copy(color = color().takeIf { it != Color.Unspecified } ?: textStyle().color)

/**
 * Parts in <b> get boldStyle and parts in <a> get clickableStyle plus an annotation holding their
 * href, or their text when there is none; without a style a part is appended plain. An <img> tag
 * becomes inline content named by its src when withImages is set. Other tags such as <u> are dropped.
 */
internal fun buildSpannedText(
    text: String,
    boldStyle: TextStyle?,
    clickableStyle: TextStyle?,
    withImages: Boolean = false,
): AnnotatedString =
    buildAnnotatedString {
        // Match ranges index into this cleaned string, not into the input. For example, "a<br>b"
        // becomes "a\nb" before any matching.
        val source = text.replace("<br>", "\n").replace("<br/>", "\n").replace(otherTags, "")
        // position is the index just after the last handled match. Text between matches is
        // appended unchanged.
        var position = 0
        markup.findAll(source).forEach { match ->
            append(source.substring(position, match.range.first))
            val bold = match.groups[1]?.value
            val clickable = match.groups[3]?.value
            val imageName = match.groups[4]?.value
            when {
                // A null boldStyle gives an empty SpanStyle, so the part looks like plain text
                // with its tags removed.
                bold != null -> withStyle(boldStyle?.toSpanStyle() ?: SpanStyle()) { append(bold) }
                clickable != null -> {
                    // pop follows the append, so the annotation covers exactly the link text. For
                    // example, <a href="x">Terms</a> annotates Terms with x, and <a>Terms</a>
                    // annotates Terms with Terms.
                    pushStringAnnotation(CLICKABLE_TAG, match.groups[2]?.value ?: clickable)
                    withStyle(clickableStyle?.toSpanStyle() ?: SpanStyle()) { append(clickable) }
                    pop()
                }
                // An img match while images are off takes no branch, so the tag drops out of the
                // output.
                imageName != null && withImages -> appendInlineContent(imageName)
            }
            // range.last is inclusive, so adding 1 resumes right after the match.
            position = match.range.last + 1
        }
        // Appends the text after the last match, or the whole cleaned string when nothing matched.
        append(source.substring(position))
    }
