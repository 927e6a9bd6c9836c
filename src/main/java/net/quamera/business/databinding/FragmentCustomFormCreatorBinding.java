/*
 * Declares typed fields for the custom form creator layout's three action buttons, its header and
 * its list, plus static factories that inflate R.layout.fragment_custom_form_creator or attach to
 * an already inflated view. The factories without a component pass the library default into the
 * deprecated forms, the protected constructor fills the fields, and no bindable variables are
 * declared.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentCustomFormCreatorBinding extends ViewDataBinding {
  /**
   * The delete, preview and save buttons are all ProximaView fields, so one type serves the three
   * actions.
   */
  @NonNull
  public final ProximaView delete;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ProximaView preview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProximaView save;

  /**
   * The parameters come in alphabetical order of field name, which the concrete constructor
   * follows when it picks slots.
   */
  protected FragmentCustomFormCreatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView delete, TextHeaderView header, ProximaView preview,
      RecyclerView recyclerView, ProximaView save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.header = header;
    this.preview = preview;
    this.recyclerView = recyclerView;
    this.save = save;
  }

  @NonNull
  public static FragmentCustomFormCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the library's default component, like the other factory that takes none.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomFormCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Returns the subclass bound to the inflated view.
    return ViewDataBinding.<FragmentCustomFormCreatorBinding>inflateInternal(inflater, R.layout.fragment_custom_form_creator, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCustomFormCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomFormCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentCustomFormCreatorBinding>inflateInternal(inflater, R.layout.fragment_custom_form_creator, null, false, component);
  }

  public static FragmentCustomFormCreatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomFormCreatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view from the creator layout.
    return (FragmentCustomFormCreatorBinding)bind(component, view, R.layout.fragment_custom_form_creator);
  }
}
