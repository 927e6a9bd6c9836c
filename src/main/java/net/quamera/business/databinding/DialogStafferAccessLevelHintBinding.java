/*
 * Gives typed access to the four named views of the dialog_staffer_access_level_hint layout and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * The overloads without a component argument fetch DataBindingUtil's default component and forward
 * to the overloads that take one. Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. Subclasses hand the views in through the protected
 * constructor, so each public field is assigned exactly once and never changes.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.quamera.business.R;

public abstract class DialogStafferAccessLevelHintBinding extends ViewDataBinding {
    @NonNull
    public final ImageView collapse;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    /**
     * _localFieldCount goes straight to ViewDataBinding and sizes its table of observed fields.
     * The views follow in alphabetical order (collapse, content, tabLayout, viewPager), and a
     * subclass must pass them in that order.
     */
    protected DialogStafferAccessLevelHintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView collapse
        , LinearLayout content
        , TabLayout tabLayout
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapse = collapse;
        this.content = content;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static DialogStafferAccessLevelHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot keeps its LayoutInflater meaning: with true the inflated tree is added to
        // root, and with false root only supplies layout parameters. A null root leaves the tree
        // unattached either way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogStafferAccessLevelHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogStafferAccessLevelHintBinding>inflateInternal(inflater, R.layout.dialog_staffer_access_level_hint, root, attachToRoot, component);
    }
    @NonNull
    public static DialogStafferAccessLevelHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root view gets no layout
        // parameters from a container until it is added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogStafferAccessLevelHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogStafferAccessLevelHintBinding>inflateInternal(inflater, R.layout.dialog_staffer_access_level_hint, null, false, component);
    }
    public static DialogStafferAccessLevelHintBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating a new tree, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogStafferAccessLevelHintBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, so the cast assumes the view was inflated
        // from this same layout id.
        return (DialogStafferAccessLevelHintBinding)bind(component, view, R.layout.dialog_staffer_access_level_hint);
    }
}
