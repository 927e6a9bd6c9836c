/*
 * Holds typed references to the views of the activity_service_no_show_protection layout, with
 * static factories that produce a binding for it. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view inflated elsewhere. The
 * overloads without a component use DataBindingUtil's default one. A subclass finds the views and
 * passes them to the protected constructor, which stores each in a public final field. Callers
 * read those fields directly.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.FeatureEnableRecyclerView;
import net.quamera.business.views.header.HeaderWithSwitchView;
import net.quamera.business.views.pos.PosNoShowProtectionTypeSelectView;

public abstract class ActivityServiceNoShowProtectionBinding extends ViewDataBinding {
  @NonNull
  public final PosNoShowProtectionTypeSelectView cancellationFee;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ActionButton enable;

  @NonNull
  public final AppCompatTextView enableDescription;

  @NonNull
  public final FeatureEnableRecyclerView enableRecyclerView;

  @NonNull
  public final HeaderWithSwitchView header;

  @NonNull
  public final PosNoShowProtectionTypeSelectView prepayment;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ActionButton save;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout scrollViewContent;

  /**
   * Arguments are in alphabetical field order. root and scrollViewContent are both LinearLayout,
   * and prepayment and cancellationFee share a type, so a misplaced argument still compiles and
   * points a field at the wrong view.
   */
  protected ActivityServiceNoShowProtectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PosNoShowProtectionTypeSelectView cancellationFee,
      AppCompatTextView description, ActionButton enable, AppCompatTextView enableDescription,
      FeatureEnableRecyclerView enableRecyclerView, HeaderWithSwitchView header,
      PosNoShowProtectionTypeSelectView prepayment, LinearLayout root, ActionButton save,
      ScrollView scrollView, LinearLayout scrollViewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancellationFee = cancellationFee;
    this.description = description;
    this.enable = enable;
    this.enableDescription = enableDescription;
    this.enableRecyclerView = enableRecyclerView;
    this.header = header;
    this.prepayment = prepayment;
    // root is assigned from the parameter root, while the View _root goes only to the superclass.
    this.root = root;
    this.save = save;
    this.scrollView = scrollView;
    this.scrollViewContent = scrollViewContent;
  }

  /**
   * Delegates to the four-argument form with the default component; root is an optional parent and
   * attachToRoot controls whether the view is added to it.
   */
  @NonNull
  public static ActivityServiceNoShowProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceNoShowProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_service_no_show_protection, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false, so the returned binding's root view is not yet in
   * any hierarchy.
   */
  @NonNull
  public static ActivityServiceNoShowProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceNoShowProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceNoShowProtectionBinding>inflateInternal(inflater, R.layout.activity_service_no_show_protection, null, false, component);
  }

  public static ActivityServiceNoShowProtectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind, so a binding of another class raises
   * ClassCastException.
   */
  @Deprecated
  public static ActivityServiceNoShowProtectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityServiceNoShowProtectionBinding)bind(component, view, R.layout.activity_service_no_show_protection);
  }
}
