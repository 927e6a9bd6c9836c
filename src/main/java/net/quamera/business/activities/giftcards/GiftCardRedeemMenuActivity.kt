/*
 * Shows a menu for redeeming a gift card during a point-of-sale payment and passes the outcome
 * back to its caller. onCreate reads the transaction params, transaction id and amount to charge
 * from the launching intent, then wires the scan and search buttons. Scan forwards those values to
 * the scan screen once the camera permission is granted, and search forwards them to the gift-card
 * list through navigateTo. onActivityResult then turns the child screen's result code into this
 * activity's own result.
 */
package net.quamera.business.activities.giftcards

import android.Manifest
import android.content.Intent
import android.os.Bundle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityGiftCardRedeemMenuBinding
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.base.data.GiftCardRedeemParams
import net.quamera.business.mvvm.giftcards.GiftCardsViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.PermissionUtilsOld
import net.quamera.business.utils.extensions.getCastedSerializable
import net.quamera.business.utils.extensions.inflateActivity

class GiftCardRedeemMenuActivity : BaseActivity() {

    private lateinit var binding: ActivityGiftCardRedeemMenuBinding

    private var transactionParams: PosTransactionParams? = null
    /**
     * Both defaults are replaced in initData; they become null only if the activity has no intent.
     */
    private var transactionId: Int? = 0
    private var toBeCharged: Double? = 0.0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 101 is passed straight up with no data; 102 reads whether the card was only
        // partly redeemed and sends that flag on; any other code leaves this menu open.
        when (resultCode) {
            101 -> {
                NavigationUtilsOld.finishWithResult(this, resultCode, null)
            }

            102 -> {
                // The gift-card list returns the flag inside a serialized exit object, while any
                // other request is read through the plain "was_partial" boolean extra.
                val wasPartiallyRedeemed = if (requestCode == NavigationUtils.ActivityStartParams.GIFT_CARDS.requestCode) {
                    data?.getCastedSerializable<GiftCardsViewModel.ExitDataObject>("exit_data_object")?.wasPartialRedeemed
                } else data?.getBooleanExtra("was_partial", false)
                finishOnGiftCardRedeemed(wasPartiallyRedeemed)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateActivity(R.layout.activity_gift_card_redeem_menu)
        setContentView(binding.root)
        initData()
        confViews()
    }

    private fun initData() {
        transactionParams = intent?.getSerializableExtra("builder") as PosTransactionParams?
        transactionId = intent?.getIntExtra("transaction_id", 0)
        toBeCharged = intent?.getDoubleExtra("total", 0.0)
    }

    private fun confViews() = with(binding) {
        header.setListener { onBackPressedAction() }

        scan.setOnClickListener {
            PermissionUtilsOld.checkPermissionGroup(this@GiftCardRedeemMenuActivity, PermissionUtilsOld.PermissionGroupName.CAMERA, object : PermissionUtilsOld.SimplePermissionsListener(true, true) {
                override fun onPermissionChecked(permissionGroupName: PermissionUtilsOld.PermissionGroupName, granted: Boolean) {
                    if (granted && PermissionUtilsOld.arePermissionsAlreadyGranted(this@GiftCardRedeemMenuActivity, Manifest.permission.CAMERA)) {
                        NavigationUtilsOld.GiftCardScan.startActivity(this@GiftCardRedeemMenuActivity, transactionId, transactionParams, toBeCharged!!)
                    }
                }
            })
        }
        search.setOnClickListener {
            val params = GiftCardRedeemParams(
                    toBeCharged = toBeCharged!!,
                    transactionId = transactionId,
                    transactionParams = transactionParams
            )
            navigateTo(GiftCardsViewModel.EntryDataObject(params))
        }
    }

    /**
     * A null flag, for example from a 102 result with no data, is reported as false, so the caller
     * always receives a boolean "was_partial" extra with code 102.
     */
    private fun finishOnGiftCardRedeemed(wasPartiallyRedeemed: Boolean?) {
        val resultIntent = Intent().apply {
            putExtra("was_partial", wasPartiallyRedeemed ?: false)
        }
        NavigationUtilsOld.finishWithResult(this, 102, resultIntent)
    }
}
