/*
 * Holds the Portuguese texts under the same resource keys as StringsPl, split into the same four
 * read-only maps: plain strings, FormattedString patterns, plural forms by category, and string
 * arrays. Each pattern uses the same placeholder specifiers as its Polish counterpart, in the same
 * order, so the same arguments fit either language. The one key placed differently is
 * "service_suggested_popular_description", found here among the formatted strings rather than the
 * plain ones. Nothing is mutable, and the maps are built once, on first access to the object.
 */
package com.galroto.resources

/**
 * A single Kotlin object with no methods and no state besides its maps. Its fields are read
 * directly as StringsPt.strings and so on.
 */
object StringsPt {

    /**
     * Plain texts keyed as in StringsPl. "value_proposition_title" again ends in a comma and a
     * space, so any text placed after it follows directly. Inside "service_type_hint", each \" is
     * Kotlin's escape for a literal double quote; it keeps the string from ending at "não
     * atribuído". Unlike the Polish map, this one has no "service_suggested_popular_description"
     * entry, so looking up that key here gives null.
     */
    val strings: Map<String, String> = mapOf(
        "continue_label" to "Continuar",
        "value_proposition_title" to "Você iniciou um novo capítulo, ",
        "value_proposition_description" to "Aqui estão algumas maneiras pelas quais o Quamera ajuda sua empresa a prosperar:",
        "value_proposition_1" to "Os clientes podem agendar por conta própria pelo seu perfil do Quamera",
        "value_proposition_2" to "O não comparecimento é coisa do passado graças aos lembretes automáticos e às taxas personalizadas",
        "value_proposition_3" to "Agendamentos fáceis via redes sociais com ferramentas para transformar seguidores em clientes",
        "value_proposition_4" to "Pagamentos modernos e flexíveis com vários métodos de pagamento, incluindo o seu smartphone",
        "value_proposition_5" to "Novas conexões com clientes usando ferramentas de marketing para divulgação",
        "ok" to "OK",
        "not_now" to "Agora não",
        "not_set" to "Não definido",
        "select" to "Selecionar",
        "selected" to "Selecionado",
        "select_services" to "Selecione serviços",
        "delete" to "Excluir",
        "cancel" to "Cancelar",
        "action_cannot_be_undone" to "Ação não pode ser desfeita",
        "no_empty" to "Campo não pode estar vazio",
        "price" to "Preço",
        "save" to "Salvar",
        "saved" to "Salvo",
        "deleted" to "Excluído",
        "no_connection_title" to "Problema de Conexão...",
        "services_add_your" to "Adicione seus serviços",
        "services_adding_description" to "Adicione pelo menos 3 serviços agora. Mais tarde, você pode adicionar mais, editar detalhes e agrupar serviços em categorias.",
        "services_add_new" to "Adicionar novo serviço",
        "services_show_suggestions" to "Ver sugestões",
        "service_suggested_empty" to "Você usou todas as suas recomendações de serviço.",
        "service_suggested_popular" to "Principais Escolhas",
        "service_suggested_more_popular" to "Mais serviços populares",
        "service_no_services_added_yet" to "Nenhum serviço adicionado ainda",
        "service_delete_this_service" to "Excluir este serviço?",
        "service_add_more_title" to "Adicione mais serviços para tornar seu perfil mais atraente",
        "service_add_more_description" to "Dê a si mesmo a melhor oportunidade de atrair clientes adicionando todos os serviços que você oferece.",
        "service_add_more" to "Adicionar mais serviços",
        "service_add" to "Adicionar Serviço",
        "service_title" to "Detalhes do serviço",
        "service_price_type" to "Tipo de preço",
        "service_setup_later" to "Adicione as informações básicas para este serviço agora. Você poderá adicionar uma descrição e ajustar as configurações avançadas para este serviço posteriormente.",
        "service_name" to "Nome do Serviço",
        "service_suggested_services" to "Serviços sugeridos",
        "service_duration" to "Duração",
        "service_traveling" to "Atendimento em Domicílio",
        "service_type" to "Tipo de serviço",
        "service_type_hint" to "Atribuir um tipo de serviço ajuda os clientes a encontrar o que estão procurando e também pode ajudar novos clientes a descobrir você e seus serviços. Se você não conseguir encontrar um tipo de serviço que se encaixe, pode selecionar \"não atribuído\" - mas note que serviços não atribuídos têm menos probabilidade de serem encontrados na pesquisa.",
        "service_type_all" to "Todos os tipos de serviço",
        "service_type_suggested" to "Tipo de serviço sugerido",
        "service_type_cant_see_match" to "Sem correspondência perfeita?",
        "service_type_search_hint" to "Pesquisar o Tipo de Serviço correspondente",
        "varianttype_fixed_price" to "Fixo",
        "varianttype_varies" to "Varia",
        "varianttype_dont_show" to "Não mostrar",
        "varianttype_free" to "Gratuito",
        "varianttype_starts_at" to "Começa em",
        "varianttype_combo" to "Combo",
        "booking_service_duration" to "Duração do serviço",
        "done" to "Concluído",
    )

    /**
     * Texts with printf-style placeholders, built the same way as in StringsPl: format holds the
     * pattern and arguments lists the specifiers. For example, "unit_hour" filled with 2 reads
     * "2h", and "services_suggestions_title" filled with a category name reads "Serviços de "
     * followed by that name. "service_suggested_popular_description" is kept here rather than
     * among the plain strings. It is read with no arguments, which returns its pattern as it is,
     * so its percent sign is written bare.
     */
    val formattedStrings: Map<String, FormattedString> = mapOf(
        "unit_hour" to FormattedString(template = "%dh", formatArgs = listOf("%d")),
        "unit_minute" to FormattedString(template = "%dmin", formatArgs = listOf("%d")),
        "services_suggestions_title" to FormattedString(template = "Serviços de %s", formatArgs = listOf("%s")),
        "services_suggestions_description" to FormattedString(template = "Empresas como a sua geralmente adicionam <b>%d ou mais serviços<b>. Confira nossas sugestões para se inspirar ou comece a adicionar os seus próprios serviços.", formatArgs = listOf("%d")),
        "services_count_progress" to FormattedString(template = "Sua lista de serviços (%d de %d)", formatArgs = listOf("%d")),
        "service_suggested_popular_description" to FormattedString(template = "80% das empresas em sua área oferecem esses serviços", formatArgs = listOf("% d")),
        "service_suggested_add_services" to FormattedString(template = "Adicionar serviços (%d)", formatArgs = listOf("%d")),
    )

    /**
     * Only the CLDR categories "one" and "other" are given for Portuguese, with no "few" or "many"
     * forms. Under CLDR rules, a count of 1 falls into "one" and reads "Veja mais 1 sugestão",
     * while 5 falls into "other" and reads "Veja mais 5 sugestões". Each form carries its own %d
     * for the count.
     */
    val plurals: Map<String, Map<String, String>> = mapOf(
        "services_more_suggestions" to mapOf(
            "one" to "Veja mais %d sugestão",
            "other" to "Veja mais %d sugestões",
        ),
    )

    /**
     * No string arrays are defined for Portuguese either. The map is empty, as in StringsPl, so
     * any lookup here gives null.
     */
    val stringArrays: Map<String, List<String>> = mapOf()

}
