/*
 * Keeps final references to ten views of the venue edit layout and offers static factories for its
 * binding. The inflate overloads create a new tree from R.layout.activity_venue_edit, while bind
 * wraps an existing tree. The overloads that take no component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding with the layout id. A concrete subclass finds the views and hands them to the
 * protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CoverImageView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityVenueEditBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView addPhotoView;
    @NonNull
    public final AppCompatTextView addressView;
    @NonNull
    public final CoverImageView cover;
    @NonNull
    public final ActionButton editPhotoButton;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final AppCompatTextView lastUpdatedView;
    @NonNull
    public final AppCompatTextView mapLocationView;
    @NonNull
    public final InputWithLabelView nameInput;
    @NonNull
    public final FrameLayout photoLayout;
    @NonNull
    public final ActionButton saveButton;
    /**
     * The parameters arrive in a fixed order that the subclass must match: addPhotoView first and
     * saveButton last. Two views typed alike, such as addressView and mapLocationView, would be
     * swapped silently if their arguments were reordered.
     */
    protected ActivityVenueEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView addPhotoView
        , AppCompatTextView addressView
        , CoverImageView cover
        , ActionButton editPhotoButton
        , SimpleTextHeaderView header
        , AppCompatTextView lastUpdatedView
        , AppCompatTextView mapLocationView
        , InputWithLabelView nameInput
        , FrameLayout photoLayout
        , ActionButton saveButton
    ) {
        // _localFieldCount goes straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.addPhotoView = addPhotoView;
        this.addressView = addressView;
        this.cover = cover;
        this.editPhotoButton = editPhotoButton;
        this.header = header;
        this.lastUpdatedView = lastUpdatedView;
        this.mapLocationView = mapLocationView;
        this.nameInput = nameInput;
        this.photoLayout = photoLayout;
        this.saveButton = saveButton;
    }

    @NonNull
    public static ActivityVenueEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVenueEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and creates the binding that matches the layout id.
        return ViewDataBinding.<ActivityVenueEditBinding>inflateInternal(inflater, R.layout.activity_venue_edit, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityVenueEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent via the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVenueEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null root and attachToRoot false.
        return ViewDataBinding.<ActivityVenueEditBinding>inflateInternal(inflater, R.layout.activity_venue_edit, null, false, component);
    }
    /**
     * Expects a view inflated from this layout.
     */
    public static ActivityVenueEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVenueEditBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns a general type for the layout id, and it is cast to this
        // class here.
        return (ActivityVenueEditBinding)bind(component, view, R.layout.activity_venue_edit);
    }
}
