/*
 * Gives every RecyclerView item the same offset on all four sides, read once in pixels from the
 * offset_1dp dimension, so adjacent items end up two offsets apart.
 */
package net.quamera.business.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;

public class MarginItemDecoration extends RecyclerView.ItemDecoration {

	private int mMargin;

	public MarginItemDecoration(Context context) {
		mMargin = context.getResources().getDimensionPixelOffset(R.dimen.offset_1dp);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.top = mMargin;
		outRect.left = mMargin;
		outRect.right = mMargin;
		outRect.bottom = mMargin;
	}
}
