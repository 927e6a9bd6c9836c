/*
 * Lets the user scan or type a 13-character gift card code, looks the code up on the server and
 * opens the redeem checkout with the card found. onCreate reads the charge amount, transaction id
 * and params from the intent, sizes the camera preview and wires a barcode detector. Scanned codes
 * and typed input both pass through one text watcher, which groups the code and enables Continue.
 * Continue runs a voucher search, then a gift card fetch, and each callback switches back to the
 * UI thread. The camera starts only after the preview surface exists and is released in onDestroy.
 */
package net.quamera.business.activities.giftcards

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.text.Editable
import android.view.SurfaceHolder
import android.view.View
import androidx.core.app.ActivityCompat
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import kotlin.math.abs
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityGiftCardScanBinding
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardRequest
import net.quamera.business.lib.connection.request.business.giftcards.VouchersRequest
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardResponse
import net.quamera.business.lib.connection.response.business.giftcards.VouchersResponse
import net.quamera.business.lib.data.business.giftcards.VoucherFilter
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.common.base.utils.StringUtils

class GiftCardScanActivity : BaseActivity() {

    private lateinit var binding: ActivityGiftCardScanBinding

    /**
     * Assigned only when a preview size is found, so onDestroy checks isInitialized before
     * releasing it.
     */
    private lateinit var cameraSource: CameraSource

    /**
     * Intent extras read in onCreate and passed unchanged to the checkout screen; checkout
     * launches only while toBeCharged is non-null.
     */
    private var transactionParams: PosTransactionParams? = null

    private var transactionId: Int? = 0

