/*
 * Shows a full-width popup dialog anchored to a screen rectangle supplied by a subclass, with a
 * pointer arrow drawn above or below the content. onCreateDialog builds a
 * DismissOnOutsideClickDialog whose outside dismissal and back press both go to closeDialog. It
 * then caches the anchor and margins, inflates the popup frame, and inflates the subclass layout
 * into its ViewStub for configure. Positioning has to wait for layout: every layout change of the
 * root calls setupPopup with the real height, which picks the pointer side, window y and margins.
 * The entrance animation then runs from the side and margins that setupPopup stored.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import net.quamera.business.R;
import net.quamera.business.dialogs.DismissOnOutsideClickDialog;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ValueAnimatorCompat;

public abstract class PopupDialogFragment extends BaseDialogFragment {

    /**
     * TOP_REVERSED forces the top pointer but uses its own y formula; setupPopup never tests
     * BOTTOM_REVERSED, so it takes the bottom branch exactly like BOTTOM.
     */
    public enum PointerVerticalPosition {
        TOP, TOP_REVERSED, BOTTOM, BOTTOM_REVERSED
    }

    /**
     * Set in setupPopup from the half of the screen width that holds the anchor's centre, and read
     * by the start animation to pick pivot X.
     */
    private enum PointerHorizontalPosition {
        LEFT, RIGHT
    }

    private ViewStub mViewStub;
    private View mRoot;
    private View mContentLayout;
    private View mBackgroundLayout;
    private View mRoundedLayout;
    private View mPointerTopView;
    private View mPointerBottomView;
    /**
     * Reset on each setupPopup to the forced value and then normalised, so after setup it only
     * ever holds TOP or BOTTOM.
     */
    private PointerVerticalPosition mPointerVerticalPosition;
    private PointerHorizontalPosition mPointerHorizontalPosition;

    private int mExtraVerticalMargin;
    private int mExtraPointerMargin;
    /**
     * Anchor in screen pixels, since setupPopup compares its centre against the full screen height
     * and width.
     */
    private Rect mPointerRect;

    private Dialog mDialog;

    /**
     * Set on the root, so a tap on the popup area outside the subclass views closes it through
     * closeDialog.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeDialog();
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Outside dismissal and back press go through closeDialog, so the dialog manager ends the
        // fragment instead of the dialog dismissing itself.
        mDialog = new DismissOnOutsideClickDialog(getActivity(), R.style.Theme_Dialog) {
            @Override
            public void dismissContainingDialogFragment() {
                closeDialog();
            }

            @Override
            public void onBackPressed() {
                closeDialog();
            }
        };
        // initData must run before confViews, because the layout listener added there calls
        // setupPopup, which reads mPointerRect and the margins.
        initData();
        findViews();
        confViews();
        return mDialog;
    }

    private void initData() {
        mPointerRect = getRect();
        mExtraVerticalMargin = getExtraVerticalMargin();
        mExtraPointerMargin = getExtraPointerMargin();
    }

    private void findViews() {
        // Inflated with no parent, so its size comes from setContentView and the window attributes
        // set in confViews.
        mRoot = LayoutInflater.from(getContextActivity()).inflate(R.layout.dialog_popup, null);
        mContentLayout = mRoot.findViewById(R.id.popupContentLayout);
        mBackgroundLayout = mRoot.findViewById(R.id.popupBackgroundLayout);
        mRoundedLayout = mRoot.findViewById(R.id.popupRoundedLayout);
        mViewStub = mRoot.findViewById(R.id.popupViewStub);
        mPointerTopView = mRoot.findViewById(R.id.popupPointerTop);
        mPointerBottomView = mRoot.findViewById(R.id.popupPointerBottom);
    }

    private void confViews() {
        // setClipToOutline exists only from API 21, so rounded children are clipped only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mRoundedLayout.setClipToOutline(true);
        }

        // The stub needs its layout resource before inflate; configure then receives the inflated
        // subclass layout.
        mViewStub.setLayoutResource(getLayoutResId());
        configure(mViewStub.inflate());

        // The popup height is only known after layout, so positioning runs here, on every layout
        // change reported for the root.
        mRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                setupPopup(bottom - top);
                runStartAnimationIfAvailable(bottom - top, right - left);
            }
        });

        mRoot.setOnClickListener(mOnClickListener);

        mDialog.setContentView(mRoot);

        // FLAG_FULLSCREEN is added before the attributes are copied, so the copy keeps it; TOP
        // gravity makes the later lp.y an offset from the top of the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        lp.copyFrom(window.getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP;

        window.setAttributes(lp);
    }

    protected abstract void configure(View root);

    /**
     * Works in px converted from dp at display density; at density 2 and no extra margin, a top
     * pointer under an anchor with bottom 500 gives y = 500 - 38 = 462.
     */
    private void setupPopup(int height) {
        // Create main layout params
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        lp.copyFrom(window.getAttributes());

        View pointerView;
        int pointerTopMargin = 0;
        int pointerBottomMargin = 0;

        // Mark from which side pointer should be located and correct position of main layout
        mPointerVerticalPosition = getForcedPointerVerticalPosition();
        // && binds tighter than ||, so the screen-half test applies only when nothing is forced;
        // e.g. with screen height 1920 and anchor centre 800 < 960 the popup opens below the
        // anchor with the top pointer.
        if (PointerVerticalPosition.TOP.equals(mPointerVerticalPosition) || PointerVerticalPosition.TOP_REVERSED.equals(mPointerVerticalPosition)
                || mPointerVerticalPosition == null && mPointerRect.centerY() < UiUtils.getScreenHeight(getContextActivity()) / 2) {

            if (PointerVerticalPosition.TOP_REVERSED.equals(mPointerVerticalPosition)) {
                mPointerVerticalPosition = PointerVerticalPosition.TOP;
                int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        45, getContextResources().getDisplayMetrics());
                // Places the window's bottom edge 45dp below the anchor's bottom (y + height =
                // bottom + 45dp - extra), so the popup extends upward while keeping the top
                // pointer.
                lp.y = mPointerRect.bottom - height + offset - mExtraVerticalMargin;
            } else {
                mPointerVerticalPosition = PointerVerticalPosition.TOP;
                int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        19, getContextResources().getDisplayMetrics());
                // The window top starts 19dp above the anchor's bottom, and the extra margin
                // pushes it further down.
                lp.y = mPointerRect.bottom - offset + mExtraVerticalMargin;
            }

            mPointerBottomView.setVisibility(View.GONE);
            mPointerTopView.setVisibility(View.VISIBLE);
            pointerView = mPointerTopView;
            pointerTopMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    1, getContextResources().getDisplayMetrics());
        } else {
            mPointerVerticalPosition = PointerVerticalPosition.BOTTOM;
            int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    42, getContextResources().getDisplayMetrics());
            // The window's bottom edge is 42dp below the anchor's top; e.g. top 1500, height 600,
            // density 2: y = 1500 - 600 + 84 = 984.
            lp.y = mPointerRect.top - height + offset - mExtraVerticalMargin;

            mPointerBottomView.setVisibility(View.VISIBLE);
            mPointerTopView.setVisibility(View.GONE);
            pointerView = mPointerBottomView;
            pointerBottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    25, getContextResources().getDisplayMetrics());
        }

        // measure(0, 0) passes UNSPECIFIED specs, giving the pointer's natural width, which the
        // margins below use to centre it.
        pointerView.measure(0, 0);

        // Mark from which side pointer should be located and correct position of pointer
        if (mPointerRect.centerX() < UiUtils.getScreenWidth(getContextActivity()) / 2) {
            // Pointer left margin = centreX - width/2 + 5dp + extra; e.g. centre 200, width 40,
            // density 2: 200 - 20 + 10 = 190. The OR keeps the vertical gravity from the layout.
            mPointerHorizontalPosition = PointerHorizontalPosition.LEFT;
            ((FrameLayout.LayoutParams) mContentLayout.getLayoutParams()).gravity = Gravity.LEFT;
            ((FrameLayout.LayoutParams) pointerView.getLayoutParams()).gravity = Gravity.LEFT | ((FrameLayout.LayoutParams) pointerView.getLayoutParams()).gravity;
            ((ViewGroup.MarginLayoutParams) pointerView.getLayoutParams()).setMargins(mPointerRect.centerX() - (pointerView.getMeasuredWidth() / 2)
                            + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            5, getContextResources().getDisplayMetrics()) + mExtraPointerMargin
                    , pointerTopMargin, 0, pointerBottomMargin);
        } else {
            // Mirrored as a right margin: screenWidth - centreX - width/2 - 5dp + extra; e.g. 1080
            // - 900 - 20 - 10 = 150.
            mPointerHorizontalPosition = PointerHorizontalPosition.RIGHT;
            ((FrameLayout.LayoutParams) mContentLayout.getLayoutParams()).gravity = Gravity.RIGHT;
            ((FrameLayout.LayoutParams) pointerView.getLayoutParams()).gravity = Gravity.RIGHT | ((FrameLayout.LayoutParams) pointerView.getLayoutParams()).gravity;
            ((ViewGroup.MarginLayoutParams) pointerView.getLayoutParams()).setMargins(0, pointerTopMargin,
                    UiUtils.getScreenWidth(getContextActivity()) - mPointerRect.centerX() - (pointerView.getMeasuredWidth() / 2)
                            - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            5, getContextResources().getDisplayMetrics()) + mExtraPointerMargin, pointerBottomMargin);
        }

        // Setup content layout margins
        ((ViewGroup.MarginLayoutParams) mContentLayout.getLayoutParams()).setMargins(
                - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        35, getContextResources().getDisplayMetrics()) + getHorizontalMargin()
                , 0, - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        45, getContextResources().getDisplayMetrics()) + getHorizontalMargin(), 0
        );

        // The content margins set just above are -35dp and -45dp plus getHorizontalMargin; at
        // density 2 with a 32px margin they are -38 left and -58 right.
        window.setAttributes(lp);

        // INVISIBLE keeps the pointer's space, so hiding it does not move the content.
        if (shouldHidePointers()) {
            pointerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Added to both negative content margins in setupPopup; subclasses override it to change the
     * popup's side insets.
     */
    protected int getHorizontalMargin() {
        return getContextResources().getDimensionPixelOffset(R.dimen.offset_large);
    }

    protected boolean shouldHidePointers() {
        return false;
    }

    /**
     * When system animators are disabled nothing is touched, and the root shows at full alpha and
     * scale. Otherwise it starts invisible, at zero scale and shifted toward the anchor, then
     * grows from a pivot on the pointer.
     */
    private void runStartAnimationIfAvailable(int height, int width) {
        if (ValueAnimatorCompat.areAnimatorsEnabled(getContextActivity())) {
            mRoot.setAlpha(0f);
            mRoot.setScaleX(0f);
            mRoot.setScaleY(0f);

            View pointerView;
            if (PointerVerticalPosition.TOP.equals(mPointerVerticalPosition)) {
                mRoot.setTranslationY(-getContextResources().getDimensionPixelOffset(R.dimen.offset_medium));
                mRoot.setPivotY(0);
                pointerView = mPointerTopView;
            } else {
                mRoot.setTranslationY(getContextResources().getDimensionPixelOffset(R.dimen.offset_medium));
                // The bottom-case pivot is 84px at 320dpi, scaled by densityDpi, above the bottom;
                // e.g. at 480dpi it is height - 126.
                mRoot.setPivotY(height - (getContextResources().getDisplayMetrics().densityDpi / 320f) * 84f);
                pointerView = mPointerBottomView;
            }

            pointerView.measure(0, 0);
            if (PointerHorizontalPosition.LEFT.equals(mPointerHorizontalPosition)) {
                // The two fractions sum to 1, so both branches pivot at the same point, 0.386 of
                // the pointer width from its left edge.
                mRoot.setPivotX(((ViewGroup.MarginLayoutParams) pointerView.getLayoutParams()).leftMargin + pointerView.getMeasuredWidth() * 0.38636363f);
            } else {
                mRoot.setPivotX(width - pointerView.getMeasuredWidth() * 0.6136364f - ((ViewGroup.MarginLayoutParams) pointerView.getLayoutParams()).rightMargin);
            }

            // Returns to identity alpha, scale and translation over 250ms after a 200ms delay,
            // decelerating.
            mRoot.animate().alpha(1f).scaleX(1f).scaleY(1f).translationY(0f).setInterpolator(new DecelerateInterpolator()).setDuration(250)
                    .setStartDelay(200)
                    .start();
        }
    }

    protected int getExtraVerticalMargin() {
        return 0;
    }

    /**
     * null lets setupPopup choose the side from the anchor's vertical position.
     */
    protected PointerVerticalPosition getForcedPointerVerticalPosition() {
        return null;
    }

    protected int getExtraPointerMargin() {
        return 0;
    }

    protected abstract Rect getRect();

    protected abstract int getLayoutResId();

    /**
     * The root click, outside dismissal and back press all end here, so an override changes every
     * close path.
     */
    protected void closeDialog() {
        getDialogManager().onDialogClose(PopupDialogFragment.this);
    }

    /**
     * Zeroes the other three margins. It needs mBackgroundLayout, which is set only once
     * onCreateDialog has run.
     */
    protected void setBackgroundLayoutBottomMargin(int bottomMargin) {
        ((ViewGroup.MarginLayoutParams) mBackgroundLayout.getLayoutParams()).setMargins(0,0,0,bottomMargin);
    }
}
