/*
 * Declares typed references to the fourteen id-bearing views of
 * activity_market_pay_client_details, and static entry points that build or attach a binding for
 * that layout. The views mix framework widgets (LinearLayout, ScrollView, AppCompatTextView) with
 * custom option rows, a status box, a header and an action button. The protected constructor
 * stores each view once in a final field. Subclasses supply the views after locating them in the
 * inflated tree. inflate creates a fresh hierarchy from the layout resource, while bind wraps one
 * that already exists. The overloads without a component use DataBindingUtil's default and
 * delegate to the deprecated overloads that call ViewDataBinding.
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

/**
 * Code outside the binding reaches the layout's views, including its ScrollView and the two
 * LinearLayout groups, through these public final fields rather than by id lookups.
 */
public abstract class ActivityMarketPayClientDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountDetailsLayout;

  @NonNull
  public final net.quamera.business.views.BoxWithActiveBadge accountStatus;

  @NonNull
  public final net.quamera.business.views.OptionWithIconView bankAccount;

  @NonNull
  public final net.quamera.business.views.OptionWithIconView businessDetails;

  @NonNull
  public final net.quamera.business.views.OptionWithLabelView clientType;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final net.quamera.business.views.header.SimpleTextHeaderView header;

  @NonNull
  public final net.quamera.business.views.OptionWithLabelView payoutStatus;

  @NonNull
  public final net.quamera.business.views.OptionWithIconView personalDetails;

  @NonNull
  public final net.quamera.business.views.OptionWithIconView shareholders;

  @NonNull
  public final AppCompatTextView verificationDescription;

  @NonNull
  public final net.quamera.business.views.ActionButton verifyAccount;

  @NonNull
  public final AppCompatTextView verifyAccountDsc;

  @NonNull
  public final LinearLayout verifyAccountLayout;

  /**
   * Parameters run in alphabetical field order, from accountDetailsLayout to verifyAccountLayout.
   * Several share a type: four OptionWithIconViews, two OptionWithLabelViews, two
   * AppCompatTextViews and two LinearLayouts. A subclass that swaps two of the same type still
   * compiles, but it links the fields to the wrong views. _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected ActivityMarketPayClientDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout accountDetailsLayout,
      net.quamera.business.views.BoxWithActiveBadge accountStatus,
      net.quamera.business.views.OptionWithIconView bankAccount,
      net.quamera.business.views.OptionWithIconView businessDetails,
      net.quamera.business.views.OptionWithLabelView clientType, ScrollView content,
      net.quamera.business.views.header.SimpleTextHeaderView header,
      net.quamera.business.views.OptionWithLabelView payoutStatus,
      net.quamera.business.views.OptionWithIconView personalDetails,
      net.quamera.business.views.OptionWithIconView shareholders,
      AppCompatTextView verificationDescription,
      net.quamera.business.views.ActionButton verifyAccount, AppCompatTextView verifyAccountDsc,
      LinearLayout verifyAccountLayout) {
    // The superclass must be set up before any field is assigned, as Java requires the super call
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDetailsLayout = accountDetailsLayout;
    this.accountStatus = accountStatus;
    this.bankAccount = bankAccount;
    this.businessDetails = businessDetails;
    this.clientType = clientType;
    this.content = content;
    this.header = header;
    this.payoutStatus = payoutStatus;
    this.personalDetails = personalDetails;
    this.shareholders = shareholders;
    this.verificationDescription = verificationDescription;
    this.verifyAccount = verifyAccount;
    this.verifyAccountDsc = verifyAccountDsc;
    this.verifyAccountLayout = verifyAccountLayout;
  }

  @NonNull
  public static ActivityMarketPayClientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component; when attachToRoot is true, LayoutInflater adds
    // the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMarketPayClientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path that names a parent ends here, handing this class's layout id to
    // ViewDataBinding.inflateInternal.
    return ViewDataBinding.<ActivityMarketPayClientDetailsBinding>inflateInternal(inflater, R.layout.activity_market_pay_client_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMarketPayClientDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller is responsible for placing the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMarketPayClientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means no layout params from a container are applied to the root
    // view.
    return ViewDataBinding.<ActivityMarketPayClientDetailsBinding>inflateInternal(inflater, R.layout.activity_market_pay_client_details, null, false, component);
  }

  public static ActivityMarketPayClientDetailsBinding bind(@NonNull View view) {
    // Attaches a binding to a view tree inflated elsewhere instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMarketPayClientDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The three-argument bind yields a general ViewDataBinding, which is cast to this class.
    return (ActivityMarketPayClientDetailsBinding)bind(component, view, R.layout.activity_market_pay_client_details);
  }
}
