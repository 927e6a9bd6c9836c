/*
 * Holds the Vietnamese text resources as one singleton with four read-only maps, each keyed by a
 * resource identifier string. Plain labels go in strings, templates with format placeholders in
 * formattedStrings, quantity-dependent text in plurals grouped by plural category, and arrays in
 * stringArrays, which is empty. Nothing here resolves or formats text. Callers choose the map that
 * fits the kind of resource and look the key up, and an absent key gives null. The maps are built
 * once, when the object is first accessed, and are exposed only through read-only Map types.
 */
package com.galroto.resources

/**
 * As a Kotlin object it has a single instance, initialised when any of its members is first used.
 * Every property is a val, so none of the maps can be reassigned after that initialisation.
 */
object StringsVi {
    /**
     * Keys map straight to display text. mapOf keeps insertion order, and for a repeated key the
     * later pair silently replaces the earlier one, so a new entry must not reuse an existing key
     * name. Values are written with backslash-u escapes, which Kotlin turns into the actual
     * characters at compile time. A double quote inside a value needs a backslash, as in
     * service_type_hint.
     */
    val strings: Map<String, String> = mapOf(
        "continue_label" to "Ti\u1ebfp t\u1ee5c",
        "value_proposition_title" to "B\u1ea1n \u0111\u00e3 m\u1edf ra m\u1ed9t ch\u01b0\u01a1ng m\u1edbi, ",
        "value_proposition_description" to "\u0110\u1ec3 gi\u00fap doanh nghi\u1ec7p c\u1ee7a b\u1ea1n ph\u00e1t tri\u1ec3n, sau \u0111\u00e2y l\u00e0 m\u1ed9t s\u1ed1 c\u00e1ch Booksy s\u1ebd l\u00e0m:",
        "value_proposition_1" to "Kh\u00e1ch h\u00e0ng t\u1ef1 \u0111\u1eb7t d\u1ecbch v\u1ee5 v\u1edbi h\u1ed3 s\u01a1 Booksy c\u1ee7a b\u1ea1n",
        "value_proposition_2" to "Vi\u1ec7c kh\u00e1ch kh\u00f4ng \u0111\u1ebfn s\u1ebd kh\u00f4ng c\u00f2n n\u1eefa v\u1edbi l\u1eddi nh\u1eafc t\u1ef1 \u0111\u1ed9ng v\u00e0 ph\u00ed t\u00f9y ch\u1ec9nh",
        "value_proposition_3" to "\u0110\u1eb7t d\u1ecbch v\u1ee5 tr\u00ean m\u1ea1ng x\u00e3 h\u1ed9i d\u1ec5 d\u00e0ng v\u1edbi c\u00e1c c\u00f4ng c\u1ee5 m\u1ea1ng x\u00e3 h\u1ed9i \u0111\u1ec3 bi\u1ebfn ng\u01b0\u1eddi theo d\u00f5i th\u00e0nh kh\u00e1ch h\u00e0ng",
        "value_proposition_4" to "Thanh to\u00e1n hi\u1ec7n \u0111\u1ea1i linh ho\u1ea1t v\u1edbi nhi\u1ec1u ph\u01b0\u01a1ng th\u1ee9c thanh to\u00e1n, bao g\u1ed3m c\u1ea3 \u0111i\u1ec7n tho\u1ea1i c\u1ee7a b\u1ea1n",
        "value_proposition_5" to "K\u1ebft n\u1ed1i m\u1edbi m\u1ebb v\u1edbi kh\u00e1ch h\u00e0ng b\u1eb1ng c\u00e1ch s\u1eed d\u1ee5ng c\u00e1c c\u00f4ng c\u1ee5 ti\u1ebfp th\u1ecb \u0111\u1ec3 ti\u1ebfp c\u1eadn",
        "ok" to "OK",
        "not_now" to "Kh\u00f4ng ph\u1ea3i b\u00e2y gi\u1edd",
        "not_set" to "Ch\u01b0a \u0111\u1eb7t",
        "select" to "Ch\u1ecdn",
        "selected" to "\u0110\u00e3 ch\u1ecdn",
        "select_services" to "Ch\u1ecdn d\u1ecbch v\u1ee5",
        "delete" to "X\u00f3a",
        "cancel" to "H\u1ee7y",
        "action_cannot_be_undone" to "Kh\u00f4ng th\u1ec3 ho\u00e0n t\u00e1c h\u00e0nh \u0111\u1ed9ng",
        "no_empty" to "Kh\u00f4ng th\u1ec3 \u0111\u1ec3 tr\u1ed1ng tr\u01b0\u1eddng",
        "price" to "Gi\u00e1",
        "save" to "L\u01b0u",
        "saved" to "\u0110\u00e3 l\u01b0u",
        "deleted" to "\u0110\u00e3 x\u00f3a",
        "no_connection_title" to "K\u1ebft n\u1ed1i c\u00f3 v\u1ea5n \u0111\u1ec1...",
        "services_add_your" to "Th\u00eam d\u1ecbch v\u1ee5",
        "services_adding_description" to "H\u00e3y th\u00eam \u00edt nh\u1ea5t 3 d\u1ecbch v\u1ee5 quan tr\u1ecdng nh\u1ea5t c\u1ee7a b\u1ea1n. Sau \u0111\u00f3, b\u1ea1n c\u00f3 th\u1ec3 th\u00eam nhi\u1ec1u h\u01a1n, ch\u1ec9nh s\u1eeda th\u00f4ng tin chi ti\u1ebft v\u00e0 nh\u00f3m c\u00e1c d\u1ecbch v\u1ee5 th\u00e0nh c\u00e1c danh m\u1ee5c.",
        "services_add_new" to "Th\u00eam d\u1ecbch v\u1ee5 m\u1edbi",
        "services_show_suggestions" to "Xem g\u1ee3i \u00fd",
        "service_suggested_empty" to "B\u1ea1n \u0111\u00e3 s\u1eed d\u1ee5ng t\u1ea5t c\u1ea3 c\u00e1c d\u1ecbch v\u1ee5 \u0111\u01b0\u1ee3c \u0111\u1ec1 xu\u1ea5t.",
        "service_suggested_popular" to "L\u1ef1a ch\u1ecdn h\u00e0ng \u0111\u1ea7u",
        "service_suggested_more_popular" to "D\u1ecbch v\u1ee5 ph\u1ed5 bi\u1ebfn kh\u00e1c",
        "service_no_services_added_yet" to "Ch\u01b0a th\u00eam d\u1ecbch v\u1ee5 n\u00e0o",
        "service_delete_this_service" to "X\u00f3a d\u1ecbch v\u1ee5 n\u00e0y?",
        "service_add_more_title" to "Th\u00eam nhi\u1ec1u d\u1ecbch v\u1ee5 kh\u00e1c \u0111\u1ec3 l\u00e0m cho h\u1ed3 s\u01a1 c\u1ee7a b\u1ea1n h\u1ea5p d\u1eabn h\u01a1n",
        "service_add_more_description" to "H\u00e3y t\u1ea1o cho m\u00ecnh c\u01a1 h\u1ed9i t\u1ed1t nh\u1ea5t \u0111\u1ec3 thu h\u00fat kh\u00e1ch h\u00e0ng b\u1eb1ng c\u00e1ch b\u1ed5 sung t\u1ea5t c\u1ea3 d\u1ecbch v\u1ee5 b\u1ea1n cung c\u1ea5p.",
        "service_add_more" to "Th\u00eam d\u1ecbch v\u1ee5 kh\u00e1c",
        "service_add" to "Th\u00eam d\u1ecbch v\u1ee5",
        "service_title" to "Chi ti\u1ebft d\u1ecbch v\u1ee5",
        "service_price_type" to "Lo\u1ea1i gi\u00e1",
        "service_setup_later" to "Th\u00eam th\u00f4ng tin c\u01a1 b\u1ea3n cho d\u1ecbch v\u1ee5 n\u00e0y ngay b\u00e2y gi\u1edd. B\u1ea1n c\u00f3 th\u1ec3 th\u00eam ph\u1ea7n m\u00f4 t\u1ea3 v\u00e0 \u0111i\u1ec1u ch\u1ec9nh thi\u1ebft l\u1eadp n\u00e2ng cao cho d\u1ecbch v\u1ee5 n\u00e0y sau.",
        "service_name" to "T\u00ean d\u1ecbch v\u1ee5",
        "service_suggested_services" to "D\u1ecbch v\u1ee5 \u0111\u01b0\u1ee3c g\u1ee3i \u00fd",
        "service_duration" to "Th\u1eddi l\u01b0\u1ee3ng",
        "service_traveling" to "D\u1ecbch v\u1ee5 di \u0111\u1ed9ng",
        "service_type" to "Lo\u1ea1i d\u1ecbch v\u1ee5",
        "service_type_hint" to "Vi\u1ec7c ch\u1ec9 \u0111\u1ecbnh lo\u1ea1i d\u1ecbch v\u1ee5 gi\u00fap kh\u00e1ch h\u00e0ng t\u00ecm th\u1ea5y th\u1ee9 h\u1ecd \u0111ang t\u00ecm ki\u1ebfm v\u00e0 c\u0169ng c\u00f3 th\u1ec3 gi\u00fap kh\u00e1ch h\u00e0ng m\u1edbi kh\u00e1m ph\u00e1 doanh nghi\u1ec7p v\u00e0 d\u1ecbch v\u1ee5 c\u1ee7a b\u1ea1n. N\u1ebfu kh\u00f4ng th\u1ec3 t\u00ecm th\u1ea5y lo\u1ea1i d\u1ecbch v\u1ee5 ph\u00f9 h\u1ee3p, b\u1ea1n c\u00f3 th\u1ec3 ch\u1ecdn \"ch\u01b0a \u0111\u01b0\u1ee3c ch\u1ec9 \u0111\u1ecbnh\" - nh\u01b0ng h\u00e3y l\u01b0u \u00fd r\u1eb1ng c\u00e1c d\u1ecbch v\u1ee5 ch\u01b0a \u0111\u01b0\u1ee3c ch\u1ec9 \u0111\u1ecbnh \u00edt c\u00f3 kh\u1ea3 n\u0103ng \u0111\u01b0\u1ee3c t\u00ecm th\u1ea5y h\u01a1n khi t\u00ecm ki\u1ebfm.",
        "service_type_all" to "T\u1ea5t c\u1ea3 c\u00e1c lo\u1ea1i d\u1ecbch v\u1ee5",
        "service_type_suggested" to "Lo\u1ea1i d\u1ecbch v\u1ee5 \u0111\u01b0\u1ee3c g\u1ee3i \u00fd",
        "service_type_cant_see_match" to "Kh\u00f4ng th\u1ec3 th\u1ea5y lo\u1ea1i ho\u00e0n to\u00e0n tr\u00f9ng kh\u1edbp?",
        "service_type_search_hint" to "T\u00ecm ki\u1ebfm Lo\u1ea1i d\u1ecbch v\u1ee5 ph\u00f9 h\u1ee3p",
        "varianttype_fixed_price" to "C\u1ed1 \u0111\u1ecbnh",
        "varianttype_varies" to "Dao \u0111\u1ed9ng",
        "varianttype_dont_show" to "Kh\u00f4ng hi\u1ec3n th\u1ecb",
        "varianttype_free" to "Mi\u1ec5n ph\u00ed",
        "varianttype_starts_at" to "B\u1eaft \u0111\u1ea7u l\u00fac",
        "varianttype_combo" to "D\u1ecbch v\u1ee5 k\u1ebft h\u1ee3p",
        "booking_service_duration" to "Th\u1eddi l\u01b0\u1ee3ng d\u1ecbch v\u1ee5",
        "done" to "Xong",
    )

