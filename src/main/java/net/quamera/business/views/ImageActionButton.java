/*
 * Image view whose clicks go through an ActionButtonHelper built around it in every constructor:
 * performClick runs the normal click handling only when the helper allows it, and otherwise
 * reports the click as not handled.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import net.quamera.business.utils.ActionButtonHelper;

public class ImageActionButton extends AppCompatImageView {

	private ActionButtonHelper actionButtonHelper;

	public ImageActionButton(Context context) {
		super(context);
		init();
	}

	public ImageActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ImageActionButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		actionButtonHelper = new ActionButtonHelper(this);
	}

	@Override
	public boolean performClick() {
		return actionButtonHelper.canPerformClick() ? super.performClick() : false;
	}
}
