/*
 * Gives typed access to the three text views with ids in the view_service_questions_header_item
 * layout: note, noteLabel and questionsLabel. An instance comes from an inflate overload or from
 * bind on an inflated root. Both paths go through ViewDataBinding, which creates the concrete
 * subclass that fills the final fields once. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones.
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

public abstract class ViewServiceQuestionsHeaderItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView note;
    @NonNull
    public final AppCompatTextView noteLabel;
    @NonNull
    public final AppCompatTextView questionsLabel;
    /**
     * Receives the three text views already found by the subclass, in the order note, noteLabel
     * and questionsLabel; all three share one type, so a mix-up here would not fail a cast.
     */
    protected ViewServiceQuestionsHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView note
        , AppCompatTextView noteLabel
        , AppCompatTextView questionsLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.note = note;
        this.noteLabel = noteLabel;
        this.questionsLabel = questionsLabel;
    }

    @NonNull
    public static ViewServiceQuestionsHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A non-null parent provides layout params for the inflated root, and attachToRoot true also
     * adds the root to it.
     */
    @NonNull
    @Deprecated
    public static ViewServiceQuestionsHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewServiceQuestionsHeaderItemBinding>inflateInternal(inflater, R.layout.view_service_questions_header_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewServiceQuestionsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the caller must attach the returned root itself.
     */
    @NonNull
    @Deprecated
    public static ViewServiceQuestionsHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewServiceQuestionsHeaderItemBinding>inflateInternal(inflater, R.layout.view_service_questions_header_item, null, false, component);
    }
    /**
     * The view must be the root of a view_service_questions_header_item layout, because the lookup
     * result is cast to this type.
     */
    public static ViewServiceQuestionsHeaderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewServiceQuestionsHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewServiceQuestionsHeaderItemBinding)bind(component, view, R.layout.view_service_questions_header_item);
    }
}
