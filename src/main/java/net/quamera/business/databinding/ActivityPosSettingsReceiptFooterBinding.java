/*
 * Holds typed references to the views of the activity_pos_settings_receipt_footer layout: a
 * header, one labelled input line and a save button. It offers static inflate and bind factories,
 * each resolving to ViewDataBinding.inflateInternal or bind with that layout id. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent(). The three view fields
 * are final and set once by the constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPosSettingsReceiptFooterBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final InputWithLabelView line1;

  @NonNull
  public final ActionButton save;

  /**
   * Subclasses pass header, line1 and save in this order, right after the base binding arguments.
   */
  protected ActivityPosSettingsReceiptFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextHeaderView header, InputWithLabelView line1,
      ActionButton save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.line1 = line1;
    this.save = save;
  }

  @NonNull
  public static ActivityPosSettingsReceiptFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards the parent and attach choice unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosSettingsReceiptFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is given, the layout is added to root as it is inflated.
    return ViewDataBinding.<ActivityPosSettingsReceiptFooterBinding>inflateInternal(inflater, R.layout.activity_pos_settings_receipt_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPosSettingsReceiptFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosSettingsReceiptFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement of the root to the caller.
    return ViewDataBinding.<ActivityPosSettingsReceiptFooterBinding>inflateInternal(inflater, R.layout.activity_pos_settings_receipt_footer, null, false, component);
  }

  public static ActivityPosSettingsReceiptFooterBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPosSettingsReceiptFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of the receipt footer layout for the cast to this type
    // to hold.
    return (ActivityPosSettingsReceiptFooterBinding)bind(component, view, R.layout.activity_pos_settings_receipt_footer);
  }
}
