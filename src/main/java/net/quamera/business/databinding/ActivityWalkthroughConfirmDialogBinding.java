/*
 * Exposes the six views of the activity_walkthrough_confirm_dialog layout as final fields of an
 * Android data binding: a root RelativeLayout, a content LinearLayout, an image and three text
 * views for the title, description and additional description. The inflate overloads either attach
 * the inflated views to a given parent or leave them detached, and bind wraps a hierarchy that was
 * already inflated. Every overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which works with the layout id
 * directly.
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

public abstract class ActivityWalkthroughConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView additionalDescription;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Subclasses pass in views they have already resolved; the constructor copies each into its
   * final field and gives the first three arguments to ViewDataBinding.
   */
  protected ActivityWalkthroughConfirmDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView additionalDescription, LinearLayout content,
      AppCompatTextView description, ImageView imageView, RelativeLayout root,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalDescription = additionalDescription;
    this.content = content;
    this.description = description;
    this.imageView = imageView;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static ActivityWalkthroughConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only for layout parameters and the returned views
    // stay unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWalkthroughConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path for this class ends here or in the two-argument overload below, both
    // naming the same layout id.
    return ViewDataBinding.<ActivityWalkthroughConfirmDialogBinding>inflateInternal(inflater, R.layout.activity_walkthrough_confirm_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalkthroughConfirmDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWalkthroughConfirmDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the dialog's views get no parent layout parameters until the
    // caller adds them somewhere.
    return ViewDataBinding.<ActivityWalkthroughConfirmDialogBinding>inflateInternal(inflater, R.layout.activity_walkthrough_confirm_dialog, null, false, component);
  }

  public static ActivityWalkthroughConfirmDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityWalkthroughConfirmDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the binding is looked up by this class's own layout id.
    return (ActivityWalkthroughConfirmDialogBinding)bind(component, view, R.layout.activity_walkthrough_confirm_dialog);
  }
}
