/*
 * Holds the Polish texts of the screens in four read-only maps keyed by resource name: plain
 * strings, printf-style patterns wrapped in FormattedString, plural forms grouped by plural
 * category, and string arrays. Every key in these maps also appears in StringsPt. However,
 * "service_suggested_popular_description" sits in a different map there, so anything that reads it
 * must know which map holds it for each language. The object keeps no state beyond these maps.
 * They are built once, when the object is first used, so no call order is needed.
 */
package com.galroto.resources

/**
 * Being a Kotlin object, it has a single instance and nothing to construct. Its fields are reached
 * directly as StringsPl.strings, StringsPl.plurals and so on.
 */
object StringsPl {

    /**
     * Plain texts, used as they are with no placeholders filled in. "value_proposition_title" ends
     * in a comma and a space, so any text shown after it follows directly.
     * "service_suggested_popular_description" is a plain string here, while StringsPt keeps it
     * among its formatted strings. Its percent sign is written bare, as it is shown.
     */
    val strings: Map<String, String> = mapOf(
        "continue_label" to "Dalej",
        "value_proposition_title" to "Zaczynasz nowy rozdział, ",
        "value_proposition_description" to "Quamera pomoże Ci dalej rozwijać Twój biznes. Zobacz, w jaki sposób:",
        "value_proposition_1" to "Klienci umawiają się online przez Twój profil Quamera.",
        "value_proposition_2" to "Nieobecności to już nie problem dzięki automatycznym przypomnieniom, przedpłatom i kaucjom.",
        "value_proposition_3" to "Łatwa rezerwacja przez social media i narzędzia, które pomogą zamienić obserwujących w klientów.",
        "value_proposition_4" to "Elastyczny system płatności, pozwalający klientom płacić tak, jak im wygodnie – również w aplikacji.",
        "value_proposition_5" to "Łatwe w obsłudze narzędzia marketingowe pomogą Ci pozostać w kontakcie z klientami.",
        "ok" to "OK",
        "not_now" to "Nie teraz",
        "not_set" to "Brak",
        "select" to "Wybierz",
        "selected" to "Wybrane",
        "select_services" to "Wybierz usługi",
        "delete" to "Usuń",
        "cancel" to "Anuluj",
        "action_cannot_be_undone" to "Tej operacji nie można cofnąć",
        "no_empty" to "To pole nie może zostać puste",
        "price" to "Cena",
        "save" to "Zapisz",
        "saved" to "Zapisano",
        "deleted" to "Usunięto",
        "no_connection_title" to "Wystąpił problem z połączeniem...",
        "services_add_your" to "Dodaj usługi",
        "services_adding_description" to "Dodaj co najmniej trzy usługi z Twojej oferty. Później możesz dodać więcej usług, przypisać je do kategorii i edytować szczegóły.",
        "services_add_new" to "Dodaj nową usługę",
        "services_show_suggestions" to "Zobacz sugestie",
        "service_suggested_empty" to "Wszystkie sugestie usług zostały wykorzystane",
        "service_suggested_popular" to "Najczęściej wybierane",
        "service_suggested_popular_description" to "80% biznesów w Twojej okolicy oferuje te usługi",
        "service_suggested_more_popular" to "Więcej popularnych usług",
        "service_no_services_added_yet" to "Brak usług",
        "service_delete_this_service" to "Czy usunąć tę usługę?",
        "service_add_more_title" to "Dodaj więcej usług, aby Twój profil był atrakcyjny",
        "service_add_more_description" to "Dodaj wszystkie usługi, które oferujesz, aby zainteresować klientów i zwiększyć swoje szanse na nowe rezerwacje.",
        "service_add_more" to "Dodaj więcej usług",
        "service_add" to "Dodaj usługę",
        "service_title" to "Szczegóły usługi",
        "service_price_type" to "Rodzaj ceny",
        "service_setup_later" to "Dodaj podstawowe informacje o usłudze. Opis oraz szczegółowe informacje możesz dodać później.",
        "service_name" to "Nazwa usługi",
        "service_suggested_services" to "Sugerowane usługi",
        "service_duration" to "Czas trwania",
        "service_traveling" to "Usługa mobilna",
        "service_type" to "Typ usługi",
        "service_type_hint" to "Przypisanie typu pomoże klientom znaleźć usługi, których szukają, w wyszukiwarce Quamera. Jeśli nie możesz znaleźć odpowiedniego typu usługi, możesz wybrać opcję „nieprzypisany\" – pamiętaj jednak, że usługi bez przypisanych typów mają mniejsze szanse na pojawienie się w wynikach wyszukiwania.",
        "service_type_all" to "Wszystkie typy usług",
        "service_type_suggested" to "Sugerowany typ usługi",
        "service_type_cant_see_match" to "Nie możesz znaleźć odpowiedniego typu?",
        "service_type_search_hint" to "Szukaj pasującego typu usługi",
        "varianttype_fixed_price" to "Stała",
        "varianttype_varies" to "Zmienna",
        "varianttype_dont_show" to "Cena ukryta",
        "varianttype_free" to "Darmowa",
        "varianttype_starts_at" to "Zaczyna się od",
        "varianttype_combo" to "Multiusługa",
        "booking_service_duration" to "Czas trwania usługi",
        "done" to "Gotowe",
    )

