package net.quamera.business;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import net.quamera.business.databinding.ViewProfilePortfolioBindingImpl;
import net.quamera.business.databinding.ViewReferralInvitedItemBindingImpl;
import net.quamera.business.databinding.ViewReferralKeyPointBindingImpl;
import net.quamera.business.databinding.ViewReferralKeyPointsBindingImpl;
import net.quamera.business.databinding.ViewRepeatingExtraBookingBindingImpl;
import net.quamera.business.databinding.ViewResourceItemBindingImpl;
import net.quamera.business.databinding.ViewReviewHeaderBindingImpl;
import net.quamera.business.databinding.ViewReviewMarkBindingImpl;
import net.quamera.business.databinding.ViewReviewNumPerRankBindingImpl;
import net.quamera.business.databinding.ViewReviewNumPerRankOldBindingImpl;
import net.quamera.business.databinding.ViewReviewSimpleItemBindingImpl;
import net.quamera.business.databinding.ViewReviewSimpleItemOldBindingImpl;
import net.quamera.business.databinding.ViewRoundedCornersImageBindingImpl;
import net.quamera.business.databinding.ViewRoundedCornersImageWithDeleteIconBindingImpl;
import net.quamera.business.databinding.ViewScheduleBindingImpl;
import net.quamera.business.databinding.ViewScheduleWithMonthPickerBindingImpl;
import net.quamera.business.databinding.ViewSearchBindingImpl;
import net.quamera.business.databinding.ViewSelectServiceBindingImpl;
import net.quamera.business.databinding.ViewSelectableCategoryItemBindingImpl;
import net.quamera.business.databinding.ViewSelectableServiceItemBindingImpl;
import net.quamera.business.databinding.ViewSelectableStafferItemBindingImpl;
import net.quamera.business.databinding.ViewSelectableVariantItemBindingImpl;
import net.quamera.business.databinding.ViewSelectorInputWithLabelItemBindingImpl;
import net.quamera.business.databinding.ViewServerListItemBindingImpl;
import net.quamera.business.databinding.ViewServiceCategoryItemBindingImpl;
import net.quamera.business.databinding.ViewServiceCategoryListItemBindingImpl;
import net.quamera.business.databinding.ViewServiceColorPickerBindingImpl;
import net.quamera.business.databinding.ViewServiceHintBindingImpl;
import net.quamera.business.databinding.ViewServiceQuestionsHeaderItemBindingImpl;
import net.quamera.business.databinding.ViewServiceQuestionsItemBindingImpl;
import net.quamera.business.databinding.ViewServiceVariantItemBindingImpl;
import net.quamera.business.databinding.ViewServiceVariantListItemBindingImpl;
import net.quamera.business.databinding.ViewServicesItemBindingImpl;
import net.quamera.business.databinding.ViewShiftPreviewBindingImpl;
import net.quamera.business.databinding.ViewSignatureBoxBindingImpl;
import net.quamera.business.databinding.ViewSimpleTextHeaderBindingImpl;
import net.quamera.business.databinding.ViewSmallNumberChangeBindingImpl;
import net.quamera.business.databinding.ViewStartAndEndTimeBindingImpl;
import net.quamera.business.databinding.ViewStatusBindingImpl;
import net.quamera.business.databinding.ViewStepPopupBindingImpl;
import net.quamera.business.databinding.ViewStreetHintBindingImpl;
import net.quamera.business.databinding.ViewStripeDashboardStepBindingImpl;
import net.quamera.business.databinding.ViewStripeDashboardStepLastBindingImpl;
import net.quamera.business.databinding.ViewStripeDeviceFeatureItemBindingImpl;
import net.quamera.business.databinding.ViewStripeDeviceItemBindingImpl;
import net.quamera.business.databinding.ViewStripeDevicePickerBindingImpl;
import net.quamera.business.databinding.ViewStripeHintLineBindingImpl;
import net.quamera.business.databinding.ViewStripeM2BatteryStatusBindingImpl;
import net.quamera.business.databinding.ViewSubscriptionBoxBindingImpl;
import net.quamera.business.databinding.ViewSuccessStorySwipeBindingImpl;

