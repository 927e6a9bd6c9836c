/*
 * Declares localized text resources for Compose Multiplatform, one top-level StringResource
 * property per key, each built lazily on first read and then reused. Every resource lists eleven
 * ResourceItem entries. Ten are for the qualifier sets de, en-GB, es-ES, es, fr, pl, pt, uk, vi
 * and zh-CN, and one has an empty set and serves as the fallback. Each entry names a per-locale
 * .cvr file plus a start offset and a byte count inside it. At lookup the resource library picks
 * the entry that best fits the current locale, reads only that range of the named file and turns
 * it into the displayed text. The properties share no state beyond the MD path prefix used by the
 * first eight. What ties them together is the byte layout of each .cvr file, where consecutive
 * keys sit one byte apart, so the offsets for a file stay right only if they change together with
 * that file.
 */
package lanlevik.business_onboarding.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Each property here builds one string resource with its per-locale resource items.
private const val MD: String =
    "composeResources/lanlevik.business_onboarding.generated.resources/"

/**
 * Text keyed action_cannot_be_undone. The by lazy delegate runs the block once, on first read, in
 * its default synchronized mode. After that it returns the same StringResource on every read, so
 * nothing is built for strings the UI never shows. For the fallback item the entry spans bytes 120
 * through 182 of values/strings.commonMain.cvr, since 120 + 63 = 183 is the first byte past it.
 */
