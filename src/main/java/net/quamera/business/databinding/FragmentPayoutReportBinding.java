/*
 * Gives typed access to the views of the fragment_payout_report layout: a header, from and to
 * labels with their date views, and a generate-report view. Instances come only from the static
 * factories. The inflate overloads inflate R.layout.fragment_payout_report through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view tree that already exists.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones.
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
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentPayoutReportBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView from;

  @NonNull
  public final ProximaView fromDate;

  @NonNull
  public final ProximaView generateReport;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ProximaView to;

  @NonNull
  public final ProximaView toDate;

  /**
   * A subclass must pass the six views in this exact order, already cast to these types.
   */
  protected FragmentPayoutReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProximaView from, ProximaView fromDate, ProximaView generateReport, TextHeaderView header,
      ProximaView to, ProximaView toDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.from = from;
    this.fromDate = fromDate;
    this.generateReport = generateReport;
    this.header = header;
    this.to = to;
    this.toDate = toDate;
  }

  @NonNull
  public static FragmentPayoutReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayoutReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPayoutReportBinding>inflateInternal(inflater, R.layout.fragment_payout_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPayoutReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, leaving the caller to place the root in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayoutReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null root and false attach, so the root gets no layout parameters from a parent.
    return ViewDataBinding.<FragmentPayoutReportBinding>inflateInternal(inflater, R.layout.fragment_payout_report, null, false, component);
  }

  @NonNull
  public static FragmentPayoutReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayoutReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding for this layout id being of this type.
    return (FragmentPayoutReportBinding)bind(component, view, R.layout.fragment_payout_report);
  }
}
