/*
 * Gives a fragment the same view model wiring as the activity base. onCreateView inflates the
 * layout, reads the entry data from the arguments and starts the view model, or closes the view
 * when no data is found. Activity results and back requests go to the view model. The lifecycle
 * owner, resolvers and container activity come from the fragment's view and its host activity.
 */
package net.quamera.business.activities.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.ViewUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Base class that contains common logic used in Fragment containing ViewModel
 */
abstract class BaseViewModelFragment<T : BaseViewModel<out BaseEntryDataObject>> : BaseFragment(),
    ViewModelContainer<T> {

    private var entryDataObject: BaseEntryDataObject? = null

    /**
     * Built from entryDataObject, which onCreateView sets just before starting; the field is
     * cleared after this first read.
     */
    final override val viewModel by lazy {
        createViewModel(entryDataObject).also { entryDataObject = null }
    }

    /**
     * Read on each access, so a recreated view reports its own view lifecycle owner.
     */
    final override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    final override val containerActivity: BaseActivity
        get() = contextActivity
    final override val resolvers: Resolvers
        get() = contextActivity.resolvers

    protected abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        clearTransitionViews()
        // A result with a CommonExitDataObject under "exit_data_object" goes to beBackWithData and
        // returns early. Any other result, including a null Intent, reaches the legacy handler
        // with the raw request and result codes.
        val extras = data?.getSerializableExtra("exit_data_object") as? CommonExitDataObject
        extras?.let {
            viewModel.beBackWithData(it)
            return
        }
        viewModel.callLegacyBeBackWithData(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = createView(inflater, container)

        // A failure while reading or casting the argument is logged and becomes null, so the null
        // branch below closes the view and the fragment does not crash.
        entryDataObject = try {
            arguments?.getSerializable("entry_data_object") as BaseEntryDataObject?
        } catch (e: Exception) {
            Log.e(
                javaClass.simpleName,
                "onCreate: exception during serializing EntryDataObject. Check if you have used NavigationUtils to start this Fragment properly (and not NavigationUtilsOld)."
            )
            e.printStackTrace()
            null
        }

        entryDataObject?.let {
            confViewsObserveViewModelAndStart(it)
        } ?: run {
            Log.e(
                javaClass.simpleName,
                "onCreate: entryDataObject is null. Check if you have used NavigationUtils to start this Fragment properly (and not NavigationUtilsOld)."
            )
            // With no entry data the view model is never started here, and the view is closed at
            // once.
            viewManager.onClose()
        }

        return v
    }

    override fun onBackRequested(): Boolean {
        // A shown popup is hidden, and that takes up the back request without reaching the view
        // model. Otherwise the keyboard is hidden and the view model handles back; both paths
        // return false.
        if (containerActivity.hidePopupIfNeeded()) return false
        ViewUtils.hideSoftKeyboard(containerActivity)
        viewModel.backPressed()
        return false
    }
}
