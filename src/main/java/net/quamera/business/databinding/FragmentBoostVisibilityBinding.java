/*
 * Gives typed, final access to the thirteen named views of the fragment_boost_visibility layout.
 * These are three task rows (add portfolio, add workplace, get reviews), each with its own check
 * image, plus three progress views, status, title, description and an ok view. Static inflate and
 * bind factories create or attach the binding. The overloads without a component use
 * DataBindingUtil's default component and forward to the component overloads, which pass
 * R.layout.fragment_boost_visibility to ViewDataBinding. The protected constructor is the only
 * place the fields are assigned.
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

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public abstract class FragmentBoostVisibilityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addPortfolio;
    @NonNull
    public final ImageView addPortfolioCheck;
    @NonNull
    public final LinearLayout addWorkplace;
    @NonNull
    public final ImageView addWorkplaceCheck;
    @NonNull
    public final ProximaView description;
    @NonNull
    public final LinearLayout getReviews;
    @NonNull
    public final ImageView getReviewsCheck;
    @NonNull
    public final ProximaView ok;
    /**
     * progressFirst, progressSecond and progressThird are typed as plain View, so callers get only
     * View methods on them without casting.
     */
    @NonNull
    public final View progressFirst;
    @NonNull
    public final View progressSecond;
    @NonNull
    public final View progressThird;
    @NonNull
    public final ProximaView status;
    @NonNull
    public final ProximaView title;
    /**
     * Thirteen parameters in alphabetical field order, from addPortfolio to title. A subclass must
     * pass its views in exactly this sequence; since several parameters share a type (four
     * ProximaView, three View, three ImageView, three LinearLayout), the compiler cannot catch a
     * swapped pair within a type.
     */
    protected FragmentBoostVisibilityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout addPortfolio
        , ImageView addPortfolioCheck
        , LinearLayout addWorkplace
        , ImageView addWorkplaceCheck
        , ProximaView description
        , LinearLayout getReviews
        , ImageView getReviewsCheck
        , ProximaView ok
        , View progressFirst
        , View progressSecond
        , View progressThird
        , ProximaView status
        , ProximaView title
    ) {
        // The superclass stores the root and the observed-field count before any view field is
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        this.addPortfolio = addPortfolio;
        this.addPortfolioCheck = addPortfolioCheck;
        this.addWorkplace = addWorkplace;
        this.addWorkplaceCheck = addWorkplaceCheck;
        this.description = description;
        this.getReviews = getReviews;
        this.getReviewsCheck = getReviewsCheck;
        this.ok = ok;
        this.progressFirst = progressFirst;
        this.progressSecond = progressSecond;
        this.progressThird = progressThird;
        this.status = status;
        this.title = title;
    }

    @NonNull
    public static FragmentBoostVisibilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree joins root; with false, root only provides
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBoostVisibilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component is passed through to inflateInternal unchanged.
        return ViewDataBinding.<FragmentBoostVisibilityBinding>inflateInternal(inflater, R.layout.fragment_boost_visibility, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBoostVisibilityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no container layout parameters reach the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBoostVisibilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentBoostVisibilityBinding>inflateInternal(inflater, R.layout.fragment_boost_visibility, null, false, component);
    }
    public static FragmentBoostVisibilityBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBoostVisibilityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the view to have come from fragment_boost_visibility.
        return (FragmentBoostVisibilityBinding)bind(component, view, R.layout.fragment_boost_visibility);
    }
}
