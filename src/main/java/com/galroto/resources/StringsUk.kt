/*
 * Holds the Ukrainian user-interface text as four read-only maps inside one object, each keyed by
 * a string identifier. One map holds plain strings, one holds format templates, one holds plural
 * variants and one holds string arrays. Nothing in the object changes after it is initialised, so
 * every lookup is a plain map read, and a missing key yields null from the map's get.
 */
package com.galroto.resources

// Ukrainian string resources.
object StringsUk {
    /**
     * Plain strings are stored ready to show, with no placeholders. Keys are lowercase identifiers
     * with underscores, grouped by prefix such as service_, services_ and varianttype_. If a key
     * were written twice, mapOf would keep the later value.
     */
    val strings = mapOf(
        "continue_label" to "Продовжити",
        "value_proposition_title" to "Ви відкрили нову главу, ",
        "value_proposition_description" to "Quamera допоможе вашому бізнесу процвітати за допомогою кількох способів:",
        "value_proposition_1" to "Клієнти самостійно бронюють візит через ваш профіль у Quamera",
        "value_proposition_2" to "Неявки залишаться в минулому завдяки автоматичним нагадуванням та індивідуальним комісіям",
        "value_proposition_3" to "Легкі бронювання в соцмережах за допомогою соціальних інструментів, що перетворюють підписників на клієнтів",
        "value_proposition_4" to "Гнучкі сучасні платежі з кількома способами оплати, зокрема за допомогою телефону",
        "value_proposition_5" to "Нові зв’язки з клієнтами з використанням маркетингових інструментів для взаємодії",
        "ok" to "ОК",
        "not_now" to "Не зараз",
        "not_set" to "Не налаштовано",
        "select" to "Вибрати",
        "selected" to "Вибрано",
        "select_services" to "Вибрати послуги",
        "delete" to "Видалити",
        "cancel" to "Скасувати",
        "action_cannot_be_undone" to "Дію не можна скасувати",
        "no_empty" to "Поле не може бути порожнім",
        "price" to "Ціна",
        "save" to "Зберегти",
        "saved" to "Збережено",
        "deleted" to "Видалені",
        "no_connection_title" to "Проблема зі з'єднанням…",
        "services_add_your" to "Додайте свої послуги",
        "services_adding_description" to "Додайте принаймні 3 послуги зі свого переліку зараз. Згодом ви зможете додати інші послуги, призначити їх категоріям і відредагувати деталі.",
        "services_add_new" to "Додати нову послугу",
        "services_show_suggestions" to "Переглянути пропозиції",
        "service_suggested_empty" to "Використано всі пропозиції щодо послуг.",
        "service_suggested_popular" to "Найчастіше обирають",
        "service_suggested_popular_description" to "80% бізнесів у вашому регіоні пропонують ці послуги",
        "service_suggested_more_popular" to "Більше популярних послуг",
        "service_no_services_added_yet" to "Послуги ще не додано",
        "service_delete_this_service" to "Видалити послугу?",
        "service_add_more_title" to "Додайте більше послуг, щоб зробити свій профіль привабливим",
        "service_add_more_description" to "Додайте всі послуги, які пропонуєте, щоб зацікавити клієнтів і збільшити свої шанси на нові бронювання.",
        "service_add_more" to "Додати більше послуг",
        "service_add" to "Додати послугу",
        "service_title" to "Деталі послуги",
        "service_price_type" to "Тип ціни",
        "service_setup_later" to "Додайте основну інформацію для цієї послуги зараз. Згодом ви зможете додати опис і налаштувати додаткові параметри для неї.",
        "service_name" to "Назва послуги",
        "service_suggested_services" to "Пропоновані послуги",
        "service_duration" to "Тривалість",
        "service_traveling" to "Виїзна послуга",
        "service_type" to "Тип послуг",
        "service_type_hint" to "Призначення типу допоможе клієнтам знайти потрібні послуги на Quamera. Завдяки цьому нові клієнти зможуть відкрити для себе ваш заклад і асортимент послуг. Якщо вам не вдається знайти потрібний тип послуги, виберіть «Не призначено», але майте на увазі, що такі послуги мають менше шансів з'явитися в результатах пошуку.",
        "service_type_all" to "Усі типи послуг",
        "service_type_suggested" to "Пропонований тип послуги",
        "service_type_cant_see_match" to "Не можете знайти потрібний тип?",
        "service_type_search_hint" to "Шукати відповідний тип послуг",
        "varianttype_fixed_price" to "Фіксована",
        "varianttype_varies" to "Варіюється",
        "varianttype_dont_show" to "Приховано",
        "varianttype_free" to "Безкоштовно",
        "varianttype_starts_at" to "Від",
        "varianttype_combo" to "Комплекс послуг",
        "booking_service_duration" to "Тривалість послуги",
        "done" to "Готово",
    )

    /**
     * Each entry pairs a template containing printf-style placeholders with a list of placeholder
     * tokens taken from that template. For example, unit_hour pairs the template with %d and the
     * list ["%d"], and services_suggestions_title does the same with %s and ["%s"]. The list does
     * not always have one token per placeholder: services_count_progress has two %d in its
     * template but one in its list.
     */
    val formattedStrings = mapOf(
        "unit_hour" to FormattedString("%d год", listOf("%d")),
        "unit_minute" to FormattedString("%d хв", listOf("%d")),
        "services_suggestions_title" to FormattedString("Послуги з категорії %s", listOf("%s")),
        "services_suggestions_description" to FormattedString("Такі компанії, як ваша, зазвичай додають <b>не менше %d послуг<b>. Перегляньте наші пропозиції щодо зразків послуг або почніть додавати власні.", listOf("%d")),
        "services_count_progress" to FormattedString("Ваш перелік послуг (%d з %d)", listOf("%d")),
        "service_suggested_add_services" to FormattedString("Додати послуги (%d)", listOf("%d")),
    )

    /**
     * Each plural key maps the CLDR plural categories used by Ukrainian (one, few, many, other) to
     * a template with one %d for the count. Under the CLDR rules for Ukrainian, 21 falls in one,
     * 22 in few, 25 and 11 in many, and fractional counts in other. Here the many and other
     * variants have the same text.
     */
    val plurals = mapOf(
        "services_more_suggestions" to mapOf(
            "one" to "Переглянути ще %d пропозицію",
            "few" to "Переглянути ще %d пропозиції",
            "many" to "Переглянути ще %d пропозицій",
            "other" to "Переглянути ще %d пропозицій",
        ),
    )

    /**
     * The type arguments are written out because an empty mapOf gives Kotlin no entries to infer
     * them from. With no entries, a lookup of any key returns null.
     */
    val stringArrays = mapOf<String, List<String>>()
}
