/*
 * Builds a section header row from an inflated layout: a title, a hint icon, a bottom divider, and
 * either a top divider on mobile or a title underline elsewhere. Construction inflates the
 * children, applies the styled XML attributes, then installs the row click listener when the hint
 * is visible and sizes the underline to the title. A click anywhere on the row reaches the
 * SectionHintListener with this view as its argument. Which optional child exists depends on
 * UiUtils.isMobile, so every access to the top divider or underline repeats that check.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;

public class SectionView extends LinearLayout{

    /**
     * Receives the whole SectionView, not the hint child, because the click listener sits on the
     * row itself.
     */
    public interface SectionHintListener {
        void hintClickedOfSection(View sectionView);
    }

    private ProximaView mTitleView;
    private View mHintView;
    private View mBottomDivider;
    private View mTopDivider;
    private View mUnderLineView;


    private SectionHintListener mSectionHintListener;

    /**
     * Set up as a field initializer, so it already exists when the constructors call init; clicks
     * with no listener registered are ignored.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mSectionHintListener != null)
                mSectionHintListener.hintClickedOfSection(SectionView.this);
        }
    };

    public SectionView(Context context) {
        super(context);
        // A null AttributeSet gives a TypedArray with no values, so every hasValue check fails and
        // the layout defaults stay.
        init(null);
    }

    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        findViews(attrs);
        confViews();
    }

    private void findViews(AttributeSet attrs) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
        // attachToRoot true adds the layout's children directly into this LinearLayout, which is
        // what lets the findViewById calls below find them.
        mLayoutInflater.inflate(R.layout.view_section, this, true);
        mTitleView = (ProximaView) findViewById(R.id.sectionTitle);
        mHintView = findViewById(R.id.sectionIcon);
        mBottomDivider = findViewById(R.id.sectionBottomDivider);
        // Only one of the top divider and the underline is looked up; the other field stays null,
        // so later code must repeat the same isMobile test before touching it.
        if (UiUtils.isMobile(getContext())) {
            mTopDivider = findViewById(R.id.sectionTopDivider);
        }
        if (!UiUtils.isMobile(getContext())) {
            mUnderLineView = findViewById(R.id.sectionUnderLine);
        }
        TypedArray textArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.SectionView, 0, 0);

        // Indices below refer to attributes within R.styleable.SectionView
        if (textArray.hasValue(2)) {
            mTitleView.setText(textArray.getString(2));
        }
        if (textArray.hasValue(0)) {
            mTitleView.setTextSize(textArray
                    .getDimensionPixelSize(0, 0));
        }
        if (textArray.hasValue(1)) {
            mTitleView.setTextColor(textArray
                    .getColorStateList(1));
        }
        // Goes through setHintVisible rather than setting visibility directly, so a true value
        // also installs the row click listener.
        if (textArray.hasValue(5)) {
            setHintVisible(textArray
                    .getBoolean(5, false));
        }
        // The attribute adds to the hint's existing right padding instead of replacing it, e.g. 8
        // px existing plus 12 px from XML gives 20 px.
        if (textArray.hasValue(4)) {
            mHintView.setPadding(mHintView.getPaddingLeft(), mHintView.getPaddingTop(),
                    mHintView.getPaddingRight() +
                            textArray.getDimensionPixelOffset(
                                    4, 0), mHintView.getPaddingBottom());
        }
        // Guarded because mTopDivider is null off mobile.
        if (UiUtils.isMobile(getContext()))
            if (textArray.hasValue(6)) {
                mTopDivider.setVisibility(
                        textArray.getBoolean(6, false)
                                ? VISIBLE : GONE);
            }
        if (textArray.hasValue(3)) {
            mBottomDivider.setVisibility(
                    textArray.getBoolean(3, false)
                            ? VISIBLE : GONE);
        }
        // Recycled only after the last read; the array must not be used afterwards.
        textArray.recycle();

    }

    private void confViews() {
        // Runs after findViews, so a hint made visible by the layout or by the XML attribute
        // already counts here.
        if (mHintView.getVisibility() == View.VISIBLE) {
            setOnClickListener(mOnClickListener);
        }
        updateUnderLine();
    }

    /**
     * Sizes the underline to the title's natural text width plus offset_medium; on mobile there is
     * no underline and nothing happens.
     */
    private void updateUnderLine() {
        if (!UiUtils.isMobile(getContext())) {
            int underLineExtraPadding =
                    getContext().getResources().getDimensionPixelSize(R.dimen.offset_medium);
            // MeasureSpec.UNSPECIFIED is the int 0, which as a spec means unspecified mode with no
            // size limit, so the title reports its full unwrapped width.
            mTitleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int measuredWidth = mTitleView.getMeasuredWidth();
            // Falls back to the current laid-out width when measuring gives 0.
            if (measuredWidth == 0) {
                measuredWidth = mTitleView.getWidth();
            }
            // Example: a title measured at 140 px with offset_medium at 16 px gives a 156 px
            // underline.
            mUnderLineView.getLayoutParams().width = measuredWidth + underLineExtraPadding;
        }
    }

    public void setSectionHintListener(SectionHintListener sectionHintListener) {
        mSectionHintListener = sectionHintListener;
    }

    public void setText(String text) {
        mTitleView.setText(text);
        invalidate();
        updateUnderLine();
    }

    /**
     * The int is a string resource id, resolved by the title view.
     */
    public void setText(int text) {
        mTitleView.setText(text);
        invalidate();
        updateUnderLine();
    }

    public void setHintVisible(boolean visible) {
        if (visible) {
            setOnClickListener(mOnClickListener);
        }
        mHintView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTopDividerVisible(boolean visible) {
        // A no-op off mobile, where no top divider is held.
        if (UiUtils.isMobile(getContext()))
            mTopDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBottomDividerVisible(boolean visible) {
        mBottomDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes a color value, not a color resource id.
     */
    public void setTextColor(int color) {
        mTitleView.setTextColor(color);
    }
}
