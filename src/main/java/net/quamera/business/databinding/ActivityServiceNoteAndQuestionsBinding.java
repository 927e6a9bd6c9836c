/*
 * Exposes the simple text header, list and action button of activity_service_note_and_questions as
 * final typed fields, and provides static inflate and bind entry points for that layout. All entry
 * points pass this layout's resource id to ViewDataBinding.inflateInternal or bind. The concrete
 * subclass created there assigns the fields once through the protected constructor. Variants
 * without a component argument substitute DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityServiceNoteAndQuestionsBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ActionButton save;
    /**
     * _localFieldCount tells the base class how many observable fields to track.
     * ActivityServiceNoteAndQuestionsBindingImpl passes 0, so no listeners are registered.
     */
    protected ActivityServiceNoteAndQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public static ActivityServiceNoteAndQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is handed on to the library together with the inflated binding; the
     * three-argument overload supplies the default one.
     */
    @NonNull
    @Deprecated
    public static ActivityServiceNoteAndQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityServiceNoteAndQuestionsBinding>inflateInternal(inflater, R.layout.activity_service_note_and_questions, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
     * view itself, for example with setContentView.
     */
    @NonNull
    public static ActivityServiceNoteAndQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityServiceNoteAndQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityServiceNoteAndQuestionsBinding>inflateInternal(inflater, R.layout.activity_service_note_and_questions, null, false, component);
    }
    public static ActivityServiceNoteAndQuestionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityServiceNoteAndQuestionsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityServiceNoteAndQuestionsBinding)bind(component, view, R.layout.activity_service_note_and_questions);
    }
}
