/*
 * Lets the user type a city or a postcode, fetches matching street hints from the server while
 * they type, and returns the chosen hint's resolved city, zip and location id to the caller. The
 * "is_city" intent extra picks the labels, the input type and which search filter is sent. Each
 * keystroke cancels the pending hint call and posts a delayed search; its listener stores the list
 * that HintsAdapter reads. Tapping a hint, or pressing Done when exactly one hint is listed, sends
 * a resolve request whose listener either shows an error or finishes with RESULT_OK.
 */
package net.quamera.business.activities.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityAddressInputWithHintsBinding
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.GetSearchStreetHintsRequest
import net.quamera.business.lib.connection.request.business.ResolveSearchStreetHintsRequest
import net.quamera.business.lib.connection.response.business.ResolveSearchStreetHintsResponse
import net.quamera.business.lib.connection.response.business.SearchStreetHintsResponse
import net.quamera.business.lib.data.business.StreetHint
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.StreetHintView
import net.quamera.common.base.networking.response.BaseResponse
import retrofit2.Call

class AddressInputWithHintsActivity : BaseActivity() {

    private lateinit var binding: ActivityAddressInputWithHintsBinding

    /**
     * The adapter reads streetHints directly, so each change to streetHints must be followed by
     * notifyDataSetChanged on this adapter.
     */
    private var hintsAdapter = HintsAdapter()

    private var isCity: Boolean = false
    private lateinit var text: String
    private var locationId: String? = null
    private var duringSetup: Boolean = false
    /**
     * Starts as an empty list so the adapter can be attached before any response; null makes the
     * adapter report zero items.
     */
    private var streetHints: List<StreetHint>? = listOf()

