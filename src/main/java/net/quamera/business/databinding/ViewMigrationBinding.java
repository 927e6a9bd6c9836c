/*
 * Gives typed access to the migration layout's two views, an ActionButton and a title text view,
 * and offers the static ways to get an instance. Each overload without a component passes
 * DataBindingUtil's default component to its deprecated twin. For inflate, that twin builds
 * R.layout.view_migration through inflateInternal; for bind, it wraps a view that is already
 * inflated. The fields are final and set once, by a constructor that subclasses call with views
 * already found in the tree.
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
import net.quamera.business.views.ActionButton;

public abstract class ViewMigrationBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton learnMore;
    @NonNull
    public final AppCompatTextView title;
    /**
     * The parameter order here fixes the order in which a subclass must pass the looked-up views.
     */
    protected ViewMigrationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton learnMore
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.learnMore = learnMore;
        this.title = title;
    }

    @NonNull
    public static ViewMigrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMigrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewMigrationBinding>inflateInternal(inflater, R.layout.view_migration, root, attachToRoot, component);
    }
    @NonNull
    public static ViewMigrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMigrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attachToRoot mean the new tree is returned unattached.
        return ViewDataBinding.<ViewMigrationBinding>inflateInternal(inflater, R.layout.view_migration, null, false, component);
    }
    public static ViewMigrationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMigrationBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding type, so the cast holds only for a view inflated from
        // R.layout.view_migration.
        return (ViewMigrationBinding)bind(component, view, R.layout.view_migration);
    }
}
