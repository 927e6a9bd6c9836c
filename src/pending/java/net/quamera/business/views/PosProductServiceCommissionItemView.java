/*
 * Renders one row that can show either a POS product or a commission, filling name, price or rate,
 * quantity, category and an alert icon from the bound object. Taps on the row, taps on its
 * right-hand area and changes to the check button are all reported through one
 * OnItemStateListener, together with the row index stored at bind time. The clickable,
 * alert-clickable and checkable setters install the listeners. setAlertClickable must run before
 * assignCommission, because the alert icon's visibility is decided from that flag while binding.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosCommission;
import net.quamera.business.lib.data.business.pos.PosCommissionObjectType;
import net.quamera.business.lib.data.business.pos.PosProduct;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.UiUtils;

public class PosProductServiceCommissionItemView extends RelativeLayout {

	private ProximaView mTypeTextView;
	private ProximaView mNameTextView;
	private ProximaView mExtraInfoTextView;
	private PriceFormattedTextView mNumberTextView;
	private ProximaView mSmallNumberTextView;
	private CheckableImageButtonView mCheckView;
	private ImageView mAllertIcon;
	private OnItemStateListener mOnItemStateListener;
	/**
	 * Position of the bound item, passed back with every listener callback; set by assignProduct
	 * or assignCommission.
	 */
	private int mIndex;
	private View mRightLayout;
	/**
	 * Read when binding a commission, to decide whether the alert icon shows, and on a right-area
	 * tap, to decide which callback fires.
	 */
	private boolean mAlertClickableEnabled;

	private OnClickListener mOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (null != mOnItemStateListener) {
				mOnItemStateListener.onItemClicked(mIndex);
			}
		}
	};

	/**
	 * Installed on the right-hand layout. A tap reports an alert only when alert clicks are
	 * enabled and the icon is visible; otherwise it is passed on as an ordinary row click, so the
	 * right side still behaves like the rest of the row.
	 */
	private OnClickListener mOnAlertClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (null != mOnItemStateListener) {
				if (mAlertClickableEnabled && mAllertIcon.getVisibility() == View.VISIBLE) {
					mOnItemStateListener.onItemAlertClicked(mIndex);
				} else {
					mOnClickListener.onClick(PosProductServiceCommissionItemView.this);
				}
			}
		}
	};

	private CheckableImageButtonView.OnCheckableImageButtonChangeListener mOnCheckChangeListener = new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {

		@Override
		public void onCheckedChanged(CheckableImageButtonView checkableImageButtonView, boolean isChecked) {
			if (null != mOnItemStateListener) {
				// Reports the check view's current state rather than the callback argument,
				// together with the bound index.
				mOnItemStateListener.onItemCheckedChanged(mIndex, mCheckView.isChecked());
			}
		}
	};

	public PosProductServiceCommissionItemView(Context context) {
		super(context);
		initialize();
	}

	public PosProductServiceCommissionItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public PosProductServiceCommissionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();
	}

	private void initialize() {
		findViews();
	}

	private void findViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Attaches the layout directly to this view, so every findViewById below searches the
		// inflated children.
		inflater.inflate(R.layout.view_pos_product_service_commission_item, PosProductServiceCommissionItemView.this, true);

		mTypeTextView = (ProximaView) findViewById(R.id.posProductServiceCommissionItemTypeTextView);
		mNameTextView = (ProximaView) findViewById(R.id.posProductServiceCommissionItemNameTextView);
		mExtraInfoTextView = (ProximaView) findViewById(R.id.posProductServiceCommissionItemExtraInfoTextView);
		mNumberTextView = (PriceFormattedTextView) findViewById(R.id.posProductServiceCommissionItemNumberTextView);
		mSmallNumberTextView = (ProximaView) findViewById(R.id.posProductServiceCommissionItemSmallNumberTextView);
		mCheckView = (CheckableImageButtonView) findViewById(R.id.posProductServiceCommissionItemCheckView);
		mAllertIcon = (ImageView) findViewById(R.id.posProductServiceCommissionItemAlertView);
		mRightLayout = findViewById(R.id.posProductServiceCommissionItemRightlayout);
	}

	/**
	 * Only adds the listener; passing false leaves any listener installed earlier in place.
	 */
	public void setViewClickable(boolean clickable) {
		if (clickable) {
			setOnClickListener(mOnClickListener);
		}
	}

	/**
	 * The right-area listener is installed whatever the argument is; the flag only chooses between
	 * the alert path and the plain-click path when it fires.
	 */
	public void setAlertClickable(boolean clickable) {
		mRightLayout.setOnClickListener(mOnAlertClickListener);
		mAlertClickableEnabled = clickable;
	}

	public void setViewCheckable(boolean checkable) {
		// Hidden with GONE when not checkable, so the check button takes no space.
		UiUtils.setViewVisibility(mCheckView, checkable ? VISIBLE : GONE);

		if (checkable) {
			mCheckView.setOnCheckableImageButtonChangeListener(mOnCheckChangeListener);
		}
	}

	public void setOnItemStateListener(OnItemStateListener onItemStateListener) {
		mOnItemStateListener = onItemStateListener;
	}

	public void setChecked(boolean checked) {
		mCheckView.setCheckedWithoutNotify(checked);
	}

	public void assignProduct(int index, PosProduct product) {
		mIndex = index;

		// Product rows never show the alert icon or the type label.
		UiUtils.setViewVisibility(mAllertIcon, View.GONE);
		UiUtils.setViewVisibility(mTypeTextView, View.GONE);
		// A missing name, price or quantity becomes INVISIBLE rather than GONE, so the remaining
		// fields keep their positions.
		if (null != product.getName()) {
			UiUtils.setViewVisibility(mNameTextView, View.VISIBLE);
			mNameTextView.setText(product.getName());
		} else {
			UiUtils.setViewVisibility(mNameTextView, View.INVISIBLE);
		}
		if (null != product.getFormattedPrice()) {
			UiUtils.setViewVisibility(mNumberTextView, View.VISIBLE);
			mNumberTextView.setText(product.getFormattedPrice());
		} else {
			UiUtils.setViewVisibility(mNumberTextView, View.INVISIBLE);
		}
		if (null != product.getQuantity()) {
			UiUtils.setViewVisibility(mSmallNumberTextView, View.VISIBLE);
			// The quantity is inserted into the pieces string through String.format.
			mSmallNumberTextView.setText(String.format(getContext().getString(R.string.pos_products_list_item_pieces), product.getQuantity()));
		} else {
			UiUtils.setViewVisibility(mSmallNumberTextView, View.INVISIBLE);
		}

		// The category line shows only when a category exists and its name is non-empty; otherwise
		// it is removed with GONE.
		if (null != product.getProductCategory() && !StringUtils.isNullOrEmpty(product.getProductCategory().getName())) {
			mExtraInfoTextView.setVisibility(VISIBLE);
			mExtraInfoTextView.setText(product.getProductCategory().getName());
		} else {
			mExtraInfoTextView.setVisibility(GONE);
		}
	}

	/**
	 * Unlike assignProduct, this puts the price in the small number field and the commission rate
	 * in the large one.
	 */
	public void assignCommission(int index, PosCommission commission, PosCommissionObjectType objectType, boolean checked, String searchedText) {
		mIndex = index;

		String priceFormatted = commission.getFormattedPrice();
		if (priceFormatted != null) {
			UiUtils.setViewVisibility(mSmallNumberTextView, View.VISIBLE);
			mSmallNumberTextView.setText(commission.getFormattedPrice());
		} else {
			UiUtils.setViewVisibility(mSmallNumberTextView, View.INVISIBLE);
		}

		// Restores the stored check state for this index each time the row is bound.
		this.setChecked(checked);

		UiUtils.setViewVisibility(mTypeTextView, View.GONE);
		UiUtils.setViewVisibility(mExtraInfoTextView, View.GONE);

		if (null != commission.getName()) {
			UiUtils.setViewVisibility(mNameTextView, View.VISIBLE);

			// For product commissions with a description, the value returned by the two-argument
			// setText fills the template's first argument and the description fills its second.
			// The result is parsed as HTML and replaces the name text.
			if (PosCommissionObjectType.PRODUCT.equals(objectType) && !StringUtils.isNullOrEmpty(commission.getDescription())) {
				String commissionName = String.format(getContext().getString(R.string.pos_commission_item_product_template),
						mNameTextView.setText(commission.getName(), searchedText), commission.getDescription());
				mNameTextView.setText(ContextUtils.fromHtml(commissionName));
			} else {
				// Otherwise the name is set together with the search text.
				mNameTextView.setText(commission.getName(), searchedText);
			}
		} else {
			UiUtils.setViewVisibility(mNameTextView, View.INVISIBLE);
		}
		if (null != commission.getCommissionRate()) {
			UiUtils.setViewVisibility(mNumberTextView, View.VISIBLE);
			// The rate is formatted according to the commission type.
			mNumberTextView.setTextFormatted(commission.getCommissionRate(), commission.getCommissionType());
		} else {
			UiUtils.setViewVisibility(mNumberTextView, View.INVISIBLE);
		}

		// Shown only when the commission is flagged and alert clicks were enabled before this
		// call. For example, a flagged commission bound before setAlertClickable(true) keeps the
		// icon hidden until it is bound again.
		UiUtils.setViewVisibility(mAllertIcon, (commission.isAlert() && mAlertClickableEnabled) ? VISIBLE : GONE);

	}

	// ====================================================================================================================
	// Inner classes

	public interface OnItemStateListener {

		void onItemClicked(int index);

		/**
		 * Fired only from a right-area tap while alert clicks are enabled and the icon is visible.
		 */
		void onItemAlertClicked(int index);

		void onItemCheckedChanged(int index, boolean isChecked);
	}
}