    /**
     * Each pattern is wrapped in a FormattedString with its template and a list of specifiers,
     * where "%d" takes a whole number and "%s" takes text. For example, "unit_minute" filled with
     * 45 reads "45min" and "unit_hour" filled with 1 reads "1h". "services_suggestions_title"
     * filled with a category name reads "Usługi z kategorii " followed by that name.
     * "services_count_progress" takes two numbers in order, so 2 and 3 give "Twoja lista usług (2
     * z 3)".
     */
    val formattedStrings: Map<String, FormattedString> = mapOf(
        "unit_hour" to FormattedString(template = "%dh", formatArgs = listOf("%d")),
        "unit_minute" to FormattedString(template = "%dmin", formatArgs = listOf("%d")),
        "services_suggestions_title" to FormattedString(template = "Usługi z kategorii %s", formatArgs = listOf("%s")),
        "services_suggestions_description" to FormattedString(template = "Biznesy z Twojej kategorii zwykle dodają <b>co najmniej %d usług<b>. Sprawdź nasze sugestie, aby zobaczyć przykładowe usługi, lub zacznij dodawać własne.", formatArgs = listOf("%d")),
        "services_count_progress" to FormattedString(template = "Twoja lista usług (%d z %d)", formatArgs = listOf("%d")),
        "service_suggested_add_services" to FormattedString(template = "Dodaj usługi (%d)", formatArgs = listOf("%d")),
    )

    /**
     * Forms are keyed by CLDR plural category. Under CLDR rules, Polish uses "one" for 1 and "few"
     * for 2–4 (except 12–14, and likewise 22–24 and so on). It uses "many" for other whole numbers
     * such as 5, 12 or 25, and "other" for fractions, so all four forms are given. For example, 3
     * picks "few" and reads "Zobacz jeszcze 3 sugestie", while 5 picks "many" and reads "Zobacz
     * jeszcze 5 sugestii". Each form holds its own %d for the count.
     */
    val plurals: Map<String, Map<String, String>> = mapOf(
        "services_more_suggestions" to mapOf(
            "one" to "Zobacz jeszcze %d sugestię",
            "few" to "Zobacz jeszcze %d sugestie",
            "many" to "Zobacz jeszcze %d sugestii",
            "other" to "Zobacz jeszcze %d sugestii",
        ),
    )

    /**
     * No string arrays are defined for Polish. The map is empty, as in StringsPt, so a lookup of
     * any key here gives null.
     */
    val stringArrays: Map<String, List<String>> = mapOf()

}
