/*
 * Shows a buttonless sheet with choices for a photo source: portfolio, new photo, library, or
 * cancel. Each choice closes the dialog through the dialog manager, and a result code tells the
 * caller which source was picked. The portfolio choice is shown only when the factory flag allows
 * it. createDialogView reads that flag, then builds the view, then wires and styles it, in that
 * order.
 */
package net.quamera.business.fragments.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.views.dialogs.DialogView;

public class PhotoSourcePickerDialogFragment extends BaseBlurDialogFragment {

    private DialogView mDialogView;
    /**
     * These four button fields are assigned only in findViews, and configure dereferences them.
     */
    View mPortfolioButton;
    View mNewButton;
    View mLibraryButton;
    View mCancelButton;

    private boolean mPortfolioAvailable;

    public static PhotoSourcePickerDialogFragment newInstance(boolean portfolioAvailable) {
        PhotoSourcePickerDialogFragment fragment = new PhotoSourcePickerDialogFragment();
        // Request code 136 identifies this dialog's result to the receiver.
        fragment.setTargetFragment(null, 136);
        Bundle arguments = new Bundle();
        arguments.putBoolean("choose_from_portfolio_available", portfolioAvailable);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected DialogView createDialogView() {
        // The flag must be read before configure, which uses it to show or hide the portfolio
        // button.
        initData();
        initialize();
        configure();
        return mDialogView;
    }

    private void initData() {
        mPortfolioAvailable = getArguments().getBoolean("choose_from_portfolio_available");
    }

    private void initialize() {
        mDialogView = new DialogView(getContextActivity()) {

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_photo_source_picker);
            }

            @Override
            protected void findViews() {
                mPortfolioButton = findViewById(R.id.photoSourcePickerPortfolio);
                mNewButton = findViewById(R.id.photoSourcePickerNewPhoto);
                mLibraryButton = findViewById(R.id.photoSourcePickerLibrary);
                mCancelButton = findViewById(R.id.photoSourcePickerCancel);
            }

            @Override
            protected void onCloseClicked() {
                getDialogManager().onDialogClose(PhotoSourcePickerDialogFragment.this);
            }

            // Both handlers are empty because configure hides the dialog's own buttons, and the
            // custom buttons in the layout make the choices.
            @Override
            protected void onRightButtonClicked() {
                // do nothing
            }

            @Override
            protected void onLeftButtonClicked() {
                // do nothing
            }
        };
    }

    private void configure() {
        mPortfolioButton.setOnClickListener(mOnClickListener);
        mNewButton.setOnClickListener(mOnClickListener);
        mLibraryButton.setOnClickListener(mOnClickListener);
        mCancelButton.setOnClickListener(mOnClickListener);
        // GONE rather than INVISIBLE, so the hidden portfolio button takes no space and cannot be
        // clicked.
        mPortfolioButton.setVisibility(mPortfolioAvailable ? View.VISIBLE : View.GONE);

        mDialogView.hideButtons();
        mDialogView.hideTitle();
        mDialogView.showCloseView();
        // Both backgrounds are made transparent, so only the inflated layout's own buttons are
        // visible.
        mDialogView.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
        mDialogView.setContentBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
        // Adds a bottom margin the height of the menu.
        mDialogView.setBackgroundBottomMargin(
                getContextResources().getDimensionPixelSize(R.dimen.menu_height));
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The close codes are 1 for library, 2 for new photo and 3 for portfolio, each with
            // null data; cancel closes without any result code.
            switch (v.getId()) {
                case R.id.photoSourcePickerCancel:
                    getDialogManager().onDialogClose(PhotoSourcePickerDialogFragment.this);
                    break;
                case R.id.photoSourcePickerLibrary:
                    getDialogManager().onDialogCloseWithResult(
                            PhotoSourcePickerDialogFragment.this,
                            1,
                            null);
                    break;
                case R.id.photoSourcePickerNewPhoto:
                    getDialogManager().onDialogCloseWithResult(
                            PhotoSourcePickerDialogFragment.this,
                            2,
                            null);
                    break;
                case R.id.photoSourcePickerPortfolio:
                    getDialogManager().onDialogCloseWithResult(
                            PhotoSourcePickerDialogFragment.this,
                            3,
                            null);
                    break;
            }
        }
    };
}
