/*
 * Declares typed handles for the eight views of the profile-completeness finish-step dialog, plus
 * the static entry points that produce a binding for
 * R.layout.dialog_profile_completeness_finish_step. The views form two LinearLayout groups. A
 * question group holds confirm, decline and read-more buttons and an ImageWithTwoTextsView, and an
 * answered group holds one button; both sit beside a content LinearLayout. The overloads without a
 * component pass DataBindingUtil's default component to the overloads that take one, and those
 * call into ViewDataBinding with the layout id.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ImageWithTwoTextsView;

/**
 * Every view is exposed as a public final field that is set once in the constructor and never
 * reassigned.
 */
public abstract class DialogProfileCompletenessFinishStepBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton answeredButton;
    @NonNull
    public final LinearLayout answeredLayout;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ActionButton questionConfirmButton;
    @NonNull
    public final ActionButton questionDeclineButton;
    @NonNull
    public final ImageWithTwoTextsView questionImageWithTwoTextsView;
    @NonNull
    public final LinearLayout questionLayout;
    @NonNull
    public final ActionButton questionReadMoreButton;
    /**
     * The views are passed in the same order as the fields are declared; _localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    protected DialogProfileCompletenessFinishStepBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton answeredButton
        , LinearLayout answeredLayout
        , LinearLayout content
        , ActionButton questionConfirmButton
        , ActionButton questionDeclineButton
        , ImageWithTwoTextsView questionImageWithTwoTextsView
        , LinearLayout questionLayout
        , ActionButton questionReadMoreButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answeredButton = answeredButton;
        this.answeredLayout = answeredLayout;
        this.content = content;
        this.questionConfirmButton = questionConfirmButton;
        this.questionDeclineButton = questionDeclineButton;
        this.questionImageWithTwoTextsView = questionImageWithTwoTextsView;
        this.questionLayout = questionLayout;
        this.questionReadMoreButton = questionReadMoreButton;
    }

    /**
     * Uses the default component; with attachToRoot false, root only provides layout parameters
     * and the caller attaches getRoot() itself.
     */
    @NonNull
    public static DialogProfileCompletenessFinishStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogProfileCompletenessFinishStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id and returns its binding typed as this class.
        return ViewDataBinding.<DialogProfileCompletenessFinishStepBinding>inflateInternal(inflater, R.layout.dialog_profile_completeness_finish_step, root, attachToRoot, component);
    }
    /**
     * Uses the default component and inflates with no parent.
     */
    @NonNull
    public static DialogProfileCompletenessFinishStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogProfileCompletenessFinishStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root view receives no layout parameters from a container.
        return ViewDataBinding.<DialogProfileCompletenessFinishStepBinding>inflateInternal(inflater, R.layout.dialog_profile_completeness_finish_step, null, false, component);
    }
    /**
     * Binds a view that was already inflated from this layout, using the default component.
     */
    public static DialogProfileCompletenessFinishStepBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogProfileCompletenessFinishStepBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general binding returned for the view to this type.
        return (DialogProfileCompletenessFinishStepBinding)bind(component, view, R.layout.dialog_profile_completeness_finish_step);
    }
}
