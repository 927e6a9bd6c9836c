/*
 * Builds a header with a title, a description that stays hidden until set, and a back button whose
 * clicks reach an optional Listener. XML can supply only the title and the description. Setters
 * can later replace the text or change the title colour.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewTwoTextHeaderBinding;

public class TwoTextHeaderView extends LinearLayout {

    private ViewTwoTextHeaderBinding binding;
    private Listener listener;

    public TwoTextHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public TwoTextHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TwoTextHeaderView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_two_text_header, this, true);

        // This runs for every constructor, including the one-argument one that passes null attrs.
        // The indices used below are positions in the TwoTextHeaderView styleable array.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TwoTextHeaderView, 0, 0);

        // title
        if (typedArray.hasValue(1)) {
            setTitle(typedArray.getString(1));
        }

        // description
        if (typedArray.hasValue(0)) {
            setDescription(typedArray.getString(0));
        }

        typedArray.recycle();

        // The listener is read at click time, so calling setListener after construction still
        // takes effect. While it is null, clicks are ignored.
        binding.back.setOnClickListener(view -> {
            if (listener != null) {
                listener.onBackClicked();
            }
        });
    }

    public void setTitle(String text) {
        binding.title.setText(text);
    }

    public void setTitle(int resId) {
        binding.title.setText(resId);
    }

    /**
     * Both description setters make it visible, and this class has no way to hide it again.
     */
    public void setDescription(String text) {
        binding.description.setText(text);
        binding.description.setVisibility(VISIBLE);
    }

    public void setDescription(int resId) {
        binding.description.setText(resId);
        binding.description.setVisibility(VISIBLE);
    }

    /**
     * This expects a resolved colour int, such as an ARGB value, not a colour resource id.
     */
    public void setTitleColor(int color) {
        binding.title.setTextColor(color);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onBackClicked();
    }
}
