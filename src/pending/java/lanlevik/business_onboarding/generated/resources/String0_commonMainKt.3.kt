package lanlevik.business_onboarding.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Lazily created string resource handles for the business onboarding service
// strings, each listing its per-locale resource items.

@InternalResourceApi
internal object String0_commonMainKt {
  /**
   * Each ResourceItem gives a locale qualifier set, a .cvr file path, and two numbers: the byte
   * offset and the byte length of this entry inside that file. For example, the de item reads 129
   * bytes starting at byte 1934, so it stops before byte 2063. These numbers are only valid for
   * the .cvr files built together with this object. If a string changes in one locale, later
   * offsets in that locale's file move, so this table must be regenerated at the same time;
   * editing a number by hand makes the read return the wrong bytes.
   */
  private val service_suggested_popular_description: StringResource by lazy {
    // The id is the key with a "string:" prefix added. In every entry here the key also matches
    // the property name, so all three must change together.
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
   * The item with an empty qualifier set is the fallback, used when no listed locale matches the
   * current one. Its path is the unqualified values directory.
   */
  private val service_suggested_services: StringResource by lazy {
    // es-ES and plain es are separate items. Spanish with region ES reads the es-ES range (2082,
    // 62). Spanish in any other region reads the es range (2126, 62) from a different file.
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
   * by lazy builds the StringResource the first time it is read and reuses it after that. The
   * eleven-item set is therefore never allocated for a string that is never looked up. The default
   * lazy mode is synchronized, so concurrent first reads still get the same instance.
   */
  private val service_title: StringResource by lazy {
    // The title is short in every locale, between 37 bytes (zh-CN) and 61 bytes (fr). The uk entry
    // starts at 3140 because offsets in that file run higher than in the others.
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
   * Here en-GB (2015, 45) and the default item (2015, 45) have the same range but point to two
   * different files. Equal numbers do not mean the files are shared, because each path is opened
   * and read separately.
   */
  private val service_traveling: StringResource by lazy {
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
   * These offsets are well beyond those of the neighbouring keys (de 3080, compared with 2243 for
   * service_traveling). An entry's position comes from where its key lands in each file, not from
   * the order of the properties in this object.
   */
  private val service_type: StringResource by lazy {
    // es-ES and es both give 3088, 44, but they still name two separate files. Either range only
    // holds for its own path.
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
   * An offset can only be compared with other offsets in the same path. uk 3260 and zh-CN 1876
   * both locate service_type_all, each in its own file.
   */
  private val service_type_all: StringResource by lazy {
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
   * Lengths differ by locale because the stored translations differ in size. Here es-ES is 99
   * bytes and es is 95, so the two Spanish files cannot share a range even though they hold the
   * same key.
   */
  private val service_type_cant_see_match: StringResource by lazy {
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
   * This is the largest entry in the object. The uk item covers 793 bytes from 3437, ending before
   * byte 4230, which is still below the uk offset of service_type (4435). The zh-CN item is the
   * shortest at 357 bytes.
   */
  private val service_type_hint: StringResource by lazy {
    // Because every item carries its own offset and length, a locale can be read without scanning
    // the rest of its file.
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
