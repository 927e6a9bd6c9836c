/*
 * Declares the view fields and the duringSetup variable for the last-minute layout, plus the
 * static entry points that inflate or bind that layout. The inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, and each of
 * those uses R.layout.fragment_last_minute. setDuringSetup is abstract, so the concrete subclass
 * decides how a new value reaches the views, while getDuringSetup returns the stored field.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class FragmentLastMinuteBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.ProximaCheckBox allServicesCheckBox;
    @NonNull
    public final android.widget.LinearLayout buttonsLayout;
    @NonNull
    public final net.quamera.business.views.NumberChangeWithDescriptionView discountPicker;
    @NonNull
    public final net.quamera.business.views.TimeDeltaChangeView durationPicker;
    @NonNull
    public final net.quamera.business.views.header.TextHeaderView header;
    @NonNull
    public final net.quamera.business.lib.views.ProximaView running;
    @NonNull
    public final net.quamera.business.lib.views.ProximaView servicesCounter;
    @NonNull
    public final net.quamera.business.lib.views.ProximaView start;
    @NonNull
    public final net.quamera.business.lib.views.ProximaView stop;
    @Bindable
    protected boolean mDuringSetup;

    protected FragmentLastMinuteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.ProximaCheckBox allServicesCheckBox
        , android.widget.LinearLayout buttonsLayout
        , net.quamera.business.views.NumberChangeWithDescriptionView discountPicker
        , net.quamera.business.views.TimeDeltaChangeView durationPicker
        , net.quamera.business.views.header.TextHeaderView header
        , net.quamera.business.lib.views.ProximaView running
        , net.quamera.business.lib.views.ProximaView servicesCounter
        , net.quamera.business.lib.views.ProximaView start
        , net.quamera.business.lib.views.ProximaView stop
    ) {
        // The subclass passes the views already resolved and cast. Each is kept in a final field,
        // so the set of views is fixed for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.allServicesCheckBox = allServicesCheckBox;
        this.buttonsLayout = buttonsLayout;
        this.discountPicker = discountPicker;
        this.durationPicker = durationPicker;
        this.header = header;
        this.running = running;
        this.servicesCounter = servicesCounter;
        this.start = start;
        this.stop = stop;
    }
    public abstract void setDuringSetup(boolean duringSetup);
    public boolean getDuringSetup() {
        return mDuringSetup;
    }

    @NonNull
    public static FragmentLastMinuteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLastMinuteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLastMinuteBinding>inflateInternal(inflater, R.layout.fragment_last_minute, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLastMinuteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLastMinuteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root gets no layout parameters from a container and
        // is not attached to one.
        return ViewDataBinding.<FragmentLastMinuteBinding>inflateInternal(inflater, R.layout.fragment_last_minute, null, false, component);
    }
    @NonNull
    public static FragmentLastMinuteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLastMinuteBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of the fragment_last_minute layout. bind resolves it
        // against that layout id, and the result is cast to this type.
        return (FragmentLastMinuteBinding)bind(component, view, R.layout.fragment_last_minute);
    }
}
