/*
 * Holds typed references to an upload intro screen's header, two description lines and an upload
 * text view. They are public final fields set once by the protected constructor. The static
 * inflate and bind overloads all use R.layout.activity_kyc_document_upload_intro; those without a
 * component fill in DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityKycDocumentUploadIntroBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dscLine1;

  @NonNull
  public final AppCompatTextView dscLine2;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView upload;

  /**
   * Parameter order is alphabetical (dscLine1, dscLine2, header, upload), and the subclass must
   * pass views in exactly that order. The subclass passes 0 for _localFieldCount because nothing
   * is observed.
   */
  protected ActivityKycDocumentUploadIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView dscLine1, AppCompatTextView dscLine2,
      SimpleTextHeaderView header, AppCompatTextView upload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dscLine1 = dscLine1;
    this.dscLine2 = dscLine2;
    this.header = header;
    this.upload = upload;
  }

  /**
   * attachToRoot true adds the tree to root; false only uses root for layout parameters, and root
   * may be null.
   */
  @NonNull
  public static ActivityKycDocumentUploadIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityKycDocumentUploadIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; this overload is deprecated
    // because the component is typed Object.
    return ViewDataBinding.<ActivityKycDocumentUploadIntroBinding>inflateInternal(inflater, R.layout.activity_kyc_document_upload_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKycDocumentUploadIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, as if root were null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityKycDocumentUploadIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityKycDocumentUploadIntroBinding>inflateInternal(inflater, R.layout.activity_kyc_document_upload_intro, null, false, component);
  }

  @NonNull
  public static ActivityKycDocumentUploadIntroBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityKycDocumentUploadIntroBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_kyc_document_upload_intro.
    return (ActivityKycDocumentUploadIntroBinding)bind(component, view, R.layout.activity_kyc_document_upload_intro);
  }
}
