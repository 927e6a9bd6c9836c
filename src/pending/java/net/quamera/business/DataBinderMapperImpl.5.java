package net.quamera.business;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import net.quamera.business.databinding.ActivitySelectEndDateBindingImpl;
import net.quamera.business.databinding.ActivitySelectMultipleServicesBindingImpl;
import net.quamera.business.databinding.ActivitySelectMultipleStaffersBindingImpl;
import net.quamera.business.databinding.ActivitySelectReportTimeSpanBindingImpl;
import net.quamera.business.databinding.ActivitySelectResourceBindingImpl;
import net.quamera.business.databinding.ActivitySelectServiceBindingImpl;
import net.quamera.business.databinding.ActivitySelectStartAndEndDateBindingImpl;
import net.quamera.business.databinding.ActivitySelectStartAndEndTimeBindingImpl;
import net.quamera.business.databinding.ActivitySelectStartDateBindingImpl;
import net.quamera.business.databinding.ActivitySelectTimeBindingImpl;
import net.quamera.business.databinding.ActivitySendReportBindingImpl;
import net.quamera.business.databinding.ActivityServerModificationBindingImpl;
import net.quamera.business.databinding.ActivityServiceBindingImpl;
import net.quamera.business.databinding.ActivityServiceCategoryBindingImpl;
import net.quamera.business.databinding.ActivityServiceColorBindingImpl;
import net.quamera.business.databinding.ActivityServiceGapHoleBindingImpl;
import net.quamera.business.databinding.ActivityServiceNoteAndQuestionsBindingImpl;
import net.quamera.business.databinding.ActivityServicePaddingTimeBindingImpl;
import net.quamera.business.databinding.ActivityServiceSettingsBindingImpl;
import net.quamera.business.databinding.ActivityServiceVariantBindingImpl;
import net.quamera.business.databinding.ActivityServicesBindingImpl;
import net.quamera.business.databinding.ActivitySettingsBindingImpl;
import net.quamera.business.databinding.ActivityShiftsForGivenDayBindingImpl;
import net.quamera.business.databinding.ActivitySplashBindingImpl;
import net.quamera.business.databinding.ActivityStafferCommissionsBindingImpl;
import net.quamera.business.databinding.ActivityStatusBindingImpl;
import net.quamera.business.databinding.ActivityStripeChooseReaderBindingImpl;
import net.quamera.business.databinding.ActivityStripeConnectBluetoothReaderBindingImpl;
import net.quamera.business.databinding.ActivityStripeConnectInternetReaderBindingImpl;
import net.quamera.business.databinding.ActivityStripeDashboardBindingImpl;
import net.quamera.business.databinding.ActivityStripeDebugBindingImpl;
import net.quamera.business.databinding.ActivityStripeOrderingWebViewBindingImpl;
import net.quamera.business.databinding.ActivityStripeUpdateAvailableBindingImpl;
import net.quamera.business.databinding.ActivitySubscriptionBindingImpl;
import net.quamera.business.databinding.ActivitySubscriptionSelectionBindingImpl;
import net.quamera.business.databinding.ActivityTabletWebViewBindingImpl;
import net.quamera.business.databinding.ActivityTextMessagesBindingImpl;
import net.quamera.business.databinding.ActivityTextMessagesPlansBindingImpl;
import net.quamera.business.databinding.ActivityTravelingFeeInputBindingImpl;
import net.quamera.business.databinding.ActivityTwoOptionsPickerBindingImpl;
import net.quamera.business.databinding.ActivityVariantsPerStafferBindingImpl;
import net.quamera.business.databinding.ActivityVenueContractorsBindingImpl;
import net.quamera.business.databinding.ActivityVenueEditBindingImpl;
import net.quamera.business.databinding.ActivityVenuePhotoBindingImpl;
import net.quamera.business.databinding.ActivityVenuePhotosBindingImpl;
import net.quamera.business.databinding.ActivityWalkthroughCategoriesBindingImpl;
import net.quamera.business.databinding.ActivityWalkthroughCompletedActivityBindingImpl;
import net.quamera.business.databinding.ActivityWalkthroughConfirmDialogBindingImpl;
import net.quamera.business.databinding.ActivityWalkthroughIntroBindingImpl;
import net.quamera.business.databinding.ActivityWalkthroughProfilePreviewSuccessActivityBindingImpl;

