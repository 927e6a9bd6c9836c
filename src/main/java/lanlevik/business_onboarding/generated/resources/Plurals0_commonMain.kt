/*
 * Declares one plural string resource whose text lives in per-locale strings.commonMain.cvr files.
 * It exposes this resource as a lazy extension property on Res.plurals. A collector function
 * registers it by bare name into the map behind allPluralStringResources.
 */
@file:OptIn(InternalResourceApi::class)

package lanlevik.business_onboarding.generated.resources

import kotlin.collections.setOf
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource

private const val MD: String = "composeResources/lanlevik.business_onboarding.generated.resources/"

/**
 * The first argument is the id with a "plurals:" prefix and the second is the bare key. Each
 * ResourceItem pairs language or region qualifiers with a file path, an offset and a size. For
 * example, the uk variant reads 328 bytes from offset 10 of values-uk/strings.commonMain.cvr, and
 * the vi variant reads 68. "es" appears twice, with and without region ES. The last item has no
 * qualifiers and is the default variant.
 */
private val services_more_suggestionsDelegate: Lazy<PluralStringResource> = lazy {
      PluralStringResource(
    "plurals:services_more_suggestions",
    "services_more_suggestions",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings.commonMain.cvr", 10, 125),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("en"), org.jetbrains.compose.resources.RegionQualifier("GB")),
    "${MD}values-en-rGB/strings.commonMain.cvr", 10, 109),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("es"), org.jetbrains.compose.resources.RegionQualifier("ES")),
    "${MD}values-es-rES/strings.commonMain.cvr", 10, 109),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("es")),
    "${MD}values-es/strings.commonMain.cvr", 10, 109),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("fr")),
    "${MD}values-fr/strings.commonMain.cvr", 10, 129),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("pl")),
    "${MD}values-pl/strings.commonMain.cvr", 10, 200),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("pt")),
    "${MD}values-pt/strings.commonMain.cvr", 10, 109),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("uk")),
    "${MD}values-uk/strings.commonMain.cvr", 10, 328),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("vi")),
    "${MD}values-vi/strings.commonMain.cvr", 10, 68),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")),
    "${MD}values-zh-rCN/strings.commonMain.cvr", 10, 68),
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10, 109),
    )
)
      }

/**
 * Reading this property first builds all eleven ResourceItems, then reuses that object.
 */
public val Res.plurals.services_more_suggestions: PluralStringResource by services_more_suggestionsDelegate

@InternalResourceApi
internal fun _collectCommonMainPlurals0Resources(map: MutableMap<String, PluralStringResource>) {
      // The key matches the second constructor argument, not the prefixed id.
      map.put("services_more_suggestions", Res.plurals.services_more_suggestions)
  }
