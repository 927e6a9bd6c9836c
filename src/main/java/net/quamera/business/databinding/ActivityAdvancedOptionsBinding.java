/*
 * Exposes the views of the advanced-options screen: a header, a scroll area, a booking-settings
 * text and the calendar color-scheme and calendar-import rows. Static inflate methods create the
 * layout R.layout.activity_advanced_options, and static bind methods wrap a tree that already
 * exists. Both delegate to ViewDataBinding, which constructs the concrete binding that fills the
 * five final fields.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityAdvancedOptionsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView bookingSettings;
    @NonNull
    public final LinearLayout calendarColorScheme;
    @NonNull
    public final LinearLayout calendarImport;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Fields are set only here, from views the subclass has already located, so each stays fixed
     * for the life of the binding.
     */
    protected ActivityAdvancedOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView bookingSettings
        , LinearLayout calendarColorScheme
        , LinearLayout calendarImport
        , SimpleTextHeaderView header
        , ScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingSettings = bookingSettings;
        this.calendarColorScheme = calendarColorScheme;
        this.calendarImport = calendarImport;
        this.header = header;
        this.scrollView = scrollView;
    }

    @NonNull
    public static ActivityAdvancedOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which stays null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAdvancedOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root only when attachToRoot is true; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<ActivityAdvancedOptionsBinding>inflateInternal(inflater, R.layout.activity_advanced_options, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAdvancedOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAdvancedOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent, so the tree is returned detached and without parent layout
        // parameters.
        return ViewDataBinding.<ActivityAdvancedOptionsBinding>inflateInternal(inflater, R.layout.activity_advanced_options, null, false, component);
    }
    public static ActivityAdvancedOptionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAdvancedOptionsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding to build for view; the cast expects it to be this
        // layout's binding.
        return (ActivityAdvancedOptionsBinding)bind(component, view, R.layout.activity_advanced_options);
    }
}
