/*
 * Full-size splash panel, inflated via data binding, with bold custom fonts on its two titles and
 * description, a close button routed to an optional Listener, and an image that Picasso loads from
 * a URL. The two assign overloads differ only in whether the second title is filled and shown or
 * hidden.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewBoostSplashPageBinding;
import net.quamera.business.lib.utils.FontUtils;

public class BoostSplashPageView extends RelativeLayout {

    public interface Listener {
        void onCloseClicked();
    }

    private ViewBoostSplashPageBinding binding;
    private Listener listener;

    public BoostSplashPageView(Context context) {
        super(context);
        init();
    }

    public BoostSplashPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoostSplashPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_boost_splash_page, this, true);
        FontUtils.setCustomFontTypefaceBold(binding.title);
        FontUtils.setCustomFontTypefaceBold(binding.title2);
        FontUtils.setCustomFontTypefaceBold(binding.description);

        // The listener is read at click time, so clicks before setListener are ignored.
        binding.close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCloseClicked();
            }
        });
    }

    public void assign(int titleResId, int title2ResId, int descriptionResId, String imageUrl) {
        binding.title.setText(titleResId);
        // Visibility is restored here because the three-argument overload hides title2, so calling
        // the overloads in turn on a reused view keeps the second title correct.
        binding.title2.setVisibility(VISIBLE);
        binding.title2.setText(title2ResId);
        binding.description.setText(descriptionResId);
        // Picasso loads the image asynchronously into binding.image after this method returns.
        Picasso.get().load(imageUrl).into(binding.image);
    }

    public void assign(int titleResId, int descriptionResId, String imageUrl) {
        binding.title.setText(titleResId);
        binding.title2.setVisibility(GONE);
        binding.description.setText(descriptionResId);
        Picasso.get().load(imageUrl).into(binding.image);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
