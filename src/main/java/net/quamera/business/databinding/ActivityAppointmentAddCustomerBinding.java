/*
 * Holds typed references to the seven views that carry an id in activity_appointment_add_customer,
 * plus static factories that inflate that layout or bind to a view already inflated from it. The
 * factories go through the data binding library, which builds the implementation class and passes
 * the views into the protected constructor. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take one.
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

/**
 * Abstract, so the library's implementation class supplies the binding logic. The final fields are
 * assigned once, in the constructor.
 */
public abstract class ActivityAppointmentAddCustomerBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton add;

  @NonNull
  public final ActionButton addAndInvite;

  @NonNull
  public final InputWithLabelView email;

  @NonNull
  public final InputWithLabelView firstName;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final InputWithLabelView lastName;

  @NonNull
  public final InputWithLabelView phone;

  /**
   * The parameters run in alphabetical order (add through phone), not layout order. Callers must
   * pass each view in its matching position, and the implementation passes 0 local fields.
   */
  protected ActivityAppointmentAddCustomerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton add, ActionButton addAndInvite,
      InputWithLabelView email, InputWithLabelView firstName, SimpleTextHeaderView header,
      InputWithLabelView lastName, InputWithLabelView phone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addAndInvite = addAndInvite;
    this.email = email;
    this.firstName = firstName;
    this.header = header;
    this.lastName = lastName;
    this.phone = phone;
  }

  /**
   * With attachToRoot false, the parent only provides layout parameters, and the caller attaches
   * getRoot() itself.
   */
  @NonNull
  public static ActivityAppointmentAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppointmentAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_appointment_add_customer and returns the binding built for its
    // root view, handing it the component.
    return ViewDataBinding.<ActivityAppointmentAddCustomerBinding>inflateInternal(inflater, R.layout.activity_appointment_add_customer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is returned detached and without parent layout
   * parameters.
   */
  @NonNull
  public static ActivityAppointmentAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppointmentAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppointmentAddCustomerBinding>inflateInternal(inflater, R.layout.activity_appointment_add_customer, null, false, component);
  }

  /**
   * Binds to an existing view tree instead of inflating one, using the default component.
   */
  public static ActivityAppointmentAddCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppointmentAddCustomerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the layout id selecting this class's implementation for the view.
    return (ActivityAppointmentAddCustomerBinding)bind(component, view, R.layout.activity_appointment_add_customer);
  }
}
