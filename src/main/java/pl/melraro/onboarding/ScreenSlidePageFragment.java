/*
 * Builds one onboarding page from an argument bundle. getInstance stores the icon, text, color,
 * margin, background and avatar values; onCreateView inflates the layout and caches its views;
 * onViewCreated then applies those arguments. Background placement, optional fade-in images and a
 * pre-draw pass that positions the avatar are all set up during view creation. A hosting pager
 * drives the page through rotateView and animateFade, and touches on the title image are passed to
 * whichever OnIconTouchListener is registered.
 */
package pl.melraro.onboarding;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

import net.quamera.business.lib.views.ProximaFontTextView;
import net.quamera.business.lib.views.ProximaView;

import pl.melraro.onboarding.data.AnimationImage;
import pl.melraro.onboarding.data.BackgroundImage;
import pl.melraro.onboarding.data.TextParams;
import pl.melraro.onboarding.views.RotateViewPager;

/**
 * Page of onboarding screen. All arguments are set via static function {@link #getInstance(Integer, TextParams, Integer, TextParams, TextParams, Integer, int, BackgroundImage, Integer)}.
 * <p/>
 * Implemented interface {@link RotateViewPager.RotateViewPagerInterface} provides the rotated view
 * and the fade in/out animation of views.
 */
public class ScreenSlidePageFragment extends Fragment implements
        RotateViewPager.RotateViewPagerInterface
{
    private static final String ARG_ICON = "arg_icon";
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_DESC = "arg_desc";
    private static final String ARG_AUTHOR = "arg_author";
    private static final String ARG_TITLE_ICON = "arg_title_icon";
    private static final String ARG_DESC_COLOR = "arg_desc_color";
    private static final String ARG_DESC_BOTTOM_MARGIN = "arg_desc_bottom_margin";
    private static final String ARG_BACKGROUND = "arg_background";
    private static final String ARG_ICON_AVATAR = "arg_icon_avatar";
    private ImageView mIconView;
    private View mBottomViewContainer;
    private View mPageIconLayout;
    private LinearLayout mTitleImageAndPageLayout;
    private TextView mTvTitle;
    private ProximaFontTextView mTvAuthor;
    private ProximaFontTextView mTvDesc;
    private ImageView mImgTitle;
    private ImageView mImgAvatar;
    private OnIconTouchListener mOnIconTouchListener;
    private RelativeLayout mBackgroundContainer;
    private RelativeLayout mAnimationImagesContainer;
    private ImageView mImgBackgroundView;
    /**
     * Cleared after the first call to setAnimationBackground. If the view is recreated on this
     * same fragment instance, the images are added again but without the fade-in.
     */
    private boolean mStartAnimation = true;
    // Centers the avatar vertically on the top edge of the description container
    private ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {

		@Override
		public boolean onPreDraw() {
            // Removing itself on the first pre-draw makes the positioning run once; when getView()
            // is null the listener stays registered.
            if (getView() !=null) {
                getView().getViewTreeObserver().removeOnPreDrawListener(onPreDrawListener);
            }
            int height = mImgAvatar.getMeasuredHeight();
            float lineY = mBottomViewContainer.getY();
            // Example: with an avatar 80 px tall and the container top at y 500, the avatar's top
            // goes to 460. Integer division rounds odd heights down, so 81 px also gives an offset
            // of 40.
            mImgAvatar.setY(lineY - height / 2);
            // False cancels the current drawing pass, so the frame is drawn again with the avatar
            // already moved.
            return false;
		}
    };
    /**
     * Attached to the title image. The listener field is read on every touch, so it can be
     * registered before or after the view exists. With no listener the event is not consumed.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View v, final MotionEvent event)
        {
            Log.d("Onboarding", "onTouch mOnIconTouchListener != null = " + (mOnIconTouchListener != null));
            if (mOnIconTouchListener != null)
            {
                return mOnIconTouchListener.onTouch(v, event);
            }
            return false;
        }
    };

    /**
     * Nullable Integer arguments are stored only when non-null, so onViewCreated falls back to its
     * getInt defaults: 0 for images and transparent for the color. The background entry and the
     * bottom margin are always stored, and the background may be null.
     */
    public static ScreenSlidePageFragment getInstance(final Integer icon,
                                                       final TextParams title,
                                                       final Integer titleIcon,
                                                       final TextParams desc,
                                                       final TextParams author,
                                                       final Integer descColor,
                                                       final int descBottomMargin,
                                                       final BackgroundImage backgroundImage,
                                                       final Integer avatar)
    {
        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_BACKGROUND, backgroundImage);
        if (icon != null)
        {
            args.putInt(ARG_ICON, icon);
        }
        if (titleIcon != null)
        {
            args.putInt(ARG_TITLE_ICON, titleIcon);
        }
        if (title != null)
        {
            args.putSerializable(ARG_TITLE, title);
        }
        if (desc != null)
        {
            args.putSerializable(ARG_DESC, desc);
        }
        if (author != null)
        {
            args.putSerializable(ARG_AUTHOR, author);
        }
        args.putInt(ARG_DESC_BOTTOM_MARGIN, descBottomMargin);
        if (descColor != null)
        {
            args.putInt(ARG_DESC_COLOR, descColor);
        }
        if (avatar != null)
        {
            args.putInt(ARG_ICON_AVATAR, avatar);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_screen_slide_page, container, false);
        findViews(rootView);
        // Measured heights only exist after layout, so the avatar is positioned in a pre-draw
        // callback rather than here.
        rootView.getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // 0 when no icon was passed. setImageResource(0) clears the image, and the description
        // container is then hidden as a whole.
        int imageId = getArguments().getInt(ARG_ICON, 0);
        mIconView.setImageResource(imageId);
        if (imageId == 0)
        {
            mBottomViewContainer.setVisibility(View.GONE);
        }
        else
        {
            mBottomViewContainer.setVisibility(View.VISIBLE);
        }

        // A null TextParams leaves whatever text the layout already defines.
        setTextConfiguration(mTvDesc, (TextParams) getArguments().getSerializable(ARG_DESC));
        setTextConfiguration(mTvTitle, (TextParams) getArguments().getSerializable(ARG_TITLE));
        setTextConfiguration(mTvAuthor, (TextParams) getArguments().getSerializable(ARG_AUTHOR));

        int titleIcon = getArguments().getInt(ARG_TITLE_ICON, 0);
        mImgTitle.setImageResource(titleIcon);
        mImgTitle.setOnTouchListener(mOnTouchListener);
        // Without a description color, the container background becomes transparent.
        mBottomViewContainer.setBackgroundColor(getArguments().getInt(ARG_DESC_COLOR, getResources().getColor(android.R.color.transparent)));
        // The margin is applied as bottom padding on the author view, the last text block, not as
        // a layout margin.
        final int descBottomMargin = getArguments().getInt(ARG_DESC_BOTTOM_MARGIN);
        mTvAuthor.setPadding(0, 0, 0, descBottomMargin);
        setBackgroundImage((BackgroundImage) getArguments().getSerializable(ARG_BACKGROUND));

        // With no avatar argument this reads 0, which clears the avatar image.
        int avatarId = getArguments().getInt(ARG_ICON_AVATAR);
        mImgAvatar.setImageResource(avatarId);
    }

    private void findViews(final View view)
    {
        mPageIconLayout = view.findViewById(R.id.pageIconLayout);
        mTitleImageAndPageLayout = (LinearLayout) view.findViewById(R.id.titleImageAndPageLayout);
        mIconView = (ImageView) view.findViewById(R.id.pageIcon);
        mTvDesc = (ProximaFontTextView) view.findViewById(R.id.pageDesc);
        mTvTitle = (TextView) view.findViewById(R.id.pageTitle);
        mTvAuthor = (ProximaFontTextView) view.findViewById(R.id.pageAuthor);
        mImgTitle = (ImageView) view.findViewById(R.id.pageImageTitle);
        mBottomViewContainer = view.findViewById(R.id.pageDescContainer);
        mImgBackgroundView = (ImageView) view.findViewById(R.id.pageBackgroundImage);
        mImgAvatar = (ImageView) view.findViewById(R.id.pageAvatar);
        mBackgroundContainer = (RelativeLayout) view.findViewById(R.id.pageBackgroundContainer);
        mAnimationImagesContainer = (RelativeLayout) view.findViewById(R.id.animationImagesContainer);
    }

    /**
     * Each property is applied only when present. If both a string resource and a spannable are
     * given, the spannable is set second and wins. The size is in raw pixels, so 42 means 42 px on
     * every screen density, and intValue() drops any fraction. The text style reaches only views
     * that implement ProximaView.
     */
    private void setTextConfiguration(TextView view, TextParams params)
    {
        if (params == null)
        {
            return;
        }
        if (params.getText() != null)
        {
            view.setText(params.getText().intValue());
        }
        if (params.getSpannable() != null)
        {
            view.setText(params.getSpannable(), TextView.BufferType.SPANNABLE);
        }
        if (params.getTextSize() != null)
        {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, params.getTextSize().intValue());
        }
        if ((params.getTextStyle() != null) && (view instanceof ProximaView))
        {
            ((ProximaView) view).setTextStyle(params.getTextStyle());
        }
    }

    /**
     * The page icon is the view the pager rotates.
     */
    @Override
    public View rotateView()
    {
        return mIconView;
    }

    /**
     * Sets one alpha on six views: 0 is invisible and 1 is opaque. The title image and the
     * description container background are not included, so they stay fully visible.
     */
    @Override
    public void animateFade(float value)
    {
        ViewCompat.setAlpha(mTvTitle, value);
        ViewCompat.setAlpha(mTvDesc, value);
        ViewCompat.setAlpha(mTvAuthor, value);
        ViewCompat.setAlpha(mIconView, value);
        ViewCompat.setAlpha(mImgBackgroundView, value);
        ViewCompat.setAlpha(mImgAvatar, value);
    }

    /**
     * The three height getters return 0 before findViews has run, and the measured height is 0
     * until a layout pass has occurred.
     */
    public int getDescHeight()
    {
        return mTvDesc != null ? mTvDesc.getMeasuredHeight() : 0;
    }

    public int getAuthorHeight()
    {
        return mTvAuthor != null ? mTvAuthor.getMeasuredHeight() : 0;
    }

    /**
     * Adds the title's Y, so this is the distance from the parent's top to the title's bottom
     * edge. Example: Y 120 and height 60 give 180.
     */
    public int getTitleHeight()
    {
        return mTvTitle != null ? mTvTitle.getMeasuredHeight() + (int) mTvTitle.getY() : 0;
    }

    /**
     * A null background leaves the layout as inflated and adds no animated images. A null type
     * skips all placement rules but still applies the image and the animations.
     */
    private void setBackgroundImage(BackgroundImage backgroundImage)
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBackgroundContainer.getLayoutParams();
        if (backgroundImage != null) {
            if (backgroundImage.getBackgroundType() != null) {
                switch (backgroundImage.getBackgroundType()) {
                    // BELOW_TITLE falls into the next case, so the container sits between the
                    // title and the description, with the image stretched to fill it.
                    case BELOW_TITLE:
                        params.addRule(RelativeLayout.BELOW, R.id.pageTitle);
                        mImgBackgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // falls through: also placed above the description
                    case BETWEEN_TITLE_DESC:
                        params.addRule(RelativeLayout.ABOVE, R.id.pageDesc);
                        break;
                    // The page icon is hidden, and the title layout is stretched to fill the area
                    // above the description container, with its contents pinned to the bottom
                    // edge.
                    case WHOLE_VIEW:
                        mPageIconLayout.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams titleImageAndPageLayoutParams = (RelativeLayout.LayoutParams) mTitleImageAndPageLayout.getLayoutParams();
                        titleImageAndPageLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        titleImageAndPageLayoutParams.addRule(RelativeLayout.ABOVE, R.id.pageDescContainer);
                        mImgTitle.setPadding(0, 0, 0, 0);
                        mImgBackgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        mTitleImageAndPageLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                        mTitleImageAndPageLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.offset_medium));
                        break;
                }
            }
            // The params object was changed in place, and setting it again requests a new layout.
            mBackgroundContainer.setLayoutParams(params);
            if (backgroundImage.getImage() != null) {
                mImgBackgroundView.setImageResource(backgroundImage.getImage());
            }
            setAnimationBackground(backgroundImage.getAnimateImages());
        }
    }

    /**
     * Every image is inserted at index 0, so later entries are drawn beneath earlier ones. For
     * example, [A, B] gives child order B, A, and A ends up on top. Images marked below text go
     * into the animation container; the rest go into the background container.
     */
    private void setAnimationBackground(List<AnimationImage> images)
    {
        if (images == null)
        {
            return;
        }
        for (AnimationImage element : images)
        {
            ImageView view = getConfiguredImageViewForAnimation(element);
            if (element.isBelowText()){
                mAnimationImagesContainer.addView(view, 0);
            } else {
                mBackgroundContainer.addView(view, 0);
            }
            if (mStartAnimation)
            {
                startAnimation(view, element.getTime(), element.getDelay());
            }
        }
        // Cleared only after every image has been added, so all images of the first call animate.
        mStartAnimation = false;
    }

    /**
     * Fades from transparent to opaque over time ms, after delay ms. setAnimation only attaches
     * the animation; it runs once the view is drawn.
     */
    private void startAnimation(ImageView view, int time, int delay)
    {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(time);
        animation.setStartOffset(delay);
        view.setAnimation(animation);
    }

    /**
     * Each of the three gravities aligns the image to the parent's bottom and differs only
     * horizontally. FIT_CENTER with adjusted view bounds keeps the aspect ratio inside
     * wrap_content. Any other gravity adds no rules, so the image sits at the container's top-left
     * corner.
     */
    private ImageView getConfiguredImageViewForAnimation(final AnimationImage element)
    {
        ImageView view = new ImageView(getContext());
        view.setImageResource(element.getImage());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (element.getGravity())
        {
            case LEFT:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setAdjustViewBounds(true);
                break;
            case RIGHT:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setAdjustViewBounds(true);
                break;
            case CENTER:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setAdjustViewBounds(true);
                break;
        }
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Replaces any earlier listener. Passing null stops forwarding, and title-image touches then
     * go unconsumed.
     */
    public void setOnIconTouchListener(final OnIconTouchListener listener)
    {
        this.mOnIconTouchListener = listener;
    }

    public interface OnIconTouchListener
    {
        /**
         * The return value is handed back to the view as the title image's onTouch result, so true
         * consumes the event.
         */
        boolean onTouch(final View v, final MotionEvent event);
    }

}
