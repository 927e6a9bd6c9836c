/*
 * Gives typed access to the twelve views of the activity_digital_flyer layout: a header with a
 * right button, a download image, the flyer view, a next action button, the root RelativeLayout,
 * and a buttons bar. The bar holds format, text, background and logo buttons, two of them paired
 * with their own text views. Instances come from the inflate overloads, which create the layout,
 * or from bind, which attaches to an existing view. Both paths end in ViewDataBinding, which
 * builds the concrete subclass and passes the found views to the protected constructor. Each
 * deprecated overload takes an explicit binding component, and its replacement fills in
 * DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.DigitalFlyerView;
import net.quamera.business.views.header.HeaderWithRightButtonView;

@SuppressWarnings("unused")
public abstract class ActivityDigitalFlyerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backgroundButton;

  @NonNull
  public final LinearLayout buttonsBarView;

  @NonNull
  public final DigitalFlyerView digitalFlyerView;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final LinearLayout formatButton;

  @NonNull
  public final HeaderWithRightButtonView header;

  @NonNull
  public final LinearLayout logoButton;

  @NonNull
  public final AppCompatTextView logoButtonTextView;

  @NonNull
  public final ActionButton nextButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout textButton;

  @NonNull
  public final AppCompatTextView textButtonTextView;

  /**
   * The parameters follow the alphabetical order of the field names, not their order in the
   * layout. The subclass relies on this order when it casts array slots, so adding or renaming a
   * view means changing both together. _localFieldCount goes to the base class, which sizes its
   * table of observed fields from it.
   */
  protected ActivityDigitalFlyerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout backgroundButton, LinearLayout buttonsBarView,
      DigitalFlyerView digitalFlyerView, ImageView downloadButton, LinearLayout formatButton,
      HeaderWithRightButtonView header, LinearLayout logoButton,
      AppCompatTextView logoButtonTextView, ActionButton nextButton, RelativeLayout rootLayout,
      LinearLayout textButton, AppCompatTextView textButtonTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundButton = backgroundButton;
    this.buttonsBarView = buttonsBarView;
    this.digitalFlyerView = digitalFlyerView;
    this.downloadButton = downloadButton;
    this.formatButton = formatButton;
    this.header = header;
    this.logoButton = logoButton;
    this.logoButtonTextView = logoButtonTextView;
    this.nextButton = nextButton;
    this.rootLayout = rootLayout;
    this.textButton = textButton;
    this.textButtonTextView = textButtonTextView;
  }

  @NonNull
  public static ActivityDigitalFlyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only lends layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityDigitalFlyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_digital_flyer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDigitalFlyerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityDigitalFlyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // view tree itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_digital_flyer, null, false, component);
  }

  public static ActivityDigitalFlyerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityDigitalFlyerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so view should be the root of this layout and not
    // of some other layout.
    return (ActivityDigitalFlyerBinding)bind(component, view, R.layout.activity_digital_flyer);
  }
}
