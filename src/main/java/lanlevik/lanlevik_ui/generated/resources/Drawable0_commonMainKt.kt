/*
 * Declares drawable resource handles as lazily built extension properties on Res.drawable, and
 * registers them all in a map keyed by name. Each property, on first read, creates one
 * DrawableResource whose id is "drawable:" plus the property name and whose single ResourceItem
 * points at a file under MD + "drawable/". Later reads reuse that same instance. The collector
 * function at the end reads every property in turn, which runs each lazy initializer, and stores
 * the result under the bare name without the "drawable:" prefix. The only shared state is MD and
 * the caller's map, and no call order is needed, since a property is built the same way whether it
 * is read directly or through the collector.
 */
package lanlevik.lanlevik_ui.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Prefix shared by every item path below. It must end in a slash because each path is built as MD
 * + "drawable/" + file name. For example, brands_blik resolves to
 * "composeResources/lanlevik.lanlevik_ui.generated.resources/drawable/brands_blik.webp".
 * Changing it moves every drawable at once, so it has to match where the resource files are
 * packaged.
 */
private const val MD = "composeResources/lanlevik.lanlevik_ui.generated.resources/"

/**
 * Kotlin's default lazy is synchronized, so if two threads read this property at once, only one
 * DrawableResource is built and both get it. Every property below uses the same pattern, so this
 * holds for all of them.
 */
val Res.drawable.brands_blik: DrawableResource by lazy {
      // The id, the file name in the path and the key used in the collector all repeat one name:
      // here "drawable:brands_blik", "brands_blik.webp" and "brands_blik". Renaming one without
      // the others puts the id, the file and the map key out of step. The empty qualifier set
      // gives this item no variant conditions, so it is the only candidate in every environment.
      DrawableResource("drawable:brands_blik", setOf(
        ResourceItem(setOf(), "${MD}drawable/brands_blik.webp", -1, -1),
      ))
    }

/**
 * Every entry except brands_blik and example_avatar_image points at an .xml file rather than
 * .webp. The extension appears only in the path, so changing a drawable's file format means
 * editing the path while the id stays "drawable:brands_facebook".
 */
val Res.drawable.brands_facebook: DrawableResource by lazy {
      DrawableResource("drawable:brands_facebook", setOf(
        ResourceItem(setOf(), "${MD}drawable/brands_facebook.xml", -1, -1),
      ))
    }

/**
 * The inverted form is not expressed through qualifiers. It is a separate property with its own id
 * and file, so choosing between brands_facebook and brands_facebook_inverted is left to whatever
 * code reads them.
 */
val Res.drawable.brands_facebook_inverted: DrawableResource by lazy {
      DrawableResource("drawable:brands_facebook_inverted", setOf(
        ResourceItem(setOf(), "${MD}drawable/brands_facebook_inverted.xml", -1, -1),
      ))
    }

val Res.drawable.brands_google_play: DrawableResource by lazy {
      DrawableResource("drawable:brands_google_play", setOf(
        ResourceItem(setOf(), "${MD}drawable/brands_google_play.xml", -1, -1),
      ))
    }

val Res.drawable.brands_google_small: DrawableResource by lazy {
      DrawableResource("drawable:brands_google_small", setOf(
        ResourceItem(setOf(), "${MD}drawable/brands_google_small.xml", -1, -1),
      ))
    }

val Res.drawable.brands_instagram: DrawableResource by lazy {
      DrawableResource("drawable:brands_instagram", setOf(
        ResourceItem(setOf(), "${MD}drawable/brands_instagram.xml", -1, -1),
      ))
    }

val Res.drawable.brands_simple_facebook: DrawableResource by lazy {
      DrawableResource("drawable:brands_simple_facebook", setOf(
        ResourceItem(setOf(), "${MD}drawable/brands_simple_facebook.xml", -1, -1),
      ))
    }

