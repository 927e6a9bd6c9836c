/*
 * Gives typed access to the views of the activity_add_on layout, one final field per view with an
 * id, so callers never look them up by hand. Every inflate and bind overload ends in a
 * ViewDataBinding helper that builds the concrete subclass for this layout. That subclass finds
 * the views and passes them up through the protected constructor. The class declares no variables,
 * so after construction callers just read the fields and wire up listeners or content themselves.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomSwitchWithTextAndLabelView;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.RoundedCornersImageWithDeleteIconView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityAddOnBinding extends ViewDataBinding {
  @NonNull
  public final View addPhoto;

  @NonNull
  public final CustomSwitchWithTextAndLabelView availableForCustomerSwitch;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final InputWithLabelView duration;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final OptionWithLabelView maxQuantity;

  @NonNull
  public final InputWithLabelView name;

  @NonNull
  public final RoundedCornersImageWithDeleteIconView photo;

  @NonNull
  public final DecimalInputView price;

  @NonNull
  public final InputWithLabelView priceDescription;

  @NonNull
  public final ImageView priceDescriptionHint;

  @NonNull
  public final InputWithLabelView priceType;

  @NonNull
  public final ImageActionButton remove;

  @NonNull
  public final ActionButton save;

  @NonNull
  public final OptionWithLabelView services;

  @NonNull
  public final LinearLayout singleVariantPriceLayout;

  @NonNull
  public final InputWithLabelView taxRate;

  /**
   * Protected so that only the concrete binding builds it, with views already found and cast. The
   * view parameters follow the fields in alphabetical order. The caller's argument list must match
   * that order position by position, or views of the same type, such as the several
   * InputWithLabelView fields, would silently land in each other's fields.
   */
  protected ActivityAddOnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addPhoto, CustomSwitchWithTextAndLabelView availableForCustomerSwitch,
      LinearLayout buttonsLayout, InputWithLabelView duration, SimpleTextHeaderView header,
      OptionWithLabelView maxQuantity, InputWithLabelView name,
      RoundedCornersImageWithDeleteIconView photo, DecimalInputView price,
      InputWithLabelView priceDescription, ImageView priceDescriptionHint,
      InputWithLabelView priceType, ImageActionButton remove, ActionButton save,
      OptionWithLabelView services, LinearLayout singleVariantPriceLayout,
      InputWithLabelView taxRate) {
    // The base class records the component, the root and the count of observed fields before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhoto = addPhoto;
    this.availableForCustomerSwitch = availableForCustomerSwitch;
    this.buttonsLayout = buttonsLayout;
    this.duration = duration;
    this.header = header;
    this.maxQuantity = maxQuantity;
    this.name = name;
    this.photo = photo;
    this.price = price;
    this.priceDescription = priceDescription;
    this.priceDescriptionHint = priceDescriptionHint;
    this.priceType = priceType;
    this.remove = remove;
    this.save = save;
    this.services = services;
    this.singleVariantPriceLayout = singleVariantPriceLayout;
    this.taxRate = taxRate;
  }

  /**
   * Usual entry point: it fills in the component from DataBindingUtil.getDefaultComponent(), which
   * may be null if none was registered, and defers to the four-argument form. With attachToRoot
   * true the inflated tree is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityAddOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_add_on and binds the result; the explicit type
    // argument lets it return this type without a cast.
    return ViewDataBinding.<ActivityAddOnBinding>inflateInternal(inflater, R.layout.activity_add_on, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddOnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the overload below, which passes null and false. The root
    // element's layout parameters are therefore not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddOnBinding>inflateInternal(inflater, R.layout.activity_add_on, null, false, component);
  }

  /**
   * For a view that was already inflated from activity_add_on, for example by setContentView. The
   * layout id passed on below picks the binding class, so a view from another layout does not fit.
   */
  public static ActivityAddOnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddOnBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind returns a plain ViewDataBinding, hence the cast to this type.
    return (ActivityAddOnBinding)bind(component, view, R.layout.activity_add_on);
  }
}
