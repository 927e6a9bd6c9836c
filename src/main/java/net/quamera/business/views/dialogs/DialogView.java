/*
 * An abstract dialog frame that inflates one shared layout (title, close controls, a content stub,
 * two buttons and a background view) and lets a subclass fill the stub with its own content.
 * Construction runs in a fixed order: the base layout is inflated and looked up, click handlers
 * and a tiled background paint are set up, then optional side margins go on the stub, the
 * subclass's inflate() and findViews() run, the enter animation starts and both buttons are
 * registered as excluded views on the root. A single click listener sends button clicks to the
 * abstract button callbacks and clicks on the root or either close view to onCloseClicked(). The
 * public setters only change visibility, text, colors and layout params of these views.
 */
package net.quamera.business.views.dialogs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.ViewOutsideClickLinearLayout;

/**
 * inflate() and findViews() are called from this class's constructor, which runs before a
 * subclass's field initializers and constructor body, so overrides must not depend on subclass
 * state set there.
 */
public abstract class DialogView extends LinearLayout {

	/**
	 * Clicks on this root count as close clicks; confOutsideClickLayout adds the buttons to its
	 * excluded views.
	 */
	private ViewOutsideClickLinearLayout mRoot;
	private View mContent;
	private View mContentToAnimate;
	private View mCloseView;
	private View mCloseTitleView;
	private View mTitleContainerView;
	private View mBackgroundView;
	private LinearLayout mLnlButtons;
	private ProximaView mTitleView;
	private ProximaView mBtnLeft;
	private ProximaView mBtnRight;
	/**
	 * Replaced by the subclass content in inflate(int); once inflated, the stub has left its
	 * parent, so a second inflate fails.
	 */
	private ViewStub mViewStub;
	/**
	 * Holds a BitmapShader that tiles the background image, built in confViewsBase.
	 */
	private Paint mPaint;
	
	/**
	 * Called right after inflate(), so the subclass can find views inside the content it just put
	 * into the stub.
	 */
	protected abstract void findViews();

	protected abstract void inflate();

	/**
	 * A non-null value becomes the stub's left and right margin in pixels, with top and bottom
	 * margins kept; null leaves the layout's margins as they are. It is called during
	 * construction, so an override sees no subclass fields yet.
	 */
	protected Integer getCustomHorizontalMargins() {
		return null;
	}

