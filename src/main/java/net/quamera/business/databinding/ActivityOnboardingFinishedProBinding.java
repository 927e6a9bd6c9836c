/*
 * Exposes the three views of the finished-pro onboarding layout as final fields: a description
 * text view, a header and a ProximaView named start. Instances come only from the static
 * factories: inflate builds a new tree from R.layout.activity_onboarding_finished_pro, and bind
 * wraps a tree already built from that layout. Each short overload adds the default component and
 * forwards to a deprecated overload that holds the library call.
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
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityOnboardingFinishedProBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ProximaView start;
    /**
     * Views arrive in field-name order (description, header, start), not layout order; the
     * subclass picks each one from its bindings array.
     */
    protected ActivityOnboardingFinishedProBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , SimpleTextHeaderView header
        , ProximaView start
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.header = header;
        this.start = start;
    }

    @NonNull
    public static ActivityOnboardingFinishedProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOnboardingFinishedProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree is added to root, yet the binding still refers to
        // the inflated layout.
        return ViewDataBinding.<ActivityOnboardingFinishedProBinding>inflateInternal(inflater, R.layout.activity_onboarding_finished_pro, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityOnboardingFinishedProBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOnboardingFinishedProBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root element's layout attributes are not resolved against a
        // container.
        return ViewDataBinding.<ActivityOnboardingFinishedProBinding>inflateInternal(inflater, R.layout.activity_onboarding_finished_pro, null, false, component);
    }
    public static ActivityOnboardingFinishedProBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOnboardingFinishedProBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from this layout; for a view from any other
        // layout the cast fails.
        return (ActivityOnboardingFinishedProBinding)bind(component, view, R.layout.activity_onboarding_finished_pro);
    }
}
