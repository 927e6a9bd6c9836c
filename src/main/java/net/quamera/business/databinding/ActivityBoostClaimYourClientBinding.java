/*
 * Holds typed, final references to the three id-bearing views of the claim-your-client boost
 * layout, plus the static inflate and bind entry points for
 * R.layout.activity_boost_claim_your_client. Overloads without a component pass DataBindingUtil's
 * default component to the @Deprecated versions. Only those versions call into ViewDataBinding
 * with the layout id. The constructor only stores what it is handed, so the subclass decides which
 * view goes to which field.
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
import net.quamera.business.views.TextViewWithImages;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityBoostClaimYourClientBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView extraText;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final TextViewWithImages text;

  /**
   * Parameters run alphabetically by field name (extraText, header, text), not in layout order, so
   * a subclass must match them by name.
   */
  protected ActivityBoostClaimYourClientBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView extraText, SimpleTextHeaderView header,
      TextViewWithImages text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraText = extraText;
    this.header = header;
    this.text = text;
  }

  @NonNull
  public static ActivityBoostClaimYourClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; a non-null root also supplies the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBoostClaimYourClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBoostClaimYourClientBinding>inflateInternal(inflater, R.layout.activity_boost_claim_your_client, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBoostClaimYourClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBoostClaimYourClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no parent-derived layout params are applied.
    return ViewDataBinding.<ActivityBoostClaimYourClientBinding>inflateInternal(inflater, R.layout.activity_boost_claim_your_client, null, false, component);
  }

  /**
   * For a hierarchy already inflated from this layout; the cast below assumes it.
   */
  public static ActivityBoostClaimYourClientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBoostClaimYourClientBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBoostClaimYourClientBinding)bind(component, view, R.layout.activity_boost_claim_your_client);
  }
}
