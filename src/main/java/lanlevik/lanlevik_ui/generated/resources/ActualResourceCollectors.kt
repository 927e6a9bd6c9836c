/*
 * Builds one lookup map per resource kind, keyed by resource name. Each map is filled only once,
 * on its first read, and then kept. The drawable map is filled by
 * _collectCommonMainDrawable0Resources and the font map by _collectCommonMainFont0Resources. The
 * string, string-array and plural maps are never filled, so looking up any key in them returns
 * null. Extension properties on Res expose these cached maps.
 */
@file:OptIn(InternalResourceApi::class)

package lanlevik.lanlevik_ui.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Kotlin's default lazy is synchronized, so the collector runs at most once even if several
 * threads read the map first at the same time.
 */
private val allDrawableResourcesLazy: Map<String, DrawableResource> by lazy {
      val map = mutableMapOf<String, DrawableResource>()
      _collectCommonMainDrawable0Resources(map)
      map
    }

/**
 * Nothing is added here, so this map stays empty.
 */
private val allStringResourcesLazy: Map<String, StringResource> by lazy {
      val map = mutableMapOf<String, StringResource>()
      map
    }

private val allStringArrayResourcesLazy: Map<String, StringArrayResource> by lazy {
      val map = mutableMapOf<String, StringArrayResource>()
      map
    }

private val allPluralStringResourcesLazy: Map<String, PluralStringResource> by lazy {
      val map = mutableMapOf<String, PluralStringResource>()
      map
    }

private val allFontResourcesLazy: Map<String, FontResource> by lazy {
      val map = mutableMapOf<String, FontResource>()
      // The keys are the bare names the font collector puts in, such as "proximanova_bold", not
      // ids with a "font:" prefix.
      _collectCommonMainFont0Resources(map)
      map
    }

/**
 * Each read returns the same cached map instance, so callers should only read it and not cast it
 * back to a mutable map.
 */
@InternalResourceApi
public val Res.allDrawableResources: Map<String, DrawableResource>
  get() = allDrawableResourcesLazy

@InternalResourceApi
public val Res.allStringResources: Map<String, StringResource>
  get() = allStringResourcesLazy

@InternalResourceApi
public val Res.allStringArrayResources: Map<String, StringArrayResource>
  get() = allStringArrayResourcesLazy

@InternalResourceApi
public val Res.allPluralStringResources: Map<String, PluralStringResource>
  get() = allPluralStringResourcesLazy

@InternalResourceApi
public val Res.allFontResources: Map<String, FontResource>
  get() = allFontResourcesLazy
