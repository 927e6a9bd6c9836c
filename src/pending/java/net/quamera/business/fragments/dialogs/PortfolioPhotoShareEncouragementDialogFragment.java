/*
 * Shows a popup anchored to a rectangle passed through the arguments, with a description text in
 * which part of the string is replaced by an inline drawable. configure loads the string resource,
 * converts it from HTML and sets an ImageSpan over the characters just before the "-ICON-" marker.
 */
package net.quamera.business.fragments.dialogs;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;

public class PortfolioPhotoShareEncouragementDialogFragment extends PopupDialogFragment {

    public static PortfolioPhotoShareEncouragementDialogFragment newInstance(Rect rect) {
        PortfolioPhotoShareEncouragementDialogFragment fragment = new PortfolioPhotoShareEncouragementDialogFragment();
        // Uses request code 269; the rectangle is stored under "rect", matching getRect.
        fragment.setTargetFragment(null, 269);

        Bundle args = new Bundle();
        args.putParcelable("rect", rect);
        fragment.setArguments(args);

        return fragment;
    }

    private ProximaView mDescriptionTextView;

    @Override
    protected int getHorizontalMargin() {
        return getContextResources().getDimensionPixelOffset(R.dimen.offset_default);
    }

    @Override
    protected Rect getRect() {
        return getArguments().getParcelable("rect");
    }

    @Override
    protected void configure(View root) {
        mDescriptionTextView = (ProximaView)root.findViewById(R.id.portfolioPhotoEncouragementDescriptionView);

        // ALIGN_BOTTOM aligns the drawable with the bottom of the line of text.
        ImageSpan imageSpan = new ImageSpan(getContextActivity(), R.drawable.portfolio_share_small, ImageSpan.ALIGN_BOTTOM);
        String description = getContextString(R.string.portfolio_share_encouragement_description);
        SpannableString spanString = new SpannableString(ContextUtils.fromHtml(description));
        // The span covers the six characters from 7 before to 1 before the first "-ICON-", with
        // positions found in description. The marker must sit at index 7 or later, or setSpan gets
        // a negative start and throws.
        spanString.setSpan(imageSpan, description.indexOf("-ICON-") - 7,
                description.indexOf("-ICON-") - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mDescriptionTextView.setText(spanString);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_portfolio_photo_encouragement;
    }
}
