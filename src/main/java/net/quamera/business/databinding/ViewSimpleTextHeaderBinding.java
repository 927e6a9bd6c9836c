/*
 * Binds the simple text header layout to typed views for a back image and a title text; the
 * layout's root LinearLayout is itself exposed as root. The inflate overloads all end in
 * inflateInternal with view_simple_text_header, and the bind overloads end in ViewDataBinding.bind
 * with the same id. ViewSimpleTextHeaderBindingImpl supplies the three views in one call.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewSimpleTextHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final ImageView back;
    @NonNull
    public final AppCompatTextView title;
    /**
     * The root layout is passed last, after back and title. Unlike the other views, it has no slot
     * in the id table and comes from slot 0.
     */
    protected ViewSimpleTextHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , AppCompatTextView title
    , android.widget.LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.back = back;
        this.title = title;
    }

    @NonNull
    public static ViewSimpleTextHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSimpleTextHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewSimpleTextHeaderBinding>inflateInternal(inflater, R.layout.view_simple_text_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewSimpleTextHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // This path uses the default component: it delegates to the deprecated overload with the
        // shared default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSimpleTextHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewSimpleTextHeaderBinding>inflateInternal(inflater, R.layout.view_simple_text_header, null, false, component);
    }
    public static ViewSimpleTextHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSimpleTextHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding through ViewDataBinding.bind keyed by this layout id; the cast
        // relies on the view having come from that layout.
        return (ViewSimpleTextHeaderBinding)bind(component, view, R.layout.view_simple_text_header);
    }
}
