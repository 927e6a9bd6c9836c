package lanlevik.business_onboarding.generated.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Each property here builds one string resource with its per-locale resource items.
private const val MD: String =
    "composeResources/lanlevik.business_onboarding.generated.resources/"

/**
 * The lazy delegate builds this StringResource only on first read. Kotlin's default lazy is
 * synchronized, so it is built once even when several threads read it first at the same time.
 */
public val action_cannot_be_undone: StringResource by lazy {
  // Each ResourceItem gives the qualifiers, the .cvr file, a byte offset into that file and a byte
  // length. In values-de this entry takes 91 bytes from offset 136, which covers 136 to 226. The
  // next German entry, booking_service_duration, starts at 228.
  StringResource(
    id = "string:action_cannot_be_undone",
    key = "action_cannot_be_undone",
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings.commonMain.cvr", 136,
          91),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")),
          "${MD}values-en-rGB/strings.commonMain.cvr", 120, 63),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")),
          "${MD}values-es-rES/strings.commonMain.cvr", 120, 75),
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 120,
          75),
      ResourceItem(setOf(LanguageQualifier("fr")), "${MD}values-fr/strings.commonMain.cvr", 140,
          79),
      ResourceItem(setOf(LanguageQualifier("pl")), "${MD}values-pl/strings.commonMain.cvr", 211,
          75),
      ResourceItem(setOf(LanguageQualifier("pt")), "${MD}values-pt/strings.commonMain.cvr", 120,
          71),
      ResourceItem(setOf(LanguageQualifier("uk")), "${MD}values-uk/strings.commonMain.cvr", 339,
          87),
      ResourceItem(setOf(LanguageQualifier("vi")), "${MD}values-vi/strings.commonMain.cvr", 79,
          83),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
          "${MD}values-zh-rCN/strings.commonMain.cvr", 79, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 120, 63),
    ),
  )
}

/**
 * In values-en-rGB this entry covers 184 to 239 and cancel starts at 241. Entries in one file
 * therefore sit in sequence with one byte between them.
 */
public val booking_service_duration: StringResource by lazy {
  // An offset is valid only for the exact .cvr file it points into. Changing one translation
  // shifts every later entry in that file, so these numbers and the files have to change together.
  StringResource(
    id = "string:booking_service_duration",
    key = "booking_service_duration",
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings.commonMain.cvr", 228,
          48),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")),
          "${MD}values-en-rGB/strings.commonMain.cvr", 184, 56),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")),
          "${MD}values-es-rES/strings.commonMain.cvr", 196, 64),
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 196,
          64),
      ResourceItem(setOf(LanguageQualifier("fr")), "${MD}values-fr/strings.commonMain.cvr", 220,
          64),
      ResourceItem(setOf(LanguageQualifier("pl")), "${MD}values-pl/strings.commonMain.cvr", 287,
          60),
      ResourceItem(setOf(LanguageQualifier("pt")), "${MD}values-pt/strings.commonMain.cvr", 192,
          60),
      ResourceItem(setOf(LanguageQualifier("uk")), "${MD}values-uk/strings.commonMain.cvr", 427,
          80),
      ResourceItem(setOf(LanguageQualifier("vi")), "${MD}values-vi/strings.commonMain.cvr", 163,
          68),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
          "${MD}values-zh-rCN/strings.commonMain.cvr", 139, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 184, 56),
    ),
  )
}

/**
 * Each file has its own layout, so an offset cannot be reused across locales. The same key sits at
 * 508 in values-uk and at 241 in the default file.
 */
public val cancel: StringResource by lazy {
  // The item with the empty qualifier set is the fallback, used when no language qualifier matches
  // the current locale.
  StringResource(
    id = "string:cancel",
    key = "cancel",
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings.commonMain.cvr", 277,
          26),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")),
          "${MD}values-en-rGB/strings.commonMain.cvr", 241, 22),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")),
          "${MD}values-es-rES/strings.commonMain.cvr", 261, 26),
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 261,
          26),
      ResourceItem(setOf(LanguageQualifier("fr")), "${MD}values-fr/strings.commonMain.cvr", 285,
          26),
      ResourceItem(setOf(LanguageQualifier("pl")), "${MD}values-pl/strings.commonMain.cvr", 348,
          22),
      ResourceItem(setOf(LanguageQualifier("pt")), "${MD}values-pt/strings.commonMain.cvr", 253,
          26),
      ResourceItem(setOf(LanguageQualifier("uk")), "${MD}values-uk/strings.commonMain.cvr", 508,
          38),
      ResourceItem(setOf(LanguageQualifier("vi")), "${MD}values-vi/strings.commonMain.cvr", 232,
          22),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
          "${MD}values-zh-rCN/strings.commonMain.cvr", 188, 22),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 241, 22),
    ),
  )
}

public val continue_label: StringResource by lazy {
  // The es-rES item carries both a language and a region qualifier, so it matches only Spanish
  // with region ES. Other Spanish locales can still match the language-only es item. The two items
  // name different files, even though both read 34 bytes at 288.
  StringResource(
    id = "string:continue_label",
    key = "continue_label",
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings.commonMain.cvr", 304,
          30),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")),
          "${MD}values-en-rGB/strings.commonMain.cvr", 264, 34),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")),
          "${MD}values-es-rES/strings.commonMain.cvr", 288, 34),
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 288,
          34),
      ResourceItem(setOf(LanguageQualifier("fr")), "${MD}values-fr/strings.commonMain.cvr", 312,
          34),
      ResourceItem(setOf(LanguageQualifier("pl")), "${MD}values-pl/strings.commonMain.cvr", 371,
          30),
      ResourceItem(setOf(LanguageQualifier("pt")), "${MD}values-pt/strings.commonMain.cvr", 280,
          34),
      ResourceItem(setOf(LanguageQualifier("uk")), "${MD}values-uk/strings.commonMain.cvr", 547,
          50),
      ResourceItem(setOf(LanguageQualifier("vi")), "${MD}values-vi/strings.commonMain.cvr", 255,
          38),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
          "${MD}values-zh-rCN/strings.commonMain.cvr", 211, 30),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 264, 34),
    ),
  )
}

