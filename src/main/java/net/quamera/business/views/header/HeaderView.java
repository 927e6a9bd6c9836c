/*
 * Builds a three-part header bar: a left button, a right button, and a center area that each
 * subclass fills with its own layout through a ViewStub. Construction runs in a fixed order. First
 * the shared layout is inflated, its views are looked up, click handlers are attached and XML
 * attributes are applied. Only then does the subclass inflate its center content and find its own
 * views. Most setters that change what a side shows end with forceMeasureContents, which gives
 * both sides one common width and sizes the center to the rest of the screen, while clicks on
 * either side go to abstract hooks.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.DebugPanelTriggerer;
import net.quamera.business.utils.UiUtils;

/**
 * Subclasses supply inflate, findViews and the two click hooks. inflate and findViews run inside
 * this class's constructor, so any subclass field they assign must have no initializer, or the
 * subclass's own field initialization would reset it after the super call returns.
 */
public abstract class HeaderView extends LinearLayout {

    private static final String TAG = HeaderView.class.getSimpleName();

    private RelativeLayout mContent;
    private ViewStub mViewStub;
    private View mShadow;
    /**
     * Written in confViewsBase from the boolean attribute at index 13; when true the width setup
     * step there is skipped.
     */
    protected boolean mSkipSizeAdjustment;

    /* Jeden z lewej i prawej musi byc widoczny, w zaleznosci od tego
    * ktory widok jest wczesniej skonfigurowany*/
    protected ProximaView mTxtLeft;
    protected ImageView mImgLeft;
    protected ProximaView mTxtRight;
    protected ImageView mImgRight;
    protected ViewGroup mViewRight;

    protected View mLeftContent;
    protected View mRightContent;

    /**
     * Created in confViews, after all base setup, and fed touches both as this view's touch
     * listener and from onInterceptTouchEvent.
     */
    private DebugPanelTriggerer mDebugPanelTriggerrer;

    /**
     * Width used for the right side when it is GONE, so a hidden right button can still reserve
     * space; it stays 0 until setRightObjectMinWidth is called.
     */
    private int mRightContentMinWidth;

    /**
     * One listener serves both side containers and dispatches on the clicked view's id; a click
     * from a view with any other id does nothing.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.rllLeftContent) {
                onLeftButtonClicked();
            } else if (id == R.id.rllRightContent) {
                onRightButtonClicked();
            }
        }
    };

    public HeaderView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public HeaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public HeaderView(final Context context) {
        super(context);
        init(null);
    }

    /**
     * The base part must run first, because initView inflates into mViewStub, which findViewsBase
     * looks up.
     */
    private void init(AttributeSet attrs) {
        initViewBase(attrs);
        initView(attrs);
    }

    /**
     * The base layout is attached to this view, so the findViewById calls that follow search it.
     * Attributes are applied last because the setters they trigger need the views and listeners
     * already in place. Those setters are overridable and run before the subclass's findViews, so
     * a subclass override must tolerate its own views still being null.
     */
    private void initViewBase(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_header, this, true);

        findViewsBase();
        initEventsBase();

