/*
 * Drives an editable policy-text screen. start fills four LiveData fields from the entry object,
 * turning nulls into empty strings, and keeps its own copy of the policy text. updatePolicy keeps
 * that copy in step with edits, and onSaveClicked returns it as an OK result. Back returns an
 * empty exit object without the OK flag.
 */
package net.quamera.business.mvvm

import androidx.lifecycle.MutableLiveData

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PolicySetupViewModel : BaseViewModel<PolicySetupViewModel.EntryDataObject>() {

    private var screenName: String? = null
    private var policyText: String = ""

    val header = MutableLiveData<String>()
    val policyHeadline = MutableLiveData<String>()
    val policyLabel = MutableLiveData<String>()
    val policy = MutableLiveData<String>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        header.postValue(data.header ?: "")
        policyHeadline.postValue(data.policyHeadline ?: "")
        policyLabel.postValue(data.policyLabel ?: "")

        // policyText is what onSaveClicked returns, so it is set here as well as posted; saving
        // with no edits returns the entry policy, or an empty string if that was null.
        policyText = data.policy ?: ""
        policy.postValue(policyText)
    }

    fun updatePolicy(newText: String) {
        // Unchanged text is skipped so observers are not notified again with a value the LiveData
        // already holds.
        if (newText != policyText) {
            policyText = newText
            policy.postValue(newText)
        }
    }

    fun onSaveClicked() {
        finishWithResult(ExitDataObject(policyText).applyResultOk())
    }

    class EntryDataObject(
        val header: String? = null,
        val policyHeadline: String? = null,
        val policyLabel: String? = null,
        val policy: String? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POLICY_SETUP)

    class ExitDataObject(val policy: String? = null) : BaseExitDataObject()

}
