@file:OptIn(InternalResourceApi::class)

package lanlevik.business_onboarding.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource

// Exposes each string resource as a lazily created extension property on Res.string and
// provides a helper that collects all of them into a map by key.
internal val Res.string.action_cannot_be_undone: StringResource by lazy {
      // Each property is created on first read, and that same instance is returned on every later
      // read. Kotlin's default lazy mode synchronizes the first read, so concurrent callers still
      // get one shared object. The id is the key with a "string:" prefix: key "cancel" gives id
      // "string:cancel". Keep both strings in step with the property name when adding or renaming
      // an entry.
      StringResource("string:action_cannot_be_undone", "action_cannot_be_undone", emptySet())
    }

internal val Res.string.booking_service_duration: StringResource by lazy {
      StringResource("string:booking_service_duration", "booking_service_duration", emptySet())
    }

internal val Res.string.cancel: StringResource by lazy {
      StringResource("string:cancel", "cancel", emptySet())
    }

/**
 * The key has a suffix because a bare `continue` is a Kotlin hard keyword and could only be a
 * property name inside backticks.
 */
internal val Res.string.continue_label: StringResource by lazy {
      StringResource("string:continue_label", "continue_label", emptySet())
    }

internal val Res.string.delete: StringResource by lazy {
      StringResource("string:delete", "delete", emptySet())
    }

internal val Res.string.deleted: StringResource by lazy {
      StringResource("string:deleted", "deleted", emptySet())
    }

internal val Res.string.done: StringResource by lazy {
      StringResource("string:done", "done", emptySet())
    }

internal val Res.string.no_connection_title: StringResource by lazy {
      StringResource("string:no_connection_title", "no_connection_title", emptySet())
    }

internal val Res.string.no_empty: StringResource by lazy {
      StringResource("string:no_empty", "no_empty", emptySet())
    }

internal val Res.string.not_now: StringResource by lazy {
      StringResource("string:not_now", "not_now", emptySet())
    }

internal val Res.string.not_set: StringResource by lazy {
      StringResource("string:not_set", "not_set", emptySet())
    }

internal val Res.string.ok: StringResource by lazy {
      StringResource("string:ok", "ok", emptySet())
    }

internal val Res.string.price: StringResource by lazy {
      StringResource("string:price", "price", emptySet())
    }

internal val Res.string.save: StringResource by lazy {
      StringResource("string:save", "save", emptySet())
    }

internal val Res.string.saved: StringResource by lazy {
      StringResource("string:saved", "saved", emptySet())
    }

internal val Res.string.select: StringResource by lazy {
      StringResource("string:select", "select", emptySet())
    }

internal val Res.string.select_services: StringResource by lazy {
      StringResource("string:select_services", "select_services", emptySet())
    }

internal val Res.string.selected: StringResource by lazy {
      StringResource("string:selected", "selected", emptySet())
    }

internal val Res.string.service_add: StringResource by lazy {
      StringResource("string:service_add", "service_add", emptySet())
    }

internal val Res.string.service_add_more: StringResource by lazy {
      StringResource("string:service_add_more", "service_add_more", emptySet())
    }

internal val Res.string.service_add_more_description: StringResource by lazy {
      StringResource("string:service_add_more_description", "service_add_more_description", emptySet())
    }

internal val Res.string.service_add_more_title: StringResource by lazy {
      StringResource("string:service_add_more_title", "service_add_more_title", emptySet())
    }

internal val Res.string.service_delete_this_service: StringResource by lazy {
      StringResource("string:service_delete_this_service", "service_delete_this_service", emptySet())
    }

internal val Res.string.service_duration: StringResource by lazy {
      StringResource("string:service_duration", "service_duration", emptySet())
    }

internal val Res.string.service_name: StringResource by lazy {
      StringResource("string:service_name", "service_name", emptySet())
    }

internal val Res.string.service_no_services_added_yet: StringResource by lazy {
      StringResource("string:service_no_services_added_yet", "service_no_services_added_yet", emptySet())
    }

internal val Res.string.service_price_type: StringResource by lazy {
      StringResource("string:service_price_type", "service_price_type", emptySet())
    }

internal val Res.string.service_setup_later: StringResource by lazy {
      StringResource("string:service_setup_later", "service_setup_later", emptySet())
    }

internal val Res.string.service_suggested_add_services: StringResource by lazy {
      StringResource("string:service_suggested_add_services", "service_suggested_add_services", emptySet())
    }

internal val Res.string.service_suggested_empty: StringResource by lazy {
      StringResource("string:service_suggested_empty", "service_suggested_empty", emptySet())
    }

internal val Res.string.service_suggested_more_popular: StringResource by lazy {
      StringResource("string:service_suggested_more_popular", "service_suggested_more_popular", emptySet())
    }

internal val Res.string.service_suggested_popular: StringResource by lazy {
      StringResource("string:service_suggested_popular", "service_suggested_popular", emptySet())
    }