public val action_cannot_be_undone: StringResource by lazy {
  // The id is the key with a string: prefix, a pattern every resource in this file follows. Items
  // are matched against the running locale. An entry with a language and a region applies only
  // when both match, and one with only a language covers every region of that language. The empty
  // qualifier set at the end is the fallback, so a locale such as it, which has no entry of its
  // own, reads the values file at offset 120 for 63 bytes.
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
 * Text keyed booking_service_duration. Within one file the entries sit back to back with a single
 * byte between them. In the values file, action_cannot_be_undone ends at 120 + 63 = 183, and this
 * entry starts at 184 and runs 56 bytes to 239. Changing the length of one translation therefore
 * moves the offset of every later entry in that file, and all those numbers have to move with it.
 */
public val booking_service_duration: StringResource by lazy {
  // The en-GB item and the fallback item carry the same offset and size, 184 and 56, but name
  // different files, so each file must keep its own range in line. A British English locale takes
  // the values-en-rGB item because both its language and its region match. Any other English
  // region falls through to the unqualified entry, because no language-only en item exists.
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
 * Text keyed cancel. The German range is 277 to 302 (277 + 26 = 303), and the next German entry,
 * continue_label, starts at 304. The one-byte spacing therefore holds in the values-de file as
 * well as in the fallback file.
 */
public val cancel: StringResource by lazy {
  // The Spanish-for-Spain item and the plain Spanish item share offset 261 and size 26, each in
  // its own file. A locale es-ES takes the values-es-rES item, while es with any other region, or
  // with none, takes values-es. Dropping the plain es item would send those other Spanish locales
  // to the unqualified fallback.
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

/**
 * Text keyed continue_label. Ukrainian has the largest offset in this batch, 547, with a 50-byte
 * entry, against 264 and 34 in the fallback file. Offsets are per file, so the same key lands at a
 * different position in each locale file and a number cannot be shared across them.
 */
public val continue_label: StringResource by lazy {
  // Eleven items, one per qualifier set. Because no two share the same qualifiers, none of them
  // collapse when setOf builds the set. In the vi file the range is 255 to 292 (255 + 38 = 293),
  // which ends one byte before deleted at 294.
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
 * Text keyed delete. In every file shown here this entry comes after deleted, not before it. In
 * the fallback file deleted spans 299 to 325 and delete starts at 327, so the byte order inside a
 * .cvr file does not follow the order of the properties in this source.
 */
public val delete: StringResource by lazy {
  // The size is 22 for en-GB, es-ES, es, pl, vi, zh-CN and the fallback, while de, fr and pt use
  // 26 and uk uses 38. Each file holds its own translation, so an offset or size must never be
  // copied from one locale line to another.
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

/**
 * Text keyed deleted. Every item here has size 27 except Ukrainian at 39. Since the entries are
 * laid out one after another, deleted in the values-pl file runs 402 to 428, and the next Polish
 * entry, delete, begins at 430.
 */
public val deleted: StringResource by lazy {
  // Read through the same path as the other properties: the library chooses one item for the
  // locale, opens the named .cvr file and reads the bytes from the offset for the given size. A
  // wrong offset or size therefore makes it read a different range of that file.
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

/**
 * Text keyed done. The fallback range is 350 to 369 (350 + 20 = 370), followed by
 * no_connection_title at 371. The pt and uk entries are 28 bytes and fr is 24, against 20 in the
 * remaining files.
 */
public val done: StringResource by lazy {
  // Only one object is ever created for this property. Callers that hold on to it, compare it or
  // use it as a map key get the same instance on every read.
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

/**
 * Text keyed no_connection_title, the last of the properties that use the MD prefix. Its Ukrainian
 * range is 706 to 792 (706 + 87 = 793), and its fallback range is 371 to 425 (371 + 55 = 426).
 */
public val no_connection_title: StringResource by lazy {
  // MD is interpolated into each path, so these eight properties build the same path strings that
  // the later properties write out in full, for example MD followed by
  // values-fr/strings.commonMain.cvr. Changing MD moves only these eight, while the later ones
  // keep their literal paths.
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


// Lazily created StringResource properties for the service-related strings,
// with their per-locale items.

internal val service_name by lazy {
        // Text keyed service_name, internal to the module unlike the public properties above; its
        // type is inferred from this call. Arguments are positional here: id, key, then the item
        // set, in the same order the named arguments take above. The es-ES item (1250, 48) and the
        // plain es item (1278, 48) no longer share an offset, so from here on each Spanish item
        // must be read against its own file's layout.
        StringResource("string:service_name", "service_name", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 1274, 44),
            ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 1154, 36),
            ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 1250, 48),
            ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 1278, 48),
            ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 1394, 48),
            ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 1357, 40),
            ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 1270, 44),
            ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 1953, 56),
            ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 1341, 44),
            ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 1053, 36),
            ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 1154, 36),
        ))
    }

    /**
     * Text keyed service_no_services_added_yet. In the fallback file it follows service_name
     * directly: 1154 + 36 = 1190, and this entry starts at 1191 with 65 bytes, ending at 1255.
     */
    internal val service_no_services_added_yet by lazy {
        // Sizes here range from 53 bytes in the values-pl file to 93 in values-fr and 89 in
        // values-uk. Each file is laid out on its own, so a length change in one language moves
        // offsets only in that language's file.
        StringResource("string:service_no_services_added_yet", "service_no_services_added_yet", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 1319, 85),
            ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 1191, 65),
            ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 1299, 81),
            ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 1327, 85),
            ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 1443, 93),
            ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 1398, 53),
            ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 1315, 81),
            ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 2010, 89),
            ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 1386, 77),
            ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 1090, 69),
            ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 1191, 65),
        ))
    }

    /**
     * Text keyed service_price_type. The fallback range is 1257 to 1298, and 1257 + 42 = 1299 is
     * where service_setup_later begins. Inserting or lengthening this entry would move
     * service_setup_later and everything after it in that file.
     */
    internal val service_price_type by lazy {
        // In values-uk this entry starts at 2100 with 46 bytes, so it ends at 2145, and the next
        // Ukrainian entry, service_setup_later, begins at 2147.
        StringResource("string:service_price_type", "service_price_type", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 1405, 38),
            ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 1257, 42),
            ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 1381, 46),
            ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 1413, 46),
            ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 1537, 42),
            ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 1452, 42),
            ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 1397, 46),
            ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 2100, 46),
            ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 1464, 42),
            ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 1160, 42),
            ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 1257, 42),
        ))
    }

    /**
     * Text keyed service_setup_later, the longest entry in this batch: 219 bytes in the fallback
     * file and 331 in Ukrainian. The German item starts at 1444, the same number as the Portuguese
     * item, but the two offsets refer to different files and are independent of each other.
     */
    internal val service_setup_later by lazy {
        // Reading the fallback item covers bytes 1300 to 1518 (1300 + 219 = 1519), and
        // service_suggested_add_services picks up at 1520. The pl item is 163 bytes and the pt
        // item 263, so sizes for one key can differ by a hundred bytes between languages.
        StringResource("string:service_setup_later", "service_setup_later", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 1444, 247),
            ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 1300, 219),
            ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 1428, 235),
            ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 1460, 231),
            ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 1580, 231),
            ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 1495, 163),
            ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 1444, 263),
            ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 2147, 331),
            ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 1507, 259),
            ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 1203, 167),
            ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 1300, 219),
        ))
    }

    /**
     * Text keyed service_suggested_add_services. Here the es-ES and plain es items start at 1664
     * and 1692, both with size 70, while de also starts at 1692, with 74 bytes, in its own file.
     */
    internal val service_suggested_add_services by lazy {
        // The zh-CN file places this entry at 1371 for 62 bytes, ending at 1432, and
        // service_suggested_empty there starts at 1434.
        StringResource("string:service_suggested_add_services", "service_suggested_add_services", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 1692, 74),
            ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 1520, 62),
            ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 1664, 70),
            ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 1692, 70),
            ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 1812, 78),
            ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 1659, 62),
            ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 1708, 70),
            ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 2479, 82),
            ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 1767, 70),
            ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 1371, 62),
            ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 1520, 62),
        ))
    }

    /**
     * Text keyed service_suggested_empty. Unlike the earlier Spanish pairs, es-ES and es differ in
     * size here, 103 against 95. The two files therefore hold different text for this key, and a
     * Spain locale does not see what other Spanish locales see.
     */
    internal val service_suggested_empty by lazy {
        // Vietnamese and Ukrainian both use 131 bytes here. In the vi file that range is 1838 to
        // 1968, and service_suggested_more_popular starts at 1970.
        StringResource("string:service_suggested_empty", "service_suggested_empty", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 1767, 95),
            ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 1583, 99),
            ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 1735, 103),
            ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 1763, 95),
            ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 1891, 107),
            ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 1722, 95),
            ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 1779, 103),
            ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 2562, 131),
            ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 1838, 131),
            ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 1434, 79),
            ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 1583, 99),
        ))
    }

    /**
     * Text keyed service_suggested_more_popular. In the fallback file it spans 1683 to 1752 (1683
     * + 70 = 1753), while service_suggested_popular starts at 1868, so that file holds other
     * entries between the two ranges.
     */
    internal val service_suggested_more_popular by lazy {
        // Most locales use 70 bytes for this key; fr and vi use 78, pl 74, uk 102 and zh-CN 62.
        // Each of those numbers has to match the entry actually stored at that offset in that
        // file.
        StringResource("string:service_suggested_more_popular", "service_suggested_more_popular", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 1863, 70),
            ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 1683, 70),
            ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 1839, 70),
            ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 1859, 70),
            ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 1999, 78),
            ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 1818, 74),
            ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 1883, 70),
            ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 2694, 102),
            ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 1970, 78),
            ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 1514, 62),
            ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 1683, 70),
        ))
    }

    /**
     * Text keyed service_suggested_popular. The fallback range is 1868 to 1912 (1868 + 45 = 1913).
     */
    internal val service_suggested_popular by lazy {
        // Here the plain es item (2056, 69) is longer than the es-ES item (2036, 45), so Spanish
        // outside Spain reads a different, longer entry than Spanish in Spain. The en-GB and
        // fallback items again coincide at 1868 and 45.
        StringResource("string:service_suggested_popular", "service_suggested_popular", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 2064, 49),
            ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 1868, 45),
            ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 2036, 45),
            ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 2056, 69),
            ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 2212, 65),
            ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 2007, 65),
            ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 2076, 61),
            ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 2967, 85),
            ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 2203, 69),
            ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 1691, 49),
            ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 1868, 45),
        ))
    }



