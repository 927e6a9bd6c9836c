/*
 * Holds the Simplified Chinese interface text in four maps keyed by resource name: plain strings,
 * format templates with their argument lists, plural forms keyed by quantity category, and string
 * arrays. Callers look values up by key. The object does no formatting or plural selection of its
 * own, so that work falls to whoever reads these maps.
 */
package com.galroto.resources

/**
 * Because this is a Kotlin object, every map is built once, on first access, and the same
 * instances are shared by all callers.
 */
object StringsZh_rCN {

	/**
	 * Each FormattedString pairs a printf-style template with a formatArgs list. For unit_minute,
	 * the template "%dmin" has one %d slot, which matches its one-element list, so String.format
	 * with 45 would produce "45min".
	 */
	val formattedStrings = mapOf<String, FormattedString>(
		"unit_hour" to FormattedString(template = "", formatArgs = listOf("")),
		"unit_minute" to FormattedString(template = "%dmin", formatArgs = listOf("")),
		"services_suggestions_title" to FormattedString(
			template = "",
			formatArgs = listOf(
				""
			),
		),
		"services_suggestions_description" to FormattedString(
			template = "", formatArgs = listOf("")
		),
		"services_count_progress" to FormattedString(
			template = "",
			formatArgs = listOf(
				""
			),
		),
		"service_suggested_add_services" to FormattedString(
			template = "",
			formatArgs = listOf(
				""
			),
		),
	)

	/**
	 * Lookups match the key exactly. mapOf keeps the last value for a repeated key, so adding a
	 * duplicate key here replaces the earlier entry without any error.
	 */
	val strings = mapOf<String, String>(
		"continue_label" to "",
		"value_proposition_title" to "您已开启新的篇章，",
		"value_proposition_description" to "为使您的业务蓬勃发展，Slotly 将通过以下几种方式助您一臂之力：",
		"value_proposition_1" to "客户可通过您的 Slotly 主页自行预约",
		"value_proposition_2" to "凭借自动提醒和自定义费用，让客户失约现象成为历史",
		"value_proposition_3" to "利用社交工具轻松进行社交式预约，将粉丝转化为客户",
		"value_proposition_4" to "包括手机支付在内的灵活多样的现代化付款方式",
		"value_proposition_5" to "",

		"" to "",
		"not_now" to "",
		"not_set" to "",
		"select" to "",
		"selected" to "",
		"select_services" to "",
		"delete" to "",
		"cancel" to "",
		"action_cannot_be_undone" to "此操作无法撤消",
		"no_empty" to "字段不能为空",
		"price" to "",
		"save" to "",
		"saved" to "",
		"deleted" to "",

		"no_connection_title" to "",

		"services_add_your" to "",
		"services_adding_description" to "现在请添加至少 3 项服务。稍后，您可以添加更多服务、编辑服务详情并将服务分组。",
		"services_add_new" to "",
		"services_show_suggestions" to "",
		"service_suggested_empty" to "您已采纳了所有服务建议。",
		"service_suggested_popular" to "",
		"service_suggested_popular_description" to "您所在地区 80% 的商家提供了这些服务",
		"service_suggested_more_popular" to "更多热门服务",
		"service_no_services_added_yet" to "",
		"service_delete_this_service" to "",
		"service_add_more_title" to "添加更多服务，使您的主页更具吸引力",
		"service_add_more_description" to "为获得最佳获客效果，请完整添加您提供的所有服务项目。",
		"service_add_more" to "添加更多服务",
		"service_add" to "",
		"service_title" to "",
		"service_price_type" to "",

		"service_setup_later" to "立即添加此服务的基本信息。稍后，您可以添加说明并调整此服务的高级设置。",
		"service_name" to "",
		"service_suggested_services" to "",
		"service_duration" to "",
		"service_traveling" to "",
		"service_type" to "",
		"service_type_hint" to "分配服务类型有助于客户查找所需信息，还有助于新客户发现您和您的服务。如果找不到合适的服务类型，您可以选择\"未分配\"，但请注意，未分配的服务在搜索中被发现的概率会降低。",
		"service_type_all" to "所有服务类型",
		"service_type_suggested" to "建议的服务类型",
		"service_type_cant_see_match" to "没有找到完全匹配的类型？",
		"service_type_search_hint" to "",

		"varianttype_fixed_price" to "",
		"varianttype_varies" to "",
		"varianttype_dont_show" to "",
		"varianttype_free" to "",
		"varianttype_starts_at" to "",
		"varianttype_combo" to "",


		"booking_service_duration" to "",


		"done" to ""
	)

	/**
	 * The inner maps are keyed by CLDR plural category names. Chinese uses only the "other"
	 * category, so that single form covers every count.
	 */
	val plurals = mapOf<String, Map<String, String>>(
		"services_more_suggestions" to mapOf(
			"other" to ""
        ),
	)

	/**
	 * No entries are present, so every lookup in this map returns null and callers need their own
	 * fallback for array resources in this locale.
	 */
	val stringArrays = mapOf<String, List<String>>(

	)
}
