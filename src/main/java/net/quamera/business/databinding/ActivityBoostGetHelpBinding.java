/*
 * Holds typed, final references to the header and six text views of the boost help layout, along
 * with the static inflate and bind entry points for R.layout.activity_boost_get_help. Overloads
 * that take no component pass DataBindingUtil's default component to the @Deprecated versions.
 * Only those versions call into ViewDataBinding with the layout id. The constructor stores the
 * seven views as given, so which view ends up in which field depends entirely on argument order.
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
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityBoostGetHelpBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView boostPricing;

  @NonNull
  public final AppCompatTextView boostTerms;

  @NonNull
  public final AppCompatTextView claimYourClients;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView howDoesItWorks;

  @NonNull
  public final AppCompatTextView idNewClients;

  @NonNull
  public final AppCompatTextView preventCharges;

  /**
   * Six of the seven parameters are AppCompatTextView, and they run alphabetically by field name.
   * A subclass that passed them by layout position instead would compile yet bind the wrong text
   * views.
   */
  protected ActivityBoostGetHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView boostPricing, AppCompatTextView boostTerms,
      AppCompatTextView claimYourClients, SimpleTextHeaderView header,
      AppCompatTextView howDoesItWorks, AppCompatTextView idNewClients,
      AppCompatTextView preventCharges) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boostPricing = boostPricing;
    this.boostTerms = boostTerms;
    this.claimYourClients = claimYourClients;
    this.header = header;
    this.howDoesItWorks = howDoesItWorks;
    this.idNewClients = idNewClients;
    this.preventCharges = preventCharges;
  }

  @NonNull
  public static ActivityBoostGetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; a non-null root also supplies the layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBoostGetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBoostGetHelpBinding>inflateInternal(inflater, R.layout.activity_boost_get_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBoostGetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBoostGetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent-derived layout params apply.
    return ViewDataBinding.<ActivityBoostGetHelpBinding>inflateInternal(inflater, R.layout.activity_boost_get_help, null, false, component);
  }

  /**
   * Wraps a hierarchy already inflated from activity_boost_get_help; the cast below assumes that
   * layout.
   */
  public static ActivityBoostGetHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBoostGetHelpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBoostGetHelpBinding)bind(component, view, R.layout.activity_boost_get_help);
  }
}
