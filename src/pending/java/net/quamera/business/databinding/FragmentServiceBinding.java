/*
 * Typed view holder for the fragment_service layout. It exposes the delete and save buttons, the
 * two headers and their layouts, the root and the service view, plus two bindable values: a
 * during-setup flag and the Service being shown. Both setters are abstract.
 * FragmentServiceBindingImpl implements them so that each stores its value, sets its own dirty bit
 * and schedules a rebind, while the getters read the protected fields directly. Instances come
 * from the inflate overloads or from bind on an existing view, and the shorter overloads supply
 * the default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.ServiceView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentServiceBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final ProximaView delete;

    @NonNull
    public final TextHeaderView header;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final OnBoardingHeaderView onboardingHeader;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ProximaView save;

    @NonNull
    public final ServiceView serviceView;

    /**
     * Decides which header and which setup views are visible. It is false until setDuringSetup is
     * called.
     */
    @Bindable
    protected boolean mDuringSetup;

    /**
     * May be null. The implementation treats null as no service and hides the delete button.
     */
    @Bindable
    protected Service mService;

    /**
     * The views arrive already resolved and are kept in final fields. The subclass passes them in
     * this fixed argument order, so any reordering here must be matched there.
     */
    protected FragmentServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout buttonLayout, ProximaView delete, TextHeaderView header, LinearLayout headerLayout, OnBoardingHeaderView onboardingHeader, RelativeLayout root, ProximaView save, ServiceView serviceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLayout = buttonLayout;
        this.delete = delete;
        this.header = header;
        this.headerLayout = headerLayout;
        this.onboardingHeader = onboardingHeader;
        this.root = root;
        this.save = save;
        this.serviceView = serviceView;
    }

    public abstract void setDuringSetup(boolean duringSetup);

    public boolean getDuringSetup() {
        return mDuringSetup;
    }

    /**
     * Abstract setter. The subclass stores the reference, marks its own dirty bit and schedules a
     * rebind.
     */
    public abstract void setService(Service service);

    public Service getService() {
        return mService;
    }

    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding made for it. The tree is
        // attached to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentServiceBinding>inflateInternal(inflater, R.layout.fragment_service, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentServiceBinding>inflateInternal(inflater, R.layout.fragment_service, null, false, component);
    }

    public static FragmentServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentServiceBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentServiceBinding) bind(component, view, R.layout.fragment_service);
    }
}
