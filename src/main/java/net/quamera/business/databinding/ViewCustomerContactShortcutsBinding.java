/*
 * Exposes fourteen views of the view_customer_contact_shortcuts layout as public final fields:
 * five LinearLayout rows (invite, text, phone, email, whatsapp), four icons and five labels. The
 * invite row has a label but no icon field. The non-deprecated inflate and bind overloads supply
 * DataBindingUtil's default component and forward to the deprecated Object-typed ones. Those in
 * turn call ViewDataBinding with R.layout.view_customer_contact_shortcuts. A subclass such as
 * ViewCustomerContactShortcutsBindingImpl fills every field through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewCustomerContactShortcutsBinding extends ViewDataBinding {
  /**
   * Label of the phone row; unlike the other labels, its name does not follow its row's name.
   */
  @NonNull
  public final AppCompatTextView callText;

  @NonNull
  public final LinearLayout email;

  @NonNull
  public final ImageView emailImg;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final LinearLayout invite;

  @NonNull
  public final AppCompatTextView inviteText;

  @NonNull
  public final LinearLayout phone;

  @NonNull
  public final ImageView phoneImg;

  /**
   * Despite its name this is a LinearLayout row, not a text view; its icon is textImg and its
   * label is textText.
   */
  @NonNull
  public final LinearLayout text;

  @NonNull
  public final ImageView textImg;

  @NonNull
  public final AppCompatTextView textText;

  /**
   * Label of the whatsapp row, spelled with a capital A, unlike whatsapp and whatsappImg.
   */
  @NonNull
  public final AppCompatTextView whatsAppText;

  @NonNull
  public final LinearLayout whatsapp;

  @NonNull
  public final ImageView whatsappImg;

  /**
   * The fourteen views arrive in alphabetical parameter order. A subclass must keep this exact
   * order, because several parameters share a type and a swapped pair would still compile.
   */
  protected ViewCustomerContactShortcutsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView callText, LinearLayout email, ImageView emailImg,
      AppCompatTextView emailText, LinearLayout invite, AppCompatTextView inviteText,
      LinearLayout phone, ImageView phoneImg, LinearLayout text, ImageView textImg,
      AppCompatTextView textText, AppCompatTextView whatsAppText, LinearLayout whatsapp,
      ImageView whatsappImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callText = callText;
    this.email = email;
    this.emailImg = emailImg;
    this.emailText = emailText;
    this.invite = invite;
    this.inviteText = inviteText;
    this.phone = phone;
    this.phoneImg = phoneImg;
    this.text = text;
    this.textImg = textImg;
    this.textText = textText;
    this.whatsAppText = whatsAppText;
    this.whatsapp = whatsapp;
    this.whatsappImg = whatsappImg;
  }

  @NonNull
  public static ViewCustomerContactShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component, possibly none, is filled in so callers never pass one; root becomes
    // the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ViewCustomerContactShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCustomerContactShortcutsBinding>inflateInternal(inflater, R.layout.view_customer_contact_shortcuts, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomerContactShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with root null and attachToRoot false, so the inflated view is returned without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ViewCustomerContactShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCustomerContactShortcutsBinding>inflateInternal(inflater, R.layout.view_customer_contact_shortcuts, null, false, component);
  }

  /**
   * The view must come from view_customer_contact_shortcuts, since the bind below is made against
   * that layout id.
   */
  public static ViewCustomerContactShortcutsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ViewCustomerContactShortcutsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewCustomerContactShortcutsBinding)bind(component, view, R.layout.view_customer_contact_shortcuts);
  }
}
