/*
 * Lets the user choose which identity document to photograph for a KYC check: passport, driving
 * licence or ID card, for an individual or for a shareholder. The factory methods put the client
 * type and an optional shareholder code in the arguments, and onCreateView reads them back. It
 * then wires three mutually exclusive buttons that keep documentType up to date. Continue checks
 * the camera and storage permissions through one shared listener, and once both are granted it
 * asks viewManager for the photo step. Back closes with RESULT_CANCELED, while an activity result
 * with code 1001 closes with RESULT_OK and passes the data on.
 */
package net.quamera.business.fragments.kyc

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.FragmentKycIdVerificationPickerBinding
import net.quamera.business.lib.data.business.kyc.ClientType
import net.quamera.business.lib.data.business.kyc.DocumentType
import net.quamera.business.utils.PermissionUtils
import net.quamera.business.views.CheckableImageButtonWithDescriptionsView
import net.quamera.business.views.CheckableImageButtonWithDescriptionsView.CheckableImageButtonWithDescriptionsListener
import net.quamera.business.views.header.TwoTextHeaderView

/**
 * Argument keys written by the factory methods and read back in initData.
 */
private const val CLIENT_TYPE_ARG = "client_type"
private const val SHAREHOLDER_CODE_ARG = "shareholder_code"

class KycIdVerificationPickerFragment : KycBaseFragment() {

    internal lateinit var binding: FragmentKycIdVerificationPickerBinding
    private var clientType: ClientType? = null
    /**
     * An empty string marks the individual flow, and the Continue handler uses this to choose
     * between the two photo requests on viewManager.
     */
    private var shareholderCode: String = ""
    /**
     * Starts as PASSPORT, and each button listener overwrites it, so Continue always has a
     * document type to send.
     */
    private var documentType: DocumentType = DocumentType.PASSPORT

