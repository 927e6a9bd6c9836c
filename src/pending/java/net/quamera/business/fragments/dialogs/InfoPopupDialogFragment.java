/*
 * A popup anchored to a Rect that shows a title and a description, built on PopupDialogFragment.
 * Its overrides read the anchor, pointer position, margins and layout from the arguments that
 * newInstance packs. Every close path sends an Intent carrying extraObjectToForward to the dialog
 * manager: the close button gives result 0, and a tap on the popup view gives -1.
 */
package net.quamera.business.fragments.dialogs;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public class InfoPopupDialogFragment extends PopupDialogFragment {

    private View mCloseButton;

    /**
     * Read from the arguments in configure and passed back unchanged in every close result.
     */
    private Serializable mExtraObjectToForward;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Matches by view id. The close button leads to result 0 through closeDialog(); the
            // popup root, the only other view using this listener, leads to -1.
            if (v.getId() == mCloseButton.getId()) {
                closeDialog();
            } else {
                closeDialog(-1);
            }
        }
    };

    /**
     * All seven values go into the arguments bundle, and the getters below read them back each
     * time they are called.
     */
    public static InfoPopupDialogFragment newInstance(Rect rect, String title, String description,
            PointerVerticalPosition forcedPointerVerticalPosition, int extraVerticalMargin,
            int extraPointerMargin, Serializable extraObjectToForward) {
        InfoPopupDialogFragment infoPopupDialogFragment = new InfoPopupDialogFragment();
        infoPopupDialogFragment.setTargetFragment(null, 278);
        Bundle args = new Bundle();
        args.putParcelable("rect", rect);
        args.putString("title", title);
        args.putString("description", description);
        args.putSerializable("forced_pointer_vertical_position", forcedPointerVerticalPosition);
        args.putInt("extra_vertical_margin", extraVerticalMargin);
        args.putInt("extra_pointer_margin", extraPointerMargin);
        args.putSerializable("extraObjectToForward", extraObjectToForward);
        infoPopupDialogFragment.setArguments(args);
        return infoPopupDialogFragment;
    }

    @Override
    protected Rect getRect() {
        return getArguments().getParcelable("rect");
    }

    @Override
    protected PointerVerticalPosition getForcedPointerVerticalPosition() {
        return (PointerVerticalPosition) getArguments().getSerializable("forced_pointer_vertical_position");
    }

    @Override
    protected int getExtraVerticalMargin() {
        // getInt returns 0 when the key is absent.
        return getArguments().getInt("extra_vertical_margin");
    }

    @Override
    protected int getExtraPointerMargin() {
        return getArguments().getInt("extra_pointer_margin");
    }

    @Override
    protected void configure(View infoPopupView) {
        mExtraObjectToForward = getArguments().getSerializable("extraObjectToForward");

        ProximaView titleView = (ProximaView) infoPopupView.findViewById(R.id.infoPopupTitleView);
        ProximaView descriptionView = (ProximaView) infoPopupView.findViewById(R.id.infoPopupDescriptionView);
        mCloseButton = (View) infoPopupView.findViewById(R.id.infoPopupCloseButton);

        titleView.setText(getArguments().getString("title"));
        descriptionView.setText(getArguments().getString("description"));

        mCloseButton.setOnClickListener(mOnClickListener);

        // The root listener makes a tap anywhere on the popup, other than the close button, a
        // positive close.
        infoPopupView.setOnClickListener(mOnClickListener);
    }

    @Override
    protected void closeDialog() {
        // 0 is the value of Activity.RESULT_CANCELED. Because of this override, any call to
        // closeDialog() also sends the forwarded object back.
        closeDialog(0);
    }

    private void closeDialog(int resultCode) {
        Intent data = new Intent();
        data.putExtra("extraObjectToForward", mExtraObjectToForward);
        // resultCode is 0 or -1 here, and the Intent is always non-null, even when the forwarded
        // object is null.
        getDialogManager().onDialogCloseWithResult(this, resultCode, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_info_popup;
    }
}
