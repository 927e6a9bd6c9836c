/*
 * Exposes a header view and seven text views, step1 to step7, from the fragment_ig_book_button
 * layout as public final fields, along with static factories that create the binding. The inflate
 * overloads take the default component from DataBindingUtil and forward to the deprecated
 * component-taking forms, which pass R.layout.fragment_ig_book_button to
 * ViewDataBinding.inflateInternal. Inflating without a parent passes null and false, so the result
 * is not attached. The bind overloads attach to a view already inflated from this layout. Being
 * abstract, the class leaves resolving the views to a subclass.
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
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentIgBookButtonBinding extends ViewDataBinding {
    @NonNull
    public final TextHeaderView header;
    @NonNull
    public final AppCompatTextView step1;
    @NonNull
    public final AppCompatTextView step2;
    @NonNull
    public final AppCompatTextView step3;
    @NonNull
    public final AppCompatTextView step4;
    @NonNull
    public final AppCompatTextView step5;
    @NonNull
    public final AppCompatTextView step6;
    @NonNull
    public final AppCompatTextView step7;
    /**
     * Parameter order matters: the subclass passes header first and then the steps in number
     * order, and each lands in the field of the same name.
     */
    protected FragmentIgBookButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextHeaderView header
        , AppCompatTextView step1
        , AppCompatTextView step2
        , AppCompatTextView step3
        , AppCompatTextView step4
        , AppCompatTextView step5
        , AppCompatTextView step6
        , AppCompatTextView step7
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.step1 = step1;
        this.step2 = step2;
        this.step3 = step3;
        this.step4 = step4;
        this.step5 = step5;
        this.step6 = step6;
        this.step7 = step7;
    }

    @NonNull
    public static FragmentIgBookButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentIgBookButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentIgBookButtonBinding>inflateInternal(inflater, R.layout.fragment_ig_book_button, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentIgBookButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentIgBookButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentIgBookButtonBinding>inflateInternal(inflater, R.layout.fragment_ig_book_button, null, false, component);
    }
    /**
     * Casts the result of ViewDataBinding.bind to this type, looking the binding up by this
     * layout's id.
     */
    public static FragmentIgBookButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentIgBookButtonBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentIgBookButtonBinding)bind(component, view, R.layout.fragment_ig_book_button);
    }
}
