/*
 * Declares the typed view handles for the first customer-merge step layout, plus static entry
 * points that inflate that layout or attach to a view that is already inflated. Each inflate and
 * bind overload without a component argument fetches DataBindingUtil's default component. It then
 * forwards to the deprecated overload, which passes the layout resource to inflateInternal or bind
 * and casts the result to this type. The fields are final and are set once in the protected
 * constructor, which a concrete subclass calls after it resolves each view.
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

public abstract class ActivityCustomersMergeStep1Binding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.InputWithLabelView allergens;
    @NonNull
    public final net.quamera.business.views.AvatarView avatar1;
    @NonNull
    public final android.widget.FrameLayout avatar1Selection;
    @NonNull
    public final net.quamera.business.views.AvatarView avatar2;
    @NonNull
    public final android.widget.FrameLayout avatar2Selection;
    @NonNull
    public final android.widget.LinearLayout avatarsLayout;
    @NonNull
    public final android.widget.Space avatarsSpace;
    @NonNull
    public final net.quamera.business.views.ActionButton editTags;
    @NonNull
    public final net.quamera.business.views.customersmerge.CustomerMergeInputSelectorView firstName;
    @NonNull
    public final net.quamera.business.views.header.SimpleTextHeaderView header;
    @NonNull
    public final net.quamera.business.views.InputWithLabelView internalNote;
    @NonNull
    public final net.quamera.business.views.customersmerge.CustomerMergeInputSelectorView lastName;
    /**
     * The five line fields are plain View handles, so they expose only View methods.
     */
    @NonNull
    public final View lineAboveLastName;
    @NonNull
    public final View lineAboveMail;
    @NonNull
    public final View lineAboveName;
    @NonNull
    public final View lineAbovePhone;
    @NonNull
    public final View lineBelowLastName;
    @NonNull
    public final net.quamera.business.views.customersmerge.CustomerMergeInputSelectorView mail;
    @NonNull
    public final net.quamera.business.views.ActionButton next;
    @NonNull
    public final net.quamera.business.views.customersmerge.CustomerMergeInputSelectorView phone;
    @NonNull
    public final android.widget.ScrollView scroll;
    @NonNull
    public final net.quamera.business.views.CloudHeaderView tagsView;
    protected ActivityCustomersMergeStep1Binding(Object _bindingComponent, View _root, int _localFieldCount, net.quamera.business.views.InputWithLabelView allergens, net.quamera.business.views.AvatarView avatar1, android.widget.FrameLayout avatar1Selection, net.quamera.business.views.AvatarView avatar2, android.widget.FrameLayout avatar2Selection, android.widget.LinearLayout avatarsLayout, android.widget.Space avatarsSpace, net.quamera.business.views.ActionButton editTags, net.quamera.business.views.customersmerge.CustomerMergeInputSelectorView firstName, net.quamera.business.views.header.SimpleTextHeaderView header, net.quamera.business.views.InputWithLabelView internalNote, net.quamera.business.views.customersmerge.CustomerMergeInputSelectorView lastName, View lineAboveLastName, View lineAboveMail, View lineAboveName, View lineAbovePhone, View lineBelowLastName, net.quamera.business.views.customersmerge.CustomerMergeInputSelectorView mail, net.quamera.business.views.ActionButton next, net.quamera.business.views.customersmerge.CustomerMergeInputSelectorView phone, android.widget.ScrollView scroll, net.quamera.business.views.CloudHeaderView tagsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allergens = allergens;
        this.avatar1 = avatar1;
        this.avatar1Selection = avatar1Selection;
        this.avatar2 = avatar2;
        this.avatar2Selection = avatar2Selection;
        this.avatarsLayout = avatarsLayout;
        this.avatarsSpace = avatarsSpace;
        this.editTags = editTags;
        this.firstName = firstName;
        this.header = header;
        this.internalNote = internalNote;
        this.lastName = lastName;
        this.lineAboveLastName = lineAboveLastName;
        this.lineAboveMail = lineAboveMail;
        this.lineAboveName = lineAboveName;
        this.lineAbovePhone = lineAbovePhone;
        this.lineBelowLastName = lineBelowLastName;
        this.mail = mail;
        this.next = next;
        this.phone = phone;
        this.scroll = scroll;
        this.tagsView = tagsView;
    }

    @NonNull
    public static ActivityCustomersMergeStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCustomersMergeStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the step1 layout resource to inflateInternal and narrows the returned base
        // binding to this type.
        return (ActivityCustomersMergeStep1Binding)inflateInternal(inflater, R.layout.activity_customers_merge_step1, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCustomersMergeStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCustomersMergeStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null root and false attach flag return the new view detached.
        return (ActivityCustomersMergeStep1Binding)inflateInternal(inflater, R.layout.activity_customers_merge_step1, null, false, component);
    }
    /**
     * For a view tree already inflated from activity_customers_merge_step1, using the default
     * component.
     */
    public static ActivityCustomersMergeStep1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCustomersMergeStep1Binding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout resource along so the binding for that layout is built over the
        // existing view tree.
        return (ActivityCustomersMergeStep1Binding)bind(component, view, R.layout.activity_customers_merge_step1);
    }
}
