/*
 * Screen for creating a gift card voucher template or editing one passed in the intent. onCreate
 * reads the intent extras in initData and then wires the widgets in confViews. Pickers and dialogs
 * report back through onActivityResult by request code, which updates the shared selection fields
 * and their labels. Save sends the form as VoucherTemplateParams with PUT when a template exists
 * or POST otherwise, and confirmed removal sends DELETE. Whether template is null decides add or
 * edit mode throughout.
 */
package net.quamera.business.activities.giftcards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityGiftCardsTemplateBinding
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardTemplateRequest
import net.quamera.business.lib.data.business.giftcards.VoucherService
import net.quamera.business.lib.data.business.giftcards.VoucherStatus
import net.quamera.business.lib.data.business.giftcards.VoucherTemplate
import net.quamera.business.lib.data.business.giftcards.VoucherTemplateParams
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.lib.data.business.giftcards.VoucherValidTill
import net.quamera.business.lib.data.business.pos.PosTaxRate
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.PosUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.ValuePickerView.ValuePickerData

class GiftCardsTemplateActivity : BaseActivity() {

	private lateinit var binding: ActivityGiftCardsTemplateBinding
	/**
	 * Null means a new card. Non-null selects the edit header, shows the remove button and makes
	 * save use PUT with its id.
	 */
	private var template: VoucherTemplate? = null
	private var taxRates: ArrayList<PosTaxRate>? = null
	private var selectedTaxRate: PosTaxRate? = null
	/**
	 * Set once the value field gains focus and never reset, so programmatic copies from price
	 * before that don't count as manual edits.
	 */
	private var valueFocused = false
	/**
	 * Once true, price changes stop overwriting value, both in the text watcher and on price focus
	 * loss.
	 */
	private var valueFocusedAndChanged = false
	private var taxRatePickerValues = ArrayList<ValuePickerData>()
	/**
	 * An empty list stands for all services: confServices shows the all-services label, and the
	 * services picker result clears it when all are chosen.
	 */
	private val selectedServices = ArrayList<VoucherService>()
	private val validTillOptions = ArrayList<ValuePickerData>()
	/**
	 * Stays ONE_YEAR unless the template carries its own validTill.
	 */
	private var selectedValidTillOption = VoucherValidTill.ONE_YEAR

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtils.inflateActivity(this, R.layout.activity_gift_cards_template)
		setContentView(binding.root)

		initData()
		confViews()

