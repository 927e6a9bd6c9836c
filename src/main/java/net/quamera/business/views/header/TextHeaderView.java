/*
 * Header with a ProximaView title in the centre; left and right button clicks are forwarded to two
 * optional listeners. Construction reads a title and a text appearance from the TextHeaderView
 * styleable. Every show or hide of a side button re-applies the title gravity. The
 * BasicHeaderInterface methods delegate to the HeaderView button methods through this class's
 * overrides.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.listeners.BasicHeaderClickListener;

public class TextHeaderView extends HeaderView implements BasicHeaderInterface{

	private ProximaView mTextView;

	private OnHeaderStatusListener mOnHeaderStatusListener;

	private BasicHeaderClickListener mBasicHeaderClickListener;

	public TextHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		confViews(attrs);
	}

	public TextHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		confViews(attrs);
	}

	public TextHeaderView(Context context) {
		super(context);
		confViews(null);
	}

	public interface OnHeaderStatusListener {

		public void onLeftObjClicked();

		public void onRightObjClicked();

	}

	/**
	 * Attribute 0 is the title and attribute 1 is a text appearance resource. Each is applied only
	 * if present, so with null attrs neither changes.
	 */
	protected void confViews(AttributeSet attrs) {
		TypedArray array = getContext().obtainStyledAttributes(attrs,
				R.styleable.TextHeaderView, 0, 0);
		int index = 0;
		if (array.hasValue(index)) {
			String title = array.getString(index);
			setTitle(title);
		}
		++index;
		if (array.hasValue(index)) {
			int titleAppearanceResId = array.getResourceId(index, 0);
			mTextView.setTextAppearance(getContext(), titleAppearanceResId);
		}
		array.recycle();
		updateGravity();

	}

	@Override
	protected void findViews() {
		mTextView = (ProximaView) findViewById(R.id.rllCenterContentView);
	}

	@Override
	protected void inflate() {
		inflate(R.layout.header_content_text);
	}

	@Override
	protected void onLeftButtonClicked() {
		// When both listeners are set, mOnHeaderStatusListener is called first, then
		// mBasicHeaderClickListener; the right button below follows the same order.
		if (mOnHeaderStatusListener != null) {
			mOnHeaderStatusListener.onLeftObjClicked();
		}

		if (mBasicHeaderClickListener != null) {
			mBasicHeaderClickListener.onLeftObjClicked();
		}
	}

	@Override
	protected void onRightButtonClicked() {
		if (mOnHeaderStatusListener != null) {
			mOnHeaderStatusListener.onRightObjClicked();
		}

		if (mBasicHeaderClickListener != null) {
			mBasicHeaderClickListener.onRightObjClicked();
		}
	}

	public void setTitle(CharSequence title) {
		mTextView.setText(title);
	}

	public void setTitleAlpha(float alpha) {
		mTextView.setAlpha(alpha);
	}

	public void setTitle(int titleResId) {
		mTextView.setText(titleResId);
	}

	public void setOnHeaderStatusListener(
			final OnHeaderStatusListener onHeaderStatusListener) {
		mOnHeaderStatusListener = onHeaderStatusListener;
	}

	@Override
	public void setBasicListener(BasicHeaderClickListener basicListener) {
		this.mBasicHeaderClickListener = basicListener;
	}

	@Override
	public void setTitle(String title) {
		// The cast selects the CharSequence overload; without it this method would call itself.
		setTitle((CharSequence) title);
	}

	@Override
	public void hideRightObject() {
		// Goes through the overrides below, so the gravity is refreshed as well.
		hideRightButton();
	}

	@Override
	public void hideLeftObject() {
		hideLeftButton();
	}

	@Override
	public void showRightObject() {
		showRightButton();
	}

	@Override
	public void showLeftObject() {
		showLeftButton();
	}

	@Override
	public void hideLeftButton() {
		super.hideLeftButton();
		updateGravity();
	}

	@Override
	public void showLeftButton() {
		super.showLeftButton();
		updateGravity();
	}

	@Override
	public String getTitle() {
		return mTextView.getText().toString();
	}

	@Override
	public void hideRightButton() {
		super.hideRightButton();
		updateGravity();
	}

	@Override
	public void showRightButton() {
		super.showRightButton();
		updateGravity();
	}

	/**
	 * Always centres, whatever buttons are shown. The null check covers calls that arrive before
	 * findViews has stored the view.
	 */
	private void updateGravity() {
		if (mTextView != null) {
			mTextView.setGravity(Gravity.CENTER);
		}
	}

	/**
	 * Static helper that calls the instance setRightImage on the header it is given.
	 */
	public static void setRightImage(TextHeaderView mHeader, Drawable drawable) {
		mHeader.setRightImage(drawable);
	}

}