    companion object {

        /**
         * Individual flow, which stores no shareholder code, so shareholderCode stays empty.
         */
        fun newInstance(): KycIdVerificationPickerFragment {
            val fragment = KycIdVerificationPickerFragment().apply {
                setTargetFragment(null, 355)
                arguments = Bundle().apply {
                    putSerializable(CLIENT_TYPE_ARG, ClientType.Individual)
                }
            }
            return fragment
        }

        /**
         * Shareholder flow, which stores the code so that the photo request carries it.
         */
        fun newShareholderInstance(shareholderCode: String): KycIdVerificationPickerFragment {
            val fragment = KycIdVerificationPickerFragment().apply {
                setTargetFragment(null, 355)
                arguments = Bundle().apply {
                    putSerializable(CLIENT_TYPE_ARG, ClientType.Shareholder)
                    putString(SHAREHOLDER_CODE_ARG, shareholderCode)
                }
            }
            return fragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the result code is checked; the request code is ignored. With resultCode 1001 this
        // fragment closes with RESULT_OK and forwards data, and any other result goes to the base
        // class.
        if (resultCode == 1001) {
            viewManager.onCloseWithResult(this, Activity.RESULT_OK, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        Log.d("IdVerificationPicker", "onCreateView: onCreate")

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_kyc_id_verification_picker, container, false
        )

        initData()
        confViews()

        // Hides the bottom menu while the picker is shown; onBackRequested makes it visible again
        // before closing.
        viewManager.onSetDownMenuVisibility(View.GONE)

        return binding.root
    }

    /**
     * Restores the bottom menu, then closes this fragment with RESULT_CANCELED and no data. The
     * header's left button calls it as well.
     */
    override fun onBackRequested(): Boolean {
        viewManager.onSetDownMenuVisibility(View.VISIBLE)
        viewManager.onCloseWithResult(this, Activity.RESULT_CANCELED, null)

        return false
    }

    private fun initData() {
        clientType = arguments?.getSerializable(CLIENT_TYPE_ARG) as ClientType
        // Falls back to "" when the key is missing, which selects the individual flow on Continue.
        shareholderCode = arguments?.getString(SHAREHOLDER_CODE_ARG, "") ?: ""
    }

    private fun confViews() {
        with(binding) {
            viewManager.onSetDownMenuVisibility(View.GONE)

            header.setOnHeaderStatusListener(object : TwoTextHeaderView.OnHeaderStatusListener {

                override fun onLeftObjClicked() {
                    onBackRequested()
                }

                override fun onRightObjClicked() {
                }

            })

            // Sets the default selection, and the when below then matches the buttons to
            // documentType.
            passport.setChecked(true)

            // The front and back variants of a document share one button, so both light the same
            // control. Any other DocumentType leaves the states as they are.
            when (documentType) {
                DocumentType.PASSPORT -> {
                    passport.setChecked(true)
                    driverLicence.setChecked(false)
                    personalId.setChecked(false)
                }
                DocumentType.DRIVING_LICENCE_FRONT -> {
                    passport.setChecked(false)
                    personalId.setChecked(false)
                    driverLicence.setChecked(true)
                }
                DocumentType.DRIVING_LICENCE_BACK -> {
                    passport.setChecked(false)
                    personalId.setChecked(false)
                    driverLicence.setChecked(true)
                }
                DocumentType.ID_CARD_FRONT -> {
                    passport.setChecked(false)
                    driverLicence.setChecked(false)
                    personalId.setChecked(true)
                }
                DocumentType.ID_CARD_BACK -> {
                    passport.setChecked(false)
                    driverLicence.setChecked(false)
                    personalId.setChecked(true)
                }
                else -> {}
            }

            passport.setNotUncheckable(true)
            driverLicence.setNotUncheckable(true)
            personalId.setNotUncheckable(true)

            // Each listener unchecks the other two buttons and records its own type, whatever the
            // checked value is, so only one type is held at a time.
            passport.setCheckableImageButtonWithDescriptionsListener(object : CheckableImageButtonWithDescriptionsListener {
                override fun onCheckedChanged(
                    view: CheckableImageButtonWithDescriptionsView,
                    checked: Boolean
                ) {
                    driverLicence.setChecked(false)
                    personalId.setChecked(false)
                    documentType = DocumentType.PASSPORT
                }
            })

            driverLicence.setCheckableImageButtonWithDescriptionsListener(object : CheckableImageButtonWithDescriptionsListener {
                override fun onCheckedChanged(
                    view: CheckableImageButtonWithDescriptionsView,
                    checked: Boolean
                ) {
                    passport.setChecked(false)
                    personalId.setChecked(false)
                    // The licence and ID card buttons always record the FRONT variant, so this
                    // screen never selects a BACK type.
                    documentType = DocumentType.DRIVING_LICENCE_FRONT
                }
            })

            personalId.setCheckableImageButtonWithDescriptionsListener(object : CheckableImageButtonWithDescriptionsListener {
                override fun onCheckedChanged(
                    view: CheckableImageButtonWithDescriptionsView,
                    checked: Boolean
                ) {
                    passport.setChecked(false)
                    driverLicence.setChecked(false)
                    documentType = DocumentType.ID_CARD_FRONT
                }
            })

            continueButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Shared by both permission checks; opens the photo screen once camera and storage are granted
                    var photoRequested = false
                    val listener = object : PermissionUtils.SimplePermissionsListener(true, true) {
                        override fun onPermissionChecked(
                            permissionGroupName: PermissionUtils.PermissionGroupName,
                            granted: Boolean
                        ) {
                            // The callback runs once for each permission group. Because it
                            // re-checks both permissions, a camera grant alone does not proceed:
                            // if camera is granted and storage is not, the first call fails and
                            // the storage call passes. photoRequested stops a second passing
                            // callback from opening the photo screen twice.
                            if (!photoRequested && granted &&
                                PermissionUtils.arePermissionsAlreadyGranted(
                                    contextActivity as Context,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            ) {
                                photoRequested = true

                                // A non-empty code sends the shareholder request with that code;
                                // otherwise only the document type is sent.
                                if (shareholderCode != "") {
                                    viewManager.onKycIdPhotoForShareholderRequested(
                                        documentType,
                                        shareholderCode
                                    )
                                } else {
                                    viewManager.onKycIdPhotoRequested(documentType)
                                }
                            }
                        }
                    }

                    // Both groups are checked one after the other with the same listener, so the
                    // flag and the combined check are shared across the two results.
                    PermissionUtils.checkPermissionGroup(
                        contextActivity as Activity,
                        PermissionUtils.PermissionGroupName.CAMERA,
                        listener
                    )

                    PermissionUtils.checkPermissionGroup(
                        contextActivity as Activity,
                        PermissionUtils.PermissionGroupName.STORAGE,
                        listener
                    )
                }
            })
        }
    }
}
