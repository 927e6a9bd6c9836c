/*
 * Shows the outcome of a marketplace client claim for a status passed in the arguments. On close
 * it tells the caller whether to open help and at which section. Three statuses each set the
 * title, the HTML body text and which of the success and overdue views is shown, and any other
 * status closes the screen at once. Both buttons and back go through closeView. closeView maps the
 * same status to a help start section and reports RESULT_OK only when help was asked for.
 */
package net.quamera.business.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlin.jvm.JvmStatic
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.fragments.BoostHowItWorksFragment.StartSection
import net.quamera.business.lib.data.business.MarketplaceClientStatus
import net.quamera.business.utils.ContextUtils
import net.quamera.business.views.ActionButton

class BoostClaimedFragment : BaseFragment() {

    /**
     * Read by confViews and closeView, so initData must run first.
     */
    private lateinit var status: MarketplaceClientStatus

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_boost_claimed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        confViews()
    }

    private fun initData() {
        // The cast is to a non-null type, so a missing argument makes it throw instead of reaching
        // the else branch of confViews.
        status = arguments?.getSerializable(BUNDLE_STATUS) as MarketplaceClientStatus
    }

    private fun confViews() {
        // Any status other than these three closes right away, yet the button listeners below are
        // still set.
        when (status) {
            MarketplaceClientStatus.CLAIM_OVERDUE -> {
                requireView().findViewById<TextView>(R.id.titleView).setText(R.string.marketplace_thanks)
                // The template receives the configured self-service claim age as its format
                // argument, and fromHtml renders the markup it contains.
                requireView().findViewById<TextView>(R.id.textView).text = ContextUtils.fromHtml(
                    String.format(getContextString(R.string.marketplace_claim_status_not_claimed_template),
                        QuameraApplication.getConfig().selfServiceClaimAge)
                )
                requireView().findViewById<View>(R.id.successView).visibility = View.GONE
                requireView().findViewById<View>(R.id.overdueView).visibility = View.VISIBLE
            }

            MarketplaceClientStatus.CLAIMED -> {
                requireView().findViewById<TextView>(R.id.titleView).setText(R.string.marketplace_claimed)
                requireView().findViewById<TextView>(R.id.textView).text = ContextUtils.fromHtml(getContextString(R.string.marketplace_claim_status_claimed))
                requireView().findViewById<View>(R.id.successView).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.overdueView).visibility = View.GONE
            }

            // Uses the same title and view visibility as CLAIMED, but a different body string.
            MarketplaceClientStatus.CLAIM_PENDING -> {
                requireView().findViewById<TextView>(R.id.titleView).setText(R.string.marketplace_claimed)
                requireView().findViewById<TextView>(R.id.textView).text = ContextUtils.fromHtml(getContextString(R.string.marketplace_claim_status_claimed_cs))
                requireView().findViewById<View>(R.id.successView).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.overdueView).visibility = View.GONE
            }

            else -> closeView()
        }

        requireView().findViewById<ActionButton>(R.id.gotItButton).setOnClickListener {
            closeView()
        }
        requireView().findViewById<ActionButton>(R.id.goToHelpButton).setOnClickListener {
            // Passing true makes the result RESULT_OK, which is the only case asking the caller to
            // open help.
            closeView(true)
        }
    }

    override fun onBackRequested(): Boolean {
        closeView()

        // closeView has already reported the result before false is returned.
        return false
    }

    private fun closeView(goToBoostHelp: Boolean = false) {
        val resultCode = if (goToBoostHelp) Activity.RESULT_OK else Activity.RESULT_CANCELED

        val data = Intent()
        // The section is put even on cancel. For example, CLAIM_PENDING gives PREVENT_CLAIMS,
        // CLAIMED and CLAIM_OVERDUE give CLAIM_CLIENTS, and anything else gives HOW_IT_WORKS.
        val section = when (status) {
            MarketplaceClientStatus.CLAIM_PENDING -> StartSection.PREVENT_CLAIMS
            MarketplaceClientStatus.CLAIMED -> StartSection.CLAIM_CLIENTS
            MarketplaceClientStatus.CLAIM_OVERDUE -> StartSection.CLAIM_CLIENTS
            else -> StartSection.HOW_IT_WORKS
        }

        data.putExtra(BUNDLE_GO_TO_HELP_START_SECTION, section)
        viewManager.onCloseWithResult(this, resultCode, data)
    }

    companion object {
        const val REQUEST_CODE = 411

        const val BUNDLE_STATUS = "status"
        const val BUNDLE_GO_TO_HELP_START_SECTION = "go_to_help_start_section"

        @JvmStatic
        fun newInstance(status: MarketplaceClientStatus) =
            BoostClaimedFragment().apply {
                // Only the request code 411 is recorded; no target fragment is set.
                setTargetFragment(null, REQUEST_CODE)
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_STATUS, status)
                }
            }
    }
}
