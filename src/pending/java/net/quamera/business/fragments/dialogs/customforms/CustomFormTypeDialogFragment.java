/*
 * Lets the user pick a custom form field type (text, checkbox or input) and returns it through the
 * dialog manager. createDialogView calls initialize, which builds the DialogView and captures four
 * option views in findViews, and then configure, which attaches one shared click listener and
 * hides the standard title and buttons. That listener dispatches on the clicked view's id. The
 * three type options close with RESULT_OK and a CustomFormFieldType under
 * "custom_form_field_type", while cancel and the close control dismiss without a result.
 */
package net.quamera.business.fragments.dialogs.customforms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.quamera.business.R;
import net.quamera.business.fragments.dialogs.BaseBlurDialogFragment;
import net.quamera.business.lib.data.business.customforms.CustomFormFieldType;
import net.quamera.business.views.dialogs.DialogView;

public class CustomFormTypeDialogFragment extends BaseBlurDialogFragment {

    private DialogView mDialogView;

    private View textButton;
    private View checkboxButton;
    private View inputButton;
    private View cancelButton;

    public static CustomFormTypeDialogFragment newInstance() {
        CustomFormTypeDialogFragment fragment =
                new CustomFormTypeDialogFragment();
        fragment.setTargetFragment(null, 382);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DialogView createDialogView() {
        // configure reads the view fields set in findViews, so it must run after initialize.
        initialize();
        configure();

        return mDialogView;
    }

    private void initialize() {
        mDialogView = new DialogView(getContextActivity()) {
            @Override
            protected void findViews() {
                textButton = findViewById(R.id.text);
                checkboxButton = findViewById(R.id.checkbox);
                inputButton = findViewById(R.id.input);
                cancelButton = findViewById(R.id.cancel);
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_consent_form_type);
            }

            @Override
            protected void onLeftButtonClicked() {
            }

            @Override
            protected void onRightButtonClicked() {
            }

            @Override
            protected void onCloseClicked() {
                CustomFormTypeDialogFragment.this.getDialogManager()
                        .onDialogClose(CustomFormTypeDialogFragment.this);
            }
        };
    }

    private void configure() {
        // All four views share mOnClickListener, which tells them apart only by id, so the
        // layout's ids must match the cases in its switch.
        textButton.setOnClickListener(mOnClickListener);
        checkboxButton.setOnClickListener(mOnClickListener);
        inputButton.setOnClickListener(mOnClickListener);
        cancelButton.setOnClickListener(mOnClickListener);

        // Unlike the download, signature and walk-in dialogs, this one leaves both backgrounds at
        // their defaults.
        mDialogView.hideButtons();
        mDialogView.hideTitle();
        mDialogView.showCloseView();
    }

    /**
     * This sends RESULT_OK with the chosen type, which the caller reads under
     * "custom_form_field_type".
     */
    private void closeWithType(CustomFormFieldType type) {
        Intent intent = new Intent();
        intent.putExtra("custom_form_field_type", type);
        getDialogManager().onDialogCloseWithResult(this, Activity.RESULT_OK, intent);
    }

    /**
     * The field initializer runs when the fragment is constructed, so the listener already exists
     * by the time configure attaches it.
     */
    private View.OnClickListener mOnClickListener = view -> {
        // A view id that matches no case is ignored, and the dialog stays open.
        switch (view.getId()) {
            case R.id.text:
                closeWithType(CustomFormFieldType.TEXT);
                break;
            case R.id.checkbox:
                closeWithType(CustomFormFieldType.CHECKBOX);
                break;
            case R.id.input:
                closeWithType(CustomFormFieldType.INPUT);
                break;
            case R.id.cancel:
                // Inside a lambda, this is the fragment, so no qualified this is needed here.
                getDialogManager().onDialogClose(this);
                break;
        }
    };
}
