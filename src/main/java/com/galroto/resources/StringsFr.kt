/*
 * Holds French interface text in four read-only lookup tables on a singleton object, keyed by
 * resource name. It mirrors StringsEs_rES key for key: the same plain-string keys in the same
 * order, the same seven formatted-string keys, the same plural key and an empty string-list table.
 * Because the key sets match, code that reads a key from one language object finds it in the
 * other. Tables are built once with mapOf on first access and only read afterwards. A missing key
 * returns null from Map.get.
 */
package com.galroto.resources

/**
 * Single shared instance. Its four properties are initialised when the object is first referenced,
 * and none of them can be reassigned.
 */
public object StringsFr {
    /**
     * Plain French texts with no placeholders. mapOf preserves insertion order, and a duplicated
     * key would keep only its last value. "value_proposition_title" ends with a comma and a space,
     * so text appended after it reads without needing an added separator.
     */
    val strings: Map<String, String> =
        mapOf(
            "continue_label" to "Continuer",
            "value_proposition_title" to "Vous prenez un nouveau départ, ",
            "value_proposition_description" to "Voici quelques atouts de Agendo qui aideront votre entreprise à prospérer :",
            "value_proposition_1" to "Les clients peuvent réserver tous seuls, depuis votre profil Agendo",
            "value_proposition_2" to "Grâce aux rappels et aux frais personnalisés, les clients qui ne se présentent pas à leur rendez-vous appartiennent au passé",
            "value_proposition_3" to "Grâce à nos outils de réservation spécialisés, vous pouvez facilement transformer vos abonnés sur les réseaux sociaux en clients",
            "value_proposition_4" to "Nous vous proposons plusieurs modes de paiement flexibles et modernes pour encaisser vos clients, même depuis votre téléphone",
            "value_proposition_5" to "Découvrez de nouvelles méthodes pour bâtir de la relation client, grâce à nos outils marketing",
            "ok" to "OK",
            "not_now" to "Pas maintenant",
            "not_set" to "Non défini",
            "select" to "Sélectionner",
            "selected" to "Sélectionné",
            "select_services" to "Sélectionner des prestations",
            "delete" to "Supprimer",
            "cancel" to "Annuler",
            "action_cannot_be_undone" to "L'action ne peut pas être annulée",
            "no_empty" to "Le champ ne peut pas rester vide",
            "price" to "Prix (HT)",
            "save" to "Enregistrer",
            "saved" to "Enregistré",
            "deleted" to "Supprimé",
            "no_connection_title" to "Problème de connexion...",
            "services_add_your" to "Ajoutez vos prestations",
            "services_adding_description" to "Ajoutez au moins 3 prestations dès maintenant. Plus tard, vous pourrez en ajouter d'autres, modifier les informations, et regrouper les prestations en catégories.",
            "services_add_new" to "Ajouter une nouvelle prestation",
            "services_show_suggestions" to "Voir les suggestions",
            "service_suggested_empty" to "Vous avez ajouté toutes les prestations recommandées.",
            "service_suggested_popular" to "Meilleures sélections",
            "service_suggested_more_popular" to "Plus de prestations populaires",
            "service_no_services_added_yet" to "Aucune prestation ajouté pour le moment",
            "service_delete_this_service" to "Supprimer cette prestation ?",
            "service_add_more_title" to "Ajoutez plus de prestations pour rendre votre profil plus attrayant",
            "service_add_more_description" to "Donnez-vous toutes les chances d'attirer de nouveaux clients en ajoutant toutes les prestations que vous proposez.",
            "service_add_more" to "Ajouter plus de prestations",
            "service_add" to "Ajouter une prestation",
            "service_title" to "Informations de la prestation",
            "service_price_type" to "Type de prix",
            "service_setup_later" to "Veuillez ajouter des informations de base à cette prestation. Vous pourrez renseigner sa description et configurer ses paramètres avancés plus tard.",
            "service_name" to "Nom de la prestation",
            "service_suggested_services" to "Prestations suggérées",
            "service_duration" to "Durée",
            "service_traveling" to "Prestation à domicile",
            "service_type" to "Type de prestation",
            "service_type_hint" to "L'attribution d'un type de service aide les clients à trouver ce qu'ils recherchent et peut également aider les nouveaux clients à vous découvrir, vous et vos services. Si vous ne trouvez pas de type de service qui vous convienne, vous pouvez sélectionner « non attribué » - mais notez que les services non attribués ont moins de chances d'être trouvés dans les recherches.",
            "service_type_all" to "Tous les types de prestation",
            "service_type_suggested" to "Type de prestation suggéré",
            "service_type_cant_see_match" to "Aucune catégorie ne correspond à votre service ?",
            "service_type_search_hint" to "Rechercher le type de prestation approprié",
            "varianttype_fixed_price" to "Fixé",
            "varianttype_varies" to "Varie",
            "varianttype_dont_show" to "Ne pas afficher",
            "varianttype_free" to "Gratuit",
            "varianttype_starts_at" to "Commence à",
            "varianttype_combo" to "Multi-prestation",
            "booking_service_duration" to "Durée de la prestation",
            "done" to "Terminé",
        )

    /**
     * Same keys as the Spanish table, but the wording and the placement of placeholders differ per
     * language. "services_suggestions_title" puts %s at the end here, so formatting it with a
     * category name such as "Coiffure" gives "Prestations dans la catégorie Coiffure". "%dh" with
     * 2 gives "2h", exactly as in Spanish.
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
                "Prestations dans la catégorie %s", listOf("%s")
            ),
            "services_suggestions_description" to FormattedString(
                "Les établissements comme le vôtre ajoutent généralement <b>%d prestations ou plus<b>. Consultez nos suggestions pour trouver des idées de prestations ou commencez simplement à ajouter celles que vous proposez déjà.",
                listOf("%d")
            ),
            "services_count_progress" to FormattedString(
                "Votre liste de prestations (%d sur %d)", listOf("%d")
            ),
            "service_suggested_popular_description" to FormattedString(
                "80 % des établissements autour de vous proposent ces prestations", listOf("% d")
            ),
            "service_suggested_add_services" to FormattedString(
                "Ajouter des prestations (%d)", listOf("%d")
            ),
        )

    /**
     * Variants are keyed by CLDR plural category names and carry the count through %d. French CLDR
     * rules place both 0 and 1 in "one", so a count of 0 gives "Afficher 0 suggestion de plus" and
     * a count of 5 gives "Afficher 5 suggestions de plus". Only "one" and "other" exist, so other
     * category names return null.
     */
    val plurals: Map<String, Map<String, String>> =
        mapOf(
            "services_more_suggestions" to mapOf(
                "one" to  "Afficher %d suggestion de plus",
                "other" to  "Afficher %d suggestions de plus",
            ),
        )

    /**
     * Holds no entries, so any key returns null. Its shape matches the stringArrays table in the
     * Spanish object.
     */
    val stringArrays: Map<String, List<String>> =
        mapOf()
}
