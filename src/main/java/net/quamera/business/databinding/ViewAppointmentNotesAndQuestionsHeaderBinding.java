/*
 * Gives typed access to the views of the view_appointment_notes_and_questions_header layout. Three
 * of them are InputWithLabelView fields: businessNote, customerNote and internalNote. The others
 * are an ImageView named isHighlighted and a questionsLabel text view. An instance comes either
 * from an inflate overload, which creates a new view tree, or from bind, which wraps a tree
 * already inflated from this layout. Overloads without a component argument pass DataBindingUtil's
 * default component to the overloads that take one. Those overloads give this layout's id to
 * ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.InputWithLabelView;

public abstract class ViewAppointmentNotesAndQuestionsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final InputWithLabelView businessNote;
    @NonNull
    public final InputWithLabelView customerNote;
    @NonNull
    public final InputWithLabelView internalNote;
    @NonNull
    public final ImageView isHighlighted;
    @NonNull
    public final AppCompatTextView questionsLabel;
    /**
     * The parameters follow alphabetical order. The first three share the InputWithLabelView type,
     * so a subclass that passes them in the wrong order still compiles but wires the wrong note
     * fields.
     */
    protected ViewAppointmentNotesAndQuestionsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , InputWithLabelView businessNote
        , InputWithLabelView customerNote
        , InputWithLabelView internalNote
        , ImageView isHighlighted
        , AppCompatTextView questionsLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessNote = businessNote;
        this.customerNote = customerNote;
        this.internalNote = internalNote;
        this.isHighlighted = isHighlighted;
        this.questionsLabel = questionsLabel;
    }

    @NonNull
    public static ViewAppointmentNotesAndQuestionsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up once per call and forwarded, so both overloads
        // inflate the same layout the same way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentNotesAndQuestionsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewAppointmentNotesAndQuestionsHeaderBinding>inflateInternal(inflater, R.layout.view_appointment_notes_and_questions_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewAppointmentNotesAndQuestionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentNotesAndQuestionsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false return a detached tree, and the caller must attach
        // the root view itself.
        return ViewDataBinding.<ViewAppointmentNotesAndQuestionsHeaderBinding>inflateInternal(inflater, R.layout.view_appointment_notes_and_questions_header, null, false, component);
    }
    public static ViewAppointmentNotesAndQuestionsHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAppointmentNotesAndQuestionsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view that came from
        // view_appointment_notes_and_questions_header, because bind resolves the binding by that
        // layout id.
        return (ViewAppointmentNotesAndQuestionsHeaderBinding)bind(component, view, R.layout.view_appointment_notes_and_questions_header);
    }
}
