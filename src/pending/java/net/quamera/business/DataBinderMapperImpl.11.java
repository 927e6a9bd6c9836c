package net.quamera.business;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import net.quamera.business.databinding.ViewDigitalFlyerBindingImpl;
import net.quamera.business.databinding.ViewImageWithTwoTextsBindingImpl;
import net.quamera.business.databinding.ViewProfileCompletenessStepBindingImpl;
import net.quamera.business.databinding.ViewReviewMarkBindingImpl;
import net.quamera.business.databinding.ViewRoundedCornersImageWithDeleteIconBindingImpl;
import net.quamera.business.databinding.ViewSummaryBindingImpl;
import net.quamera.business.databinding.ViewTabItemWithErrorBindingImpl;
import net.quamera.business.databinding.ViewTextWithDescriptionBindingImpl;
import net.quamera.business.databinding.ViewTextWithLabelBindingImpl;
import net.quamera.business.databinding.ViewTipSelectionBindingImpl;
import net.quamera.business.databinding.ViewTwoTextHeaderBindingImpl;
import net.quamera.business.databinding.ViewTwoValuesPickerBindingImpl;
import net.quamera.business.databinding.ViewUploadPhotoBindingImpl;
import net.quamera.business.databinding.ViewValuePickerBindingImpl;
import net.quamera.business.databinding.ViewVenueContractorBindingImpl;
import net.quamera.business.databinding.ViewVenueContractorReferralBindingImpl;
import net.quamera.business.databinding.ViewVenueContractorSmallBindingImpl;
import net.quamera.business.databinding.ViewVenueContractorsHeaderBindingImpl;
import net.quamera.business.databinding.ViewVenueHintBindingImpl;
import net.quamera.business.databinding.ViewVenuePhotoItemBindingImpl;
import net.quamera.business.databinding.ViewVoucherItemBindingImpl;
import net.quamera.business.databinding.ViewWalkthroughCoverBindingImpl;
import net.quamera.business.databinding.ViewWalkthroughHintBindingImpl;
import net.quamera.business.databinding.ViewWalkthroughsCategoryItemBindingImpl;
import net.quamera.business.databinding.ViewWarningBindingImpl;
import net.quamera.business.databinding.ViewWarningViewButtonBindingImpl;
import net.quamera.business.databinding.ViewWeekCalendarResourceBindingImpl;
import net.quamera.business.databinding.ViewWorkingHoursWithDateBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a platform layout resource id to this mapper's internal id, 1 to 473. SparseIntArray.get
   * returns 0 for an absent key, so 0 means the layout is not handled here. The capacity matches
   * the highest internal id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(473);

  /**
   * Handles internal ids 451 to 473, the last block. An id outside the listed cases returns null
   * rather than throwing.
   */
  private final ViewDataBinding internalGetViewDataBinding9(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case 451: {
        // The tag must name the layout exactly, with the "_0" suffix. Any other tag, for example
        // one from a different layout variant, throws instead of returning null.
        if ("layout/view_summary_0".equals(tag)) {
          return new ViewSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_summary is invalid. Received: " + tag);
      }
      case  452: {
        if ("layout/view_tab_item_with_error_0".equals(tag)) {
          return new ViewTabItemWithErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tab_item_with_error is invalid. Received: " + tag);
      }
      case  453: {
        if ("layout/view_text_with_description_0".equals(tag)) {
          return new ViewTextWithDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_text_with_description is invalid. Received: " + tag);
      }
      case  454: {
        if ("layout/view_text_with_label_0".equals(tag)) {
          return new ViewTextWithLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_text_with_label is invalid. Received: " + tag);
      }
      case  455: {
        if ("layout/view_tip_selection_0".equals(tag)) {
          return new ViewTipSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tip_selection is invalid. Received: " + tag);
      }
      case  456: {
        if ("layout/view_two_text_header_0".equals(tag)) {
          return new ViewTwoTextHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_two_text_header is invalid. Received: " + tag);
      }
      case  457: {
        if ("layout/view_two_values_picker_0".equals(tag)) {
          return new ViewTwoValuesPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_two_values_picker is invalid. Received: " + tag);
      }
      case  458: {
        if ("layout/view_upload_photo_0".equals(tag)) {
          return new ViewUploadPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_upload_photo is invalid. Received: " + tag);
      }
      case  459: {
        if ("layout/view_value_picker_0".equals(tag)) {
          return new ViewValuePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_value_picker is invalid. Received: " + tag);
      }
      // The bindings for ids 460 to 463 are built from an array of root views, so the single view
      // is wrapped in a one-element array. These ids also appear in the array overload below.
      case  460: {
        if ("layout/view_venue_contractor_0".equals(tag)) {
          return new ViewVenueContractorBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_venue_contractor is invalid. Received: " + tag);
      }
      case  461: {
        if ("layout/view_venue_contractor_referral_0".equals(tag)) {
          return new ViewVenueContractorReferralBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_venue_contractor_referral is invalid. Received: " + tag);
      }
      case  462: {
        if ("layout/view_venue_contractor_small_0".equals(tag)) {
          return new ViewVenueContractorSmallBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_venue_contractor_small is invalid. Received: " + tag);
      }
      case  463: {
        if ("layout/view_venue_contractors_header_0".equals(tag)) {
          return new ViewVenueContractorsHeaderBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_venue_contractors_header is invalid. Received: " + tag);
      }
      case  464: {
        if ("layout/view_venue_hint_0".equals(tag)) {
          return new ViewVenueHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_venue_hint is invalid. Received: " + tag);
      }
      case  465: {
        if ("layout/view_venue_photo_item_0".equals(tag)) {
          return new ViewVenuePhotoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_venue_photo_item is invalid. Received: " + tag);
      }
      case  466: {
        if ("layout/view_voucher_item_0".equals(tag)) {
          return new ViewVoucherItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_voucher_item is invalid. Received: " + tag);
      }
      case  467: {
        if ("layout/view_walkthrough_cover_0".equals(tag)) {
          return new ViewWalkthroughCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_walkthrough_cover is invalid. Received: " + tag);
      }
      case  468: {
        if ("layout/view_walkthrough_hint_0".equals(tag)) {
          return new ViewWalkthroughHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_walkthrough_hint is invalid. Received: " + tag);
      }
      case  469: {
        if ("layout/view_walkthroughs_category_item_0".equals(tag)) {
          return new ViewWalkthroughsCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_walkthroughs_category_item is invalid. Received: " + tag);
      }
      case  470: {
        if ("layout/view_warning_0".equals(tag)) {
          return new ViewWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_warning is invalid. Received: " + tag);
      }
      case  471: {
        if ("layout/view_warning_view_button_0".equals(tag)) {
          return new ViewWarningViewButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_warning_view_button is invalid. Received: " + tag);
      }
      case  472: {
        if ("layout/view_week_calendar_resource_0".equals(tag)) {
          return new ViewWeekCalendarResourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_week_calendar_resource is invalid. Received: " + tag);
      }
      case  473: {
        if ("layout/view_working_hours_with_date_0".equals(tag)) {
          return new ViewWorkingHoursWithDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_working_hours_with_date is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids fall through to return null. Only known ids reach the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked before dispatch, so every helper may assume it is non-null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // each helper handles a block of 50 internal layout ids
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        case 5: {
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
        case 6: {
          return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
        }
        case 7: {
          return internalGetViewDataBinding7(component, view, localizedLayoutId, tag);
        }
        case 8: {
          return internalGetViewDataBinding8(component, view, localizedLayoutId, tag);
        }
        case 9: {
          return internalGetViewDataBinding9(component, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup. This guards the views[0] access below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. Any other roots in the array are not validated.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only layouts whose bindings take several root views are listed here. A known id that is
      // not listed, for example 451, returns null from this overload even though the single-view
      // overload accepts it.
      switch(localizedLayoutId) {
        case (338): {
          if ("layout/view_digital_flyer_0".equals(tag)) {
            return new ViewDigitalFlyerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_digital_flyer is invalid. Received: " + tag);
        }
        case (355): {
          if ("layout/view_image_with_two_texts_0".equals(tag)) {
            return new ViewImageWithTwoTextsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_image_with_two_texts is invalid. Received: " + tag);
        }
        case (399): {
          if ("layout/view_profile_completeness_step_0".equals(tag)) {
            return new ViewProfileCompletenessStepBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_profile_completeness_step is invalid. Received: " + tag);
        }
        case (408): {
          if ("layout/view_review_mark_0".equals(tag)) {
            return new ViewReviewMarkBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_review_mark is invalid. Received: " + tag);
        }
        case (414): {
          if ("layout/view_rounded_corners_image_with_delete_icon_0".equals(tag)) {
            return new ViewRoundedCornersImageWithDeleteIconBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_rounded_corners_image_with_delete_icon is invalid. Received: " + tag);
        }
        case (460): {
          if ("layout/view_venue_contractor_0".equals(tag)) {
            return new ViewVenueContractorBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_venue_contractor is invalid. Received: " + tag);
        }
        case (461): {
          if ("layout/view_venue_contractor_referral_0".equals(tag)) {
            return new ViewVenueContractorReferralBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_venue_contractor_referral is invalid. Received: " + tag);
        }
        case (462): {
          if ("layout/view_venue_contractor_small_0".equals(tag)) {
            return new ViewVenueContractorSmallBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_venue_contractor_small is invalid. Received: " + tag);
        }
        case (463): {
          if ("layout/view_venue_contractors_header_0".equals(tag)) {
            return new ViewVenueContractorsHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_venue_contractors_header is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag. Callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is guarded, because a miss in the map returns null and would otherwise throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No fallback is applied. Whatever the lookup returns for an unmapped id is passed straight to
    // the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the base-adapters mapper so that its layouts and binding ids can also be resolved
    // alongside this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by layout tag string and holding internal layout ids. Its capacity matches the 473
     * internal layout ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(473);
  }
}