val Res.drawable.brands_simple_instagram: DrawableResource by lazy {
      DrawableResource("drawable:brands_simple_instagram", setOf(
        ResourceItem(setOf(), "${MD}drawable/brands_simple_instagram.xml", -1, -1),
      ))
    }

val Res.drawable.brands_simple_messenger: DrawableResource by lazy {
      DrawableResource("drawable:brands_simple_messenger", setOf(
        ResourceItem(setOf(), "${MD}drawable/brands_simple_messenger.xml", -1, -1),
      ))
    }

val Res.drawable.brands_simple_whatsapp: DrawableResource by lazy {
      DrawableResource("drawable:brands_simple_whatsapp", setOf(
        ResourceItem(setOf(), "${MD}drawable/brands_simple_whatsapp.xml", -1, -1),
      ))
    }

val Res.drawable.brands_stripe: DrawableResource by lazy {
      DrawableResource("drawable:brands_stripe", setOf(
        ResourceItem(setOf(), "${MD}drawable/brands_stripe.xml", -1, -1),
      ))
    }

val Res.drawable.calendar_status_gift_card: DrawableResource by lazy {
      DrawableResource("drawable:calendar_status_gift_card", setOf(
        ResourceItem(setOf(), "${MD}drawable/calendar_status_gift_card.xml", -1, -1),
      ))
    }

val Res.drawable.calendar_status_paid: DrawableResource by lazy {
      DrawableResource("drawable:calendar_status_paid", setOf(
        ResourceItem(setOf(), "${MD}drawable/calendar_status_paid.xml", -1, -1),
      ))
    }

/**
 * Callers read each property through the Res.drawable receiver, for example
 * Res.drawable.control_back. These are top-level extensions in one package, so each name must be
 * unique on that receiver or the declarations clash.
 */
val Res.drawable.control_back: DrawableResource by lazy {
      DrawableResource("drawable:control_back", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_back.xml", -1, -1),
      ))
    }

val Res.drawable.control_chevron_down_small: DrawableResource by lazy {
      DrawableResource("drawable:control_chevron_down_small", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_chevron_down_small.xml", -1, -1),
      ))
    }

val Res.drawable.control_chevron_right_small: DrawableResource by lazy {
      DrawableResource("drawable:control_chevron_right_small", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_chevron_right_small.xml", -1, -1),
      ))
    }

val Res.drawable.control_chevron_up_small: DrawableResource by lazy {
      DrawableResource("drawable:control_chevron_up_small", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_chevron_up_small.xml", -1, -1),
      ))
    }

val Res.drawable.control_close_large: DrawableResource by lazy {
      DrawableResource("drawable:control_close_large", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_close_large.xml", -1, -1),
      ))
    }

val Res.drawable.control_close_small: DrawableResource by lazy {
      DrawableResource("drawable:control_close_small", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_close_small.xml", -1, -1),
      ))
    }

val Res.drawable.control_edit: DrawableResource by lazy {
      DrawableResource("drawable:control_edit", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_edit.xml", -1, -1),
      ))
    }

/**
 * The _fill_off and _fill_on forms are two independent resources with their own files. Nothing in
 * this file links them, so a caller switches between them by reading one property or the other.
 */
val Res.drawable.control_heart_fill_off: DrawableResource by lazy {
      DrawableResource("drawable:control_heart_fill_off", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_heart_fill_off.xml", -1, -1),
      ))
    }

val Res.drawable.control_heart_fill_on: DrawableResource by lazy {
      DrawableResource("drawable:control_heart_fill_on", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_heart_fill_on.xml", -1, -1),
      ))
    }

val Res.drawable.control_help_circle: DrawableResource by lazy {
      DrawableResource("drawable:control_help_circle", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_help_circle.xml", -1, -1),
      ))
    }

val Res.drawable.control_help_circle_fill_off: DrawableResource by lazy {
      DrawableResource("drawable:control_help_circle_fill_off", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_help_circle_fill_off.xml", -1, -1),
      ))
    }

val Res.drawable.control_info_circle_fill_off: DrawableResource by lazy {
      DrawableResource("drawable:control_info_circle_fill_off", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_info_circle_fill_off.xml", -1, -1),
      ))
    }

