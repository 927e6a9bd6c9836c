/*
 * Base for fragments that work through a host implementing ChildFragmentListener. Subclasses
 * override empty hooks for header clicks and for becoming visible, and they call back into the
 * host through the listener. The listener stays null until setChildFragmentListener is called, so
 * subclasses must not use it before then.
 */
package net.quamera.business.fragments;

import java.util.ArrayList;

import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.business.pos.PosTransaction;

public class BaseChildFragment extends BaseFragment {

    protected ChildFragmentListener mChildFragmentListener;

    protected void onHeaderRightObjectClicked() {

    }

    protected void onHeaderLeftObjectClicked() {

    }

    /**
     * By default this does nothing. Its arguments match those of setViewPagerCurrentItem apart
     * from onlyForHeader and posSettings, so values passed to a page switch can be forwarded here.
     */
    protected void onFragmentVisible(boolean onlyForHeader, ArrayList<Integer> chargeables, Integer selectedRegisterId, String selectedUserName,
                                     boolean isDoubleScan, Integer registerIdFromHistory, PosSettings posSettings, boolean forceRefresh,
                                     PosTransaction posTransaction, Integer cashAmount, Integer tip, boolean onlyRestoredRegisters) {

    }

    public void setChildFragmentListener(ChildFragmentListener listener) {
        mChildFragmentListener = listener;
    }

    /**
     * Lets a child control the host's shared header, tabs and pager, and ask the host to refresh
     * data after a change.
     */
    public interface ChildFragmentListener {
        void setHeaderTitle(int resId);
        void setHeaderRightText(int resId);
        void setHeaderRightImage(int resId);
        void setHeaderRightObjectEnabled(boolean enabled);
        void setHeaderSmallText(String str);
        void setHeaderLeftObjectVisible(boolean visible);
        void setTabsVisible(boolean visible);
        void setChargeablesTabEnabled(boolean enable);
        void onRefreshTransactionRequestedWhenChange();
        void onRefreshChargeablesRequestedWhenChange();
        void onRefreshSalesHistoryRequestedWhenChange();
        void onRefreshRegistersRequestedWhenChange();
        void setViewPagerCurrentItem(int position, boolean smoothScroll, ArrayList<Integer> chargeables, Integer selectedRegisterId,
                                     String selectedUserName, boolean isDoubleScan, Integer registerIdFromHistory, boolean forceRefresh,
                                     PosTransaction posTransaction, Integer cashAmount, Integer tip, boolean onlyRestoredRegisters);
        int getCurrentlyVisibleItemPosition();
    }

}
