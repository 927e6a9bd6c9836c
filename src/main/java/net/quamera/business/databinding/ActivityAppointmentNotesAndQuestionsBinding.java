/*
 * Typed holder for the notes-and-questions layout, exposing its header, list and save button as
 * final fields filled once in the constructor. Static inflate and bind factories create or attach
 * the binding. The overloads without a component supply DataBindingUtil's default one and delegate
 * to the deprecated ones, which name the layout resource.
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

public abstract class ActivityAppointmentNotesAndQuestionsBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ActionButton save;
    /**
     * Views arrive already cast, in the order header, recyclerView, save; the fields never change
     * after this.
     */
    protected ActivityAppointmentNotesAndQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , RecyclerView recyclerView
        , ActionButton save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.save = save;
    }
    @NonNull
    public static ActivityAppointmentNotesAndQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAppointmentNotesAndQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root; false only borrows root's layout
        // parameters.
        return ViewDataBinding.<ActivityAppointmentNotesAndQuestionsBinding>inflateInternal(inflater, R.layout.activity_appointment_notes_and_questions, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAppointmentNotesAndQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAppointmentNotesAndQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned view is unattached.
        return ViewDataBinding.<ActivityAppointmentNotesAndQuestionsBinding>inflateInternal(inflater, R.layout.activity_appointment_notes_and_questions, null, false, component);
    }
    /**
     * Works only on the root view of this layout, which must already be inflated; uses the default
     * component.
     */
    public static ActivityAppointmentNotesAndQuestionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAppointmentNotesAndQuestionsBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast to this type for callers.
        return (ActivityAppointmentNotesAndQuestionsBinding)bind(component, view, R.layout.activity_appointment_notes_and_questions);
    }
}
