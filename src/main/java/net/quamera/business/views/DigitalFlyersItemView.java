/*
 * Tappable item showing a thumbnail image with a name; assign binds the data and remembers the
 * position, and each tap reports that position to the Listener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewDigitalFlyersItemBinding;
import net.quamera.business.lib.utils.ThumbnailsUtils;
import net.quamera.business.utils.GlideModule;

public class DigitalFlyersItemView extends FrameLayout {

    private ViewDigitalFlyersItemBinding binding;
    private Listener listener;
    private int maxWidth;
    private int margin;
	private Integer position;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
			// Taps before the first assign, or while no listener is set, are ignored.
			if (listener != null && position != null) {
				listener.onItemClicked(position);
			}
        }
    };

    public DigitalFlyersItemView(Context context) {
        super(context);
        init();
    }

    public DigitalFlyersItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DigitalFlyersItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_digital_flyers_item, this, true);
        setOnClickListener(mOnClickListener);
        // One dp converted to pixels, used as the gap around items.
        margin = getResources().getDimensionPixelOffset(R.dimen.offset_1dp);
    }

    public void assign(String url, String name, int position) {
	    this.position = position;
	    // The thumbnail URL is built from maxWidth as it is now, so setMaxWidth must run before
	    // assign for its value to apply; until then 0 is passed.
	    GlideModule.load(getContext(), ThumbnailsUtils.getThumbnailImageUrl(url, maxWidth), binding.backgroundImageView);
        binding.nameView.setText(name);
        // Even positions get right and bottom padding, odd ones only bottom: position 0 gets both,
        // position 1 only the bottom, so neighbouring pairs are separated by one margin.
        if (position % 2 == 0) {
	        setPadding(0, 0, margin, margin);
        }
        else {
        	setPadding(0, 0, 0, margin);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public interface Listener {
	    void onItemClicked(int position);
    }
}
