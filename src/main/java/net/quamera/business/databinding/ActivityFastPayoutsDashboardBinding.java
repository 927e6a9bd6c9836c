/*
 * Gives typed access to the five id'd views of the activity_fast_payouts_dashboard layout. The
 * static inflate and bind factories pass the layout id to ViewDataBinding, which builds the
 * concrete subclass. That subclass looks the views up and passes them to the protected
 * constructor. The constructor stores them in final fields that last as long as the binding.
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
import net.quamera.business.views.BoxWithActiveBadge;
import net.quamera.business.views.OptionWithIconView;
import net.quamera.business.views.TextWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityFastPayoutsDashboardBinding extends ViewDataBinding {
  /**
   * Callers read these public fields directly, and because they are final a caller cannot swap in
   * another view.
   */
  @NonNull
  public final OptionWithIconView accountDetails;

  @NonNull
  public final BoxWithActiveBadge activeBox;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView payoutDetails;

  @NonNull
  public final TextWithLabelView payoutStatus;

  /**
   * Arguments arrive in the same order as the fields, and the subclass supplies them from its
   * bindings array.
   */
  protected ActivityFastPayoutsDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, OptionWithIconView accountDetails, BoxWithActiveBadge activeBox,
      SimpleTextHeaderView header, AppCompatTextView payoutDetails, TextWithLabelView payoutStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDetails = accountDetails;
    this.activeBox = activeBox;
    this.header = header;
    this.payoutDetails = payoutDetails;
    this.payoutStatus = payoutStatus;
  }

  @NonNull
  public static ActivityFastPayoutsDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFastPayoutsDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_fast_payouts_dashboard. When root is null, no layout params are taken from
    // a parent.
    return ViewDataBinding.<ActivityFastPayoutsDashboardBinding>inflateInternal(inflater, R.layout.activity_fast_payouts_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFastPayoutsDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFastPayoutsDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view.
    return ViewDataBinding.<ActivityFastPayoutsDashboardBinding>inflateInternal(inflater, R.layout.activity_fast_payouts_dashboard, null, false, component);
  }

  /**
   * Binds an existing view hierarchy of this layout using the default component.
   */
  public static ActivityFastPayoutsDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFastPayoutsDashboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the library can return the matching binding; the cast assumes the
    // view came from this layout.
    return (ActivityFastPayoutsDashboardBinding)bind(component, view, R.layout.activity_fast_payouts_dashboard);
  }
}
