/*
 * Shows a hint text in a full-height dialog with no buttons, closed through the close hook. Three
 * factories build the arguments: hint only, title plus hint, or hint with a no_editing flag.
 * findViews sets the hint as plain text when no_editing is true and otherwise passes it through
 * ContextUtils.fromHtml. createDialogView then sets the title from the arguments.
 */
package net.quamera.business.fragments.dialogs;

import android.os.Bundle;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.views.dialogs.DialogView;

public class HintDialogFragment extends BaseBlurDialogFragment {

    private DialogView mDialogView;
    private ProximaView mHintView;

    @Override
    protected DialogView createDialogView() {
        mDialogView = new DialogView(getContextActivity()) {

            @Override
            protected void onCloseClicked() {
                getDialogManager().onDialogClose(HintDialogFragment.this);
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_hint);
            }

            @Override
            protected void findViews() {
                mHintView = (ProximaView) findViewById(R.id.hint);
                // getBoolean returns false when the key is absent, so the two factories that never
                // put "no_editing" take the fromHtml path.
                if (getArguments().getBoolean("no_editing")) {
                    mHintView.setText(getArguments().getString("hint"));
                } else {
                    mHintView.setText(ContextUtils.fromHtml(getArguments().getString("hint")));
                }
            }

            @Override
            protected void onLeftButtonClicked() {

            }

            @Override
            protected void onRightButtonClicked() {

            }
        };

        // Only the two-argument factory puts "title". With the other two, getString returns null
        // and that null is passed to setTitle.
        mDialogView.setTitle(getArguments().getString("title"));

        // With the buttons hidden, the empty left and right hooks are not reached from the
        // dialog's buttons.
        mDialogView.hideButtons();
        mDialogView.setHeightMatchParent();

        return mDialogView;
    }

    public static HintDialogFragment newInstance(String hint) {
        HintDialogFragment hintDialogFragment = new HintDialogFragment();
        // All three factories store the same request code, 165.
        hintDialogFragment.setTargetFragment(null, 165);
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        hintDialogFragment.setArguments(bundle);
        return hintDialogFragment;
    }

    public static HintDialogFragment newInstance(String title, String hint) {
        HintDialogFragment hintDialogFragment = new HintDialogFragment();
        hintDialogFragment.setTargetFragment(null, 165);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("hint", hint);
        hintDialogFragment.setArguments(bundle);
        return hintDialogFragment;
    }

    public static HintDialogFragment newInstanceWithNoEditing(String hint) {
        HintDialogFragment hintDialogFragment = new HintDialogFragment();
        hintDialogFragment.setTargetFragment(null, 165);
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        bundle.putBoolean("no_editing", true);
        hintDialogFragment.setArguments(bundle);
        return hintDialogFragment;
    }



}
