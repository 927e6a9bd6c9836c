/*
 * Gives typed access to the text view named question in the view_service_questions_item layout. An
 * instance comes from an inflate overload or from bind on an already inflated root, and each path
 * goes through ViewDataBinding, which creates the concrete subclass that sets the final field.
 * Overloads without a component pass DataBindingUtil's default component to the deprecated ones.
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

public abstract class ViewServiceQuestionsItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView question;
    /**
     * Keeps the text view located by the subclass for the life of this binding.
     */
    protected ViewServiceQuestionsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView question
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.question = question;
    }

    @NonNull
    public static ViewServiceQuestionsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A non-null parent supplies layout params, and attachToRoot true also adds the inflated root
     * to that parent.
     */
    @NonNull
    @Deprecated
    public static ViewServiceQuestionsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewServiceQuestionsItemBinding>inflateInternal(inflater, R.layout.view_service_questions_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewServiceQuestionsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached with a null parent, so the caller adds the returned root.
     */
    @NonNull
    @Deprecated
    public static ViewServiceQuestionsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewServiceQuestionsItemBinding>inflateInternal(inflater, R.layout.view_service_questions_item, null, false, component);
    }
    /**
     * The view must be the root of a view_service_questions_item layout, or the cast of the lookup
     * result fails.
     */
    public static ViewServiceQuestionsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewServiceQuestionsItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewServiceQuestionsItemBinding)bind(component, view, R.layout.view_service_questions_item);
    }
}
