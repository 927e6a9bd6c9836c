/*
 * Holds typed references to the views of the activity_pos_checkout_add_amount layout: an add
 * button text, a decimal amount input and a header, each in a non-null public final field. Callers
 * get an instance from an inflate overload, which inflates and binds in one step, or from bind on
 * a view that already holds the layout. Both routes go through ViewDataBinding, which creates the
 * concrete subclass and hands the views it finds to the protected constructor. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPosCheckoutAddAmountBinding extends ViewDataBinding {
  
  @NonNull
  public final AppCompatTextView add;
  
  @NonNull
  public final DecimalInputView amount;
  
  @NonNull
  public final SimpleTextHeaderView header;
  

  /**
   * Views arrive in this parameter order from the subclass, which takes each from its own slot in
   * the bindings array.
   */
  protected ActivityPosCheckoutAddAmountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView add, DecimalInputView amount,
      SimpleTextHeaderView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.amount = amount;
    this.header = header;
  }

  @NonNull
  public static ActivityPosCheckoutAddAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosCheckoutAddAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPosCheckoutAddAmountBinding>inflateInternal(inflater, R.layout.activity_pos_checkout_add_amount, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPosCheckoutAddAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosCheckoutAddAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the top view takes no layout parameters from a container and is attached
    // nowhere.
    return ViewDataBinding.<ActivityPosCheckoutAddAmountBinding>inflateInternal(inflater, R.layout.activity_pos_checkout_add_amount, null, false, component);
  }

  public static ActivityPosCheckoutAddAmountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPosCheckoutAddAmountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the top view of an inflated activity_pos_checkout_add_amount
    // layout; the cast depends on the binder for that layout id being this type.
    return (ActivityPosCheckoutAddAmountBinding)bind(component, view, R.layout.activity_pos_checkout_add_amount);
  }
}
