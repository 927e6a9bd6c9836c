/*
 * Binds the bank statement intro layout to typed references for its four views (a button row, a
 * header and two ProximaView items) and provides the static ways to create it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout's resource id. Both bind
 * overloads end in ViewDataBinding.bind with the same id, so callers get whichever concrete
 * subclass the data binding library maps to that layout.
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

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.TwoTextHeaderView;

public abstract class FragmentMarketPayBankStatementIntroBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TwoTextHeaderView header;

  @NonNull
  public final ProximaView takePicture;

  @NonNull
  public final ProximaView uploadFile;

  /**
   * Subclasses pass in views already found in the inflated tree; the fields are final, so each
   * reference is fixed for the life of the binding.
   */
  protected FragmentMarketPayBankStatementIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonsLayout, TwoTextHeaderView header,
      ProximaView takePicture, ProximaView uploadFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.header = header;
    this.takePicture = takePicture;
    this.uploadFile = uploadFile;
  }

  @NonNull
  public static FragmentMarketPayBankStatementIntroBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component; attachToRoot only adds the new view to root when
    // root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMarketPayBankStatementIntroBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMarketPayBankStatementIntroBinding>inflateInternal(inflater, R.layout.fragment_market_pay_bank_statement_intro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMarketPayBankStatementIntroBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMarketPayBankStatementIntroBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentMarketPayBankStatementIntroBinding>inflateInternal(inflater, R.layout.fragment_market_pay_bank_statement_intro, null, false, component);
  }

  public static FragmentMarketPayBankStatementIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMarketPayBankStatementIntroBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast holds because the
    // library maps this layout id to a subclass of this type.
    return (FragmentMarketPayBankStatementIntroBinding)bind(component, view, R.layout.fragment_market_pay_bank_statement_intro);
  }
}
