/*
 * Holds Spanish interface text as four read-only lookup tables on one singleton object, each keyed
 * by a resource name string: plain strings, templates wrapped in FormattedString, plural variants
 * and string lists. All tables are built once, when the object is first accessed, with Kotlin
 * mapOf. They are never changed afterwards, so callers only read them by key. A key that is absent
 * yields null from Map.get rather than a fallback text. Nothing here calls other code apart from
 * the FormattedString constructor.
 */
package com.galroto.resources

/**
 * Kotlin object, so there is one shared instance, and its tables are created lazily on first use
 * of any member.
 */
public object StringsEs_rES {
    /**
     * Fixed texts with no placeholders, looked up by key. mapOf keeps insertion order, and a
     * repeated key would silently keep only the last value, so new keys must be unique.
     * "value_proposition_title" ends in a comma and a space, so text concatenated after it follows
     * without extra spacing.
     */
    val strings: Map<String, String> =
        mapOf(
            "continue_label" to "Continuar",
            "value_proposition_title" to "¡Has abierto un nuevo capítulo, ",
            "value_proposition_description" to "Aquí tienes algunas formas en las que Agendo te ayudará a que tu negocio crezca:",
            "value_proposition_1" to "Los clientes reservan solos con tu perfil de Agendo",
            "value_proposition_2" to "Las inasistencias son cosa del pasado, con recordatorios automáticos y tasas personalizadas",
            "value_proposition_3" to "Reservas fáciles desde las redes con herramientas sociales para convertir seguidores en clientes",
            "value_proposition_4" to "Pagos modernos y flexibles con múltiples métodos de pago, incluido tu móvil",
            "value_proposition_5" to "Nuevas conexiones con clientes utilizando herramientas de marketing para la difusión",
            "ok" to "OK",
            "not_now" to "Ahora no",
            "not_set" to "No establecido",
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
            "services_add_your" to "Añade tus servicios",
            "services_adding_description" to "Debes añadir como mínimo 3 servicios ahora. Más adelante podrás añadir más servicios, editar los detalles y agrupar los servicios por categorías.",
            "services_add_new" to "Añadir nuevo servicio",
            "services_show_suggestions" to "Ver sugerencias",
            "service_suggested_empty" to "Has utilizado todas las recomendaciones de servicios.",
            "service_suggested_popular" to "Lo mejor",
            "service_suggested_more_popular" to "Más servicios populares",
            "service_no_services_added_yet" to "Aún no se han añadido servicios",
            "service_delete_this_service" to "¿Borrar este servicio?",
            "service_add_more_title" to "Añade más servicios para hacer tu perfil más atractivo",
            "service_add_more_description" to "Date la mejor oportunidad de atraer clientes añadiendo todos los servicios que ofreces.",
            "service_add_more" to "Añadir más servicios",
            "service_add" to "Añadir Servicio",
            "service_title" to "Detalles del servicio",
            "service_price_type" to "Tipo de precio",
            "service_setup_later" to "Añade ahora la información básica de este servicio. Más adelante podrás añadir una descripción y ajustar la configuración avanzada de este servicio.",
            "service_name" to "Nombre del servicio",
            "service_suggested_services" to "Servicios sugeridos",
            "service_duration" to "Duración",
            "service_traveling" to "Servicios a domicilio",
            "service_type" to "Tipo de servicio",
            "service_type_hint" to "Asignar un tipo de servicio ayuda a los clientes a encontrar lo que buscan y también puede ayudar a los nuevos clientes a descubrirte a ti y a tus servicios. Si no encuentras un tipo de servicio que se ajuste a tus necesidades, puedes seleccionar \"sin asignar\", pero ten en cuenta que los servicios sin asignar tienen menos probabilidades de aparecer en las búsquedas.",
            "service_type_all" to "Todos los Tipos de servicio",
            "service_type_suggested" to "Tipo de servicio sugerido",
            "service_type_cant_see_match" to "¿No encuentras el tipo de servicio que buscas?",
            "service_type_search_hint" to "Buscar el tipo de servicio correspondiente",
            "varianttype_fixed_price" to "Fijo",
            "varianttype_varies" to "Variable",
            "varianttype_dont_show" to "No mostrar",
            "varianttype_free" to "Gratis",
            "varianttype_starts_at" to "Desde",
            "varianttype_combo" to "Combo",
            "booking_service_duration" to "Duración del servicio",
            "done" to "Hecho",
        )

    /**
     * Each entry pairs a template that contains Java-style format specifiers with a list of
     * specifier strings, passed as the second FormattedString argument. Filled with
     * String.format-style substitution, "%dh" with 2 gives "2h" and "%dmin" with 45 gives "45min".
     * "%s servicios" takes text rather than a number, so any string value fits there.
     */
    val formattedStrings: Map<String, FormattedString> =
        mapOf(
            "unit_hour" to FormattedString(
                "%dh", listOf("%d")
            ),
            "unit_minute" to FormattedString(
                "%dmin", listOf("%d")
            ),
            "services_suggestions_title" to FormattedString(
                "%s servicios", listOf("%s")
            ),
            "services_suggestions_description" to FormattedString(
                "Los negocios como el tuyo suelen añadir <b>%d o más servicios<b>. Echa un vistazo a nuestras sugerencias para inspirarte o empieza a añadir las tuyas propias.",
                listOf("%d")
            ),
            "services_count_progress" to FormattedString(
                "Tu lista de servicios (%d de %d)", listOf("%d")
            ),
            "service_suggested_popular_description" to FormattedString(
                "El 80% de los negocios de tu zona ofrecen estos servicios", listOf("% d")
            ),
            "service_suggested_add_services" to FormattedString(
                "Añadir servicios (%d)", listOf("%d")
            ),
        )

    /**
     * Outer key is the resource name. Inner keys are CLDR plural category names, and each variant
     * embeds the count through %d. Under CLDR rules for Spanish, a count of 1 selects "one" ("Ver
     * 1 sugerencia más"), while 3 selects "other" ("Ver 3 sugerencias más"). Only these two
     * categories are supplied, so a lookup for any other category name returns null.
     */
    val plurals: Map<String, Map<String, String>> =
        mapOf(
            "services_more_suggestions" to mapOf(
                "one" to  "Ver %d sugerencia más",
                "other" to  "Ver %d sugerencias más",
            ),
        )

    /**
     * Empty map, so every lookup by key returns null. It is kept so that this object exposes the
     * same four tables as the other language objects.
     */
    val stringArrays: Map<String, List<String>> =
        mapOf()
}
