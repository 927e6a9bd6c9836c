/*
 * Loads the app's font resources as typefaces and sets them on TextViews, caching each loaded face
 * in this object for the life of the process. The first request for any of the four proximanova
 * faces loads all four into one map, while the nunitosans bold face is cached in its own field.
 * The setters take the context from the view itself, and get maps an asset-style file path onto
 * the same getters.
 */
package net.quamera.business.lib.utils

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import kotlin.jvm.JvmStatic

import net.quamera.business.lib.R

object FontUtils {

    /**
     * Null until the first getOrCreateTypeface call, then kept; contexts passed in later calls are
     * not used to reload it.
     */
    private var typefaces: Map<Style, Typeface?>? = null
    private var typefaceNunitoSansBold: Typeface? = null

    @JvmStatic
    fun setTypefaceRegular(textView: TextView) {
        textView.typeface = getTypefaceRegular(textView.context)
    }

    @JvmStatic
    fun setTypefaceSemiBold(textView: TextView) {
        textView.typeface = getTypefaceSemiBold(textView.context)
    }

    @JvmStatic
    fun setTypefaceLight(textView: TextView) {
        textView.typeface = getTypefaceLight(textView.context)
    }

    @JvmStatic
    fun setTypefaceBold(textView: TextView) {
        textView.typeface = getTypefaceBold(textView.context)
    }

    /**
     * The bold face of the second font, Nunito Sans.
     */
    @JvmStatic
    fun setCustomFontTypefaceBold(textView: TextView) {
        textView.typeface = getTypefaceNunitoSansBold(textView.context)
    }

    /**
     * The typeface of a font file by its old assets path, e.g. "fonts/proximanova_bold.ttf"; the
     * fonts are font resources now. An unknown file gives the regular face.
     */
    @JvmStatic
    fun get(path: String, context: Context): Typeface? {
        // Only the file's base name is matched, case-sensitively: "proximanova_light" with no
        // folder or extension still gives light, but "ProximaNova_Bold.ttf" gives regular.
        return when (path.substringAfterLast('/').substringBeforeLast('.')) {
            "proximanova_semibold" -> getTypefaceSemiBold(context)
            "proximanova_bold" -> getTypefaceBold(context)
            "proximanova_light" -> getTypefaceLight(context)
            "nunitosans_bold" -> getTypefaceNunitoSansBold(context)
            else -> getTypefaceRegular(context)
        }
    }

    @JvmStatic
    fun getTypefaceRegular(context: Context): Typeface? {
        return getOrCreateTypeface(context, Style.REGULAR)
    }

    @JvmStatic
    fun getTypefaceSemiBold(context: Context): Typeface? {
        return getOrCreateTypeface(context, Style.SEMI_BOLD)
    }

    @JvmStatic
    fun getTypefaceBold(context: Context): Typeface? {
        return getOrCreateTypeface(context, Style.BOLD)
    }

    @JvmStatic
    fun getTypefaceLight(context: Context): Typeface? {
        return getOrCreateTypeface(context, Style.LIGHT)
    }

    @JvmStatic
    fun getTypefaceNunitoSansBold(context: Context): Typeface? {
        // A null result from getFont is not stored as loaded, so the next call tries the resource
        // again.
        return typefaceNunitoSansBold ?: run {
            typefaceNunitoSansBold =
                ResourcesCompat.getFont(context, R.font.nunitosans_bold)
            typefaceNunitoSansBold
        }
    }

    private fun getOrCreateTypeface(
        context: Context,
        style: Style,
    ): Typeface? {
        // The context is used only while the map is built; afterwards every style is read from the
        // stored map.
        val currentTypefaces = typefaces ?: mapOf(
            Style.REGULAR to
                    ResourcesCompat.getFont(context, R.font.proximanova_regular),
            Style.SEMI_BOLD to
                    ResourcesCompat.getFont(context, R.font.proximanova_semibold),
            Style.BOLD to
                    ResourcesCompat.getFont(context, R.font.proximanova_bold),
            Style.LIGHT to
                    ResourcesCompat.getFont(context, R.font.proximanova_light)
        ).also { typefaces = it }
        return currentTypefaces[style]
    }

    /**
     * Keys of the typefaces map; the nunitosans face has no entry.
     */
    @Suppress("EnumEntryName")
    private enum class Style {
        REGULAR,
        SEMI_BOLD,
        BOLD,
        LIGHT
    }
}
