/*
 * Gives typed access to the close image and the ok text view of the activity_migration_changes
 * layout, on top of AndroidX ViewDataBinding. Each inflate overload ends in inflateInternal with
 * that layout id, and bind wraps a view that was already inflated from it. Overloads without a
 * component use DataBindingUtil's default component. ActivityMigrationChangesBindingImpl supplies
 * the view references through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public abstract class ActivityMigrationChangesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ProximaView ok;

  /**
   * The subclass passes 0 for _localFieldCount because it observes no fields, and it passes both
   * views already cast from its binding array.
   */
  protected ActivityMigrationChangesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, ProximaView ok) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.ok = ok;
  }

  @NonNull
  public static ActivityMigrationChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMigrationChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityMigrationChangesBinding>inflateInternal(inflater, R.layout.activity_migration_changes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMigrationChangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMigrationChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout's root gets no parent-based layout parameters until
    // the caller attaches it.
    return ViewDataBinding.<ActivityMigrationChangesBinding>inflateInternal(inflater, R.layout.activity_migration_changes, null, false, component);
  }

  public static ActivityMigrationChangesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMigrationChangesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view should be the root of an activity_migration_changes
    // inflation.
    return (ActivityMigrationChangesBinding)bind(component, view, R.layout.activity_migration_changes);
  }
}
