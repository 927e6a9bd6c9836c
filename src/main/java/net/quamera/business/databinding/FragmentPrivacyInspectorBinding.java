/*
 * Exposes the header, first-name, last-name, email and save views of the
 * fragment_privacy_inspector layout, along with static factories that inflate or bind that layout.
 * Calls without a component forward DataBindingUtil.getDefaultComponent() to the overloads that
 * take one, and those reach ViewDataBinding keyed on R.layout.fragment_privacy_inspector. The
 * returned subclass fills the final fields through the protected constructor.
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
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentPrivacyInspectorBinding extends ViewDataBinding {
  @NonNull
  public final InputWithLabelView email;

  @NonNull
  public final InputWithLabelView firstName;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final InputWithLabelView lastName;

  @NonNull
  public final ProximaView save;

  /**
   * The parameter order (email, firstName, header, lastName, save) is alphabetical rather than
   * layout order, and the subclass's casts must follow it.
   */
  protected FragmentPrivacyInspectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputWithLabelView email, InputWithLabelView firstName,
      TextHeaderView header, InputWithLabelView lastName, ProximaView save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.firstName = firstName;
    this.header = header;
    this.lastName = lastName;
    this.save = save;
  }

  @NonNull
  public static FragmentPrivacyInspectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attach flag is passed through; when it is false, the parent is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyInspectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets the caller choose the component that inflateInternal receives instead of the default
    // one.
    return ViewDataBinding.<FragmentPrivacyInspectorBinding>inflateInternal(inflater, R.layout.fragment_privacy_inspector, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrivacyInspectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyInspectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag are fixed here, so the caller must add the root to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentPrivacyInspectorBinding>inflateInternal(inflater, R.layout.fragment_privacy_inspector, null, false, component);
  }

  public static FragmentPrivacyInspectorBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivacyInspectorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having come from fragment_privacy_inspector, because that
    // layout id is what bind is keyed on.
    return (FragmentPrivacyInspectorBinding)bind(component, view, R.layout.fragment_privacy_inspector);
  }
}
