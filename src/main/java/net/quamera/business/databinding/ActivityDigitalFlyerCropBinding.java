/*
 * Gives typed access to the views of the activity_digital_flyer_crop layout: a header, a
 * height-limited container holding a crop view, a done action button, and a row of layouts acting
 * as reset, square-format and stories-format buttons. Unlike the other flyer bindings it has no
 * public field for its root view, so callers reach the root only through the base class. Instances
 * come from the inflate overloads or from bind on an existing view. Both paths end in
 * ViewDataBinding, which builds the concrete subclass and hands the found views to the protected
 * constructor. The deprecated overloads take a component, and the others pass
 * DataBindingUtil.getDefaultComponent().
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
import net.quamera.business.views.CropView;
import net.quamera.business.views.MaxHeightLinearLayout;
import net.quamera.business.views.header.SimpleTextHeaderView;

@SuppressWarnings("unused")
public abstract class ActivityDigitalFlyerCropBinding extends ViewDataBinding {
  @NonNull
  public final MaxHeightLinearLayout cropperContainer;

  @NonNull
  public final ActionButton doneButton;

  @NonNull
  public final LinearLayout formatButtonsLayout;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final LinearLayout resetButton;

  @NonNull
  public final LinearLayout squareFormatButton;

  @NonNull
  public final LinearLayout storiesFormatButton;

  @NonNull
  public final CropView uCropView;

  /**
   * The parameter order is alphabetical by field name, and the subclass casts its array slots in
   * exactly this order, so both must change together. _localFieldCount is passed on to size the
   * base class's table of observed fields.
   */
  protected ActivityDigitalFlyerCropBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaxHeightLinearLayout cropperContainer, ActionButton doneButton,
      LinearLayout formatButtonsLayout, SimpleTextHeaderView header, LinearLayout resetButton,
      LinearLayout squareFormatButton, LinearLayout storiesFormatButton, CropView uCropView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropperContainer = cropperContainer;
    this.doneButton = doneButton;
    this.formatButtonsLayout = formatButtonsLayout;
    this.header = header;
    this.resetButton = resetButton;
    this.squareFormatButton = squareFormatButton;
    this.storiesFormatButton = storiesFormatButton;
    this.uCropView = uCropView;
  }

  @NonNull
  public static ActivityDigitalFlyerCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityDigitalFlyerCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_digital_flyer_crop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDigitalFlyerCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityDigitalFlyerCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attachment returns the tree detached, so its root layout parameters
    // are not resolved against any parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_digital_flyer_crop, null, false, component);
  }

  public static ActivityDigitalFlyerCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityDigitalFlyerCropBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result, so view is expected to be the root of the crop layout.
    return (ActivityDigitalFlyerCropBinding)bind(component, view, R.layout.activity_digital_flyer_crop);
  }
}
