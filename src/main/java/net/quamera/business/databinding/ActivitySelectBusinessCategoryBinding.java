/*
 * Exposes the header, the primary-category label and value, the list and the save button of
 * activity_select_business_category as final, non-null fields. Static factories create an
 * instance, either by inflating that layout or by binding to a view already built from it. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate. Only the overloads that take a component reach the library, through inflateInternal or
 * bind, with this layout's id. A subclass supplies the five views once through the protected
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.HeaderWithHintView;

public abstract class ActivitySelectBusinessCategoryBinding extends ViewDataBinding {

    @NonNull
    public final HeaderWithHintView header;

    @NonNull
    public final AppCompatTextView primaryCategory;

    @NonNull
    public final AppCompatTextView primaryCategoryLabel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ActionButton save;

    /**
     * Both text views share the type AppCompatTextView, so a caller that swaps primaryCategory and
     * primaryCategoryLabel still compiles but points each field at the other view.
     */
    protected ActivitySelectBusinessCategoryBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HeaderWithHintView header, AppCompatTextView primaryCategory,
            AppCompatTextView primaryCategoryLabel, RecyclerView recyclerView, ActionButton save) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.primaryCategory = primaryCategory;
        this.primaryCategoryLabel = primaryCategoryLabel;
        this.recyclerView = recyclerView;
        this.save = save;
    }

    @NonNull
    public static ActivitySelectBusinessCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is passed on unchanged. root and attachToRoot work as in
        // LayoutInflater: root provides layout parameters, and true also adds the result to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectBusinessCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectBusinessCategoryBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_select_business_category, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelectBusinessCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectBusinessCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return ViewDataBinding.<ActivitySelectBusinessCategoryBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_select_business_category, null, false, component);
    }

    public static ActivitySelectBusinessCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectBusinessCategoryBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells the library which binding to create for view. The result is then
        // cast from ViewDataBinding to this type.
        return (ActivitySelectBusinessCategoryBinding)bind(component, view, net.quamera.business.R.layout.activity_select_business_category);
    }
}
