/*
 * Exposes the eleven id-bearing views of the tip selection layout as final public fields. Its
 * static factories either inflate R.layout.view_tip_selection or attach to a view already inflated
 * from it. Every factory ends in the ViewDataBinding helpers inflateInternal or bind, which pick
 * the concrete subclass and supply the views; the overloads without a component only add
 * DataBindingUtil.getDefaultComponent(). Three of the four tip slots have an amount, a label and a
 * LinearLayout container, while the fourth has only an amount inside a SquareFrameLayout.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.SquareFrameLayout;

public abstract class ViewTipSelectionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView firstTipAmount;
    @NonNull
    public final AppCompatTextView firstTipLabel;
    @NonNull
    public final LinearLayout firstTipLayout;
    @NonNull
    public final AppCompatTextView fourthTipAmount;
    @NonNull
    public final SquareFrameLayout fourthTipLayout;
    @NonNull
    public final AppCompatTextView secondTipAmount;
    @NonNull
    public final AppCompatTextView secondTipLabel;
    @NonNull
    public final LinearLayout secondTipLayout;
    @NonNull
    public final AppCompatTextView thirdTipAmount;
    @NonNull
    public final AppCompatTextView thirdTipLabel;
    @NonNull
    public final LinearLayout thirdTipLayout;
    /**
     * Receives views the subclass has already located. The arguments are positional, so the
     * subclass must pass them in exactly this order or a field gets the wrong view.
     * _localFieldCount goes to the base class as the number of observable fields it should track.
     */
    protected ViewTipSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView firstTipAmount
        , AppCompatTextView firstTipLabel
        , LinearLayout firstTipLayout
        , AppCompatTextView fourthTipAmount
        , SquareFrameLayout fourthTipLayout
        , AppCompatTextView secondTipAmount
        , AppCompatTextView secondTipLabel
        , LinearLayout secondTipLayout
        , AppCompatTextView thirdTipAmount
        , AppCompatTextView thirdTipLabel
        , LinearLayout thirdTipLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTipAmount = firstTipAmount;
        this.firstTipLabel = firstTipLabel;
        this.firstTipLayout = firstTipLayout;
        this.fourthTipAmount = fourthTipAmount;
        this.fourthTipLayout = fourthTipLayout;
        this.secondTipAmount = secondTipAmount;
        this.secondTipLabel = secondTipLabel;
        this.secondTipLayout = secondTipLayout;
        this.thirdTipAmount = thirdTipAmount;
        this.thirdTipLabel = thirdTipLabel;
        this.thirdTipLayout = thirdTipLayout;
    }

    /**
     * Inflates into root using the default binding component. When attachToRoot is false the view
     * comes back detached, but root still supplies its layout params.
     */
    @NonNull
    public static ViewTipSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the overload above, but takes an explicit component instead of the default one.
     */
    @NonNull
    @Deprecated
    public static ViewTipSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewTipSelectionBinding>inflateInternal(inflater, R.layout.view_tip_selection, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the returned root view is unattached and
     * gets no parent layout params.
     */
    @NonNull
    public static ViewTipSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTipSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewTipSelectionBinding>inflateInternal(inflater, R.layout.view_tip_selection, null, false, component);
    }
    /**
     * Wraps a view already inflated from view_tip_selection rather than inflating a new one.
     */
    public static ViewTipSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The base bind returns a ViewDataBinding, so the result is cast to this type.
     */
    @Deprecated
    public static ViewTipSelectionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewTipSelectionBinding)bind(component, view, R.layout.view_tip_selection);
    }
}
