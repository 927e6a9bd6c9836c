/*
 * Holds the six views of the number change layout as final fields set once by the constructor: a
 * LinearLayout container, two ImageViews, two text views and a CustomEditText. The static inflate
 * and bind methods are the ways to obtain a binding. Overloads without a component supply
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * inflate R.layout.view_number_change through inflateInternal, or cast the binding looked up for
 * an existing view.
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
import net.quamera.business.views.CustomEditText;

public abstract class ViewNumberChangeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout numberChangeContainer;
    @NonNull
    public final ImageView numberChangeDecrease;
    @NonNull
    public final AppCompatTextView numberChangeExtraLeft;
    @NonNull
    public final AppCompatTextView numberChangeExtraRight;
    @NonNull
    public final ImageView numberChangeIncrease;
    @NonNull
    public final CustomEditText numberChangeText;
    /**
     * The parameters arrive in a fixed order, container first and text field last. A subclass must
     * pass each view in its own position, because the fields are only assigned here and cannot
     * change afterwards.
     */
    protected ViewNumberChangeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout numberChangeContainer
        , ImageView numberChangeDecrease
        , AppCompatTextView numberChangeExtraLeft
        , AppCompatTextView numberChangeExtraRight
        , ImageView numberChangeIncrease
        , CustomEditText numberChangeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberChangeContainer = numberChangeContainer;
        this.numberChangeDecrease = numberChangeDecrease;
        this.numberChangeExtraLeft = numberChangeExtraLeft;
        this.numberChangeExtraRight = numberChangeExtraRight;
        this.numberChangeIncrease = numberChangeIncrease;
        this.numberChangeText = numberChangeText;
    }

    @NonNull
    public static ViewNumberChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and keeps the caller's choice of parent and attachment.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewNumberChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding already typed as this
        // class.
        return ViewDataBinding.<ViewNumberChangeBinding>inflateInternal(inflater, R.layout.view_number_change, root, attachToRoot, component);
    }
    @NonNull
    public static ViewNumberChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewNumberChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view, and the caller adds it to
        // a hierarchy.
        return ViewDataBinding.<ViewNumberChangeBinding>inflateInternal(inflater, R.layout.view_number_change, null, false, component);
    }
    public static ViewNumberChangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewNumberChangeBinding bind(@NonNull View view, @Nullable Object component) {
        // The parent's bind finds the binding for the view by this layout id, and the cast narrows
        // it to this type.
        return (ViewNumberChangeBinding)bind(component, view, R.layout.view_number_change);
    }
}