    /**
     * Holds the in-flight hint search so a newer keystroke can cancel it; cleared once its
     * response is handled.
     */
    private var hintCall: Call<SearchStreetHintsResponse>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_address_input_with_hints, null, false)
        setContentView(binding.root)

        initData()
        confViews()
    }

    //region View Configuration
    private fun initData() {
        isCity = intent.getBooleanExtra("is_city", false)
        // text is lateinit, so initData must run before confViews reads it; a missing extra
        // becomes an empty string.
        text = intent.getStringExtra("text") ?: ""
        duringSetup = intent.getBooleanExtra("during_setup", false)
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }

        // The text is set before the watcher is added below, so the prefilled value does not start
        // a search by itself.
        binding.input.setText(text)

        if (isCity) {
            binding.header.setText(R.string.company_info_buisness_city)
            binding.input.setHintAndLabel(resources.getString(R.string.company_info_buisness_city))
            binding.input.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            binding.emptyTitle.setText(R.string.cant_find_city)
        } else {
            binding.header.setText(R.string.company_info_buisness_postcode)
            binding.input.setHintAndLabel(resources.getString(R.string.company_info_buisness_postcode))
            binding.input.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
            binding.emptyTitle.setText(R.string.cant_find_zip_code)
        }

        binding.input.addTextChangedListener(textWatcher)
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done picks a hint only when exactly one is listed; returning false otherwise
                // leaves the IME action to its default handling.
                if (streetHints?.size == 1) {
                    handleStreetHintClick(streetHints!![0])
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }

        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        binding.recyclerView.adapter = hintsAdapter

        postDelayedAction {
            binding.input.setFocus()
        }
    }
    //endregion

    //region Utils and other
    private val textWatcher: TextWatcher = object : AfterTextChangedWatcher() {
        override fun afterTextChanged(editable: Editable) {
            // Drops the search posted by an earlier keystroke, so typing "SW1" quickly posts three
            // searches but only the one for "SW1" survives the delay.
            removeCallbacksAndMessagesOnDefaultHandler()

            hintCall?.cancel()
            // Empty input shows the list area again without sending a request; the previous hints
            // stay in streetHints.
            if (editable.isEmpty()) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.GONE
                return
            }

            // The text is read now, not when the delayed action runs, so the search uses the value
            // at this keystroke.
            postDelayedAction { requestStreetHints(editable.toString()) }
        }
    }

    private fun handleStreetHintClick(streetHint: StreetHint) {
        requestResolveStreetHint(streetHint)
    }
    //endregion

    //region Networking
    private fun requestStreetHints(query: String) {
        // Exactly one filter is sent: city mode sends city=true with fulltext null, postcode mode
        // sends fulltext=true with city null.
        val cityFilter = if (isCity) true else null
        val fulltextFilter = if (!isCity) true else null
        val request = QuameraApplication.getRetrofit().create(GetSearchStreetHintsRequest::class.java)
        val call = request.get(if (query.isEmpty()) null else query, cityFilter, fulltextFilter)
        QuameraApplication.getConnectionHandlerAsync().addRequest(call, mHintsResultListener)
        hintCall = call
    }

    private fun requestResolveStreetHint(hint: StreetHint) {
        showProgressDialog()
        // Kept in a field because the resolve listener copies it into the result; an empty id
        // becomes null.
        locationId = if (hint.locationId.isNullOrEmpty()) null else hint.locationId

        val request = QuameraApplication.getRetrofit().create(ResolveSearchStreetHintsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync()
                .addRequest(request.get(if (hint.hint.isNullOrEmpty()) null else hint.hint, locationId), onResolveStreetHintRequestResultListener)
    }
    //endregion

    //region Listener
    private val mHintsResultListener = RequestResultListener { response ->
        runOnUiThread {
            // A null or failed response leaves the old hints and views as they are, but hintCall
            // is still cleared below.
            if (response != null && !response.hasException()) {
                response as SearchStreetHintsResponse
                streetHints = response.hints
                hintsAdapter.notifyDataSetChanged()
                // An empty or null list hides the recycler and shows the "can't find" message
                // chosen in confViews.
                if (response.hints.isNullOrEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyLayout.visibility = View.GONE
                }
            }

            hintCall = null
        }
    }

    private val onResolveStreetHintRequestResultListener = RequestResultListener { response ->
        runOnUiThread {
            // The dialog is hidden for every outcome, including a null response, which otherwise
            // does nothing and leaves the screen open.
            hideProgressDialog()
            if (response != null) {
                if (response.hasException()) {
                    showErrorToastAndReportEventIfNeeded(response)
                } else {
                    // The result carries "is_city", "city", "zip" and "location_id"; location_id
                    // is the value saved when the request was sent.
                    response as ResolveSearchStreetHintsResponse
                    val intent = Intent()
                    intent.putExtra("is_city", isCity)
                    intent.putExtra("city", response.city)
                    intent.putExtra("zip", response.zip)
                    intent.putExtra("location_id", locationId)
                    NavigationUtilsOld.finishWithResult(this@AddressInputWithHintsActivity, Activity.RESULT_OK,
                            intent)
                }
            }
        }
    }
    //endregion

    //region Error Handling
    private fun showErrorToastAndReportEventIfNeeded(response: BaseResponse) {
        // During setup the error goes through OnBoardingUtils with the "location_form" tag;
        // otherwise only a toast is shown.
        if (duringSetup) {
            OnBoardingUtils.showErrorToastAndReportEvent(this, response, "location_form")
        } else UiUtils.showToastFromException(this, response)
    }
    //endregion

    private inner class HintsAdapter : RecyclerView.Adapter<HintsAdapter.HintViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HintViewHolder {
            val streetHintView = StreetHintView(this@AddressInputWithHintsActivity)
            // Each row's listener hides the keyboard and resolves the tapped hint, the same
            // request the single-hint Done path sends.
            streetHintView.setListener {
                ViewUtils.hideSoftKeyboard(binding.input)
                requestResolveStreetHint(it)
            }
            return HintViewHolder(streetHintView)
        }

        override fun onBindViewHolder(holder: HintViewHolder, position: Int) {
            // The !! relies on getItemCount returning zero for a null list, so binding never runs
            // without a list.
            holder.view.assign(streetHints!![position])
        }

        override fun getItemCount(): Int {
            if (streetHints == null) return 0
            return streetHints!!.size
        }

        inner class HintViewHolder(itemView: StreetHintView) : RecyclerView.ViewHolder(itemView) {
            val view: StreetHintView = itemView
        }
    }
}
