/*
 * Declares the typed handle for the view_calendar_tile layout. It exposes a LinearLayout content,
 * an ImageView image, a text view mainText and an OptionWithLabelView year, each set once in the
 * constructor. The static inflate overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated overloads, which call inflateInternal with this layout
 * id. bind wraps a view that is already inflated instead of inflating a new one.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.OptionWithLabelView;

public abstract class ViewCalendarTileBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ImageView image;
    @NonNull
    public final AppCompatTextView mainText;
    @NonNull
    public final OptionWithLabelView year;
    /**
     * A subclass must pass the four views in this parameter order, whatever slots they hold in its
     * mapped array.
     */
    protected ViewCalendarTileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout content
        , ImageView image
        , AppCompatTextView mainText
        , OptionWithLabelView year
    ) {
        // The parent must be set up before the fields are assigned. _localFieldCount sizes its
        // table of observed objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.image = image;
        this.mainText = mainText;
        this.year = year;
    }

    @NonNull
    public static ViewCalendarTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCalendarTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the tree is not added to
        // it.
        return ViewDataBinding.<ViewCalendarTileBinding>inflateInternal(inflater, R.layout.view_calendar_tile, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCalendarTileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCalendarTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the tree is detached.
        return ViewDataBinding.<ViewCalendarTileBinding>inflateInternal(inflater, R.layout.view_calendar_tile, null, false, component);
    }
    public static ViewCalendarTileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCalendarTileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a view_calendar_tile layout.
        return (ViewCalendarTileBinding)bind(component, view, R.layout.view_calendar_tile);
    }
}
