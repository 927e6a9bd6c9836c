/*
 * Shows a floating hint bubble in a transparent dialog, placed at a margin the caller gives from
 * either the top or the bottom. newInstance stores the hint type, the margin and the edge in the
 * arguments. createDialogView reads them, fills the sprite view's title, description and pointer
 * corner for the hint type, and wires up three ways to close. Each close passes the same intent
 * carrying the hint type, with its own result: the hint gives RESULT_OK, its X gives
 * RESULT_CANCELED, and the dialog's close action gives DIALOG_RESULT_IGNORED.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.quamera.business.R;
import net.quamera.business.views.MarketplaceSpriteView;
import net.quamera.business.views.dialogs.DialogView;

/**
 * Fragment that controls behaviour of marketplace hint dialog.
 */
public class MarketplaceHintDialogFragment extends BaseTransparentDialogFragment {

    /**
     * Custom result for a dismissed hint; 2 differs from RESULT_OK (-1) and RESULT_CANCELED (0),
     * so callers can tell the three outcomes apart.
     */
    public static final int DIALOG_RESULT_IGNORED = 2;

    public enum MarketplaceHint {
        EMPTY_SCHEDULE
    }

    private MarketplaceSpriteView mSpriteView;

    /**
     * Creates new instance for specified hint.
     *
     * @param type hint type.
     * @param margin margin size
     * @param attachToTop margin attach to top
     * @return new instance.
     */
    public static MarketplaceHintDialogFragment newInstance(MarketplaceHint type, int margin, boolean attachToTop) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("type", type);
        // The int is boxed into an Integer here, and getInt below reads it back as the same value.
        arguments.putSerializable("margin", margin);
        arguments.putBoolean("attach_to_top", attachToTop);

        return createDialogFragment(arguments);
    }

    private static MarketplaceHintDialogFragment createDialogFragment(Bundle bundle) {
        MarketplaceHintDialogFragment fragment = new MarketplaceHintDialogFragment();

        fragment.setTargetFragment(null, 299);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Creates dialog view and fills it with data.
     */
    @Override
    protected DialogView createDialogView() {
        // Without arguments there is no hint type to show, so no view is built.
        if (getArguments() == null) {
            return null;
        }

        // One intent is shared by all three close paths; its type extra is added below, before any
        // listener can fire.
        final Intent returnIntent = new Intent();

        DialogView dialogView = new DialogView(getContextActivity()) {
            @Override
            protected void inflate() {
                inflate(R.layout.dialog_marketplace_hint);
            }

            @Override
            protected void findViews() {
                // mSpriteView is used right after the constructor below, so this hook must have
                // run by the time the constructor returns.
                mSpriteView = (MarketplaceSpriteView) findViewById(R.id.marketplaceSpriteView);
            }

            @Override
            protected Integer getEnterAnimationId() {
                return null;
            }

            @Override
            protected void onCloseClicked() {
                getDialogManager().onDialogCloseWithResult(MarketplaceHintDialogFragment.this, DIALOG_RESULT_IGNORED, returnIntent);
            }

            @Override
            protected void onLeftButtonClicked() {

            }

            @Override
            protected void onRightButtonClicked() {

            }
        };

        // Retrieve hint type.
        MarketplaceHint hint = (MarketplaceHint) getArguments().getSerializable("type");
        returnIntent.putExtra("type", hint);

        int margin = getArguments().getInt("margin");
        boolean attachToTop = getArguments().getBoolean("attach_to_top");

        // Each hint type sets its own texts and the corner the sprite points from; EMPTY_SCHEDULE
        // points from the bottom right.
        switch (hint) {
            case EMPTY_SCHEDULE:
                mSpriteView.setDescription(getContextString(R.string.marketplace_empty_schedule_hint_description));
                mSpriteView.setTitle(getContextString(R.string.marketplace_empty_schedule_hint_title));
                mSpriteView.setSpriteOrientation(MarketplaceSpriteView.SpriteOrientation.BOTTOM_RIGHT);
                break;
        }

        mSpriteView.setOnMarketplaceSpriteListener(new MarketplaceSpriteView.OnMarketplaceSpriteListener() {

            @Override
            public void onXClicked() {
                getDialogManager().onDialogCloseWithResult(MarketplaceHintDialogFragment.this, Activity.RESULT_CANCELED, returnIntent);
            }

            @Override
            public void onHintClicked() {
                getDialogManager().onDialogCloseWithResult(MarketplaceHintDialogFragment.this, Activity.RESULT_OK, returnIntent);
            }
        });

        // With attachToTop the view is aligned to the top and the margin counts from there;
        // otherwise the margin lifts it from the bottom.
        if (attachToTop) {
            dialogView.alignToTop();
            dialogView.setBackgroundTopMargin(margin);
        } else {
            dialogView.setBackgroundBottomMargin(margin);
        }
        dialogView.hideButtons();
        dialogView.setTransparentBackground();
        dialogView.hideCloseTitleView();
        dialogView.hideTitle();

        return dialogView;
    }

}
