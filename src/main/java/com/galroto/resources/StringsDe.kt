package com.galroto.resources

/**
 * All four maps are public vals that are read directly, with no lookup logic of their own.
 */
object StringsDe {

    val strings = mapOf(
        "continue_label" to "Weiter",
        "value_proposition_title" to "Ein neues Kapitel beginnt, ",
        "value_proposition_description" to "Damit dein Business richtig boomt, hat Planora ein paar tolle Features für dich:",
        "value_proposition_1" to "Kundschaft bucht selbstständig über dein Planora-Profil",
        "value_proposition_2" to "Durch automatische Erinnerungen und individuelle Gebühren sind No-Shows kein Thema mehr",
        "value_proposition_3" to "Bequeme Buchungen über soziale Netzwerke, so werden Follower zu Kundenschaft",
        "value_proposition_4" to "Flexible, moderne Zahlungen mit verschiedenen Zahlungsmethoden, auch über dein Telefon",
        "value_proposition_5" to "Neue Beziehungen zur Kundschaft mithilfe von neuen Marketing-Tools",
        "ok" to "OK",
        "not_now" to "Nicht jetzt",
        "not_set" to "Nicht festgelegt",
        "select" to "Auswählen",
        "selected" to "Ausgewählt",
        "select_services" to "Leistungen auswählen",
        "delete" to "Löschen",
        "cancel" to "Abbrechen",
        "action_cannot_be_undone" to "Aktion kann nicht rückgängig gemacht werden",
        "no_empty" to "Feld darf nicht leer sein.",
        "price" to "Preis",
        "save" to "Speichern",
        "saved" to "Gespeichert",
        "deleted" to "Gelöscht",
        "no_connection_title" to "Verbindungsproblem \u2026",
        "services_add_your" to "Füge deine Leistungen hinzu",
        "services_adding_description" to "Leg jetzt mindestens drei Leistungen an. Später kannst du weitere hinzufügen, Details anpassen und Leistungen in Kategorien sortieren.",
        "services_add_new" to "Neue Leistung hinzufügen",
        "services_show_suggestions" to "Vorschläge ansehen",
        "service_suggested_empty" to "Du hast alle deine Service-Empfehlungen genutzt.",
        "service_suggested_popular" to "Top-Auswahl",
        "service_suggested_more_popular" to "Andere beliebte Services",
        "service_no_services_added_yet" to "Noch keine Leistungen hinzugefügt",
        "service_delete_this_service" to "Diese Leistung löschen?",
        "service_add_more_title" to "Mehr Leistungen, mehr Aufmerksamkeit",
        "service_add_more_description" to "Sichere dir die besten Chancen, Kundschaft zu gewinnen, indem du alle angebotenen Leistungen einträgst.",
        "service_add_more" to "Weitere Leistungen hinzufügen",
        "service_add" to "Leistung hinzufügen",
        "service_title" to "Einzelheiten zur Leistung",
        "service_price_type" to "Preisart",
        "service_setup_later" to "Trag zuerst die wichtigsten Angaben zu dieser Leistung ein. Alles Weitere wie die Beschreibung oder erweiterte Einstellungen kannst du später jederzeit nachholen.",
        "service_name" to "Name des Services",
        "service_suggested_services" to "Vorgeschlagene Leistungen",
        "service_duration" to "Dauer",
        "service_traveling" to "Vor-Ort-Termin",
        "service_type" to "Leistungsart",
        "service_type_hint" to "Wenn du deinen Services eine passende Leistungsart zuordnest, findet deine Kundschaft schneller genau das, was sie sucht\u00A0\u2013 und neue Kundschaft entdeckt dich und dein Angebot leichter. Falls keine Leistungsart wirklich passt, kannst du \u201ENicht zugeordnet\u201C wählen. Denk aber daran: Leistungen ohne Zuordnung werden in der Suche deutlich seltener angezeigt.",
        "service_type_all" to "Alle Leistungsarten",
        "service_type_suggested" to "Vorgeschlagene Leistungsart",
        "service_type_cant_see_match" to "Du findest hier nichts Passendes?",
        "service_type_search_hint" to "Nach passender Leistungsart suchen",
        "varianttype_fixed_price" to "Fest",
        "varianttype_varies" to "Variiert",
        "varianttype_dont_show" to "Nicht anzeigen",
        "varianttype_free" to "Kostenlos",
        "varianttype_starts_at" to "Ab",
        "varianttype_combo" to "Kombi",
        "booking_service_duration" to "Servicedauer",
        "done" to "Fertig",
    )

    val formattedStrings = mapOf(
        "unit_hour" to FormattedString(
            template = "%d\u00A0Std.",
            formatArgs = listOf("%d")
        ),
        "unit_minute" to FormattedString(
            template = "%d\u00A0Min.",
            formatArgs = listOf("%d")
        ),
        "services_suggestions_title" to FormattedString(
            template = "%s\u00A0Leistungen",
            formatArgs = listOf("%s")
        ),
        "services_suggestions_description" to FormattedString(
            template = "Unternehmen wie deins fügen oft <b>%d oder mehr Leistungen hinzu<b>.Schau dir unsere Vorschläge an, um Ideen zu sammeln oder leg gleich los und füge deine eigenen hinzu.",
            formatArgs = listOf("%d")
        ),
        "services_count_progress" to FormattedString(
            template = "Deine Serviceliste (%d von %d)",
            formatArgs = listOf("%d")
        ),
        "service_suggested_popular_description" to FormattedString(
            template = "80 % der Unternehmen in deiner Region bieten diese Services an",
            formatArgs = listOf("% d")
        ),
        "service_suggested_add_services" to FormattedString(
            template = "Leistungen hinzufügen (%d)",
            formatArgs = listOf("%d")
        ),
    )

    /**
     * Inner keys are CLDR plural category names, and German text needs only "one" and "other".
     * Under the CLDR rules for German, a count of 1 falls in "one" and 3 falls in "other", with %d
     * left for formatting.
     */
    val plurals = mapOf(
        "services_more_suggestions" to mapOf(
            "one" to "%d weiteren Vorschlag ansehen",
            "other" to "%d weitere Vorschläge ansehen"
        ),
    )

    /**
     * The type arguments are spelled out because Kotlin cannot infer them from an empty mapOf().
     * No German arrays are defined, so the map holds no keys.
     */
    val stringArrays = mapOf<String, List<String>>()
}
