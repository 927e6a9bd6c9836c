/*
 * Keeps references to the header, search view and RecyclerView of
 * R.layout.activity_onboarding_select_country and supplies static factories that return this type.
 * The inflate overloads without a component argument pass DataBindingUtil's default component to
 * the deprecated overloads, which call ViewDataBinding.inflateInternal. The bind pair works the
 * same way through ViewDataBinding.bind, and the resulting subclass sets the three final fields
 * through the protected constructor.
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

public abstract class ActivityOnboardingSelectCountryBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView search;

  protected ActivityOnboardingSelectCountryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextHeaderView header, RecyclerView recyclerView,
      SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
    this.search = search;
  }

  @NonNull
  public static ActivityOnboardingSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root, yet the value returned is still this
    // binding, not root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityOnboardingSelectCountryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_onboarding_select_country, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false leaves the returned root detached, and its
    // layout_ attributes are dropped because there is no parent to build layout parameters from.
    return (ActivityOnboardingSelectCountryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_onboarding_select_country, null, false, component);
  }

  public static ActivityOnboardingSelectCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingSelectCountryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this same layout; the result is cast to this type.
    return (ActivityOnboardingSelectCountryBinding)bind(component, view, R.layout.activity_onboarding_select_country);
  }
}
