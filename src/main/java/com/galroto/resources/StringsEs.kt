/*
 * Holds the Spanish text in one singleton, as four read-only maps with the same keys as
 * StringsDefault and StringsEn_rGB. Only the values change: labels, sentences and formatted texts
 * are translated, while keys, map types and the shape of each entry match the other tables, so a
 * lookup by key works against any of them. Some values stay as in English, such as "OK", "Combo",
 * and the "%dh" and "%dmin" unit texts. The plural entry uses the same two category names as the
 * English tables.
 */
package com.galroto.resources

/**
 * Like the other tables, the maps are built once, on first access to the object, and then shared
 * by every caller.
 */
object StringsEs {
    /**
     * Spanish values keep their own punctuation. value_proposition_title opens with an inverted
     * exclamation mark and ends with a comma and a space, as the English value does. no_empty and
     * value_proposition_1 to value_proposition_5 end with a full stop where the English texts have
     * none. no_connection_title uses three separate dots instead of a single ellipsis character,
     * and service_type_hint escapes its inner double quotes with backslashes. A key listed twice
     * in this mapOf would keep only its later value.
     */
    val strings: Map<String, String> = mapOf(
        "continue_label" to "Continuar",
        "value_proposition_title" to "¡Has comenzado un nuevo capítulo, ",
        "value_proposition_description" to "Para ayudar a que tu negocio crezca, así es como Quamera lo hace posible:",
        "value_proposition_1" to "Permite que tus clientes reserven por sí mismos directamente desde tu perfil de Quamera.",
        "value_proposition_2" to "Olvídate de las inasistencias con recordatorios automáticos y tasas personalizadas.",
        "value_proposition_3" to "Atrae nuevos clientes y recibe reservas fácilmente a través de tus redes sociales.",
        "value_proposition_4" to "Ofrece pagos modernos y flexibles con distintos métodos, incluso desde tu teléfono.",
        "value_proposition_5" to "Fortalece la relación con tus clientes usando herramientas de marketing para mantenerlos conectados.",

        "ok" to "OK",
        "not_now" to "Gracias, ahora no",
        "not_set" to "No configurado",
        "select" to "Seleccionar",
        "selected" to "Seleccionado",
        "select_services" to "Seleccionar servicios",
        "delete" to "Borrar",
        "cancel" to "Cancelar",
        "action_cannot_be_undone" to "Esta acción no se puede deshacer",
        "no_empty" to "El campo no puede estar vacío.",
        "price" to "Precio",
        "save" to "Guardar",
        "saved" to "Guardado",
        "deleted" to "Borrado",
        "no_connection_title" to "Fallo de conexión...",

        "services_add_your" to "Agrega tus servicios",
        "services_adding_description" to "Agrega al menos 3 servicios ahora. Más adelante, podrás agregar más, editar sus detalles y agruparlos en categorías.",
        "services_add_new" to "Agregar nuevo servicio",
        "services_show_suggestions" to "Ver sugerencias",
        "service_suggested_empty" to "Ya agregaste todos los servicios recomendados.",
        "service_suggested_popular" to "Servicios más solicitados",
        "service_suggested_more_popular" to "Más servicios populares",
        "service_no_services_added_yet" to "No se añadieron servicios todavía",
        "service_delete_this_service" to "¿Borrar este servicio?",
        "service_add_more_title" to "Agrega más servicios para que tu perfil llame más la atención",
        "service_add_more_description" to "Aumenta tus oportunidades de atraer más clientes agregando todos los servicios que ofreces.",
        "service_add_more" to "Agregar más servicios",

        "service_add" to "Añadir servicio",
        "service_title" to "Detalles del servicio",
        "service_price_type" to "Tipo de precio",
        "service_setup_later" to "Añade la información básica de este servicio en este momento. Podrás añadirle una descripción y ajustar su configuración avanzada más adelante.",
        "service_name" to "Nombre del servicio",
        "service_suggested_services" to "Servicios sugeridos",
        "service_duration" to "Duración",
        "service_traveling" to "Servicio a domicilio",
        "service_type" to "Tipo de servicio",
        "service_type_hint" to "Asignar un tipo de servicio ayuda a los clientes a encontrar lo que buscan y también puede ayudar a los nuevos clientes a descubrirte a ti y a tus servicios. Si no encuentras el tipo de servicio adecuado, puedes seleccionar \"sin asignar\", pero ten en cuenta que los servicios sin asignar son menos propensos a aparecer en las búsquedas.",
        "service_type_all" to "Todos los tipos de servicio",
        "service_type_suggested" to "Tipo de servicio sugerido",
        "service_type_cant_see_match" to "¿No encuentras el tipo de servicio adecuado?",
        "service_type_search_hint" to "Buscar el tipo de servicio correspondiente",

        "varianttype_fixed_price" to "Fijo",
        "varianttype_varies" to "Variable",
        "varianttype_dont_show" to "No aparece",
        "varianttype_free" to "Gratis",
        "varianttype_starts_at" to "Desde",
        "varianttype_combo" to "Combo",
        "booking_service_duration" to "Duración del servicio",

        "done" to "Hecho",
    )

    /**
     * Translations move specifiers within the sentence: "%s services" becomes "Servicios de %s",
     * so the inserted value ends the text instead of starting it. services_count_progress keeps
     * its two %d specifiers in the same order as English, with "de" between them. In
     * service_suggested_popular_description the listed token is "% d", which occurs in "El 80%
     * de", where the English table lists "% o". The other token lists match the English tables.
     */
    val formattedStrings: Map<String, FormattedString> = mapOf(
        "unit_hour" to FormattedString("%dh", listOf("%d")),
        "unit_minute" to FormattedString("%dmin", listOf("%d")),
        "services_suggestions_title" to FormattedString("Servicios de %s", listOf("%s")),
        "services_suggestions_description" to FormattedString(
            "Los negocios como el tuyo suelen agregar <b>%d servicios o más<b>. Echa un vistazo a nuestras sugerencias para inspirarte o empieza a agregar los tuyos.",
            listOf("%d")
        ),
        "services_count_progress" to FormattedString("Tu lista de servicios (%d de %d)", listOf("%d")),

        "service_suggested_popular_description" to FormattedString("El 80% de los negocios de tu zona ofrecen estos servicios", listOf("% d")),
        "service_suggested_add_services" to FormattedString("Agregar servicios (%d)", listOf("%d")),
    )

    /**
     * Uses the same "one" and "other" category names as the English tables; "más" follows the noun
     * here, so a count of 1 under "one" gives "Ver 1 sugerencia más" once %d is filled.
     */
    val plurals: Map<String, Map<String, String>> = mapOf(
        "services_more_suggestions" to mapOf(
            "one" to "Ver %d sugerencia más",
            "other" to "Ver %d sugerencias más",
        ),
    )

    /**
     * Holds no entries, like the other tables, so any key lookup on it returns null.
     */
    val stringArrays: Map<String, List<String>> = emptyMap()
}
