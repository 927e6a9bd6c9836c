/*
 * Shows seven numbered Instagram setup instructions, each loaded from a string resource and
 * rendered from HTML into its own text view, with a header whose left button closes the screen.
 * initData is empty, so everything happens in confViews when the view is created.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.FragmentIgBookButtonBinding;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.views.header.TextHeaderView;

public class IgBookButtonFragment extends BaseFragment {

    private FragmentIgBookButtonBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass call comes first, but its returned view is not used; this binding's root
        // is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ig_book_button, container, false);

        initData();
        confViews();

        return binding.getRoot();
    }

    private void initData(){
    }

    private void confViews(){
        binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);
        // Every step string is passed through fromHtml, so markup in the resources shows as
        // formatting rather than as raw tags.
        binding.step1.setText(ContextUtils.fromHtml(getContextString(R.string.connectors_and_widgets_instagram_step_1)));
        binding.step2.setText(ContextUtils.fromHtml(getContextString(R.string.connectors_and_widgets_instagram_step_2)));
        binding.step3.setText(ContextUtils.fromHtml(getContextString(R.string.connectors_and_widgets_instagram_step_3)));
        binding.step4.setText(ContextUtils.fromHtml(getContextString(R.string.connectors_and_widgets_instagram_step_4)));
        binding.step5.setText(ContextUtils.fromHtml(getContextString(R.string.connectors_and_widgets_instagram_step_5)));
        binding.step6.setText(ContextUtils.fromHtml(getContextString(R.string.connectors_and_widgets_instagram_step_6)));
        binding.step7.setText(ContextUtils.fromHtml(getContextString(R.string.connectors_and_widgets_instagram_step_7)));
    }

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onRightObjClicked() { }

        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }
    };
}
