/*
 * Builds coach-mark popups and shows them over a highlighted view inside a FrameLayout overlay
 * that the caller supplies, and later fades that overlay out. Each show method follows the same
 * order: clear and show the frame, add an ImageView holding a bitmap of the highlighted view at
 * that view's screen position, add the popup, add a pointer image, place the pointer and then the
 * popup relative to it, and run the entrance animation. Step variants keep the same screenshot and
 * pointer views and reposition them from the StepPopupView listener on each step.
 * showPopupWithAnimation and hidePopup set the IterableUtils auto display pause on and off as a
 * pair.
 */
package net.quamera.business.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import java.util.ArrayList;

import net.quamera.business.R;
import net.quamera.business.lib.utils.BitmapUtils;
import net.quamera.business.views.BasePopupView;
import net.quamera.business.views.ClickableSpanTextView;
import net.quamera.business.views.HintView;
import net.quamera.business.views.PopupView;
import net.quamera.business.views.StepPopupView;

public class PopupHelper {

    /**
     * Milliseconds; both the overlay fade-in and the popup's scale-and-fade run this long, and it
     * also sets the popup's start offset in showPopupWithAnimation.
     */
    public static final int FADE_IN_DURATION = 700;
    /**
     * Milliseconds for hidePopup's fade-out of the whole overlay.
     */
    public static final int FADE_OUT_DURATION = 300;
    private static final int ANIMATION_INTERSECT_DURATION = 500;

    /**
     * Side of the highlighted view the popup goes on: TOP puts the pointer and popup above it,
     * BOTTOM below it.
     */
    public enum PopupLocation {
        TOP,
        BOTTOM,
    }

    public interface Listener {
        void onCloseClicked();
    }

    /**
     * The listener is bound as a method reference here, so it must be non-null when this runs or a
     * NullPointerException is thrown.
     */
    public static PopupView createPopup(Context context, BasePopupView.PopupType popupType, String text, String ctaText, final Listener listener,
                                        ClickableSpanTextView.Listener ctaListener) {
        PopupView popupView = new PopupView(context);
        popupView.assign(popupType, text, ctaText, listener::onCloseClicked, ctaListener);
        return popupView;
    }

    public static StepPopupView createStepPopup(Context context, BasePopupView.PopupType popupType, ArrayList<String> stepTexts, ArrayList<String> ctaTexts) {
        StepPopupView stepPopupView = new StepPopupView(context);
        stepPopupView.assign(popupType, stepTexts, ctaTexts);
        return stepPopupView;
    }

