/*
 * Edits an existing POS product, or creates one when no product is passed in the arguments; a null
 * mProduct selects add mode throughout. onCreateView reads the arguments and saved state, wires
 * the views, then loads product categories (unless they were passed in) and, after that, the POS
 * settings tax rates; the views are filled only once the tax rates have arrived. Saving validates
 * the form, sends a create or update request and, after the response, uploads, deletes or keeps
 * the photo before closing. The active switch and quantity changes are posted as separate product
 * actions that return the updated product, and picker, quantity and delete-confirmation results
 * come back through onActivityResult.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.UiRequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.CreatePosProductRequest;
import net.quamera.business.lib.connection.request.business.pos.DeletePosProductPhotoRequest;
import net.quamera.business.lib.connection.request.business.pos.DeletePosProductRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosSettingsRequest;
import net.quamera.business.lib.connection.request.business.pos.GetProductCategoriesRequest;
import net.quamera.business.lib.connection.request.business.pos.PostPosProductActionRequest;
import net.quamera.business.lib.connection.request.business.pos.UpdatePosProductRequest;
import net.quamera.business.lib.connection.request.business.pos.UploadPosProductPhotoRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.cards.UploadPhotoResponse;
import net.quamera.business.lib.connection.response.business.pos.PosProductCategoriesResponse;
import net.quamera.business.lib.connection.response.business.pos.PosProductResponse;
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse;
import net.quamera.business.lib.data.business.pos.PosProduct;
import net.quamera.business.lib.data.business.pos.PosProductAction;
import net.quamera.business.lib.data.business.pos.PosProductActionParams;
import net.quamera.business.lib.data.business.pos.PosProductCategory;
import net.quamera.business.lib.data.business.pos.PosProductParams;
import net.quamera.business.lib.data.business.pos.PosTaxRate;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.EditTextWithExtrasInterface;
import net.quamera.business.lib.views.ViewOutsideClickRelativeLayout;
import net.quamera.business.utils.FileUtils;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.RequestImageUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.PriceInputView;
import net.quamera.business.views.SectionView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TextHeaderView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Fragment for the edit POS product screen.
 */
public class PosProductFragment extends BaseFragment {

	// data
	private static final String BUNDLE_CAMERA_IMAGE = "BUNDLE_CAMERA_IMAGE";
	private static final String BUNDLE_CROP_IMAGE = "BUNDLE_CROP_IMAGE";
	private static final String BUNDLE_SERVER_IMAGE_ID = "BUNDLE_SERVER_IMAGE_ID";

	/**
	 * Camera capture file, kept across recreation through onSaveInstanceState and initData.
	 */
	private File mCameraImageFile;
	/**
	 * File name of the crop image, created inside the app-private directory named by TAG.
	 */
	private static final String CROP_IMAGE = "crop_image";
	private String mCropLocation;
	/**
	 * Decoded local photo waiting to be uploaded; it is only uploaded while mServerPhotoId is
	 * null.
	 */
	private Bitmap mCropBitmap;
	private String mPhotoUrl;
	/**
	 * Set after a successful upload and cleared whenever a new local photo is chosen, so a
	 * non-null value means no upload is pending.
	 */
	private Integer mServerPhotoId;
	/**
	 * Set when the user removes the photo; on save it makes requestPhotoUploadOrDelete send a
	 * delete request instead of an upload.
	 */
	private boolean mClearPhoto;
	/**
	 * Category to preselect in add mode; setSelectedCategory ignores it while a product is being
	 * edited.
	 */
	private Integer mPrimarySelectedCategoryId;
	private PosProductCategory mSelectedCategory;
	/**
	 * Chosen tax rate as a plain percentage number; null means no rate and is shown with the
	 * pos_tax_settings_null label.
	 */
	private Double mSelectedTaxRate;
	private List<PosTaxRate> mTaxRates;

	private ArrayList<PosProductCategory> mProductCategories;
	/**
	 * Null while adding a product; replaced by the server's copy after every create, update or
	 * product action response.
	 */
	private PosProduct mProduct;

	private ViewOutsideClickRelativeLayout mRootLayout;
	private TextHeaderView mHeader;
	private ImageView mImageView;
	private View mRemoveImageView;

	private EditTextInterface mNameInput;
	private EditTextInterface mCategoryInput;
	private EditTextInterface mCodeInput;

	private View mActiveLayout;
	private View mActiveDivider;
	private View mActiveHint;
	private CustomSwitchView mActiveSwitchView;

	private SectionView mPriceTaxSectionView;
	private PriceInputView mPriceInput;
	private EditTextInterface mTaxRateInput;

	private SectionView mInventorySectionView;
	private EditTextInterface mQuantityInput;
	private View mInventoryLogView;

	private View mSaveButton;
	private View mDeleteButton;


