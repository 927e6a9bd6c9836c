/*
 * Describes, for the Compose Multiplatform resources library, where each localized string of this
 * module is stored: every StringResource carries an id, a key and a set of ResourceItems, and each
 * item pairs a language or region qualifier set with the path of a per-locale
 * strings.commonMain.cvr file plus a byte offset and size inside it. The descriptors are built
 * lazily and held in several shapes: delegated extension properties on Res.string, file-private
 * Lazy fields, members of CommonMainString0 and file-private delegated properties. The Res.string
 * getters near the end route to each of these, so callers reach every string through the same
 * Res.string surface. Nothing here opens a file; the library matches an item against the current
 * environment and reads its byte range only when the text is requested. The collecting function at
 * the end reads every getter to fill a key-to-resource map, which forces each lazy initializer to
 * run if it has not run already.
 */
package lanlevik.business_onboarding.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Delegated extension property: the lazy delegate is stored once at package level, not in the
 * Res.string receiver, so every read of Res.string.no_empty returns the same StringResource
 * instance. The block runs on the first read under Kotlin's default synchronized lazy mode, so
 * concurrent first reads still build only one descriptor.
 */
internal val Res.string.no_empty: StringResource by lazy {
      // ResourceItem takes the qualifier set, the path of a cvr file, then a byte offset and a
      // byte size within that file. Here the en-GB item and the qualifier-free item both use
      // offset 427 and size 44, each in its own file, so either one reads bytes 427 through 470.
      // The es-ES and es items likewise share 451 and 60.
      StringResource(
  id = "string:no_empty", 
  key = "no_empty",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 471, 52),
      ResourceItem(setOf(LanguageQualifier("en"),RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 427, 44),
      ResourceItem(setOf(LanguageQualifier("es"),RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 451, 60),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 451, 60),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 491, 60),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 554, 60),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 459, 52),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 794, 80),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 434, 64),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 362, 40),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 427, 44)
  )
)
  }

/**
 * Same delegated pattern as no_empty. In the qualifier-free file no_empty's last byte is 427 + 44
 * - 1 = 470, one byte is left at 471, and not_now starts at 472, so the ranges of neighbouring
 * entries never overlap.
 */
internal val Res.string.not_now: StringResource by lazy {
      // The two Spanish items share offset 512 but have sizes 27 for es-ES and 39 for es, so which
      // of the two the library selects changes how many bytes it reads even though both start at
      // the same position in their own files.
      StringResource(
  id = "string:not_now", 
  key = "not_now",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 524, 31),
      ResourceItem(setOf(LanguageQualifier("en"),RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 472, 27),
      ResourceItem(setOf(LanguageQualifier("es"),RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 512, 27),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 512, 39),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 552, 35),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 615, 27),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 512, 31),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 875, 35),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 499, 47),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 403, 31),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 472, 27)
  )
)
  }

/**
 * not_now's last byte in the qualifier-free file is 472 + 27 - 1 = 498, and not_set begins at 500,
 * keeping the one-byte spacing seen between the earlier entries.
 */
internal val Res.string.not_set: StringResource by lazy {
      // Unlike not_now, the es-ES and es items here start at different offsets, 540 and 552, with
      // the same size 35. Every offset is relative to its own file, so the numbers only have to
      // agree with the file they name, not with the other locales.
      StringResource(
  id = "string:not_set", 
  key = "not_set",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 556, 39),
      ResourceItem(setOf(LanguageQualifier("en"),RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 500, 27),
      ResourceItem(setOf(LanguageQualifier("es"),RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 540, 35),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 552, 35),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 588, 31),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 643, 23),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 544, 35),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 911, 51),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 547, 31),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 435, 27),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 500, 27)
  )
)
  }

/**
 * ok is the shortest entry in this group: size 14 in every item except uk, which reads 18 bytes
 * from offset 963.
 */
internal val Res.string.ok: StringResource by lazy {
      // ok starts at 528 in the qualifier-free file, one byte after not_set's last byte at 526.
      // Any change to the bytes that precede an entry in a cvr file moves its start, so every
      // offset and size here has to match the exact file it names.
      StringResource(
  id = "string:ok", 
  key = "ok",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 596, 14),
      ResourceItem(setOf(LanguageQualifier("en"),RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 528, 14),
      ResourceItem(setOf(LanguageQualifier("es"),RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 576, 14),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 588, 14),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 620, 14),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 667, 14),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 580, 14),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 963, 18),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 579, 14),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 463, 14),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 528, 14)
  )
)
  }

/**
 * price follows ok directly: ok's last byte is 528 + 14 - 1 = 541, and price begins at 543 with
 * size 21 in most items; fr and uk use 25.
 */