    /**
     * A null popupLocation is chosen from the highlighted view's screen Y through
     * calculatePopupLocation. The same view is both the height reference and the X reference for
     * the pointer.
     */
    public static void showPopup(Context context, FrameLayout frameLayout, View viewToHighlight, BasePopupView popupView, PopupLocation popupLocation, boolean showPointer) {
        if (popupLocation == null) {
            popupLocation = calculatePopupLocation(context, viewToHighlight);
        }

        prepareFrameLayout(frameLayout);
        ImageView screenshotView = prepareScreenshotView(context, frameLayout);
        confScreenshotView(screenshotView, viewToHighlight);

        // Children are added in drawing order (screenshot, then popup, then pointer), so the
        // pointer is drawn over the popup where the two overlap by offset_16dp.
        frameLayout.addView(popupView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ImageView pointerView = preparePointer(context, frameLayout, popupView.getPopupType());

        confPointer(context, pointerView, popupLocation, screenshotView, viewToHighlight, viewToHighlight);
        confPopupView(context, popupView, pointerView, popupLocation);

        showPopupWithAnimation(context, frameLayout, screenshotView, pointerView, popupView, showPointer);
    }

    /**
     * Unlike the overload above, popupLocation is used exactly as given, and the pointer's Y comes
     * from pointerY measured against the popup's height rather than from the highlighted view.
     */
    public static void showPopup(Context context, FrameLayout frameLayout, View viewToHighlight, BasePopupView popupView, PopupLocation popupLocation, int pointerY) {
        //viewToHighlight is used to calculate pointer X, not its Y, that's why pointerY passed as integer

        prepareFrameLayout(frameLayout);
        ImageView screenshotView = prepareScreenshotView(context, frameLayout);
        // Only the dimmed popup types get a bitmap of the highlighted view. For the other types
        // the screenshot view stays empty but is still passed on as the reference for the
        // animation pivot.
        if (BasePopupView.PopupType.WHITE_DIMMED.equals(popupView.getPopupType()) || BasePopupView.PopupType.VIOLET_DIMMED.equals(popupView.getPopupType())) {
            confScreenshotView(screenshotView, viewToHighlight);
        }

        frameLayout.addView(popupView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ImageView pointerView = preparePointer(context, frameLayout, popupView.getPopupType());

        // This confPointer posts its Y placement before confPopupView posts its own, and runnables
        // posted to the same view run in order, so the popup reads the pointer's final Y.
        confPointer(context, pointerView, popupView, popupLocation, viewToHighlight, pointerY);
        confPopupView(context, popupView, pointerView, popupLocation);

        showPopupWithAnimation(context, frameLayout, screenshotView, pointerView, popupView, true);
    }

    /**
     * viewsToHighlight must hold at least one view, and every position passed to onNextClicked
     * must be a valid index into it. Entry 0 is shown first.
     */
    public static void showStepPopup(Context context, FrameLayout frameLayout, ArrayList<View> viewsToHighlight, StepPopupView stepPopupView, Listener listener) {
        PopupLocation popupLocation = calculatePopupLocation(context, viewsToHighlight.get(0));

        prepareFrameLayout(frameLayout);
        ImageView screenshotView = prepareScreenshotView(context, frameLayout);
        confScreenshotView(screenshotView, viewsToHighlight.get(0));

        frameLayout.addView(stepPopupView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ImageView pointerView = preparePointer(context, frameLayout, stepPopupView.getPopupType());

        confPointer(context, pointerView, popupLocation, screenshotView, viewsToHighlight.get(0), viewsToHighlight.get(0));
        confPopupView(context, stepPopupView, pointerView, popupLocation);

        // The same screenshot, pointer and popup views are reused across steps. Each next step
        // only rebinds the bitmap and recomputes the location and the pointer and popup offsets
        // for viewsToHighlight.get(position).
        stepPopupView.setListener(new StepPopupView.Listener() {
            @Override
            public void onCloseClicked() {
                // With a null listener, close does nothing here instead of failing.
                if (listener != null) {
                    listener.onCloseClicked();
                }
            }

            @Override
            public void onNextClicked(int position) {
                View highlightedValueView = viewsToHighlight.get(position);
                PopupLocation popupLocation = calculatePopupLocation(context, highlightedValueView);

                confScreenshotView(screenshotView, highlightedValueView);
                confPointer(context, pointerView, popupLocation, screenshotView, highlightedValueView, highlightedValueView);
                confPopupView(context, stepPopupView, pointerView, popupLocation);
            }
        });

        showPopupWithAnimation(context, frameLayout, screenshotView, pointerView, stepPopupView, true);
    }

    /**
     * One view stays highlighted for every step; only the pointer's X follows
     * viewsToAdjustPointersXAxis. That list needs index 0 and an entry for every step position.
     */
    public static void showStepPopup(Context context, FrameLayout frameLayout, View viewToHighlight, ArrayList<View> viewsToAdjustPointersXAxis, StepPopupView stepPopupView, Listener listener) {
        PopupLocation popupLocation = calculatePopupLocation(context, viewToHighlight);

        prepareFrameLayout(frameLayout);
        ImageView screenshotView = prepareScreenshotView(context, frameLayout);
        confScreenshotView(screenshotView, viewToHighlight);

        frameLayout.addView(stepPopupView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ImageView pointerView = preparePointer(context, frameLayout, stepPopupView.getPopupType());

        confPointer(context, pointerView, popupLocation, screenshotView, viewToHighlight, viewsToAdjustPointersXAxis.get(0));
        confPopupView(context, stepPopupView, pointerView, popupLocation);

        stepPopupView.setListener(new StepPopupView.Listener() {
            @Override
            public void onCloseClicked() {
                if (listener != null) {
                    listener.onCloseClicked();
                }
            }

            @Override
            public void onNextClicked(int position) {
                // Recomputed on each step even though viewToHighlight never changes, so the bitmap
                // and location are taken again from the view as it is at that moment.
                PopupLocation popupLocation = calculatePopupLocation(context, viewToHighlight);

                confScreenshotView(screenshotView, viewToHighlight);
                confPointer(context, pointerView, popupLocation, screenshotView, viewToHighlight, viewsToAdjustPointersXAxis.get(position));
                confPopupView(context, stepPopupView, pointerView, popupLocation);
            }
        });

        showPopupWithAnimation(context, frameLayout, screenshotView, pointerView, stepPopupView, true);
    }

    /**
     * Same flow as the list overload of showStepPopup, but the location and the screenshot Y come
     * from UiUtils.getViewLocationOnScreen, and each step first scrolls the ScrollView.
     */
    public static void showStepPopupInScrollView(Context context, FrameLayout frameLayout, ArrayList<View> viewsToHighlight, StepPopupView stepPopupView,
                                                 ScrollView scrollView, Listener listener) {
        PopupLocation popupLocation = calculatePopupLocationForScrollView(context, viewsToHighlight.get(0));

        prepareFrameLayout(frameLayout);
        ImageView screenshotView = prepareScreenshotView(context, frameLayout);
        confScreenshotViewForScrollView(screenshotView, viewsToHighlight.get(0));

        frameLayout.addView(stepPopupView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ImageView pointerView = preparePointer(context, frameLayout, stepPopupView.getPopupType());

        confPointer(context, pointerView, popupLocation, screenshotView, viewsToHighlight.get(0), viewsToHighlight.get(0));
        confPopupView(context, stepPopupView, pointerView, popupLocation);

        stepPopupView.setListener(new StepPopupView.Listener() {
            @Override
            public void onCloseClicked() {
                if (listener != null) {
                    listener.onCloseClicked();
                }
            }

            @Override
            public void onNextClicked(int position) {
                View highlightedValueView = viewsToHighlight.get(position);
                // Sets the scroll offset to the view's top within its parent before anything is
                // measured, so the location and screenshot calls below see the scrolled position.
                scrollView.scrollTo(0, highlightedValueView.getTop());

                PopupLocation popupLocation = calculatePopupLocationForScrollView(context, highlightedValueView);
                confScreenshotViewForScrollView(screenshotView, highlightedValueView);
                confPointer(context, pointerView, popupLocation, screenshotView, highlightedValueView, highlightedValueView);
                confPopupView(context, stepPopupView, pointerView, popupLocation);
            }
        });

        showPopupWithAnimation(context, frameLayout, screenshotView, pointerView, stepPopupView, true);
    }

    /**
     * Hints highlight several views at once, and confScreenshotForMultipleViews draws each one as
     * its own ImageView, so there is no single screenshot view. The pointer therefore takes its Y
     * from the first view and always uses the violet drawable.
     */
    public static void showHint(Context context, FrameLayout frameLayout, ArrayList<HintViewData> viewsToHighlight, HintView hintView, boolean showPointer) {
        View highlightedView = viewsToHighlight.get(0).getView();
        PopupLocation popupLocation = calculatePopupLocation(context, highlightedView);

        prepareFrameLayout(frameLayout);
        confScreenshotForMultipleViews(frameLayout, context, viewsToHighlight);

        frameLayout.addView(hintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ImageView pointerView = preparePointer(context, frameLayout, BasePopupView.PopupType.VIOLET);

        // A null screenshotView makes confPointer take the pointer's Y from
        // UiUtils.getViewYOnScreen of the highlighted view.
        confPointer(context, pointerView, popupLocation, null, highlightedView, highlightedView);
        confHintView(context, hintView, pointerView, popupLocation);

        showPopupWithAnimation(context, frameLayout, null, pointerView, hintView, showPointer);
    }

    /**
     * Same placement as confPopupView, applied to a HintView. It is deferred with post so
     * getHeight is read after layout, then offset from the pointer's Y so that hint and pointer
     * overlap by offset_16dp.
     */
    private static void confHintView(Context context, View hintView, View pointerView, PopupLocation popupLocation) {
        hintView.post(() -> {
            int offsetY = PopupLocation.TOP.equals(popupLocation) ? (-hintView.getHeight() + context.getResources().getDimensionPixelSize(R.dimen.offset_16dp))
                    : (pointerView.getMeasuredHeight() - context.getResources().getDimensionPixelSize(R.dimen.offset_16dp));
            hintView.setTranslationY(pointerView.getY() + offsetY);
        });
    }

    /**
     * Does nothing for a null or empty list. Entries flagged for padding and rounded corners are
     * cut from one bitmap of the root view, taken once, widened by offset_8dp on each side and
     * rounded with an offset_12dp radius. Every other entry gets a plain bitmap of its own view.
     * Each piece is added as a separate ImageView translated to its screen position.
     */
    private static void confScreenshotForMultipleViews(FrameLayout frameLayout, Context context, ArrayList<HintViewData> viewsToHighlight) {
        if (viewsToHighlight == null || viewsToHighlight.isEmpty()) return;

        final int paddingAllAroundPx = context.getResources().getDimensionPixelSize(R.dimen.offset_8dp);
        final int radiusPx = context.getResources().getDimensionPixelSize(R.dimen.offset_12dp);

        // The activity's decor root is preferred, then the root of the first entry's view. If
        // neither is found, padded entries fall through to the plain branch below.
        View contextRootView = null;
        if (context instanceof Activity) {
            contextRootView = ((Activity) context).getWindow().getDecorView().getRootView();
        }
        if (contextRootView == null) {
            HintViewData hintViewData = viewsToHighlight.get(0);
            if (hintViewData != null) {
                contextRootView = hintViewData.getView().getRootView();
            }
        }

        //find first view that has to be displayed with padding and rounded corners
        Bitmap contextBitmap = null;
        Rect contextRootViewLocation = null;
        // Only the first padded entry triggers the capture, and the loop breaks after it, so the
        // root is captured at most once.
        for (HintViewData hintViewData : viewsToHighlight) {
            if (hintViewData == null) continue;
            if (hintViewData.getWithPaddingAndRoundedCorners()) {
                if (contextRootView != null) {
                    contextBitmap = UiUtils.getScreenshot(contextRootView);
                    contextRootViewLocation = UiUtils.getViewLocationOnScreen(contextRootView);
                    break;
                }
            }
        }

        for (HintViewData hintViewData : viewsToHighlight) {
            if (hintViewData == null) continue;

            View viewToHighlight = hintViewData.getView();
            if (hintViewData.getWithPaddingAndRoundedCorners() && contextBitmap != null && contextRootViewLocation != null) {
                Rect currViewLocation = UiUtils.getViewLocationOnScreen(viewToHighlight);
                // Offsets of the view inside the root bitmap.
                int paddingLeftX = currViewLocation.left - contextRootViewLocation.left;
                int paddingTopY = currViewLocation.top - contextRootViewLocation.top;

                // Widens the crop by the padding and clamps it to the bitmap bounds. Example: root
                // at 0,0, view at 50,300 sized 100x40, padding 8px gives newX 42, newY 292, width
                // min(bitmapWidth, 158) - 42 = 116 and height min(bitmapHeight, 348) - 292 = 56.
                int newX = Math.max(0, paddingLeftX - paddingAllAroundPx);
                int newY = Math.max(0, paddingTopY - paddingAllAroundPx);
                int newWidth = Math.min(contextBitmap.getWidth(), paddingLeftX + viewToHighlight.getWidth() + paddingAllAroundPx) - newX;
                int newHeight = Math.min(contextBitmap.getHeight(), paddingTopY + viewToHighlight.getHeight() + paddingAllAroundPx) - newY;

                //get new bitmap with padding
                Bitmap currViewScreenshot = Bitmap.createBitmap(contextBitmap, newX, newY, newWidth, newHeight);
                currViewScreenshot = BitmapUtils.getRoundedCornerBitmap(currViewScreenshot, radiusPx, false, false, false, false);

                ImageView currView = new ImageView(context);
                currView.setScaleType(ImageView.ScaleType.CENTER);
                currView.setImageBitmap(currViewScreenshot);
                // Turns the crop's origin, which is relative to the root, back into screen
                // coordinates, so the padded piece lands over the same area on screen.
                currView.setTranslationX(contextRootViewLocation.left + newX);
                currView.setTranslationY(contextRootViewLocation.top + newY);
                frameLayout.addView(currView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            } else {
                ImageView currView = new ImageView(context);
                currView.setScaleType(ImageView.ScaleType.CENTER);
                currView.setImageBitmap(UiUtils.getScreenshot(viewToHighlight));
                currView.setTranslationX(UiUtils.getViewXOnScreen(viewToHighlight));
                currView.setTranslationY(UiUtils.getViewYOnScreen(viewToHighlight));
                frameLayout.addView(currView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            }
        }
    }

    /**
     * Removes whatever is still in the overlay, including views a running hidePopup has not yet
     * cleared, and makes the frame visible again after hidePopup set it GONE.
     */
    private static void prepareFrameLayout(FrameLayout frameLayout) {
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Added first so it is drawn beneath the popup and the pointer. Scale type CENTER shows the
     * bitmap at its own size.
     */
    private static ImageView prepareScreenshotView(Context context, FrameLayout frameLayout) {
        ImageView screenshotView = new ImageView(context);
        screenshotView.setScaleType(ImageView.ScaleType.CENTER);
        frameLayout.addView(screenshotView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        return screenshotView;
    }

    /**
     * With a null view, the screenshot view stays empty and untranslated.
     */
    private static void confScreenshotView(ImageView screenshotView, View viewToHighlight) {
        if (viewToHighlight != null) {
            screenshotView.setImageBitmap(UiUtils.getScreenshot(viewToHighlight));
            screenshotView.setTranslationX(UiUtils.getViewXOnScreen(viewToHighlight));
            screenshotView.setTranslationY(UiUtils.getViewYOnScreen(viewToHighlight));
        }
    }

    /**
     * Differs from confScreenshotView only in taking Y from the top of
     * UiUtils.getViewLocationOnScreen.
     */
    private static void confScreenshotViewForScrollView(ImageView screenshotView, View viewToHighlight) {
        if (viewToHighlight != null) {
            screenshotView.setImageBitmap(UiUtils.getScreenshot(viewToHighlight));
            screenshotView.setTranslationX(UiUtils.getViewXOnScreen(viewToHighlight));
            Rect viewLocation = UiUtils.getViewLocationOnScreen(viewToHighlight);
            screenshotView.setTranslationY(viewLocation.top);
        }
    }

    /**
     * Only WHITE_DIMMED and VIOLET get their own drawables; every other type, VIOLET_DIMMED
     * included, gets the dark gray pointer.
     */
    private static ImageView preparePointer(Context context, FrameLayout frameLayout, BasePopupView.PopupType popupType) {
        ImageView pointerView = new ImageView(context);
        pointerView.setScaleType(ImageView.ScaleType.CENTER);

        if (BasePopupView.PopupType.WHITE_DIMMED.equals(popupType)) {
            pointerView.setImageResource(R.drawable.pointer_white);
        } else if (BasePopupView.PopupType.VIOLET.equals(popupType)) {
            pointerView.setImageResource(R.drawable.pointer_violet);
        } else {
            pointerView.setImageResource(R.drawable.pointer_gray_dark);
        }

        frameLayout.addView(pointerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return pointerView;
    }

    // height is taken from viewToHighlight, X position from xAxisReferenceView
    private static void confPointer(Context context, ImageView pointerView, PopupLocation popupLocation, View screenshotView, View viewToHighlight, View xAxisReferenceView) {
        if (PopupLocation.TOP.equals(popupLocation)) {
            pointerView.setRotation(0);
        } else {
            pointerView.setRotation(180);
        }

        // measure(0, 0) is an UNSPECIFIED measure pass. It gives getMeasuredWidth and
        // getMeasuredHeight the drawable's own size before any layout has happened.
        pointerView.measure(0, 0);

        int valueWidth = 0;
        if (xAxisReferenceView != null) {
            valueWidth = Math.round(xAxisReferenceView.getWidth() * xAxisReferenceView.getScaleX());
        }
        float newValueView = (int) UiUtils.getViewXOnScreen(xAxisReferenceView);
        // Centers the pointer on the reference view and clamps it between offset_24dp and the
        // screen width minus offset_24dp. Both halves use integer division. Example: reference X
        // 100, width 200 at scale 1 and a pointer 48px wide give 100 + 100 - 24 = 176, which is
        // kept unless it falls outside those bounds.
        float posX = Math.max(newValueView + valueWidth / 2 - pointerView.getMeasuredWidth() / 2, context.getResources().getDimensionPixelSize(R.dimen.offset_24dp));
        pointerView.setTranslationX(Math.min(posX, UiUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.offset_24dp)));

        int viewHeight = 0;
        if (viewToHighlight != null) {
            viewHeight = Math.round(viewToHighlight.getHeight() * viewToHighlight.getScaleY());
        }
        // TOP puts the pointer's bottom edge offset_8dp above the view's top. BOTTOM puts its top
        // edge offset_8dp below the view's bottom, using the height scaled by scaleY.
        int offsetY = PopupLocation.TOP.equals(popupLocation) ? (-context.getResources().getDimensionPixelSize(R.dimen.offset_8dp) - pointerView.getMeasuredHeight())
                : (context.getResources().getDimensionPixelSize(R.dimen.offset_8dp) + viewHeight);
        // The screenshot view's Y is used when there is one, so scroll-view steps follow the
        // position set by confScreenshotViewForScrollView.
        float posY = screenshotView != null ? screenshotView.getY() : UiUtils.getViewYOnScreen(viewToHighlight);
        pointerView.setTranslationY(posY + offsetY);
    }

    /**
     * X placement matches the other overload. Y is fixed by pointerY relative to the popup instead
     * of the highlighted view.
     */
    private static void confPointer(Context context, ImageView pointerView, BasePopupView popupView, PopupLocation popupLocation, View xAxisReferenceView,
                                    int pointerY) {
        if (PopupLocation.TOP.equals(popupLocation)) {
            pointerView.setRotation(0);
        } else {
            pointerView.setRotation(180);
        }

        pointerView.measure(0, 0);

        int xAxisReferenceViewWidth = 0;
        if (xAxisReferenceView != null) {
            xAxisReferenceViewWidth = Math.round(xAxisReferenceView.getWidth() * xAxisReferenceView.getScaleX());
        }
        float newXAxisReferenceViewX = (int) UiUtils.getViewXOnScreen(xAxisReferenceView);
        float posX = Math.max(newXAxisReferenceViewX + xAxisReferenceViewWidth / 2 - pointerView.getMeasuredWidth() / 2, context.getResources().getDimensionPixelSize(R.dimen.offset_24dp));
        pointerView.setTranslationX(Math.min(posX, UiUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.offset_24dp)));

        // Posted because the popup's height is known only after layout. TOP gives pointer Y =
        // popup height + pointerY; BOTTOM gives screen height - popup height - pointerY. Example:
        // a 1920px screen, a 400px popup and pointerY 100 give 500 for TOP and 1420 for BOTTOM.
        popupView.post(() -> {
                    if (PopupLocation.TOP.equals(popupLocation)) {
                        float topModifiedY = popupView.getHeight() + pointerY;
                        pointerView.setTranslationY(topModifiedY);
                    } else {
                        float bottomModifiedY = UiUtils.getScreenHeight(context) - popupView.getHeight() - pointerY;
                        pointerView.setTranslationY(bottomModifiedY);
                    }
                }
        );
    }

    /**
     * Posted so getHeight is read after layout. TOP puts the popup's bottom offset_16dp below the
     * pointer's top; BOTTOM puts its top offset_16dp above the pointer's bottom, so popup and
     * pointer overlap by offset_16dp either way.
     */
    private static void confPopupView(Context context, final BasePopupView popupView, View pointerView, PopupLocation popupLocation) {
        popupView.post(() -> {
                    int offsetY = 0;
                    if (PopupLocation.TOP.equals(popupLocation)) {
                        offsetY = -popupView.getHeight() + context.getResources().getDimensionPixelSize(R.dimen.offset_16dp);
                    } else {
                        offsetY = pointerView.getMeasuredHeight() - context.getResources().getDimensionPixelSize(R.dimen.offset_16dp);
                    }
                    popupView.setTranslationY(pointerView.getY() + offsetY);
                }
        );
    }

    /**
     * A view whose screen Y lies above the middle gets the popup below it; any other view gets it
     * above. Example: a screen height of 1920 gives a midpoint of 960, so a view at Y 400 yields
     * BOTTOM and one at 960 yields TOP.
     */
    public static PopupLocation calculatePopupLocation(Context context, View viewToHighlight) {
        float viewY = UiUtils.getViewYOnScreen(viewToHighlight);
        int halfOfScreen = (UiUtils.getScreenHeight(context) / 2);
        if (viewY < halfOfScreen) {
            return PopupLocation.BOTTOM;
        }

        return PopupLocation.TOP;
    }

    /**
     * Same rule as calculatePopupLocation, using the top from UiUtils.getViewLocationOnScreen.
     */
    public static PopupLocation calculatePopupLocationForScrollView(Context context, View viewToHighlight) {
        float viewY = UiUtils.getViewLocationOnScreen(viewToHighlight).top;
        int halfOfScreen = (UiUtils.getScreenHeight(context) / 2);
        if (viewY < halfOfScreen) {
            return PopupLocation.BOTTOM;
        }

        return PopupLocation.TOP;
    }

    private static void showPopupWithAnimation(Context context, FrameLayout frameLayout, View screenshotView, View pointerView, View popupView, boolean showPointer) {
        // Turns on the pause that hidePopup turns off again.
        IterableUtils.setAutoDisplayPaused(true);

        // Popup and pointer stay hidden until the animations' start listeners reveal them. With
        // showPointer false, the pointer stays GONE throughout.
        popupView.setVisibility(View.INVISIBLE);
        if (showPointer) {
            pointerView.setVisibility(View.INVISIBLE);
        } else {
            pointerView.setVisibility(View.GONE);
        }

        // Timeline with a 900 ms delay: the overlay fades in from 0 to 700 ms, the popup scales
        // and fades in from 200 to 900 ms (start offset 900 - 700), and the pointer fades in from
        // 900 to 1000 ms.
        long delay = 900;
        Animation bounceAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        bounceAnim.setStartOffset(delay);
        bounceAnim.setDuration(100);
        bounceAnim.setAnimationListener(new AnimationStartListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (showPointer) {
                    pointerView.setVisibility(View.VISIBLE);
                } else {
                    pointerView.setVisibility(View.GONE);
                }
            }
        });

        AnimationSet shrinkWithFadeAnim = new AnimationSet(false);
        // Clamped at 0 so a fade-in longer than the delay cannot produce a negative start offset.
        shrinkWithFadeAnim.setStartOffset(Math.max(delay - FADE_IN_DURATION, 0));
        shrinkWithFadeAnim.setDuration(FADE_IN_DURATION);
        float pivotY = 0;
        if (screenshotView != null) {
            pivotY = screenshotView.getY();
        }
        // Scales from 0.3 to 1 around the popup's horizontal center and an absolute pivot Y equal
        // to the screenshot view's Y, or 0 when there is no screenshot view.
        ScaleAnimation shrink = new ScaleAnimation(0.3f, 1f, 0.3f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.ABSOLUTE, pivotY);
        shrink.setInterpolator(new OvershootInterpolator());
        shrinkWithFadeAnim.addAnimation(shrink);
        shrinkWithFadeAnim.addAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        shrinkWithFadeAnim.setAnimationListener(new AnimationStartListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                popupView.setVisibility(View.VISIBLE);
                if (showPointer) {
                    pointerView.setVisibility(View.VISIBLE);
                } else {
                    pointerView.setVisibility(View.GONE);
                }
            }
        });

        Animation fadeAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        fadeAnim.setDuration(FADE_IN_DURATION);
        frameLayout.startAnimation(fadeAnim);
        popupView.startAnimation(shrinkWithFadeAnim);
        pointerView.startAnimation(bounceAnim);
    }

    public static void hidePopup(Context context, final FrameLayout frameLayout) {
        Animation fadeAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fadeAnim.setDuration(FADE_OUT_DURATION);
        fadeAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                frameLayout.removeAllViews();
                frameLayout.setVisibility(View.GONE);
            }
        });

        // Stops any fade-in still running on the frame before the fade-out starts.
        frameLayout.clearAnimation();
        frameLayout.startAnimation(fadeAnim);

        // Turned off immediately, not when the fade-out ends.
        IterableUtils.setAutoDisplayPaused(false);
    }
}
