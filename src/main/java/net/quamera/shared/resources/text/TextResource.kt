package net.quamera.shared.resources.text

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

/**
 * Text kept as plain values, so a view model can build it without a Context and the view resolves
 * it only when it is shown.
 */
sealed interface TextResource {

    data class Text(val text: String) : TextResource

    /**
     * The arguments fill the string's format placeholders in order.
     */
    data class Resource(@StringRes val id: Int, val args: List<Any>) : TextResource

    /**
     * count picks the plural form; the placeholders are filled from args alone.
     */
    data class Plural(@PluralsRes val id: Int, val count: Int, val args: List<Any>) : TextResource
}

fun textResource(@StringRes id: Int, vararg args: Any): TextResource =
    TextResource.Resource(id, args.toList())

@JvmName("textResourceOf")
fun @receiver:StringRes Int.textResource(vararg args: Any): TextResource =
    TextResource.Resource(this, args.toList())

fun String.textResource(): TextResource = TextResource.Text(this)

fun pluralTextResource(@PluralsRes id: Int, count: Int, vararg args: Any): TextResource =
    TextResource.Plural(id, count, args.toList())

@JvmName("pluralTextResourceOf")
fun @receiver:PluralsRes Int.pluralTextResource(count: Int, vararg args: Any): TextResource =
    TextResource.Plural(this, count, args.toList())

fun emptyTextResource(): TextResource = TextResource.Text("")

@Composable
fun TextResource.asString(): String = when (this) {
    is TextResource.Text -> text
    is TextResource.Resource -> stringResource(id, *args.toTypedArray())
    is TextResource.Plural -> pluralStringResource(id, count, *args.toTypedArray())
}