internal val Res.string.price: StringResource by lazy {
      // Items with a single qualifier match on language alone, as for de, fr, pl, pt, uk and vi;
      // items with two add a region, so en-GB, es-ES and zh-CN can be told apart from a bare
      // language, and es has both a bare and a regional item.
      StringResource(
  id = "string:price", 
  key = "price",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 611, 21),
      ResourceItem(setOf(LanguageQualifier("en"),RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 543, 21),
      ResourceItem(setOf(LanguageQualifier("es"),RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 591, 21),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 603, 21),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 635, 25),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 682, 21),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 595, 21),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 982, 25),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 594, 21),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 478, 21),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 543, 21)
  )
)
  }

/**
 * Offsets follow the layout of the cvr files, not the order of declarations here: in the
 * qualifier-free file saved occupies 565 to 585 and save starts at 587, so save is stored after
 * saved even though it is declared first.
 */
internal val Res.string.save: StringResource by lazy {
      // Sizes vary by locale, from 20 in en-GB, pl, pt, vi, zh-CN and the qualifier-free file up
      // to 24 in de and both Spanish items, 28 in fr and 36 in uk, so each item carries its own
      // size rather than sharing one.
      StringResource(
  id = "string:save", 
  key = "save",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 663, 24),
      ResourceItem(setOf(LanguageQualifier("en"),RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 587, 20),
      ResourceItem(setOf(LanguageQualifier("es"),RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 639, 24),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 651, 24),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 691, 28),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 730, 20),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 639, 20),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 1046, 36),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 642, 20),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 526, 20),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 587, 20)
  )
)
  }

/**
 * Declared after save but stored before it: in the qualifier-free file saved's last byte is 565 +
 * 21 - 1 = 585, one byte short of save at 587.
 */
internal val Res.string.saved: StringResource by lazy {
      // The same before-and-after layout holds in the uk file: saved spans 1008 to 1044 there, and
      // save in that file starts at 1046.
      StringResource(
  id = "string:saved", 
  key = "saved",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 633, 29),
      ResourceItem(setOf(LanguageQualifier("en"),RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 565, 21),
      ResourceItem(setOf(LanguageQualifier("es"),RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 613, 25),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 625, 25),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 661, 29),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 704, 25),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 617, 21),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 1008, 37),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 616, 25),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 500, 25),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 565, 21)
  )
)
  }

/**
 * In every item listed for this key, select starts one byte after selected ends; in the
 * qualifier-free file selected's last byte is 652 + 28 - 1 = 679 and select starts at 681, and in
 * de selected ends at 771 with select at 773.
 */
internal val Res.string.select: StringResource by lazy {
      // The first read runs this block; if building the StringResource threw, lazy would keep no
      // value and the next read would run the block again, while a successful run is stored and
      // reused for every later read.
      StringResource(
  id = "string:select", 
  key = "select",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 773, 30),
      ResourceItem(setOf(LanguageQualifier("en"),RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 681, 22),
      ResourceItem(setOf(LanguageQualifier("es"),RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 749, 30),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 761, 30),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 821, 34),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 824, 26),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 745, 30),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 1184, 34),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 744, 22),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 612, 22),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 681, 22)
  )
)
  }


// Declares lazily created string resource entries, each listing its localized
// resource items and their file locations and sizes.

private val select_services: Lazy<StringResource> = lazy {
      // Held as a file-private Lazy<StringResource> rather than a delegated property, so only this
      // file can name it; the Res.string.select_services getter further down calls .value, which
      // runs this block on the first call and returns the stored result afterwards. Arguments are
      // positional here, id, key, then the item set, in the same order as the named ones above. In
      // the qualifier-free file it starts at 608, right after save's last byte at 606 and the
      // one-byte gap at 607.
      StringResource(
    "string:select_services", "select_services",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 688, 51),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 608, 43),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 664, 51),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 676, 51),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 720, 63),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 751, 43),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 660, 51),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 1083, 63),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 663, 47),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 547, 39),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 608, 43),
    )
)
}

/**
 * selected is reached from outside this file only through the Res.string.selected getter, which
 * unwraps it with .value.
 */
private val selected: Lazy<StringResource> = lazy {
      // In the qualifier-free file selected covers 652 to 679, following select_services, whose
      // last byte is 608 + 43 - 1 = 650.
      StringResource(
    "string:selected", "selected",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 740, 32),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 652, 28),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 716, 32),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 728, 32),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 784, 36),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 795, 28),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 712, 32),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 1147, 36),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 711, 32),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 587, 24),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 652, 28),
    )
)
}

/**
 * service_add is stored after service_add_more: in the qualifier-free file service_add_more covers
 * 968 to 1015 and service_add starts at 1017.
 */
private val service_add: Lazy<StringResource> = lazy {
      // The comma after the last ResourceItem is a trailing comma, which Kotlin accepts in
      // argument lists and which adds no element to the set.
      StringResource(
    "string:service_add", "service_add",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 1125, 47),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 1017, 35),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 1101, 43),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 1129, 43),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 1233, 51),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 1204, 39),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 1121, 43),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 1764, 55),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 1184, 43),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 924, 35),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 1017, 35),
    )
)
}

