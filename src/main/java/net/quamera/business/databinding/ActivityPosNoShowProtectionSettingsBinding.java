/*
 * Holds typed references to the views of the activity_pos_no_show_protection_settings layout, with
 * static factories that produce a binding for it. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an already inflated view. The
 * shorter overloads supply DataBindingUtil's default component. A subclass finds the views and
 * passes them to the protected constructor, which stores them in the final fields.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.header.SimpleTextHeaderView;
import net.quamera.business.views.pos.PosNoShowProtectionTypeSelectView;

public abstract class ActivityPosNoShowProtectionSettingsBinding extends ViewDataBinding {
  @NonNull
  public final PosNoShowProtectionTypeSelectView cancellationFee;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final PosNoShowProtectionTypeSelectView prepayment;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Arguments follow alphabetical field order; cancellationFee and prepayment share a type, so
   * swapping them still compiles and exchanges the two selectors.
   */
  protected ActivityPosNoShowProtectionSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PosNoShowProtectionTypeSelectView cancellationFee,
      SimpleTextHeaderView header, PosNoShowProtectionTypeSelectView prepayment,
      AppCompatTextView save, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancellationFee = cancellationFee;
    this.header = header;
    this.prepayment = prepayment;
    this.save = save;
    this.scrollView = scrollView;
  }

  /**
   * Delegates with the default component; root is an optional parent and attachToRoot decides
   * whether the new view is added to it.
   */
  @NonNull
  public static ActivityPosNoShowProtectionSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosNoShowProtectionSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_pos_no_show_protection_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must attach the binding's
   * root view itself.
   */
  @NonNull
  public static ActivityPosNoShowProtectionSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosNoShowProtectionSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPosNoShowProtectionSettingsBinding>inflateInternal(inflater, R.layout.activity_pos_no_show_protection_settings, null, false, component);
  }

  public static ActivityPosNoShowProtectionSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast fails with ClassCastException if ViewDataBinding.bind returns a binding of another
   * class.
   */
  @Deprecated
  public static ActivityPosNoShowProtectionSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPosNoShowProtectionSettingsBinding)bind(component, view, R.layout.activity_pos_no_show_protection_settings);
  }
}