        confViewsBase(attrs);
    }

    /**
     * The subclass's inflate is expected to call inflate(int), so the center views exist before
     * its findViews looks them up.
     */
    private void initView(AttributeSet attrs) {
        inflate();
        findViews();
        confViews();
    }

    private void confViews() {
        mDebugPanelTriggerrer = new DebugPanelTriggerer(getContext());
        setOnTouchListener(mDebugPanelTriggerrer);
    }

    private void findViewsBase() {
        mTxtLeft = (ProximaView) findViewById(R.id.txtLeft);
        mImgLeft = (ImageView) findViewById(R.id.imgLeft);
        mViewStub = (ViewStub) findViewById(R.id.rllCenterContentStub);
        mTxtRight = (ProximaView) findViewById(R.id.txtRight);
        mImgRight = (ImageView) findViewById(R.id.imgRight);
        mViewRight = (ViewGroup) findViewById(R.id.viewRight);

        mLeftContent = findViewById(R.id.rllLeftContent);
        mRightContent = findViewById(R.id.rllRightContent);

        mContent = (RelativeLayout) findViewById(R.id.rllContent);
        mShadow = findViewById(R.id.shadow);
    }

    protected abstract void findViews();

    protected abstract void inflate();

    private void initEventsBase() {
        mRightContent.setOnClickListener(mOnClickListener);
        mLeftContent.setOnClickListener(mOnClickListener);
    }

    /**
     * Metoda {@link ViewStub#inflate()} jest synchroniczna
     */
    protected void inflate(int resId) {
        // A ViewStub can be inflated only once, so this must be called at most once per header,
        // normally from a subclass's inflate override.
        mViewStub.setLayoutResource(resId);
        mViewStub.inflate();

        // Lewa i prawa czesc dostaja wspolna szerokosc, srodek wypelnia reszte ekranu
        forceMeasureContents();
    }

    /**
     * Every touch heading to a child passes through here first, so the triggerer also sees touches
     * on the buttons and the center. Returning false never takes the gesture away from the
     * children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mDebugPanelTriggerrer.onTouch(this, ev);
        return false;
    }

    /**
     * Konfiguruje widoki na podstawie atrybutow
     *
     * @param ignoredAttrs Atrybuty przekazywane z konstruktora
     */
    private void confViewsBase(AttributeSet ignoredAttrs) {
        // The styleable is read by raw index. Each branch below checks hasValue, so an attribute
        // with no value leaves the layout's defaults untouched.
        TypedArray arr = getContext().obtainStyledAttributes(ignoredAttrs,
                R.styleable.HeaderView, 0, 0);

        // The assignment inside the condition stores the flag and, when it is false, runs the
        // width setup.
        if (!(mSkipSizeAdjustment = arr.getBoolean(13, false))) {
            confViewsWidth();
        }

        /* Gdy ustawiony obrazek, tekst jest ignorowany */
        if (arr.hasValue(3)) {
            setLeftImage(arr.getResourceId(3, 0));
        } else if (arr.hasValue(5)) {

            String txt = arr.getString(5);
            // A background at index 6 goes through the variant that also sets horizontal padding;
            // without it the text is set plainly.
            if (arr.hasValue(6)) {
                setLeftTextWithTextBackground(txt, arr.getResourceId(6, 0));
            } else {
                setLeftText(txt);
            }
        }
        // The right side follows the same precedence: the image at 9 wins over the text at 10, and
        // the appearance at 11 is applied only on the text path.
        if (arr.hasValue(9)) {
            setRightImage(arr.getResourceId(9, 0));
        } else if (arr.hasValue(10)) {
            String txt = arr.getString(10);
            if (arr.hasValue(12)) {
                setRightTextWithTextBackground(txt, arr.getResourceId(12, 0));
            } else {
                setRightText(txt);
            }
            if (arr.hasValue(11)) {
                mTxtRight.setTextAppearance(getContext(), arr.getResourceId(11, 0));
            }
        }
        // Index 14 styles both text views and runs after the right-only appearance at 11, so it
        // overrides that appearance when both are set.
        if (arr.hasValue(14)) {
            mTxtLeft.setTextAppearance(getContext(), arr.getResourceId(14, 0));
            mTxtRight.setTextAppearance(getContext(), arr.getResourceId(14, 0));
        }

        // A side is hidden only when its attribute is present and explicitly false; an absent
        // attribute leaves it visible.
        if (arr.hasValue(2) &&
                !arr.getBoolean(2, true)) {
            hideLeftButton();
        }
        if (arr.hasValue(8) &&
                !arr.getBoolean(8, true)) {
            hideRightButton();
        }
        // The shadow is hidden only when the attribute is present and true.
        if (arr.hasValue(1)) {
            if (arr.getBoolean(1, false)) {
                hideShadow();
            }
        }
        // Only the left padding is replaced; the top, right and bottom keep their layout values.
        if (arr.hasValue(4)) {
            int padding = arr.getDimensionPixelSize(4, 0);
            mLeftContent.setPadding(padding, mLeftContent.getPaddingTop(), mLeftContent.getPaddingRight(), mLeftContent.getPaddingBottom());
        }
        if (arr.hasValue(0)) {
            mContent.setBackgroundResource(arr.getResourceId(0, 0));
        }
        // Setting the minimum width before the final measure below lets a hidden right side
        // reserve that width on the first pass.
        if (arr.hasValue(7)) {
            setRightObjectMinWidth(arr.getDimensionPixelSize(7, 0));
        }
        arr.recycle();

        // The header itself stays transparent; any background goes on mContent instead.
        setBackgroundResource(android.R.color.transparent);
        // Measures once more after all attribute setters, because setRightObjectMinWidth does not
        // remeasure on its own.
        forceMeasureContents();
    }

    private void confViewsWidth() {
    }

    /**
     * Ustawia tlo dla kontentu headera, sam widok dostaje przezroczyste tlo
     *
     * @param res ID zasobu tla do ustawienia
     */
    public void setViewBackgroundResource(int res) {
        mContent.setBackgroundResource(res);
        setBackgroundResource(android.R.color.transparent);

    }

    /**
     * Nadaje kontentowi semantyke WRAP_CONTENT
     */
    public void setWrapContentHeight() {
        // Both the content and the center area switch to wrapping their children. The minimum
        // height stops the bar from shrinking below the standard header height when the center
        // content is short.
        mContent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mViewStub.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mContent.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.header_view_height));
    }

    /**
     * Zmienia tlo dla tekstu rowniez wtedy, gdy tekst nie zostal ustawiony
     * za pomoca {@link #setLeftTextWithTextBackground}
     *
     * @param resId ID zasobu tla
     */
    public void setLeftTextBackground(int resId) {
        // Reuses the current text, so a background can be added after setLeftText; an empty text
        // still gets the background and padding.
        setLeftTextWithTextBackground(mTxtLeft.getText().toString(), resId);
    }

    public void setLeftTextWithTextBackground(String txt, int resId) {
        mTxtLeft.setText(txt);
        mTxtLeft.setBackgroundResource(resId);
        // Symmetric horizontal padding keeps the text off the edges of its background; top and
        // bottom padding are kept as they were.
        int padding = getResources().getDimensionPixelSize(R.dimen.offset_medium);
        mTxtLeft.setPadding(padding, mTxtLeft.getPaddingTop(), padding, mTxtLeft.getPaddingBottom());
        UiUtils.setViewVisibility(mTxtLeft, View.VISIBLE);
        UiUtils.setViewVisibility(mImgLeft, View.GONE);
        forceMeasureContents();
    }

    /**
     * Zmienia tlo dla tekstu rowniez wtedy, gdy tekst nie zostal ustawiony
     * za pomoca {@link #setRightTextWithTextBackground}
     *
     * @param resId ID zasobu tla
     */
    public void setRightTextBackground(int resId) {
        setRightTextWithTextBackground(mTxtRight.getText().toString(), resId);
    }

    public void setRightTextWithTextBackground(String txt, int resId) {
        mTxtRight.setText(txt);
        mTxtRight.setBackgroundResource(resId);
        int padding = getResources().getDimensionPixelSize(R.dimen.offset_medium);
        mTxtRight.setPadding(padding, mTxtRight.getPaddingTop(), padding, mTxtRight.getPaddingBottom());
        UiUtils.setViewVisibility(mTxtRight, View.VISIBLE);
        UiUtils.setViewVisibility(mImgRight, View.GONE);
        // The custom right view is hidden too, so the text is the only right-side element left
        // showing.
        mViewRight.setVisibility(View.GONE);
        forceMeasureContents();
    }

    public void setLeftText(CharSequence text) {
        mTxtLeft.setText(text);
        UiUtils.setViewVisibility(mTxtLeft, View.VISIBLE);
        UiUtils.setViewVisibility(mImgLeft, View.GONE);
        mLeftContent.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        forceMeasureContents();
    }

    public CharSequence getLeftText() {
        return mTxtLeft.getText();
    }

    public void setRightText(CharSequence text) {
        mTxtRight.setText(text);
        UiUtils.setViewVisibility(mTxtRight, View.VISIBLE);
        UiUtils.setViewVisibility(mImgRight, View.GONE);
        mViewRight.setVisibility(View.GONE);
        mRightContent.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        forceMeasureContents();
    }

    /**
     * Only the text changes: unlike the CharSequence overload, this leaves the visibility of the
     * text, image and custom view as it was.
     */
    public void setRightText(int resId) {
        mTxtRight.setText(resId);
        forceMeasureContents();
    }

    /**
     * Color does not affect width, so no remeasure is needed.
     */
    public void setRightTextColor(int color) {
        mTxtRight.setTextColor(color);
    }

    /**
     * Ustawia stan wlaczenia prawego przycisku i wszystkich jego elementow
     */
    public void setRightObjectEnabled(boolean enabled) {
        // Every right-side part follows the container so that their enabled-state looks match;
        // isRightObjectEnabled reads only the container.
        mRightContent.setEnabled(enabled);
        mTxtRight.setEnabled(enabled);
        mImgRight.setEnabled(enabled);
        mViewRight.setEnabled(enabled);
        forceMeasureContents();
    }

    public boolean isRightObjectEnabled() {
        return mRightContent.isEnabled();
    }

    /**
     * @param resId obrazek dla boxa tekstowego
     */
    public void setRightTextImage(int resId) {
        // The drawable goes on the right of the text with small padding, which widens the right
        // side, hence the remeasure.
        mTxtRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        mTxtRight.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.offset_small));
        forceMeasureContents();
    }

    public void setRightTextGravity(int gravity) {
        mTxtRight.setGravity(gravity);
        forceMeasureContents();
    }

    public CharSequence getRightText() {
        return mTxtRight.getText();
    }

    public void setLeftImage(int resId) {
        mImgLeft.setImageResource(resId);
        UiUtils.setViewVisibility(mImgLeft, View.VISIBLE);
        UiUtils.setViewVisibility(mTxtLeft, View.GONE);
        forceMeasureContents();
    }

    /**
     * Uwaga: ta funkcja nie zmienia rozmiaru, tylko alfe
     */
    public void setLeftImageAlpha(float alpha) {
        mImgLeft.setAlpha(alpha);
    }

    public void setRightImage(int resId) {
        mImgRight.setImageResource(resId);
        handleUiAfterSettingRightImage();
    }

    public void setRightImage(Drawable drawable) {
        mImgRight.setImageDrawable(drawable);
        handleUiAfterSettingRightImage();
    }

    /**
     * Shared by both setRightImage overloads, it makes the image the only visible right-side
     * element.
     */
    private void handleUiAfterSettingRightImage() {
        UiUtils.setViewVisibility(mImgRight, View.VISIBLE);
        UiUtils.setViewVisibility(mTxtRight, View.GONE);
        mViewRight.setVisibility(View.GONE);
        forceMeasureContents();
    }

    /**
     * The view is added alongside any children mViewRight already holds; earlier ones are not
     * removed, so repeated calls stack views.
     */
    public void setRightView(View view) {
        mViewRight.addView(view);
        mTxtRight.setVisibility(View.GONE);
        mImgRight.setVisibility(View.GONE);
        mViewRight.setVisibility(View.VISIBLE);
        forceMeasureContents();
    }

    public void showLeftButton() {
        mLeftContent.setVisibility(VISIBLE);
        forceMeasureContents();
    }

    public void hideLeftButton() {
        mLeftContent.setVisibility(GONE);
        forceMeasureContents();
    }

    /**
     * INVISIBLE counts as not visible here, yet forceMeasureContents still counts its width; only
     * GONE drops the left side to 0.
     */
    public boolean isLeftButtonVisible() {
        return mLeftContent.getVisibility() == VISIBLE;
    }

    public void showRightButton() {
        mRightContent.setVisibility(VISIBLE);
        forceMeasureContents();
    }

    public View getRightContent() {
        return mRightContent;
    }

    public void hideRightButton() {
        mRightContent.setVisibility(GONE);
        forceMeasureContents();
    }

    /**
     * Accepts any View visibility constant. An INVISIBLE side keeps its width in the shared
     * sizing, while a GONE side does not.
     */
    public void setLeftObjectVisibility(int visibility) {
        mLeftContent.setVisibility(visibility);
        forceMeasureContents();
    }

    public void setRightObjectVisibility(int visibility) {
        mRightContent.setVisibility(visibility);
        forceMeasureContents();
    }

    /**
     * @param pixels Minimalna szerokosc strony prawej
     */
    public void setRightObjectMinWidth(int pixels) {
        // Stored for forceMeasureContents, which uses it when the right side is GONE. No remeasure
        // happens here, so the new value takes effect on the next setter that measures.
        mRightContentMinWidth = pixels;
        mRightContent.setMinimumWidth(pixels);
    }

    public boolean isRightButtonVisible() {
        return mRightContent.getVisibility() == VISIBLE;
    }

    /**
     * Does not remeasure, so a larger font changes the shared width only after the next measuring
     * setter.
     */
    public void setTextAppearance(int id) {
        mTxtLeft.setTextAppearance(getContext(), id);
        mTxtRight.setTextAppearance(getContext(), id);
    }

    public void showShadow() {
        // The null checks make showShadow and hideShadow do nothing if no shadow view was found.
        if (mShadow != null) {
            mShadow.setVisibility(VISIBLE);
        }
    }

    public void hideShadow() {
        if (mShadow != null) {
            mShadow.setVisibility(GONE);
        }
    }

    public void setShadowBackgroundAndHeight(int backgroundResId, int height) {
        mShadow.setBackgroundResource(backgroundResId);
        mShadow.getLayoutParams().height = height;
    }

    /**
     * Wyrownuje szerokosc lewej i prawej czesci (z uwzglednieniem ukrytych),
     * a srodek wypelnia reszte szerokosci ekranu
     */
    protected void forceMeasureContents() {
        if (mRightContent == null || mLeftContent == null || mViewStub == null)
            return;

        // measure(0, 0) passes an UNSPECIFIED spec in both directions, so each side reports its
        // natural width regardless of its current layout params.
        mRightContent.measure(0, 0);
        mLeftContent.measure(0, 0);
        int left = mLeftContent.getMeasuredWidth();
        int right = mRightContent.getMeasuredWidth();
        // A GONE left side counts as 0, but a GONE right side counts as its minimum width, so a
        // hidden right button can still balance a visible left one.
        int leftSized = mLeftContent.getVisibility() == View.GONE ? 0 : left;
        int rightSized = mRightContent.getVisibility() == View.GONE ? mRightContentMinWidth : right;
        // Example: left visible at 90 px and right GONE with a minimum of 40 gives max(90, 40) =
        // 90. If button_width_normal is 120, the cap leaves 90, so both sides get 90 and the stub
        // gets the screen width minus 180, e.g. 1080 − 180 = 900.
        int max = Math.max(leftSized, rightSized);
        max = Math.min(max, getResources().getDimensionPixelSize(R.dimen.button_width_normal));
        mLeftContent.getLayoutParams().width = max;
        mRightContent.getLayoutParams().width = max;
        // The center is sized from the full screen width, not this view's width, so the three
        // parts add up exactly only when the header spans the screen.
        mViewStub.getLayoutParams().width = UiUtils.getScreenWidth(getContext()) - max * 2;
    }

    /**
     * Hooks called from mOnClickListener; each subclass decides what a side click does.
     */
    protected abstract void onLeftButtonClicked();

    protected abstract void onRightButtonClicked();
}
