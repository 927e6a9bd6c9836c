/*
 * Inflates a loader layout into itself and keeps a progress animation running on that layout's
 * image. Each constructor calls init, which inflates the layout and then calls refreshAnimation.
 * refreshAnimation either loads and starts a new animation or hands the image the one already
 * held.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewListBottomLoaderBinding;

public class ListBottomLoaderView extends LinearLayout {

    private ViewListBottomLoaderBinding binding;
    private Animation animation;

    public ListBottomLoaderView(Context context) {
        super(context);
        init();
    }

    public ListBottomLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListBottomLoaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_list_bottom_loader, this, true);
        refreshAnimation();
    }

    /**
     * This always loads a new animation instance and starts it from the beginning. It replaces any
     * held animation.
     */
    public void createAnimationAndRun() {
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.progess);
        binding.image.startAnimation(animation);
    }

    public void refreshAnimation() {
        // A null animation or one that has ended gets a fresh start. An animation that is still
        // running is set on the image again instead of being reloaded.
        if (animation == null || animation.hasEnded()) {
            createAnimationAndRun();
        } else {
            binding.image.setAnimation(animation);
        }
    }
}
