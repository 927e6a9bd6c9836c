/*
 * Runs the screen that creates or edits one gift card template. It reads an optional template and
 * a list of tax rates from its arguments, fills the form from the template when one is given, and
 * keeps the save button enabled only while name, price and value are filled and positive. Saving
 * sends a POST for a new template or a PUT for an existing one. Deleting is offered only in edit
 * mode and runs once a confirmation result arrives in onActivityResult. The outcome of the back
 * button, a successful save and every delete response closes the screen through viewManager with
 * RESULT_OK or RESULT_CANCELED.
 */
package net.quamera.business.fragments.giftcards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentGiftCardsTemplateBinding
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardTemplateRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.giftcards.GetGiftCardTemplatesResponse
import net.quamera.business.lib.data.business.giftcards.VoucherStatus
import net.quamera.business.lib.data.business.giftcards.VoucherTemplate
import net.quamera.business.lib.data.business.giftcards.VoucherTemplateParams
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.lib.data.business.giftcards.VoucherValidTill
import net.quamera.business.lib.data.business.pos.PosTaxRate
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.lib.views.EditTextInterface
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.ValuePickerView
import net.quamera.business.views.header.TextHeaderView
import retrofit2.Call

class GiftCardsTemplateFragment : BaseFragment() {

    private lateinit var binding: FragmentGiftCardsTemplateBinding

    /**
     * Null means create mode and non-null means edit mode; the title, the remove button, price
     * mirroring and the choice between POST and PUT all switch on this.
     */
    private var template: VoucherTemplate? = null
    private var taxRates: ArrayList<PosTaxRate>? = null
    /**
     * The rate chosen in the picker; its rate is sent as params.taxRate, and a null selection
     * sends no rate.
     */
    private var selectedTaxRate: PosTaxRate? = null

    /**
     * Labels and tax rate objects handed to the picker, built from taxRates in initData in the
     * same order.
     */
    private var taxRatePickerValues: ArrayList<ValuePickerView.ValuePickerData?> = ArrayList()

    /**
     * Taken from the app config when the fragment is constructed; its decimalFormat formats every
     * tax rate label.
     */
    private val currency: Currency
    private val onHeaderStatusListener: TextHeaderView.OnHeaderStatusListener

