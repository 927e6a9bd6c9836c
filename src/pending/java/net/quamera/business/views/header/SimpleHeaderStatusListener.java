/*
 * Abstract left-click handler for text headers tied to a fragment. On a mobile device it closes
 * the fragment with RESULT_CANCELED and no data; otherwise it toggles the left drawer menu.
 * Subclasses supply the remaining listener methods, including onRightObjClicked.
 */
package net.quamera.business.views.header;

import android.app.Activity;

import net.quamera.business.fragments.BaseFragment;
import net.quamera.business.utils.UiUtils;

public abstract class SimpleHeaderStatusListener implements TextHeaderView.OnHeaderStatusListener, TwoTextHeaderView.OnHeaderStatusListener {

	private BaseFragment mBaseFragment;

	public SimpleHeaderStatusListener(BaseFragment baseFragment) {
		mBaseFragment = baseFragment;
	}

	@Override
	public void onLeftObjClicked() {
		if (UiUtils.isMobile(mBaseFragment.getContextActivity())) {
			mBaseFragment.getViewManager().onCloseWithResult(mBaseFragment, Activity.RESULT_CANCELED, null);
		} else {
			mBaseFragment.getViewManager().onToggleLeftDrawerMenuRequested();
		}
	}

}
