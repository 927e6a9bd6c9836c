/*
 * Hosts an onboarding slideshow. It inflates its layout and wires a RotateViewPager whose pages
 * are ScreenSlidePageFragment instances built from a list of ConfigurationParams. Whenever a page
 * is selected, it restyles the shared buttons, step indicator and background image. Callers
 * construct it, call init() to attach the page and click listeners, and pass a fragment manager
 * and page list to initPager; swiping stays off until showBtns. The pager's position-to-fragment
 * map is filled by the adapter and read by onPageSelected for fragment heights, and button clicks
 * and page changes are reported through OnBoardingListener.
 */
package pl.melraro.onboarding.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.lib.views.BaseProximaFontTextView;

import pl.melraro.onboarding.R;
import pl.melraro.onboarding.ScreenSlidePageFragment;
import pl.melraro.onboarding.data.ButtonConfiguration;
import pl.melraro.onboarding.data.ConfigurationParams;

public class OnBoardingPager extends RelativeLayout {
    private final String TAG = OnBoardingPager.class.getSimpleName();
    private RotateViewPager mRotateViewPager;
    private StepView mStepView;
    private BaseProximaFontTextView mBtnBig, mBtnSmallLeft, mBtnSmallRight, mBtnBottom, mBtnFb;
    /**
     * Height of the bottom button area, measured once without constraints in initViews before any
     * layout pass. It is passed to each fragment the adapter creates and subtracted from the
     * background's bottom margin.
     */
    private int mBottomViewHeight = 0;
    private View mButtonsContainer, mBottomViewContainer, mBtnSmallContainer;
    private ImageView mImgBackgroundPager;
    private OnBoardingListener mOnBoardingListener;
    /**
     * Optional handler that icon touches on pages are forwarded to; while null, icon touches are
     * not consumed.
     */
    private View.OnTouchListener mDebugPanelTrigger;