/**
 * service_add_more comes after service_add_more_title in file order: the title's last byte is 865
 * + 102 - 1 = 966, and this entry starts at 968 in the qualifier-free file.
 */
private val service_add_more: Lazy<StringResource> = lazy {
      // The Spanish items share size 56 but start 28 bytes apart, 1044 in es-ES and 1072 in es,
      // which means 28 fewer bytes precede this entry in the es-ES file than in the es file.
      StringResource(
    "string:service_add_more", "service_add_more",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 1060, 64),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 968, 48),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 1044, 56),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 1072, 56),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 1172, 60),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 1151, 52),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 1064, 56),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 1687, 76),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 1127, 56),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 875, 48),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 968, 48),
    )
)
}

/**
 * Longest entry among the Lazy fields: 160 bytes from 704 in the qualifier-free file and 288 bytes
 * from 1219 in uk.
 */
private val service_add_more_description: Lazy<StringResource> = lazy {
      // It follows select in the qualifier-free file: select's last byte is 681 + 22 - 1 = 702,
      // and this entry starts at 704.
      StringResource(
    "string:service_add_more_description", "service_add_more_description",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 804, 176),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 704, 160),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 780, 156),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 792, 160),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 856, 192),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 851, 196),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 776, 176),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 1219, 288),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 767, 216),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 635, 140),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 704, 160),
    )
)
}

/**
 * service_add_more_title starts one byte after the description ends: 704 + 160 - 1 = 863 is the
 * description's last byte, and the title begins at 865.
 */
private val service_add_more_title: Lazy<StringResource> = lazy {
      // Sizes are per file, so de can be shorter, 78 bytes from 981, than en-GB's 102 bytes from
      // 865, even though its offset is larger.
      StringResource(
    "string:service_add_more_title", "service_add_more_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 981, 78),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 865, 102),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 937, 106),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 953, 118),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 1049, 122),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 1048, 102),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 953, 110),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 1508, 178),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 984, 142),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 776, 98),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 865, 102),
    )
)
}

/**
 * service_delete_this_service comes right after service_add: service_add's last byte is 1017 + 35
 * - 1 = 1051, and this entry starts at 1053 in the qualifier-free file.
 */
private val service_delete_this_service: Lazy<StringResource> = lazy {
      // The es item uses offset 1173 and size 67, the same numbers as de, but the two point into
      // different files, so equal numbers say nothing about equal text.
      StringResource(
    "string:service_delete_this_service", "service_delete_this_service",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 1173, 67),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 1053, 63),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 1145, 67),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 1173, 67),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 1285, 75),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 1244, 71),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 1165, 67),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 1820, 79),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 1228, 67),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 960, 59),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 1053, 63),
    )
)
}

/**
 * service_duration is the last of the Lazy fields and follows service_delete_this_service in the
 * files: 1053 + 63 - 1 = 1115 is the last byte before it, and it starts at 1117.
 */
private val service_duration: Lazy<StringResource> = lazy {
      // Each Lazy field here is read by exactly one getter below that calls .value; renaming
      // either side breaks the package-qualified reference at compile time rather than at run
      // time.
      StringResource(
    "string:service_duration", "service_duration",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 1241, 32),
      ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 1117, 36),
      ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 1213, 36),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 1241, 36),
      ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 1361, 32),
      ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 1316, 40),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 1233, 36),
      ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 1900, 52),
      ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 1296, 44),
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 1020, 32),
      ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 1117, 36),
    )
)
}



// Lazily created string resource handles for the business onboarding service
// strings, each listing its per-locale resource items.

