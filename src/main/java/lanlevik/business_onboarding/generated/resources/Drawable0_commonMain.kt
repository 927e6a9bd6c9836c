/*
 * Declares five drawable resources as lazily built DrawableResource extension properties on
 * Res.drawable. Each one points to a single webp file under the module's composeResources folder.
 * The collector function copies all five into a map keyed by bare name, which feeds
 * allDrawableResources.
 */
@file:OptIn(InternalResourceApi::class)

package lanlevik.business_onboarding.generated.resources

import kotlin.collections.setOf
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * This prefix repeats the literal used in Res.readBytes and Res.getUri, so a change to the folder
 * name must be made in every one of these places.
 */
private const val MD: String = "composeResources/lanlevik.business_onboarding.generated.resources/"

/**
 * The empty qualifier set gives one variant that carries no language or region. The two -1 values
 * fill ResourceItem's offset and size slots, where the plural entries give real byte ranges into a
 * shared file. The Lazy delegate builds this object on first read and returns the same instance
 * after that.
 */
private val value_proposition_1Delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    "drawable:value_proposition_1",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/value_proposition_1.webp", -1, -1),
    )
)
      }

/**
 * Delegating to the private Lazy means the direct property and the collector map hand out one
 * shared instance.
 */
public val Res.drawable.value_proposition_1: DrawableResource by value_proposition_1Delegate

private val value_proposition_2Delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    "drawable:value_proposition_2",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/value_proposition_2.webp", -1, -1),
    )
)
      }

public val Res.drawable.value_proposition_2: DrawableResource by value_proposition_2Delegate

private val value_proposition_3Delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    "drawable:value_proposition_3",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/value_proposition_3.webp", -1, -1),
    )
)
      }

public val Res.drawable.value_proposition_3: DrawableResource by value_proposition_3Delegate

private val value_proposition_4Delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    "drawable:value_proposition_4",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/value_proposition_4.webp", -1, -1),
    )
)
      }

public val Res.drawable.value_proposition_4: DrawableResource by value_proposition_4Delegate

private val value_proposition_5Delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    "drawable:value_proposition_5",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/value_proposition_5.webp", -1, -1),
    )
)
      }

public val Res.drawable.value_proposition_5: DrawableResource by value_proposition_5Delegate

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
      // Keys omit the "drawable:" prefix that the resource id carries. Adding a drawable needs a
      // delegate, a property and a put here, or the map will not list it.
      map.put("value_proposition_1", Res.drawable.value_proposition_1)
    map.put("value_proposition_2", Res.drawable.value_proposition_2)
    map.put("value_proposition_3", Res.drawable.value_proposition_3)
    map.put("value_proposition_4", Res.drawable.value_proposition_4)
    map.put("value_proposition_5", Res.drawable.value_proposition_5)
  }
