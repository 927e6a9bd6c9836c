/*
 * Declares the binding for the activity_boost_poll_base layout: four final view references and
 * static factories that either inflate the layout or attach to a view already inflated. The
 * overloads without a component argument fetch DataBindingUtil.getDefaultComponent and forward to
 * the deprecated overloads. Those pass R.layout.activity_boost_poll_base to the ViewDataBinding
 * helpers. A concrete subclass locates the views and hands them in through the protected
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

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityBoostPollBaseBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton confirmButton;
    @NonNull
    public final AppCompatTextView descriptionView;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Subclasses pass the views they found plus a count of local fields; each view field is final,
     * so its reference is fixed for the life of the binding.
     */
    protected ActivityBoostPollBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton confirmButton
        , AppCompatTextView descriptionView
        , SimpleTextHeaderView header
        , RecyclerView recyclerView
    ) {
        // The ViewDataBinding state is set up before any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.descriptionView = descriptionView;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityBoostPollBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the process-wide default component from DataBindingUtil, which stays null unless
        // one has been set there.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostPollBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding for the new views cast to this type.
        return ViewDataBinding.<ActivityBoostPollBaseBinding>inflateInternal(inflater, R.layout.activity_boost_poll_base, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBoostPollBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostPollBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the layout is inflated standalone and the caller
        // attaches the root view later.
        return ViewDataBinding.<ActivityBoostPollBaseBinding>inflateInternal(inflater, R.layout.activity_boost_poll_base, null, false, component);
    }
    public static ActivityBoostPollBaseBinding bind(@NonNull View view) {
        // Uses the default component, matching the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBoostPollBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_boost_poll_base, the layout id
        // passed alongside it.
        return (ActivityBoostPollBaseBinding)bind(component, view, R.layout.activity_boost_poll_base);
    }
}
