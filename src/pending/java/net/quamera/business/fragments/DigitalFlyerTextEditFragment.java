/*
 * Edits one digital flyer text by supplying EditTextFragment with a title, hint, starting text, an
 * 800-character limit and the empty-text button rule, read from the arguments set in newInstance.
 * On save the entered text is written into the same DigitalFlyerText as its edited text and
 * returned with RESULT_OK to DigitalFlyerFragment. Cancelling returns RESULT_CANCELED with no
 * data.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.DigitalFlyerText;
import net.quamera.business.lib.utils.StringUtils;

public class DigitalFlyerTextEditFragment extends EditTextFragment {

    private boolean mDisableButtonOnEmptyText;

    private DigitalFlyerText mDigitalFlyerText;

    public static DigitalFlyerTextEditFragment newInstance(final DigitalFlyerText digitalFlyerText, final boolean disableButtonOnEmptyText) {
        final DigitalFlyerTextEditFragment fragment = new DigitalFlyerTextEditFragment();
        // Sets request code 311 with no target fragment.
        fragment.setTargetFragment(null, 311);

        final Bundle args = new Bundle();
        args.putSerializable("digital_flyer_selected_text", digitalFlyerText);
        args.putBoolean("disable_button_on_empty_text", disableButtonOnEmptyText);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initData() {
        this.mDigitalFlyerText = (DigitalFlyerText) getArguments().getSerializable("digital_flyer_selected_text");
        this.mDisableButtonOnEmptyText = getArguments().getBoolean("disable_button_on_empty_text");
    }

    // ======================== Methods: UI handling ================================================

    @Override
    protected String getHeaderTitle() {
        // Uses the "add" title only when getEntryText finds neither an edited nor an original
        // text, and the edit title otherwise.
        return getContextString(StringUtils.isNullOrEmpty(this.getEntryText()) ? R.string.digital_flyer_text_add : R.string.digital_flyer_text_edit_title);
    }

    @Override
    protected String getInputHint() {
        return getContextString(R.string.digital_flyer_text_edit_hint);
    }

    @Override
    protected String getEntryText() {
        // A non-empty edited text wins over the original; for example, an empty edited text with
        // original "Hi" shows "Hi".
        return !StringUtils.isNullOrEmpty(this.mDigitalFlyerText.getEditedText()) ? this.mDigitalFlyerText.getEditedText() : this.mDigitalFlyerText.getOriginalText();
    }

    @Override
    protected Integer getTextMaxLength() {
        return 800;
    }

    @Override
    protected boolean shouldDisableButtonOnEmptyText() {
        return this.mDisableButtonOnEmptyText;
    }

    // ======================== Methods: actions ====================================================

    @Override
    protected void closeViewRequested(final boolean save, final String text) {
        if (save) {
            // Only the edited text is replaced and the original stays. Saving an empty text makes
            // getEntryText fall back to the original on the next edit.
            this.mDigitalFlyerText.setEditedText(text);

            final Intent intent = new Intent();
            intent.putExtra("digital_flyer_selected_text", this.mDigitalFlyerText);

            this.closeView(false, Activity.RESULT_OK, intent, DigitalFlyerFragment.class);
        } else {
            this.closeView(false, Activity.RESULT_CANCELED, null, null);
        }
    }
}
