/*
 * Exposes the warning text view and two icon containers as public final fields and offers ways to
 * inflate or attach R.layout.view_warning. The inflate overloads end in
 * ViewDataBinding.inflateInternal, and the bind overloads end in ViewDataBinding.bind. Overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent(). A subclass constructor
 * sets the fields once, from views it found in the layout.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ClickableSpanTextView;

/**
 * warningIconGray and warningIconOrange are both LinearLayout containers held as separate fields.
 */
public abstract class ViewWarningBinding extends ViewDataBinding {
    @NonNull
    public final ClickableSpanTextView text;
    @NonNull
    public final LinearLayout warningIconGray;
    @NonNull
    public final LinearLayout warningIconOrange;
    /**
     * Only subclasses call this. _localFieldCount sizes the base class's tracking of observable
     * fields.
     */
    protected ViewWarningBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClickableSpanTextView text
        , LinearLayout warningIconGray
        , LinearLayout warningIconOrange
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
        this.warningIconGray = warningIconGray;
        this.warningIconOrange = warningIconOrange;
    }

    @NonNull
    public static ViewWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null when attachToRoot is false. When attachToRoot is true, the view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewWarningBinding>inflateInternal(inflater, R.layout.view_warning, root, attachToRoot, component);
    }
    @NonNull
    public static ViewWarningBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result has to be added to a container by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewWarningBinding>inflateInternal(inflater, R.layout.view_warning, null, false, component);
    }
    public static ViewWarningBinding bind(@NonNull View view) {
        // view must be the root of a view_warning layout for the layout id to select this binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWarningBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when bind resolves R.layout.view_warning to a subclass of this type.
        return (ViewWarningBinding)bind(component, view, R.layout.view_warning);
    }
}
