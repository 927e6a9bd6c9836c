/*
 * Concrete dashboard binding that finds the layout's 32 views once, at construction, and hands
 * them, cast to their types, to the abstract parent's constructor. A static table maps each view
 * id to a slot in the array that mapBindings fills. The private constructor reads slots by the
 * same numbers, so the two must stay in step. executeBindings does nothing beyond clearing the
 * flags, so the rebind cycle only sets and clears one dirty bit: invalidateAll marks it,
 * requestRebind schedules executeBindings, which zeroes it, and hasPendingBindings reports it.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentBoostDashboardBindingImpl extends FragmentBoostDashboardBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left out because mapBindings places the root view there. Ids run from 1 to 31,
        // which gives the array size of 32 used below. Example: R.id.cost maps to 6, so
        // bindings[6] becomes the cost field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.tutorialShadowTop, 2);
        sViewsWithIds.put(R.id.tutorialDot, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.cost, 6);
        sViewsWithIds.put(R.id.summary, 7);
        sViewsWithIds.put(R.id.enable, 8);
        sViewsWithIds.put(R.id.quameraLink, 9);
        sViewsWithIds.put(R.id.label, 10);
        sViewsWithIds.put(R.id.unavailableImage, 11);
        sViewsWithIds.put(R.id.unavailable, 12);
        sViewsWithIds.put(R.id.flashSale, 13);
        sViewsWithIds.put(R.id.flashSaleBadge, 14);
        sViewsWithIds.put(R.id.lastMinute, 15);
        sViewsWithIds.put(R.id.lastMinuteBadge, 16);
        sViewsWithIds.put(R.id.happyHours, 17);
        sViewsWithIds.put(R.id.happyHoursBadge, 18);
        sViewsWithIds.put(R.id.visibility, 19);
        sViewsWithIds.put(R.id.visibilityBadge, 20);
        sViewsWithIds.put(R.id.visibilitySteps, 21);
        sViewsWithIds.put(R.id.endBoost, 22);
        sViewsWithIds.put(R.id.padding, 23);
        sViewsWithIds.put(R.id.tutorialShadowContent, 24);
        sViewsWithIds.put(R.id.tutorialContent, 25);
        sViewsWithIds.put(R.id.tutorialTitle, 26);
        sViewsWithIds.put(R.id.tutorialDescription, 27);
        sViewsWithIds.put(R.id.tutorialStep, 28);
        sViewsWithIds.put(R.id.tutorialSkip, 29);
        sViewsWithIds.put(R.id.tutorialNext, 30);
        sViewsWithIds.put(R.id.tutorialShadowBottom, 31);
    }

    public FragmentBoostDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and returns 32 entries indexed by the table
        // above; the private constructor then unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentBoostDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, which is why
        // the indexes jump around. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[9]
            , (net.quamera.business.lib.views.ProximaView) bindings[6]
            , (net.quamera.business.lib.views.ProximaView) bindings[8]
            , (net.quamera.business.lib.views.ProximaView) bindings[22]
            , (android.widget.LinearLayout) bindings[13]
            , (net.quamera.business.views.ActiveBadgeView) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (net.quamera.business.views.ActiveBadgeView) bindings[18]
            , (net.quamera.business.views.header.TextHeaderView) bindings[1]
            , (net.quamera.business.lib.views.ProximaView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (net.quamera.business.views.ActiveBadgeView) bindings[16]
            , (android.widget.Space) bindings[23]
            , (android.widget.RelativeLayout) bindings[0]
            , (pl.melraro.calendar.agenda.view.ScrollableScrollView) bindings[4]
            , (net.quamera.business.views.BoostSummaryView) bindings[7]
            , (net.quamera.business.lib.views.ProximaView) bindings[5]
            , (android.widget.LinearLayout) bindings[25]
            , (net.quamera.business.lib.views.ProximaView) bindings[27]
            , (android.widget.ImageView) bindings[3]
            , (net.quamera.business.lib.views.ProximaView) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[29]
            , (net.quamera.business.lib.views.ProximaView) bindings[28]
            , (net.quamera.business.lib.views.ProximaView) bindings[26]
            , (net.quamera.business.lib.views.ProximaView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (net.quamera.business.views.ActiveBadgeView) bindings[20]
            , (net.quamera.business.lib.views.ProximaView) bindings[21]
            );
        // this.root is the field filled from slot 0, not the constructor parameter of the same
        // name. Its layout mapping tag is cleared first, and then setRootTag records this binding
        // on the root view so it can be found from the view later.
        this.root.setTag(null);
        setRootTag(root);
        // Forces an initial rebind. The all-ones field initializer has already run by this point,
        // and this call narrows the flags to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag counts; there are no included bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change notification ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so a rebind only clears the pending state, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
