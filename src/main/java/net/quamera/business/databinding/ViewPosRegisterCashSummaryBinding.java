/*
 * Binding contract for the register cash summary layout. It names seven views, five of them
 * summary item views plus a counted container and its divider. It also gives static ways to
 * inflate or attach view_pos_register_cash_summary. Every factory forwards to ViewDataBinding and
 * substitutes the default component when the caller passes none, so the library, not this class,
 * picks the concrete class returned. The constructor stores the views it is given, and every field
 * is final.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPosRegisterCashSummaryBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final net.quamera.business.views.pos.PosRegisterSummaryItemView cashIn;

  @NonNull
  public final net.quamera.business.views.pos.PosRegisterSummaryItemView cashOut;

  @NonNull
  public final View countedDivider;

  @NonNull
  public final LinearLayout countedLayout;

  @NonNull
  public final net.quamera.business.views.pos.PosRegisterSummaryItemView opening;

  @NonNull
  public final net.quamera.business.views.pos.PosRegisterSummaryItemView payments;

  @NonNull
  public final net.quamera.business.views.pos.PosRegisterSummaryItemView total;

  /**
   * Subclasses must pass views in exactly this order. countedDivider is typed as a plain View, so
   * any view type is accepted there.
   */
  protected ViewPosRegisterCashSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, net.quamera.business.views.pos.PosRegisterSummaryItemView cashIn,
      net.quamera.business.views.pos.PosRegisterSummaryItemView cashOut, View countedDivider,
      LinearLayout countedLayout, net.quamera.business.views.pos.PosRegisterSummaryItemView opening,
      net.quamera.business.views.pos.PosRegisterSummaryItemView payments,
      net.quamera.business.views.pos.PosRegisterSummaryItemView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cashIn = cashIn;
    this.cashOut = cashOut;
    this.countedDivider = countedDivider;
    this.countedLayout = countedLayout;
    this.opening = opening;
    this.payments = payments;
    this.total = total;
  }

  @NonNull
  public static ViewPosRegisterCashSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is the would-be parent. When attachToRoot is true, the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPosRegisterCashSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPosRegisterCashSummaryBinding>inflateInternal(inflater, net.quamera.business.R.layout.view_pos_register_cash_summary, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPosRegisterCashSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPosRegisterCashSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<ViewPosRegisterCashSummaryBinding>inflateInternal(inflater, net.quamera.business.R.layout.view_pos_register_cash_summary, null, false, component);
  }

  public static ViewPosRegisterCashSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPosRegisterCashSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base result. The layout id tells the library which binding to look up or create
    // for this view.
    return (ViewPosRegisterCashSummaryBinding)bind(component, view, net.quamera.business.R.layout.view_pos_register_cash_summary);
  }
}