val Res.drawable.control_info_large: DrawableResource by lazy {
      DrawableResource("drawable:control_info_large", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_info_large.xml", -1, -1),
      ))
    }

val Res.drawable.control_plus_small: DrawableResource by lazy {
      DrawableResource("drawable:control_plus_small", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_plus_small.xml", -1, -1),
      ))
    }

val Res.drawable.control_right_arrow_small: DrawableResource by lazy {
      DrawableResource("drawable:control_right_arrow_small", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_right_arrow_small.xml", -1, -1),
      ))
    }

val Res.drawable.control_search: DrawableResource by lazy {
      DrawableResource("drawable:control_search", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_search.xml", -1, -1),
      ))
    }

/**
 * As with the heart pair, the _off and _on forms are resolved separately. Each lazy instance is
 * built only when its own property is first read, so using one does not create the other.
 */
val Res.drawable.control_show_password_off: DrawableResource by lazy {
      DrawableResource("drawable:control_show_password_off", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_show_password_off.xml", -1, -1),
      ))
    }

val Res.drawable.control_show_password_on: DrawableResource by lazy {
      DrawableResource("drawable:control_show_password_on", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_show_password_on.xml", -1, -1),
      ))
    }

val Res.drawable.control_tick_circle_fill_off: DrawableResource by lazy {
      DrawableResource("drawable:control_tick_circle_fill_off", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_tick_circle_fill_off.xml", -1, -1),
      ))
    }

val Res.drawable.control_tick_large: DrawableResource by lazy {
      DrawableResource("drawable:control_tick_large", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_tick_large.xml", -1, -1),
      ))
    }

val Res.drawable.control_tick_small: DrawableResource by lazy {
      DrawableResource("drawable:control_tick_small", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_tick_small.xml", -1, -1),
      ))
    }

val Res.drawable.control_warning_circle_fill_on: DrawableResource by lazy {
      DrawableResource("drawable:control_warning_circle_fill_on", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_warning_circle_fill_on.xml", -1, -1),
      ))
    }

val Res.drawable.control_warning_large: DrawableResource by lazy {
      DrawableResource("drawable:control_warning_large", setOf(
        ResourceItem(setOf(), "${MD}drawable/control_warning_large.xml", -1, -1),
      ))
    }

/**
 * This is the second of the two .webp entries. Its id, "drawable:example_avatar_image", carries no
 * extension, so the id stays the same if the file format changes, as long as the path is updated
 * to match.
 */
val Res.drawable.example_avatar_image: DrawableResource by lazy {
      DrawableResource("drawable:example_avatar_image", setOf(
        ResourceItem(setOf(), "${MD}drawable/example_avatar_image.webp", -1, -1),
      ))
    }

val Res.drawable.flags_pl_pl: DrawableResource by lazy {
      DrawableResource("drawable:flags_pl_pl", setOf(
        ResourceItem(setOf(), "${MD}drawable/flags_pl_pl.xml", -1, -1),
      ))
    }

val Res.drawable.misc_business_profile: DrawableResource by lazy {
      DrawableResource("drawable:misc_business_profile", setOf(
        ResourceItem(setOf(), "${MD}drawable/misc_business_profile.xml", -1, -1),
      ))
    }

val Res.drawable.misc_celebrate: DrawableResource by lazy {
      DrawableResource("drawable:misc_celebrate", setOf(
        ResourceItem(setOf(), "${MD}drawable/misc_celebrate.xml", -1, -1),
      ))
    }

val Res.drawable.misc_discount: DrawableResource by lazy {
      DrawableResource("drawable:misc_discount", setOf(
        ResourceItem(setOf(), "${MD}drawable/misc_discount.xml", -1, -1),
      ))
    }

val Res.drawable.misc_light: DrawableResource by lazy {
      DrawableResource("drawable:misc_light", setOf(
        ResourceItem(setOf(), "${MD}drawable/misc_light.xml", -1, -1),
      ))
    }

