package lanlevik.business_onboarding.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// lazily built string resource definitions; each key maps to localized
// items of form values-<locale>/strings.commonMain.cvr (offset, length)

@OptIn(ExperimentalResourceApi::class)
private val service_type_search_hint: StringResource by lazy {
      // Each ResourceItem gives a byte offset and length inside one locale's .cvr file. Only the
      // text inside that range is read, so these numbers must stay in step with the files they
      // point into.
      StringResource(
  "string:service_type_search_hint", "service_type_search_hint",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 2932, 80),
      ResourceItem(setOf(LanguageQualifier("en"),RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 2592, 80),
      ResourceItem(setOf(LanguageQualifier("es"),RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 2932, 88),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 2932, 88),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 3180, 92),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 2823, 76),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 2960, 92),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 4231, 108),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 3275, 88),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2367, 56),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 2592, 80),
    )
)
}

/**
 * Like the other entries, this is built on first read only. Kotlin's lazy defaults to synchronized
 * mode, so concurrent first reads still produce a single StringResource.
 */
@OptIn(ExperimentalResourceApi::class)
private val service_type_suggested: StringResource by lazy {
      // Within one file, each entry starts one byte after the previous one ends. In the de file
      // the previous entry ends at 2932 + 80 = 3012, and this one starts at 3013. Editing any
      // string shifts every later offset in that file, but leaves other locales' files untouched.
      StringResource(
  "string:service_type_suggested", "service_type_suggested",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 3013, 66),
      ResourceItem(setOf(LanguageQualifier("en"),RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 2673, 62),
      ResourceItem(setOf(LanguageQualifier("es"),RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 3021, 66),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 3021, 66),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 3273, 70),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 2900, 62),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 3053, 66),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 4340, 94),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 3364, 78),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2424, 58),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 2673, 62),
    )
)
}

/**
 * The id carries a "string:" prefix and the second argument is the bare key. Both must name the
 * same entry, or lookups by id and by key would disagree.
 */
@OptIn(ExperimentalResourceApi::class)
private val services_add_new: StringResource by lazy {
      // es-ES and es still share offset and length (3133, 56) here. That holds only while both
      // files have had equal byte counts up to this point.
      StringResource(
  "string:services_add_new", "services_add_new",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 3117, 60),
      ResourceItem(setOf(LanguageQualifier("en"),RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 2773, 44),
      ResourceItem(setOf(LanguageQualifier("es"),RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 3133, 56),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 3133, 56),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 3389, 68),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 3000, 52),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 3165, 56),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 4484, 72),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 3488, 56),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2520, 44),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 2773, 44),
    )
)
}

/**
 * The set with no qualifiers is the default item. It is picked when no language entry matches,
 * including English locales other than en-GB, because the en-GB item also requires region GB.
 */
@OptIn(ExperimentalResourceApi::class)
private val services_add_your: StringResource by lazy {
      // Default and en-GB again carry identical numbers (2818, 49), but they point into different
      // files. Changing one file does not move the other's offsets.
      StringResource(
  "string:services_add_your", "services_add_your",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 3178, 65),
      ResourceItem(setOf(LanguageQualifier("en"),RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 2818, 49),
      ResourceItem(setOf(LanguageQualifier("es"),RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 3190, 53),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 3190, 53),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 3458, 57),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 3053, 45),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 3222, 57),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 4557, 77),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 3545, 49),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2565, 41),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 2818, 49),
    )
)
}

/**
 * From this entry on, the es-ES and es files stop sharing offsets. Both start this string at 3244,
 * but es-ES is 239 bytes long and es is 195.
 */
@OptIn(ExperimentalResourceApi::class)
private val services_adding_description: StringResource by lazy {
      // The 44-byte gap (239 - 195) carries forward. es-ES offsets for the later strings in this
      // file run 44 ahead of es: 3484 against 3440, then 3560 against 3516.
      StringResource(
  "string:services_adding_description", "services_adding_description",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 3244, 219),
      ResourceItem(setOf(LanguageQualifier("en"),RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 2868, 175),
      ResourceItem(setOf(LanguageQualifier("es"),RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 3244, 239),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 3244, 195),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 3516, 255),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 3099, 223),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 3280, 207),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 4635, 379),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 3595, 303),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2607, 187),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 2868, 175),
    )
)
}

/**
 * Offsets continue from the description entry. For es-ES, 3244 + 239 + 1 = 3484. For uk, 4635 +
 * 379 + 1 = 5015.
 */
@OptIn(ExperimentalResourceApi::class)
private val services_count_progress: StringResource by lazy {
      // Lengths are byte counts, not character counts, so the same string can have very different
      // lengths across locales. Here it ranges from 71 (de, pl) to 99 (vi).
      StringResource(
  "string:services_count_progress", "services_count_progress",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 3464, 71),
      ResourceItem(setOf(LanguageQualifier("en"),RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 3044, 75),
      ResourceItem(setOf(LanguageQualifier("es"),RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 3484, 75),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 3440, 75),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 3772, 83),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 3323, 71),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 3488, 75),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 5015, 91),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 3899, 99),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2795, 91),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 3044, 75),
    )
)
}

/**
 * The default and en-GB entries keep matching offsets (3120, 53). This is because every earlier
 * default and en-GB entry also matched in length.
 */
@OptIn(ExperimentalResourceApi::class)
private val services_show_suggestions: StringResource by lazy {
      // For zh-CN, the previous entry ends at 2795 + 91 = 2886, so this one starts at 2887.
      StringResource(
  "string:services_show_suggestions", "services_show_suggestions",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 3536, 61),
      ResourceItem(setOf(LanguageQualifier("en"),RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 3120, 53),
      ResourceItem(setOf(LanguageQualifier("es"),RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 3560, 53),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 3516, 53),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 3856, 61),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 3395, 53),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 3564, 53),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 5107, 93),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 3999, 49),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2887, 49),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 3120, 53),
    )
)
}

/**
 * This is the last entry in each file shown here. Appending a string after it does not move any
 * offset above, but inserting one earlier shifts this entry too.
 */
@OptIn(ExperimentalResourceApi::class)
private val services_suggestions_description: StringResource by lazy {
      // The es-ES and es lengths differ again (256 against 244). Anything added after this entry
      // would put es-ES 56 bytes ahead of es (44 + 12) instead of 44.
      StringResource(
  "string:services_suggestions_description", "services_suggestions_description",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 3598, 272),
      ResourceItem(setOf(LanguageQualifier("en"),RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 3174, 228),
      ResourceItem(setOf(LanguageQualifier("es"),RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 3614, 256),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 3570, 244),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 3918, 336),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 3449, 256),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 3618, 256),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 5201, 380),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 4049, 344),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2937, 192),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 3174, 228),
    )
)
}
