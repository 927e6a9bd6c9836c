/*
 * Holds the description text, image and main text views of the view_image_with_two_texts layout,
 * and offers static ways to create a binding for it. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads all reach
 * ViewDataBinding.bind. Where no component is passed, DataBindingUtil.getDefaultComponent() fills
 * it in. The fields are set once in the protected constructor and cannot change afterwards.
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

public abstract class ViewImageWithTwoTextsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView descriptionView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AppCompatTextView textView;
    /**
     * descriptionView and textView share a type, so their order here must match the caller's. A
     * swap would compile but exchange the two texts.
     */
    protected ViewImageWithTwoTextsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView descriptionView
        , ImageView imageView
        , AppCompatTextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionView = descriptionView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static ViewImageWithTwoTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewImageWithTwoTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters, and the view is not added.
        return ViewDataBinding.<ViewImageWithTwoTextsBinding>inflateInternal(inflater, R.layout.view_image_with_two_texts, root, attachToRoot, component);
    }
    @NonNull
    public static ViewImageWithTwoTextsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewImageWithTwoTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the view comes back detached.
        return ViewDataBinding.<ViewImageWithTwoTextsBinding>inflateInternal(inflater, R.layout.view_image_with_two_texts, null, false, component);
    }
    public static ViewImageWithTwoTextsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewImageWithTwoTextsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of this layout.
        return (ViewImageWithTwoTextsBinding)bind(component, view, R.layout.view_image_with_two_texts);
    }
}
