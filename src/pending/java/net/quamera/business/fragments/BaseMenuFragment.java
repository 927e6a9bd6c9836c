/*
 * Requires the host to implement MenuViewListener: onAttach casts the context and rethrows a
 * ClassCastException that names it, and subclasses reach the listener through getMenuViewListener.
 */
package net.quamera.business.fragments;

import android.content.Context;

public abstract class BaseMenuFragment extends BaseFragment {

	private MenuViewListener mMenuViewListener;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			mMenuViewListener = (MenuViewListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString() + " must implement MenuViewListener");
		}
	}

	public MenuViewListener getMenuViewListener() {
		return mMenuViewListener;
	}
}
