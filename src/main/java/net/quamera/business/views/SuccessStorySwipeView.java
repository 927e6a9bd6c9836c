/*
 * A swipe view whose content is the view_success_story_swipe layout. Its only addition is init,
 * which fills it with that layout.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;

public class SuccessStorySwipeView extends FeatureEnableSwipeView {

	public SuccessStorySwipeView(Context context) {
		super(context);
	}

	public SuccessStorySwipeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SuccessStorySwipeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Inflates with attach true so the layout becomes this view's children; the returned binding
	 * is not kept.
	 */
	@Override
	protected void init() {
		DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_success_story_swipe,
				this,
				true);
	}
}
