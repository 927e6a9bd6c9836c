/*
 * Holds the two views of the shift preview layout, a RecyclerView of break hours and a text for
 * hours, for callers that inflate it or attach to it. Each inflate overload resolves to
 * inflateInternal with view_shift_preview, and each bind overload resolves to ViewDataBinding.bind
 * with the same id. The cast to ViewShiftPreviewBinding rests on that id.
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

public abstract class ViewShiftPreviewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView breakHours;
    @NonNull
    public final AppCompatTextView hours;
    /**
     * ViewShiftPreviewBindingImpl passes slot 1 as breakHours and slot 2 as hours; the parameter
     * order here is what keeps those two from swapping.
     */
    protected ViewShiftPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView breakHours
        , AppCompatTextView hours
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.breakHours = breakHours;
        this.hours = hours;
    }

    @NonNull
    public static ViewShiftPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewShiftPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewShiftPreviewBinding>inflateInternal(inflater, R.layout.view_shift_preview, root, attachToRoot, component);
    }
    @NonNull
    public static ViewShiftPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewShiftPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached: no parent is given, so the caller must attach the returned root
        // itself.
        return ViewDataBinding.<ViewShiftPreviewBinding>inflateInternal(inflater, R.layout.view_shift_preview, null, false, component);
    }
    public static ViewShiftPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewShiftPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a view_shift_preview layout for the cast to hold.
        return (ViewShiftPreviewBinding)bind(component, view, R.layout.view_shift_preview);
    }
}