    init {
        currency = QuameraApplication.getConfig().getDefaultCurrency()
        onHeaderStatusListener = object : TextHeaderView.OnHeaderStatusListener {
            override fun onLeftObjClicked() {
                // The back button closes without saving and reports RESULT_CANCELED with no data.
                viewManager.onCloseWithResult(this@GiftCardsTemplateFragment, Activity.RESULT_CANCELED, null)
            }

            override fun onRightObjClicked() {

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PICKER && resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen rate under "selected_object"; if the extra is missing,
            // the cast yields null and the tax label is cleared.
            selectedTaxRate = data?.getSerializableExtra("selected_object") as PosTaxRate?
            confTaxRateValue()
        } else if (requestCode == REQUEST_CONFIRMATION_DIALOG && resultCode == Activity.RESULT_OK) {
            // Deletion runs only when the confirmation returns RESULT_OK; any other result leaves
            // the template untouched.
            removeVoucherTemplate()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gift_cards_template, container, false)
        // initData must run before confViews, which reads template, selectedTaxRate and
        // taxRatePickerValues.
        initData()
        confViews()
        if (template == null) {
            // In create mode, clicks the name field after half a second so the form starts on the
            // name.
            Handler().postDelayed({
                binding.name.performClick()
            }, 500L)
        }
        return binding.root
    }

    private fun initData() {
        // These keys must match the ones written in newInstance.
        template = arguments?.getSerializable("template") as VoucherTemplate?
        taxRates = arguments?.getSerializable("tax_rates") as ArrayList<PosTaxRate>?

        taxRates?.forEach { taxRate ->
            taxRatePickerValues.add(ValuePickerView.ValuePickerData(
                    taxRate.toString(currency.decimalFormat, getContextString(R.string.pos_tax_settings_null)), taxRate))
        }

        // The let block ends in an assignment, so it yields Unit rather than null, and the run
        // fallback fires only when template is null. An edited template with taxRate 19.0 selects
        // the rate whose rate is 19.0; if none matches, selectedTaxRate stays null and no default
        // is applied.
        template?.let { gcTemplate ->
            selectedTaxRate = taxRates?.firstOrNull {
                it.rate == gcTemplate.taxRate
            }
        } ?: run {
            selectedTaxRate = taxRates?.firstOrNull {
                // New templates start on the first rate flagged as the product default, or on null
                // if none is flagged.
                it.isDefaultForProduct
            }
        }
    }

    private fun confViews() {
        if (template == null) {
            binding.header.setTitle(R.string.gift_cards_add)
            binding.remove.visibility = View.GONE
            binding.onlinePurchase.setCheckedWithoutNotification(true)
        } else {
            binding.header.setTitle(R.string.gift_cards_edit)
            binding.remove.visibility = View.VISIBLE
            binding.remove.setOnClickListener {
                // Opens the confirmation; onActivityResult deletes the template when RESULT_OK
                // arrives under REQUEST_CONFIRMATION_DIALOG.
                onConfirmDialogRequested(false, getContextString(R.string.are_you_sure), null,
                        getContextString(R.string.cancel), getContextString(R.string.delete), true)
            }
            template?.let { tpl ->
                binding.name.text = tpl.name
                binding.price.price = tpl.itemPrice
                binding.value.price = tpl.value
                binding.onlinePurchase.setCheckedWithoutNotification(tpl.isOnlinePurchase)
            }
        }
        // Runs in both modes so the tax label shows whatever initData selected, or stays empty
        // when nothing was selected.
        confTaxRateValue()
        binding.save.setOnClickListener { onSaveClicked() }
        binding.taxRate.setOnClickListener {
            // Passes the current selection to the picker; the chosen rate comes back under
            // REQUEST_CODE_PICKER.
            onPickerRequested(REQUEST_CODE_PICKER, getContextString(R.string.gift_cards_tax_rate), taxRatePickerValues, selectedTaxRate, null)
        }
        binding.header.setOnHeaderStatusListener(onHeaderStatusListener)

        binding.name.setOnEditTextInterfaceListener(object : EditTextInterface.OnEditTextInterfaceListener {
            override fun onFocusChanged(focused: Boolean) {
                object : AfterTextChangedWatcher() {
                    override fun afterTextChanged(s: Editable) {
                        handleSaveButton()
                    }
                }
            }
        })
        // Each watcher re-evaluates the save button, so its state follows every keystroke in the
        // name, price and value fields.
        binding.name.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                handleSaveButton()
            }
        })
        binding.price.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                handleSaveButton()
                // A new template mirrors its price into its value
                if (template == null) {
                    binding.value.price = binding.price.price
                }
            }
        })
        binding.value.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                handleSaveButton()
            }
        })

        binding.priceHint.setOnClickListener {
            onHintDialogRequested(getContextString(R.string.gift_cards_price), getContextString(R.string.gift_cards_price_hint))
        }
        binding.valueHint.setOnClickListener {
            onHintDialogRequested(getContextString(R.string.gift_cards_value), getContextString(R.string.gift_cards_value_hint))
        }
        // Passes the current template, which is null in create mode.
        binding.description.setOnClickListener { viewManager.onGiftCardDescriptionRequested(template) }
        // Sets the initial state: disabled for an empty new form, and enabled for a loaded
        // template that has a name and positive price and value.
        handleSaveButton()
    }

    private fun loadTemplateData() {

    }

    private fun handleSaveButton() {
        // Example: name "Spa", price 50 and value 60 enable the button; a price of 0 or an empty
        // value disables it, since both amounts must be non-null and strictly greater than zero.
        binding.save.isEnabled = !StringUtils.isNullOrEmpty(binding.price.text)
                && binding.price.price != null
                && binding.price.price.compareTo(0.0) > 0
                && !StringUtils.isNullOrEmpty(binding.value.text)
                && binding.value.price != null
                && binding.value.price.compareTo(0.0) > 0
                && !StringUtils.isNullOrEmpty(binding.name.text)
    }

    private fun onSaveClicked() {
        showProgressDialog()
        var call: Call<GetGiftCardTemplatesResponse>

        val params = VoucherTemplateParams()
        // Type, status, active flag, validity and the empty service list are the same on every
        // save; only the name, the amounts, the tax rate and the online flag come from the form.
        params.type = VoucherType.GIFT_CARD
        params.status = VoucherStatus.ACTIVE
        params.isActive = true
        params.name = binding.name.text
        params.validTill = VoucherValidTill.ONE_YEAR
        params.services = ArrayList()
        params.itemPrice = binding.price.price
        params.value = binding.value.price
        params.taxRate = selectedTaxRate?.rate
        params.isOnlinePurchase = binding.onlinePurchase.isChecked
        // The description is not edited on this screen, so it is copied from the loaded template
        // and is null for a new one.
        params.description = template?.description

        if (template == null) {
            // New templates are created with a POST under the business id.
            call = QuameraApplication.getRetrofit(true).create(GiftCardTemplateRequest::class.java)
                    .post(QuameraApplication.getBusinessId(), params)
        } else {
            // Existing templates are updated with a PUT addressed by their voucherTemplateId.
            call = QuameraApplication.getRetrofit(true).create(GiftCardTemplateRequest::class.java)
                    .put(QuameraApplication.getBusinessId(), template!!.voucherTemplateId, params)
        }
        QuameraApplication.getConnectionHandlerAsync().addRequest(call, object : RequestResultListener {
            override fun onRequestResultReady(response: BaseResponse?) {
                // The result is handled on the UI thread because it hides the dialog, shows toasts
                // and closes the screen.
                contextActivity.runOnUiThread {
                    hideProgressDialog()
                    // A null response only hides the progress dialog and leaves the screen open.
                    response?.let {
                        if (it.hasException()) {
                            // On failure the form stays open with its input, so the user can save
                            // again.
                            UiUtils.showToastFromException(contextActivity, it)
                        } else {
                            UiUtils.showSuccessToast(contextActivity, getContextString(R.string.saved))
                            viewManager.onCloseWithResult(this@GiftCardsTemplateFragment, Activity.RESULT_OK, null)
                        }
                    }
                }
            }
        })
    }

    /**
     * The remove button is wired only in edit mode, so template is expected to be non-null here.
     */
    private fun removeVoucherTemplate() {
        showProgressDialog()
        val call: Call<GetGiftCardTemplatesResponse> = QuameraApplication.getRetrofit(true)
                .create(GiftCardTemplateRequest::class.java)
                .delete(QuameraApplication.getBusinessId(), template!!.voucherTemplateId)
        QuameraApplication.getConnectionHandlerAsync().addRequest(call, object : RequestResultListener {
            override fun onRequestResultReady(response: BaseResponse?) {
                contextActivity.runOnUiThread {
                    hideProgressDialog()
                    response?.let {
                        if (it.hasException()) {
                            UiUtils.showToastFromException(contextActivity, it)
                            // Unlike a failed save, a failed delete still closes the screen,
                            // reporting RESULT_CANCELED.
                            viewManager.onCloseWithResult(this@GiftCardsTemplateFragment, Activity.RESULT_CANCELED, null)
                        } else {
                            UiUtils.showSuccessToast(contextActivity, getContextString(R.string.deleted))
                            viewManager.onCloseWithResult(this@GiftCardsTemplateFragment, Activity.RESULT_OK, null)
                        }
                    }
                }
            }
        })
    }

    private fun confTaxRateValue() {
        // A null selection sets the label to null, which clears it.
        binding.taxRate.text = selectedTaxRate?.toString(currency.decimalFormat, getContextString(R.string.pos_tax_settings_null))
    }

    companion object {

        /**
         * These request codes tell the picker result apart from the confirmation result in
         * onActivityResult.
         */
        private const val REQUEST_CODE_PICKER = 391
        private const val REQUEST_CONFIRMATION_DIALOG = 63

        @JvmStatic
        fun newInstance(template: VoucherTemplate?, taxRates: ArrayList<PosTaxRate>?): GiftCardsTemplateFragment {
            val giftCardsTemplateFragment = GiftCardsTemplateFragment()
            giftCardsTemplateFragment.setTargetFragment(null, REQUEST_CODE_PICKER)
            val args = Bundle().apply {
                putSerializable("template", template)
                putSerializable("tax_rates", taxRates)
            }
            giftCardsTemplateFragment.arguments = args
            return giftCardsTemplateFragment
        }
    }
}
