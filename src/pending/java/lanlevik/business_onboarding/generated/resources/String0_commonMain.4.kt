@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package lanlevik.business_onboarding.generated.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The descriptor is built on the first read only, through lazy. Loading this file therefore
 * allocates nothing for it, and every later read returns the same StringResource instance.
 */
public val value_proposition_description: StringResource by lazy {
    // Each ResourceItem pairs a set of locale qualifiers with a .cvr file and two numbers: a byte
    // offset and a byte length inside that file. Entries in one file sit back to back with a
    // single byte between them. The de entry here covers 4632 plus 145, ending before 4777, and
    // the next de entry, in value_proposition_title, starts at 4778. If any string changes length,
    // every later offset in that file shifts, so these numbers must be regenerated together with
    // the .cvr files and never edited by hand.
    StringResource("string:value_proposition_description", "value_proposition_description", setOf(ResourceItem(setOf(LanguageQualifier("de")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 4632, 145),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 4076,
        133),
        ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 4656,
        149),
        ResourceItem(setOf(LanguageQualifier("es")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 4660,
        137),
        ResourceItem(setOf(LanguageQualifier("fr")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 5272,
        141),
        ResourceItem(setOf(LanguageQualifier("pl")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 4575,
        133),
        ResourceItem(setOf(LanguageQualifier("pt")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 4716,
        145),
        ResourceItem(setOf(LanguageQualifier("uk")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 6923,
        209),
        ResourceItem(setOf(LanguageQualifier("vi")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 5395,
        173),
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 3787,
        157),
        ResourceItem(setOf(),
        "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 4076,
        133)))
}

/**
 * The same lazy, first-read construction as the other resources in this file, keyed by
 * value_proposition_title.
 */
public val value_proposition_title: StringResource by lazy {
    // The item with an empty qualifier set points into values/ and is the fallback when no
    // locale-specific item matches. Its offset and length, 4210 and 75, equal those of the en-GB
    // item. That holds for every key in this file, so the default file and the en-GB file keep
    // entries of the same size at the same positions.
    StringResource("string:value_proposition_title", "value_proposition_title", setOf(ResourceItem(setOf(LanguageQualifier("de")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 4778, 67),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 4210,
        75),
        ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 4806,
        79),
        ResourceItem(setOf(LanguageQualifier("es")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 4798,
        79),
        ResourceItem(setOf(LanguageQualifier("fr")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 5414,
        75),
        ResourceItem(setOf(LanguageQualifier("pl")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 4709,
        67),
        ResourceItem(setOf(LanguageQualifier("pt")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 4862,
        75),
        ResourceItem(setOf(LanguageQualifier("uk")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 7133,
        91),
        ResourceItem(setOf(LanguageQualifier("vi")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 5569,
        87),
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 3945,
        67),
        ResourceItem(setOf(),
        "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 4210,
        75)))
}

/**
 * The same lazy, first-read construction, keyed by varianttype_combo.
 */
public val varianttype_combo: StringResource by lazy {
    // The es-ES item and the plain es item read from two separate files, with offsets 4886 and
    // 4878 and the same length, 33. The region-qualified one is the more specific match, and the
    // language-only one covers Spanish without that region. Removing either changes which text
    // such users get.
    StringResource("string:varianttype_combo", "varianttype_combo", setOf(ResourceItem(setOf(LanguageQualifier("de")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 4846, 33),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 4286,
        33),
        ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 4886,
        33),
        ResourceItem(setOf(LanguageQualifier("es")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 4878, 33),
        ResourceItem(setOf(LanguageQualifier("fr")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 5490, 49),
        ResourceItem(setOf(LanguageQualifier("pl")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 4777, 41),
        ResourceItem(setOf(LanguageQualifier("pt")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 4938, 33),
        ResourceItem(setOf(LanguageQualifier("uk")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 7225, 65),
        ResourceItem(setOf(LanguageQualifier("vi")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 5657, 57),
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 4013,
        33),
        ResourceItem(setOf(),
        "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 4286, 33)))
}

/**
 * The same lazy, first-read construction, keyed by varianttype_dont_show.
 */
public val varianttype_dont_show: StringResource by lazy {
    // The first argument is the resource id with a "string:" prefix, and the second is the key of
    // the entry. Both repeat the property name, so renaming the property alone leaves the lookup
    // pointing at the old key.
    StringResource("string:varianttype_dont_show", "varianttype_dont_show", setOf(ResourceItem(setOf(LanguageQualifier("de")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 4880, 49),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 4320,
        45),
        ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 4920,
        45),
        ResourceItem(setOf(LanguageQualifier("es")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 4912, 45),
        ResourceItem(setOf(LanguageQualifier("fr")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 5540, 49),
        ResourceItem(setOf(LanguageQualifier("pl")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 4819, 45),
        ResourceItem(setOf(LanguageQualifier("pt")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 4972, 45),
        ResourceItem(setOf(LanguageQualifier("uk")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 7291, 53),
        ResourceItem(setOf(LanguageQualifier("vi")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 5715, 57),
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 4047,
        41),
        ResourceItem(setOf(),
        "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 4320, 45)))
}

/**
 * The same lazy, first-read construction, keyed by varianttype_fixed_price.
 */
public val varianttype_fixed_price: StringResource by lazy {
    // A worked example of the packing in the en-GB file: varianttype_dont_show starts at 4320 with
    // length 45, so it ends at 4364. After one separating byte, this en-GB entry begins at 4366.
    StringResource("string:varianttype_fixed_price", "varianttype_fixed_price", setOf(ResourceItem(setOf(LanguageQualifier("de")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 4930, 39),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 4366,
        39),
        ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 4966,
        39),
        ResourceItem(setOf(LanguageQualifier("es")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 4958, 39),
        ResourceItem(setOf(LanguageQualifier("fr")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 5590, 39),
        ResourceItem(setOf(LanguageQualifier("pl")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 4865, 39),
        ResourceItem(setOf(LanguageQualifier("pt")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 5018, 39),
        ResourceItem(setOf(LanguageQualifier("uk")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 7345, 55),
        ResourceItem(setOf(LanguageQualifier("vi")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 5773, 47),
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 4089,
        43),
        ResourceItem(setOf(),
        "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 4366, 39)))
}

/**
 * The same lazy, first-read construction, keyed by varianttype_free.
 */
public val varianttype_free: StringResource by lazy {
    // Lengths for the same key differ per locale, for example 32 bytes in en-GB against 56 in uk.
    // Each length counts bytes of that locale's entry in its own file, so the numbers cannot be
    // copied across locales.
    StringResource("string:varianttype_free", "varianttype_free", setOf(ResourceItem(setOf(LanguageQualifier("de")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 4970, 36),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 4406,
        32),
        ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 5006,
        32),
        ResourceItem(setOf(LanguageQualifier("es")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 4998, 32),
        ResourceItem(setOf(LanguageQualifier("fr")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 5630, 36),
        ResourceItem(setOf(LanguageQualifier("pl")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 4905, 36),
        ResourceItem(setOf(LanguageQualifier("pt")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 5058, 36),
        ResourceItem(setOf(LanguageQualifier("uk")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 7401, 56),
        ResourceItem(setOf(LanguageQualifier("vi")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 5821, 40),
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 4133,
        32),
        ResourceItem(setOf(),
        "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 4406, 32)))
}

/**
 * The same lazy, first-read construction, keyed by varianttype_starts_at.
 */
public val varianttype_starts_at: StringResource by lazy {
    // The de offset follows from the previous key: varianttype_free in de is 4970 plus 36, ending
    // at 5005. With the one-byte gap, this entry starts at 5007.
    StringResource("string:varianttype_starts_at", "varianttype_starts_at", setOf(ResourceItem(setOf(LanguageQualifier("de")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 5007, 33),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 4439,
        41),
        ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 5039,
        37),
        ResourceItem(setOf(LanguageQualifier("es")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 5031, 37),
        ResourceItem(setOf(LanguageQualifier("fr")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 5667, 45),
        ResourceItem(setOf(LanguageQualifier("pl")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 4942, 49),
        ResourceItem(setOf(LanguageQualifier("pt")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 5095, 45),
        ResourceItem(setOf(LanguageQualifier("uk")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 7458, 37),
        ResourceItem(setOf(LanguageQualifier("vi")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 5862, 53),
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 4166,
        41),
        ResourceItem(setOf(),
        "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 4439, 41)))
}

/**
 * The same lazy, first-read construction, keyed by varianttype_varies.
 */
public val varianttype_varies: StringResource by lazy {
    // The offsets still chain through the uk file here: varianttype_starts_at covers 7458 plus 37,
    // so this uk entry starts at 7496. Each locale's offsets only grow from key to key in this
    // file, so their order must match the order of entries in the .cvr files.
    StringResource("string:varianttype_varies", "varianttype_varies", setOf(ResourceItem(setOf(LanguageQualifier("de")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 5041, 38),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 4481,
        34),
        ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 5077,
        38),
        ResourceItem(setOf(LanguageQualifier("es")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 5069, 38),
        ResourceItem(setOf(LanguageQualifier("fr")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 5713, 34),
        ResourceItem(setOf(LanguageQualifier("pl")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 4992, 38),
        ResourceItem(setOf(LanguageQualifier("pt")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 5141, 34),
        ResourceItem(setOf(LanguageQualifier("uk")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 7496, 54),
        ResourceItem(setOf(LanguageQualifier("vi")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 5916, 42),
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 4208,
        38),
        ResourceItem(setOf(),
        "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 4481, 34)))
}