    /**
     * FormattedString pairs each template with a list of placeholder tokens, and no substitution
     * happens in this object. As an example of how such a template behaves with String.format,
     * unit_hour given 2 would put 2 where %d stands, directly followed by the unit text, because
     * the template has no space between them. Duplicate keys follow the same last-one-wins rule as
     * in strings.
     */
    val formattedStrings: Map<String, FormattedString> = mapOf(
        "unit_hour" to FormattedString("%dgi\u1edd", listOf("%d")),
        "unit_minute" to FormattedString("%dph\u00fat", listOf("%d")),
        "services_suggestions_title" to FormattedString("%s d\u1ecbch v\u1ee5", listOf("%s")),
        "services_suggestions_description" to FormattedString(
            "Nh\u1eefng doanh nghi\u1ec7p nh\u01b0 doanh nghi\u1ec7p c\u1ee7a b\u1ea1n th\u01b0\u1eddng th\u00eam <b>%d d\u1ecbch v\u1ee5 tr\u1edf l\u00ean <b>. H\u00e3y xem c\u00e1c g\u1ee3i \u00fd c\u1ee7a ch\u00fang t\u00f4i \u0111\u1ec3 l\u1ea5y c\u1ea3m h\u1ee9ng ho\u1eb7c b\u1eaft \u0111\u1ea7u th\u00eam d\u1ecbch v\u1ee5 c\u1ee7a ri\u00eang b\u1ea1n.",
            listOf("%d")
        ),
        "services_count_progress" to FormattedString(
            "Danh s\u00e1ch d\u1ecbch v\u1ee5 c\u1ee7a b\u1ea1n ( %d t\u1eeb %d )",
            listOf("%d")
        ),
        "service_suggested_popular_description" to FormattedString(
            "80% doanh nghi\u1ec7p trong khu v\u1ef1c c\u1ee7a b\u1ea1n cung c\u1ea5p c\u00e1c d\u1ecbch v\u1ee5 n\u00e0y",
            listOf("% d")
        ),
        "service_suggested_add_services" to FormattedString("Th\u00eam d\u1ecbch v\u1ee5 (%d)", listOf("%d")),
    )

    /**
     * Outer keys name a quantity-dependent string, and inner keys are plural category names. Only
     * other is supplied, which is the single category CLDR plural rules define for Vietnamese, so
     * every count maps to that text. A lookup by any other category name returns null, and the
     * template keeps one %d slot for the number.
     */
    val plurals: Map<String, Map<String, String>> = mapOf(
        "services_more_suggestions" to mapOf(
            "other" to "Xem th\u00eam %d g\u1ee3i \u00fd",
        ),
    )

    /**
     * No string arrays are defined for this language. emptyMap returns a read-only map with no
     * entries, so every key lookup yields null and iteration yields nothing.
     */
    val stringArrays: Map<String, List<String>> = emptyMap()
}
