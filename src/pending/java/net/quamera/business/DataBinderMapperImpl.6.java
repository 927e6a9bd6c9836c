package net.quamera.business;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import net.quamera.business.databinding.ActivityWalkthroughSimpleStepSuccessActivityBindingImpl;
import net.quamera.business.databinding.ActivityWebViewBindingImpl;
import net.quamera.business.databinding.ActivityWebinarAttendBindingImpl;
import net.quamera.business.databinding.ActivityWorkingHoursDayBindingImpl;
import net.quamera.business.databinding.ActivityPriledexBindingImpl;
import net.quamera.business.databinding.DialogAppointmentActionOptionsBindingImpl;
import net.quamera.business.databinding.DialogAppointmentAddCustomerDetailsBindingImpl;
import net.quamera.business.databinding.DialogAppointmentCancelOrUpdateBindingImpl;
import net.quamera.business.databinding.DialogAppointmentNoShowConfirmBindingImpl;
import net.quamera.business.databinding.DialogAppointmentRedoLastBindingImpl;
import net.quamera.business.databinding.DialogBListingClaimBindingImpl;
import net.quamera.business.databinding.DialogBaseBindingImpl;
import net.quamera.business.databinding.DialogBoostEnableBindingImpl;
import net.quamera.business.databinding.DialogBoostSuspendBindingImpl;
import net.quamera.business.databinding.DialogChooseOptionBindingImpl;
import net.quamera.business.databinding.DialogChooseOptionOverlayBindingImpl;
import net.quamera.business.databinding.DialogConfirmMessageBlastSendingBindingImpl;
import net.quamera.business.databinding.DialogConfirmRemoveServiceBindingImpl;
import net.quamera.business.databinding.DialogContactUsBindingImpl;
import net.quamera.business.databinding.DialogCustomFormSignatureRequiredBindingImpl;
import net.quamera.business.databinding.DialogDigitalFlyerChangeBackgroundBindingImpl;
import net.quamera.business.databinding.DialogGoToProductionBindingImpl;
import net.quamera.business.databinding.DialogInputBindingImpl;
import net.quamera.business.databinding.DialogLeadTimeWarningBindingImpl;
import net.quamera.business.databinding.DialogMessageBlastSmsLimitBindingImpl;
import net.quamera.business.databinding.DialogMessageBlastTemplateActivatedBindingImpl;
import net.quamera.business.databinding.DialogOnlineBookingDisableWarningBindingImpl;
import net.quamera.business.databinding.DialogOnlineBookingVisibilityErrorBindingImpl;
import net.quamera.business.databinding.DialogPosCheckoutAddOnQuantityBindingImpl;
import net.quamera.business.databinding.DialogProfileCompletenessFinishStepBindingImpl;
import net.quamera.business.databinding.DialogProgressBindingImpl;
import net.quamera.business.databinding.DialogReferralHelpBindingImpl;
import net.quamera.business.databinding.DialogStripeChooseDeviceBindingImpl;
import net.quamera.business.databinding.DialogStripeHintBindingImpl;
import net.quamera.business.databinding.DialogStripeLocationBindingImpl;
import net.quamera.business.databinding.DialogStripeUseReaderBindingImpl;
import net.quamera.business.databinding.FragmentCalendarBindingImpl;
import net.quamera.business.databinding.FragmentCustomersBindingImpl;
import net.quamera.business.databinding.FragmentProfileBindingImpl;
import net.quamera.business.databinding.HeaderWithSwitchBindingImpl;
import net.quamera.business.databinding.IncludeAppointmentServiceDetailsBindingImpl;
import net.quamera.business.databinding.IncludeAppointmentServiceTimeBindingImpl;
import net.quamera.business.databinding.RadioButtonPickDialogBindingImpl;
import net.quamera.business.databinding.ThreeValuesPickerBindingImpl;
import net.quamera.business.databinding.ViewActionButtonWithImageBindingImpl;
import net.quamera.business.databinding.ViewAddOnItemBindingImpl;
import net.quamera.business.databinding.ViewAddOnListItemBindingImpl;
import net.quamera.business.databinding.ViewAddressHintsHeaderBindingImpl;
import net.quamera.business.databinding.ViewAppointmentAddOnItemBindingImpl;
import net.quamera.business.databinding.ViewAppointmentAddOnSummaryBindingImpl;

