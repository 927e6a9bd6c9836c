/*
 * Holds the header, search field and list of the activity_onboarding_select_not_available_country
 * layout as typed final fields. The inflate overloads use the default binding component unless one
 * is passed. All of them resolve to inflateInternal with that layout id. The bind overloads wrap a
 * view already built from that layout. A subclass supplies the three views through the protected
 * constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityOnboardingSelectNotAvailableCountryBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView search;

  /**
   * Stores each view once; the fields are final, so a new view tree needs a new binding.
   */
  protected ActivityOnboardingSelectNotAvailableCountryBinding(Object _bindingComponent,
      View _root, int _localFieldCount, SimpleTextHeaderView header, RecyclerView recyclerView,
      SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
    this.search = search;
  }

  @NonNull
  public static ActivityOnboardingSelectNotAvailableCountryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; with attachToRoot false, root only supplies layout parameters and the
    // view is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingSelectNotAvailableCountryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingSelectNotAvailableCountryBinding>inflateInternal(inflater, R.layout.activity_onboarding_select_not_available_country, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingSelectNotAvailableCountryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must add the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingSelectNotAvailableCountryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingSelectNotAvailableCountryBinding>inflateInternal(inflater, R.layout.activity_onboarding_select_not_available_country, null, false, component);
  }

  public static ActivityOnboardingSelectNotAvailableCountryBinding bind(@NonNull View view) {
    // Binds over a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingSelectNotAvailableCountryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base ViewDataBinding result to this type.
    return (ActivityOnboardingSelectNotAvailableCountryBinding)bind(component, view, R.layout.activity_onboarding_select_not_available_country);
  }
}
