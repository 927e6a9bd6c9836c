package lanlevik.business_onboarding.generated.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Created on first read through Kotlin's lazy, which synchronises by default, so the item list
 * below is built once even if several threads ask for it together. Being private, it is reachable
 * only from inside this file.
 */
private val services_suggestions_title: StringResource by lazy {
      // Each item pairs a set of qualifiers with a file path, a byte offset and a byte length
      // within that file. The offset and length must match the file's current contents, so
      // changing one translation shifts the position of every later entry in the same file, and
      // those entries must be regenerated too.
      StringResource(
  id = "string:services_suggestions_title", 
  key = "services_suggestions_title",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 3871, 54),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 3403, 50),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 3871, 50),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 3815, 54),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 4255, 78),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 3706, 66),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 3875, 54),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 5582, 86),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 4394, 54),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 3130, 46),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 3403, 50),
    )
)
    }

/**
 * Entries sit in key order, one byte apart, within each file. In the unqualified file,
 * services_suggestions_title starts at 3403 and runs 50 bytes, ending before 3453, and unit_hour
 * starts at 3454. The de file follows the same rule: 3871 plus 54 gives 3925, and this key starts
 * at 3926.
 */
private val unit_hour: StringResource by lazy {
      // The id repeats the key behind a "string:" prefix.
      StringResource(
  id = "string:unit_hour", 
  key = "unit_hour",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 3926, 29),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 3454, 21),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 3922, 21),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 3870, 21),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 4334, 21),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 3773, 21),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 3930, 21),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 5669, 29),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 4449, 29),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 3177, 21),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 3454, 21),
    )
)
    }

/**
 * The offsets continue the same chain from the previous key. In the default file, unit_hour covers
 * 3454 plus 21 bytes, which is 3475, and unit_minute starts at 3476.
 */
private val unit_minute: StringResource by lazy {
      // The item with an empty qualifier set is the fallback when no language or region matches
      // the current locale. In the default file its offset and length (3476, 27) equal those of
      // the en-GB item, so both read the same span of their own files.
      StringResource(
  id = "string:unit_minute", 
  key = "unit_minute",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 3956, 31),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 3476, 27),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 3944, 27),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 3892, 27),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 4356, 27),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 3795, 27),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 3952, 27),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 5699, 31),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 4479, 31),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 3199, 27),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 3476, 27),
    )
)
    }

/**
 * es-ES and plain es are separate items with different lengths here (95 against 147 bytes). A
 * Spanish locale with region ES resolves to the regional item, which has both qualifiers. Other
 * Spanish locales fall back to the language-only one.
 */
private val value_proposition_1: StringResource by lazy {
      // For the same key the byte length varies by language, from 91 in the default file to 171 in
      // uk. An offset in one file therefore says nothing about another file, and each file keeps
      // its own running positions.
      StringResource(
  id = "string:value_proposition_1", 
  key = "value_proposition_1",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 3988, 103),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 3504, 91),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 3972, 95),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 3920, 147),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 4384, 119),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 3823, 103),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 3980, 123),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 5731, 171),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 4511, 123),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 3227, 91),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 3504, 91),
    )
)
    }

/**
 * The chain also holds in the de file. value_proposition_1 starts at 3988 and runs 103 bytes,
 * ending before 4091, and this entry begins at 4092.
 */
private val value_proposition_2: StringResource by lazy {
      // The items are held in a set, so two equal items would collapse into one. As listed, each
      // language-and-region combination appears exactly once.
      StringResource(
  id = "string:value_proposition_2", 
  key = "value_proposition_2",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 4092, 147),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 3596, 111),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 4068, 151),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 4068, 143),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 4504, 199),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 3927, 155),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 4104, 167),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 5903, 255),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 4635, 167),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 3319, 123),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 3596, 111),
    )
)
    }

/**
 * The chain holds in the zh-CN file as well. value_proposition_2 starts at 3319 and runs 123
 * bytes, which reaches 3442, and this entry starts at 3443.
 */
private val value_proposition_3: StringResource by lazy {
      // The lengths differ more between languages as the text grows. Here they range from 119
      // bytes in en-GB and the default file up to 295 in uk.
      StringResource(
  id = "string:value_proposition_3", 
  key = "value_proposition_3",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 4240, 131),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 3708, 119),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 4220, 159),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 4212, 139),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 4704, 207),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 4083, 167),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 4272, 155),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 6159, 295),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 4803, 219),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 3443, 123),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 3708, 119),
    )
)
    }

/**
 * The chain holds in the uk file. value_proposition_3 starts at 6159 and runs 295 bytes, which
 * reaches 6454, and this entry begins at 6455.
 */
private val value_proposition_4: StringResource by lazy {
      // The es-ES and es items for this key sit at different offsets (4380 and 4352). Each file's
      // own entry order and lengths set these positions, not the key alone.
      StringResource(
  id = "string:value_proposition_4", 
  key = "value_proposition_4",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 4372, 143),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 3828, 131),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 4380, 131),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 4352, 143),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 4912, 199),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 4251, 175),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 4428, 155),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 6455, 231),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 5023, 191),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 3567, 111),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 3828, 131),
    )
)
    }

/**
 * As with the previous keys, this one starts one byte after its predecessor in every file. In uk,
 * 6455 plus 231 gives 6686, and this entry begins at 6687.
 */
private val value_proposition_5: StringResource by lazy {
      // The default and en-GB items again share the same offset and length (3960, 115), matching
      // the pattern for every key above.
      StringResource(
  id = "string:value_proposition_5", 
  key = "value_proposition_5",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 4516, 115),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 3960, 115),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 4512, 143),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 4496, 163),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 5112, 159),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 4427, 147),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 4584, 131),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 6687, 235),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 5215, 179),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 3679, 107),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 3960, 115),
    )
)
    }
