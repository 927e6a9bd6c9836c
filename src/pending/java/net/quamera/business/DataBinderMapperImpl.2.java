package net.quamera.business;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.databinding.ActivityAddOnBindingImpl;
import net.quamera.business.databinding.ActivityAddOnsListBindingImpl;
import net.quamera.business.databinding.ActivityAddressBindingImpl;
import net.quamera.business.databinding.ActivityAddressHintsBindingImpl;
import net.quamera.business.databinding.ActivityAddressInputWithHintsBindingImpl;
import net.quamera.business.databinding.ActivityAdvancedOptionsBindingImpl;
import net.quamera.business.databinding.ActivityAmenitiesBindingImpl;
import net.quamera.business.databinding.ActivityApacheLicenceBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentAddOnsBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentDetailsBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentDiscountDetailsBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentEditBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentExistingCustomerBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentNotesAndQuestionsBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentRepeatingSettingsBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentResourceCalendarPreviewBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentServiceDetailsBindingImpl;
import net.quamera.business.databinding.ActivityBlastSelectImageBindingImpl;
import net.quamera.business.databinding.ActivityBlastSelectRecipientsBindingImpl;
import net.quamera.business.databinding.ActivityBlastTemplateDetailsBindingImpl;
import net.quamera.business.databinding.ActivityBlastTemplateGroupBindingImpl;
import net.quamera.business.databinding.ActivityBoostBlockedBindingImpl;
import net.quamera.business.databinding.ActivityBoostDetailsBindingImpl;
import net.quamera.business.databinding.ActivityBoostSuspendPendingBindingImpl;
import net.quamera.business.databinding.ActivityBoostSuspendPollBindingImpl;
import net.quamera.business.databinding.ActivityBusinessBlockingStatusBindingImpl;
import net.quamera.business.databinding.ActivityBusinessDetailsBindingImpl;
import net.quamera.business.databinding.ActivityBusinessLocationBindingImpl;
import net.quamera.business.databinding.ActivityBusinessLocationMapBindingImpl;
import net.quamera.business.databinding.ActivityComboServiceBindingImpl;
import net.quamera.business.databinding.ActivityComboServiceEditSelectedVariantBindingImpl;
import net.quamera.business.databinding.ActivityCombosWithGivenServiceBindingImpl;
import net.quamera.business.databinding.ActivityConfirmWithSwitchDialogBindingImpl;
import net.quamera.business.databinding.ActivityConnectionLogBindingImpl;
import net.quamera.business.databinding.ActivityConnectionLogsBindingImpl;
import net.quamera.business.databinding.ActivityCountryNotAvailableBindingImpl;
import net.quamera.business.databinding.ActivityCustomFormBindingImpl;
import net.quamera.business.databinding.ActivityCustomFormCreatorBindingImpl;
import net.quamera.business.databinding.ActivityCustomFormFieldBindingImpl;
import net.quamera.business.databinding.ActivityCustomFormSignatureBindingImpl;
import net.quamera.business.databinding.ActivityCustomFormsBindingImpl;
import net.quamera.business.databinding.ActivityCustomerAlreadyExistsBindingImpl;
import net.quamera.business.databinding.ActivityCustomerDetailsBindingImpl;
import net.quamera.business.databinding.ActivityCustomerDiscoundAndTrustedBindingImpl;
import net.quamera.business.databinding.ActivityCustomerHashTagsBindingImpl;
import net.quamera.business.databinding.ActivityCustomersMergeListBindingImpl;
import net.quamera.business.databinding.ActivityCustomersMergeStep1BindingImpl;
import net.quamera.business.databinding.ActivityCustomersMergeStep2BindingImpl;
import net.quamera.business.databinding.ActivityDebugPanelBindingImpl;
import net.quamera.business.databinding.ActivityDigitalFlyerBindingImpl;

