/*
 * Inflates a portfolio section layout into itself and forwards clicks on its "more" child to an
 * optional listener. The click handler is installed once during inflation and reads the listener
 * field only when a click happens. As a result, setListener can be called at any time, and clicks
 * with no listener set are ignored.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewMessageBlastSelectImagePortfolioSectionBinding;

public class MessageBlastSelectImagePortfolioView extends LinearLayout {

    private ViewMessageBlastSelectImagePortfolioSectionBinding binding;
    private Listener listener;

    public MessageBlastSelectImagePortfolioView(Context context) {
        super(context);
        init();
    }

    public MessageBlastSelectImagePortfolioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageBlastSelectImagePortfolioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_message_blast_select_image_portfolio_section, this, true);

        // The listener is looked up at click time, not captured here, so a listener set or
        // replaced later is still used.
        binding.more.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreClicked();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onMoreClicked();
    }
}