internal val Res.string.service_suggested_popular_description: StringResource by lazy {
      StringResource("string:service_suggested_popular_description", "service_suggested_popular_description", emptySet())
    }

internal val Res.string.service_suggested_services: StringResource by lazy {
      StringResource("string:service_suggested_services", "service_suggested_services", emptySet())
    }

internal val Res.string.service_title: StringResource by lazy {
      StringResource("string:service_title", "service_title", emptySet())
    }

internal val Res.string.service_traveling: StringResource by lazy {
      StringResource("string:service_traveling", "service_traveling", emptySet())
    }

internal val Res.string.service_type: StringResource by lazy {
      StringResource("string:service_type", "service_type", emptySet())
    }

internal val Res.string.service_type_all: StringResource by lazy {
      StringResource("string:service_type_all", "service_type_all", emptySet())
    }

internal val Res.string.service_type_cant_see_match: StringResource by lazy {
      StringResource("string:service_type_cant_see_match", "service_type_cant_see_match", emptySet())
    }

internal val Res.string.service_type_hint: StringResource by lazy {
      StringResource("string:service_type_hint", "service_type_hint", emptySet())
    }

internal val Res.string.service_type_search_hint: StringResource by lazy {
      StringResource("string:service_type_search_hint", "service_type_search_hint", emptySet())
    }

internal val Res.string.service_type_suggested: StringResource by lazy {
      StringResource("string:service_type_suggested", "service_type_suggested", emptySet())
    }

internal val Res.string.services_add_new: StringResource by lazy {
      StringResource("string:services_add_new", "services_add_new", emptySet())
    }

internal val Res.string.services_add_your: StringResource by lazy {
      StringResource("string:services_add_your", "services_add_your", emptySet())
    }

internal val Res.string.services_adding_description: StringResource by lazy {
      StringResource("string:services_adding_description", "services_adding_description", emptySet())
    }

internal val Res.string.services_count_progress: StringResource by lazy {
      StringResource("string:services_count_progress", "services_count_progress", emptySet())
    }

internal val Res.string.services_show_suggestions: StringResource by lazy {
      StringResource("string:services_show_suggestions", "services_show_suggestions", emptySet())
    }

internal val Res.string.services_suggestions_description: StringResource by lazy {
      StringResource("string:services_suggestions_description", "services_suggestions_description", emptySet())
    }

internal val Res.string.services_suggestions_title: StringResource by lazy {
      StringResource("string:services_suggestions_title", "services_suggestions_title", emptySet())
    }

internal val Res.string.unit_hour: StringResource by lazy {
      StringResource("string:unit_hour", "unit_hour", emptySet())
    }

internal val Res.string.unit_minute: StringResource by lazy {
      StringResource("string:unit_minute", "unit_minute", emptySet())
    }

/**
 * These five numbered keys are independent resources with nothing linking them. Adding a sixth
 * needs its own property above and its own put below, or it will be missing from the collected
 * map.
 */
internal val Res.string.value_proposition_1: StringResource by lazy {
      StringResource("string:value_proposition_1", "value_proposition_1", emptySet())
    }

internal val Res.string.value_proposition_2: StringResource by lazy {
      StringResource("string:value_proposition_2", "value_proposition_2", emptySet())
    }

internal val Res.string.value_proposition_3: StringResource by lazy {
      StringResource("string:value_proposition_3", "value_proposition_3", emptySet())
    }

internal val Res.string.value_proposition_4: StringResource by lazy {
      StringResource("string:value_proposition_4", "value_proposition_4", emptySet())
    }

internal val Res.string.value_proposition_5: StringResource by lazy {
      StringResource("string:value_proposition_5", "value_proposition_5", emptySet())
    }

internal val Res.string.value_proposition_description: StringResource by lazy {
      StringResource("string:value_proposition_description", "value_proposition_description", emptySet())
    }

internal val Res.string.value_proposition_title: StringResource by lazy {
      StringResource("string:value_proposition_title", "value_proposition_title", emptySet())
    }

/**
 * The keys in this group spell "varianttype" as one word. Lookups by key must use that exact
 * spelling, e.g. "varianttype_free", not "variant_type_free".
 */
internal val Res.string.varianttype_combo: StringResource by lazy {
      StringResource("string:varianttype_combo", "varianttype_combo", emptySet())
    }

internal val Res.string.varianttype_dont_show: StringResource by lazy {
      StringResource("string:varianttype_dont_show", "varianttype_dont_show", emptySet())
    }

internal val Res.string.varianttype_fixed_price: StringResource by lazy {
      StringResource("string:varianttype_fixed_price", "varianttype_fixed_price", emptySet())
    }

internal val Res.string.varianttype_free: StringResource by lazy {
      StringResource("string:varianttype_free", "varianttype_free", emptySet())
    }

internal val Res.string.varianttype_starts_at: StringResource by lazy {
      StringResource("string:varianttype_starts_at", "varianttype_starts_at", emptySet())
    }

