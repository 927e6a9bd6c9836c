/*
 * Holds direct references to the views of the activity_customer_details layout, plus static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind overload ends in a ViewDataBinding helper with the same layout resource. The
 * data binding library then builds the concrete subclass, which pulls each child view out of the
 * inflated tree and passes it to the protected constructor. Only views are stored; no binding
 * variables are declared, so callers just read the fields once they hold an instance.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.CloudViewsListView;
import net.quamera.business.views.CustomerAllergensView;
import net.quamera.business.views.CustomerBadgesTextView;
import net.quamera.business.views.CustomerContactShortcutsView;
import net.quamera.business.views.CustomerSummaryView;
import net.quamera.business.views.header.HeaderWithRightButtonView;

public abstract class ActivityCustomerDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CustomerAllergensView allergens;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomerBadgesTextView badges;

  @NonNull
  public final LinearLayout collapsingContent;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CustomerContactShortcutsView contactShortcuts;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatTextView customerName;

  @NonNull
  public final AvatarView customerPhoto;

  @NonNull
  public final CloudViewsListView hashTags;

  @NonNull
  public final HeaderWithRightButtonView header;

  @NonNull
  public final ActionButton newAppointment;

  @NonNull
  public final FrameLayout newAppointmentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomerSummaryView summary;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views arrive in alphabetical order of their field names, and the subclass passes them by
   * position. Swapping two parameters of the same type, such as the LinearLayout and FrameLayout
   * pairs' neighbours, would silently put views in the wrong fields; other swaps would stop
   * compiling.
   */
  protected ActivityCustomerDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomerAllergensView allergens, AppBarLayout appBarLayout, CustomerBadgesTextView badges,
      LinearLayout collapsingContent, CollapsingToolbarLayout collapsingToolbar,
      CustomerContactShortcutsView contactShortcuts, CoordinatorLayout coordinatorLayout,
      AppCompatTextView customerName, AvatarView customerPhoto, CloudViewsListView hashTags,
      HeaderWithRightButtonView header, ActionButton newAppointment,
      FrameLayout newAppointmentLayout, NestedScrollView scrollView, CustomerSummaryView summary,
      TabLayout tabLayout, ViewPager viewPager) {
    // The subclass passes 0 for _localFieldCount, so no observable fields are registered for
    // change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.allergens = allergens;
    this.appBarLayout = appBarLayout;
    this.badges = badges;
    this.collapsingContent = collapsingContent;
    this.collapsingToolbar = collapsingToolbar;
    this.contactShortcuts = contactShortcuts;
    this.coordinatorLayout = coordinatorLayout;
    this.customerName = customerName;
    this.customerPhoto = customerPhoto;
    this.hashTags = hashTags;
    this.header = header;
    this.newAppointment = newAppointment;
    this.newAppointmentLayout = newAppointmentLayout;
    this.scrollView = scrollView;
    this.summary = summary;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil. With attachToRoot true the
    // new view is added to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns the binding the library built for
    // it, cast to this type.
    return ViewDataBinding.<ActivityCustomerDetailsBinding>inflateInternal(inflater, R.layout.activity_customer_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout parameters from a container and is attached
    // nowhere, so the caller must add it itself, for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerDetailsBinding>inflateInternal(inflater, R.layout.activity_customer_details, null, false, component);
  }

  public static ActivityCustomerDetailsBinding bind(@NonNull View view) {
    // The view should be the root of an activity_customer_details inflation, because the layout id
    // passed below selects which binding class is built for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCustomerDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCustomerDetailsBinding)bind(component, view, R.layout.activity_customer_details);
  }
}
