/*
 * Shows a form for creating or editing one service, built as a RecyclerView whose rows are the
 * service's price variants, with a header view (name, type, price, duration, category, color) and
 * a footer view (staff, resources and optional settings) placed around them by ServiceAdapter.
 * assign() fills every list and selected value and must run before the user interacts with the
 * form or getServiceParams is called. Picker fields never edit themselves: their click listeners
 * hand the current choices to the ServiceListener, and the host writes the chosen value back
 * through a setSelected… or set… method, each of which ends in updateViewState to redraw the
 * labels. getServiceParams collects this state into a ServiceParams.Builder, trimming text and
 * rewriting variant fields in place as it goes.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.constants.UiConstants;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.lib.data.VariantType;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.PaddingType;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.ServiceParams;
import net.quamera.business.lib.data.business.pos.PosTaxRate;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.WideLinearLayoutManager;

public class ServiceView extends RecyclerView {

	/**
	 * Name field; after each edit its emptiness decides the validity sent through onStateChanged,
	 * and its text is handed to the listener with variant, resource and gap requests.
	 */
	private EditTextInterface mNameInput;

	/**
	 * Null for a new service; assign branches on this to choose between default values and the
	 * service's own values.
	 */
	private Service mService;
	/**
	 * For an existing service this is the list returned by mService.getVariants(); otherwise a new
	 * list holding one default variant. The first element drives the header's type, price and
	 * duration inputs.
	 */
	private List<Variant> mVariants;

	private InputWithLabelView mTypeInput;
	private View mPriceLayout;
	private PriceInputView mPriceInput;
	private InputWithLabelView mDurationInput;
	private InputWithLabelView mCategoryInput;

	private ProximaView mAddVariantView;
	/**
	 * Categories given to assign; prepareCategoryChoices turns them into picker entries labelled
	 * by name.
	 */
	private List<ServiceCategory> mCategories;
	private List<ValuePickerView.ValuePickerData> mCategoryChoices;
	private List<ValuePickerView.ValuePickerData> mIntervalChoices;
	/**
	 * Picker selections held by the view until getServiceParams reads them; assign sets each one
	 * through the prepare… methods and the matching setters replace them.
	 */
	private ServiceCategory mSelectedCategory;
	private Hour mSelectedInterval;
	private Hour mSelectedPaddingTime;
	private Hour mSelectedGapTime;
	/**
	 * Gap hole values are kept only while there is a single variant: updateVariant and
	 * deleteVariant set them to null once more than one variant exists.
	 */
	private Hour mSelectedGapHoleDuration;
	private Hour mSelectedGapHoleStartAfter;
	private ServiceAdapter mServiceAdapter;

	/**
	 * Null hides the tax rate input in updateViewState.
	 */
	private PosTaxRate mSelectedTaxRate;

	/**
	 * Callbacks to the host screen, which opens the dialogs and pickers this view asks for and
	 * passes the results back through the public setters.
	 */
	public interface ServiceListener {

		void onDurationClicked(Variant variant);

		/**
		 * From a variant row, the last flag is true whenever the list does not hold exactly one
		 * variant; the add-variant button passes null variant and position and false.
		 */
		void onServiceVariantClicked(String name, Variant variant, Integer position, boolean isEmptyVisible);

		void onOptionalInfoQuestionsClicked(ServiceParams serviceParams);

		/**
		 * Sent after every change to the name text; true when the name is not empty.
		 */
		void onStateChanged(boolean isValid);

		void onHintClicked(int stringResId);

		void onOptionalInfoIntervalSelectionClicked(List<ValuePickerView.ValuePickerData> intervalChoices, Hour selectedInterval);

		void onOptionalInfoPaddingTimeSelectionClicked(Hour selectedTime, PaddingType selectedType);

		void onOptionalInfoTaxRateSelectionClicked(List<ValuePickerView.ValuePickerData> taxRateChoices, PosTaxRate selectedTaxRate);

		void onTypeClicked(Variant variant);

		void onServiceCategorySelectionClicked(List<ValuePickerView.ValuePickerData> categoryChoices, ServiceCategory selectedCategory);

		void onResourcesSelectionClicked(String name, List<Resource> resources, List<Integer> selectedResourcesIds);

		void onOptionalInfoParallelSelectionClicked(List<ValuePickerView.ValuePickerData> parallelClientsChoices, Integer selectedParallelClients);
		
		/**
		 * Receives the first variant's duration and the service color, which is 0 for a new
		 * service.
		 */
		void onOptionalInfoGapSelectionClicked(String name, int duration, int color, Integer totalGapTimeMin, Integer gapHoleDurationMin, Integer gapHoleStartAfterMin);

		void onOnlineBookingAvailabilityHintClicked();
		
		void onTravelingHintClicked();

		void onOnlineVideoServiceHintClicked();
	}

	/**
	 * Inflated once in findViews and handed to ServiceAdapter, which shows them before and after
	 * the variant rows.
	 */
	private View mHeaderView;
	private View mFooterView;

	private EditTextInterface mOptionalInfoDescriptionInput;

	private ProximaView mOptionalInfoQuestionsButton;

	private View mOptionalInfoLayout;

	private EditTextInterface mOptionalInfoNoteInput;

	private ProximaView mOptionalInfoButton;

	private View mOptionalInfoButtonLayout;

	private View mOptionalInfoIntervalHintView;

	private EditTextInterface mOptionalInfoIntervalInput;

	/**
	 * Questions copied in assign, or replaced by setQuestionsToAsk; passed to the builder when not
	 * null.
	 */
	private List<String> mQuestionsToAsk;

	private ServiceListener mServiceListener;
	private List<PosTaxRate> mTaxRates;

	private View mOptionalInfoTaxRateLayout;

	private EditTextInterface mOptionalInfoPaddingTimeInput;

	private EditTextInterface mOptionalInfoTaxRateInput;

	private View mHeaderDivider;
	private View mOptionalInfoTaxRateDivider;
	private View mOptionalInfoPaddingTimeHintView;
	private View mOptionalInfoTaxRateHint;

	private net.quamera.business.lib.views.EditTextInterface mOptionalInfoParallelClientsInput;
	private View mOptionalInfoParallelClientsHintView;

	private SectionView mResourcesSectionView;
	private View mResourcesDivider;
	private EditTextInterface mOptionalInfoGapInput;
	private ProximaView mResourcesButton;
	private ServiceColorPickerView mCurrentColorView;
	private RecyclerView mColorsRecyclerView;
	private ServiceColorsAdapter mServiceColorsAdapter;
	/**
	 * 1-based index from the color strip, or null when its last "no color" entry is picked;
	 * getServiceParams sends it only when it differs from the stored color.
	 */
	private Integer mColor;
	private SectionView mPriceOptionsSectionView;
	private ImageView mOptionalInfoServiceOnlineBookingAvailableHint;
	private CustomSwitchView mOptionalInfoServiceOnlineBookingAvailableSwitch;
    private ImageView mOptionalInfoServiceTravelingHint;
	private CustomSwitchView mOptionalInfoServiceTravelingSwitch;
	private BusinessDetails businessDetails;

	/**
	 * Fallback handed to new Hour when the service has no interval slot.
	 */
	private final int DEFAULT_INTERVAL = 15;

	/**
	 * Setup mode edits a single variant through the header inputs and hides the variant list,
	 * category, color and optional info.
	 */
	private boolean mDuringSetup;

	/**
	 * Filled by assign from the resource list split by type: staff members go to mStaffList, every
	 * other type to mResourceList.
	 */
	private List<Resource> mResourceList;
	private List<Resource> mStaffList;
	/**
	 * One list of ids shared by both buttons; updateResourcesButton counts only the ids found in
	 * the list it is given.
	 */
	private List<Integer> mSelectedResourcesIds;

	private ProximaView mStaffButton;
	/**
	 * A value of 1 means no parallel clients and is shown as "No"; null is shown the same way.
	 */
	private Integer mSelectedParallelClients;

	private List<ValuePickerView.ValuePickerData> mParallelClientsChoices;

	private LinearLayout mOptionalInfoServiceProvidedOnlineLayout;
	private ImageView mOptionalInfoServiceProvidedOnlineHint;
	private CustomSwitchView mOptionalInfoServiceProvidedOnlineSwitch;

	/**
	 * Only the variant row click is forwarded to the host; the other item callbacks are left
	 * empty.
	 */
	private ServiceItemView.OnServiceItemClickListener mOnServiceItemClickListener = new ServiceItemView.OnServiceItemClickListener() {

		@Override
		public void onPriceTypeClicked(Variant variant, int position) {

		}

		@Override
		public void onDurationClicked(Variant variant, int position) {

		}

		@Override
		public void onServiceVariantClicked(Variant variant, int position) {
			if (mServiceListener != null) {
				// The name is passed along so the variant screen can show the service being
				// edited.
				mServiceListener.onServiceVariantClicked(mNameInput.getText(), variant, position, mVariants.size() != 1);
			}
		}

		@Override
		public void onPriceChanged(Double newPrice) {

		}

		@Override
		public void onPriceNextClicked() {

		}

		@Override
		public void onPriceDoneClicked() {

		}

		@Override
		public void onInputsFocusGained() {

		}
	};

	/**
	 * Reports validity as soon as the name changes, so the host can enable or disable saving.
	 */
	private AfterTextChangedWatcher mNameAndPriceTextWatcher = new AfterTextChangedWatcher() {
		@Override
		public void afterTextChanged(Editable editable) {
			if (mServiceListener != null) {
				mServiceListener.onStateChanged(!StringUtils.isNullOrEmpty(mNameInput.getText()));
			}
		}
	};

	/**
	 * Every constructor runs the same init, so the view works the same whether inflated from XML
	 * or built in code.
	 */
	public ServiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * findViews must run before confViews, which attaches listeners to the views it found;
	 * initData loads the business details that assign reads later.
	 */
	private void init() {
		initData();
		findViews();
		confViews();
	}

	private void initData() {
		businessDetails = QuameraApplication.getBusinessDetails(getContext());
	}

	private void findViews() {
		// Inflated without a parent; the adapter attaches header and footer when their positions
		// are bound.
		mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.view_service_header, null, false);
		mNameInput = (EditTextInterface) mHeaderView.findViewById(R.id.serviceNameInput);
		mDurationInput = (InputWithLabelView) mHeaderView.findViewById(R.id.serviceDurationInput);
		mPriceLayout = mHeaderView.findViewById(R.id.servicePriceLayout);
		mPriceInput = (PriceInputView) mHeaderView.findViewById(R.id.servicePriceInput);
		mTypeInput = (InputWithLabelView) mHeaderView.findViewById(R.id.serviceTypeInput);
		mNameInput = (EditTextInterface) mHeaderView.findViewById(R.id.serviceNameInput);
		mCategoryInput = (InputWithLabelView) mHeaderView.findViewById(R.id.serviceCategoryInput);
		mHeaderDivider = mHeaderView.findViewById(R.id.serviceHeaderDivider);
		mPriceOptionsSectionView = (SectionView) mHeaderView.findViewById(R.id.serviceVariantsSectionView);
		mColorsRecyclerView = (RecyclerView) mHeaderView.findViewById(R.id.colorRecyclerView);
		mCurrentColorView = (ServiceColorPickerView) mHeaderView.findViewById(R.id.serviceCurrentColor);
		mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.view_service_footer, null, false);
		mAddVariantView = (ProximaView) mFooterView.findViewById(R.id.serviceAddVariantView);
		mResourcesSectionView = (SectionView) mFooterView.findViewById(R.id.serviceStaffSectionView);
		mStaffButton = (ProximaView) mFooterView.findViewById(R.id.serviceStaffButton);
		mResourcesButton = (ProximaView) mFooterView.findViewById(R.id.serviceResourcesButton);
		mResourcesDivider = mFooterView.findViewById(R.id.serviceResourcesDivider);
		mOptionalInfoLayout = mFooterView.findViewById(R.id.serviceOptionalInfoLayout);
		mOptionalInfoButton = (ProximaView) mFooterView.findViewById(R.id.serviceOptionalInfoButton);
		mOptionalInfoButtonLayout = mFooterView.findViewById(R.id.serviceOptionalInfoButtonLayout);
		mOptionalInfoDescriptionInput = (EditTextInterface) mFooterView.findViewById(R.id.serviceOptionalInfoDescriptionInput);
		mOptionalInfoNoteInput = (EditTextInterface) mFooterView.findViewById(R.id.serviceOptionalInfoNoteInput);
		mOptionalInfoQuestionsButton = (ProximaView) mFooterView.findViewById(R.id.optionalQuestionsButton);
		mOptionalInfoIntervalInput = (EditTextInterface) mFooterView.findViewById(R.id.serviceOptionalInfoIntervalInput);
		mOptionalInfoIntervalHintView = mFooterView.findViewById(R.id.serviceOptionalInfoIntervalHint);
		mOptionalInfoPaddingTimeInput = (EditTextInterface) mFooterView.findViewById(R.id.serviceOptionalInfoPaddingTimeInput);
		mOptionalInfoPaddingTimeHintView = mFooterView.findViewById(R.id.serviceOptionalInfoPaddingTimeHint);
		mOptionalInfoTaxRateLayout = mFooterView.findViewById(R.id.serviceOptionalInfoTaxRateLayout);
		mOptionalInfoTaxRateInput = (EditTextInterface) mFooterView.findViewById(R.id.serviceOptionalInfoTaxRateInput);
		mOptionalInfoTaxRateHint = mFooterView.findViewById(R.id.serviceOptionalInfoTaxRateHint);
		mOptionalInfoTaxRateDivider = mFooterView.findViewById(R.id.serviceOptionalInfoTaxRateDivider);
		mOptionalInfoParallelClientsInput = (net.quamera.business.lib.views.EditTextInterface) mFooterView.findViewById(R.id.serviceOptionalInfoParallelClientsInput);
		mOptionalInfoParallelClientsHintView = mFooterView.findViewById(R.id.serviceOptionalInfoParallelClientsHint);
		mOptionalInfoGapInput = (EditTextInterface) mFooterView.findViewById(R.id.serviceOptionalInfoGapInput);
		mOptionalInfoServiceOnlineBookingAvailableHint = mFooterView.findViewById(R.id.availableOnlineHint);
		mOptionalInfoServiceOnlineBookingAvailableSwitch = mFooterView.findViewById(R.id.availableOnlineSwitch);
        mOptionalInfoServiceTravelingHint = mFooterView.findViewById(R.id.travelingHint);
		mOptionalInfoServiceTravelingSwitch = mFooterView.findViewById(R.id.travelingSwitch);
		mOptionalInfoServiceProvidedOnlineLayout = mFooterView.findViewById(R.id.providedOnlineLayout);
		mOptionalInfoServiceProvidedOnlineHint = mFooterView.findViewById(R.id.providedOnlineHint);
		mOptionalInfoServiceProvidedOnlineSwitch = mFooterView.findViewById(R.id.providedOnlineSwitch);
	}

	private void confViews() {
		// Sets up the list before the adapter is attached, since the adapter is given the header
		// and footer right away.
		setLayoutManager(new WideLinearLayoutManager(getContext()));

		setAdapter(mServiceAdapter = new ServiceAdapter(mHeaderView, mFooterView));
		mNameInput.addTextChangedListener(mNameAndPriceTextWatcher);
		mTypeInput.setOnClickListener(mOnTypePickerClickListener);
		mCategoryInput.setOnClickListener(mOnCategoryPickerClickListener);
		mDurationInput.setOnClickListener(mOnDurationPickerClickListener);
		// One shared listener serves many buttons and hints and tells them apart by view id.
		mAddVariantView.setOnClickListener(mOnClickListener);
		mOptionalInfoTaxRateHint.setOnClickListener(mOnClickListener);
		mStaffButton.setOnClickListener(mOnClickListener);
		mResourcesButton.setOnClickListener(mOnClickListener);
		mNameInput.setOnEditorActionListener(mOnNameEditorActionListener);
		mOptionalInfoQuestionsButton.setOnClickListener(mOnClickListener);
		mOptionalInfoButton.setOnClickListener(mOnClickListener);
		mOptionalInfoIntervalInput.setOnClickListener(mOnOptionalInfoIntervalClickListener);
		mOptionalInfoPaddingTimeInput.setOnClickListener(mOnOptionalInfoPaddingTimeClickListener);
		mOptionalInfoIntervalHintView.setOnClickListener(mOnClickListener);
		mOptionalInfoPaddingTimeHintView.setOnClickListener(mOnClickListener);
		mOptionalInfoTaxRateInput.setOnClickListener(mOnOptionalInfoTaxRatesClickListener);
		mOptionalInfoParallelClientsInput.setOnClickListener(mOnOptionalInfoParallelClientsSelectionClicked);
		mOptionalInfoGapInput.setOnClickListener(mOnOptionalInfoGapSelectionClicked);
		mOptionalInfoParallelClientsHintView.setOnClickListener(mOnClickListener);
		mOptionalInfoNoteInput.setOnEditorActionListener(mOnNoteEditorActionListener);
		mCurrentColorView.setOnClickListener(mOnClickListener);
		mPriceOptionsSectionView.setOnClickListener(mOnClickListener);

		// Color strip scrolls horizontally and is shown only after the current color preview is
		// tapped.
		mColorsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		mServiceColorsAdapter = new ServiceColorsAdapter();
		mColorsRecyclerView.setAdapter(mServiceColorsAdapter);
		final int offsetMedium = getResources().getDimensionPixelSize(R.dimen.offset_medium);
		final int offsetLarge = getResources().getDimensionPixelSize(R.dimen.offset_large);
		// Offsets give the strip large outer margins and medium gaps. With three colors: position
		// 0 gets left large and right 0, position 1 left medium, position 2 left medium and right
		// large. With a single item the position 0 branch wins, so it gets no large right margin.
		DividerItemDecoration colorDivider = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL) {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				{
					outRect.left = offsetMedium;
					if (parent.getChildAdapterPosition(view) == 0) {
						outRect.left = offsetLarge;
						outRect.right = 0;
					} else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
						outRect.left = offsetMedium;
						outRect.right = offsetLarge;
					} else {
						outRect.left = offsetMedium;
						outRect.right = 0;
					}

				}
			}
		};
		// Colors the divider drawable the decoration draws between items.
		colorDivider.setDrawable(ContextCompat.getDrawable(getContext(), R.color.white));
		mColorsRecyclerView.addItemDecoration(colorDivider);

		// The hint icons do nothing beyond asking the host to show the matching explanation.
		mOptionalInfoServiceOnlineBookingAvailableHint.setOnClickListener(view -> {
			if (mServiceListener != null) {
				mServiceListener.onOnlineBookingAvailabilityHintClicked();
			}
		});

		mOptionalInfoServiceTravelingHint.setOnClickListener(view -> {
			if (mServiceListener != null) {
				mServiceListener.onTravelingHintClicked();
			}
		});

		mOptionalInfoServiceProvidedOnlineHint.setOnClickListener(view -> {
			if (mServiceListener != null) {
				mServiceListener.onOnlineVideoServiceHintClicked();
			}
		});

		// Traveling and provided-online are kept exclusive: switching one on switches the other
		// off through setCheckedWithoutNotification.
		mOptionalInfoServiceTravelingSwitch.setOnCheckedChangeListener((view, isChecked) -> {
			if (isChecked) {
				mOptionalInfoServiceProvidedOnlineSwitch.setCheckedWithoutNotification(false);
			}
		});

		mOptionalInfoServiceProvidedOnlineSwitch.setOnCheckedChangeListener((view, isChecked) -> {
			if (isChecked) {
				mOptionalInfoServiceTravelingSwitch.setCheckedWithoutNotification(false);
			}
		});
	}

	public ServiceView(Context context) {
		super(context);
		init();
	}

	public ServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Uses the service's interval slot when present, otherwise the default, so mSelectedInterval
	 * is never null once assign has run; updateViewState relies on that.
	 */
	private void prepareIntervalChoices() {
		if (mService != null && mService.getIntervalSlotAsHour() != null) {
			mSelectedInterval = mService.getIntervalSlotAsHour();
		} else {
			mSelectedInterval = new Hour(DEFAULT_INTERVAL);
		}
	}

	/**
	 * Default padding values are cloned so later edits to the selection do not alter the shared
	 * UiConstants instances.
	 */
	private void preparePaddingTimeChoices() {
        if (mService != null && mService.getPaddingTimeAsHour() != null) {
            mSelectedPaddingTime = mService.getPaddingTimeAsHour();
        } else {
            mSelectedPaddingTime = (Hour) UiConstants.NEW_SERVICE_DEFAULT_PADDINT_TIME.clone();
        }
        if (mService != null && mService.getPaddingType() != null) {
            mSelectedPaddingType = mService.getPaddingType();
        } else {
            mSelectedPaddingType = UiConstants.NEW_SERVICE_DEFAULT_PADDING_TYPE;
        }
	}

	/**
	 * Builds one picker entry per tax rate and picks the selection. A new service selects rates
	 * marked default for services; an existing one selects rates equal to its own, with both null
	 * counting as equal. Later matches overwrite earlier ones, so the last matching entry wins,
	 * and index 0 is used when nothing matches. assign calls this only for a non-empty list, which
	 * the final get(0) needs.
	 */
	private void prepareTaxRateChoices() {
		int selectedTaxRateIndex = 0;
		mTaxRateChoices = new ArrayList<>();
		String taxRateNullName = getContext().getString(R.string.pos_tax_settings_null);
		DecimalFormat decimalFormat = QuameraApplication.getConfig().getDefaultCurrency().getDecimalFormat();
		for (int i = 0; i < mTaxRates.size(); i++) {
			mTaxRateChoices.add(new ValuePickerView.ValuePickerData(mTaxRates.get(i).toString(decimalFormat, taxRateNullName), mTaxRates.get(i)));
			if ((mService == null && mTaxRates.get(i).isDefaultForService())
					|| (mService != null && ((mService.getTaxRate() == null && mTaxRates.get(i).getRate() == null)
					|| DoubleUtils.areDoublesEqual(mService.getTaxRate(), mTaxRates.get(i).getRate())))) {
				selectedTaxRateIndex = i;
			}
		}
		mSelectedTaxRate = (PosTaxRate) mTaxRateChoices.get(selectedTaxRateIndex).getValue();
	}

	/**
	 * The first category is the default selection, replaced by the one whose id equals the
	 * service's category id. When a list is given it needs at least one entry, since get(0) is
	 * read before the loop.
	 */
	private void prepareCategoryChoices() {
		mCategoryChoices = new ArrayList<>();
		if (mCategories != null) {
			mSelectedCategory = mCategories.get(0);
			for (int i = 0; i < mCategories.size(); i++) {
				mCategoryChoices.add(new ValuePickerView.ValuePickerData(mCategories.get(i).getName(), mCategories.get(i)));
				if (mService != null && mService.getServiceCategoryId() == mCategories.get(i).getId()) {
					mSelectedCategory = mCategories.get(i);
				}
			}
		}
	}

	/**
	 * The first entry, labelled "No", carries the value 1; the rest run from 2 to the maximum
	 * inclusive. With the fallback maximum of 10 that is 10 entries: No, 2, 3 … 10. A configured
	 * maximum of 1 or less leaves only "No".
	 */
	private void prepareParallelClientsChoices() {
		mParallelClientsChoices = new ArrayList<>();
		mParallelClientsChoices.add(new ValuePickerView.ValuePickerData(getContext().getString(R.string.no), 1));
		int min = 2;
		int maxClients = 10;//default if the config has no limit
		if (QuameraApplication.getConfig() != null && QuameraApplication.getConfig().getMaxParallelClients() != null) {
			maxClients = QuameraApplication.getConfig().getMaxParallelClients();
		}
		for (int i = min; i < maxClients + 1; i++) {
			mParallelClientsChoices.add(new ValuePickerView.ValuePickerData(getResources().getQuantityString(R.plurals.plural_clients, i, i), i));
		}
		if (mService == null) {
			mSelectedParallelClients = 1;
		} else {
			// Copied as is; a null here is displayed as "No" by updateViewState.
			mSelectedParallelClients = mService.getParallelClients();
		}
	}

	/**
	 * Must run after mVariants is set, since it reads its size.
	 */
	private void prepareGapChoices() {

		if (mService != null && mService.getGapTime() != null) {
			mSelectedGapTime = new Hour(mService.getGapTime());
		} else {
			mSelectedGapTime = new Hour(0);
		}
		// The first branch covers an existing service that has several variants or whose single
		// variant already has a gap hole value; only the single-variant case copies those values.
		// Otherwise, with exactly one variant, both hole values start at zero. For example a new
		// service has one default variant and gets 0 and 0, while an existing service with three
		// variants leaves both unchanged.
		if (mService != null && (mService.getVariants().size() != 1 || (mService.getVariants().get(0).getGapHoleDuration() != null || mService.getVariants().get(0).getGapHoleStartAfter() != null))) {
			if (mService.getVariants().size() == 1) {
				mSelectedGapHoleDuration = new Hour(mService.getVariants().get(0).getGapHoleDuration());
				mSelectedGapHoleStartAfter = new Hour(mService.getVariants().get(0).getGapHoleStartAfter());
			}
		} else {
			if (mVariants.size() == 1) {
				mSelectedGapHoleDuration = new Hour(0);
				mSelectedGapHoleStartAfter = new Hour(0);
			}
		}
	}

	public void setServiceListener(ServiceListener serviceListener) {
		mServiceListener = serviceListener;
	}

	/**
	 * Main entry point that loads a service, or defaults for a new one when service is null, into
	 * every input; the view expects it before any user action. resourceList may be null and is
	 * then treated as empty.
	 */
	public void assign(Service service, List<Resource> resourceList, List<PosTaxRate> taxRateList, List<ServiceCategory> categories, boolean duringSetup) {
		mDuringSetup = duringSetup;
		mService = service;
		mTaxRates = taxRateList;
		mCategories = categories;

		// New lists on every call, so calling assign again does not add to earlier values.
		mStaffList = new ArrayList<Resource>();
		mResourceList = new ArrayList<Resource>();
		mSelectedResourcesIds = new ArrayList<Integer>();
		prepareCategoryChoices();
		if (resourceList != null) {
			for (Resource r : resourceList) {
				if (ResourceType.STAFF_MEMBER.equals(r.getType())) {
					mStaffList.add(r);
					// The owner is recognized by access level, or by the staff email equal to the
					// business owner's email when that is not empty.
					if (mService == null && (AccessLevel.OWNER.equals(r.getAccessLevel())
							|| (!StringUtils.isNullOrEmpty(businessDetails.getOwnerEmail()) && businessDetails.getOwnerEmail().equals(r.getStaffEmail())))) {
						//Owner is pre-selected for a new service
						this.mSelectedResourcesIds.add(r.getId());
					}
				} else {
					mResourceList.add(r);
				}
			}
		}
		// New service: one default variant, empty name, online booking on, and traveling on only
		// for traveling-only businesses.
		if (mService == null) {
			mVariants = new ArrayList<Variant>();
			addNewDefaultVariant();
			mNameInput.setText("");
			mNameInput.getEditText().postDelayed(new Runnable() {
				@Override
				public void run() {
					//Focus the service name input after a short delay
					mNameInput.getEditText().performClick();
				}
			}, 500);
			mQuestionsToAsk = new ArrayList<>();
			mOptionalInfoServiceOnlineBookingAvailableSwitch.setCheckedWithoutNotification(true);
			mOptionalInfoServiceTravelingSwitch.setChecked(businessDetails.getTraveling() != null && businessDetails.getTraveling().isTravelingOnly());
		} else {
            // Existing service: name, variants, selected resources, texts and switches come from
            // the service.
            mNameInput.setText(mService.getName());
            mVariants = mService.getVariants();
			mSelectedResourcesIds.addAll(mService.getResources());
			mOptionalInfoDescriptionInput.setText(mService.getDescription());
			mOptionalInfoNoteInput.setText(mService.getNoteToCustomer());
			mOptionalInfoServiceOnlineBookingAvailableSwitch.setCheckedWithoutNotification(mService.isOnlineBookingAvailable());
			mOptionalInfoServiceTravelingSwitch.setChecked(mService.isTravelingService());
		}

		// The traveling switch is locked when the business has no traveling settings, or is
		// traveling-only, in which case a new service was switched on above.
		if (businessDetails.getTraveling() == null) {
			mOptionalInfoServiceTravelingSwitch.setEnabled(false);
		} else if (businessDetails.getTraveling().isTravelingOnly()) {
			mOptionalInfoServiceTravelingSwitch.setEnabled(false);
		}

		// The provided-online option is shown only when the business has a meeting provider, and
		// is locked for traveling-only businesses.
		if (businessDetails.hasMeetingProvider()) {
			mOptionalInfoServiceProvidedOnlineLayout.setVisibility(VISIBLE);
			mOptionalInfoServiceProvidedOnlineSwitch.setChecked(mService != null && mService.isOnlineService());
			mOptionalInfoServiceProvidedOnlineSwitch.setEnabled(businessDetails.getTraveling() == null || !businessDetails.getTraveling().isTravelingOnly());
		} else {
			mOptionalInfoServiceProvidedOnlineLayout.setVisibility(GONE);
		}

		// Questions are copied into a new list so edits made here stay in this view until they are
		// saved.
		if (mService != null && mService.getQuestions() != null) {
			mQuestionsToAsk = new ArrayList<String>(mService.getQuestions());
		} else {
			mQuestionsToAsk = new ArrayList<String>();
		}

		// Runs after mQuestionsToAsk is set so the count shown matches it.
		updateQuestionsCounter();
		if (mVariants != null && mVariants.size() > 0) {
			updatePriceView(mVariants.get(0));
		}
		// These must run before updateViewState at the end, which reads every selection and calls
		// toDurationString on the interval.
		prepareIntervalChoices();
		preparePaddingTimeChoices();
		prepareParallelClientsChoices();

		// The tax rate row is shown only when rates exist; the interval hint then gets medium
		// right padding, and large padding when it ends the row.
		if (mTaxRates != null && !mTaxRates.isEmpty()) {
			mOptionalInfoTaxRateLayout.setVisibility(VISIBLE);
			mOptionalInfoTaxRateDivider.setVisibility(VISIBLE);
			mOptionalInfoIntervalHintView.setPadding(mOptionalInfoIntervalHintView.getPaddingLeft(),
					mOptionalInfoIntervalHintView.getPaddingTop(),
					getResources().getDimensionPixelOffset(R.dimen.offset_medium),
					mOptionalInfoIntervalHintView.getPaddingBottom());
			prepareTaxRateChoices();
		} else {
			mOptionalInfoTaxRateLayout.setVisibility(GONE);
			mOptionalInfoTaxRateDivider.setVisibility(GONE);
			mOptionalInfoIntervalHintView.setPadding(mOptionalInfoIntervalHintView.getPaddingLeft(),
					mOptionalInfoIntervalHintView.getPaddingTop(),
					getResources().getDimensionPixelOffset(R.dimen.offset_large),
					mOptionalInfoIntervalHintView.getPaddingBottom());
		}

		// The resources button and its divider show only when there are non-staff resources to
		// pick.
		mResourcesButton.setVisibility(mResourceList != null && !mResourceList.isEmpty() ? VISIBLE : GONE);

		mResourcesDivider.setVisibility(mResourceList != null && !mResourceList.isEmpty() ? VISIBLE : GONE);

		// In setup mode a single staff member is selected automatically and the staff picker is
		// hidden; otherwise the staff picker stays visible.
		if (mDuringSetup) {
			mDurationInput.setVisibility(VISIBLE);
			mPriceLayout.setVisibility(VISIBLE);
			mCategoryInput.setVisibility(GONE);
			mHeaderDivider.setVisibility(GONE);
			if (mStaffList != null && mStaffList.size() == 1) {
				mResourcesSectionView.setVisibility(GONE);
				mStaffButton.setVisibility(GONE);
				mSelectedResourcesIds.clear();
				mSelectedResourcesIds.add(mStaffList.get(0).getId());
			} else {
				mResourcesSectionView.setVisibility(VISIBLE);
				mStaffButton.setVisibility(VISIBLE);
			}
			mPriceOptionsSectionView.setVisibility(GONE);
			mAddVariantView.setVisibility(GONE);
			mResourcesSectionView.setText(R.string.service_staff_setup);
			mCurrentColorView.setVisibility(GONE);
			mOptionalInfoButtonLayout.setVisibility(GONE);
		} else {
			// Outside setup the variant rows are shown in the list, and a lone staff member with
			// no other resources is selected automatically.
			mServiceAdapter.setItems(mVariants);
			mResourcesSectionView.setText(R.string.service_resources_title);
			if (mStaffList != null && mStaffList.size() == 1 && (mResourceList == null || mResourceList.size() == 0)) {
				//case staff=1, resources=0, don't show this options
				mResourcesSectionView.setVisibility(GONE);
				mStaffButton.setVisibility(GONE);
				mSelectedResourcesIds.clear();
				mSelectedResourcesIds.add(mStaffList.get(0).getId());
			}
			// The color preview is shown only for existing services, starting from the stored
			// color.
			if (mService != null) {
				mCurrentColorView.setVisibility(VISIBLE);
				mCurrentColorView.assignColor(mService.getColor());
				mColor = mService.getColor();
			} else {
				mCurrentColorView.setVisibility(GONE);
			}
			mOptionalInfoButtonLayout.setVisibility(VISIBLE);
		}

		prepareGapChoices();

		// Draws every label from the values prepared above.
		updateViewState(true);
	}

	/**
	 * Adds up the view's top offsets through each parent until it reaches this list, giving the
	 * distance from the list's top. For a button at 40 inside a layout at 300 inside a footer at
	 * 1200, the result is 1540.
	 */
	private int getRelativeTop(View myView) {
		if (myView.getParent() == null || myView.getParent() == this) {
			return myView.getTop();
		} else {
			return myView.getTop() + getRelativeTop((View) myView.getParent());
		}
	}

	/**
	 * Shows the host's validation message on the price input.
	 */
	public void showPriceError(String priceError) {
		mPriceInput.showError(priceError);
	}

	/**
	 * Stores the category chosen in the picker and redraws its label.
	 */
	public void setSelectedCategory(ServiceCategory mSelectedCategory) {
		this.mSelectedCategory = mSelectedCategory;
		updateViewState(true);
	}

	/**
	 * Applies the picked type to the first variant; for fixed and starts-at prices the price typed
	 * so far is saved before updatePriceView redraws the input.
	 */
	public void setSelectedVariantType(VariantType type) {
		if (mVariants != null && mVariants.size() > 0) {
			mVariants.get(0).setType(type);
			if (VariantType.FIXED_PRICE.equals(type) || VariantType.STARTS_AT.equals(type)) {
				mVariants.get(0).setPrice(mPriceInput.getPrice());
			}
			updatePriceView(mVariants.get(0));
		}
		updateViewState(true);
	}

	/**
	 * Only the first variant gets the duration, matching the header input that opened the picker.
	 */
	public void setSelectedDuration(Hour duration) {
		if (mVariants != null && mVariants.size() > 0) {
			mVariants.get(0).setDuration(duration.getDurationInMinutes());
		}
		updateViewState(true);
	}

	public void setSelectedInterval(Hour interval) {
		this.mSelectedInterval = interval;

		updateViewState(true);
	}

	public void setSelectedTaxRate(PosTaxRate taxRate) {
		this.mSelectedTaxRate = taxRate;

		updateViewState(true);
	}

	/**
	 * Type and time are stored together; getServiceParams sends UNDEFINED as the type when the
	 * time is zero.
	 */
	public void setSelectedPaddingTime(Hour paddingTime, PaddingType paddingType) {
		this.mSelectedPaddingTime = paddingTime;
        this.mSelectedPaddingType = paddingType;

		updateViewState(true);
	}

	/**
	 * 1 stands for no parallel clients, as in prepareParallelClientsChoices.
	 */
	public void setParallel(Integer parallelClients) {
		this.mSelectedParallelClients = parallelClients;
		updateViewState(true);
	}

	/**
	 * Hole values are kept only when both are given; otherwise both become zero, which shows as
	 * not set unless a total gap time is given.
	 */
	public void setGapOptions(Integer totalGapTimeMin, Integer gapHoleDurationMin, Integer gapHoleStartAfterMin) {
		this.mSelectedGapTime = new Hour(totalGapTimeMin);
		if (gapHoleDurationMin != null && gapHoleStartAfterMin != null) {
			this.mSelectedGapHoleDuration = new Hour(gapHoleDurationMin);
			this.mSelectedGapHoleStartAfter = new Hour(gapHoleStartAfterMin);
		} else {
			this.mSelectedGapHoleDuration = new Hour(0);
			this.mSelectedGapHoleStartAfter = new Hour(0);
		}
		updateViewState(true);
	}

	/**
	 * Keeps the list passed in, not a copy; the resource and staff labels are redrawn through
	 * updateViewState.
	 */
	public void setSelectedResourcesIds(List<Integer> selectedResourcesIds) {
		this.mSelectedResourcesIds = selectedResourcesIds;
		updateViewState(true);
	}

	/**
	 * Does not redraw the questions button; updateQuestionsCounter does that.
	 */
	public void setQuestionsToAsk(List<String> questionsToAsk) {
		this.mQuestionsToAsk = questionsToAsk;
	}

	/**
	 * FREE shows 0 and locks the input, DONT_SHOW and VARIES clear and lock it, and STARTS_AT and
	 * FIXED_PRICE unlock it with the variant's price or 99 when there is none. Any other type
	 * leaves the input as it is.
	 */
	private void updatePriceView(Variant variant) {
		switch (variant.getType()) {
			case FREE:
				mPriceInput.setFocusable(false);
				mPriceInput.setPrice(0d);
				break;
			case DONT_SHOW:
			case VARIES:
				mPriceInput.setFocusable(false);
				mPriceInput.setPrice(null);
				break;
			case STARTS_AT:
			case FIXED_PRICE:
				mPriceInput.setFocusable(true);
				if (variant.getPrice() != null) {
					mPriceInput.setPrice(variant.getPrice());
				} else {
					mPriceInput.setPrice(99d);
				}
				break;
		}
	}

	/**
	 * Redraws every label from the stored selections; with updateList true, outside setup mode,
	 * the variant rows are also reloaded.
	 */
	public void updateViewState(boolean updateList) {
		if (updateList && !mDuringSetup) {
			mServiceAdapter.setItems(mVariants);
		}
		if (mSelectedCategory != null) {
			mCategoryInput.setText(mSelectedCategory.getName());
		}
		if (mVariants != null && mVariants.size() > 0) {
			mDurationInput.setText(TextUtils.translateVariantForDuration(getContext(), mVariants.get(0)));
			// A variant whose duration translates to nothing shows "-" so the field never looks
			// empty.
			if (StringUtils.isNullOrEmpty(mDurationInput.getText())) {
				mDurationInput.setText("-");
			}
			mTypeInput.setText(StringUtils.capitalizeFirstLetter(TextUtils.translateEnum(getContext(), mVariants.get(0).getType())));
		}
		mOptionalInfoIntervalInput.setText(mSelectedInterval.toDurationString());
		// Zero or missing padding time shows "not set"; otherwise the time is followed by the
		// translated padding type.
		if (mSelectedPaddingTime == null || mSelectedPaddingTime.getDurationInMinutes() == 0) {
			mOptionalInfoPaddingTimeInput.setText(getContext().getString(R.string.not_set));
		} else {
			mOptionalInfoPaddingTimeInput.setText(mSelectedPaddingTime.toDurationString() + " " + TextUtils.translateEnum(getContext(), mSelectedPaddingType));
		}
		if (mSelectedTaxRate == null) {
			mOptionalInfoTaxRateInput.setVisibility(GONE);
		} else {
			mOptionalInfoTaxRateInput.setVisibility(VISIBLE);
			if (QuameraApplication.getConfig() != null) {
				mOptionalInfoTaxRateInput.setText(
						mSelectedTaxRate.toString(QuameraApplication.getConfig().getDefaultCurrency().getDecimalFormat(),
								getContext().getString(R.string.pos_tax_settings_null)));
			}
		}
		// Any value other than 1 or null is shown with the plural clients string, for example 3
		// gives the "3 clients" form.
		if (mSelectedParallelClients != null && mSelectedParallelClients != 1) {
			mOptionalInfoParallelClientsInput.setText(
					getResources().getQuantityString(R.plurals.plural_clients, mSelectedParallelClients, mSelectedParallelClients));
		} else {
			mOptionalInfoParallelClientsInput.setText(getContext().getString(R.string.no));
		}
		// Gap label rules, with hole values taking priority. Gap 0, hole 10, start 0 shows not
		// set; gap 0, hole 10, start 20 shows the hole template; gap 30, hole 0 shows the gap time
		// template; gap 30, hole 10 shows the hole template.
		if (mSelectedGapTime == null || mSelectedGapTime.getDurationInMinutes() == 0) {
			if (mSelectedGapHoleDuration == null || mSelectedGapHoleDuration.getDurationInMinutes() == 0
					|| (mSelectedGapHoleStartAfter == null || mSelectedGapHoleStartAfter.getDurationInMinutes() == 0)) {
				mOptionalInfoGapInput.setText(getContext().getString(R.string.not_set));
			} else {
				String selectedGap;
				if (mSelectedGapHoleDuration != null && mSelectedGapHoleDuration.getDurationInMinutes() != 0) {
					selectedGap = String.format(getContext().getString(R.string.service_gap_options_gap_hole_dialog_template), DateUtils.getHourString(mSelectedGapHoleDuration, getContext()), DateUtils.getHourString(mSelectedGapHoleStartAfter, getContext()));
				} else if (mSelectedGapTime != null && mSelectedGapTime.getDurationInMinutes() != 0) {
					selectedGap = String.format(getContext().getString(R.string.service_gap_options_gap_time_short_template), DateUtils.getHourString(mSelectedGapTime, getContext()));
				} else {
					selectedGap = "";
				}
				mOptionalInfoGapInput.setText(selectedGap);
			}
		} else {
			String selectedGap;
			if (mSelectedGapHoleDuration != null && mSelectedGapHoleDuration.getDurationInMinutes() != 0) {
				selectedGap = String.format(getContext().getString(R.string.service_gap_options_gap_hole_dialog_template), DateUtils.getHourString(mSelectedGapHoleDuration, getContext()), DateUtils.getHourString(mSelectedGapHoleStartAfter, getContext()));
			} else if (mSelectedGapTime != null && mSelectedGapTime.getDurationInMinutes() != 0) {
				selectedGap = String.format(getContext().getString(R.string.service_gap_options_gap_time_short_template), DateUtils.getHourString(mSelectedGapTime, getContext()));
			} else {
				selectedGap = "";
			}
			mOptionalInfoGapInput.setText(selectedGap);
		}

		// A gap hole exists only for a single variant, so adding variants is hidden while one is
		// set; setup mode keeps the add button hidden in every case.
		if (mSelectedGapHoleDuration != null && mSelectedGapHoleDuration.getDurationInMinutes() != 0) {
			mAddVariantView.setVisibility(GONE);
			mResourcesSectionView.setTopDividerVisible(false);
		} else {
			if (!mDuringSetup) {
				mAddVariantView.setVisibility(VISIBLE);
			}
			mResourcesSectionView.setTopDividerVisible(true);
		}

		// Clears the highlight each picker listener sets on click, since any setter call means the
		// picker has returned.
		mCategoryInput.setSelected(false);
		mOptionalInfoIntervalInput.setSelected(false);
		mOptionalInfoPaddingTimeInput.setSelected(false);
		mOptionalInfoTaxRateInput.setSelected(false);
		mOptionalInfoParallelClientsInput.setSelected(false);
		mOptionalInfoGapInput.setSelected(false);
		updateResourcesButton(ResourceType.STAFF_MEMBER);
		updateResourcesButton(ResourceType.RESOURCE);
	}

	/**
	 * Counts selected ids found in the staff or resource list, remembering the last name seen. 0
	 * shows the "not required" text, 1 the title with that name in brackets, and more the title
	 * with the count and the plural "selected" word, for example two selected staff members.
	 */
	private void updateResourcesButton(ResourceType type) {
		int counter = 0;
		String name = "";
		List<Resource> resources;
		ProximaView button;
		String emptyTitleString;
		String withSelectionTitle;
		if (ResourceType.RESOURCE.equals(type)) {
			resources = mResourceList;
			button = mResourcesButton;
			emptyTitleString = getContext().getString(R.string.service_resources_no_required);
			withSelectionTitle = getContext().getString(R.string.resources);
		} else {
			resources = mStaffList;
			button = mStaffButton;
			emptyTitleString = getContext().getString(R.string.service_staff_no_required);
			withSelectionTitle = getContext().getString(R.string.staff_members);
		}
		for (Resource r : resources) {
			if (mSelectedResourcesIds.contains(r.getId())) {
				name = r.getName();
				counter++;
			}
		}
		if (counter == 0) {
			button.setText(ContextUtils.fromHtml(emptyTitleString));
		} else if (counter == 1) {
			button.setText(withSelectionTitle + " (" + name + ")");
		} else {
			button.setText(withSelectionTitle + " (" + counter + " " + getContext().getString(R.string.selected_plural) + ")");
		}
	}

	/**
	 * Default duration and interval are cloned so the new variant does not share the UiConstants
	 * instances; its price is 99, the same fallback updatePriceView shows.
	 */
	private void addNewDefaultVariant() {
		Variant.Builder builder = new Variant.Builder((Hour) UiConstants.NEW_SERVICE_DEFAULT_DURATION.clone(), UiConstants.NEW_SERVICE_DEFAULT_VARIANT_TYLE);
		builder.price(99.0);
		builder.intervalSlot((Hour) UiConstants.NEW_SERVICE_DEFAULT_INTERVAL.clone());
		mVariants.add(builder.build());
	}

	/**
	 * Also called when the questions button is tapped, so these changes happen then as well. Name
	 * and description are trimmed and runs of whitespace collapsed, for example "  Hair   cut "
	 * becomes "Hair cut", and the cleaned text is written back into the inputs.
	 */
	public ServiceParams.Builder getServiceParams() {
		String text = mNameInput.getText();

		if(!StringUtils.isNullOrEmpty(text)){
			text = text.trim().replaceAll("\\s+", " ");
			mNameInput.setText(text);
		}

		text = mOptionalInfoDescriptionInput.getText();
		if(!StringUtils.isNullOrEmpty(text)){
			text = text.trim().replaceAll("\\s+", " ");
			mOptionalInfoDescriptionInput.setText(text);
		}

		ServiceParams.Builder builder = new ServiceParams.Builder();
		builder.description(mOptionalInfoDescriptionInput.getText());
		builder.name(mNameInput.getText());
        // Zero padding time is sent as UNDEFINED so no padding type is stored without a time.
        if (mSelectedPaddingTime.getDurationInMinutes() == 0) {
            builder.paddingType(PaddingType.UNDEFINED);
        } else {
            builder.paddingType(mSelectedPaddingType);
        }
		builder.paddingTime(mSelectedPaddingTime);
		builder.resourcesId(mSelectedResourcesIds);
		builder.parallelClients(mSelectedParallelClients);
		builder.gapTime(mSelectedGapTime == null ? null : mSelectedGapTime.getDurationInMinutes());

		Integer interval = mSelectedInterval.getDurationInMinutes();

		// Variants are changed in place: each gets the selected interval, a single variant gets
		// the gap hole values, and with several variants hole values are cleared.
		for (Variant v : mVariants) {
			v.setIntervalSlot(interval);
			if (mVariants.size() == 1) {
				if (mSelectedGapHoleDuration != null) {
					v.setGapHoleDuration(mSelectedGapHoleDuration.getDurationInMinutes());
				}
				if (mSelectedGapHoleStartAfter != null) {
					v.setGapHoleStartAfter(mSelectedGapHoleStartAfter.getDurationInMinutes());
				}
				// In setup mode the price typed in the header is written into the variant when the
				// type has a price; otherwise the price is cleared.
				if (mDuringSetup) {
					v.setDuration(mVariants.get(0).getDuration());
					if (VariantType.FIXED_PRICE.equals(mVariants.get(0).getType()) || VariantType.STARTS_AT.equals(mVariants.get(0).getType())) {
						v.setPrice(mPriceInput.getPrice());
					} else {
						v.setPrice(null);
					}
					v.setType(mVariants.get(0).getType());
				}
			} else {
				v.setGapHoleDuration(null);
				v.setGapHoleStartAfter(null);
			}
		}
		builder.variants(mVariants);

		builder.noteToCustomer(mOptionalInfoNoteInput.getText().trim());
		// Tax rate is set only when tax rates were loaded; a missing selection or a rate with no
		// value sends null.
		if (mTaxRates != null) {
			if (mSelectedTaxRate != null && mSelectedTaxRate.getRate() != null) {
				builder.taxRate(mSelectedTaxRate.getRate());
			} else {
				builder.taxRate(null);
			}
		}
		if (mService != null ) {
			builder.order(mService.getOrder());
		}
		// The default category is sent as no category id.
		if (mSelectedCategory != null && !mSelectedCategory.isDefault()) {
			builder.categoryId(mSelectedCategory.getId());
		} else {
			builder.categoryId(null);
		}
		Integer color;
		// Color is sent only for a new service with a picked color, or when it differs from the
		// stored one. With stored color 3, picking 3 sends null and picking 5 sends 5.
		if (mColor != null && (mService == null || mService.getColor() != mColor.intValue())) {
			color = mColor;
		} else {
			color = null;
		}
		builder.color(color);
		// Moving an existing service into another category places it after that category's
		// services: with 4 services there, order becomes 5, overriding the order set above.
		if (mService != null && (mSelectedCategory != null && mSelectedCategory.getId() != mService.getServiceCategoryId()) && (mSelectedCategory != null && mSelectedCategory.getServices() != null)) {
			builder.order(mSelectedCategory.getServices().size() + 1);
		}
		if (mQuestionsToAsk != null) {
			builder.questions(mQuestionsToAsk);
		}
		builder.isAvailableForOnlineBookings(mOptionalInfoServiceOnlineBookingAvailableSwitch.isChecked());
		builder.isTravelingService(mOptionalInfoServiceTravelingSwitch.isChecked());
		builder.isProvidedOnline(mOptionalInfoServiceProvidedOnlineSwitch.isChecked());
		return builder;
	}

	/**
	 * A null position appends a new variant and, once there is more than one, drops the gap hole
	 * values; otherwise the variant at that position is replaced.
	 */
	public void updateVariant(Integer position, Variant variant) {
		if (position == null) {
			mVariants.add(variant);
			if (mVariants.size() > 1) {
				mSelectedGapHoleDuration = null;
				mSelectedGapHoleStartAfter = null;
			}
		} else {
			mVariants.set(position, variant);
		}
		updateViewState(true);
	}

	public void deleteVariant(Integer position) {
		// The cast makes this List.remove(int), removing by index rather than looking up an equal
		// Integer. Going back to one variant leaves hole values null until setGapOptions or assign
		// sets them again.
		mVariants.remove((int) position);
		if (mVariants.size() > 1) {
			mSelectedGapHoleDuration = null;
			mSelectedGapHoleStartAfter = null;
		}
		updateViewState(true);
	}

	/**
	 * The label is reset before the count is appended, so repeated calls never add a second "(n)".
	 */
	public void updateQuestionsCounter() {
		if (mOptionalInfoQuestionsButton != null) {
			mOptionalInfoQuestionsButton.setText(getResources().getString(R.string.questions_to_client_title));
			if (mQuestionsToAsk != null && mQuestionsToAsk.size() > 0) {
				mOptionalInfoQuestionsButton.append(String.format(" (%d)", mQuestionsToAsk.size()));
			}
		}
	}


	/**
	 * Dispatches clicks for buttons, hints and sections by view id; ids not listed are ignored.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.optionalQuestionsButton:
					if (mServiceListener != null) {
						// Builds the params first, which also trims the name and description and
						// updates the variants.
						mServiceListener.onOptionalInfoQuestionsClicked(getServiceParams().build());
					}
					break;
				case R.id.serviceAddVariantView:
					if (mServiceListener != null) {
						mServiceListener.onServiceVariantClicked(mNameInput.getText(), null, null, false);
					}
					break;
				case R.id.serviceOptionalInfoButton:
					// Toggles the optional info section, switching the arrow and background. After
					// opening, the scroll is posted so it runs once the newly shown section has
					// been laid out, bringing the button to the top.
					if (mOptionalInfoLayout.getVisibility() == VISIBLE) {
						mOptionalInfoButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_bottom_grey, 0);
						ContextUtils.setBackground(mOptionalInfoButton, getResources().getDrawable(R.drawable.bottom_line_background));
						mOptionalInfoLayout.setVisibility(GONE);
					} else {
						mOptionalInfoButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_top_grey, 0);
						ContextUtils.setBackground(mOptionalInfoButton, getResources().getDrawable(R.drawable.bottom_line_background_with_left_margin));
						mOptionalInfoLayout.setVisibility(VISIBLE);
						mOptionalInfoLayout.post(new Runnable() {
							@Override
							public void run() {
								smoothScrollBy(0,getRelativeTop(mOptionalInfoButton));
							}
						});
					}
					break;
				case R.id.serviceOptionalInfoIntervalHint:
					if (mServiceListener != null) {
						mServiceListener.onHintClicked(R.string.service_dialog_interval_info);
					}
					break;
				// Section headers only refresh the view state.
				case R.id.serviceVariantsSectionView:
				case R.id.serviceStaffSectionView:
					updateViewState(true);
					break;
				case R.id.serviceOptionalInfoPaddingTimeHint:
					if (mServiceListener != null) {
						mServiceListener.onHintClicked((R.string.service_dialog_padding_info));
					}
					break;
				case R.id.serviceOptionalInfoTaxRateHint:
					if (mServiceListener != null) {
						mServiceListener.onHintClicked((R.string.service_tax_rate_hint));
					}
					break;
				case R.id.serviceOptionalInfoParallelClientsHint:
					if (mServiceListener != null) {
						mServiceListener.onHintClicked((R.string.service_parallel_clients_hint));
					}
					break;
				// The picker receives a copy of the selected ids; changes come back through
				// setSelectedResourcesIds.
				case R.id.serviceResourcesButton:
					if (mServiceListener != null) {
						mServiceListener.onResourcesSelectionClicked(mNameInput.getText(), mResourceList, new ArrayList<Integer>(mSelectedResourcesIds));
					}
					break;
				case R.id.serviceStaffButton:
					if (mServiceListener != null) {
						mServiceListener.onResourcesSelectionClicked(mNameInput.getText(), mStaffList, new ArrayList<Integer>(mSelectedResourcesIds));
					}
					break;
				// Opens the color strip; picking a color hides it again.
				case R.id.serviceCurrentColor:
					mColorsRecyclerView.setVisibility(VISIBLE);
					break;
			}
		}
	};

	/**
	 * Each picker listener highlights its input until the next updateViewState, and does nothing
	 * without a listener.
	 */
	private View.OnClickListener mOnOptionalInfoParallelClientsSelectionClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mServiceListener != null) {
				mOptionalInfoParallelClientsInput.setSelected(true);
				mServiceListener.onOptionalInfoParallelSelectionClicked(mParallelClientsChoices, mSelectedParallelClients);
			}
		}
	};

	/**
	 * Passes the first variant's duration and the current gap values; hole values go as null once
	 * several variants exist.
	 */
	private View.OnClickListener mOnOptionalInfoGapSelectionClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mServiceListener != null) {
				mOptionalInfoGapInput.setSelected(true);
				int serviceColor = 0;
				if (mService != null) {
					serviceColor = mService.getColor();
				}
				mServiceListener.onOptionalInfoGapSelectionClicked(mNameInput.getText(),
						mVariants.get(0).getDuration(), serviceColor,
						mSelectedGapTime.getDurationInMinutes(),
						mSelectedGapHoleDuration == null ? null : mSelectedGapHoleDuration.getDurationInMinutes(),
						mSelectedGapHoleStartAfter == null ? null : mSelectedGapHoleStartAfter.getDurationInMinutes());
			}
		}
	};

	private View.OnClickListener mOnOptionalInfoIntervalClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mServiceListener != null) {
				mOptionalInfoIntervalInput.setSelected(true);
				mServiceListener.onOptionalInfoIntervalSelectionClicked(mIntervalChoices, mSelectedInterval);
			}
		}
	};

	private View.OnClickListener mOnOptionalInfoPaddingTimeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mServiceListener != null) {
				mOptionalInfoPaddingTimeInput.setSelected(true);
				mServiceListener.onOptionalInfoPaddingTimeSelectionClicked(mSelectedPaddingTime, mSelectedPaddingType);
			}
		}
	};

	private View.OnClickListener mOnOptionalInfoTaxRatesClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mServiceListener != null) {
				mOptionalInfoTaxRateInput.setSelected(true);
				mServiceListener.onOptionalInfoTaxRateSelectionClicked(mTaxRateChoices, mSelectedTaxRate);
			}
		}
	};

	/**
	 * Requires a selected category, which exists only when categories were given to assign.
	 */
	private View.OnClickListener mOnCategoryPickerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mServiceListener != null && mSelectedCategory != null) {
				mCategoryInput.setSelected(true);
				mServiceListener.onServiceCategorySelectionClicked(mCategoryChoices, mSelectedCategory);
			}
		}
	};

	/**
	 * Type and duration pickers work on the first variant, as shown in the header.
	 */
	private View.OnClickListener mOnTypePickerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mServiceListener != null && mVariants != null && mVariants.size() > 0) {
				mServiceListener.onTypeClicked(mVariants.get(0));
			}
		}
	};

	private View.OnClickListener mOnDurationPickerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mServiceListener != null && mVariants != null && mVariants.size() > 0) {
				mServiceListener.onDurationClicked(mVariants.get(0));
			}
		}
	};

	/**
	 * The keyboard's Next on the name moves to duration in setup mode, where category is hidden,
	 * otherwise to category.
	 */
	private TextView.OnEditorActionListener mOnNameEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				if (mDuringSetup) {
					mDurationInput.getEditText().performClick();
				} else {
					mCategoryInput.getEditText().performClick();
				}
				return true;
			}
			return false;
		}
	};

	/**
	 * Next on the note opens the interval picker, the following field in the optional info
	 * section.
	 */
	private TextView.OnEditorActionListener mOnNoteEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				mOptionalInfoIntervalInput.getEditText().performClick();
				return true;
			}
			return false;
		}
	};

    /**
     * Padding type paired with mSelectedPaddingTime, set by preparePaddingTimeChoices and
     * setSelectedPaddingTime.
     */
    private PaddingType mSelectedPaddingType;

	/**
	 * Built by prepareTaxRateChoices only when tax rates exist.
	 */
	private List<ValuePickerView.ValuePickerData> mTaxRateChoices;

	/**
	 * Places variant rows between the header and footer; each row reports clicks to
	 * mOnServiceItemClickListener.
	 */
	private class ServiceAdapter extends SimpleRecyclerAdapter<Variant, ServiceItemView, ServiceItemView> {

		public ServiceAdapter(View headerView, View footerView) {
			super(headerView, footerView);
		}

		@Override
		public ServiceItemView createItem() {
			ServiceItemView view = new ServiceItemView(getContext());
			view.setOnServiceItemClickListener(mOnServiceItemClickListener);
			return view;
		}

		@Override
		public void onBindItem(ServiceItemView itemView, int position, Variant item) {
			itemView.assign(item, position, false, false, true);
		}

	}

	/**
	 * The count comes from a resource integer. Every position but the last maps to color position
	 * + 1, and the last to null. With 10 items: position 0 gives color 1, position 8 gives 9,
	 * position 9 gives no color.
	 */
	private class ServiceColorsAdapter extends RecyclerView.Adapter<ServiceColorViewHolder> {

		@Override
		public ServiceColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ServiceColorViewHolder(new ServiceColorPickerView(getContext()));
		}

		@Override
		public void onBindViewHolder(ServiceColorViewHolder holder, int position) {

			if (position == getItemCount() - 1) {
				holder.mView.assignColor(null);
			} else {
				holder.mView.assignColor(position + 1);
			}
			// Picking closes the strip, stores the choice in mColor and updates the preview, using
			// the same position-to-color mapping as the binding above.
			holder.mView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mColorsRecyclerView.setVisibility(GONE);
					if (position == getItemCount() - 1) {
						mColor = null;
					} else {
						mColor = position + 1;
					}
					mCurrentColorView.assignColor(mColor);
				}
			});
		}

		@Override
		public int getItemCount() {
			return getResources().getInteger(R.integer.calendar_bookings_colors);
		}
	}

	/**
	 * Holds the picker view so binding can assign its color directly.
	 */
	private class ServiceColorViewHolder extends RecyclerView.ViewHolder {

		private ServiceColorPickerView mView;

		public ServiceColorViewHolder(ServiceColorPickerView itemView) {
			super(itemView);
			this.mView = itemView;
		}

	}

}