    private var toBeCharged: Double? = 0.0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A 101 or 102 result for request code 171 is handed straight back to this activity's
        // caller and closes it; the cancel button finishes through the same path with 101.
        if (requestCode == 171 && (resultCode == 102 || resultCode == 101)) {
            NavigationUtilsOld.finishWithResult(this, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_gift_card_scan)
        setContentView(binding.root)
        toBeCharged = intent?.getDoubleExtra("to_be_charged", 0.0)!!
        transactionParams = intent?.getSerializableExtra("builder") as PosTransactionParams?
        transactionId = intent?.getIntExtra("transaction_id", 0)
        confViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::cameraSource.isInitialized) {
            cameraSource.release()
        }
    }

    private fun confViews() {
        binding.header.setListener {
            onBackPressedAction()
        }

        binding.cancel.setOnClickListener {
            NavigationUtilsOld.finishWithResult(this@GiftCardScanActivity, 101, null)
        }

        // Returns from the not-found view to the scanner and leaves the entered code in place.
        binding.tryAnother.setOnClickListener {
            binding.scannerLayout.visibility = View.VISIBLE
            binding.giftCardNotFoundLayout.visibility = View.GONE
        }

        val paddingValue = resources.getDimensionPixelSize(R.dimen.offset_16dp)

        // Keeps the preview at 16:9 inside the side padding, e.g. a 1080 px screen with 48 px
        // padding gives (1080 - 96) * 9 / 16 = 553 px of height.
        binding.cameraPreview.layoutParams.height = (UiUtils.getScreenWidth(this) - 2 * paddingValue) * 9 / 16

        val barcodeDetector = BarcodeDetector.Builder(this).build()

        // This size approximately matches the space for the camera in the UI.
        val optimalSize = getOptimalPreviewSize(
                UiUtils.getScreenWidth(this) - 2 * paddingValue,
                (UiUtils.getScreenWidth(this) - 2 * paddingValue) * 9 / 16
        )

        // With no usable preview size, for example when no camera could be opened, the screen
        // closes before cameraSource is assigned.
        if (optimalSize == null) {
            onBackPressedAction()
            return
        }

        cameraSource = CameraSource.Builder(this, barcodeDetector)
                .setAutoFocusEnabled(true)
                .setRequestedPreviewSize(optimalSize.height, optimalSize.width)
                .build()

        // The camera is started from surfaceCreated rather than here, because the preview surface
        // may not exist yet.
        binding.cameraPreview.holder.addCallback(surfaceViewCallback)

        // Detections go to barcodeProcessor, which fills cardCode and so reuses the path that
        // typed input takes.
        barcodeDetector.setProcessor(barcodeProcessor)

        binding.cardCode.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // Validity is judged with spaces removed, so "1 2345 6789 0123" counts as 13
                // characters.
                binding.continueButton.isEnabled = text.replace(" ", "").length == 13

                // The watcher is detached around setText because setText fires afterTextChanged
                // again, which would otherwise recurse without end.
                binding.cardCode.removeTextChangedListener(this)
                val formatedText = formatCode(text)
                binding.cardCode.setText(formatedText)
                binding.cardCode.addTextChangedListener(this)
                // 16 is the length of a formatted 13-character code; the cursor goes to the end of
                // the text but never past position 16.
                binding.cardCode.setSelection(formatedText.length.coerceAtMost(16))
            }
        })

        binding.continueButton.setOnClickListener {
            ViewUtils.hideSoftKeyboard(this)
            // The grouping spaces are stripped so the server receives only the raw code.
            requestGiftCardDetails(binding.cardCode.text.replace(" ", ""))
        }
    }

    /**
     * Opens a camera just to read its supported sizes. Among the sizes within 0.1 of the target
     * aspect ratio, it picks the one whose height is nearest the target. For a 984x553 target
     * (ratio about 1.78), 1280x720 qualifies with a height gap of 167, while 640x480 (ratio 1.33)
     * is skipped. It returns null only when no camera object is obtained.
     */
    private fun getOptimalPreviewSize(width: Int, height: Int): Camera.Size? {
        val camera = ExceptionUtils.runSafeWithCrashRecording { Camera.open() }

        camera?.apply {
            val supportedPreviewSizes: List<Camera.Size> = try {
                parameters.supportedPreviewSizes
            } finally {
                // Released in finally, so the camera is freed even when reading parameters throws
                // and is free for CameraSource later.
                release()
            }
            val ASPECT_TOLERANCE = 0.1
            val targetRatio = width.toDouble() / height

            var optimalSize: Camera.Size? = null
            var minDiff = Double.MAX_VALUE

            for (size in supportedPreviewSizes) {
                val ratio = size.width.toDouble() / size.height
                if (abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue
                if (abs(size.height - height) < minDiff) {
                    optimalSize = size
                    minDiff = abs(size.height - height).toDouble()
                }
            }

            // Cannot find the one match the aspect ratio, ignore the requirement
            if (optimalSize == null) {
                // Fallback: if no size fits the ratio, the size with the closest height wins,
                // whatever its shape.
                minDiff = Double.MAX_VALUE
                for (size in supportedPreviewSizes) {
                    if (abs(size.height - height) < minDiff) {
                        optimalSize = size
                        minDiff = abs(size.height - height).toDouble()
                    }
                }
            }
            return optimalSize
        }
        return null
    }

    /**
     * Groups characters in fours counted from the right, so "1234567890123" becomes "1 2345 6789
     * 0123". A length that is a multiple of four gets a leading space, which the next watcher pass
     * strips again.
     */
    private fun formatCode(text: String): String =
            text.replace(" ", "").reversed().replace("....".toRegex(), "$0 ").reversed()

    /**
     * Two chained requests. The first searches gift card vouchers by code, and a count of zero
     * shows the not-found layout. Otherwise the first voucher is fetched in full, and its gift
     * card is passed to checkout with the amount, transaction id and params.
     */
    private fun requestGiftCardDetails(giftCardCode: String) {
        showProgressDialog()
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                QuameraApplication.getRetrofit().create(VouchersRequest::class.java).getVouchers(
                        QuameraApplication.getBusinessId(),
                        VoucherType.GIFT_CARD,
                        VoucherFilter.ALL,
                        1,
                        20,
                        giftCardCode
                )
        ) { response ->
            runOnUiThread {
                hideProgressDialog()

                // A null response just closes the progress dialog and shows no message.
                if (response == null) {
                    return@runOnUiThread
                } else if (response.hasException()) {
                    hideProgressDialog()
                    UiUtils.showToastFromException(this, response)
                    return@runOnUiThread
                }

                val vouchers = (response as VouchersResponse).vouchers
                // With no match the scanner is swapped for the not-found layout, which quotes the
                // code as shown, grouping spaces included.
                if (response.count == 0) {
                    hideProgressDialog()
                    binding.scannerLayout.visibility = View.GONE
                    binding.giftCardNotFoundLayout.visibility = View.VISIBLE
                    binding.notFoundDsc.text = StringUtils.formatSafe(
                            getString(R.string.gift_cards_no_card_found_dsc),
                            binding.cardCode.text
                    )
                    return@runOnUiThread
                }

                val getGiftCardRequest = QuameraApplication.getRetrofit().create(GiftCardRequest::class.java)
                // Only the first voucher of the search result is fetched in full.
                vouchers?.let {
                    QuameraApplication.getConnectionHandlerAsync().addRequest(
                            getGiftCardRequest.getGiftCard(QuameraApplication.getBusinessId(), vouchers.first().id)
                    ) {
                        runOnUiThread {
                            hideProgressDialog()
                            it?.apply {
                                if (hasException()) {
                                    UiUtils.showToastFromException(this@GiftCardScanActivity, it)
                                    return@runOnUiThread
                                }

                                val giftCard = (it as GiftCardResponse).giftCard
                                toBeCharged?.let {
                                    NavigationUtilsOld.GiftCardRedeem.startActivityForCheckout(
                                            this@GiftCardScanActivity,
                                            giftCard,
                                            it,
                                            transactionId,
                                            transactionParams
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private val surfaceViewCallback = object : SurfaceHolder.Callback {

        override fun surfaceCreated(holder: SurfaceHolder) {
            // Checked each time a surface is created; without the camera permission the screen is
            // left instead of starting the camera.
            val permission = ActivityCompat.checkSelfPermission(this@GiftCardScanActivity, Manifest.permission.CAMERA)
            if (permission != PackageManager.PERMISSION_GRANTED) {
                onBackPressedAction()
                return
            }
            cameraSource.start(binding.cameraPreview.holder)
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // The camera stops when the surface goes away; surfaceCreated starts it again if a new
            // surface is created.
            cameraSource.stop()
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    }

    private val barcodeProcessor = object : Detector.Processor<Barcode> {

        override fun release() {}

        // Only the first detected barcode is looked at, and it is used only if its value is
        // exactly 13 characters.
        override fun receiveDetections(detections: Detector.Detections<Barcode>?) {
            val items = detections?.detectedItems

            if (items != null && items.size() > 0) {
                // Only full-length gift card codes are accepted
                if (items.valueAt(0).displayValue.length == 13) {
                    // Posted to the EditText so the text is set on the UI thread. The setText goes
                    // through the watcher, which reformats it and enables Continue, but nothing is
                    // submitted until Continue is pressed.
                    binding.cardCode.post {
                        binding.cardCode.setText(formatCode(items.valueAt(0).displayValue))
                    }
                }
            }
        }
    }
}
