/*
 * Exposes the twenty views of the blast template details layout as final public fields. They
 * include title, body and short-body texts with their divider layouts; an image area with add and
 * edit controls; an automated switch with its name and description; hint texts; a text edit
 * control; a continue button; and the header. Callers get an instance only through the static
 * inflate and bind factories, and all of them point at one layout resource. The overloads without
 * a component fall back to DataBindingUtil's default component. The protected constructor casts
 * nothing; it stores whatever views the subclass locates, so the subclass must supply them in
 * exactly the declared parameter order.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomSwitchWithLabelView;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityBlastTemplateDetailsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addImage;
    @NonNull
    public final AppCompatTextView automatedDescription;
    @NonNull
    public final LinearLayout automatedLayout;
    @NonNull
    public final AppCompatTextView automatedName;
    @NonNull
    public final CustomSwitchWithLabelView automatedSwitch;
    @NonNull
    public final AppCompatTextView body;
    @NonNull
    public final LinearLayout bodyDivider;
    @NonNull
    public final AppCompatTextView bodyShort;
    @NonNull
    public final LinearLayout bodyShortDivider;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ActionButton continueButton;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final AppCompatTextView hintDescription;
    @NonNull
    public final AppCompatTextView hintTitle;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageActionButton imageEdit;
    @NonNull
    public final FrameLayout imageLayout;
    @NonNull
    public final ImageActionButton textEdit;
    @NonNull
    public final RelativeLayout textLayout;
    @NonNull
    public final AppCompatTextView title;
    /**
     * Parameters arrive in the alphabetical order of the fields. Several share a type, such as the
     * AppCompatTextView fields or imageEdit and textEdit. Reordering the arguments would therefore
     * compile cleanly while silently wiring a field to the wrong view.
     */
    protected ActivityBlastTemplateDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout addImage
        , AppCompatTextView automatedDescription
        , LinearLayout automatedLayout
        , AppCompatTextView automatedName
        , CustomSwitchWithLabelView automatedSwitch
        , AppCompatTextView body
        , LinearLayout bodyDivider
        , AppCompatTextView bodyShort
        , LinearLayout bodyShortDivider
        , RelativeLayout contentLayout
        , ActionButton continueButton
        , SimpleTextHeaderView header
        , AppCompatTextView hintDescription
        , AppCompatTextView hintTitle
        , ImageView image
        , ImageActionButton imageEdit
        , FrameLayout imageLayout
        , ImageActionButton textEdit
        , RelativeLayout textLayout
        , AppCompatTextView title
    ) {
        // The parent constructor must run first. Only after it returns are the final view fields
        // assigned, each exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.addImage = addImage;
        this.automatedDescription = automatedDescription;
        this.automatedLayout = automatedLayout;
        this.automatedName = automatedName;
        this.automatedSwitch = automatedSwitch;
        this.body = body;
        this.bodyDivider = bodyDivider;
        this.bodyShort = bodyShort;
        this.bodyShortDivider = bodyShortDivider;
        this.contentLayout = contentLayout;
        this.continueButton = continueButton;
        this.header = header;
        this.hintDescription = hintDescription;
        this.hintTitle = hintTitle;
        this.image = image;
        this.imageEdit = imageEdit;
        this.imageLayout = imageLayout;
        this.textEdit = textEdit;
        this.textLayout = textLayout;
        this.title = title;
    }

    @NonNull
    public static ActivityBlastTemplateDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout parameters for the tree that is returned.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBlastTemplateDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the template details layout and returns the holder created for
        // its root, typed to this class.
        return ViewDataBinding.<ActivityBlastTemplateDetailsBinding>inflateInternal(inflater, R.layout.activity_blast_template_details, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBlastTemplateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent, so the returned tree is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBlastTemplateDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false means the root element's layout attributes have no container to
        // resolve against.
        return ViewDataBinding.<ActivityBlastTemplateDetailsBinding>inflateInternal(inflater, R.layout.activity_blast_template_details, null, false, component);
    }
    public static ActivityBlastTemplateDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBlastTemplateDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to an already inflated view instead of inflating. The cast assumes that view is
        // the root of the template details layout.
        return (ActivityBlastTemplateDetailsBinding)bind(component, view, R.layout.activity_blast_template_details);
    }
}