@InternalResourceApi
internal object CommonMainString0 {
  /**
   * CommonMainString0 is a Kotlin object, created on the first access to it; creating it sets up
   * the lazy delegates, but each block below waits until its own property is read, so touching one
   * string does not build the others. This entry starts at 1754 with size 113 in both the en-GB
   * and the qualifier-free files.
   */
  val service_suggested_popular_description: StringResource by lazy {
    // Within de this entry's last byte is 1934 + 129 - 1 = 2062, while the next member of this
    // object, service_suggested_services, begins in de at 2114, so other entries lie between them
    // in that file.
    StringResource(
  	  id = "string:service_suggested_popular_description", 
  	  key = "service_suggested_popular_description",
  	  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 1934, 129), 
    ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 1754, 113), 
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 1910, 125), 
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 1930, 125), 
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 2078, 133), 
    ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 1893, 113), 
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 1954, 121), 
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 2797, 169), 
    ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 2049, 153), 
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 1577, 113), 
    ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 1754, 113)
    )
  )
  }

  /**
   * In the qualifier-free file this range runs from 1914 to 1971, ending one byte before
   * service_title at 1973.
   */
  val service_suggested_services: StringResource by lazy {
    // The uk item is the largest here, 86 bytes from 3053, against 54 bytes from 1741 for zh-CN.
    StringResource(
  	  id = "string:service_suggested_services", 
  	  key = "service_suggested_services",
  	  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 2114, 70), 
    ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 1914, 58), 
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 2082, 62), 
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 2126, 62), 
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 2278, 66), 
    ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 2073, 58), 
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 2138, 62), 
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 3053, 86), 
    ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 2273, 74), 
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 1741, 54), 
    ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 1914, 58)
    )
  )
  }

  /**
   * service_title occupies 1973 to 2013 in the qualifier-free file, and service_traveling starts
   * at 2015.
   */
  val service_title: StringResource by lazy {
    // For the uk item to be read in full, the uk file has to be at least 3140 + 57 = 3197 bytes
    // long.
    StringResource(
  	  id = "string:service_title", 
  	  key = "service_title",
  	  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 2185, 57), 
    ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 1973, 41), 
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 2145, 49), 
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 2189, 49), 
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 2345, 61), 
    ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 2132, 49), 
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 2201, 49), 
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 3140, 57), 
    ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 2348, 53), 
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 1796, 37), 
    ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 1973, 41)
    )
  )
  }

  /**
   * service_traveling's last byte is 2015 + 45 - 1 = 2059 in the qualifier-free file; the next
   * entry there, at 2061, is service_type_all, while service_type itself is stored much later, at
   * 2736.
   */
  val service_traveling: StringResource by lazy {
    // The pt item is 61 bytes against 45 for en-GB; sizes are counts of bytes in the cvr file, not
    // of characters in a translation.
    StringResource(
  	  id = "string:service_traveling", 
  	  key = "service_traveling",
  	  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 2243, 45), 
    ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 2015, 45), 
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 2195, 53), 
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 2239, 53), 
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 2407, 57), 
    ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 2182, 45), 
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 2251, 61), 
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 3198, 61), 
    ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 2402, 57), 
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 1834, 41), 
    ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 2015, 45)
    )
  )
  }

  /**
   * service_type is placed later than service_type_all in each file listed, 2736 against 2061 in
   * the qualifier-free file, so key names do not predict position.
   */
  val service_type: StringResource by lazy {
    // The es-ES and es items are identical in offset and size, 3088 and 44, yet name different
    // files, so whichever one the library selects, it reads the same number of bytes.
    StringResource(
  	  id = "string:service_type", 
  	  key = "service_type",
  	  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 3080, 36), 
    ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 2736, 36), 
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 3088, 44), 
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 3088, 44), 
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 3344, 44), 
    ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 2963, 36), 
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 3120, 44), 
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 4435, 48), 
    ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 3443, 44), 
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2483, 36), 
    ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 2736, 36)
    )
  )
  }

  /**
   * In the en-GB file service_type_all sits between service_traveling and
   * service_type_cant_see_match: the former's last byte is 2059, this starts at 2061 and ends at
   * 2108, and the latter starts at 2110.
   */
  val service_type_all: StringResource by lazy {
    // The vi item, 72 bytes from 2460, is the largest for this key, ahead of fr and uk at 64.
    StringResource(
  	  id = "string:service_type_all", 
  	  key = "service_type_all",
  	  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 2289, 52), 
    ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 2061, 48), 
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 2249, 60), 
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 2293, 60), 
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 2465, 64), 
    ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 2228, 52), 
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 2313, 60), 
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 3260, 64), 
    ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 2460, 72), 
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 1876, 48), 
    ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 2061, 48)
    )
  )
  }

  /**
   * The two Spanish items differ in both position and length here: 99 bytes from 2310 in es-ES and
   * 95 bytes from 2354 in es.
   */
  val service_type_cant_see_match: StringResource by lazy {
    // Spacing check in de: service_type_all's last byte is 2289 + 52 - 1 = 2340, and this entry
    // starts at 2342.
    StringResource(
  	  id = "string:service_type_cant_see_match", 
  	  key = "service_type_cant_see_match",
  	  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 2342, 79), 
    ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 2110, 71), 
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 2310, 99), 
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 2354, 95), 
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 2530, 103), 
    ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 2281, 91), 
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 2374, 75), 
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 3325, 111), 
    ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 2533, 107), 
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 1925, 83), 
    ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 2110, 75)
    )
  )
  }

  /**
   * Largest entry in this object: 409 bytes for en-GB and 793 bytes from 3437 for uk, each read as
   * one range from the offset given.
   */
  val service_type_hint: StringResource by lazy {
    // In pt the range runs from 2450 to 2958; the es file also starts this key at 2450 but with
    // 481 bytes, so equal offsets across files carry no meaning on their own.
    StringResource(
  	  id = "string:service_type_hint", 
  	  key = "service_type_hint",
  	  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/lanlevik.business_onboarding.generated.resources/values-de/strings.commonMain.cvr", 2422, 509), 
    ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "composeResources/lanlevik.business_onboarding.generated.resources/values-en-rGB/strings.commonMain.cvr", 2182, 409), 
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("ES")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es-rES/strings.commonMain.cvr", 2410, 521), 
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/lanlevik.business_onboarding.generated.resources/values-es/strings.commonMain.cvr", 2450, 481), 
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/lanlevik.business_onboarding.generated.resources/values-fr/strings.commonMain.cvr", 2634, 545), 
    ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pl/strings.commonMain.cvr", 2373, 449), 
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/lanlevik.business_onboarding.generated.resources/values-pt/strings.commonMain.cvr", 2450, 509), 
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/lanlevik.business_onboarding.generated.resources/values-uk/strings.commonMain.cvr", 3437, 793), 
    ResourceItem(setOf(LanguageQualifier("vi")), "composeResources/lanlevik.business_onboarding.generated.resources/values-vi/strings.commonMain.cvr", 2641, 633), 
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/lanlevik.business_onboarding.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2009, 357), 
    ResourceItem(setOf(), "composeResources/lanlevik.business_onboarding.generated.resources/values/strings.commonMain.cvr", 2186, 405)
    )
  )
  }

}