// lazily built string resource definitions; each key maps to localized
// items of form values-<locale>/strings.commonMain.cvr (offset, length)

@OptIn(ExperimentalResourceApi::class)
internal val service_type_search_hint: StringResource by lazy {
      // Text keyed service_type_search_hint. The @OptIn above the property lets this initializer
      // use anything marked ExperimentalResourceApi without passing that requirement on to
      // callers. Three files put this entry at 2932: de with 80 bytes, and es-ES and es with 88.
      // In the fallback file it runs 2592 to 2671, and service_type_suggested follows at 2673.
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
 * Text keyed service_type_suggested, declared with an explicit StringResource type like its
 * neighbours in this group. The de range ends at 3078 (3013 + 66 = 3079), and services_add_new in
 * that file begins at 3117, so other entries sit between them.
 */
@OptIn(ExperimentalResourceApi::class)
internal val service_type_suggested: StringResource by lazy {
      // The es-ES and es items share 3021 and 66 here; pt also uses 66, but at 3053 in its own
      // file. The fallback item is at 2673 with 62 bytes, ending at 2734.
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
 * Text keyed services_add_new. In the fallback file it runs 2773 to 2816, and services_add_your
 * follows at 2818, so the later key moves if this entry grows.
 */
@OptIn(ExperimentalResourceApi::class)
internal val services_add_new: StringResource by lazy {
      // Sizes range from 44 bytes (en-GB, zh-CN and the fallback) to 72 in Ukrainian. The uk entry
      // therefore spans 4484 to 4555, and the next Ukrainian key starts at 4557.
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
 * Text keyed services_add_your. The vi item spans 3545 to 3593 (3545 + 49 = 3594), and
 * services_adding_description in values-vi begins at 3595.
 */
@OptIn(ExperimentalResourceApi::class)
internal val services_add_your: StringResource by lazy {
      // es-ES and es both point at 3190 for 53 bytes, each in its own file. Because both items
      // exist, a Spain locale is served from values-es-rES and every other Spanish locale from
      // values-es, even where the ranges agree.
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
 * Text keyed services_adding_description, 175 bytes in the fallback file and 379 in Ukrainian. The
 * fallback range is 2868 to 3042, and services_count_progress starts at 3044.
 */
@OptIn(ExperimentalResourceApi::class)
internal val services_adding_description: StringResource by lazy {
      // The es-ES item is 239 bytes and the es item 195, both at offset 3244, so the two Spanish
      // files diverge here. In values-es this entry ends at 3438 (3244 + 195 = 3439), and the next
      // key starts at 3440.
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
 * Text keyed services_count_progress. In values-es-rES it starts at 3484, after the 239-byte
 * description that ends at 3482 (3244 + 239 = 3483). In values-es it starts at 3440, which shows
 * how one longer translation shifts every later offset in its own file only.
 */
@OptIn(ExperimentalResourceApi::class)
internal val services_count_progress: StringResource by lazy {
      // The zh-CN item is 91 bytes, larger than the 75 of the fallback, and vi uses 99. In the
      // zh-CN file the range is 2795 to 2885, and services_show_suggestions begins at 2887.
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
 * Text keyed services_show_suggestions. The fallback entry runs 3120 to 3172 (3120 + 53 = 3173),
 * and services_suggestions_description starts after the one-byte gap, at 3174.
 */
@OptIn(ExperimentalResourceApi::class)
internal val services_show_suggestions: StringResource by lazy {
      // Ukrainian uses 93 bytes at 5107, ending at 5199, and the next uk key starts at 5201. vi
      // and zh-CN use 49, the smallest size for this key.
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
 * Text keyed services_suggestions_description, one of the longest values here: 228 bytes in the
 * fallback file, 336 in French and 380 in Ukrainian.
 */
@OptIn(ExperimentalResourceApi::class)
internal val services_suggestions_description: StringResource by lazy {
      // The fallback range is 3174 to 3401 (3174 + 228 = 3402). The plain es item is 244 bytes
      // against 256 for es-ES, so the Spanish pair differs again; pl and pt also use 256.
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




/**
 * Text keyed value_proposition_description, public like the first eight properties and unlike the
 * internal service ones, so it can be referenced from outside this module. The German range is
 * 4632 to 4776 (4632 + 145 = 4777), followed by value_proposition_title at 4778.
 */
public val value_proposition_description: StringResource by lazy {
    // All eleven items spell out the full path literal rather than using MD, so a change to the
    // resource directory has to be made in each literal as well as in MD. In the fallback file
    // this entry spans 4076 to 4208 (4076 + 133 = 4209).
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
 * Text keyed value_proposition_title. The fallback range is 4210 to 4284, with varianttype_combo
 * from 4286. In the Ukrainian file the title is 91 bytes from 7133, so the next key there starts
 * at 7225.
 */
public val value_proposition_title: StringResource by lazy {
    // Here the es-ES item sits at 4806 and the es item at 4798, both with 79 bytes. The two files
    // carry the same size at positions 8 bytes apart, a shift that comes from entries earlier in
    // those files.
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
 * Text keyed varianttype_combo, the first of six varianttype_ keys. In the fallback and French
 * files these six keys follow one another with one-byte gaps. Most items are 33 bytes; fr uses 49,
 * pl 41, vi 57 and uk 65.
 */
public val varianttype_combo: StringResource by lazy {
    // The fallback range is 4286 to 4318 (4286 + 33 = 4319), and varianttype_dont_show begins at
    // 4320. In values-vi the entry runs 5657 to 5713, and the next key starts at 5715.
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
 * Text keyed varianttype_dont_show. The French entry runs 5540 to 5588 (5540 + 49 = 5589), and
 * varianttype_fixed_price starts at 5590 in that file.
 */
public val varianttype_dont_show: StringResource by lazy {
    // Sizes are 45 in most files, 49 for de and fr, 53 for uk, 57 for vi and 41 for zh-CN. The
    // en-GB item matches the fallback item at 4320 and 45.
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
 * Text keyed varianttype_fixed_price. It is 39 bytes in eight of the eleven files; uk uses 55, vi
 * 47 and zh-CN 43.
 */
public val varianttype_fixed_price: StringResource by lazy {
    // In the fallback file the range is 4366 to 4404, and varianttype_free starts at 4406. In
    // values-uk it runs 7345 to 7399 (7345 + 55 = 7400), and the next key is at 7401.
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
 * Text keyed varianttype_free. The German range is 4970 to 5005 (4970 + 36 = 5006), which leaves
 * one byte before varianttype_starts_at at 5007.
 */
public val varianttype_free: StringResource by lazy {
    // The fallback entry runs 4406 to 4437, 32 bytes, with varianttype_starts_at from 4439. The
    // zh-CN item at 4133, also 32 bytes, ends at 4164, and the next zh-CN key starts at 4166.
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
 * Text keyed varianttype_starts_at. Ukrainian is shorter here than several other languages: 37
 * bytes at 7458, against 49 for pl and 53 for vi.
 */
public val varianttype_starts_at: StringResource by lazy {
    // The fallback range is 4439 to 4479 (4439 + 41 = 4480), followed by varianttype_varies at
    // 4481. In values-uk the entry ends at 7494, and the next key is at 7496.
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
 * Text keyed varianttype_varies, the last property here. It follows the same eleven-item pattern,
 * and like every other property it builds nothing until first read.
 */
public val varianttype_varies: StringResource by lazy {
    // The fallback range is 4481 to 4514 (4481 + 34 = 4515). Sizes are 34 or 38 in all files
    // except uk at 54 and vi at 42. The es-ES and es items both use 38, at 5077 and 5069 in their
    // own files.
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
