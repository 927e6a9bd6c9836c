/*
 * Holds typed references to the views of the notifications filter layout and offers the static
 * ways to get them. The inflate overloads build a new view tree from
 * R.layout.activity_notifications_filter through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that already holds that layout. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one. A
 * subclass such as ActivityNotificationsFilterBindingImpl finds each view and hands it to the
 * protected constructor, which stores it in a final field, so each field is set once for the life
 * of the binding.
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
import net.quamera.business.views.CustomCheckBox;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityNotificationsFilterBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton defaultButton;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final OptionSelectorView options;

  @NonNull
  public final ActionButton save;

  /**
   * typeAll is one more check box beside the single types; the binding keeps no link between it
   * and the others, so any select-all logic lives in the code that reads these fields.
   */
  @NonNull
  public final CustomCheckBox typeAll;

  @NonNull
  public final CustomCheckBox typeAppointments;

  @NonNull
  public final CustomCheckBox typeCancellations;

  @NonNull
  public final CustomCheckBox typeComments;

  @NonNull
  public final CustomCheckBox typeConfirmation;

  @NonNull
  public final CustomCheckBox typeMobilePayment;

  @NonNull
  public final CustomCheckBox typeNoShows;

  @NonNull
  public final CustomCheckBox typePushAndInapp;

  @NonNull
  public final CustomCheckBox typeReviews;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the subclass shown passes 0, so no
   * observable fields are tracked. The views arrive in this parameter order, which is not the
   * order of their slots in the subclass's bindings array.
   */
  protected ActivityNotificationsFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton defaultButton, SimpleTextHeaderView header, OptionSelectorView options,
      ActionButton save, CustomCheckBox typeAll, CustomCheckBox typeAppointments,
      CustomCheckBox typeCancellations, CustomCheckBox typeComments, CustomCheckBox typeConfirmation,
      CustomCheckBox typeMobilePayment, CustomCheckBox typeNoShows, CustomCheckBox typePushAndInapp,
      CustomCheckBox typeReviews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultButton = defaultButton;
    this.header = header;
    this.options = options;
    this.save = save;
    this.typeAll = typeAll;
    this.typeAppointments = typeAppointments;
    this.typeCancellations = typeCancellations;
    this.typeComments = typeComments;
    this.typeConfirmation = typeConfirmation;
    this.typeMobilePayment = typeMobilePayment;
    this.typeNoShows = typeNoShows;
    this.typePushAndInapp = typePushAndInapp;
    this.typeReviews = typeReviews;
  }

  @NonNull
  public static ActivityNotificationsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the new root is added to root depends on attachToRoot; with false the caller must
    // place the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, using the given
    // component.
    return ViewDataBinding.<ActivityNotificationsFilterBinding>inflateInternal(inflater, R.layout.activity_notifications_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller puts getRoot() into a view
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationsFilterBinding>inflateInternal(inflater, R.layout.activity_notifications_filter, null, false, component);
  }

  public static ActivityNotificationsFilterBinding bind(@NonNull View view) {
    // Meant for a view already inflated from this layout; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationsFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from activity_notifications_filter, since
    // ViewDataBinding.bind picks the binding by the layout id passed here.
    return (ActivityNotificationsFilterBinding)bind(component, view, R.layout.activity_notifications_filter);
  }
}
