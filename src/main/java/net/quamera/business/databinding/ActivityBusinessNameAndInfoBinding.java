/*
 * Gives typed access to the views of the R.layout.activity_business_name_and_info layout. The
 * class holds one final reference for each identified view. Its static inflate methods build an
 * instance by inflating that layout, and its bind methods build one by wrapping a view tree
 * already inflated from it. The abstract class only stores what its constructor receives; a
 * concrete subclass finds the views in the tree and passes them up. Callers then read the fields
 * directly to reach the text inputs, the image inputs, the subdomain input and the save button.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.InputWithLabelAndImageView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.SubdomainInputView;
import net.quamera.business.views.header.SimpleTextHeaderView;

@SuppressWarnings("unchecked")
public abstract class ActivityBusinessNameAndInfoBinding extends ViewDataBinding {

    @NonNull
    public final InputWithLabelView description;

    @NonNull
    public final InputWithLabelView email;

    @NonNull
    public final InputWithLabelAndImageView facebook;

    @NonNull
    public final SimpleTextHeaderView header;

    @NonNull
    public final InputWithLabelAndImageView instagram;

    @NonNull
    public final InputWithLabelView name;

    @NonNull
    public final InputWithLabelView phone;

    @NonNull
    public final ActionButton save;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final InputWithLabelAndImageView shop;

    @NonNull
    public final SubdomainInputView subdomain;

    @NonNull
    public final ImageView subdomainHint;

    @NonNull
    public final InputWithLabelAndImageView website;

    /**
     * Arguments come in alphabetical order of field name, not in layout order. A subclass must
     * pass each view in the matching position, because several parameters share a type and a swap
     * would still compile.
     */
    protected ActivityBusinessNameAndInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        InputWithLabelView description, InputWithLabelView email, InputWithLabelAndImageView facebook,
        SimpleTextHeaderView header, InputWithLabelAndImageView instagram, InputWithLabelView name,
        InputWithLabelView phone, ActionButton save, ScrollView scrollView, InputWithLabelAndImageView shop,
        SubdomainInputView subdomain, ImageView subdomainHint, InputWithLabelAndImageView website) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.email = email;
        this.facebook = facebook;
        this.header = header;
        this.instagram = instagram;
        this.name = name;
        this.phone = phone;
        this.save = save;
        this.scrollView = scrollView;
        this.shop = shop;
        this.subdomain = subdomain;
        this.subdomainHint = subdomainHint;
        this.website = website;
    }

    @NonNull
    public static ActivityBusinessNameAndInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component that DataBindingUtil returns and otherwise behaves
        // like the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBusinessNameAndInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters for the top view.
        return ViewDataBinding.<ActivityBusinessNameAndInfoBinding>inflateInternal(inflater, R.layout.activity_business_name_and_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBusinessNameAndInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBusinessNameAndInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passing a null parent means the layout_ attributes on the layout's top view are not
        // applied until the view is added to a parent.
        return ViewDataBinding.<ActivityBusinessNameAndInfoBinding>inflateInternal(inflater, R.layout.activity_business_name_and_info, null, false, bindingComponent);
    }

    /**
     * Expects a view inflated from this same layout, because the lookup is keyed by
     * R.layout.activity_business_name_and_info.
     */
    public static ActivityBusinessNameAndInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBusinessNameAndInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityBusinessNameAndInfoBinding)bind(bindingComponent, view, R.layout.activity_business_name_and_info);
    }
}
