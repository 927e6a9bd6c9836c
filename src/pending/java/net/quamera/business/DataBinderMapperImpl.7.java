package net.quamera.business;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import net.quamera.business.databinding.ViewAppointmentAddOnsEditBindingImpl;
import net.quamera.business.databinding.ViewAppointmentComboServiceDetailsBindingImpl;
import net.quamera.business.databinding.ViewAppointmentComboServiceEditBindingImpl;
import net.quamera.business.databinding.ViewAppointmentCustomerBindingImpl;
import net.quamera.business.databinding.ViewAppointmentDiscountBindingImpl;
import net.quamera.business.databinding.ViewAppointmentExistingCustomerItemBindingImpl;
import net.quamera.business.databinding.ViewAppointmentNotesAndQuestionsHeaderBindingImpl;
import net.quamera.business.databinding.ViewAppointmentOnlineServiceRedirectBindingImpl;
import net.quamera.business.databinding.ViewAppointmentPaymentsBindingImpl;
import net.quamera.business.databinding.ViewAppointmentReadyBindingImpl;
import net.quamera.business.databinding.ViewAppointmentRepeatingBindingImpl;
import net.quamera.business.databinding.ViewAppointmentResourcesBindingImpl;
import net.quamera.business.databinding.ViewAppointmentServiceDetailsBaseBindingImpl;
import net.quamera.business.databinding.ViewAppointmentServiceDetailsBindingImpl;
import net.quamera.business.databinding.ViewAppointmentServiceEditBindingImpl;
import net.quamera.business.databinding.ViewAppointmentStartAndEndDateBindingImpl;
import net.quamera.business.databinding.ViewAppointmentSubbookingDiscountBindingImpl;
import net.quamera.business.databinding.ViewAppointmentTravelingAddressBindingImpl;
import net.quamera.business.databinding.ViewAppointmentTravelingBindingImpl;
import net.quamera.business.databinding.ViewArticleDetailsHeaderBindingImpl;
import net.quamera.business.databinding.ViewAzListBindingImpl;
import net.quamera.business.databinding.ViewBookingWithTileBindingImpl;
import net.quamera.business.databinding.ViewBoostDetailsItemBindingImpl;
import net.quamera.business.databinding.ViewBoxWithActiveBadgeBindingImpl;
import net.quamera.business.databinding.ViewBreakItemBindingImpl;
import net.quamera.business.databinding.ViewCalendarResourceBindingImpl;
import net.quamera.business.databinding.ViewCalendarTileBindingImpl;
import net.quamera.business.databinding.ViewCloudBindingImpl;
import net.quamera.business.databinding.ViewCloudHeaderBindingImpl;
import net.quamera.business.databinding.ViewCloudViewsListBindingImpl;
import net.quamera.business.databinding.ViewComboGeneralTabBindingImpl;
import net.quamera.business.databinding.ViewComboPricingTabBindingImpl;
import net.quamera.business.databinding.ViewComboPricingTabHeaderBindingImpl;
import net.quamera.business.databinding.ViewComboPricingTabItemBindingImpl;
import net.quamera.business.databinding.ViewComboServicesTabBindingImpl;
import net.quamera.business.databinding.ViewComboServicesTabHeaderBindingImpl;
import net.quamera.business.databinding.ViewComboServicesTabItemBindingImpl;
import net.quamera.business.databinding.ViewCombosWithGivenServiceItemBindingImpl;
import net.quamera.business.databinding.ViewCommissionItemBindingImpl;
import net.quamera.business.databinding.ViewCommodityCategoryItemBindingImpl;
import net.quamera.business.databinding.ViewCommodityItemBindingImpl;
import net.quamera.business.databinding.ViewComplexHeaderBindingImpl;
import net.quamera.business.databinding.ViewComposeBindingImpl;
import net.quamera.business.databinding.ViewComposeLoadingBindingImpl;
import net.quamera.business.databinding.ViewConnectionLogBindingImpl;
import net.quamera.business.databinding.ViewCountryItemBindingImpl;
import net.quamera.business.databinding.ViewCustomCheckboxWithDescriptionBindingImpl;
import net.quamera.business.databinding.ViewCustomCheckboxWithErrorBindingImpl;
import net.quamera.business.databinding.ViewCustomFormFieldItemBindingImpl;
import net.quamera.business.databinding.ViewCustomFormItemBindingImpl;

