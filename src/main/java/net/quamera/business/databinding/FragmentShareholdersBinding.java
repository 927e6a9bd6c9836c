/*
 * Typed view holder for the fragment_shareholders layout. It exposes the two headers, the
 * description lines, the shareholder list, the button layout and the continue button, plus a
 * bindable flag that says whether the screen is shown during setup. The getter reads the protected
 * field directly; the setter is abstract, so a subclass decides how the value is stored and how
 * the views are updated. The inflate overloads inflate the layout resource, and bind attaches to
 * an existing view. Overloads without a component delegate using the default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TwoTextHeaderView;

public abstract class FragmentShareholdersBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final ProximaView continueButton;

    @NonNull
    public final LinearLayout descriptionLayout;

    @NonNull
    public final ProximaView descriptionLine1;

    @NonNull
    public final ProximaView descriptionLine2;

    @NonNull
    public final TwoTextHeaderView header;

    @NonNull
    public final LinearLayout headersLayout;

    @NonNull
    public final OnBoardingHeaderView setupHeader;

    @NonNull
    public final RecyclerView shareholders;

    /**
     * Backing field for the bindable setup flag. It is false until a subclass's setter stores a
     * value.
     */
    @Bindable
    protected boolean mIsDuringSetup;

    /**
     * Each view argument is stored in a final field, so the binding keeps pointing at the same
     * view instances for its whole life.
     */
    protected FragmentShareholdersBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout buttonsLayout, ProximaView continueButton, LinearLayout descriptionLayout, ProximaView descriptionLine1, ProximaView descriptionLine2, TwoTextHeaderView header, LinearLayout headersLayout, OnBoardingHeaderView setupHeader, RecyclerView shareholders) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsLayout = buttonsLayout;
        this.continueButton = continueButton;
        this.descriptionLayout = descriptionLayout;
        this.descriptionLine1 = descriptionLine1;
        this.descriptionLine2 = descriptionLine2;
        this.header = header;
        this.headersLayout = headersLayout;
        this.setupHeader = setupHeader;
        this.shareholders = shareholders;
    }

    /**
     * Abstract, so storing the value and any view update are left to the subclass.
     * getIsDuringSetup only reads the field.
     */
    public abstract void setIsDuringSetup(boolean isDuringSetup);

    public boolean getIsDuringSetup() {
        return mIsDuringSetup;
    }

    @NonNull
    public static FragmentShareholdersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentShareholdersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fragment_shareholders layout and returns the binding
        // created for it. The tree is added to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentShareholdersBinding>inflateInternal(inflater, R.layout.fragment_shareholders, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentShareholdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentShareholdersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false gives a detached tree whose layout parameters are
        // not resolved against any parent.
        return ViewDataBinding.<FragmentShareholdersBinding>inflateInternal(inflater, R.layout.fragment_shareholders, null, false, component);
    }

    public static FragmentShareholdersBinding bind(@NonNull View view) {
        // Delegates to the two-argument bind with the default component; the view must be the root
        // of an inflated fragment_shareholders layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShareholdersBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentShareholdersBinding) bind(component, view, R.layout.fragment_shareholders);
    }
}
