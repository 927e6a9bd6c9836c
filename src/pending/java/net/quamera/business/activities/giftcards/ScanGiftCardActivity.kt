/*
 * Lets a user find a gift card by scanning a 13-character barcode or typing its code, then looks
 * the card up and opens the redeem checkout with it. onCreate reads the charge amount, transaction
 * builder and transaction id from the intent, then confViews sizes the camera preview, builds the
 * camera source and wires the surface callback, barcode processor and text watcher. Scanned or
 * typed codes end up in the same text field, whose watcher formats the code and enables Continue.
 * Continue calls requestGiftCardDetails, which searches vouchers by code and then fetches the
 * first match's gift card. Results 101 and 102 from request 171 are passed back to this activity's
 * caller.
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
import net.quamera.business.databinding.ActivityScanGiftCardBinding
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardRequest
import net.quamera.business.lib.connection.request.business.giftcards.VouchersRequest
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardResponse
import net.quamera.business.lib.connection.response.business.giftcards.VouchersResponse
import net.quamera.business.lib.data.business.giftcards.VoucherFilter
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class ScanGiftCardActivity : BaseActivity() {

	private lateinit var binding: ActivityScanGiftCardBinding
	private lateinit var cameraSource: CameraSource

	private var transactionParamsBuilder: PosTransactionParams.Builder? = null
	/**
	 * The defaults are replaced in onCreate; a missing extra gives 0 or 0.0.
	 */
	private var transactionId: Int? = 0
	private var toBeCharged: Double? = 0.0

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only results 101 and 102 close this screen, and they go back to the caller with the same
		// data; any other result leaves the scanner open.
		if (requestCode == 171) {
			if (resultCode == 102
				|| resultCode == 101) {

				NavigationUtilsOld.finishWithResult(this, resultCode, data)
			}
		}
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtils.inflateActivity(this, R.layout.activity_scan_gift_card)
		setContentView(binding.root)

		toBeCharged = intent?.getDoubleExtra("to_be_charged", 0.0)!!
		transactionParamsBuilder = intent?.getSerializableExtra("builder") as PosTransactionParams.Builder?
		transactionId = intent?.getIntExtra("transaction_id", 0)

		confViews()
	}

	private fun confViews() {
		binding.header.setListener {
			onBackPressed()
		}

		binding.cancel.setOnClickListener {
			NavigationUtilsOld.finishWithResult(this, 101, null)
		}

		binding.tryAnother.setOnClickListener {
			binding.scannerLayout.visibility = View.VISIBLE
			binding.giftCardNotFoundLayout.visibility = View.GONE
		}

		// The preview is the screen width less the margin on both sides, at a 16:9 shape. For
		// example, a 1080 px screen with 48 px offsets gives 984 px wide and 984 * 9 / 16 = 553 px
		// high, after integer division.
		val margin = 2 * resources.getDimensionPixelSize(R.dimen.offset_16dp)
		binding.cameraPreview.layoutParams.height = (UiUtils.getScreenWidth(this) - margin) * 9 / 16

		val barcodeDetector = BarcodeDetector.Builder(this)
			.build()

		val previewSize = getOptimalPreviewSize(UiUtils.getScreenWidth(this) - margin, (UiUtils.getScreenWidth(this) - margin) * 9 / 16)
		// A null size comes back when camera permission is missing. The early return also skips
		// registering the surface callback, so the callback never touches the unset cameraSource.
		if (previewSize == null) {
			onBackPressed()
			return
		}

		cameraSource = CameraSource.Builder(this, barcodeDetector)
			.setAutoFocusEnabled(true)
			.setRequestedPreviewSize(previewSize.height, previewSize.width)
			.build()

		binding.cameraPreview.holder.addCallback(surfaceViewCallback)
		barcodeDetector.setProcessor(barcodeProcessor)

		binding.cardCode.addTextChangedListener(object : AfterTextChangedWatcher() {
			override fun afterTextChanged(s: Editable?) {
				val textBefore = s.toString()
				// Continue is enabled only when the code has exactly 13 characters once spaces are
				// removed.
				binding.continueButton.isEnabled = textBefore.replace(" ", "").length == 13

				// Detach while rewriting the text so the formatting does not retrigger this watcher
				binding.cardCode.removeTextChangedListener(this)
				val inputStr = formatCode(textBefore)

				binding.cardCode.setText(inputStr)
				binding.cardCode.addTextChangedListener(this)
				// Thirteen characters grouped by formatCode take 16 characters, so the cursor goes
				// to the end of the text but never past position 16.
				binding.cardCode.setSelection(inputStr.length.coerceAtMost(16))
			}
		})

		binding.continueButton.setOnClickListener {
			ViewUtils.hideSoftKeyboard(this)
			requestGiftCardDetails(binding.cardCode.text.replace(" ", ""))
		}
	}

	/**
	 * The camera is opened only to read its supported preview sizes and is released before they
	 * are compared. The first pass keeps sizes whose width-to-height ratio is within 0.1 of w / h
	 * and picks the one with the closest height. For a 984 by 553 target the ratio is about 1.78,
	 * so 1280x720 qualifies and 640x480, at about 1.33, is skipped. If no size matches the ratio,
	 * the second pass picks the closest height from all sizes. An empty list gives null.
	 */
	private fun getOptimalPreviewSize(w: Int, h: Int): Camera.Size? {
		val targetRatio = w.toDouble() / h
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return null
		val camera = Camera.open()

		var optimalSize: Camera.Size? = null
		var minDiff = Double.MAX_VALUE
		val sizes: List<Camera.Size> = camera?.parameters?.supportedPreviewSizes ?: emptyList()
		camera?.release()
		for (size in sizes) {
			val ratio = size.width.toDouble() / size.height
			if (abs(ratio - targetRatio) > 0.1) continue
			if (abs(size.height - h) < minDiff) {
				optimalSize = size
				minDiff = abs(size.height - h).toDouble()
			}
		}

		if (optimalSize == null) {
			minDiff = Double.MAX_VALUE
			for (size in sizes) {
				if (Math.abs(size.height - h) < minDiff) {
					optimalSize = size
					minDiff = abs(size.height - h).toDouble()
				}
			}
		}
		return optimalSize
	}

	// Groups the digits in fours, counted from the end of the code
	private fun formatCode(code: String): String {
		// For example, "1234567890123" becomes "1 2345 6789 0123". Spaces are removed first, so
		// formatting text that is already formatted gives the same result. When the length is a
		// multiple of four, the result starts with a space.
		return code.replace(" ", "").reversed().replace("....".toRegex(), "$0 ").reversed()
	}


	private val surfaceViewCallback = object : SurfaceHolder.Callback {

		// Camera permission is checked again here, and without it the screen is left through back
		// navigation instead of starting the camera.
		override fun surfaceCreated(holder: SurfaceHolder) {
			if (ActivityCompat.checkSelfPermission(
					this@ScanGiftCardActivity, Manifest.permission.CAMERA
				) != PackageManager.PERMISSION_GRANTED
			) {
				onBackPressed()
				return
			}
			cameraSource.start(binding.cameraPreview.holder)
		}

		override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

		override fun surfaceDestroyed(holder: SurfaceHolder) {
			// Stopping here releases the preview when the surface goes away; a new surface starts
			// the camera again through surfaceCreated.
			cameraSource.stop()
		}
	}

	private val barcodeProcessor = object : Detector.Processor<Barcode> {

		override fun receiveDetections(detections: Detector.Detections<Barcode>?) {
			val barcodes = detections?.detectedItems
			// Only the first detected barcode is used, and only when its value has 13 characters;
			// other detections are ignored.
			if (barcodes == null || barcodes.size() <= 0) return
			if (barcodes.valueAt(0).displayValue.length == 13) {
				// The text is set through post so the view changes on its own thread. Setting it
				// runs the watcher, which formats the code and enables Continue.
				binding.cardCode.post {
					binding.cardCode.setText(formatCode(barcodes.valueAt(0).displayValue))
				}
			}
		}

		override fun release() {}
	}


	/**
	 * Asks for the first page of up to 20 gift-card vouchers matching the code, then makes a
	 * second request for the full gift card of the first voucher returned.
	 */
	private fun requestGiftCardDetails(giftCardCode: String) {
		showProgressDialog()
		val vouchersRequest = QuameraApplication.getRetrofit().create(VouchersRequest::class.java)
		QuameraApplication.getConnectionHandlerAsync()
			.addRequest(vouchersRequest.getVouchers(
				QuameraApplication.getBusinessId(),
				VoucherType.GIFT_CARD,
				VoucherFilter.ALL,
				1,
				20,
				giftCardCode
			)) { response ->
				runOnUiThread {
					hideProgressDialog()
					// A null response hides the progress dialog and nothing else happens.
					if (response == null) return@runOnUiThread

					if (response.hasException()) {
						hideProgressDialog()
						UiUtils.showToastFromException(this, response)
					} else {
						response as VouchersResponse
						if (response.count == 0) {
							hideProgressDialog()
							binding.scannerLayout.visibility = View.GONE
							binding.giftCardNotFoundLayout.visibility = View.VISIBLE
							// The not-found message shows the code as it appears in the field,
							// spaces included.
							binding.notFoundDsc.text = String.formatSafe(getString(R.string.gift_cards_no_card_found_dsc), binding.cardCode.text)
						} else {
							val giftCardRequest = QuameraApplication.getRetrofit().create(GiftCardRequest::class.java)
							response.vouchers?.let { vouchers ->
								QuameraApplication.getConnectionHandlerAsync()
									.addRequest(giftCardRequest.getGiftCard(QuameraApplication.getBusinessId(), vouchers.first().id)) { giftCardResponse ->
										runOnUiThread {
											hideProgressDialog()
											if (giftCardResponse == null) return@runOnUiThread

											if (giftCardResponse.hasException()) {
												UiUtils.showToastFromException(this, giftCardResponse)
											} else {
												giftCardResponse as GiftCardResponse
												val giftCard = giftCardResponse.giftCard
												// The amount to charge, the transaction id and the
												// builder from the intent are passed on unchanged to
												// the redeem checkout.
												toBeCharged?.let { amount ->
													NavigationUtilsOld.GiftCardRedeem.startActivityForCheckout(this, giftCard, amount, transactionId, transactionParamsBuilder)
												}
											}
										}
									}
							}
						}
					}
				}
			}
	}
}