/**
 * In values-de this entry comes after deleted, not before it. Deleted covers 335 to 361 and this
 * entry starts at 363, so the byte order in a file differs from the order of these properties.
 */
public val delete: StringResource by lazy {
  StringResource(
    id = "string:delete",
    key = "delete",
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings.commonMain.cvr", 363,
          26),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")),
          "${MD}values-en-rGB/strings.commonMain.cvr", 327, 22),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")),
          "${MD}values-es-rES/strings.commonMain.cvr", 351, 22),
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 351,
          22),
      ResourceItem(setOf(LanguageQualifier("fr")), "${MD}values-fr/strings.commonMain.cvr", 375,
          26),
      ResourceItem(setOf(LanguageQualifier("pl")), "${MD}values-pl/strings.commonMain.cvr", 430,
          22),
      ResourceItem(setOf(LanguageQualifier("pt")), "${MD}values-pt/strings.commonMain.cvr", 343,
          26),
      ResourceItem(setOf(LanguageQualifier("uk")), "${MD}values-uk/strings.commonMain.cvr", 638,
          38),
      ResourceItem(setOf(LanguageQualifier("vi")), "${MD}values-vi/strings.commonMain.cvr", 322,
          22),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
          "${MD}values-zh-rCN/strings.commonMain.cvr", 270, 22),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 327, 22),
    ),
  )
}

public val deleted: StringResource by lazy {
  StringResource(
    id = "string:deleted",
    key = "deleted",
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings.commonMain.cvr", 335,
          27),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")),
          "${MD}values-en-rGB/strings.commonMain.cvr", 299, 27),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")),
          "${MD}values-es-rES/strings.commonMain.cvr", 323, 27),
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 323,
          27),
      ResourceItem(setOf(LanguageQualifier("fr")), "${MD}values-fr/strings.commonMain.cvr", 347,
          27),
      ResourceItem(setOf(LanguageQualifier("pl")), "${MD}values-pl/strings.commonMain.cvr", 402,
          27),
      ResourceItem(setOf(LanguageQualifier("pt")), "${MD}values-pt/strings.commonMain.cvr", 315,
          27),
      ResourceItem(setOf(LanguageQualifier("uk")), "${MD}values-uk/strings.commonMain.cvr", 598,
          39),
      ResourceItem(setOf(LanguageQualifier("vi")), "${MD}values-vi/strings.commonMain.cvr", 294,
          27),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
          "${MD}values-zh-rCN/strings.commonMain.cvr", 242, 27),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 299, 27),
    ),
  )
}

public val done: StringResource by lazy {
  StringResource(
    id = "string:done",
    key = "done",
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings.commonMain.cvr", 390,
          20),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")),
          "${MD}values-en-rGB/strings.commonMain.cvr", 350, 20),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")),
          "${MD}values-es-rES/strings.commonMain.cvr", 374, 20),
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 374,
          20),
      ResourceItem(setOf(LanguageQualifier("fr")), "${MD}values-fr/strings.commonMain.cvr", 402,
          24),
      ResourceItem(setOf(LanguageQualifier("pl")), "${MD}values-pl/strings.commonMain.cvr", 453,
          20),
      ResourceItem(setOf(LanguageQualifier("pt")), "${MD}values-pt/strings.commonMain.cvr", 370,
          28),
      ResourceItem(setOf(LanguageQualifier("uk")), "${MD}values-uk/strings.commonMain.cvr", 677,
          28),
      ResourceItem(setOf(LanguageQualifier("vi")), "${MD}values-vi/strings.commonMain.cvr", 345,
          20),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
          "${MD}values-zh-rCN/strings.commonMain.cvr", 293, 20),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 350, 20),
    ),
  )
}

public val no_connection_title: StringResource by lazy {
  // In values-de, done covers 390 to 409 and this entry starts at 411. That keeps the one-byte gap
  // seen between every pair of neighbouring entries.
  StringResource(
    id = "string:no_connection_title",
    key = "no_connection_title",
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings.commonMain.cvr", 411,
          59),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")),
          "${MD}values-en-rGB/strings.commonMain.cvr", 371, 55),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")),
          "${MD}values-es-rES/strings.commonMain.cvr", 395, 55),
      ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 395,
          55),
      ResourceItem(setOf(LanguageQualifier("fr")), "${MD}values-fr/strings.commonMain.cvr", 427,
          63),
      ResourceItem(setOf(LanguageQualifier("pl")), "${MD}values-pl/strings.commonMain.cvr", 474,
          79),
      ResourceItem(setOf(LanguageQualifier("pt")), "${MD}values-pt/strings.commonMain.cvr", 399,
          59),
      ResourceItem(setOf(LanguageQualifier("uk")), "${MD}values-uk/strings.commonMain.cvr", 706,
          87),
      ResourceItem(setOf(LanguageQualifier("vi")), "${MD}values-vi/strings.commonMain.cvr", 366,
          67),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
          "${MD}values-zh-rCN/strings.commonMain.cvr", 314, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 371, 55),
    ),
  )
}