/**
 * Turns a layout id plus the tag on that layout's root view into the binding class for that
 * layout. Each id from 201 to 250 pairs with exactly one layout name and one binding class. The
 * case number, the tag string and the constructed class must stay in step. If a number drifts from
 * its name, a correctly tagged view reaches the wrong case and throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout id between 201 and 250 and its view tag to the matching data binding
   * implementation; returns null for other ids.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case either returns or throws, so control never falls from one case into the next.
    // Nothing is cached, so two calls with the same view build two separate binding objects.
    switch (internalId) {
      // Across 201 to 250 the ids follow the character-code order of the layout names, from
      // activity_walkthrough_simple_step_success_activity at 201 to
      // view_appointment_add_on_summary at 250. A new entry placed by the same rule keeps the
      // table readable as a sorted list.
      case  201: {
        // The literal is the receiver of equals, so a null tag compares false instead of raising
        // NullPointerException. Null then reaches the throw below and is reported as "Received:
        // null". Only the exact "layout/<name>_0" form matches, so a tag with any other prefix or
        // suffix is rejected as well.
        if ("layout/activity_walkthrough_simple_step_success_activity_0".equals(tag)) {
          return new ActivityWalkthroughSimpleStepSuccessActivityBindingImpl(component, view);
        }
        // Inside 201 to 250 a mismatched tag is an error, not a lookup miss. This throws instead
        // of returning null, because null is kept for ids this method does not own. The message
        // names the layout without its "layout/" prefix and "_0" suffix. For example, id 201 with
        // tag "x" gives "The tag for activity_walkthrough_simple_step_success_activity is invalid.
        // Received: x".
        throw new IllegalArgumentException("The tag for activity_walkthrough_simple_step_success_activity is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/activity_webinar_attend_0".equals(tag)) {
          return new ActivityWebinarAttendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webinar_attend is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/activity_working_hours_day_0".equals(tag)) {
          return new ActivityWorkingHoursDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_working_hours_day is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/activity_priledex_0".equals(tag)) {
          return new ActivityPriledexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_priledex is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/dialog_appointment_action_options_0".equals(tag)) {
          return new DialogAppointmentActionOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_appointment_action_options is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/dialog_appointment_add_customer_details_0".equals(tag)) {
          return new DialogAppointmentAddCustomerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_appointment_add_customer_details is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/dialog_appointment_cancel_or_update_0".equals(tag)) {
          return new DialogAppointmentCancelOrUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_appointment_cancel_or_update is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/dialog_appointment_no_show_confirm_0".equals(tag)) {
          return new DialogAppointmentNoShowConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_appointment_no_show_confirm is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/dialog_appointment_redo_last_0".equals(tag)) {
          return new DialogAppointmentRedoLastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_appointment_redo_last is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/dialog_b_listing_claim_0".equals(tag)) {
          return new DialogBListingClaimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_b_listing_claim is invalid. Received: " + tag);
      }
      // The order is by character code, not by word. "dialog_b_listing_claim" (211) comes before
      // "dialog_base" (212) because '_' sorts below 'a', and "dialog_boost_enable" follows at 213.
      case  212: {
        if ("layout/dialog_base_0".equals(tag)) {
          return new DialogBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_base is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/dialog_boost_enable_0".equals(tag)) {
          return new DialogBoostEnableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_boost_enable is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/dialog_boost_suspend_0".equals(tag)) {
          return new DialogBoostSuspendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_boost_suspend is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/dialog_choose_option_0".equals(tag)) {
          return new DialogChooseOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_option is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/dialog_choose_option_overlay_0".equals(tag)) {
          // A name that extends another sorts right after it: dialog_choose_option is 215 and
          // dialog_choose_option_overlay is 216.
          return new DialogChooseOptionOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_option_overlay is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/dialog_confirm_message_blast_sending_0".equals(tag)) {
          return new DialogConfirmMessageBlastSendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_message_blast_sending is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/dialog_confirm_remove_service_0".equals(tag)) {
          return new DialogConfirmRemoveServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_remove_service is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/dialog_contact_us_0".equals(tag)) {
          return new DialogContactUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_contact_us is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/dialog_custom_form_signature_required_0".equals(tag)) {
          return new DialogCustomFormSignatureRequiredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_form_signature_required is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/dialog_digital_flyer_change_background_0".equals(tag)) {
          return new DialogDigitalFlyerChangeBackgroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_digital_flyer_change_background is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/dialog_go_to_production_0".equals(tag)) {
          return new DialogGoToProductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_go_to_production is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/dialog_input_0".equals(tag)) {
          return new DialogInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/dialog_lead_time_warning_0".equals(tag)) {
          return new DialogLeadTimeWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lead_time_warning is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/dialog_message_blast_sms_limit_0".equals(tag)) {
          return new DialogMessageBlastSmsLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message_blast_sms_limit is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/dialog_message_blast_template_activated_0".equals(tag)) {
          return new DialogMessageBlastTemplateActivatedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message_blast_template_activated is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/dialog_online_booking_disable_warning_0".equals(tag)) {
          return new DialogOnlineBookingDisableWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_online_booking_disable_warning is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/dialog_online_booking_visibility_error_0".equals(tag)) {
          return new DialogOnlineBookingVisibilityErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_online_booking_visibility_error is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/dialog_pos_checkout_add_on_quantity_0".equals(tag)) {
          return new DialogPosCheckoutAddOnQuantityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pos_checkout_add_on_quantity is invalid. Received: " + tag);
      }
      case  230: {
        // Each case rebuilds its own "layout/..._0" string. Renaming a layout means changing both
        // the tag literal here and the name inside the exception message, or the message will name
        // a layout that no longer matches.
        if ("layout/dialog_profile_completeness_finish_step_0".equals(tag)) {
          return new DialogProfileCompletenessFinishStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_profile_completeness_finish_step is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/dialog_progress_0".equals(tag)) {
          return new DialogProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/dialog_referral_help_0".equals(tag)) {
          return new DialogReferralHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_referral_help is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/dialog_stripe_choose_device_0".equals(tag)) {
          return new DialogStripeChooseDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stripe_choose_device is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/dialog_stripe_hint_0".equals(tag)) {
          return new DialogStripeHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stripe_hint is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/dialog_stripe_location_0".equals(tag)) {
          return new DialogStripeLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stripe_location is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/dialog_stripe_use_reader_0".equals(tag)) {
          return new DialogStripeUseReaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stripe_use_reader is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/fragment_calendar_0".equals(tag)) {
          return new FragmentCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/fragment_customers_0".equals(tag)) {
          return new FragmentCustomersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customers is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/header_with_switch_0".equals(tag)) {
          return new HeaderWithSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_with_switch is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/include_appointment_service_details_0".equals(tag)) {
          return new IncludeAppointmentServiceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_appointment_service_details is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/include_appointment_service_time_0".equals(tag)) {
          return new IncludeAppointmentServiceTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_appointment_service_time is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/radio_button_pick_dialog_0".equals(tag)) {
          return new RadioButtonPickDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for radio_button_pick_dialog is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/three_values_picker_0".equals(tag)) {
          return new ThreeValuesPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for three_values_picker is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/view_action_button_with_image_0".equals(tag)) {
          return new ViewActionButtonWithImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_action_button_with_image is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/view_add_on_item_0".equals(tag)) {
          return new ViewAddOnItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_add_on_item is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/view_add_on_list_item_0".equals(tag)) {
          return new ViewAddOnListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_add_on_list_item is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/view_address_hints_header_0".equals(tag)) {
          // "view_add_on_list_item" (247) sorts before "view_address_hints_header" (248) because
          // at the first difference '_' sorts below 'r'.
          return new ViewAddressHintsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_hints_header is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/view_appointment_add_on_item_0".equals(tag)) {
          return new ViewAppointmentAddOnItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_appointment_add_on_item is invalid. Received: " + tag);
      }
      case  250: {
        if ("layout/view_appointment_add_on_summary_0".equals(tag)) {
          return new ViewAppointmentAddOnSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_appointment_add_on_summary is invalid. Received: " + tag);
      }
    }
    // Reached only for ids below 201 or above 250. The tag is not looked at on this path, so any
    // tag, null included, yields null here.
    return null;
  }

}
