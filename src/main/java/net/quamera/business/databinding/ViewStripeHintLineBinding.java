/*
 * Declares the typed handle for the hint-line layout, with its ordinal and text views as final
 * fields set once by the constructor. The static inflate overloads build the view hierarchy from
 * R.layout.view_stripe_hint_line, and the bind overloads wrap one that is already inflated. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones that take it.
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

public abstract class ViewStripeHintLineBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatTextView ordinal;

  public final androidx.appcompat.widget.AppCompatTextView text;

  /**
   * Subclasses pass views already found in the tree. The count tells the base class how many
   * observable fields to track.
   */
  protected ViewStripeHintLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView ordinal,
      androidx.appcompat.widget.AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ordinal = ordinal;
    this.text = text;
  }

  @NonNull
  public static ViewStripeHintLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStripeHintLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewStripeHintLineBinding>inflateInternal(inflater, R.layout.view_stripe_hint_line, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStripeHintLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStripeHintLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ViewStripeHintLineBinding>inflateInternal(inflater, R.layout.view_stripe_hint_line, null, false, component);
  }

  @NonNull
  public static ViewStripeHintLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStripeHintLineBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from the hint-line layout; the cast assumes the view
    // came from that layout.
    return (ViewStripeHintLineBinding)bind(component, view, R.layout.view_stripe_hint_line);
  }
}
