/*
 * Exposes the patient-files layout's header, its save button and the RecyclerView under
 * countrySpecificSelectors as non-null fields. Static factories either inflate
 * R.layout.activity_patient_files or wrap a view already inflated from it. Each overload that
 * takes no component passes DataBindingUtil.getDefaultComponent() to a deprecated overload, which
 * calls inflateInternal for a new layout or bind for an existing view.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPatientFilesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView countrySpecificSelectors;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ActionButton save;
    /**
     * The three views arrive from the concrete subclass in alphabetical parameter order, not in
     * their order in the layout; the subclass must pass them in this order.
     */
    protected ActivityPatientFilesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView countrySpecificSelectors
        , SimpleTextHeaderView header
        , ActionButton save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countrySpecificSelectors = countrySpecificSelectors;
        this.header = header;
        this.save = save;
    }

    @NonNull
    public static ActivityPatientFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPatientFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new tree is added under root; with false, it is inflated but
        // left for the caller to attach.
        return ViewDataBinding.<ActivityPatientFilesBinding>inflateInternal(inflater, R.layout.activity_patient_files, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPatientFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPatientFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null as the parent and false for attaching, so the layout's root carries no
        // parent layout parameters until the caller adds it somewhere.
        return ViewDataBinding.<ActivityPatientFilesBinding>inflateInternal(inflater, R.layout.activity_patient_files, null, false, component);
    }
    public static ActivityPatientFilesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPatientFilesBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_patient_files, since the result is cast to this class.
        return (ActivityPatientFilesBinding)bind(component, view, R.layout.activity_patient_files);
    }
}