/**
 * This class builds a ViewDataBinding for a layout from its internal id and the tag on the given
 * view. The tag is checked before any binding class is constructed.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Creates the binding for layout ids 251 to 300 after checking the view's tag.
     */
    private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // Ids outside 251 to 300 fall to the default and return null instead of throwing, so null
        // means "no entry for this id here", while an exception means the id is known but the tag
        // is not. Each case ends in a return or a throw, so no case falls through into the next. A
        // new case must end the same way, or it would run the next case's tag check.
        switch(internalId) {
                // Each case ties one id, one tag string and one binding class together, and all
                // three must agree. If two cases' tag strings or classes were swapped, the id
                // would build the wrong binding for the inflated view, or reject a correctly
                // tagged one.
                case  251:
                    // The literal is on the left, so a null tag gives false and reaches the
                    // IllegalArgumentException below with "Received: null" rather than a
                    // NullPointerException. The match is exact:
                    // "layout/view_appointment_add_ons_edit_0" passes, but the same name with any
                    // other suffix, case or prefix throws.
                    if ("layout/view_appointment_add_ons_edit_0".equals(tag)) {
                        return new ViewAppointmentAddOnsEditBindingImpl(component, view);
                    }
                    // This is reached only when the id is known but the view's tag names a
                    // different layout or has a different suffix. The message gives the bare
                    // layout name, without the "layout/" prefix or "_0" suffix, and then the tag
                    // as received.
                    throw new IllegalArgumentException("The tag for view_appointment_add_ons_edit is invalid. Received: " + tag);
                case  252:
                    if ("layout/view_appointment_combo_service_details_0".equals(tag)) {
                        return new ViewAppointmentComboServiceDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_combo_service_details is invalid. Received: " + tag);
                case  253:
                    if ("layout/view_appointment_combo_service_edit_0".equals(tag)) {
                        return new ViewAppointmentComboServiceEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_combo_service_edit is invalid. Received: " + tag);
                case  254:
                    if ("layout/view_appointment_customer_0".equals(tag)) {
                        return new ViewAppointmentCustomerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_customer is invalid. Received: " + tag);
                case  255:
                    if ("layout/view_appointment_discount_0".equals(tag)) {
                        return new ViewAppointmentDiscountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_discount is invalid. Received: " + tag);
                case  256:
                    if ("layout/view_appointment_existing_customer_item_0".equals(tag)) {
                        return new ViewAppointmentExistingCustomerItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_existing_customer_item is invalid. Received: " + tag);
                case  257:
                    if ("layout/view_appointment_notes_and_questions_header_0".equals(tag)) {
                        return new ViewAppointmentNotesAndQuestionsHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_notes_and_questions_header is invalid. Received: " + tag);
                case  258:
                    if ("layout/view_appointment_online_service_redirect_0".equals(tag)) {
                        return new ViewAppointmentOnlineServiceRedirectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_online_service_redirect is invalid. Received: " + tag);
                case  259:
                    if ("layout/view_appointment_payments_0".equals(tag)) {
                        return new ViewAppointmentPaymentsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_payments is invalid. Received: " + tag);
                case  260:
                    if ("layout/view_appointment_ready_0".equals(tag)) {
                        return new ViewAppointmentReadyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_ready is invalid. Received: " + tag);
                case  261:
                    if ("layout/view_appointment_repeating_0".equals(tag)) {
                        return new ViewAppointmentRepeatingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_repeating is invalid. Received: " + tag);
                case  262:
                    if ("layout/view_appointment_resources_0".equals(tag)) {
                        return new ViewAppointmentResourcesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_resources is invalid. Received: " + tag);
                case  263:
                    // This tag is a prefix of the tag in case 264, but equals() compares whole
                    // strings. So id 263 with "layout/view_appointment_service_details_base_0"
                    // throws and does not build this binding. For example, 263 with
                    // "layout/view_appointment_service_details_0" returns
                    // ViewAppointmentServiceDetailsBindingImpl.
                    if ("layout/view_appointment_service_details_0".equals(tag)) {
                        return new ViewAppointmentServiceDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_service_details is invalid. Received: " + tag);
                case  264:
                    // This accepts only the "_base" tag. A view tagged
                    // "layout/view_appointment_service_details_0" with id 264 throws, even though
                    // the two names share a prefix.
                    if ("layout/view_appointment_service_details_base_0".equals(tag)) {
                        return new ViewAppointmentServiceDetailsBaseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_service_details_base is invalid. Received: " + tag);
                case  265:
                    if ("layout/view_appointment_service_edit_0".equals(tag)) {
                        return new ViewAppointmentServiceEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_service_edit is invalid. Received: " + tag);
                case  266:
                    if ("layout/view_appointment_start_and_end_date_0".equals(tag)) {
                        return new ViewAppointmentStartAndEndDateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_start_and_end_date is invalid. Received: " + tag);
                case  267:
                    if ("layout/view_appointment_subbooking_discount_0".equals(tag)) {
                        return new ViewAppointmentSubbookingDiscountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_subbooking_discount is invalid. Received: " + tag);
                case  268:
                    // This tag is a prefix of the tag in case 269. Exact comparison keeps the
                    // plain traveling layout from matching the traveling address layout, and the
                    // reverse.
                    if ("layout/view_appointment_traveling_0".equals(tag)) {
                        return new ViewAppointmentTravelingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_traveling is invalid. Received: " + tag);
                case  269:
                    // This accepts only the traveling address tag. Id 269 with
                    // "layout/view_appointment_traveling_0" throws.
                    if ("layout/view_appointment_traveling_address_0".equals(tag)) {
                        return new ViewAppointmentTravelingAddressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_traveling_address is invalid. Received: " + tag);
                case  270:
                    if ("layout/view_article_details_header_0".equals(tag)) {
                        return new ViewArticleDetailsHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_article_details_header is invalid. Received: " + tag);
                case  271:
                    if ("layout/view_az_list_0".equals(tag)) {
                        return new ViewAzListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_az_list is invalid. Received: " + tag);
                case  272:
                    if ("layout/view_booking_with_tile_0".equals(tag)) {
                        return new ViewBookingWithTileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_booking_with_tile is invalid. Received: " + tag);
                case  273:
                    if ("layout/view_boost_details_item_0".equals(tag)) {
                        return new ViewBoostDetailsItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_boost_details_item is invalid. Received: " + tag);
                case  274:
                    if ("layout/view_box_with_active_badge_0".equals(tag)) {
                        return new ViewBoxWithActiveBadgeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_box_with_active_badge is invalid. Received: " + tag);
                case  275:
                    if ("layout/view_break_item_0".equals(tag)) {
                        return new ViewBreakItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_break_item is invalid. Received: " + tag);
                case  276:
                    if ("layout/view_calendar_resource_0".equals(tag)) {
                        return new ViewCalendarResourceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_calendar_resource is invalid. Received: " + tag);
                case  277:
                    if ("layout/view_calendar_tile_0".equals(tag)) {
                        return new ViewCalendarTileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_calendar_tile is invalid. Received: " + tag);
                case  278:
                    if ("layout/view_cloud_0".equals(tag)) {
                        return new ViewCloudBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_cloud is invalid. Received: " + tag);
                case  279:
                    if ("layout/view_cloud_header_0".equals(tag)) {
                        return new ViewCloudHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_cloud_header is invalid. Received: " + tag);
                case  280:
                    if ("layout/view_cloud_views_list_0".equals(tag)) {
                        return new ViewCloudViewsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_cloud_views_list is invalid. Received: " + tag);
                case  281:
                    if ("layout/view_combo_general_tab_0".equals(tag)) {
                        return new ViewComboGeneralTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_combo_general_tab is invalid. Received: " + tag);
                case  282:
                    if ("layout/view_combo_pricing_tab_0".equals(tag)) {
                        return new ViewComboPricingTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_combo_pricing_tab is invalid. Received: " + tag);
                case  283:
                    if ("layout/view_combo_pricing_tab_header_0".equals(tag)) {
                        return new ViewComboPricingTabHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_combo_pricing_tab_header is invalid. Received: " + tag);
                case  284:
                    if ("layout/view_combo_pricing_tab_item_0".equals(tag)) {
                        return new ViewComboPricingTabItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_combo_pricing_tab_item is invalid. Received: " + tag);
                case  285:
                    if ("layout/view_combo_services_tab_0".equals(tag)) {
                        return new ViewComboServicesTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_combo_services_tab is invalid. Received: " + tag);
                case  286:
                    if ("layout/view_combo_services_tab_header_0".equals(tag)) {
                        return new ViewComboServicesTabHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_combo_services_tab_header is invalid. Received: " + tag);
                case  287:
                    if ("layout/view_combo_services_tab_item_0".equals(tag)) {
                        return new ViewComboServicesTabItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_combo_services_tab_item is invalid. Received: " + tag);
                // Case order is ascending by id, but it has no effect on the result. Only the id
                // value selects the case, and duplicate case labels would not compile.
                case  288:
                    if ("layout/view_combos_with_given_service_item_0".equals(tag)) {
                        return new ViewCombosWithGivenServiceItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_combos_with_given_service_item is invalid. Received: " + tag);
                case  289:
                    if ("layout/view_commission_item_0".equals(tag)) {
                        return new ViewCommissionItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_commission_item is invalid. Received: " + tag);
                case  290:
                    if ("layout/view_commodity_category_item_0".equals(tag)) {
                        return new ViewCommodityCategoryItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_commodity_category_item is invalid. Received: " + tag);
                case  291:
                    if ("layout/view_commodity_item_0".equals(tag)) {
                        return new ViewCommodityItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_commodity_item is invalid. Received: " + tag);
                case  292:
                    if ("layout/view_complex_header_0".equals(tag)) {
                        return new ViewComplexHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_complex_header is invalid. Received: " + tag);
                case  293:
                    // "layout/view_cloud_0" is a prefix of neither case 279 nor case 280 once the
                    // suffix is counted, and exact equals() keeps the three cloud layouts apart.
                    if ("layout/view_compose_0".equals(tag)) {
                        return new ViewComposeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_compose is invalid. Received: " + tag);
                case  294:
                    // This tag and case 284's extend case 282's name. Each is compared whole, so
                    // the header and item tags never satisfy the pricing tab case.
                    if ("layout/view_compose_loading_0".equals(tag)) {
                        return new ViewComposeLoadingBindingImpl(component, view);
                    }
                    // This tag and case 287's extend case 285's name. Only the exact string for
                    // this id is accepted.
                    throw new IllegalArgumentException("The tag for view_compose_loading is invalid. Received: " + tag);
                case  295:
                    if ("layout/view_connection_log_0".equals(tag)) {
                        return new ViewConnectionLogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_connection_log is invalid. Received: " + tag);
                case  296:
                    if ("layout/view_country_item_0".equals(tag)) {
                        // "layout/view_compose_loading_0" and case 293's "layout/view_compose_0"
                        // differ before the suffix. A compose view tagged for one layout throws if
                        // passed with the other's id.
                        return new ViewCountryItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_country_item is invalid. Received: " + tag);
                // The two checkbox layouts in cases 297 and 298 differ only after "with_". The tag
                // must match in full, including the "_0" suffix.
                case  297:
                    if ("layout/view_custom_checkbox_with_description_0".equals(tag)) {
                        return new ViewCustomCheckboxWithDescriptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_custom_checkbox_with_description is invalid. Received: " + tag);
                case  298:
                    if ("layout/view_custom_checkbox_with_error_0".equals(tag)) {
                        return new ViewCustomCheckboxWithErrorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_custom_checkbox_with_error is invalid. Received: " + tag);
                case  299:
                    if ("layout/view_custom_form_field_item_0".equals(tag)) {
                        return new ViewCustomFormFieldItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_custom_form_field_item is invalid. Received: " + tag);
                // This is the last id this method handles. A case for 301 or above would put the
                // method outside the range in its comment, so both must change together.
                case  300:
                    if ("layout/view_custom_form_item_0".equals(tag)) {
                        return new ViewCustomFormItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_custom_form_item is invalid. Received: " + tag);
                // Returning null here leaves the id to be handled elsewhere. Ids 251 and 300 are
                // both matched above, so the range is inclusive at both ends.
                default:
                    return null;
        }
    }
}