internal val Res.string.varianttype_varies: StringResource by lazy {
      StringResource("string:varianttype_varies", "varianttype_varies", emptySet())
    }

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Callers must opt in because this function carries InternalResourceApi. The file-level OptIn
  // only covers uses inside this file. Reading every property here forces all 64 lazy values to be
  // created in one call, so the first collection costs as much as touching each resource. The
  // function only adds to the given map and never clears it. put replaces any value already stored
  // under the same key, so a key that is already present ends up holding the resource from this
  // file. A property declared above but left out of this list can still be read directly, but it
  // never appears in the map. Each map key must equal the second constructor argument of its
  // property, so a lookup by key returns a resource whose own key matches. For example, "cancel"
  // maps to the resource built with key "cancel".
  map.put("action_cannot_be_undone", Res.string.action_cannot_be_undone)
  map.put("booking_service_duration", Res.string.booking_service_duration)
  map.put("cancel", Res.string.cancel)
  map.put("continue_label", Res.string.continue_label)
  map.put("delete", Res.string.delete)
  map.put("deleted", Res.string.deleted)
  map.put("done", Res.string.done)
  map.put("no_connection_title", Res.string.no_connection_title)
  map.put("no_empty", Res.string.no_empty)
  map.put("not_now", Res.string.not_now)
  map.put("not_set", Res.string.not_set)
  map.put("ok", Res.string.ok)
  map.put("price", Res.string.price)
  map.put("save", Res.string.save)
  map.put("saved", Res.string.saved)
  map.put("select", Res.string.select)
  map.put("select_services", Res.string.select_services)
  map.put("selected", Res.string.selected)
  map.put("service_add", Res.string.service_add)
  map.put("service_add_more", Res.string.service_add_more)
  map.put("service_add_more_description", Res.string.service_add_more_description)
  map.put("service_add_more_title", Res.string.service_add_more_title)
  map.put("service_delete_this_service", Res.string.service_delete_this_service)
  map.put("service_duration", Res.string.service_duration)
  map.put("service_name", Res.string.service_name)
  map.put("service_no_services_added_yet", Res.string.service_no_services_added_yet)
  map.put("service_price_type", Res.string.service_price_type)
  map.put("service_setup_later", Res.string.service_setup_later)
  map.put("service_suggested_add_services", Res.string.service_suggested_add_services)
  map.put("service_suggested_empty", Res.string.service_suggested_empty)
  map.put("service_suggested_more_popular", Res.string.service_suggested_more_popular)
  map.put("service_suggested_popular", Res.string.service_suggested_popular)
  map.put("service_suggested_popular_description", Res.string.service_suggested_popular_description)
  map.put("service_suggested_services", Res.string.service_suggested_services)
  map.put("service_title", Res.string.service_title)
  map.put("service_traveling", Res.string.service_traveling)
  map.put("service_type", Res.string.service_type)
  map.put("service_type_all", Res.string.service_type_all)
  map.put("service_type_cant_see_match", Res.string.service_type_cant_see_match)
  map.put("service_type_hint", Res.string.service_type_hint)
  map.put("service_type_search_hint", Res.string.service_type_search_hint)
  map.put("service_type_suggested", Res.string.service_type_suggested)
  map.put("services_add_new", Res.string.services_add_new)
  map.put("services_add_your", Res.string.services_add_your)
  map.put("services_adding_description", Res.string.services_adding_description)
  map.put("services_count_progress", Res.string.services_count_progress)
  map.put("services_show_suggestions", Res.string.services_show_suggestions)
  map.put("services_suggestions_description", Res.string.services_suggestions_description)
  map.put("services_suggestions_title", Res.string.services_suggestions_title)
  map.put("unit_hour", Res.string.unit_hour)
  map.put("unit_minute", Res.string.unit_minute)
  map.put("value_proposition_1", Res.string.value_proposition_1)
  map.put("value_proposition_2", Res.string.value_proposition_2)
  map.put("value_proposition_3", Res.string.value_proposition_3)
  map.put("value_proposition_4", Res.string.value_proposition_4)
  map.put("value_proposition_5", Res.string.value_proposition_5)
  map.put("value_proposition_description", Res.string.value_proposition_description)
  map.put("value_proposition_title", Res.string.value_proposition_title)
  map.put("varianttype_combo", Res.string.varianttype_combo)
  map.put("varianttype_dont_show", Res.string.varianttype_dont_show)
  map.put("varianttype_fixed_price", Res.string.varianttype_fixed_price)
  map.put("varianttype_free", Res.string.varianttype_free)
  map.put("varianttype_starts_at", Res.string.varianttype_starts_at)
  // This is the last of the 64 entries, in the same alphabetical order as the properties above.
  // Whether that order survives depends on the kind of map the caller passes; a plain hash map
  // does not keep it.
  map.put("varianttype_varies", Res.string.varianttype_varies)
}