	/**
	 * POS product request result listener. Receives product categories.
	 */
	private RequestResultListener mProductCategoriesRequestResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(BaseResponse response) {

			final BaseResponse finResponse = response;
			// Results may arrive off the main thread, so view and dialog work is moved onto the UI
			// thread. On success the progress dialog stays up because getTaxRates continues the
			// loading chain; it is hidden only on error or a null response.
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (finResponse != null) {
						if (finResponse.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), finResponse);
						} else {
							PosProductCategoriesResponse posProductCategoriesResponse = (PosProductCategoriesResponse)finResponse;
							mProductCategories = posProductCategoriesResponse.getCategories();
							getTaxRates();
						}
					} else {
						hideProgressDialog();
					}
				}
			});
		}
	};

	/**
	 * {@link ViewOutsideClickRelativeLayout.ViewOutsideClickListener} implementation.
	 */
	private ViewOutsideClickRelativeLayout.ViewOutsideClickListener mViewOutsideClickListener = new ViewOutsideClickRelativeLayout.ViewOutsideClickListener() {
		@Override
		public void onOutsideObservedViewsClicked() {
			// Runs when a tap lands outside the observed views. It passes false, so only the
			// category, tax and quantity texts are rewritten and focus and keyboard are dropped,
			// while text the user typed is kept.
			updateViewState(false);
		}
	};

	private CustomSwitchView.OnCheckedChangeListener mOnCheckedChangedListener = new CustomSwitchView.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CustomSwitchView customSwitchView, boolean isSwitchChecked) {
			// The switch shows the inverse of the active flag (updateViewState checks it with
			// !isActive()), so a checked switch requests active=false. Its layout is only visible
			// in edit mode, where mProduct and its id exist.
			showProgressDialog();
			PosProductActionParams.Builder builder = new PosProductActionParams.Builder(PosProductAction.STATUS);
			builder.active(!isSwitchChecked);
			PostPosProductActionRequest postPosProductActionRequest = QuameraApplication.getRetrofit().create(PostPosProductActionRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(postPosProductActionRequest.post(QuameraApplication.getBusinessId(), mProduct.getId(), builder.build()), mPosProductActionRequestResultListener);
		}
	};

	/**
	 * PosProductActionRequest request result listener. Receives updated product.
	 */
	private RequestResultListener mPosProductActionRequestResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(BaseResponse response) {

			final BaseResponse finResponse = response;
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Shared by the status switch and quantity changes. The returned product
					// replaces mProduct, and false keeps unsaved edits in the name, code and price
					// fields while the quantity text is refreshed.
					hideProgressDialog();
					if (finResponse != null) {
						if (finResponse.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), finResponse);
						} else {
							PosProductResponse posProductResponse = (PosProductResponse)finResponse;
							mProduct = posProductResponse.getProduct();
							updateViewState(false);
							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
						}
					}
				}
			});
		}
	};

	/**
	 * GetPosSettingsRequest request result listener. Receives available tax rates.
	 */
	private RequestResultListener mGetPosSettingsRequestResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(BaseResponse response) {

			final BaseResponse finResponse = response;
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					hideProgressDialog();
					if (finResponse != null) {
						if (finResponse.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), finResponse);
						} else {
							PosSettingsResponse posSettingsResponse = (PosSettingsResponse)finResponse;
							// Tax rates are sorted by PosTaxRate's own ordering, so the picker
							// lists them in that order.
							mTaxRates = posSettingsResponse.getPos().getTaxRateList();
							Collections.sort(mTaxRates);
							// In add mode the defaults are chosen here; in edit mode
							// updateViewState(true) picks them from the product instead.
							if (mProduct == null) {
								setSelectedCategory();
								setSelectedTaxRate();
							}
							updateViewState(true);
						}
					}
				}
			});
		}
	};

	/**
	 * Category selection {@link View.OnClickListener} implementation.
	 */
	private View.OnClickListener mOnCategorySelectionClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			mCategoryInput.setSelected(true);
			List<ValuePickerView.ValuePickerData> itemsList = new ArrayList<ValuePickerView.ValuePickerData>();
			if (mProductCategories != null) {
				for (int i = 0; i < mProductCategories.size() - 1; ++i) {
					itemsList.add(new ValuePickerView.ValuePickerData(mProductCategories.get(i).getName(), mProductCategories.get(i)));
				}
			}
			// Request code 177 is matched in onActivityResult, which stores the chosen category;
			// the current selection is passed as the picker's current value.
			onPickerRequested(177, getContextString(R.string.pos_product_category), itemsList, mSelectedCategory, null);
		}
	};

	/**
	 * Tax selection {@link View.OnClickListener} implementation.
	 */
	private View.OnClickListener mOnTaxClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			mTaxRateInput.setSelected(true);
			List<ValuePickerView.ValuePickerData> itemsList = new ArrayList<ValuePickerView.ValuePickerData>();
			// Each picker entry shows the formatted label and carries the raw Double rate, which
			// onActivityResult reads back under code 178.
			for (int i = 0; i < mTaxRates.size(); ++i) {
				itemsList.add(new ValuePickerView.ValuePickerData(getTaxRateLabel(mTaxRates.get(i).getRate()), mTaxRates.get(i).getRate()));
			}
			onPickerRequested(178, getContextString(R.string.pos_product_tax), itemsList, mSelectedTaxRate, null);
		}
	};

	/**
	 * Quantity change {@link View.OnClickListener} implementation.
	 */
	private View.OnClickListener mOnQuantityClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Only attached in edit mode (see confViews), so mProduct is set here.
			onPosProductQuantityChangeDialogRequested(mProduct.getQuantity());
		}
	};

	/**
	 * {@link View.OnClickListener} implementation.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.posProductActiveHint:
					onHintDialogRequested(getContextString(R.string.pos_product_active_hint_text));
					break;
				case R.id.posProductInventoryLog:
					// The inventory log view is only visible in edit mode, so mProduct is set.
					getViewManager().onPosProductStockChangesRequested(mProduct.getId());
					break;
				case R.id.posProductDeleteButton:
					if (mProduct != null) {
						// Only asks for confirmation; no delete request is sent from here.
						onConfirmDialogRequested(false, getContextString(R.string.pos_product_delete_confirm_title),
								null, getContextString(R.string.cancel), getContextString(R.string.delete), true);
					}
					break;
				case R.id.posProductSaveButton:
					// Name and price are required; the save stops with an error toast before any
					// request or progress dialog.
					if (StringUtils.isNullOrEmpty(mNameInput.getText())) {
						UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.pos_product_name_not_empty));
						return;
					}
					if (StringUtils.isNullOrEmpty(mPriceInput.getText())) {
						UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.pos_product_price_not_empty));
						return;
					}

					PosProductParams.Builder builder;
					Call<PosProductResponse> call;
					// Edit mode seeds the builder with mProduct, add mode starts from an empty
					// builder; the fields set below are taken from the form in both cases.
					if (mProduct != null) {
						builder = new PosProductParams.Builder(mProduct);
					} else {
						builder = new PosProductParams.Builder();
					}

					builder.name(mNameInput.getText());
					// Category id 0 is sent as null. For example, a product without a category is
					// matched to the id 0 entry in setSelectedCategory, and saving it keeps
					// categoryId null.
					Integer categoryId = mSelectedCategory != null ? mSelectedCategory.getId() : Integer.valueOf(0);
					if(categoryId == 0) {
						categoryId = null;
					}
					// The rate is sent as Double.toString, for example 21.0 becomes "21.0"; with
					// no rate selected, null is sent.
					String taxRate = null;
					if(mSelectedTaxRate != null) {
						taxRate = mSelectedTaxRate.toString();
					}
					builder.categoryId(categoryId)
							.taxRate(taxRate)
							.itemPrice(mPriceInput.getPrice() != null ? mPriceInput.getPrice().toString() : null)
							.sku(mCodeInput.getText());

					showProgressDialog();
					// New products are always created active, and only creation sends a quantity:
					// empty input gives 0, "12" gives 12, and text that Integer.valueOf rejects,
					// such as "99999999999", gives Integer.MAX_VALUE. In edit mode quantity
					// changes go through product actions instead.
					if (mProduct == null) {
						builder.active(true);
						if (StringUtils.isNullOrEmpty(mQuantityInput.getText())) {
							builder.quantity(0);
						} else {
							try {
								builder.quantity(Integer.valueOf(mQuantityInput.getText()));
							} catch (NumberFormatException nfe) {
								builder.quantity(Integer.MAX_VALUE);
							}
						}
						CreatePosProductRequest createPosProductRequest = QuameraApplication.getRetrofit().create(CreatePosProductRequest.class);
						call = createPosProductRequest.post(QuameraApplication.getBusinessId(), builder.build());
					} else {

						// Updates use the Retrofit instance from getRetrofit(true), unlike the
						// other requests in this class.
						UpdatePosProductRequest updatePosProductRequest = QuameraApplication.getRetrofit(true).create(UpdatePosProductRequest.class);
						call = updatePosProductRequest.put(QuameraApplication.getBusinessId(), mProduct.getId(), builder.build());
					}
					// Create and update both report to mProductResultListener, which continues
					// with the photo step.
					QuameraApplication.getConnectionHandlerAsync().addRequest(call, mProductResultListener);
					break;
			}
		}
	};

	/**
	 * {@link net.quamera.business.views.header.TextHeaderView.OnHeaderStatusListener} implementation.
	 */
	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {

		@Override
		public void onLeftObjClicked() {
			// Closing from the header always reports RESULT_OK, even when nothing was saved.
			getViewManager().onCloseWithResult(PosProductFragment.this, Activity.RESULT_OK, null);
		}

		@Override
		public void onRightObjClicked() {
		}
	};

	/**
	 * Delete POS product request result listener.
	 */
	private RequestResultListener deleteProductResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(BaseResponse response) {

			final BaseResponse finResponse = response;
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (finResponse != null) {
						if (finResponse.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), finResponse);
						} else {
							// After a successful delete the screen closes with RESULT_OK.
							hideProgressDialog();
							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.deleted));
							getViewManager().onCloseWithResult(PosProductFragment.this, Activity.RESULT_OK, null);
						}
					}
				}
			});
		}
	};
	/**
	 * POS product request result listener. Receives product.
	 */
	private RequestResultListener mProductResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(BaseResponse response) {

			final BaseResponse finResponse = response;
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (finResponse != null) {
						if (finResponse.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), finResponse);
						} else {
							PosProductResponse posProductResponse = (PosProductResponse)finResponse;
							// Whether this was a create is decided before mProduct is overwritten;
							// only a create with a non-null returned product is reported to
							// FirebaseUtils.
							boolean productCreated = mProduct == null;
							mProduct = posProductResponse.getProduct();

							if (productCreated && mProduct != null) {
								FirebaseUtils.reportProductAdded(mProduct.getId(), mProduct.getName(), mProduct.getPrice());
							}
							// The progress dialog stays up on success; requestPhotoUploadOrDelete
							// hides it once the photo step ends.
							requestPhotoUploadOrDelete();
						}
					}
				}
			});
		}
	};

	private TextView.OnEditorActionListener doneOnEditorActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
			// The Done key hides the keyboard and consumes the event; any other action returns
			// false so the default handling runs.
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
				}

				return true;
			}

			return false;
		}
	};

	/**
	 * {@link net.quamera.business.utils.RequestImageUtils.StandardPhotoActivityResultListener} implementation.
	 */
	private RequestImageUtils.StandardPhotoActivityResultListener mImageCaptureListener = new RequestImageUtils.StandardPhotoActivityResultListener(
			this, true, AdjustBusinessImageFragment.Mode.ModeAdjustCustomerPhoto, false) {

		@Override
		public void onImageReady(String imageLocation) {
			// A new local image clears mServerPhotoId, so the next save uploads it.
			confWithPhoto(imageLocation, true);
		}

		@Override
		public void onAdjustResultDefault() {
			super.onAdjustResultDefault();
			// Both the default adjust result and a failure clear the local path and server photo
			// id; setPhoto is not called, so the image view keeps whatever it showed.
			confWithPhoto(null, true);
		}

		@Override
		public void onImageFailed() {
			confWithPhoto(null, true);
		}
	};

	/**
	 * POS product view instance.
	 *
	 * @param product
	 * 		Product to edit - edit mode if present, else add mode
	 * @param selectedCategoryId
	 * 		Primary selected category
	 * @param productCategories
	 * 		List of categories
	 * @return POS product view instance
	 */
	public static PosProductFragment newInstance(PosProduct product, Integer selectedCategoryId, ArrayList<PosProductCategory> productCategories) {
		PosProductFragment posProductFragment = new PosProductFragment();

		// Request code 103 is recorded with no target fragment.
		posProductFragment.setTargetFragment(null, 103);

		Bundle bundle = new Bundle();
		// All three values go into the arguments as Serializable and are read back in initData;
		// null values are allowed.
		bundle.putSerializable("product", product);
		bundle.putSerializable("selected_category_id", selectedCategoryId);
		bundle.putSerializable("product_categories", productCategories);
		posProductFragment.setArguments(bundle);
		return posProductFragment;
	}

	/**
	 * {@link BaseFragment#onActivityResult} implementation.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result first goes to RequestImageUtils for photo handling, and then the request
		// codes below are checked.
		RequestImageUtils.handlePhotoActivityResult(requestCode, resultCode, data, mImageCaptureListener);
		if(requestCode == 105 && resultCode == Activity.RESULT_OK)
		{
			// The extras are read without a null check on data, so an OK result under code 105
			// must carry an Intent. A difference of -3, for example, leads to a REMOVE action for
			// 3.
			int quantityDifference = data.getIntExtra("quantity_difference", 0);
			String notes = data.getStringExtra("change_notes");
			callQuantityChangeAction(quantityDifference, notes);
		}
		else if(requestCode == 63) {
			if (resultCode == Activity.RESULT_OK) {
				showProgressDialog();
				DeletePosProductRequest deletePosProductRequest = QuameraApplication.getRetrofit().create(DeletePosProductRequest.class);
				// Code 63 with RESULT_OK sends the delete request for the current product.
				QuameraApplication.getConnectionHandlerAsync().addRequest(deletePosProductRequest.delete(QuameraApplication.getBusinessId(), mProduct.getId()), deleteProductResultListener);
			}
		}
		else if(requestCode == 177) {
			if (resultCode == Activity.RESULT_OK) {
				mSelectedCategory = (PosProductCategory)data.getSerializableExtra("selected_object");
				mCategoryInput.setText(mSelectedCategory.getName());
			}
			// The highlight set when the picker was opened is cleared for any result, including a
			// cancel.
			mCategoryInput.setSelected(false);
		}
		else if(requestCode == 178) {
			if (resultCode == Activity.RESULT_OK) {
				mSelectedTaxRate = (Double)data.getSerializableExtra("selected_object");
				mTaxRateInput.setText(getTaxRateLabel(mSelectedTaxRate));
			}
			mTaxRateInput.setSelected(false);
		}
	}

	//----- Fragment implementation methods -----

	/**
	 * {@link BaseFragment#onCreateView} implementation.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = (View)inflater.inflate(R.layout.fragment_pos_product, container, false);
		initData(savedInstanceState);
		findViews(view);
		confViews();
		// Categories passed as arguments skip their request, and loading goes straight to the tax
		// rates.
		if (mProductCategories == null) {
			getProductCategories();
		} else {
			getTaxRates();
		}
		return view;
	}

	/**
	 * {@link BaseFragment#onSaveInstanceState} implementation.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.d(TAG, "onSaveInstanceState()");

		// The server photo id is stored only when non-null, because putInt takes a primitive.
		// initData checks containsKey, so a null id stays null after restore.
		outState.putSerializable(BUNDLE_CAMERA_IMAGE, mCameraImageFile);
		outState.putString(BUNDLE_CROP_IMAGE, mCropLocation);
		if (mServerPhotoId != null) {
			outState.putInt(BUNDLE_SERVER_IMAGE_ID, mServerPhotoId);
		}
	}

	//----- Internal methods/classes -----

	/**
	 * Inits data from arguments and saved state.
	 * @param savedInstanceState
	 * 		The bundle from onCreate() or null if was not saved
	 */
	private void initData(Bundle savedInstanceState) {
		// Product and categories always come from the arguments, so recreation restores the
		// product that was passed in, not any later server copy.
		mProduct = (PosProduct)getArguments().getSerializable("product");
		mProductCategories = (ArrayList<PosProductCategory>)getArguments().getSerializable("product_categories");
		mPrimarySelectedCategoryId = (Integer)getArguments().getSerializable("selected_category_id");
		if (savedInstanceState != null) {
			this.mCameraImageFile = (File)savedInstanceState.getSerializable(BUNDLE_CAMERA_IMAGE);
			this.mCropLocation = savedInstanceState.getString(BUNDLE_CROP_IMAGE);
			if (savedInstanceState.containsKey(BUNDLE_SERVER_IMAGE_ID)) {
				mServerPhotoId = savedInstanceState.getInt(BUNDLE_SERVER_IMAGE_ID);
			}
		}
	}

	/**
	 * Finds views.
	 */
	private void findViews(View view) {
		mRootLayout = (ViewOutsideClickRelativeLayout) view.findViewById(R.id.root);
		mHeader = (TextHeaderView)view.findViewById(R.id.posProductHeader);
		mImageView = (ImageView)view.findViewById(R.id.posProductImage);
		mRemoveImageView = view.findViewById(R.id.posProductImageRemove);
		mNameInput = (EditTextInterface)view.findViewById(R.id.posProductNameInput);
		mCategoryInput = (EditTextInterface)view.findViewById(R.id.posProductCategoryInput);
		mCodeInput = (EditTextInterface)view.findViewById(R.id.posProductCodeInput);
		mActiveLayout = view.findViewById(R.id.posProductActiveLayout);
		mActiveDivider = view.findViewById(R.id.posProductActiveDivider);
		mActiveHint = view.findViewById(R.id.posProductActiveHint);
		mActiveSwitchView = (CustomSwitchView)view.findViewById(R.id.posProductActiveSwitchView);
		mPriceTaxSectionView = (SectionView)view.findViewById(R.id.posProductPriceTaxSectionView);
		mPriceInput = (PriceInputView)view.findViewById(R.id.posProductPriceInput);
		mTaxRateInput = (EditTextInterface)view.findViewById(R.id.posProductTaxInput);

		mInventorySectionView = (SectionView)view.findViewById(R.id.posProductInventoryLogSectionView);
		mQuantityInput = (EditTextInterface)view.findViewById(R.id.posProductQuantityInput);
		mInventoryLogView = view.findViewById(R.id.posProductInventoryLog);
		mSaveButton = view.findViewById(R.id.posProductSaveButton);
		mDeleteButton = view.findViewById(R.id.posProductDeleteButton);
	}

	/**
	 * Configs views.
	 */
	private void confViews() {
		// The root layout reports taps outside its observed views. The category and tax inputs and
		// the hint are registered as excluded views, next to the listener that resets the view
		// state.
		mRootLayout.addExcludedView((View)mCategoryInput);
		mRootLayout.addExcludedView((View)mTaxRateInput);
		mRootLayout.addExcludedView(mActiveHint);
		mRootLayout.setViewOutsideClickInterface(mViewOutsideClickListener);
		mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
		mActiveHint.setOnClickListener(mOnClickListener);
		mCategoryInput.setOnClickListener(mOnCategorySelectionClickListener);
		mTaxRateInput.setOnClickListener(mOnTaxClickListener);
		mActiveSwitchView.setOnCheckedChangeListener(mOnCheckedChangedListener);
		mInventoryLogView.setOnClickListener(mOnClickListener);
		// Add mode hides the active switch, inventory log and delete button and lets the quantity
		// be typed. Edit mode makes the quantity read-only and routes taps on the field or its
		// extra image to the quantity change dialog.
		if(mProduct == null) {
			mActiveLayout.setVisibility(View.GONE);
			mActiveDivider.setVisibility(View.GONE);
			mInventoryLogView.setVisibility(View.GONE);
			mDeleteButton.setVisibility(View.GONE);
			mQuantityInput.setFocusable(true);
			((EditTextWithExtrasInterface)mQuantityInput).hideExtraImage();
		} else {
			mActiveLayout.setVisibility(View.VISIBLE);
			mActiveDivider.setVisibility(View.VISIBLE);
			mInventoryLogView.setVisibility(View.VISIBLE);
			mDeleteButton.setVisibility(View.VISIBLE);
			mQuantityInput.setFocusable(false);
			((EditTextWithExtrasInterface)mQuantityInput).showExtraImage();
			mQuantityInput.setOnClickListener(mOnQuantityClickListener);
			((EditTextWithExtrasInterface)mQuantityInput).setOnEditTextWithExtrasListener(new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
				@Override
				public void onExtraImageClicked() {
					onPosProductQuantityChangeDialogRequested(mProduct.getQuantity());
				}
			});
		}
		mSaveButton.setOnClickListener(mOnClickListener);
		mDeleteButton.setOnClickListener(mOnClickListener);

		// Photo
		confWithPhoto(mCropLocation, false);

		mImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the image opens the photo source picker; the chosen image comes back
				// through mImageCaptureListener.
				onPhotoSourcePickerRequested(false);

			}
		});

		mRemoveImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removing keeps mServerPhotoId unchanged; with mCropBitmap null and mClearPhoto
				// set, the next save sends the delete request.
				mCropBitmap = null; // Discard crop photo.
				mClearPhoto = true;
				setPhoto(null);
			}
		});

		// Done on the price, quantity, name and code fields only hides the keyboard.
		mPriceInput.getEditText().setOnEditorActionListener(doneOnEditorActionListener);
		mQuantityInput.getEditText().setOnEditorActionListener(doneOnEditorActionListener);
		mNameInput.getEditText().setOnEditorActionListener(doneOnEditorActionListener);
		mCodeInput.getEditText().setOnEditorActionListener(doneOnEditorActionListener);
	}

	/**
	 * Creates location for crop image if is needed.
	 */
	private void createLocationForCropImageIfNeeded() {
		// Computed only once per instance; a path restored from the saved state is kept as it is.
		if(mCropLocation == null) {
			final File dir = getContextActivity().getDir(TAG, Context.MODE_PRIVATE);
			File file = new File(dir, CROP_IMAGE);
			mCropLocation = file.getAbsolutePath();
		}
	}

	/**
	 * Configs with given photo path.
	 *
	 * @param photoPath
	 * 		Photo path to use
	 * @param clearServerPhoto
	 * 		True to clear server photo
	 */
	private void confWithPhoto(String photoPath, boolean clearServerPhoto) {
		// Any previous bitmap is dropped first, so a null path also leaves nothing to upload.
		mCropBitmap = null;
		if(clearServerPhoto) {
			mServerPhotoId = null;
		}
		if (photoPath != null) {
			// The crop file path can be the same each time, so the Picasso cache entry for this
			// file URL is invalidated before loading; without it a stale image could be shown.
			mPhotoUrl = "file:" + photoPath;
			Log.d(TAG, "photo url = " + mPhotoUrl);
			// For Picasso
			final Picasso picasso = Picasso.get();
			picasso.invalidate(mPhotoUrl);

			setPhoto(mPhotoUrl);
			// The file is decoded into memory so requestPhotoUploadOrDelete can upload it later.
			// Choosing a photo also cancels an earlier removal by resetting mClearPhoto.
			mCropBitmap = BitmapFactory.decodeFile(photoPath);
			mClearPhoto = false;
		} else {
			mPhotoUrl = null;
		}
	}

	/**
	 * Sets up given photo.
	 *
	 * @param photo
	 * 		Photo url to set
	 */
	private void setPhoto(String photo) {
		// A non-empty URL is loaded with Picasso, framed by a border with xsmall padding, and the
		// remove control is shown. A null or empty URL restores the add-image placeholder without
		// border or padding and hides the remove control.
		if (!StringUtils.isNullOrEmpty(photo)) {
			Picasso.get().load(photo).into(mImageView);
			int offset = getContextResources().getDimensionPixelSize(R.dimen.offset_xsmall);
			mImageView.setBackgroundResource(R.drawable.border_rectangle);
			mImageView.setPadding(offset, offset, offset, offset);
			mRemoveImageView.setVisibility(View.VISIBLE);
		} else {
			mImageView.setImageResource(R.drawable.ic_add_image);
			mImageView.setBackgroundResource(0);
			mImageView.setPadding(0, 0, 0, 0);
			mRemoveImageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Finds out selected category: the product's category, or the primary selected category for a new product.
	 */
	private void setSelectedCategory() {
		// Later matches overwrite earlier ones. In add mode the category whose id equals
		// mPrimarySelectedCategoryId is chosen. In edit mode it is the product's category id, or
		// the id 0 entry when the product has none; for example, a product in category 5 with list
		// ids 0, 5, 7 selects 5. With no match the selection stays null.
		mSelectedCategory = null;
		if (mProductCategories != null) {
			for (int i = 0; i < mProductCategories.size() - 1; i++) {
				if (mProduct != null || !mProductCategories.get(i).getId().equals(mPrimarySelectedCategoryId)) {
					if (mProduct != null && ((mProduct.getProductCategory() == null && mProductCategories.get(i).getId().equals(0))
							|| (mProduct.getProductCategory() != null && mProductCategories.get(i).getId().equals(mProduct.getProductCategory().getId())))) {
						mSelectedCategory = mProductCategories.get(i);
					}
				} else {
					mSelectedCategory = mProductCategories.get(i);
				}
			}
		}
	}

	/**
	 * Finds out selected tax rate: the product's rate, or the default product rate for a new product.
	 */
	private void setSelectedTaxRate() {
		mSelectedTaxRate = null;
		if(mProduct != null) {
			// Edit mode parses the product's tax rate string with DoubleUtils.getFromString, for
			// example "21.0" to 21.0.
			mSelectedTaxRate = DoubleUtils.getFromString(mProduct.getTaxRate());
		} else {
			// Add mode takes the last rate flagged as the product default; with none flagged the
			// selection stays null.
			for (int i = 0; i < mTaxRates.size(); i++) {
				if (mTaxRates.get(i).isDefaultForProduct()) {
					mSelectedTaxRate = mTaxRates.get(i).getRate();
				}
			}
		}
	}

	/**
	 * Getting tax rate label for rate and percentage sign.
	 *
	 * @param taxRate
	 * 		Tax rate
	 * @return Tax rate label
	 */
	private String getTaxRateLabel(Double taxRate) {
		// Without a loaded config the label is empty, and a null rate gets the
		// pos_tax_settings_null string. Otherwise the currency's DecimalFormat is used with a
		// minimum of zero fraction digits, so 21.0 shows as "21%".
		Config config = QuameraApplication.getConfig();
		if(config == null)
			return "";

		DecimalFormat decimalFormat = config.getDefaultCurrency().getDecimalFormat();
		decimalFormat.setMinimumFractionDigits(0);
		return taxRate == null ? getContextString(R.string.pos_tax_settings_null) : decimalFormat.format(taxRate) + "%";
	}

	/**
	 * Updates layout state.
	 * @param isRequestResponse
	 * 		Flag indicating that method is called from request response because of changes.
	 */
	private void updateViewState(boolean isRequestResponse) {
		// With true, every field is repopulated from mProduct, including the derived category and
		// tax selections. With false, only the quantity, category and tax texts change. In add
		// mode only the category and tax texts are written.
		if (mProduct != null) {
			if(isRequestResponse) {
				setSelectedCategory();
				setSelectedTaxRate();
				setPhoto(mProduct.getPhotoUrl());
				mNameInput.setText(mProduct.getName());
				mCodeInput.setText(mProduct.getSku());
				mActiveSwitchView.setCheckedWithoutNotification(!mProduct.isActive());
				mPriceInput.setPrice(DoubleUtils.getFromString(mProduct.getPrice()));
			}
			// A missing quantity is shown as "0".
			if(mProduct.getQuantity() == null) {
				mQuantityInput.setText("0");
			} else {
				mQuantityInput.setText(mProduct.getQuantity() + "");
			}
		}
		mCategoryInput.setText(mSelectedCategory != null ? mSelectedCategory.getName() : "");
		mTaxRateInput.setText(getTaxRateLabel(mSelectedTaxRate));
		mNameInput.clearFocus();
		mCodeInput.clearFocus();
		mPriceInput.clearFocus();
		mQuantityInput.clearFocus();
		// Focus is cleared and the keyboard hidden for each input, so a refresh never leaves a
		// field in edit state.
		ViewUtils.hideSoftKeyboard((View)mNameInput);
		ViewUtils.hideSoftKeyboard((View)mCodeInput);
		ViewUtils.hideSoftKeyboard((View)mPriceInput);
		ViewUtils.hideSoftKeyboard((View)mQuantityInput);
	}

	/**
	 * Calls get tax rates available action.
	 */
	private void getTaxRates() {
		// The progress dialog is hidden by mGetPosSettingsRequestResultListener, which also fills
		// the views.
		showProgressDialog();
		GetPosSettingsRequest getPosSettingsRequest = QuameraApplication.getRetrofit().create(GetPosSettingsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(getPosSettingsRequest.get(QuameraApplication.getBusinessId()), mGetPosSettingsRequestResultListener);
	}

	/**
	 * Calls get product categories action.
	 */
	private void getProductCategories() {
		showProgressDialog();
		// Its result continues with getTaxRates, so categories always load before the tax rates.
		GetProductCategoriesRequest getProductCategoriesRequest = QuameraApplication.getRetrofit().create(GetProductCategoriesRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(getProductCategoriesRequest.get(QuameraApplication.getBusinessId()), mProductCategoriesRequestResultListener);
	}

	/**
	 * Calls quantity change action.
	 *
	 * @param quantity
	 * 		Quantity difference (could be positive or negative)
	 * @param notes
	 * 		Change notes
	 */
	private void callQuantityChangeAction(int quantity, String notes) {
		// A zero difference sends nothing and shows no dialog. The sign picks the action and the
		// absolute value is sent, for example -3 gives REMOVE 3 and 4 gives ADD 4; notes are
		// attached only when non-empty.
		if (quantity != 0) {
			PosProductAction posProductAction = quantity < 0 ? PosProductAction.REMOVE : PosProductAction.ADD;
			if(quantity < 0) {
				quantity = Math.abs(quantity);
			}
			PosProductActionParams.Builder builder = new PosProductActionParams.Builder(posProductAction);
			builder.quantity(quantity);
			if (!StringUtils.isNullOrEmpty(notes)) {
				builder.changeNotes(notes);
			}
			showProgressDialog();
			PostPosProductActionRequest postPosProductActionRequest = QuameraApplication.getRetrofit().create(PostPosProductActionRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(postPosProductActionRequest.post(QuameraApplication.getBusinessId(), mProduct.getId(), builder.build()), mPosProductActionRequestResultListener);
		}
	}

	/**
	 * Called to request upload or delete photo from server or to proceed with dismiss without file operation.
	 */
	private void requestPhotoUploadOrDelete() {
		// Uploads only when a new local photo is held (mServerPhotoId was cleared when it was
		// chosen). The bitmap is re-encoded as JPEG at quality 100 into the image capture file and
		// sent as the "photo" multipart part of a PUT for mProduct.
		if (mServerPhotoId == null && mCropBitmap != null) {
			Log.d(TAG, "requestPhotoUploadOrDelete()");
			try {
				showProgressDialog();
				File imageCaptureFile = FileUtils.getFileForImageCapture(getContextActivity());
				imageCaptureFile.createNewFile();
				// Convert bitmap to request file
				ByteArrayOutputStream bitmapBytes = new ByteArrayOutputStream();
				mCropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapBytes);
				byte[] bitmapData = bitmapBytes.toByteArray();

				FileOutputStream fileOutputStream = new FileOutputStream(imageCaptureFile);
				try {
					fileOutputStream.write(bitmapData);
					fileOutputStream.flush();
				} finally {
					fileOutputStream.close();
				}

				RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageCaptureFile);
				MultipartBody.Part body = MultipartBody.Part.createFormData("photo", imageCaptureFile.getName(), requestFile);
				final UploadPosProductPhotoRequest uploadPosProductPhotoRequest = QuameraApplication.getRetrofit().create(UploadPosProductPhotoRequest.class);
				final UiRequestResultListener uploadPhotoRequestUiRequestResultListener = new UiRequestResultListener() {
					@Override
					public void onRequestResultReady(BaseResponse response) {
						// Only the error path is posted to the UI thread. On success the returned
						// id is stored in mServerPhotoId, and the screen closes with RESULT_OK.
						if(response != null) {
							if (response.hasException()) {
								getContextActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										hideProgressDialog();
										UiUtils.showToastFromException(getContextActivity(), response);
									}
								});
							} else {
								UploadPhotoResponse uploadPhotoResponse = (UploadPhotoResponse)response;
								mServerPhotoId = uploadPhotoResponse.getId();
								hideProgressDialog();
								UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
								getViewManager().onCloseWithResult(PosProductFragment.this, Activity.RESULT_OK, null);
							}
						}
					}
				};
				// Upload photo by sending PUT to API
				QuameraApplication.getConnectionHandlerAsync().addRequest(uploadPosProductPhotoRequest.put(QuameraApplication.getBusinessId(), mProduct.getId(), body), uploadPhotoRequestUiRequestResultListener);
			} catch (Exception e) {
				// Any failure while writing the file or building the request leaves the screen
				// open with the dialog hidden; the product itself is already saved.
				e.printStackTrace();
				hideProgressDialog();
			}
		} else if (mClearPhoto && mProduct != null && mProduct.getId() > 0) {
			showProgressDialog();
			final DeletePosProductPhotoRequest deletePosProductPhotoRequest = QuameraApplication.getRetrofit().create(DeletePosProductPhotoRequest.class);
			final UiRequestResultListener clearPhotoRequestUiRequestResultListener = new UiRequestResultListener() {
				@Override
				public void onRequestResultReady(BaseResponse response) {
					if(response != null) {
						if (response.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
							getViewManager().onCloseWithResult(PosProductFragment.this, Activity.RESULT_OK, null);
						}
					}
				}
			};
			// Clear photo with delete photo request
			QuameraApplication.getConnectionHandlerAsync().addRequest(deletePosProductPhotoRequest.delete(QuameraApplication.getBusinessId(), mProduct.getId()), clearPhotoRequestUiRequestResultListener);
		} else {
			// When there is nothing to upload or delete, the save finishes here and the screen
			// closes with RESULT_OK.
			hideProgressDialog();
			UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
			getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
		}
	}

	// ----- Life cycle methods -----

	/**
	 * {@link BaseFragment#onBackRequested} implementation.
	 */
	@Override
	public boolean onBackRequested() {
		super.onBackRequested();
		// Back always closes the screen with RESULT_OK, without saving, and returns false.
		getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
		return false;
	}
}
