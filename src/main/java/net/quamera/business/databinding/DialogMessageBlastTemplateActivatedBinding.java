/*
 * Holds final, typed references to the six views of the dialog_message_blast_template_activated
 * layout: the freeSmsAvailable and smsCost text views, an image, the ok ActionButton, and the
 * content and root containers. Static inflate overloads hand
 * R.layout.dialog_message_blast_template_activated to ViewDataBinding.inflateInternal, and bind
 * overloads attach to a view already inflated from that layout. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent(). A subclass provides the views through the
 * protected constructor.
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

public abstract class DialogMessageBlastTemplateActivatedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView freeSmsAvailable;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ActionButton ok;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView smsCost;

  /**
   * freeSmsAvailable and smsCost are both AppCompatTextViews, in the second and last positions.
   * Swapping them compiles but binds each field to the other's view.
   */
  protected DialogMessageBlastTemplateActivatedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout content, AppCompatTextView freeSmsAvailable,
      ImageView imageView, ActionButton ok, RelativeLayout root, AppCompatTextView smsCost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.freeSmsAvailable = freeSmsAvailable;
    this.imageView = imageView;
    this.ok = ok;
    this.root = root;
    this.smsCost = smsCost;
  }

  @NonNull
  public static DialogMessageBlastTemplateActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // On return, the view is already a child of root when attachToRoot is true; otherwise root
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMessageBlastTemplateActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_message_blast_template_activated and returns its
    // binding, typed here by the explicit type argument.
    return ViewDataBinding.<DialogMessageBlastTemplateActivatedBinding>inflateInternal(inflater, R.layout.dialog_message_blast_template_activated, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMessageBlastTemplateActivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMessageBlastTemplateActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated view is detached, so the caller must add it to a container itself.
    return ViewDataBinding.<DialogMessageBlastTemplateActivatedBinding>inflateInternal(inflater, R.layout.dialog_message_blast_template_activated, null, false, component);
  }

  public static DialogMessageBlastTemplateActivatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMessageBlastTemplateActivatedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base bind's ViewDataBinding result to this type.
    return (DialogMessageBlastTemplateActivatedBinding)bind(component, view, R.layout.dialog_message_blast_template_activated);
  }
}
