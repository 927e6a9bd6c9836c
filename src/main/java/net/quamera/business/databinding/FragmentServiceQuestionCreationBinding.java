/*
 * Typed view holder for the fragment_service_question_creation layout. It exposes the question
 * input, the save button and the header, plus one bindable boolean that says whether the question
 * text is empty. The getter reads the protected field directly, while the setter is abstract;
 * FragmentServiceQuestionCreationBindingImpl implements it so that it also marks the binding dirty
 * and schedules a rebind. Instances come from the inflate overloads, which inflate the layout
 * resource, or from bind, which attaches to an existing view. The overloads without a component
 * pass the default one.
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
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentServiceQuestionCreationBinding extends ViewDataBinding {
    @NonNull
    public final InputWithLabelView serviceQuestionInput;

    @NonNull
    public final ProximaView serviceQuestionSaveButton;

    @NonNull
    public final TextHeaderView serviceQuestionsCreationHeaderView;

    /**
     * Holds the last value passed to setIsQuestionEmpty. It starts false, so before any call the
     * save button is bound as enabled.
     */
    @Bindable
    protected boolean mIsQuestionEmpty;

    protected FragmentServiceQuestionCreationBinding(Object _bindingComponent, View _root, int _localFieldCount, InputWithLabelView serviceQuestionInput, ProximaView serviceQuestionSaveButton, TextHeaderView serviceQuestionsCreationHeaderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.serviceQuestionInput = serviceQuestionInput;
        this.serviceQuestionSaveButton = serviceQuestionSaveButton;
        this.serviceQuestionsCreationHeaderView = serviceQuestionsCreationHeaderView;
    }

    /**
     * The implementation stores the value and requests a rebind. Assigning mIsQuestionEmpty
     * directly would skip the view update.
     */
    public abstract void setIsQuestionEmpty(boolean isQuestionEmpty);

    public boolean getIsQuestionEmpty() {
        return mIsQuestionEmpty;
    }

    @NonNull
    public static FragmentServiceQuestionCreationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentServiceQuestionCreationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns a binding of the requested type. It
        // attaches the tree to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentServiceQuestionCreationBinding>inflateInternal(inflater, R.layout.fragment_service_question_creation, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentServiceQuestionCreationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentServiceQuestionCreationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentServiceQuestionCreationBinding>inflateInternal(inflater, R.layout.fragment_service_question_creation, null, false, component);
    }

    public static FragmentServiceQuestionCreationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentServiceQuestionCreationBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentServiceQuestionCreationBinding) bind(component, view, R.layout.fragment_service_question_creation);
    }
}