val Res.drawable.misc_magic_stars: DrawableResource by lazy {
      DrawableResource("drawable:misc_magic_stars", setOf(
        ResourceItem(setOf(), "${MD}drawable/misc_magic_stars.xml", -1, -1),
      ))
    }

val Res.drawable.misc_note: DrawableResource by lazy {
      DrawableResource("drawable:misc_note", setOf(
        ResourceItem(setOf(), "${MD}drawable/misc_note.xml", -1, -1),
      ))
    }

val Res.drawable.misc_promo: DrawableResource by lazy {
      DrawableResource("drawable:misc_promo", setOf(
        ResourceItem(setOf(), "${MD}drawable/misc_promo.xml", -1, -1),
      ))
    }

val Res.drawable.misc_trash: DrawableResource by lazy {
      DrawableResource("drawable:misc_trash", setOf(
        ResourceItem(setOf(), "${MD}drawable/misc_trash.xml", -1, -1),
      ))
    }

val Res.drawable.notification_suggestion: DrawableResource by lazy {
      DrawableResource("drawable:notification_suggestion", setOf(
        ResourceItem(setOf(), "${MD}drawable/notification_suggestion.xml", -1, -1),
      ))
    }

/**
 * The dark and light forms are not chosen by a theme qualifier. Both carry an empty qualifier set,
 * so each property always resolves to its own file, and picking dark or light happens wherever
 * these properties are read.
 */
val Res.drawable.pay_with_googlepay_button_content_dark: DrawableResource by lazy {
      DrawableResource("drawable:pay_with_googlepay_button_content_dark", setOf(
        ResourceItem(setOf(), "${MD}drawable/pay_with_googlepay_button_content_dark.xml", -1, -1),
      ))
    }

val Res.drawable.pay_with_googlepay_button_content_light: DrawableResource by lazy {
      DrawableResource("drawable:pay_with_googlepay_button_content_light", setOf(
        ResourceItem(setOf(), "${MD}drawable/pay_with_googlepay_button_content_light.xml", -1, -1),
      ))
    }

/**
 * plus and control_plus_small are distinct resources with different ids and files. Sharing part of
 * a name does not make them aliases.
 */
val Res.drawable.plus: DrawableResource by lazy {
      DrawableResource("drawable:plus", setOf(
        ResourceItem(setOf(), "${MD}drawable/plus.xml", -1, -1),
      ))
    }

val Res.drawable.users_group_pet: DrawableResource by lazy {
      DrawableResource("drawable:users_group_pet", setOf(
        ResourceItem(setOf(), "${MD}drawable/users_group_pet.xml", -1, -1),
      ))
    }

val Res.drawable.users_group_user: DrawableResource by lazy {
      DrawableResource("drawable:users_group_user", setOf(
        ResourceItem(setOf(), "${MD}drawable/users_group_user.xml", -1, -1),
      ))
    }

val Res.drawable.users_group_users_group: DrawableResource by lazy {
      DrawableResource("drawable:users_group_users_group", setOf(
        ResourceItem(setOf(), "${MD}drawable/users_group_users_group.xml", -1, -1),
      ))
    }