/**
 * Resolves a binding object from an internal layout id plus the tag found on the inflated root
 * view. Each id in a range pairs with exactly one layout name, which appears in both the tag
 * literal and the error message. A layout's id, tag string and binding class must be changed
 * together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps internal layout ids 151 to 200 to their generated binding implementations, checking each tag.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Only ids 151 through 200 are handled here. They run in alphabetical order of layout name,
    // from activity_select_end_date to activity_walkthrough_profile_preview_success_activity. Any
    // other id falls through the switch to the null return below without throwing.
    switch(internalId) {
        case  151: {
          // The literal goes on the left so that a null tag, or a tag that is not a String, just
          // fails the comparison instead of throwing NullPointerException. Both cases then reach
          // the IllegalArgumentException below. The match is exact, including the "layout/" prefix
          // and the "_0" suffix, so a near-miss tag such as one for a sibling layout is rejected.
          if ("layout/activity_select_end_date_0".equals(tag)) {
            // A binding object is built only after the tag has confirmed that the view came from
            // this id's layout. If the check were dropped, a view from a different layout could be
            // handed to a binding class expecting another view tree.
            return new ActivitySelectEndDateBindingImpl(component, view);
          }
          // A recognised id with the wrong tag is treated as an error rather than returning null.
          // This keeps it distinct from an unrecognised id. The message includes the received tag,
          // which is printed as "null" when the view had none.
          throw new IllegalArgumentException("The tag for activity_select_end_date is invalid. Received: " + tag);
        }
        case  152: {
          if ("layout/activity_select_multiple_services_0".equals(tag)) {
            return new ActivitySelectMultipleServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_multiple_services is invalid. Received: " + tag);
        }
        case  153: {
          if ("layout/activity_select_multiple_staffers_0".equals(tag)) {
            return new ActivitySelectMultipleStaffersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_multiple_staffers is invalid. Received: " + tag);
        }
        case  154: {
          if ("layout/activity_select_report_time_span_0".equals(tag)) {
            return new ActivitySelectReportTimeSpanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_report_time_span is invalid. Received: " + tag);
        }
        case  155: {
          if ("layout/activity_select_resource_0".equals(tag)) {
            return new ActivitySelectResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_resource is invalid. Received: " + tag);
        }
        case  156: {
          if ("layout/activity_select_service_0".equals(tag)) {
            return new ActivitySelectServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_service is invalid. Received: " + tag);
        }
        case  157: {
          if ("layout/activity_select_start_and_end_date_0".equals(tag)) {
            return new ActivitySelectStartAndEndDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_start_and_end_date is invalid. Received: " + tag);
        }
        case  158: {
          if ("layout/activity_select_start_and_end_time_0".equals(tag)) {
            return new ActivitySelectStartAndEndTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_start_and_end_time is invalid. Received: " + tag);
        }
        case  159: {
          if ("layout/activity_select_start_date_0".equals(tag)) {
            return new ActivitySelectStartDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_start_date is invalid. Received: " + tag);
        }
        case  160: {
          if ("layout/activity_select_time_0".equals(tag)) {
            return new ActivitySelectTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_time is invalid. Received: " + tag);
        }
        case  161: {
          if ("layout/activity_send_report_0".equals(tag)) {
            return new ActivitySendReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_report is invalid. Received: " + tag);
        }
        case  162: {
          if ("layout/activity_server_modification_0".equals(tag)) {
            return new ActivityServerModificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_server_modification is invalid. Received: " + tag);
        }
        case  163: {
          // The exact equals comparison keeps this case distinct from activity_service_category,
          // activity_service_color and the other activity_service_* layouts. A prefix or contains
          // check here would wrongly accept their tags.
          if ("layout/activity_service_0".equals(tag)) {
            return new ActivityServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service is invalid. Received: " + tag);
        }
        case  164: {
          if ("layout/activity_service_category_0".equals(tag)) {
            return new ActivityServiceCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_category is invalid. Received: " + tag);
        }
        case  165: {
          if ("layout/activity_service_color_0".equals(tag)) {
            return new ActivityServiceColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_color is invalid. Received: " + tag);
        }
        case  166: {
          if ("layout/activity_service_gap_hole_0".equals(tag)) {
            return new ActivityServiceGapHoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_gap_hole is invalid. Received: " + tag);
        }
        case  167: {
          if ("layout/activity_service_note_and_questions_0".equals(tag)) {
            return new ActivityServiceNoteAndQuestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_note_and_questions is invalid. Received: " + tag);
        }
        case  168: {
          if ("layout/activity_service_padding_time_0".equals(tag)) {
            return new ActivityServicePaddingTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_padding_time is invalid. Received: " + tag);
        }
        case  169: {
          if ("layout/activity_service_settings_0".equals(tag)) {
            return new ActivityServiceSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_settings is invalid. Received: " + tag);
        }
        case  170: {
          if ("layout/activity_service_variant_0".equals(tag)) {
            return new ActivityServiceVariantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_variant is invalid. Received: " + tag);
        }
        case  171: {
          // This is the plural layout. Its tag differs from case 163's activity_service only by
          // the letter "s", so the two must not be swapped when ids are edited.
          if ("layout/activity_services_0".equals(tag)) {
            return new ActivityServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_services is invalid. Received: " + tag);
        }
        case  172: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  173: {
          if ("layout/activity_shifts_for_given_day_0".equals(tag)) {
            return new ActivityShiftsForGivenDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shifts_for_given_day is invalid. Received: " + tag);
        }
        case  174: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  175: {
          if ("layout/activity_staffer_commissions_0".equals(tag)) {
            return new ActivityStafferCommissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_staffer_commissions is invalid. Received: " + tag);
        }
        case  176: {
          if ("layout/activity_status_0".equals(tag)) {
            return new ActivityStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_status is invalid. Received: " + tag);
        }
        case  177: {
          if ("layout/activity_stripe_choose_reader_0".equals(tag)) {
            return new ActivityStripeChooseReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe_choose_reader is invalid. Received: " + tag);
        }
        case  178: {
          if ("layout/activity_stripe_connect_bluetooth_reader_0".equals(tag)) {
            return new ActivityStripeConnectBluetoothReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe_connect_bluetooth_reader is invalid. Received: " + tag);
        }
        case  179: {
          if ("layout/activity_stripe_connect_internet_reader_0".equals(tag)) {
            return new ActivityStripeConnectInternetReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe_connect_internet_reader is invalid. Received: " + tag);
        }
        case  180: {
          if ("layout/activity_stripe_dashboard_0".equals(tag)) {
            return new ActivityStripeDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe_dashboard is invalid. Received: " + tag);
        }
        case  181: {
          if ("layout/activity_stripe_debug_0".equals(tag)) {
            return new ActivityStripeDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe_debug is invalid. Received: " + tag);
        }
        case  182: {
          if ("layout/activity_stripe_ordering_web_view_0".equals(tag)) {
            return new ActivityStripeOrderingWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe_ordering_web_view is invalid. Received: " + tag);
        }
        case  183: {
          if ("layout/activity_stripe_update_available_0".equals(tag)) {
            return new ActivityStripeUpdateAvailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe_update_available is invalid. Received: " + tag);
        }
        case  184: {
          if ("layout/activity_subscription_0".equals(tag)) {
            return new ActivitySubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
        }
        case  185: {
          if ("layout/activity_subscription_selection_0".equals(tag)) {
            return new ActivitySubscriptionSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription_selection is invalid. Received: " + tag);
        }
        case  186: {
          if ("layout/activity_tablet_web_view_0".equals(tag)) {
            return new ActivityTabletWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tablet_web_view is invalid. Received: " + tag);
        }
        case  187: {
          // activity_text_messages and activity_text_messages_plans (case 188) share a prefix. The
          // exact match keeps each one's tag from being accepted by the other's case.
          if ("layout/activity_text_messages_0".equals(tag)) {
            return new ActivityTextMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_messages is invalid. Received: " + tag);
        }
        case  188: {
          if ("layout/activity_text_messages_plans_0".equals(tag)) {
            return new ActivityTextMessagesPlansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_messages_plans is invalid. Received: " + tag);
        }
        case  189: {
          if ("layout/activity_traveling_fee_input_0".equals(tag)) {
            return new ActivityTravelingFeeInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_traveling_fee_input is invalid. Received: " + tag);
        }
        case  190: {
          if ("layout/activity_two_options_picker_0".equals(tag)) {
            return new ActivityTwoOptionsPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_two_options_picker is invalid. Received: " + tag);
        }
        case  191: {
          if ("layout/activity_variants_per_staffer_0".equals(tag)) {
            return new ActivityVariantsPerStafferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_variants_per_staffer is invalid. Received: " + tag);
        }
        case  192: {
          if ("layout/activity_venue_contractors_0".equals(tag)) {
            return new ActivityVenueContractorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_venue_contractors is invalid. Received: " + tag);
        }
        case  193: {
          if ("layout/activity_venue_edit_0".equals(tag)) {
            return new ActivityVenueEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_venue_edit is invalid. Received: " + tag);
        }
        case  194: {
          if ("layout/activity_venue_photo_0".equals(tag)) {
            return new ActivityVenuePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_venue_photo is invalid. Received: " + tag);
        }
        case  195: {
          if ("layout/activity_venue_photos_0".equals(tag)) {
            return new ActivityVenuePhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_venue_photos is invalid. Received: " + tag);
        }
        case  196: {
          if ("layout/activity_walkthrough_categories_0".equals(tag)) {
            return new ActivityWalkthroughCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_walkthrough_categories is invalid. Received: " + tag);
        }
        case  197: {
          if ("layout/activity_walkthrough_completed_activity_0".equals(tag)) {
            return new ActivityWalkthroughCompletedActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_walkthrough_completed_activity is invalid. Received: " + tag);
        }
        case  198: {
          if ("layout/activity_walkthrough_confirm_dialog_0".equals(tag)) {
            return new ActivityWalkthroughConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_walkthrough_confirm_dialog is invalid. Received: " + tag);
        }
        case  199: {
          if ("layout/activity_walkthrough_intro_0".equals(tag)) {
            return new ActivityWalkthroughIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_walkthrough_intro is invalid. Received: " + tag);
        }
        case  200: {
          // This is the last id in the range and the longest tag. An id of 201 or higher is not
          // handled by this method and returns null.
          if ("layout/activity_walkthrough_profile_preview_success_activity_0".equals(tag)) {
            return new ActivityWalkthroughProfilePreviewSuccessActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_walkthrough_profile_preview_success_activity is invalid. Received: " + tag);
        }
    }
    // The return is reached only for ids outside 151 to 200, because every case inside the range
    // either returns a binding or throws. A null result therefore means "id not in this range",
    // never "tag mismatch".
    return null;
  }
}
