/*
 * Builds a blurred dialog that shows an HTML-formatted hint about getting more reviews, with a
 * single action view. The anonymous DialogView inflates the layout, fills in the description and
 * wires the action. The close control dismisses through the dialog manager without a result.
 * Tapping the action closes the dialog with RESULT_OK and no data intent, so the caller decides
 * what follows.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.quamera.business.R;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.views.dialogs.DialogView;

/**
 * Dialog which shows hint about increasing number of reviews.
 */
public class BoostGetReviewsDialogFragment extends BaseBlurDialogFragment {

    /**
     * Creates the fragment with no target fragment and request code 332, plus an empty argument
     * bundle, since the dialog needs no input.
     */
    public static BoostGetReviewsDialogFragment newInstance() {
        BoostGetReviewsDialogFragment fragment = new BoostGetReviewsDialogFragment();
        fragment.setTargetFragment(null, 332);
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected DialogView createDialogView() {

        DialogView dialogView = new DialogView(getContextActivity()) {


            @Override
            protected void onCloseClicked() {
                BoostGetReviewsDialogFragment.this.getDialogManager().onDialogClose(BoostGetReviewsDialogFragment.this);
            }

            @Override
            protected void onLeftButtonClicked() {
            }

            @Override
            protected void onRightButtonClicked() {
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_boost_get_reviews);
            }

            // Renders the hint string as HTML so its markup shows as styled text, then makes the
            // useBlast view report RESULT_OK to the dialog manager.
            @Override
            protected void findViews() {
                ((TextView) findViewById(R.id.description)).setText(
                        ContextUtils.fromHtml(BoostGetReviewsDialogFragment.this.getContextString(R.string.boost_get_reviews_hint))
                );
                findViewById(R.id.useBlast).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BoostGetReviewsDialogFragment.this.getDialogManager().onDialogCloseWithResult(
                                        BoostGetReviewsDialogFragment.this, Activity.RESULT_OK, null);
                            }
                        });
            }
        };

        // Title, hidden buttons and full height are applied after construction, on the finished
        // view.
        dialogView.setTitle(R.string.boost_visibility_get_reviews_short);
        dialogView.hideButtons();
        dialogView.setHeightMatchParent();
        return dialogView;
    }

}
