/*
 * Shows one selectable product or commission row with name, category, image, price and a stock or
 * duration line, and reports taps through ItemClickListener. Both public assign overloads turn
 * their object into plain values and hand them to one private assign. That method sets the text,
 * visibility, stock colour, image loading and right margin. Only product rows keep a reference for
 * clicks, so taps on a commission row are not reported.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosCommission;
import net.quamera.business.lib.data.business.pos.PosProduct;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.TextUtils;

public class PosProductServiceSelectionItemView extends LinearLayout {

	private ProximaView mName;
	private ProximaView mCategory;
	private ImageView mImage;
	private ProximaView mPrice;
	private ProximaView mExtraInfo;
	private View mDivider;
	private View mExtraLayout;

	/**
	 * Set by the product overload and cleared by the commission overload; the click listener fires
	 * only while it is non-null.
	 */
	private PosProduct posProduct;
	private ItemClickListener mItemClickListener;

	private OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (null != mItemClickListener && null != posProduct) {
				mItemClickListener.onItemClicked(posProduct);
			}
		}
	};

	//======================================================================================================================
	// Constructor / Initialization
	public PosProductServiceSelectionItemView(Context context) {
		super(context);
		init();
	}

	public PosProductServiceSelectionItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PosProductServiceSelectionItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Inflate layout.
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.view_pos_product_service_selection_item, PosProductServiceSelectionItemView.this, true);

		// Find views.
		findViews();

		// Configure views.
		confViews();
	}

	private void findViews() {
		mName = (ProximaView) findViewById(R.id.posProductServiceSelectionItemName);
		mCategory = (ProximaView) findViewById(R.id.posProductServiceSelectionItemCategory);

		mImage = (ImageView) findViewById(R.id.posProductServiceSelectionItemImage);

		mExtraLayout = findViewById(R.id.posProductServiceSelectionItemPriceLayout);
		mPrice = (ProximaView) findViewById(R.id.posProductServiceSelectionItemPrice);
		mExtraInfo = (ProximaView) findViewById(R.id.posProductServiceSelectionItemExtraInfo);

		mDivider = findViewById(R.id.posProductServiceSelectionItemDivider);
	}

	private void confViews() {
		// The whole row is the click target, set once when the view is built.
		setOnClickListener(mOnClickListener);
	}

	//======================================================================================================================
	// Setters / Getters
	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.mItemClickListener = itemClickListener;
	}

	public void hideDivider() {
		mDivider.setVisibility(GONE);
	}

	public void assign(PosProduct product, String searchedText, boolean hasSizeToggle) {
		posProduct = product;
		// A missing category becomes null text rather than an error.
		String category = null != product.getProductCategory() ? product.getProductCategory().getName() : null;
		Integer quantity = product.getQuantity();
		// A missing quantity is shown as 0 pieces, which the private assign colours red.
		if (null == quantity) {
			quantity = 0;
		}

		assign(product.getName(), category, searchedText, product.getFormattedPrice(), quantity, product.getPhotoUrl(), hasSizeToggle);
	}

	public void assign(PosCommission commission, String searchedText) {
		posProduct = null;

		Integer quantity = commission.getStockQantity();
		if (null == quantity) {
			quantity = 0;
		}

		// The helper category name is used only when a helper category id is present.
		// hasSizeToggle is always true here, so commission rows always get the large right margin.
		assign(commission.getName(), commission.getHelperCategoryId() == null ? null
				: commission.getHelperCategoryName(), searchedText, commission.getFormattedPrice(), quantity, commission.getPhotoUrl(), true);

		// A duration replaces the pieces text written by the private assign but keeps the colour
		// chosen there; for example, zero stock leaves the duration text red.
		if (null != commission.getDuration()) {
			mExtraInfo.setVisibility(VISIBLE);
			mExtraInfo.setText("(" + TextUtils.translateDuration(getContext(), commission.getDurationAsHour()) + ")");
		}
	}

	private void assign(String name, String categoryName, String filterCatName, String price, Integer quantity, String imageUrl,
			boolean hasSizeToggle) {
		// The search text is passed along with the name to the two-argument setText.
		mName.setText(name, filterCatName);
		mCategory.setText(categoryName);

		if (!StringUtils.isNullOrEmpty(price)) {
			mPrice.setVisibility(VISIBLE);
			mPrice.setText(price);
		} else {
			// Clearing the text before hiding it stops a reused row from keeping an earlier price.
			mPrice.setText("");
			mPrice.setVisibility(INVISIBLE);
		}

		if (null != quantity) {
			mExtraInfo.setVisibility(VISIBLE);
			mExtraInfo.setText(String.format(getContext().getString(R.string.pos_products_list_item_pieces), quantity));
			// Zero or negative stock is drawn in red and positive stock in gray; for example,
			// quantity 0 gives red and 3 gives gray.
			if (quantity <= 0) {
				mExtraInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_red));
			} else {
				mExtraInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray));
			}
		} else {
			mExtraInfo.setVisibility(INVISIBLE);
		}

		// Picasso loads the image asynchronously into the view; with no URL the image is removed
		// with GONE.
		if (!StringUtils.isNullOrEmpty(imageUrl)) {
			Picasso.get().load(imageUrl).into(mImage);
			mImage.setVisibility(VISIBLE);
		} else {
			mImage.setVisibility(GONE);
		}

		// Changes the right margin on the price block's existing layout params: offset_large when
		// a size toggle is present, zero otherwise.
		ViewGroup.MarginLayoutParams layoutParamls = (ViewGroup.MarginLayoutParams) mExtraLayout.getLayoutParams();
		if (hasSizeToggle) {
			layoutParamls.rightMargin = getResources().getDimensionPixelSize(R.dimen.offset_large);
		} else {
			layoutParamls.rightMargin = 0;
		}
	}

	//======================================================================================================================
	// Inner classes / Interfaces
	public interface ItemClickListener {

		/**
		 * Receives the bound product; commission rows never call it.
		 */
		void onItemClicked(PosProduct product);
	}
}
