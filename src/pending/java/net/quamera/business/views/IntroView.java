/*
 * Shows one intro screen (image, title, description and an optional footer) inflated from
 * view_intro. After the first layout it stretches a text block that is too short to a fixed
 * minimum height and tells an optional listener that its position moved.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewIntroBinding;
import net.quamera.business.lib.data.business.intro.IntroScreen;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.GlideModule;
import net.quamera.business.utils.UiUtils;

public class IntroView extends RelativeLayout {

    public interface Listener {
        public void onViewYLocationChanged();
    }

    private ViewIntroBinding binding;

    private Listener listener;

    public IntroView(Context context) {
        super(context);
        init();
    }

    public IntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IntroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here; the layout is inflated and attached to this view, so the
     * binding is ready before assign is called.
     */
    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_intro, this, true);

        // layout may change after attaching the view, so check the text layout height after that and adjust it
        binding.textLayout.post(() -> {
            // The text block is measured by its on-screen bounds; if it is shorter than the
            // height_292dp dimension, it is forced to that height.
            if(UiUtils.getViewLocationOnScreen(binding.textLayout).height() < getResources().getDimensionPixelSize(R.dimen.height_292dp)) {
                RelativeLayout.LayoutParams params = (LayoutParams) binding.textLayout.getLayoutParams();
                params.height = getResources().getDimensionPixelSize(R.dimen.height_292dp);
                // Passing 0 as the anchor clears the BELOW rule, so the text block is no longer
                // placed under another view and can overlap it; bringToFront keeps it drawn on
                // top.
                params.addRule(RelativeLayout.BELOW, 0);
                binding.textLayout.bringToFront();

                if(listener != null) {
                    // Called only when the adjustment happens, that is, after the text block's
                    // vertical position has changed.
                    listener.onViewYLocationChanged();
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void assign(IntroScreen introScreen) {
        GlideModule.loadWithThumbnail(getContext(), introScreen.getImageUrl(), binding.image);
        binding.title.setText(introScreen.getHeader());
        binding.description.setText(introScreen.getBody());

        // The footer is hidden when the screen has no footer text, so an empty string takes no
        // space.
        if(!StringUtils.isNullOrEmpty(introScreen.getFooter())) {
            binding.footer.setVisibility(View.VISIBLE);
            binding.footer.setText(introScreen.getFooter());
        } else {
            binding.footer.setVisibility(View.GONE);
        }
    }

    /**
     * image and title are resource ids, while description is plain text; this variant never shows
     * a footer.
     */
    public void assign(final int image, final int title, String description) {
        binding.image.setImageResource(image);
        binding.title.setText(title);
        binding.description.setText(description);
        binding.footer.setVisibility(View.GONE);
    }

}