/**
 * Maps a layout id and root view tag to its binding class. The ids shown run from 401 to 450, and
 * each id accepts exactly one tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Given a layout id from 401 to 450 and the view's tag, returns the matching view binding.
  private final ViewDataBinding internalGetViewDataBinding8(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every case either returns or throws, so no case falls through into the next. Adding a case
    // means keeping that shape, or a mismatched tag would be checked against the following layout.
    switch(internalId) {
      // The id and the tag string in each case must name the same layout. If they are renumbered
      // or swapped, a valid view fails the tag check and throws instead of binding.
      case (401) : {
        // The literal comes first in the comparison, so a null tag gives false here and reaches
        // the throw below rather than a NullPointerException. Only the "layout/" form ending in
        // "_0" is accepted, so any other tag for this id is rejected.
        if ("layout/view_profile_portfolio_0".equals(tag)) {
          return new ViewProfilePortfolioBindingImpl(component, view);
        }
        // A tag that does not match means the view was not inflated from the layout this id stands
        // for. Failing here is preferred to building a binding over the wrong view tree, and the
        // message carries the tag that was received.
        throw new IllegalArgumentException("The tag for view_profile_portfolio is invalid. Received: " + tag);
      }
      case (402) : {
        if ("layout/view_referral_invited_item_0".equals(tag)) {
          return new ViewReferralInvitedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_referral_invited_item is invalid. Received: " + tag);
      }
      case (403) : {
        if ("layout/view_referral_key_point_0".equals(tag)) {
          return new ViewReferralKeyPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_referral_key_point is invalid. Received: " + tag);
      }
      case (404) : {
        if ("layout/view_referral_key_points_0".equals(tag)) {
          return new ViewReferralKeyPointsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_referral_key_points is invalid. Received: " + tag);
      }
      case (405) : {
        if ("layout/view_repeating_extra_booking_0".equals(tag)) {
          return new ViewRepeatingExtraBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_repeating_extra_booking is invalid. Received: " + tag);
      }
      case (406) : {
        if ("layout/view_resource_item_0".equals(tag)) {
          return new ViewResourceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_resource_item is invalid. Received: " + tag);
      }
      case (407) : {
        if ("layout/view_review_header_0".equals(tag)) {
          return new ViewReviewHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_review_header is invalid. Received: " + tag);
      }
      case (408) : {
        if ("layout/view_review_mark_0".equals(tag)) {
          // This binding's constructor takes an array of root views rather than a single view, so
          // the one view is wrapped in a one-element array. Passing the bare view would not match
          // that constructor.
          return new ViewReviewMarkBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_review_mark is invalid. Received: " + tag);
      }
      case (409) : {
        if ("layout/view_review_num_per_rank_0".equals(tag)) {
          return new ViewReviewNumPerRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_review_num_per_rank is invalid. Received: " + tag);
      }
      case (410) : {
        if ("layout/view_review_num_per_rank_old_0".equals(tag)) {
          return new ViewReviewNumPerRankOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_review_num_per_rank_old is invalid. Received: " + tag);
      }
      case (411) : {
        if ("layout/view_review_simple_item_0".equals(tag)) {
          return new ViewReviewSimpleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_review_simple_item is invalid. Received: " + tag);
      }
      case (412) : {
        if ("layout/view_review_simple_item_old_0".equals(tag)) {
          return new ViewReviewSimpleItemOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_review_simple_item_old is invalid. Received: " + tag);
      }
      case (413) : {
        if ("layout/view_rounded_corners_image_0".equals(tag)) {
          return new ViewRoundedCornersImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_rounded_corners_image is invalid. Received: " + tag);
      }
      case (414) : {
        if ("layout/view_rounded_corners_image_with_delete_icon_0".equals(tag)) {
          // This case also uses the array form: the single root view goes in a one-element array,
          // as in case 408.
          return new ViewRoundedCornersImageWithDeleteIconBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_rounded_corners_image_with_delete_icon is invalid. Received: " + tag);
      }
      case (415) : {
        if ("layout/view_schedule_0".equals(tag)) {
          return new ViewScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_schedule is invalid. Received: " + tag);
      }
      case (416) : {
        if ("layout/view_schedule_with_month_picker_0".equals(tag)) {
          return new ViewScheduleWithMonthPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_schedule_with_month_picker is invalid. Received: " + tag);
      }
      case (417) : {
        if ("layout/view_search_0".equals(tag)) {
          return new ViewSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search is invalid. Received: " + tag);
      }
      case (418) : {
        if ("layout/view_select_service_0".equals(tag)) {
          return new ViewSelectServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_select_service is invalid. Received: " + tag);
      }
      case (419) : {
        if ("layout/view_selectable_category_item_0".equals(tag)) {
          return new ViewSelectableCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_selectable_category_item is invalid. Received: " + tag);
      }
      case (420) : {
        if ("layout/view_selectable_service_item_0".equals(tag)) {
          return new ViewSelectableServiceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_selectable_service_item is invalid. Received: " + tag);
      }
      case (421) : {
        if ("layout/view_selectable_staffer_item_0".equals(tag)) {
          return new ViewSelectableStafferItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_selectable_staffer_item is invalid. Received: " + tag);
      }
      case (422) : {
        if ("layout/view_selectable_variant_item_0".equals(tag)) {
          return new ViewSelectableVariantItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_selectable_variant_item is invalid. Received: " + tag);
      }
      case (423) : {
        if ("layout/view_selector_input_with_label_item_0".equals(tag)) {
          return new ViewSelectorInputWithLabelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_selector_input_with_label_item is invalid. Received: " + tag);
      }
      case (424) : {
        if ("layout/view_server_list_item_0".equals(tag)) {
          return new ViewServerListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_server_list_item is invalid. Received: " + tag);
      }
      case (425) : {
        if ("layout/view_service_category_item_0".equals(tag)) {
          return new ViewServiceCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_category_item is invalid. Received: " + tag);
      }
      case (426) : {
        if ("layout/view_service_category_list_item_0".equals(tag)) {
          return new ViewServiceCategoryListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_category_list_item is invalid. Received: " + tag);
      }
      case (427) : {
        if ("layout/view_service_color_picker_0".equals(tag)) {
          return new ViewServiceColorPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_color_picker is invalid. Received: " + tag);
      }
      case (428) : {
        if ("layout/view_service_hint_0".equals(tag)) {
          return new ViewServiceHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_hint is invalid. Received: " + tag);
      }
      case (429) : {
        if ("layout/view_service_questions_header_item_0".equals(tag)) {
          return new ViewServiceQuestionsHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_questions_header_item is invalid. Received: " + tag);
      }
      case (430) : {
        if ("layout/view_service_questions_item_0".equals(tag)) {
          return new ViewServiceQuestionsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_questions_item is invalid. Received: " + tag);
      }
      case (431) : {
        if ("layout/view_service_variant_item_0".equals(tag)) {
          return new ViewServiceVariantItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_variant_item is invalid. Received: " + tag);
      }
      case (432) : {
        if ("layout/view_service_variant_list_item_0".equals(tag)) {
          return new ViewServiceVariantListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_variant_list_item is invalid. Received: " + tag);
      }
      case (433) : {
        if ("layout/view_services_item_0".equals(tag)) {
          return new ViewServicesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_services_item is invalid. Received: " + tag);
      }
      case (434) : {
        if ("layout/view_shift_preview_0".equals(tag)) {
          return new ViewShiftPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shift_preview is invalid. Received: " + tag);
      }
      case (435) : {
        if ("layout/view_signature_box_0".equals(tag)) {
          return new ViewSignatureBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_signature_box is invalid. Received: " + tag);
      }
      case (436) : {
        if ("layout/view_simple_text_header_0".equals(tag)) {
          return new ViewSimpleTextHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_simple_text_header is invalid. Received: " + tag);
      }
      case (437) : {
        if ("layout/view_small_number_change_0".equals(tag)) {
          return new ViewSmallNumberChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_small_number_change is invalid. Received: " + tag);
      }
      case (438) : {
        if ("layout/view_start_and_end_time_0".equals(tag)) {
          return new ViewStartAndEndTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_start_and_end_time is invalid. Received: " + tag);
      }
      case (439) : {
        if ("layout/view_status_0".equals(tag)) {
          return new ViewStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_status is invalid. Received: " + tag);
      }
      case (440) : {
        if ("layout/view_step_popup_0".equals(tag)) {
          return new ViewStepPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_step_popup is invalid. Received: " + tag);
      }
      case (441) : {
        if ("layout/view_street_hint_0".equals(tag)) {
          return new ViewStreetHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_street_hint is invalid. Received: " + tag);
      }
      case (442) : {
        if ("layout/view_stripe_dashboard_step_0".equals(tag)) {
          return new ViewStripeDashboardStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stripe_dashboard_step is invalid. Received: " + tag);
      }
      case (443) : {
        if ("layout/view_stripe_dashboard_step_last_0".equals(tag)) {
          return new ViewStripeDashboardStepLastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stripe_dashboard_step_last is invalid. Received: " + tag);
      }
      case (444) : {
        if ("layout/view_stripe_device_feature_item_0".equals(tag)) {
          return new ViewStripeDeviceFeatureItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stripe_device_feature_item is invalid. Received: " + tag);
      }
      case (445) : {
        if ("layout/view_stripe_device_item_0".equals(tag)) {
          return new ViewStripeDeviceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stripe_device_item is invalid. Received: " + tag);
      }
      case (446) : {
        if ("layout/view_stripe_device_picker_0".equals(tag)) {
          return new ViewStripeDevicePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stripe_device_picker is invalid. Received: " + tag);
      }
      case (447) : {
        if ("layout/view_stripe_hint_line_0".equals(tag)) {
          return new ViewStripeHintLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stripe_hint_line is invalid. Received: " + tag);
      }
      case (448) : {
        if ("layout/view_stripe_m2_battery_status_0".equals(tag)) {
          return new ViewStripeM2BatteryStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stripe_m2_battery_status is invalid. Received: " + tag);
      }
      case (449) : {
        if ("layout/view_subscription_box_0".equals(tag)) {
          return new ViewSubscriptionBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_subscription_box is invalid. Received: " + tag);
      }
      case (450) : {
        if ("layout/view_success_story_swipe_0".equals(tag)) {
          return new ViewSuccessStorySwipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_success_story_swipe is invalid. Received: " + tag);
      }
    }
    // An id outside 401 to 450 matches no case and gives null rather than an exception. Callers
    // must treat null as "not handled here", unlike a wrong tag for a known id, which throws.
    return null;
  }

}
