/*
 * Holds typed references to the sixteen views that carry an id in the activity_add_customer
 * layout, plus static factories that either inflate that layout or attach to a view already
 * inflated from it. Every factory path ends in the data binding library (inflateInternal or bind).
 * The library builds the concrete subclass, and that subclass hands the views to the protected
 * constructor, so callers read these fields instead of looking views up by id. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads that take one.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * Abstract, so the library's implementation class supplies the binding logic. The fields are final
 * and set once in the constructor, so one binding stays tied to the views of one inflation.
 */
public abstract class ActivityAddCustomerBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton add;

  @NonNull
  public final ActionButton addAndInvite;

  @NonNull
  public final OptionWithLabelView address;

  @NonNull
  public final InputWithLabelView allergens;

  @NonNull
  public final InputWithLabelView birthday;

  @NonNull
  public final InputWithLabelView email;

  @NonNull
  public final InputWithLabelView firstName;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final InputWithLabelView internalNote;

  @NonNull
  public final InputWithLabelView lastName;

  @NonNull
  public final AppCompatTextView moreDetails;

  @NonNull
  public final LinearLayout moreDetailsLayout;

  @NonNull
  public final InputWithLabelView phone;

  @NonNull
  public final AppCompatTextView privacyAgreements;

  @NonNull
  public final LinearLayout scrollViewContent;

  @NonNull
  public final InputWithLabelView taxId;

  /**
   * The subclass passes 0 for _localFieldCount because nothing is observed. Each view argument
   * must match its parameter's type and position; the parameters are in alphabetical order, not
   * layout order.
   */
  protected ActivityAddCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton add, ActionButton addAndInvite, OptionWithLabelView address,
      InputWithLabelView allergens, InputWithLabelView birthday, InputWithLabelView email,
      InputWithLabelView firstName, SimpleTextHeaderView header, InputWithLabelView internalNote,
      InputWithLabelView lastName, AppCompatTextView moreDetails, LinearLayout moreDetailsLayout,
      InputWithLabelView phone, AppCompatTextView privacyAgreements,
      LinearLayout scrollViewContent, InputWithLabelView taxId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addAndInvite = addAndInvite;
    this.address = address;
    this.allergens = allergens;
    this.birthday = birthday;
    this.email = email;
    this.firstName = firstName;
    this.header = header;
    this.internalNote = internalNote;
    this.lastName = lastName;
    this.moreDetails = moreDetails;
    this.moreDetailsLayout = moreDetailsLayout;
    this.phone = phone;
    this.privacyAgreements = privacyAgreements;
    this.scrollViewContent = scrollViewContent;
    this.taxId = taxId;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters, and the caller adds
   * getRoot() to the hierarchy later.
   */
  @NonNull
  public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_add_customer and returns the binding built for its root view. The
    // component is handed to that binding.
    return ViewDataBinding.<ActivityAddCustomerBinding>inflateInternal(inflater, R.layout.activity_add_customer, root, attachToRoot, component);
  }

  /**
   * Uses a null parent, so the root view comes back detached and without layout parameters from
   * any parent.
   */
  @NonNull
  public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false match the single-argument overload above.
    return ViewDataBinding.<ActivityAddCustomerBinding>inflateInternal(inflater, R.layout.activity_add_customer, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one, using the default component.
   */
  public static ActivityAddCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding. The cast relies on the layout id selecting this
    // class's implementation.
    return (ActivityAddCustomerBinding)bind(component, view, R.layout.activity_add_customer);
  }
}
