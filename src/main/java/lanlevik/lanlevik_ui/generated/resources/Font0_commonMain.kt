/*
 * Declares three font resources on Res.font. Each one is created lazily with a single unqualified
 * file path under the shared prefix. The collector function registers all three by bare name into
 * a map that the resource collector owns.
 */
@file:OptIn(InternalResourceApi::class)

package lanlevik.lanlevik_ui.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Has to match the prefix in Res, because both build paths under the same resource directory.
 */
private const val MD: String = "composeResources/lanlevik.lanlevik_ui.generated.resources/"

/**
 * The id "font:proximanova_bold" carries a type prefix, unlike the map key the collector uses. An
 * empty qualifier set means this file is used for every configuration.
 */
private val proximanova_boldLazy: FontResource by lazy {
      FontResource("font:proximanova_bold", setOf(
          ResourceItem(setOf(), "${MD}font/proximanova_bold.otf", -1, -1),
        ))
    }

public val Res.font.proximanova_bold: FontResource
  get() = proximanova_boldLazy

private val proximanova_regularLazy: FontResource by lazy {
      FontResource("font:proximanova_regular", setOf(
          ResourceItem(setOf(), "${MD}font/proximanova_regular.otf", -1, -1),
        ))
    }

public val Res.font.proximanova_regular: FontResource
  get() = proximanova_regularLazy

private val proximanova_semiboldLazy: FontResource by lazy {
      FontResource("font:proximanova_semibold", setOf(
          ResourceItem(setOf(), "${MD}font/proximanova_semibold.otf", -1, -1),
        ))
    }

public val Res.font.proximanova_semibold: FontResource
  get() = proximanova_semiboldLazy

/**
 * Reading each property here forces its lazy initializer. The map is written once, from the font
 * map's lazy block, and a repeated key would overwrite the earlier entry.
 */
@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("proximanova_bold", Res.font.proximanova_bold)
  map.put("proximanova_regular", Res.font.proximanova_regular)
  map.put("proximanova_semibold", Res.font.proximanova_semibold)
}