    /**
     * Page configurations in slide order: the list index equals the pager position, and the
     * adapter's page count is its size. The whole list is replaced by initPager.
     */
    private List<ConfigurationParams> mConfigurationParams = new ArrayList<>();

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {

            Log.d(TAG, String.format("onPageScrolled(), position[%d], positionOffset[%s], positionOffsetPixel[%d]", position, positionOffset, positionOffsetPixel));

            // Offsets under 0.0001 in magnitude snap to 0 so the image is fully opaque at rest. A
            // forward drag reports position equal to the current item, so revert is false and
            // alpha is 1 - offset (0.25 gives 0.75). A backward drag reports the previous position
            // with the offset starting near 1 and falling, so revert is true and alpha equals the
            // offset. Either way the image fades as the drag progresses.
            positionOffset = isSmall(positionOffset) ? 0f : positionOffset;
            animateView(positionOffset, mRotateViewPager.getCurrentItem() != position);

        }

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, String.format("onPageSelected(), position[%d]", position));
            // The position indexes mConfigurationParams directly, so the new page's buttons,
            // indicator colours and background image are applied before anything else.
            confView(mConfigurationParams.get(position), position);
            // The fragment exists here only once the adapter has created and registered it; its
            // text heights then drive the background margins.
            if (mRotateViewPager.getObjectForPosition(position) instanceof ScreenSlidePageFragment) {
                ScreenSlidePageFragment fragment = (ScreenSlidePageFragment) mRotateViewPager.getObjectForPosition(position);
                confMarginPagerBackground(fragment, position);
            }

            // The first page lets the background fill the view; later pages size it to its content
            // so the margins set above bound it.
            if (position == 0) {
                mImgBackgroundPager.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
            } else {
                mImgBackgroundPager.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            mImgBackgroundPager.requestLayout();
            mImgBackgroundPager.invalidate();

            // StepView positions are 1-based, so page 0 shows step 1.
            mStepView.setPosition(position + 1);

            if (mOnBoardingListener != null) {
                mOnBoardingListener.onSlideSwiped(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.d(TAG, String.format("onPageScrollStateChanged(), state[%d]", state));
            // 0 is ViewPager's idle state. Once scrolling stops, the background animates from
            // whatever alpha the drag left back to opaque, and animateView(0, false) sets the
            // alpha property to 1 - 0 = 1 to match the animation's end.
            if (state == 0) {
                float initAlpha = mImgBackgroundPager.getAlpha();

                AlphaAnimation alphaAnimation = new AlphaAnimation(initAlpha, 1);
                alphaAnimation.setDuration(getResources().getInteger(R.integer.animation_time));
                alphaAnimation.setFillAfter(true);
                mImgBackgroundPager.startAnimation(alphaAnimation);
                animateView(0f, false);
            }

        }
    };

    /**
     * One listener serves all five buttons and dispatches on view id; clicks are dropped while no
     * OnBoardingListener is set.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnBoardingListener != null) {
                if (v.getId() == mBtnBig.getId()) {
                    mOnBoardingListener.onBigBtnClick();
                } else if (v.getId() == mBtnSmallRight.getId()) {
                    mOnBoardingListener.onSmallRightClick();
                } else if (v.getId() == mBtnSmallLeft.getId()) {
                    mOnBoardingListener.onSmallLeftClick();
                } else if (v.getId() == mBtnBottom.getId()) {
                    mOnBoardingListener.onBottomBtnClick();
                } else if (v.getId() == mBtnFb.getId()) {
                    mOnBoardingListener.onFbBtnClick();
                }
            }
        }
    };

    /**
     * Attached to every fragment the adapter creates. Returning false when no trigger is set
     * leaves the touch unconsumed for other handlers.
     */
    private ScreenSlidePageFragment.OnIconTouchListener mOnIconTouchListener = new ScreenSlidePageFragment.OnIconTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            Log.d("Onboarding", "onTouch mDebugPanelTrigger != null = "+(mDebugPanelTrigger != null) );
            if (mDebugPanelTrigger != null) {
                return mDebugPanelTrigger.onTouch(view, event);
            } else {
                return false;
            }
        }
    };

    public OnBoardingPager(Context context) {
        super(context);
        init(null, 0);
    }

    public OnBoardingPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public OnBoardingPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * attrs and defStyle arrive from each constructor but are not read. Inflating with
     * attachToRoot true puts the layout inside this view, which is what the findViewById calls in
     * initViews search.
     */
    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.view_on_baording_pager, this, true);
        initViews();
    }

    private void initViews() {
        mRotateViewPager = (RotateViewPager) findViewById(R.id.rotateViewPager);
        mStepView = (StepView) findViewById(R.id.onBoardingStepView);
        mBtnBig = (BaseProximaFontTextView) findViewById(R.id.onBoardingBigBtn);
        mBtnSmallLeft = (BaseProximaFontTextView) findViewById(R.id.onBoardingSmallLeftBtn);
        mBtnSmallRight = (BaseProximaFontTextView) findViewById(R.id.onBoardingSmallRightBtn);
        mBtnFb = (BaseProximaFontTextView) findViewById(R.id.onBoardingFbBtn);
        mBtnBottom = (BaseProximaFontTextView) findViewById(R.id.onBoardingBottomBtn);
        mBtnSmallContainer = findViewById(R.id.onBoardingSmallBtnContainer);
        mBottomViewContainer = findViewById(R.id.onBoardingBottomViewContainer);
        // Measuring with no constraints gives the bottom area a height before the first layout
        // pass, which fragments need when created.
        mBottomViewContainer.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        mButtonsContainer = findViewById(R.id.onBoardingButtonsContainer);
        mBottomViewHeight = mBottomViewContainer.getMeasuredHeight();
        mImgBackgroundPager = (ImageView) findViewById(R.id.onBoardingPagerBackgroundImage);

        // RotateViewPager returns false from onTouchEvent while disabled, so users cannot swipe
        // until showBtns enables it.
        mRotateViewPager.setEnabled(false);

        setBackgroundColor(getResources().getColor(R.color.onboarding_bg));

    }

    /**
     * Jelly Bean and later add the page listener alongside others; older platforms use the
     * single-listener setter, which replaces any existing one.
     */
    private void initEvents() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mRotateViewPager.addOnPageChangeListener(onPageChangeListener);
        } else  {
            mRotateViewPager.setOnPageChangeListener(onPageChangeListener);
        }
        mBtnBig.setOnClickListener(onClickListener);
        mBtnSmallLeft.setOnClickListener(onClickListener);
        mBtnSmallRight.setOnClickListener(onClickListener);
        mBtnBottom.setOnClickListener(onClickListener);
        mBtnFb.setOnClickListener(onClickListener);
    }

    /**
     * Attaches the page-change and click listeners; until it runs, swipes cause no restyling and
     * taps no callbacks.
     */
    public void init() {
        initEvents();
    }

    /**
     * Detaches the page-change listener on Jelly Bean and later only; the button click listeners
     * stay attached.
     */
    public void dispose() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mRotateViewPager.removeOnPageChangeListener(onPageChangeListener);
        }
    }

    /**
     * The list is stored before the adapter is set because the adapter reads its size and entries.
     * The first page is styled here directly rather than through the page listener, and the
     * indicator receives the total page count. A null or empty list skips styling.
     */
    public void initPager(FragmentManager fragmentManager, List<ConfigurationParams> configurationParamses) {
        mConfigurationParams = configurationParamses;
        mRotateViewPager.setAdapter(new ScreenSlidePagerAdapter(fragmentManager));
        if (mConfigurationParams != null && mConfigurationParams.size() > 0) {
            confView(mConfigurationParams.get(0), 0);
        }

        if (mConfigurationParams != null && mConfigurationParams.size() > 0) {
            confView(mConfigurationParams.get(0), 0);
            mStepView.setPosition(1, mConfigurationParams.size());
        }
    }

    public void setDebugPanelTrigger(View.OnTouchListener debugPanelTrigger) {
        this.mDebugPanelTrigger = debugPanelTrigger;
    }

    /**
     * Applies one page's settings: buttons first, then indicator colours (defaults when the page
     * has no step params), then the background image.
     */
    private void confView(ConfigurationParams configurationParams, int pos) {
        confBtns(configurationParams.getButtonConfiguration());
        if (configurationParams.getStepParams() != null) {
            mStepView.setIndicatorColor(configurationParams.getStepParams().getColorSelected(), configurationParams.getStepParams().getColor());
        } else {
            mStepView.setDefaultIndicatorColor();
        }

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mImgBackgroundPager.getLayoutParams();

        // Page 0 clears the ABOVE rule so the image can extend over the bottom area, and it uses
        // the page background as the image source. Other pages sit above the bottom container,
        // drop the image source, and take the background as a horizontally tiled drawable instead.
        if (pos == 0) {
            layoutParams.addRule(ABOVE, 0);

            mImgBackgroundPager.setImageResource(configurationParams.getBackgroundPage());
        } else {
            layoutParams.addRule(ABOVE, R.id.onBoardingBottomViewContainer);
            mImgBackgroundPager.setImageResource(0);
            BitmapDrawable bitmapDrawable = getRepeatBitmapDrawable(configurationParams.getBackgroundPage());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mImgBackgroundPager.setBackground(bitmapDrawable);
            } else {
                mImgBackgroundPager.setBackgroundDrawable(bitmapDrawable);
            }
        }
    }

    /**
     * Each control changes only on non-null fields. The big button is shown only when it has text,
     * and the small pair only when both texts exist, with one shared background. A colour state
     * list takes precedence over the plain small text colour.
     */
    private void confBtns(ButtonConfiguration buttonConfiguration) {
        if (buttonConfiguration.getBigBtnText() != null) {
            mBtnBig.setText(buttonConfiguration.getBigBtnText());
            setBackgroundDrawable(mBtnBig, buttonConfiguration.getBigBtnBackground());
            mBtnBig.setTextColor(buttonConfiguration.getBigTextColor());
            mBtnBig.setVisibility(VISIBLE);
        } else {
            mBtnBig.setVisibility(GONE);
        }

        if (buttonConfiguration.getSmallLeftBtnText() != null && buttonConfiguration.getSmallRightBtnText() != null) {
            mBtnSmallLeft.setText(buttonConfiguration.getSmallLeftBtnText());
            setBackgroundDrawable(mBtnSmallLeft, buttonConfiguration.getSmallBtnBackground());

            mBtnSmallRight.setText(buttonConfiguration.getSmallRightBtnText());
            setBackgroundDrawable(mBtnSmallRight, buttonConfiguration.getSmallBtnBackground());
            if (buttonConfiguration.getSmallColorStateList() == null) {
                mBtnSmallLeft.setTextColor(buttonConfiguration.getSmallTextColor());
                mBtnSmallRight.setTextColor(buttonConfiguration.getSmallTextColor());
            } else {
                mBtnSmallLeft.setTextColor(buttonConfiguration.getSmallColorStateList());
                mBtnSmallRight.setTextColor(buttonConfiguration.getSmallColorStateList());
            }

            mBtnSmallContainer.setVisibility(VISIBLE);
        } else {
            mBtnSmallContainer.setVisibility(GONE);
        }

        // Without text the bottom button is hidden; with text it keeps its current visibility,
        // which only showBottomBtn sets to visible.
        if (buttonConfiguration.getBottomBtnText() != null) {
            mBtnBottom.setText(buttonConfiguration.getBottomBtnText());
            mBtnBottom.setTextColor(buttonConfiguration.getBottomBtnTextColor());
        } else {
            mBtnBottom.setVisibility(GONE);
        }

        // Background and icon for mBtnFb are optional overrides, but its text and text colour are
        // always applied; its visibility is set only by showFbBtn.
        if (buttonConfiguration.getFbBackground() != null)
            mBtnFb.setBackgroundResource(buttonConfiguration.getFbBackground());

        if (buttonConfiguration.getFbIcon() != null) {
            mBtnFb.setCompoundDrawablesWithIntrinsicBounds(buttonConfiguration.getFbIcon(), 0, 0, 0);
        }

        mBtnFb.setText(buttonConfiguration.getFbButtonText());
        mBtnFb.setTextColor(buttonConfiguration.getFbButtonTextColor());
    }

    /**
     * A null resource id leaves the view's current background in place.
     */
    private void setBackgroundDrawable(View view, Integer drawable) {
        if (drawable != null) {
            view.setBackgroundResource(drawable);
        }
    }

    /**
     * Only the X tile mode is set, so the bitmap repeats horizontally. A null src gives a drawable
     * with no bitmap.
     */
    private BitmapDrawable getRepeatBitmapDrawable(Integer src) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), getBitmapFromResource(src));
        drawable.setTileModeX(Shader.TileMode.REPEAT);
        return drawable;
    }

    private Bitmap getBitmapFromResource(Integer src) {
        if (src == null) {
            return null;
        } else {
            return BitmapFactory.decodeResource(getResources(), src);
        }

    }

    /**
     * Float offsets under 0.0001 in magnitude count as zero.
     */
    private boolean isSmall(float value) {
        return Math.abs(value) < 0.0001;
    }

    /**
     * With revert false the alpha is 1 - offset, and with revert true it is the offset itself: an
     * offset of 0.3 gives 0.7 or 0.3. Null views are ignored.
     */
    protected void animateFade(View v, float offset, boolean revert) {
        if (v != null) {
            if (!revert) {
                ViewCompat.setAlpha(v, 1 - offset);
            } else {
                ViewCompat.setAlpha(v, offset);
            }
        }
    }

    private void animateView(float offset, boolean revert) {
        animateFade(mImgBackgroundPager, offset, revert);
    }

    /**
     * Top margin is 1.5 times the title height in integer arithmetic (40 gives 40 + 20 = 60, 41
     * gives 61). Bottom margin is description plus author height minus the bottom area height (120
     * + 30 - 100 = 50), and it goes negative when the bottom area is taller. Page 0 gets zero
     * margins to match its full-height image.
     */
    private void confMarginPagerBackground(ScreenSlidePageFragment fragment, int pos) {
        int marginBottom = fragment.getDescHeight() + fragment.getAuthorHeight() - mBottomViewHeight;
        int titleHeight = fragment.getTitleHeight();
        int marginTop = titleHeight + titleHeight / 2;

        if (pos == 0) {
            marginTop = 0;
            marginBottom = 0;
        }

        Log.d(TAG, String.format("confMarginPagerBackground(), marginBottom[%d]", marginBottom));

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mImgBackgroundPager.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, marginTop, layoutParams.rightMargin, marginBottom);
        mImgBackgroundPager.setLayoutParams(layoutParams);
        mImgBackgroundPager.requestLayout();
        mImgBackgroundPager.invalidate();
    }

    /**
     * Makes the view and its bottom area visible and re-enables swiping, which initViews turned
     * off.
     */
    public void showBtns() {
        setVisibility(VISIBLE);
        mBottomViewContainer.setVisibility(VISIBLE);
        mRotateViewPager.setEnabled(true);
    }

    /**
     * Hides the right small button and zeroes the left one's right margin, so no gap is kept for
     * the hidden button.
     */
    public void hideDemoLoginBtn() {
        mBtnSmallRight.setVisibility(GONE);
        ((ViewGroup.MarginLayoutParams) mBtnSmallLeft.getLayoutParams()).rightMargin = 0;
    }

    /**
     * Removes the small container's bottom padding, then shows the bottom button.
     */
    public void showBottomBtn() {
        mBtnSmallContainer.setPadding(mBtnSmallContainer.getPaddingLeft(),mBtnSmallContainer.getPaddingTop(),
        mBtnSmallContainer.getPaddingRight(),0);
        mBtnBottom.setVisibility(VISIBLE);
    }

    /**
     * Gives the bottom container default horizontal padding and no vertical padding, adds a
     * default right margin to the big button, then shows mBtnFb.
     */
    public void showFbBtn() {
        mBottomViewContainer.setPadding(getResources().getDimensionPixelOffset(R.dimen.offset_default), 0
        ,getResources().getDimensionPixelOffset(R.dimen.offset_default), 0);
        ((ViewGroup.MarginLayoutParams) mBtnBig.getLayoutParams()).rightMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.offset_default);
        mBtnFb.setVisibility(VISIBLE);
    }

    public void setOnBoardingListener(OnBoardingListener onBoardingListener) {
        mOnBoardingListener = onBoardingListener;
    }

    /**
     * Callbacks for the five buttons and for page selection; onSlideSwiped receives the 0-based
     * page position.
     */
    public interface OnBoardingListener {
        void onBigBtnClick();

        void onSmallLeftClick();

        void onSmallRightClick();

        void onSlideSwiped(int pos);

        void onBottomBtnClick();

        void onFbBtnClick();
    }

    /**
     * Builds page fragments from mConfigurationParams and caches them in the pager's position map,
     * which RotateViewPager reads for its rotate and fade animations.
     */
    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // A fragment already registered for this position is reused. A new one must be
            // registered before scroll animation or margin fitting can find it, and
            // setObjectForPosition throws if it does not implement RotateViewPagerInterface.
            if (mRotateViewPager.getObjectForPosition(position) == null) {
                ConfigurationParams configurationParams = mConfigurationParams.get(position);
                ScreenSlidePageFragment screenSlidePageFragment = ScreenSlidePageFragment.getInstance(configurationParams.getPageImage(),
                        configurationParams.getTitle(),
                        configurationParams.getIconTitle(),
                        configurationParams.getDescription(),
                        configurationParams.getAuthor(),
                        configurationParams.getBottomViewColor(),
                        mBottomViewHeight,
                        configurationParams.getBackgroundView(),
                        configurationParams.getAvatar());
                mRotateViewPager.setObjectForPosition(screenSlidePageFragment, position);

                screenSlidePageFragment.setOnIconTouchListener(mOnIconTouchListener);

                return screenSlidePageFragment;
            } else {
                return (ScreenSlidePageFragment) mRotateViewPager.getObjectForPosition(position);
            }
        }

        @Override
        public int getCount() {
            return mConfigurationParams.size();
        }
    }
}
