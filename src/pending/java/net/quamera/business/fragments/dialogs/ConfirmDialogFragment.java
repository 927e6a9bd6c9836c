/*
 * Builds a configurable confirmation dialog whose content, button labels and outcome all come from
 * a Bundle of arguments written by the static factories. createDialogView calls initialize, which
 * reads those arguments back and creates an anonymous DialogView: its inflate picks a layout and
 * its findViews fills that layout, so both must test the arguments in ways that lead to matching
 * view ids. Each way out of the dialog (left or right button, close icon, back, or a clicked span)
 * ends in closeView. closeView reports an integer result, plus the forwarded Serializable object
 * when one was supplied, to the dialog manager.
 */
package net.quamera.business.fragments.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.io.Serializable;

import net.quamera.business.R;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.views.ClickableSpanTextView;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.dialogs.DialogView;

public class ConfirmDialogFragment extends BaseBlurDialogFragment {

    private ClickableSpanTextView mClickableSpan;
    private DialogView mDialog;
    /**
     * Set only when findViews fills the checkbox layout; confirm reads its checked state, so it
     * stays null for dialogs built without a checkbox resource.
     */
    private CustomSwitchView mSwitch;
    /**
     * Read from the arguments in initialize and copied into the result Intent by closeView; when
     * it is null, closeView passes no Intent at all.
     */
    private Serializable mExtraObjectToForward;
    /**
     * True only when the second newInstance overload asked for it; it makes onCloseClicked do
     * nothing instead of closing with result 0.
     */
    private boolean notDismissOnClickOutside;

    /**
     * Method to obtain a new instance of this class.
     *
     * @param title Title to set.
     * @param information Information to set.
     * @param leftButton Text on the left button.
     * @param rightButton Text on the right button.
     * @param confirmOnLeft Flag that indicates if confirm action is on the left button.
     * @return New instance of ConfirmDialogFragment.
     */
    public static ConfirmDialogFragment newInstance(boolean confirmOnLeft, String title, String information, String leftButton, String rightButton, boolean forceHideCloseIcon) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        // Each factory registers a fixed request code with no target fragment; the overload that
        // takes a resultCode replaces this value afterwards.
        fragment.setTargetFragment(null, 63);
        Bundle bundle = new Bundle();

        bundle.putString("title", title);
        bundle.putString("information", information);
        bundle.putString("right_button", rightButton);
        bundle.putString("left_button", leftButton);
        // This key spelling must match the one read in initialize character for character, or
        // confirmOnLeft quietly falls back to false.
        bundle.putBoolean("confrim_on_left", confirmOnLeft);
        bundle.putBoolean("force_hide_close_icon", forceHideCloseIcon);
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Same arguments as the overload above plus the not-dismiss flag, which only this factory
     * writes; the other factories leave the key absent, so initialize reads false.
     */
    public static ConfirmDialogFragment newInstance(boolean confirmOnLeft, String title, String information, String leftButton, String rightButton, boolean forceHideCloseIcon, boolean notDismissOnClickOutside) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setTargetFragment(null, 63);
        Bundle bundle = new Bundle();

        bundle.putString("title", title);
        bundle.putString("information", information);
        bundle.putString("right_button", rightButton);
        bundle.putString("left_button", leftButton);
        bundle.putBoolean("confrim_on_left", confirmOnLeft);
        bundle.putBoolean("force_hide_close_icon", forceHideCloseIcon);
        bundle.putBoolean("not_dismmiss_on_click_outside", notDismissOnClickOutside);
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Delegates to the six-argument overload, then adds the object to forward and swaps the
     * default request code for resultCode, so the caller gets the object back inside closeView's
     * Intent.
     */
    public static ConfirmDialogFragment newInstance(int resultCode, boolean confirmOnLeft, String title, String information,
                                                    String leftButton, String rightButton, boolean forceHideCloseIcon,
                                                    Serializable extraObjectToForward) {
        ConfirmDialogFragment fragment = newInstance(confirmOnLeft, title, information, leftButton, rightButton, forceHideCloseIcon);
        // getArguments is non-null here because the delegated factory has just set the Bundle.
        fragment.getArguments().putSerializable("extraObjectToForward", extraObjectToForward);
        fragment.setTargetFragment(null, resultCode);
        return fragment;
    }

