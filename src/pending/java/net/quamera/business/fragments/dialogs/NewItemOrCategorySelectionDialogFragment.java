/*
 * Lets the user choose between a new item and a new category. The item button reads as a new
 * service or a new product, depending on the "for_service" argument. createDialogView builds an
 * anonymous DialogView, then configures it with its title and buttons hidden, a close view shown
 * and transparent backgrounds. A click closes the dialog through the manager with result code 1
 * for the item or 2 for the category, and no intent. The close view closes without a result.
 */
package net.quamera.business.fragments.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.dialogs.DialogView;

public class NewItemOrCategorySelectionDialogFragment extends BaseBlurDialogFragment {
	
	private DialogView mDialogView;
	
	private ProximaView mNewItemButton;
	private View mNewCategoryButton;
	
	private boolean mForServices;


	public static NewItemOrCategorySelectionDialogFragment newInstanceForServices() {
		NewItemOrCategorySelectionDialogFragment dialog = new NewItemOrCategorySelectionDialogFragment();
		// Both factories use request code 164 and differ only in the boolean flag.
		dialog.setTargetFragment(null, 164);
		Bundle bundle = new Bundle();
		bundle.putBoolean("for_service", true);
		dialog.setArguments(bundle);
		return dialog;
	}
	
	public static NewItemOrCategorySelectionDialogFragment newInstanceForProducts() {
		NewItemOrCategorySelectionDialogFragment dialog = new NewItemOrCategorySelectionDialogFragment();
		dialog.setTargetFragment(null, 164);
		Bundle bundle = new Bundle();
		bundle.putBoolean("for_service", false);
		dialog.setArguments(bundle);
		return dialog;
	}

	
	@Override
	protected DialogView createDialogView() {
		// configure uses the buttons that the anonymous DialogView's findViews assigns, so
		// initialize must run first.
		initialize();
		configure();
		return mDialogView;
	}
	
	private void initialize() {
		mForServices = getArguments().getBoolean("for_service");
		
		mDialogView = new DialogView(getContextActivity()) {
			
			@Override
			protected void findViews() {
				mNewItemButton = (ProximaView) findViewById(R.id.newServiceButton);
				mNewCategoryButton = findViewById(R.id.newCategotyButton);
			}
			
			@Override
			protected void inflate() {
				inflate(R.layout.dialog_new_service_or_category);
			}
			
			// The dialog's own buttons are hidden in configure, so these hooks are left empty.
			@Override
			protected void onRightButtonClicked() {
				
			}
			
			@Override
			protected void onLeftButtonClicked() {
				
			}
			
			@Override
			protected void onCloseClicked() {
				getDialogManager().onDialogClose(NewItemOrCategorySelectionDialogFragment.this);
			}
		};
		
	}
	
	private void configure() {
		mNewItemButton.setText(mForServices ? R.string.new_service_title : R.string.pos_products_new_product);
		mNewItemButton.setOnClickListener(mOnClickListener);
		mNewCategoryButton.setOnClickListener(mOnClickListener);
		
		mDialogView.hideButtons();
		mDialogView.hideTitle();

		mDialogView.showCloseView();
		
		mDialogView.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
		mDialogView.setContentBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
		mDialogView.setBackgroundBottomMargin(getContextResources().getDimensionPixelSize(R.dimen.menu_height));
	}
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Only the two button ids are handled; any other id does nothing.
			switch (v.getId()) {
			case R.id.newServiceButton:
				getDialogManager().onDialogCloseWithResult(NewItemOrCategorySelectionDialogFragment.this, 1, null);
				break;

			case R.id.newCategotyButton:
				getDialogManager().onDialogCloseWithResult(NewItemOrCategorySelectionDialogFragment.this, 2, null);
				break;
			}
		}
	};

}
