/*
 * Exposes the close image, the survey list RecyclerView and the send button of the
 * fragment_boost_end_survey layout as final typed fields. Static inflate and bind methods produce
 * an instance. The variants without a component fetch DataBindingUtil's default component and
 * delegate. The component variants pass R.layout.fragment_boost_end_survey to ViewDataBinding,
 * which creates the concrete subclass.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class FragmentBoostEndSurveyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ActionButton send;
    /**
     * The order close, recyclerView, send is alphabetical, and subclasses must supply views in
     * this order.
     */
    protected FragmentBoostEndSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView close
        , RecyclerView recyclerView
        , ActionButton send
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.recyclerView = recyclerView;
        this.send = send;
    }

    @NonNull
    public static FragmentBoostEndSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the new tree is added to root; otherwise root only shapes the
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBoostEndSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBoostEndSurveyBinding>inflateInternal(inflater, R.layout.fragment_boost_end_survey, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBoostEndSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root view has no layout parameters until it is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBoostEndSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentBoostEndSurveyBinding>inflateInternal(inflater, R.layout.fragment_boost_end_survey, null, false, component);
    }
    public static FragmentBoostEndSurveyBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBoostEndSurveyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from fragment_boost_end_survey.
        return (FragmentBoostEndSurveyBinding)bind(component, view, R.layout.fragment_boost_end_survey);
    }
}
