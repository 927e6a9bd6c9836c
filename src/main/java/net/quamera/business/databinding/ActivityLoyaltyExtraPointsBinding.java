/*
 * Gives typed access to ten views of the activity_loyalty_extra_points layout: six decimal inputs
 * for point rules, a header, the inputs container, and the clear and OK buttons. Every inflate
 * overload passes this layout id to ViewDataBinding.inflateInternal, and bind passes it to
 * ViewDataBinding.bind. The library then creates the concrete subclass, which fills the final
 * fields through the protected constructor. This binding has no public field for the root view.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityLoyaltyExtraPointsBinding extends ViewDataBinding {
  @NonNull
  public final DecimalInputView birthdayInput;

  @NonNull
  public final ActionButton clearRulesButton;

  @NonNull
  public final DecimalInputView fifthAppointmentInput;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final LinearLayout inputsContainer;

  @NonNull
  public final DecimalInputView multipleOneMonthInput;

  @NonNull
  public final DecimalInputView multipleOneWeekInput;

  @NonNull
  public final ActionButton okButton;

  @NonNull
  public final DecimalInputView tenthAppointmentInput;

  @NonNull
  public final DecimalInputView throughClientAppInput;

  /**
   * Stores the found views in field-name order. Six parameters share the DecimalInputView type, so
   * the caller must keep their positions exact, or values would be read from the wrong rule input.
   */
  protected ActivityLoyaltyExtraPointsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DecimalInputView birthdayInput, ActionButton clearRulesButton,
      DecimalInputView fifthAppointmentInput, SimpleTextHeaderView header,
      LinearLayout inputsContainer, DecimalInputView multipleOneMonthInput,
      DecimalInputView multipleOneWeekInput, ActionButton okButton,
      DecimalInputView tenthAppointmentInput, DecimalInputView throughClientAppInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayInput = birthdayInput;
    this.clearRulesButton = clearRulesButton;
    this.fifthAppointmentInput = fifthAppointmentInput;
    this.header = header;
    this.inputsContainer = inputsContainer;
    this.multipleOneMonthInput = multipleOneMonthInput;
    this.multipleOneWeekInput = multipleOneWeekInput;
    this.okButton = okButton;
    this.tenthAppointmentInput = tenthAppointmentInput;
    this.throughClientAppInput = throughClientAppInput;
  }

  /**
   * A true attachToRoot adds the inflated view to root. A false one only takes layout parameters
   * from root, and a null root gives none.
   */
  @NonNull
  public static ActivityLoyaltyExtraPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but the caller supplies the binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityLoyaltyExtraPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoyaltyExtraPointsBinding>inflateInternal(inflater, R.layout.activity_loyalty_extra_points, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters and is not attached.
   */
  @NonNull
  public static ActivityLoyaltyExtraPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, like the overload above, but with a caller-chosen component.
   */
  @NonNull
  @Deprecated
  public static ActivityLoyaltyExtraPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoyaltyExtraPointsBinding>inflateInternal(inflater, R.layout.activity_loyalty_extra_points, null, false, component);
  }

  /**
   * Wraps an activity_loyalty_extra_points root view that is already inflated, using the default
   * component.
   */
  public static ActivityLoyaltyExtraPointsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoyaltyExtraPointsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library choose the binding class for this layout.
    return (ActivityLoyaltyExtraPointsBinding)bind(component, view, R.layout.activity_loyalty_extra_points);
  }
}