/**
 * Fills the caller's map with every drawable declared above, keyed by the bare name: for example,
 * "brands_blik" maps to the resource whose id is "drawable:brands_blik". Reading each Res.drawable
 * property here runs its lazy initializer, so one call creates all 53 resources. MutableMap.put
 * replaces any value already stored under the same key, so earlier entries with these names are
 * overwritten while other keys are left alone. The function returns nothing; its whole result is
 * the change to map.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // The puts follow the same order as the property declarations. That order has no effect on
  // lookups, but a drawable declared above without a matching line here would be reachable only
  // through its property and absent from the map.
  map.put("brands_blik", Res.drawable.brands_blik)
  map.put("brands_facebook", Res.drawable.brands_facebook)
  map.put("brands_facebook_inverted", Res.drawable.brands_facebook_inverted)
  map.put("brands_google_play", Res.drawable.brands_google_play)
  map.put("brands_google_small", Res.drawable.brands_google_small)
  map.put("brands_instagram", Res.drawable.brands_instagram)
  map.put("brands_simple_facebook", Res.drawable.brands_simple_facebook)
  map.put("brands_simple_instagram", Res.drawable.brands_simple_instagram)
  map.put("brands_simple_messenger", Res.drawable.brands_simple_messenger)
  map.put("brands_simple_whatsapp", Res.drawable.brands_simple_whatsapp)
  map.put("brands_stripe", Res.drawable.brands_stripe)
  map.put("calendar_status_gift_card", Res.drawable.calendar_status_gift_card)
  map.put("calendar_status_paid", Res.drawable.calendar_status_paid)
  map.put("control_back", Res.drawable.control_back)
  map.put("control_chevron_down_small", Res.drawable.control_chevron_down_small)
  map.put("control_chevron_right_small", Res.drawable.control_chevron_right_small)
  map.put("control_chevron_up_small", Res.drawable.control_chevron_up_small)
  map.put("control_close_large", Res.drawable.control_close_large)
  map.put("control_close_small", Res.drawable.control_close_small)
  map.put("control_edit", Res.drawable.control_edit)
  map.put("control_heart_fill_off", Res.drawable.control_heart_fill_off)
  map.put("control_heart_fill_on", Res.drawable.control_heart_fill_on)
  map.put("control_help_circle", Res.drawable.control_help_circle)
  map.put("control_help_circle_fill_off", Res.drawable.control_help_circle_fill_off)
  map.put("control_info_circle_fill_off", Res.drawable.control_info_circle_fill_off)
  map.put("control_info_large", Res.drawable.control_info_large)
  map.put("control_plus_small", Res.drawable.control_plus_small)
  map.put("control_right_arrow_small", Res.drawable.control_right_arrow_small)
  map.put("control_search", Res.drawable.control_search)
  map.put("control_show_password_off", Res.drawable.control_show_password_off)
  map.put("control_show_password_on", Res.drawable.control_show_password_on)
  map.put("control_tick_circle_fill_off", Res.drawable.control_tick_circle_fill_off)
  map.put("control_tick_large", Res.drawable.control_tick_large)
  map.put("control_tick_small", Res.drawable.control_tick_small)
  map.put("control_warning_circle_fill_on", Res.drawable.control_warning_circle_fill_on)
  map.put("control_warning_large", Res.drawable.control_warning_large)
  // The map key has no extension, so callers look this drawable up as "example_avatar_image" even
  // though its file is .webp.
  map.put("example_avatar_image", Res.drawable.example_avatar_image)
  map.put("flags_pl_pl", Res.drawable.flags_pl_pl)
  map.put("misc_business_profile", Res.drawable.misc_business_profile)
  map.put("misc_celebrate", Res.drawable.misc_celebrate)
  map.put("misc_discount", Res.drawable.misc_discount)
  map.put("misc_light", Res.drawable.misc_light)
  map.put("misc_magic_stars", Res.drawable.misc_magic_stars)
  map.put("misc_note", Res.drawable.misc_note)
  map.put("misc_promo", Res.drawable.misc_promo)
  map.put("misc_trash", Res.drawable.misc_trash)
  map.put("notification_suggestion", Res.drawable.notification_suggestion)
  map.put("pay_with_googlepay_button_content_dark", Res.drawable.pay_with_googlepay_button_content_dark)
  map.put("pay_with_googlepay_button_content_light", Res.drawable.pay_with_googlepay_button_content_light)
  map.put("plus", Res.drawable.plus)
  map.put("users_group_pet", Res.drawable.users_group_pet)
  map.put("users_group_user", Res.drawable.users_group_user)
  // This is the last of the 53 entries. A new drawable needs both a property above and a put line
  // here with the same name.
  map.put("users_group_users_group", Res.drawable.users_group_users_group)
}