    /**
     * The colour is stored as a Serializable so that a null Integer can mean "keep the default
     * colour"; initialize reads it back the same way and applies it only when it is non-null. The
     * value is a colour resource id that is resolved later with ContextCompat.getColor.
     */
    public static ConfirmDialogFragment newInstance(boolean confirmOnLeft, String title, String information, String leftButton, String rightButton, boolean forceHideCloseIcon, Integer rightButtonColor) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setTargetFragment(null, 63);
        Bundle bundle = new Bundle();

        bundle.putString("title", title);
        bundle.putString("information", information);
        bundle.putString("right_button", rightButton);
        bundle.putString("left_button", leftButton);
        bundle.putBoolean("confrim_on_left", confirmOnLeft);
        bundle.putBoolean("force_hide_close_icon", forceHideCloseIcon);
        bundle.putSerializable("right_button_color", rightButtonColor);
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Method to obtain a new instance of this class.
     *
     * @param title        Title to set.
     * @param information  Information to set.
     * @param leftButton   Text on the left button.
     * @param rightButton  Text on the right button.
     * @param confirmOnLeft Flag that indicates if confirm action is on the left button.
     * @param subtitle     Text to show below information.
     * @return New instance of ConfirmDialogFragment.
     */
    public static ConfirmDialogFragment newInstanceWithSubtitle(boolean confirmOnLeft, String title, String information, String leftButton, String rightButton, String subtitle) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setTargetFragment(null, 63);
        Bundle bundle = new Bundle();

        bundle.putString("title", title);
        bundle.putString("information", information);
        bundle.putString("right_button", rightButton);
        bundle.putString("left_button", leftButton);
        // A non-empty subtitle takes priority over every other kind of content in both inflate and
        // findViews, and it selects the extra-context layout.
        bundle.putString("subtitle", subtitle);
        bundle.putBoolean("confrim_on_left", confirmOnLeft);
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Method to obtain a new instance of this class.
     *
     * @param title            Title to set.
     * @param checkBoxTextResId String resource of the switch text.
     * @param checked          Initial state of the switch.
     * @param leftButton       Text on the left button.
     * @param rightButton      Text on the right button.
     * @param confirmOnLeft    Flag that indicates if confirm action is on the left button.
     * @return New instance of ConfirmDialogFragment.
     */
    public static ConfirmDialogFragment newInstanceWithCheckBox(boolean confirmOnLeft, String title, int checkBoxTextResId, boolean checked, String leftButton, String rightButton) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setTargetFragment(null, 63);
        Bundle bundle = new Bundle();

        bundle.putString("title", title);
        // Any id above zero selects the switch layout; initialize reads -1 when this key is
        // absent, and confirm relies on that value to tell the other dialogs apart.
        bundle.putInt("checkbox_text", checkBoxTextResId);
        bundle.putBoolean("checkbox_checked", checked);
        bundle.putString("right_button", rightButton);
        bundle.putString("left_button", leftButton);
        bundle.putBoolean("confrim_on_left", confirmOnLeft);
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Method to obtain a new instance of this class with "clickable span" information.
     * Clicking the clickable characters ends the dialog with result 1.
     *
     * @param title Title to set.
     * @param clickableInformation Html formated information to set.
     * @param leftButton Text on the left button.
     * @param rightButton Text on the right button.
     * @param confirmOnLeft Flag that indicates if confirm action is on the left button.
     * @return New instance of ConfirmDialogFragment.
     */
    public static ConfirmDialogFragment newInstanceWithClickableSpan(boolean confirmOnLeft, String title, String clickableInformation, String leftButton, String rightButton, boolean forceHideCloseIcon) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setTargetFragment(null, 63);
        Bundle bundle = new Bundle();

