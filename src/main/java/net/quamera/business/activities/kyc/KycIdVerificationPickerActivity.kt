/*
 * Lets the user pick which identity document to photograph in a KYC flow, and opens the matching
 * photo screen through the camera permission helper. The client type and an optional shareholder
 * code come in as intent extras. They are read in onCreate before the click handlers are wired.
 * Any result from a later screen that KYCDoneResultUtils reports as done is passed straight up
 * with finishWithResult, so this picker closes along with that chain.
 */
package net.quamera.business.activities.kyc

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityKycIdVerificationPickerBinding
import net.quamera.business.lib.data.business.kyc.ClientType
import net.quamera.business.lib.data.business.kyc.DocumentType
import net.quamera.business.utils.KYCDoneResultUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils

class KycIdVerificationPickerActivity : BaseActivity() {

    private lateinit var binding: ActivityKycIdVerificationPickerBinding

    private lateinit var clientType: ClientType
    private var shareholderCode: String? = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (KYCDoneResultUtils.isKycDone(resultCode, data)) {
            NavigationUtilsOld.finishWithResult(this, resultCode, data)
        } else {
            // Results that are not marked as KYC-done fall through to the base class unchanged.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_kyc_id_verification_picker,
            null,
            false
        )

        setContentView(binding.root)

        initData()
        confViews()
    }

    private fun initData() {
        // The cast throws if the client_type extra is missing or has another type, so callers must
        // put a ClientType under that key.
        clientType = intent.getSerializableExtra("client_type") as ClientType
        // The code may be null or empty, and both cases lead to the general photo path in
        // onDocumentClicked.
        shareholderCode = intent.getStringExtra("shareholder_code")
    }

    private fun confViews() {
        binding.header.setListener {
            NavigationUtilsOld.cancel(this)
        }

        binding.passport.setOnClickListener {
            onDocumentClicked(DocumentType.PASSPORT)
        }

        binding.driverLicence.setOnClickListener {
            // For the licence and the ID card, the document type passed is the FRONT variant.
            onDocumentClicked(DocumentType.DRIVING_LICENCE_FRONT)
        }

        binding.personalId.setOnClickListener {
            onDocumentClicked(DocumentType.ID_CARD_FRONT)
        }
    }

    private fun onDocumentClicked(documentType: DocumentType) {
        // The navigation is handed to checkPermissionAndRun as a lambda for the camera group, so
        // whether and when it runs is up to that helper.
        PermissionUtils.checkPermissionAndRun(this, PermissionGroup.CAMERA, {
            // With a non-empty code such as a shareholder id, takeIf and let open the
            // shareholder-specific photo request. With a null or empty code the chain yields null,
            // and the elvis branch calls onKycIdPhotoRequested instead.
            shareholderCode?.takeIf(String::isNotEmpty)
                ?.let {
                    NavigationUtilsOld.KycIdPhoto.onKycIdPhotoForShareholderRequested(
                        this,
                        documentType,
                        it,
                    )
                } ?: NavigationUtilsOld.KycIdPhoto.onKycIdPhotoRequested(this, documentType)
        })
    }
}