		// Only a new card gets the cursor placed in the name field.
		if (template == null) {
			postDelayedAction { binding.name.setFocus() }
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Code 3 matches the tax rate Picker launched in confViews.
		if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			selectedTaxRate = data?.getSerializableExtra("selected_object") as PosTaxRate?
			confTaxRateValue()
		} else if (requestCode == 39 && resultCode == Activity.RESULT_OK) {
			// A confirmed result under code 39 deletes the current template.
			removeVoucherTemplate()
		} else if (requestCode == 146) {
			// A cancelled services picker leaves the previous selection untouched.
			if (resultCode == Activity.RESULT_OK && data != null) {
				selectedServices.clear()
				// Choosing all services stores nothing, which keeps the empty-means-all rule.
				if (!data.getBooleanExtra("selected_all_services", false)) {
					data.getIntegerArrayListExtra("selected_services")?.forEach {
						selectedServices.add(VoucherService(it))
					}
				}
				confServices()
			}
		} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			// Code 2 matches the expiration Picker launched in confViews.
			selectedValidTillOption = data?.getSerializableExtra("selected_object") as VoucherValidTill
			binding.expiration.setText(TextUtils.translateEnum(this@GiftCardsTemplateActivity, selectedValidTillOption))
		}
	}

	private fun initData() {
		template = intent?.getSerializableExtra("template") as VoucherTemplate?
		taxRates = intent?.getSerializableExtra("tax_rates") as ArrayList<PosTaxRate>?
		taxRates?.forEach { taxRate ->
			taxRatePickerValues.add(ValuePickerData(PosUtils.getTaxLabel(taxRate, this), taxRate))
		}

		// In edit mode the rate is matched by value, so if no listed rate equals the template's
		// rate the selection is null. A new card takes the first rate flagged defaultForProduct.
		selectedTaxRate = if (template != null)
			taxRates?.firstOrNull { taxRate -> taxRate.rate == template?.taxRate }
		else
			taxRates?.firstOrNull { taxRate -> taxRate.defaultForProduct }

		if (template != null) {
			selectedServices.clear()
			template?.services?.forEach {
				selectedServices.add(it)
			}

			template?.validTill?.let {
				selectedValidTillOption = it
			}
		}

		// One option per VoucherValidTill constant, labelled with its translated name.
		validTillOptions.clear()
		VoucherValidTill.values().forEach {
			validTillOptions.add(ValuePickerData(TextUtils.translateEnum(this@GiftCardsTemplateActivity, it), it))
		}
	}

	private fun confViews() {
		binding.header.setListener { onBackPressed() }

		if (template == null) {
			binding.header.setText(R.string.gift_cards_add)
			binding.remove.visibility = View.GONE
			// New templates start with online purchase checked.
			binding.onlinePurchase.setCheckedWithoutNotification(true)
		} else {
			binding.header.setText(R.string.gift_cards_edit)
			binding.remove.visibility = View.VISIBLE
			binding.remove.setOnClickListener {
				NavigationUtilsOld.ConfirmRemovingDialog.startActivity(this@GiftCardsTemplateActivity,
					getString(R.string.are_you_sure))
			}

			template?.let {
				binding.name.setText(it.name)
				binding.price.setPrice(it.itemPrice)
				binding.value.setPrice(it.value)
				binding.onlinePurchase.setCheckedWithoutNotification(it.isOnlinePurchase)
			}
		}

		confTaxRateValue()

		binding.save.setOnClickListener { onSaveClicked() }
		binding.taxRate.setOnClickListener { NavigationUtilsOld.Picker.startActivity(this@GiftCardsTemplateActivity, 3,
			getString(R.string.gift_cards_tax_rate), taxRatePickerValues, selectedTaxRate, null) }
		binding.name.setOnEditTextInterfaceListener {
			object : AfterTextChangedWatcher() {
				override fun afterTextChanged(s: Editable?) {
					handleSaveButton()
				}
			}
		}

		binding.name.addTextChangedListener(object : AfterTextChangedWatcher() {
			override fun afterTextChanged(s: Editable?) {
				handleSaveButton()
			}
		})
		// The price watcher runs on every keystroke, re-checking the save button before any copy
		// to value.
		binding.price.addTextChangedListener(object : AfterTextChangedWatcher() {
			override fun afterTextChanged(s: Editable?) {
				handleSaveButton()

				// A new card's value follows its price until the value is edited by hand
				if (template == null && !valueFocusedAndChanged) {
					binding.value.text = binding.price.text
				}
			}
		})
		binding.value.addTextChangedListener(object : AfterTextChangedWatcher() {
			override fun afterTextChanged(s: Editable?) {
				// Only edits made after the value field was focused mark it as hand-changed.
				if (valueFocused)
					valueFocusedAndChanged = true

				handleSaveButton()
			}
		})
		// On focus loss (it false) the price is written back through setPrice from its parsed
		// value. It is mirrored into value unless value was edited by hand.
		binding.price.setOnEditTextInterfaceListener {
			if (!it)
				with(binding) {
					price.setPrice(price.price)
					if (!valueFocusedAndChanged)
						value.setPrice(price.price)
				}
		}
		// Gaining focus marks value as touched. Losing focus afterwards rewrites it through
		// setPrice from its parsed value.
		binding.value.setOnEditTextInterfaceListener {
			if (it)
				valueFocused = true
			else
				if (valueFocused)
					binding.value.setPrice(binding.value.price)
		}
		binding.priceHint.setOnClickListener {
			NavigationUtilsOld.HintDialog.startActivity(this,
				getString(R.string.price), getString(R.string.gift_cards_price_hint))
		}
		binding.valueHint.setOnClickListener {
			NavigationUtilsOld.HintDialog.startActivity(this,
				getString(R.string.gift_cards_value), getString(R.string.gift_cards_value_hint))
		}
		binding.description.setText(template?.description)

		// The current selection goes to the picker as variant ids. The result returns under code
		// 146.
		binding.services.setOnClickListener {
			val variantIds = ArrayList<Int>()
			selectedServices.forEach { variantIds.add(it.serviceVariantId) }

			NavigationUtilsOld.SelectMultipleServices.startActivityForVariants(this,
				getString(R.string.services), variantIds, true)
		}
		confServices()

		binding.expiration.setOnClickListener {
			NavigationUtilsOld.Picker.startActivity(this, 2, getString(R.string.gift_cards_expiration),
				validTillOptions, selectedValidTillOption)
		}
		binding.expiration.setText(TextUtils.translateEnum(this, selectedValidTillOption))

		// Computed once after all fields are filled, so an edited template with valid data opens
		// with save enabled.
		handleSaveButton()
	}

	private fun confServices() {
		binding.services.setText(
			if (selectedServices.isEmpty())
				getString(R.string.all_services)
			else
				String.formatSafe(getString(R.string.selected_services_with_counter, selectedServices.size))
		)
	}

	/**
	 * Needs a non-empty name plus price and value that are non-empty and parse above zero. A null
	 * parse counts as 0. For example, price "0" or an unparsable value keeps save disabled.
	 */
	fun handleSaveButton() {
		binding.save.isEnabled =
			!StringUtils.isNullOrEmpty(binding.price.text) && (binding.price.price ?: 0.0) > 0 &&
					!StringUtils.isNullOrEmpty(binding.value.text) && (binding.value.price ?: 0.0) > 0 &&
					!StringUtils.isNullOrEmpty(binding.name.text)
	}

	private fun onSaveClicked() {
		showProgressDialog()

		val params = VoucherTemplateParams().apply {
			type = VoucherType.GIFT_CARD
			status = VoucherStatus.ACTIVE
			active = true
			name = binding.name.text
			validTill = selectedValidTillOption
			// An empty list is sent as is, matching the all-services meaning.
			services = selectedServices
			itemPrice = binding.price.price
			value = binding.value.price
			// Null when no tax rate is selected.
			taxRate = selectedTaxRate?.rate
			onlinePurchase = binding.onlinePurchase.isChecked
			description = binding.description.text
		}

		// With a template the call is a PUT on its voucherTemplateId. Without one it is a POST
		// that creates a new template.
		val call = template?.let {
			QuameraApplication.getRetrofit(true).create(GiftCardTemplateRequest::class.java)
				.put(QuameraApplication.getBusinessId(), it.voucherTemplateId, params)
		} ?: QuameraApplication.getRetrofit(true).create(GiftCardTemplateRequest::class.java)
			.post(QuameraApplication.getBusinessId(), params)

		QuameraApplication.getConnectionHandlerAsync().addRequest(call) { result ->
			runOnUiThread {
				hideProgressDialog()

				// A null result only hides the progress dialog, and the screen stays open.
				result?.let {
					// On failure the screen stays open so the user can retry. On success it
					// finishes with RESULT_OK.
					if (it.hasException()) {
						UiUtils.showToastFromException(this@GiftCardsTemplateActivity, it)
					} else {
						UiUtils.showSuccessToast(this@GiftCardsTemplateActivity, R.string.saved)
						NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
					}
				}
			}
		}
	}

	private fun removeVoucherTemplate() {
		showProgressDialog()

		val call = QuameraApplication.getRetrofit(true).create(GiftCardTemplateRequest::class.java)
			.delete(QuameraApplication.getBusinessId(), template!!.voucherTemplateId)
		QuameraApplication.getConnectionHandlerAsync().addRequest(call) { result ->
			runOnUiThread {
				hideProgressDialog()

				result?.let {
					if (it.hasException()) {
						UiUtils.showToastFromException(this@GiftCardsTemplateActivity, it)
						// Unlike a failed save, a failed delete also closes the screen via cancel.
						NavigationUtilsOld.cancel(this)
					} else {
						UiUtils.showSuccessToast(this@GiftCardsTemplateActivity, R.string.deleted)
						NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
					}
				}
			}
		}
	}

	private fun confTaxRateValue() {
		// Runs at setup and again after the tax picker returns, so the label follows
		// selectedTaxRate.
		binding.taxRate.setText(PosUtils.getTaxLabel(selectedTaxRate, this))
	}
}
