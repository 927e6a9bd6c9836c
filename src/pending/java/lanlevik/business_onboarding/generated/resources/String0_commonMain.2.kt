package lanlevik.business_onboarding.generated.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Lazily created StringResource properties for the service-related strings,
// with their per-locale items.

private val service_name by lazy {
        // Each ResourceItem gives a qualifier set, the path of a .cvr file, then a byte offset and
        // a byte length inside that file. Only the byte range is read, so offset and length must
        // agree exactly with the file at that path. If a string in that file changes length, every
        // later key's offset in the same file shifts with it.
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
     * The same layout continues in every file. In de, 1319 + 85 + 1 = 1405, which is the start of
     * service_price_type below.
     */
    private val service_no_services_added_yet by lazy {
        // Worked offsets for the en-GB file: service_name covers 1154 + 36 = 1190, and this entry
        // starts at 1191. Each key here starts one byte past the end of the previous key in the
        // same file. For the de file that is 1274 + 44 + 1 = 1319.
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
     * Changing the order of these properties has no effect on lookup. Only the offsets tie an
     * entry to its bytes, not its position in this file.
     */
    private val service_price_type by lazy {
        // The language-only item applies only when no item with both language and region matches.
        // Here es-ES and es point at different ranges of different files, so Spanish in Spain
        // reads values-es-rES and other Spanish regions read values-es.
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
     * In the default file, this entry runs from 1300 for 219 bytes and ends at byte 1518.
     * service_suggested_add_services then starts at 1300 + 219 + 1 = 1520.
     */
    private val service_setup_later by lazy {
        // The length differs widely by locale, from 163 bytes in pl to 331 in uk. These are byte
        // counts of the stored entry, not character counts of the text.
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
     * The item with an empty qualifier set is the fallback when no listed locale matches. In every
     * entry shown, it uses the same offset and length as the en-GB item, at a different path.
     */
    private val service_suggested_add_services by lazy {
        // The first argument is the resource id with the "string:" prefix. The second is the bare
        // key, which matches the property name. Both must stay unique among the string resources
        // of this package.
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
     * Each lazy property is built once, on first access. Kotlin's default lazy is synchronized, so
     * concurrent first reads still create a single StringResource.
     */
    private val service_suggested_empty by lazy {
        // The setOf(...) builds a set of ResourceItem, so two items with identical qualifiers,
        // path, offset and length would collapse into one.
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
     * Each property is private, so these resources can be reached only through code in this file.
     */
    private val service_suggested_more_popular by lazy {
        // The zh-CN item needs both the zh language and the CN region qualifier. A zh locale with
        // another region has no item of its own here and falls through to the default file.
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
     * service_suggested_more_popular ends at 1683 + 70 = 1753 in the default file, but this entry
     * starts at 1868. Offsets here therefore follow no fixed stride from the previous property;
     * each one must be taken from the file itself.
     */
    private val service_suggested_popular by lazy {
        // Offsets in the uk file run well ahead of the other files for the same keys, for example
        // 2967 against 1868 in the default file. Each file has its own layout, so offsets are
        // never shared between files.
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
