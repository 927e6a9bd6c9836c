/*
 * Holds the typed binding for the activity_business_package_change layout and exposes its six
 * views with ids as public final fields, each set once in the constructor. Both inflate overloads
 * and bind pass this layout's resource id to the ViewDataBinding machinery, which builds the
 * concrete subclass. The overloads that take no component use DataBindingUtil's default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityBusinessPackageChangeBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton change;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final View liteLayout;

  @NonNull
  public final LinearLayout proLayout;

  @NonNull
  public final AppCompatTextView proSwitchDescription;

  @NonNull
  public final OptionSelectorView selector;

  /**
   * The subclass passes its views in this parameter order, which follows the field names
   * alphabetically and not the layout's slot order. _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ActivityBusinessPackageChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton change, SimpleTextHeaderView header, View liteLayout,
      LinearLayout proLayout, AppCompatTextView proSwitchDescription, OptionSelectorView selector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.change = change;
    this.header = header;
    this.liteLayout = liteLayout;
    this.proLayout = proLayout;
    this.proSwitchDescription = proSwitchDescription;
    this.selector = selector;
  }

  @NonNull
  public static ActivityBusinessPackageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root and attachToRoot false, the layout is inflated without a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBusinessPackageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBusinessPackageChangeBinding>inflateInternal(inflater, R.layout.activity_business_package_change, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBusinessPackageChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBusinessPackageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBusinessPackageChangeBinding>inflateInternal(inflater, R.layout.activity_business_package_change, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, instead of inflating a new one.
   */
  public static ActivityBusinessPackageChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBusinessPackageChangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for this view is of another type.
    return (ActivityBusinessPackageChangeBinding)bind(component, view, R.layout.activity_business_package_change);
  }
}