	public DialogView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// Base setup must come first because initView uses mViewStub, mContentToAnimate and mRoot,
		// which findViewsBase assigns.
		initViewBase(attrs);
		initView(attrs);
	}

	public DialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initViewBase(attrs);
		initView(attrs);
	}

	public DialogView(Context context) {
		super(context);
		
		initViewBase(null);
		initView(null);
	}
	
	private void initViewBase(AttributeSet attrs) {
		// attachToRoot is true, so the inflated layout becomes a child of this view and
		// findViewById below can reach its views.
		LayoutInflater.from(getContext()).inflate(R.layout.view_dialog, this, true);
		// A ViewGroup skips onDraw by default; clearing this flag lets this view draw itself.
		setWillNotDraw(false);
		
		findViewsBase();
		confViewsBase(attrs);
	}
	
	private void initView(AttributeSet attrs) {
		Integer horizontalMargins = this.getCustomHorizontalMargins();
		if (horizontalMargins != null) {
			// The cast assumes the stub sits in a RelativeLayout. A ViewStub hands its layout
			// params to the view it inflates, so margins set here before inflate() carry over to
			// the content.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewStub.getLayoutParams();
			layoutParams.setMargins(horizontalMargins, layoutParams.topMargin, horizontalMargins, layoutParams.bottomMargin);
		}

		// inflate() must come before findViews(), because the content views exist only once the
		// stub has been inflated.
		inflate();
		findViews();

		// animacja
		mContentToAnimate.clearAnimation();
		// Any running animation is cleared first; when getEnterAnimationId() returns null, no new
		// one starts.
		Integer anim = this.getEnterAnimationId();
		if (anim != null) {
			Animation animation = AnimationUtils.loadAnimation(getContext(), anim);
			mContentToAnimate.startAnimation(animation);
		}
		
		confOutsideClickLayout(mRoot);
	}
	
	/**
	 * Subclasses can override this to exclude more views from the root; calling super keeps both
	 * buttons excluded.
	 */
	protected void confOutsideClickLayout(ViewOutsideClickLinearLayout root) {
		root.addExcludedView(mBtnLeft);
		root.addExcludedView(mBtnRight);
	}

	private void findViewsBase() {
		// Each cast assumes the view type used in view_dialog; a different type throws
		// ClassCastException.
		mRoot = (ViewOutsideClickLinearLayout) findViewById(R.id.rllRoot);
		mContent = findViewById(R.id.content);
		mContentToAnimate = findViewById(R.id.contentToAnimate);
		mCloseView = findViewById(R.id.closeView);
		mCloseTitleView = findViewById(R.id.closeTitleView);
		mTitleContainerView = findViewById(R.id.dialogTitleContainerView);
		mBackgroundView = findViewById(R.id.dialogBackgroundView);
		mTitleView = (ProximaView) findViewById(R.id.dialogTitleView);
		mViewStub = (ViewStub) findViewById(R.id.dialogContentStub);
		mLnlButtons = (LinearLayout) findViewById(R.id.lnlButtons);
		mBtnLeft = (ProximaView) findViewById(R.id.btnLeft);
		mBtnRight = (ProximaView) findViewById(R.id.btnRight);
	}

	private void confViewsBase(AttributeSet attrs) {
		// przypisanie klikniec
		mRoot.setOnClickListener(mOnClickListener);
		mCloseView.setOnClickListener(mOnClickListener);
		mCloseTitleView.setOnClickListener(mOnClickListener);
		mBtnLeft.setOnClickListener(mOnClickListener);
		mBtnRight.setOnClickListener(mOnClickListener);
		mViewStub.setOnClickListener(mOnClickListener);

		// ustawienie tla
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DialogView, 0, 0);
		// Reads the first attribute of the DialogView styleable; 0 means it is not set (or attrs
		// is null), and the default dialog background is used instead.
		int background = a.getResourceId(0, 0);
		if (background == 0) {
			background = R.drawable.dialog_background;
		}

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), background);
		// REPEAT on both axes tiles the bitmap across whatever area is painted with mPaint.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		mPaint = new Paint();
		mPaint.setShader(shader);
		// Values are read before recycle(), because the TypedArray must not be used after it.
		a.recycle();
	}

	/**
	 * Metoda wywolana po kliknieciu tla lub przycisku zamkniecia.
	 */
	protected void onCloseClicked() {}

	/**
	 * Ustaw kolor bg tla content view'a.
	 *
	 * @param colorInt
	 */
	public void setContentBackgroundColor(int colorInt) {
		// Colors only the content container, not this layout or the background view.
		mContent.setBackgroundColor(colorInt);
	}

	@Override
	public void setBackgroundColor(int color) {
		// Overridden so that callers color the background view rather than this outer layout.
		mBackgroundView.setBackgroundColor(color);
	}

	public void hideTitle() {
		mTitleContainerView.setVisibility(View.GONE);
	}

	public void hideContent() {
		mViewStub.setVisibility(View.GONE);
	}

	public void hideCloseTitleView() {
		MarginLayoutParams layoutParams = (MarginLayoutParams) mTitleView.getLayoutParams();
		// The title gets a large top margin in place of the removed close view; setting visibility
		// right after requests a layout that picks up the new margin.
		layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_large);
		mCloseTitleView.setVisibility(View.GONE);
	}

	public void hideButtons() {
		mLnlButtons.setVisibility(View.GONE);
	}

	public void hideRightButton() {
		mBtnRight.setVisibility(View.GONE);
	}
	
	public void showRightButton() {
		mBtnRight.setVisibility(View.VISIBLE);
	}

	public void hideLeftButton() {
		mBtnLeft.setVisibility(View.GONE);
	}
	
	public void showLeftButton() {
		mBtnLeft.setVisibility(View.VISIBLE);
	}

	public boolean areButtonsVisible() {
		return mLnlButtons.getVisibility() == View.VISIBLE;
	}

	/**
	 * Needs the button container to be visible as well: after hideButtons() this returns false
	 * even when the right button itself is still VISIBLE.
	 */
	public boolean isRightButtonVisible() {
		return areButtonsVisible() && mBtnRight.getVisibility() == View.VISIBLE;
	}

	public void setLeftButtonAppearance(int styleId) {
		mBtnLeft.setTextAppearance(getContext(), styleId);
	}

	public void setRightButtonAppearance(int styleId) {
		mBtnRight.setTextAppearance(getContext(), styleId);
	}

	public void setLeftButtonEnabled() {
		mBtnLeft.setEnabled(true);
	}

	public void setLeftButtonDisabled() {
		mBtnLeft.setEnabled(false);
	}

	public void setLeftBtnText(String s) {
		mBtnLeft.setText(s);
	}

	public void setLeftBtnText(int id) {
		mBtnLeft.setText(getResources().getString(id));
	}

	public void setRightBtnText(String s) {
		mBtnRight.setText(s);
	}

	public void setRightBtnText(int id) {
		mBtnRight.setText(getResources().getString(id));
	}

	public void showCloseView() {
		mCloseView.setVisibility(View.VISIBLE);
	}

	public void setLeftAndRightContentMargin(int margins) {
		MarginLayoutParams contentLayoutParams = (MarginLayoutParams) mContent.getLayoutParams();
		// Values are in pixels; top and bottom margins are kept.
		contentLayoutParams.setMargins(margins, contentLayoutParams.topMargin, margins, contentLayoutParams.bottomMargin);
	}

	public void setTitle(String s) {
		mTitleView.setText(s);
	}

	public String getTitle() {
		return mTitleView.getText().toString();
	}

	public void setTitle(int stringResId) {
		mTitleView.setText(getResources().getString(stringResId));
	}

	public void setLeftButtonTextColorResource(int rsrc) {
		mBtnLeft.setTextColor(ContextCompat.getColor(getContext(), rsrc));
	}

	public void setLeftButtonBackgroundResource(int rsrc) {
		mBtnLeft.setBackgroundResource(rsrc);
	}
	
	public void setRightButtonBackgroundResource(int rsrc) {
		mBtnRight.setBackgroundResource(rsrc);
	}

	public void setRightButtonTextColor(int color) {
		mBtnRight.setTextColor(color);
	}

	/**
	 * Metoda ustawia kolor tekstu przycisku LEWEGO.
	 * @param color wynik metody Context.getColor() lub ContextCompat.getColor() 
	 */
	public void setLeftButtonTextColor(int color) {
		mBtnLeft.setTextColor(color);
	}

	/**
	 * Subclasses call this from inflate(); the given layout replaces the stub within its parent.
	 */
	public void inflate(int layoutId) {
		mViewStub.setLayoutResource(layoutId);
		mViewStub.inflate();
	}

	public void setBackgroundCentered() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBackgroundView.getLayoutParams();
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// Passing 0 as the anchor removes ALIGN_PARENT_BOTTOM, so only vertical centering is left.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
	}

	/**
	 * Margines, ktory zostanie dodany do wysokosci tla dialogu (z dolu!). Uzywac po ustawieniu
	 * tla centrowanego metoda {@link #setBackgroundCentered}.
	 * @param margin
	 */
	public void setBackgroundBottomMargin(int margin) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBackgroundView.getLayoutParams();
		layoutParams.bottomMargin = margin;
	}

	/**
	 * analog. do {@link #setBackgroundBottomMargin}
	 * @param margin
	 */
	public void setBackgroundTopMargin(int margin) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBackgroundView.getLayoutParams();
		layoutParams.topMargin = margin;
	}
	
	public void alignToTop() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBackgroundView.getLayoutParams();
		// Drops bottom alignment before adding top alignment, so the background sticks to the top
		// instead of stretching.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	}
	
	public void setHeightMatchParent() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBackgroundView.getLayoutParams();
		// Aligning to both parent edges stretches the background to the parent's full height.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	}
	
	/**
	 * Ustawia tlo rootu DialogView na kolor R.color.transparent.
	 */
	public void setTransparentBackground() {
		mRoot.setBackgroundColor(ContextCompat.getColor(mRoot.getContext(), R.color.transparent));
	}

	protected abstract void onLeftButtonClicked();

	protected abstract void onRightButtonClicked();
	
	/**
	 * The default slide-in; overrides may return null to skip the enter animation.
	 */
	protected Integer getEnterAnimationId() {
		return R.anim.slide_top_in;
	}

	private OnClickListener mOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Dispatch is by view id; a view whose id has no case here does nothing when clicked.
			switch (v.getId()) {
			case R.id.btnLeft:
				onLeftButtonClicked();
				break;
			case R.id.btnRight:
				onRightButtonClicked();
				break;
			case R.id.rllRoot:
			case R.id.closeView:
			case R.id.closeTitleView:
				onCloseClicked();
				break;
			}
		}
	};

}
