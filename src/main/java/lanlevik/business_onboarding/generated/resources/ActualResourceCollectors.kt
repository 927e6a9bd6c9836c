/*
 * Builds name-keyed lookup maps of the resources declared as extension properties on Res, one map
 * per resource kind. Each map is filled once, on first read, by that kind's collector function.
 * The string-array and font maps have no collector, so they stay empty.
 */
@file:OptIn(InternalResourceApi::class)

package lanlevik.business_onboarding.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * LinkedHashMap keeps insertion order, so iteration follows the order of the collector's put
 * calls.
 */
internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    LinkedHashMap<String, DrawableResource>().apply {
        _collectCommonMainDrawable0Resources(this)
    }
}

internal val Res.allStringResources: Map<String, StringResource> by lazy {
    LinkedHashMap<String, StringResource>().apply {
        _collectCommonMainString0Resources(this)
    }
}

/**
 * Nothing fills this map, so any lookup in it returns null.
 */
internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    LinkedHashMap<String, StringArrayResource>()
}

internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    LinkedHashMap<String, PluralStringResource>().apply {
        _collectCommonMainPlurals0Resources(this)
    }
}

internal val Res.allFontResources: Map<String, FontResource> by lazy {
    LinkedHashMap<String, FontResource>()
}