/**
 * Maps layout identifiers to their generated binding implementations, checking each
 * incoming tag and returning the matching binding, or null when the ID is unknown.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Chooses the binding class from internalId and checks the tag before constructing it. Every
   * successful call creates a new binding instance, and nothing is cached between calls. The
   * component and view are passed to the constructor as received, with no null check in this
   * method.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each number, tag string and binding class belong together on one case. Changing any one of
    // them without the others makes that ID fail every time with the exception below. The IDs in
    // this method rise in the same order as the layout names, one per layout, with no gaps between
    // 1 and 50.
    switch (internalId) {
      // Every case follows the same shape: match one tag string and return a new binding, or
      // throw. No case falls through into the next one, because each block ends in either a return
      // or a throw. A new case must keep this shape, or a mismatched tag would continue into the
      // following case or reach the null return.
      case 1: {
        // The string literal is on the left of equals, so a null tag gives false instead of a
        // NullPointerException. It then ends in the exception below with "Received: null". Only
        // this exact string, including the "_0" suffix, is accepted. Any other suffix for the same
        // layout name is rejected the same way as a completely different layout.
        if ("layout/activity_add_on_0".equals(tag)) {
          return new ActivityAddOnBindingImpl(component, view);
        }
        // A known ID whose tag names another layout, or that has no tag at all, stops here. This
        // prevents building a binding against a view that may not contain the expected children.
        // The same check catches an ID and a tag that no longer belong together after cases are
        // edited. The message repeats the layout name and the received tag, so the failing case
        // can be found from a log line alone.
        throw new IllegalArgumentException("The tag for activity_add_on is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_add_ons_list_0".equals(tag)) {
          return new ActivityAddOnsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_ons_list is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_address_0".equals(tag)) {
          return new ActivityAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_address_hints_0".equals(tag)) {
          return new ActivityAddressHintsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_hints is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_address_input_with_hints_0".equals(tag)) {
          return new ActivityAddressInputWithHintsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_input_with_hints is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_advanced_options_0".equals(tag)) {
          return new ActivityAdvancedOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_advanced_options is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_amenities_0".equals(tag)) {
          return new ActivityAmenitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_amenities is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_apache_licence_0".equals(tag)) {
          return new ActivityApacheLicenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_apache_licence is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_appointment_add_ons_0".equals(tag)) {
          return new ActivityAppointmentAddOnsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_add_ons is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_appointment_details_0".equals(tag)) {
          return new ActivityAppointmentDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_details is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_appointment_discount_details_0".equals(tag)) {
          return new ActivityAppointmentDiscountDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_discount_details is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_appointment_edit_0".equals(tag)) {
          return new ActivityAppointmentEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_edit is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_appointment_existing_customer_0".equals(tag)) {
          return new ActivityAppointmentExistingCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_existing_customer is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_appointment_notes_and_questions_0".equals(tag)) {
          return new ActivityAppointmentNotesAndQuestionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_notes_and_questions is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_appointment_repeating_settings_0".equals(tag)) {
          return new ActivityAppointmentRepeatingSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_repeating_settings is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_appointment_resource_calendar_preview_0".equals(tag)) {
          return new ActivityAppointmentResourceCalendarPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_resource_calendar_preview is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_appointment_service_details_0".equals(tag)) {
          return new ActivityAppointmentServiceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_service_details is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_blast_select_image_0".equals(tag)) {
          return new ActivityBlastSelectImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blast_select_image is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_blast_select_recipients_0".equals(tag)) {
          return new ActivityBlastSelectRecipientsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blast_select_recipients is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_blast_template_details_0".equals(tag)) {
          return new ActivityBlastTemplateDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blast_template_details is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_blast_template_group_0".equals(tag)) {
          return new ActivityBlastTemplateGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blast_template_group is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_boost_blocked_0".equals(tag)) {
          return new ActivityBoostBlockedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_boost_blocked is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_boost_details_0".equals(tag)) {
          return new ActivityBoostDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_boost_details is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_boost_suspend_pending_0".equals(tag)) {
          return new ActivityBoostSuspendPendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_boost_suspend_pending is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_boost_suspend_poll_0".equals(tag)) {
          return new ActivityBoostSuspendPollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_boost_suspend_poll is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_business_blocking_status_0".equals(tag)) {
          return new ActivityBusinessBlockingStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_blocking_status is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_business_details_0".equals(tag)) {
          return new ActivityBusinessDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_details is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_business_location_0".equals(tag)) {
          return new ActivityBusinessLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_location is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_business_location_map_0".equals(tag)) {
          return new ActivityBusinessLocationMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_location_map is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_combo_service_0".equals(tag)) {
          return new ActivityComboServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_combo_service is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/activity_combo_service_edit_selected_variant_0".equals(tag)) {
          return new ActivityComboServiceEditSelectedVariantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_combo_service_edit_selected_variant is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/activity_combos_with_given_service_0".equals(tag)) {
          return new ActivityCombosWithGivenServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_combos_with_given_service is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/activity_confirm_with_switch_dialog_0".equals(tag)) {
          return new ActivityConfirmWithSwitchDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_with_switch_dialog is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/activity_connection_log_0".equals(tag)) {
          return new ActivityConnectionLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connection_log is invalid. Received: " + tag);
      }
      // Tags are compared in full, not by prefix. Layouts whose names overlap therefore never
      // match each other's tags: "connection_log" and "connection_logs" here, "address" and
      // "address_hints" in cases 3 and 4, and "custom_form" and "custom_forms" in cases 37 and 41.
      // The same applies to "customers_merge_step1" and "customers_merge_step2", which differ only
      // in the last digit.
      case 35: {
        if ("layout/activity_connection_logs_0".equals(tag)) {
          return new ActivityConnectionLogsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connection_logs is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/activity_country_not_available_0".equals(tag)) {
          return new ActivityCountryNotAvailableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_country_not_available is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/activity_custom_form_0".equals(tag)) {
          return new ActivityCustomFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_form is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/activity_custom_form_creator_0".equals(tag)) {
          return new ActivityCustomFormCreatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_form_creator is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/activity_custom_form_field_0".equals(tag)) {
          return new ActivityCustomFormFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_form_field is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/activity_custom_form_signature_0".equals(tag)) {
          return new ActivityCustomFormSignatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_form_signature is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/activity_custom_forms_0".equals(tag)) {
          return new ActivityCustomFormsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_forms is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/activity_customer_already_exists_0".equals(tag)) {
          return new ActivityCustomerAlreadyExistsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_already_exists is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/activity_customer_details_0".equals(tag)) {
          return new ActivityCustomerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_details is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/activity_customer_discound_and_trusted_0".equals(tag)) {
          return new ActivityCustomerDiscoundAndTrustedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_discound_and_trusted is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/activity_customer_hash_tags_0".equals(tag)) {
          return new ActivityCustomerHashTagsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_hash_tags is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/activity_customers_merge_list_0".equals(tag)) {
          return new ActivityCustomersMergeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customers_merge_list is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/activity_customers_merge_step1_0".equals(tag)) {
          return new ActivityCustomersMergeStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customers_merge_step1 is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/activity_customers_merge_step2_0".equals(tag)) {
          return new ActivityCustomersMergeStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customers_merge_step2 is invalid. Received: " + tag);
      }
      case 49: {
        // This case works like the others: a tag match produces a binding, and any other tag
        // throws. Nothing in this method treats it differently from the other layouts.
        if ("layout/activity_debug_panel_0".equals(tag)) {
          return new ActivityDebugPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug_panel is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/activity_digital_flyer_0".equals(tag)) {
          return new ActivityDigitalFlyerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_flyer is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 1 to 50, including 0 and negative values. An unknown
    // ID returns null instead of throwing, while a known ID with the wrong tag throws. Callers
    // therefore see two different failures: null means this method does not handle the ID, and an
    // exception means the ID was handled but the view did not match.
    return null;
  }

}
