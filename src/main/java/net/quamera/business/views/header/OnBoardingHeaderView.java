/*
 * Builds an onboarding header by inflating a data-bound layout into this LinearLayout and then
 * applying optional XML attributes for the title, description, back image, progress step and
 * background. Back clicks are forwarded to an optional Listener. Top padding is always a fixed
 * base offset plus whatever inset is passed to applyWindowInsetTop. Progress can be set either as
 * a coarse step, which setStep maps to quarters, or as an exact value through setPreciseProgress.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewOnboardingHeaderBinding;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.DebugPanelTriggerer;
import net.quamera.business.utils.VisibilityUtils;

public class OnBoardingHeaderView extends LinearLayout {

    private ViewOnboardingHeaderBinding binding;
    private Listener listener;
    /**
     * Base top padding, read once in init. applyWindowInsetTop adds the inset to this value rather
     * than to the current padding, so repeated calls with the same inset don't stack up.
     */
    private int rootPaddingTop;

    public OnBoardingHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public OnBoardingHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OnBoardingHeaderView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        // This must be read before the padding is set below, because that setPadding call uses it.
        rootPaddingTop = getResources().getDimensionPixelOffset(R.dimen.offset_12dp);
        // The attach flag is true, so the inflated root becomes a child of this view, and
        // binding.root is what gets the padding and background.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_onboarding_header, this, true);
        binding.root.setPadding(
                binding.root.getPaddingLeft(),
                rootPaddingTop,
                binding.root.getPaddingRight(),
                binding.root.getPaddingBottom()
        );
        binding.root.setOnTouchListener(new DebugPanelTriggerer(getContext()));
        // The listener is looked up at click time, so setListener can be called before or after
        // init. While no listener is set, clicks do nothing.
        binding.back.setOnClickListener(view -> {
            if (listener != null) {
                listener.onBackClicked();
            }
        });

        // The one-argument constructor passes null, which skips all attribute handling and leaves
        // the layout's own defaults in place.
        if (attrs != null) {
            // The numeric indices used below are positions within the OnBoardingHeaderView
            // styleable array, not the order in which the attributes are applied.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.OnBoardingHeaderView, 0, 0);

            // title text
            if (typedArray.hasValue(1)) {
                binding.title.setText(typedArray.getString(1));
            }

            // description
            if (typedArray.hasValue(2)) {
                // Going through setDescription also makes the description visible, so declaring
                // the attribute in XML is enough to show it.
                setDescription(typedArray.getString(2));
            }

            // left image
            if (typedArray.hasValue(3)) {
                setLeftImage(typedArray.getResourceId(3, 0));
            }

            // step
            if (typedArray.hasValue(4)) {
                // The default of 0 is never used, because hasValue was checked first. Any value
                // above 3 ends up as full progress in setStep.
                setStep(typedArray.getInt(4, 0));
            }

            // background
            if (typedArray.hasValue(0)) {
                // getResourceId returns the 0 default when the attribute holds a raw value rather
                // than a resource reference.
                int resId = typedArray.getResourceId(0, 0);
                ContextUtils.setBackgroundResource(binding.root, resId);
            }

            // After recycle the array goes back to the framework pool and must not be read again.
            typedArray.recycle();
        }
    }

    public void setText(int resId) {
        binding.title.setText(resId);
    }

    public void setText(String text) {
        binding.title.setText(text);
    }

    public void setDescription(int resId) {
        binding.description.setText(resId);
        binding.description.setVisibility(VISIBLE);
    }

    public void setDescription(String description) {
        binding.description.setText(description);
        binding.description.setVisibility(VISIBLE);
    }


    /**
     * GONE removes the description from layout entirely. Any later setDescription call makes it
     * visible again.
     */
    public void hideDescription() {
        binding.description.setVisibility(GONE);
    }

    public void setLeftImage(int resId) {
        binding.back.setImageResource(resId);
    }

    /**
     * Maps a step to progress in 25-point increments. For example, step 2 gives 50, step 7 falls
     * to the else branch and gives 100, and step -1 gives 0.
     */
    public void setStep(int step) {
        if (step <= 0) {
            binding.progressBar.setProgress(0);
        } else if (step == 1) {
            binding.progressBar.setProgress(25);
        } else if (step == 2) {
            binding.progressBar.setProgress(50);
        } else if (step == 3) {
            binding.progressBar.setProgress(75);
        } else {
            binding.progressBar.setProgress(100);
        }
    }

    /**
     * The value is passed to the bar as is, with no step mapping or clamping here.
     */
    public void setPreciseProgress(int progress) {
        binding.progressBar.setProgress(progress);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onBackClicked();
    }

    /**
     * For example, with a 24px inset and a 36px base, the top padding becomes 60px, and calling
     * again with 24 keeps it at 60.
     */
    public void applyWindowInsetTop(int dimenTop) {
        binding.root.setPadding(
                binding.root.getPaddingLeft(),
                dimenTop + rootPaddingTop,
                binding.root.getPaddingRight(),
                binding.root.getPaddingBottom()
        );
    }

    /**
     * Each call replaces the previous click listener on the hint. The action must be non-null,
     * since it is run directly on click.
     */
    public void setHintVisible(Runnable action) {
        VisibilityUtils.setVisibility(binding.hint, true);
        binding.hint.setOnClickListener(view -> action.run());
    }

    /**
     * This only toggles visibility. Any click action installed by setHintVisible stays attached.
     */
    public void setHintVisibility(boolean isVisible) {
        VisibilityUtils.setVisibility(binding.hint, isVisible);
    }
}