/**
 * File-private delegated property: unlike the Lazy fields above, the
 * Res.string.services_suggestions_title getter reads it by name with no .value, because the lazy
 * delegate hands back the built StringResource on every read.
 */
private val services_suggestions_title: StringResource by lazy {
      // In the qualifier-free file it covers 3403 to 3452, and unit_hour starts at 3454.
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
 * unit_hour reads 21 bytes in most items and 29 in de, uk and vi.
 */
private val unit_hour: StringResource by lazy {
      // Its last byte in the qualifier-free file is 3454 + 21 - 1 = 3474, leaving one byte before
      // unit_minute at 3476.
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
 * unit_minute reads 27 bytes in most items and 31 in de, uk and vi, the same three locales that
 * are longer for unit_hour.
 */
private val unit_minute: StringResource by lazy {
      // Its last byte is 3476 + 27 - 1 = 3502 in the qualifier-free file, and value_proposition_1
      // starts at 3504.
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
 * value_proposition_1 opens a run of five numbered keys stored one after another; in the
 * qualifier-free file they start at 3504, 3596, 3708, 3828 and 3960, each one byte after the
 * previous range ends.
 */
private val value_proposition_1: StringResource by lazy {
      // The es item reads 147 bytes from 3920, while es-ES reads 95 bytes from 3972.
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
 * In fr this entry runs from 4504 to 4702, and value_proposition_3 starts in that file at 4704.
 */
private val value_proposition_2: StringResource by lazy {
      // es-ES and es share the start 4068, but their sizes differ, 151 and 143.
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
 * In uk the item spans 6159 to 6453, the longest of the five numbered entries in that file at 295
 * bytes.
 */
private val value_proposition_3: StringResource by lazy {
      // Worked check in pl: value_proposition_2's last byte is 3927 + 155 - 1 = 4081, and this
      // item starts at 4083.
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
 * In zh-CN this entry's last byte is 3567 + 111 - 1 = 3677, and value_proposition_5 starts in that
 * file at 3679.
 */
private val value_proposition_4: StringResource by lazy {
      // The fr item is 199 bytes, the same size as value_proposition_2 in fr, but at a different
      // offset, 4912 against 4504.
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
 * Last of the file-private descriptors; in the qualifier-free file its last byte is 3960 + 115 - 1
 * = 4074.
 */
private val value_proposition_5: StringResource by lazy {
      // en-GB and de share size 115 but start at 3960 and 4516; the es item, 163 bytes from 4496,
      // is longer than es-ES at 143 bytes from 4512.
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




// Exposes each string resource as a lazily created extension property on Res.string and
// provides a helper that collects all of them into a map by key.
internal val Res.string.action_cannot_be_undone: StringResource
    get() = lanlevik.business_onboarding.generated.resources.action_cannot_be_undone

/**
 * A getter-only extension property has no backing field and holds no state; each read evaluates
 * the top-level property of the same name in this package, so any caching comes from that
 * property, not from this getter.
 */
internal val Res.string.booking_service_duration: StringResource
    get() = lanlevik.business_onboarding.generated.resources.booking_service_duration

/**
 * Writing the full package path keeps the reference unambiguous, since this extension and the
 * top-level property share the name cancel.
 */
internal val Res.string.cancel: StringResource
    get() = lanlevik.business_onboarding.generated.resources.cancel

internal val Res.string.continue_label: StringResource
    get() = lanlevik.business_onboarding.generated.resources.continue_label

/**
 * delete and deleted are separate keys with separate getters and separate map entries below;
 * nothing here derives one from the other.
 */
internal val Res.string.delete: StringResource
    get() = lanlevik.business_onboarding.generated.resources.delete

internal val Res.string.deleted: StringResource
    get() = lanlevik.business_onboarding.generated.resources.deleted

internal val Res.string.done: StringResource
    get() = lanlevik.business_onboarding.generated.resources.done

/**
 * Forwards without .value, so the top-level no_connection_title must already have type
 * StringResource for this getter to compile.
 */
internal val Res.string.no_connection_title: StringResource
    get() = lanlevik.business_onboarding.generated.resources.no_connection_title









/**
 * Unwraps the file-private Lazy with .value: the first read of Res.string.select_services runs the
 * block that builds the descriptor, and later reads return the stored instance.
 */
internal val Res.string.select_services: StringResource
    get() = lanlevik.business_onboarding.generated.resources.select_services.value

/**
 * Without .value the getter would yield a Lazy<StringResource>, which does not match the declared
 * StringResource type, so the compiler requires the call.
 */
internal val Res.string.selected: StringResource
    get() = lanlevik.business_onboarding.generated.resources.selected.value

/**
 * The getter runs on every read, but the Lazy it reads is the same object each time, so repeated
 * reads of Res.string.service_add rebuild nothing.
 */
internal val Res.string.service_add: StringResource
    get() = lanlevik.business_onboarding.generated.resources.service_add.value

internal val Res.string.service_add_more: StringResource
    get() = lanlevik.business_onboarding.generated.resources.service_add_more.value

/**
 * The description descriptor is built on the first read of this getter or on the first put of its
 * key in the collecting function, whichever runs first.
 */
internal val Res.string.service_add_more_description: StringResource
    get() = lanlevik.business_onboarding.generated.resources.service_add_more_description.value

internal val Res.string.service_add_more_title: StringResource
    get() = lanlevik.business_onboarding.generated.resources.service_add_more_title.value

internal val Res.string.service_delete_this_service: StringResource
    get() = lanlevik.business_onboarding.generated.resources.service_delete_this_service.value

/**
 * Last of the getters that unwrap a Lazy field; every getter from here on either forwards a plain
 * property or reads a CommonMainString0 member.
 */
internal val Res.string.service_duration: StringResource
    get() = lanlevik.business_onboarding.generated.resources.service_duration.value

/**
 * Forwards without .value, so the top-level service_name must be a StringResource, not a Lazy, for
 * the types to match.
 */
internal val Res.string.service_name: StringResource
    get() = lanlevik.business_onboarding.generated.resources.service_name

internal val Res.string.service_no_services_added_yet: StringResource
    get() = lanlevik.business_onboarding.generated.resources.service_no_services_added_yet

internal val Res.string.service_price_type: StringResource
    get() = lanlevik.business_onboarding.generated.resources.service_price_type

internal val Res.string.service_setup_later: StringResource
    get() = lanlevik.business_onboarding.generated.resources.service_setup_later

internal val Res.string.service_suggested_add_services: StringResource
    get() = lanlevik.business_onboarding.generated.resources.service_suggested_add_services

internal val Res.string.service_suggested_empty: StringResource
    get() = lanlevik.business_onboarding.generated.resources.service_suggested_empty

internal val Res.string.service_suggested_more_popular: StringResource
    get() = lanlevik.business_onboarding.generated.resources.service_suggested_more_popular

internal val Res.string.service_suggested_popular: StringResource
    get() = lanlevik.business_onboarding.generated.resources.service_suggested_popular

/**
 * From here through service_type_hint the getters read members of CommonMainString0; the first
 * such read initializes the object, and each member builds its descriptor on its own first read.
 */
internal val Res.string.service_suggested_popular_description: StringResource
    get() = CommonMainString0.service_suggested_popular_description

/**
 * Reads a member of the object by its simple name; the object name qualifies it, so no package
 * path is needed here.
 */
internal val Res.string.service_suggested_services: StringResource
    get() = CommonMainString0.service_suggested_services

internal val Res.string.service_title: StringResource
    get() = CommonMainString0.service_title

internal val Res.string.service_traveling: StringResource
    get() = CommonMainString0.service_traveling

/**
 * service_type resolves through CommonMainString0 like its neighbours, even though its items sit
 * late in each cvr file; storage position has no effect on how the getter reaches it.
 */
internal val Res.string.service_type: StringResource
    get() = CommonMainString0.service_type

internal val Res.string.service_type_all: StringResource
    get() = CommonMainString0.service_type_all

internal val Res.string.service_type_cant_see_match: StringResource
    get() = CommonMainString0.service_type_cant_see_match

/**
 * service_type_hint has the largest items in this listing, yet it is reached through the same
 * one-line getter, with nothing special about how it is loaded or cached.
 */
internal val Res.string.service_type_hint: StringResource
    get() = CommonMainString0.service_type_hint

/**
 * Back to package-qualified forwarding; service_type_search_hint must be declared as a
 * StringResource at top level in this package for this to compile.
 */
internal val Res.string.service_type_search_hint: StringResource
    get() = lanlevik.business_onboarding.generated.resources.service_type_search_hint

internal val Res.string.service_type_suggested: StringResource
    get() = lanlevik.business_onboarding.generated.resources.service_type_suggested

internal val Res.string.services_add_new: StringResource
    get() = lanlevik.business_onboarding.generated.resources.services_add_new

internal val Res.string.services_add_your: StringResource
    get() = lanlevik.business_onboarding.generated.resources.services_add_your

internal val Res.string.services_adding_description: StringResource
    get() = lanlevik.business_onboarding.generated.resources.services_adding_description

/**
 * Getter-only, so the value is looked up again on each read; any formatting arguments are handled
 * by whatever library call later reads the text, not here.
 */
internal val Res.string.services_count_progress: StringResource
    get() = lanlevik.business_onboarding.generated.resources.services_count_progress

internal val Res.string.services_show_suggestions: StringResource
    get() = lanlevik.business_onboarding.generated.resources.services_show_suggestions

internal val Res.string.services_suggestions_description: StringResource
    get() = lanlevik.business_onboarding.generated.resources.services_suggestions_description

/**
 * Reads the file-private delegated property directly; the delegate returns the stored
 * StringResource, so no .value is needed, unlike select_services above.
 */
internal val Res.string.services_suggestions_title: StringResource
    get() = lanlevik.business_onboarding.generated.resources.services_suggestions_title

/**
 * unit_hour and unit_minute below both read file-private delegated properties declared in this
 * listing.
 */
internal val Res.string.unit_hour: StringResource
    get() = lanlevik.business_onboarding.generated.resources.unit_hour

internal val Res.string.unit_minute: StringResource
    get() = lanlevik.business_onboarding.generated.resources.unit_minute

/**
 * Each numbered value_proposition getter maps to its own descriptor; there is no list or index, so
 * another numbered string needs its own descriptor, getter and map entry.
 */
internal val Res.string.value_proposition_1: StringResource
    get() = lanlevik.business_onboarding.generated.resources.value_proposition_1

internal val Res.string.value_proposition_2: StringResource
    get() = lanlevik.business_onboarding.generated.resources.value_proposition_2

internal val Res.string.value_proposition_3: StringResource
    get() = lanlevik.business_onboarding.generated.resources.value_proposition_3

internal val Res.string.value_proposition_4: StringResource
    get() = lanlevik.business_onboarding.generated.resources.value_proposition_4

/**
 * The last of the numbered getters that reach a file-private delegated property;
 * value_proposition_description and value_proposition_title below forward in the same way as the
 * other top-level names.
 */
internal val Res.string.value_proposition_5: StringResource
    get() = lanlevik.business_onboarding.generated.resources.value_proposition_5

internal val Res.string.value_proposition_description: StringResource
    get() = lanlevik.business_onboarding.generated.resources.value_proposition_description

internal val Res.string.value_proposition_title: StringResource
    get() = lanlevik.business_onboarding.generated.resources.value_proposition_title

/**
 * The varianttype getters forward to top-level properties like the rest; their keys are the last
 * ones added to the map by the function below.
 */
internal val Res.string.varianttype_combo: StringResource
    get() = lanlevik.business_onboarding.generated.resources.varianttype_combo

internal val Res.string.varianttype_dont_show: StringResource
    get() = lanlevik.business_onboarding.generated.resources.varianttype_dont_show

internal val Res.string.varianttype_fixed_price: StringResource
    get() = lanlevik.business_onboarding.generated.resources.varianttype_fixed_price

internal val Res.string.varianttype_free: StringResource
    get() = lanlevik.business_onboarding.generated.resources.varianttype_free

internal val Res.string.varianttype_starts_at: StringResource
    get() = lanlevik.business_onboarding.generated.resources.varianttype_starts_at

internal val Res.string.varianttype_varies: StringResource
    get() = lanlevik.business_onboarding.generated.resources.varianttype_varies

/**
 * Fills the caller's map with every string key this listing exposes, each keyed by the bare key
 * without the "string:" prefix and valued by the matching Res.string getter. Because each put
 * reads a getter, one call builds every lazy descriptor here that has not yet been built,
 * including each CommonMainString0 member. An existing entry with the same key is replaced, since
 * put overwrites; the function returns nothing and keeps no reference to the map. The opt-in
 * annotation from the resources library means callers have to opt in to InternalResourceApi.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Puts run in alphabetical key order; if the caller's map keeps insertion order, as a
  // LinkedHashMap does, iteration follows this sequence.
  map.put("action_cannot_be_undone", Res.string.action_cannot_be_undone)
  map.put("booking_service_duration", Res.string.booking_service_duration)
  map.put("cancel", Res.string.cancel)
  // The key string and the property name are identical in every put; this is the only place that
  // ties the bare key to its descriptor, so a renamed property needs its key string changed here
  // as well.
  map.put("continue_label", Res.string.continue_label)
  map.put("delete", Res.string.delete)
  map.put("deleted", Res.string.deleted)
  map.put("done", Res.string.done)
  map.put("no_connection_title", Res.string.no_connection_title)
  // no_empty is the first put that reads a delegated extension property, so this line builds that
  // descriptor if nothing read it earlier.
  map.put("no_empty", Res.string.no_empty)
  map.put("not_now", Res.string.not_now)
  map.put("not_set", Res.string.not_set)
  // Worked example: after this put, the map entry for "ok" holds the descriptor whose id is
  // "string:ok" and whose qualifier-free item reads 14 bytes from offset 528.
  map.put("ok", Res.string.ok)
  map.put("price", Res.string.price)
  // save is put before saved because the puts follow key order, even though saved lies earlier in
  // the cvr files.
  map.put("save", Res.string.save)
  map.put("saved", Res.string.saved)
  map.put("select", Res.string.select)
  // This put goes through the getter that calls .value on the Lazy field, so select_services is
  // built here if it was not built before.
  map.put("select_services", Res.string.select_services)
  map.put("selected", Res.string.selected)
  map.put("service_add", Res.string.service_add)
  map.put("service_add_more", Res.string.service_add_more)
  map.put("service_add_more_description", Res.string.service_add_more_description)
  map.put("service_add_more_title", Res.string.service_add_more_title)
  map.put("service_delete_this_service", Res.string.service_delete_this_service)
  // Last put that goes through a Lazy field; the next put, for service_name, goes through a plain
  // forwarding getter.
  map.put("service_duration", Res.string.service_duration)
  map.put("service_name", Res.string.service_name)
  map.put("service_no_services_added_yet", Res.string.service_no_services_added_yet)
  map.put("service_price_type", Res.string.service_price_type)
  map.put("service_setup_later", Res.string.service_setup_later)
  map.put("service_suggested_add_services", Res.string.service_suggested_add_services)
  map.put("service_suggested_empty", Res.string.service_suggested_empty)
  map.put("service_suggested_more_popular", Res.string.service_suggested_more_popular)
  map.put("service_suggested_popular", Res.string.service_suggested_popular)
  // First put that touches CommonMainString0; if the object was not yet initialized, it is
  // initialized at this point, and only this member's descriptor is built by this put.
  map.put("service_suggested_popular_description", Res.string.service_suggested_popular_description)
  map.put("service_suggested_services", Res.string.service_suggested_services)
  map.put("service_title", Res.string.service_title)
  map.put("service_traveling", Res.string.service_traveling)
  map.put("service_type", Res.string.service_type)
  map.put("service_type_all", Res.string.service_type_all)
  map.put("service_type_cant_see_match", Res.string.service_type_cant_see_match)
  // Adds service_type_hint, the last CommonMainString0 member; the object's members are now all
  // built.
  map.put("service_type_hint", Res.string.service_type_hint)
  map.put("service_type_search_hint", Res.string.service_type_search_hint)
  map.put("service_type_suggested", Res.string.service_type_suggested)
  map.put("services_add_new", Res.string.services_add_new)
  map.put("services_add_your", Res.string.services_add_your)
  map.put("services_adding_description", Res.string.services_adding_description)
  map.put("services_count_progress", Res.string.services_count_progress)
  map.put("services_show_suggestions", Res.string.services_show_suggestions)
  map.put("services_suggestions_description", Res.string.services_suggestions_description)
  // services_suggestions_title reads a file-private delegated property; every put from here
  // through value_proposition_5 goes through such a property.
  map.put("services_suggestions_title", Res.string.services_suggestions_title)
  map.put("unit_hour", Res.string.unit_hour)
  map.put("unit_minute", Res.string.unit_minute)
  // Worked example: the entry for "value_proposition_1" resolves in the qualifier-free file to 91
  // bytes from offset 3504.
  map.put("value_proposition_1", Res.string.value_proposition_1)
  map.put("value_proposition_2", Res.string.value_proposition_2)
  map.put("value_proposition_3", Res.string.value_proposition_3)
  map.put("value_proposition_4", Res.string.value_proposition_4)
  // Last put backed by a file-private delegated property; the remaining puts read top-level
  // properties through forwarding getters.
  map.put("value_proposition_5", Res.string.value_proposition_5)
  map.put("value_proposition_description", Res.string.value_proposition_description)
  map.put("value_proposition_title", Res.string.value_proposition_title)
  map.put("varianttype_combo", Res.string.varianttype_combo)
  map.put("varianttype_dont_show", Res.string.varianttype_dont_show)
  map.put("varianttype_fixed_price", Res.string.varianttype_fixed_price)
  map.put("varianttype_free", Res.string.varianttype_free)
  map.put("varianttype_starts_at", Res.string.varianttype_starts_at)
  // Last put: each key appears exactly once in the sequence, so the map now holds one entry per
  // Res.string getter in this listing, and every lazy block here has run at least once.
  map.put("varianttype_varies", Res.string.varianttype_varies)
}
