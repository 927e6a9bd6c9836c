/*
 * Shows an access-denied screen that can be closed from the header or with the back key. Back also
 * restores the last active menu item and, when asked, refreshes the bottom menu before closing
 * with result code 0. The only state is a flag passed in through newInstance's arguments and read
 * back in initData before the views are set up.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.R;
import net.quamera.business.views.header.TextHeaderView;

public class AccessDeniedFragment extends BaseFragment {

    private TextHeaderView mHeader;

    private boolean mShowMenuAfterClose;

    /**
     * Create the fragment through this method, because initData reads the flag from the arguments
     * bundle built here and would find no bundle otherwise.
     */
    public static AccessDeniedFragment newInstance(boolean showMenuAfterClose) {
        final AccessDeniedFragment fragment = new AccessDeniedFragment();
        fragment.setTargetFragment(null, 200);

        // Argument Bundle
        final Bundle bundle = new Bundle();
        bundle.putBoolean("show_menu_after_close", showMenuAfterClose);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_access_denied, container, false);

        initData();
        findViews(v);
        confViews();

        return v;
    }

    private void initData() {
        final Bundle bundle = getArguments();
        mShowMenuAfterClose = bundle.getBoolean("show_menu_after_close");
    }

    private void findViews(View v) {
        mHeader = (TextHeaderView) v.findViewById(R.id.ll_header);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {
            }
        });
    }

    @Override
    public boolean onBackRequested() {
        // Unlike the header's left object, which only calls onClose, back restores the menu item,
        // refreshes the menu only when the flag is set, and closes with a result.
        getViewManager().restoreLastActivatedMenuItem();
        if (mShowMenuAfterClose) {
            getViewManager().onRefreshDownMenuVisibility();
        }
        getViewManager().onCloseWithResult(this, 0, null);
        return false;
    }
}