        bundle.putString("title", title);
        // Stored under its own key so that initialize treats the dialog as the clickable variant;
        // the plain information key stays empty, which findViews needs in order to reach the
        // clickable branch.
        bundle.putString("clickable_information", clickableInformation);
        bundle.putString("right_button", rightButton);
        bundle.putString("left_button", leftButton);
        bundle.putBoolean("confrim_on_left", confirmOnLeft);
        bundle.putBoolean("force_hide_close_icon", forceHideCloseIcon);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected boolean onBackRequested() {
        // Back behaves like cancel: it closes with result 0 and carries the forwarded object if
        // one exists.
        closeView(0);
        return false;
    }

    @Override
    protected DialogView createDialogView() {
        // initialize must run first because it is what creates mDialog; without that call this
        // would return null.
        initialize();
        return mDialog;
    }

    /**
     * Method that will initialize Dialog view.
     */
    private void initialize() {
        final String title = getArguments().getString("title");
        final String information = getArguments().getString("information");
        final String rightButton = getArguments().getString("right_button");
        final String leftButton = getArguments().getString("left_button");
        // Defaults to -1 when absent, so dialogs without a checkbox never enter the switch
        // branches, and confirm closes them with -1.
        final int checkBoxTextResId = getArguments().getInt("checkbox_text", -1);
        final boolean checked = getArguments().getBoolean("checkbox_checked", false);
        final String subtitle = getArguments().getString("subtitle");
        final boolean confirmOnLeft = getArguments().getBoolean("confrim_on_left");
        final boolean forceHideCloseIcon = getArguments().getBoolean("force_hide_close_icon");
        // getSerializable returns null when the key was never written, and that leaves the button
        // colour untouched.
        final Integer rightButtonColor = (Integer) getArguments().getSerializable("right_button_color");
        final String clickableInformation = getArguments().getString("clickable_information");
        mExtraObjectToForward = getArguments().getSerializable("extraObjectToForward");
        notDismissOnClickOutside = getArguments().getBoolean("not_dismmiss_on_click_outside", false);

        mDialog = new DialogView(getContextActivity()) {
            @Override
            protected void findViews() {
                // Only one content branch runs, and for every argument combination the factories
                // produce it must agree with the layout that inflate chose. Example: a checkbox
                // dialog has no subtitle, information or clickable text, so it falls through to
                // the switch branch, which matches the checkbox layout.
                if (!StringUtils.isNullOrEmpty(subtitle)) {
                    ProximaView contentView = (ProximaView) findViewById(R.id.contentTextView);
                    contentView.setText(ContextUtils.fromHtml(information));

                    ProximaView extraContentTextView = (ProximaView) findViewById(R.id.extraContent);
                    extraContentTextView.setText(subtitle);
                }
                else if (!StringUtils.isNullOrEmpty(information)) {
                    ProximaView contentView = (ProximaView) findViewById(R.id.dialogContentView);
                    contentView.setText(ContextUtils.fromHtml(information));
                    // The plain-information variant hides the close icon whatever
                    // forceHideCloseIcon says.
                    hideCloseTitleView();
                }
                else if (!StringUtils.isNullOrEmpty(clickableInformation)) {
                    ClickableSpanTextView text = (ClickableSpanTextView) findViewById(R.id.clickableContentTextView);
                    // The Html is converted first and then wrapped in a SpannableString so that
                    // ClickableSpanTextView can attach click handling to its spans.
                    SpannableString spannable = new SpannableString(ContextUtils.fromHtml(clickableInformation));
                    text.setSpannableText(spannable, true);
                    text.setOnSpanClickedListener(new ClickableSpanTextView.OnSpanClickedListener() {

                        @Override
                        public void onSpanClicked(View textView, String span) {
                            // A click on any span ends the dialog with result 1, whichever span
                            // was touched.
                            closeView(1);
                        }
                    });
                }
                else if (checkBoxTextResId > 0) {
                    mSwitch = (CustomSwitchView) findViewById(R.id.switchView);
                    mSwitch.setChecked(checked);
                    ((ProximaView) findViewById(R.id.text)).setText(ContextUtils.fromHtml(getContextString(checkBoxTextResId)));
                }
                // Hides the content area only when there is no information, no clickable text and
                // no checkbox. For instance, a dialog with only a subtitle still hides it, because
                // its information is empty.
                if ((checkBoxTextResId <= 0) && (StringUtils.isNullOrEmpty(information)) && (StringUtils.isNullOrEmpty(clickableInformation))) {
                    hideContent();
                }

                if (StringUtils.isNullOrEmpty(title)) {
                    hideTitle();
                }
                else {
                    setTitle(title);
                }

                // Hides whichever button has no label, or both of them; the labels are still set
                // afterwards, with null or empty text for a hidden button.
                if (StringUtils.isNullOrEmpty(rightButton) && StringUtils.isNullOrEmpty(leftButton)) {
                    hideButtons();
                }
                else if (StringUtils.isNullOrEmpty(leftButton)) {
                    hideLeftButton();
                }
                else if (StringUtils.isNullOrEmpty(rightButton)) {
                    hideRightButton();
                }

                setRightBtnText(rightButton);

                if (rightButtonColor != null) {
                    // rightButtonColor is a colour resource id, so it is resolved against the
                    // activity before being applied.
                    setRightButtonTextColor(ContextCompat.getColor(getContextActivity(), rightButtonColor));
                }

                setLeftBtnText(leftButton);

                if (forceHideCloseIcon) {
                    hideCloseTitleView();
                }
            }

            @Override
            protected void inflate() {
                if (!StringUtils.isNullOrEmpty(subtitle)) {
                    inflate(R.layout.view_info_dialog_extra_context);
                }
                else if (checkBoxTextResId > 0) {
                    inflate(R.layout.view_info_dialog_checkbox);
                }
                else {
                    if (!StringUtils.isNullOrEmpty(clickableInformation)) {
                        inflate(R.layout.view_info_dialog_clickable_span_content);
                    }
                    else {
                        inflate(R.layout.view_info_dialog_content);
                    }
                }
            }

            @Override
            protected void onLeftButtonClicked() {
                // confirmOnLeft swaps which button confirms; the other button cancels with result
                // 0.
                if (confirmOnLeft) {
                    confirm();
                }
                else {
                    cancel();
                }
            }

            @Override
            protected void onRightButtonClicked() {
                if (confirmOnLeft) {
                    cancel();
                }
                else {
                    confirm();
                }
            }

            @Override
            protected void onCloseClicked() {
                // The close icon closes with result 0 unless the not-dismiss flag was set, in
                // which case the click is ignored.
                if (!notDismissOnClickOutside) {
                    closeView(0);
                }
            }

            /**
             * Method that will handle the cancel action.
             */
            private void cancel() {
                closeView(0);
            }

            /**
             * Method that will handle the confirm action.
             */
            private void confirm() {
                // The confirm result depends on the kind of dialog. With a switch, checked gives 1
                // and unchecked gives 2; a checkbox id of exactly 0 gives 2; the default -1 for
                // dialogs without a switch gives -1. Example: newInstance(true, ...) with the left
                // button tapped reaches the last branch and closes with -1.
                if (checkBoxTextResId > 0) {
                    if (mSwitch.isChecked()) {
                        closeView(1);
                    }
                    else {
                        closeView(2);
                    }
                }
                else if (checkBoxTextResId == 0) {
                    closeView(2);
                }
                else {
                    closeView(-1);
                }
            }
        };
    }


    /**
     * Method that will close that view with specific <b>resultCode</b>.
     *
     * @param resultCode Result code for the view
     */
    public void closeView(int resultCode) {
        // The Intent is created only to carry the forwarded object, so the dialog manager receives
        // null data whenever no object was supplied.
        Intent intent = null;
        if (mExtraObjectToForward != null) {
            intent = new Intent();
            intent.putExtra("extraObjectToForward", mExtraObjectToForward);
        }
        getDialogManager().onDialogCloseWithResult(this, resultCode, intent);
    }

}
