/*
 * Builds a title header with an optional back image, a regular or small size mode, and a minimum
 * height that grows with the top inset. The minHeight field is shared state: setSmall picks it for
 * the current mode, and applyWindowInsetTop adds the inset on top of it. Because of that, calling
 * setSmall after applyWindowInsetTop resets the minimum height without the inset until the inset
 * is applied again. Showing or hiding the left image also moves the title's left margin, and back
 * clicks reach an optional Listener.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewSimpleTextHeaderBinding;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.DebugPanelTriggerer;

public class SimpleTextHeaderView extends LinearLayout {

    private ViewSimpleTextHeaderBinding binding;
    private Listener listener;
    /**
     * Minimum height for the current size mode, reused by applyWindowInsetTop.
     */
    private int minHeight;

    public SimpleTextHeaderView(Context context) {
        super(context);
        init(null);
    }

    public SimpleTextHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SimpleTextHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // This starts in the regular mode, using the same height that setSmall(false) restores.
        minHeight = getResources().getDimensionPixelOffset(R.dimen.header_view_height);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_simple_text_header, this, true);
        binding.root.setMinimumHeight(minHeight);
        // Touches on the inner root are handed to a DebugPanelTriggerer built from this context.
        binding.root.setOnTouchListener(new DebugPanelTriggerer(getContext()));
        binding.back.setOnClickListener(view -> {
            if (listener != null) {
                listener.onBackClicked();
            }
        });

        if (attrs != null) {
            // The indices below are positions in the SimpleTextHeaderView styleable array. The
            // small attribute is applied before the left image, so the image's padding set by
            // setSmall comes first.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SimpleTextHeaderView, 0, 0);

            // title text
            if (typedArray.hasValue(2)) {
                binding.title.setText(typedArray.getString(2));
            }

            // title text color
            if (typedArray.hasValue(0)) {
                binding.title.setTextColor(typedArray.getColor(0, Color.TRANSPARENT));
            }

            // small
            if (typedArray.hasValue(5)) {
                // setSmall casts both the title's and the back image's layout params to
                // MarginLayoutParams, so their parent in the layout must supply margin params.
                setSmall(typedArray.getBoolean(5, false));
            }

            // single line
            if (typedArray.hasValue(3)) {
                // The true default is never used, because hasValue guards the call.
                setSingleLine(typedArray.getBoolean(3, true));
            }

            // background
            if (typedArray.hasValue(1)) {
                int resId = typedArray.getResourceId(1, 0);
                ContextUtils.setBackgroundResource(binding.root, resId);
            }

            // left image
            if (typedArray.hasValue(4)) {
                // The int overload is chosen here, so the image becomes visible and the title's
                // left margin is set to 0.
                setLeftImage(typedArray.getResourceId(4, 0));
            }

            typedArray.recycle();
        }
    }

    public void setSmall(boolean isSmall) {
        // Both params objects are modified in place, without calling setLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.title.getLayoutParams();
        ViewGroup.MarginLayoutParams leftImageLayoutParams = (ViewGroup.MarginLayoutParams) binding.back.getLayoutParams();
        if (isSmall) {
            // COMPLEX_UNIT_PX is used because getDimensionPixelSize has already converted the size
            // to pixels. The default sp unit would scale it a second time.
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg));
            // applyWindowInsetTop bases its height on this 48dp.
            minHeight = getResources().getDimensionPixelSize(R.dimen.height_48dp);
            binding.root.setMinimumHeight(minHeight);
            int padding = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
            int vertivalPadding = getResources().getDimensionPixelSize(R.dimen.offset_12dp);
            binding.back.setPadding(padding, vertivalPadding, padding, vertivalPadding);
            // The title's top margin is the sum of the 12dp and 2dp offsets.
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_12dp) + getResources().getDimensionPixelSize(R.dimen.offset_2dp);
            leftImageLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_4dp);
        } else {
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_xxlarge));
            // This restores the same height that init uses, so switching back from the small mode
            // undoes its minimum height.
            minHeight = getResources().getDimensionPixelSize(R.dimen.header_view_height);
            binding.root.setMinimumHeight(minHeight);
            int padding = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
            // In the regular mode the back image gets even 16dp padding on all sides, whereas the
            // small mode uses a 12dp vertical padding.
            binding.back.setPadding(padding, padding, padding, padding);
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
            leftImageLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_6dp);
        }
    }

    public void setText(String text) {
        binding.title.setText(text);
    }

    public void setText(int resId) {
        binding.title.setText(resId);
    }

    public String getText() {
        return binding.title.getText().toString();
    }

    /**
     * A single line keeps the spacing multiplier at 1. Multi-line titles use 1.3 so that wrapped
     * lines sit further apart.
     */
    public void setSingleLine(boolean enabled) {
        binding.title.setSingleLine(enabled);
        if (enabled) {
            binding.title.setLineSpacing(0, 1);
        } else {
            binding.title.setLineSpacing(0, 1.3f);
        }
    }

    /**
     * This is the nullable overload: null hides the image, and any other value is unboxed into the
     * int overload. A plain int argument binds straight to the int version.
     */
    public void setLeftImage(Integer leftImage) {
        if (leftImage == null) {
            hideLeftImage();
        } else {
            setLeftImage((int) leftImage);
        }
    }

    /**
     * While the image is shown, the title's left margin is 0. hideLeftImage replaces this with a
     * 16dp margin.
     */
    public void setLeftImage(int resId) {
        binding.back.setImageResource(resId);
        binding.back.setVisibility(VISIBLE);
        ((MarginLayoutParams) binding.title.getLayoutParams()).leftMargin = 0;
    }

    public void hideLeftImage() {
        binding.back.setVisibility(View.GONE);
        ((MarginLayoutParams) binding.title.getLayoutParams()).leftMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onBackClicked();
    }

    /**
     * The background is redirected to the inflated root, so it is drawn by the inner layout rather
     * than by this outer LinearLayout.
     */
    @Override
    public void setBackgroundResource(int resid) {
        binding.root.setBackgroundResource(resid);
    }

    /**
     * The top padding is set to the inset alone, and the minimum height grows by the same amount.
     * For example, a 24px inset with a 56px minHeight gives 80px, so the content below the padding
     * keeps its full height.
     */
    public void applyWindowInsetTop(int dimenTop) {
        binding.root.setPadding(
                binding.root.getPaddingLeft(),
                dimenTop,
                binding.root.getPaddingRight(),
                binding.root.getPaddingBottom()
        );
        binding.root.setMinimumHeight(dimenTop + minHeight);
    }
}
