package net.quamera.business.mvvm

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

abstract class BaseStatusViewModel<T : BaseEntryDataObject, U : BaseExitDataObject> :
    BaseViewModel<T>() {

    protected var success = false
    protected var canLeaveOnBack = false

    /**
     * The backing field keeps the last requested visibility so confViewAfterAnimation can post it
     * again once progress is over.
     */
    private var confirmButtonVisibilityValue = true
        set(value) {
            field = value
            // Posts right away as well, so a change made during the animation reaches the view
            // immediately.
            confirmButtonVisibility.postValue(value)
        }

    val background = MutableLiveData<Int>()
    val title = MutableLiveData<String?>()
    val description = MutableLiveData<String?>()
    val confirmText = MutableLiveData<String>()
    val image = MutableLiveData<Int>()
    val extraButtonText = MutableLiveData<String?>()
    val extraButtonVisibility = MutableLiveData<Boolean>()
    val extraButtonRightImage = MutableLiveData<Int>()
    val confirmButtonVisibility = MutableLiveData<Boolean>()
    val progressVisibility = MutableLiveData<Boolean>()
    val afterAnimation = MutableLiveData<Unit>()
    val startAnimation = MutableLiveData<Unit>()

    /**
     * Back acts like confirm after success, finishes with the back-press result if leaving is
     * allowed, and otherwise does nothing, for example while progress is still running.
     */
    override fun backPressed() {
        if (success) {
            onConfirmButtonClicked()
        } else if (canLeaveOnBack) {
            finishWithResult(getExitDataObjectForBackPressFinish())
        }
    }

    abstract fun onConfirmButtonClicked()

    open fun onExtraButtonClicked() {}

    /**
     * Called from [confViewAfterAnimation] to set up the status views once the progress
     * animation is over, before progress and confirm button visibility are set
     */
    protected abstract fun confStatusAfterAnimation()

    override fun start(data: T) {
        initData(data)
        confViews()
    }

    /**
     * Method called during [start], in this method a certain data object needs to be prepared,
     * e.g. parsed
     */
    protected open fun initData(data: T) {
        // empty
    }

    /**
     * Specifies if there should be a progress animation on start; if not, [success] and
     * [canLeaveOnBack] are set and the views are configured right away
     */
    protected open fun shouldProgressAnimationStart(): Boolean = true

    /**
     * Specifies when progress animation should end, by default when [success] or [canLeaveOnBack]
     * is set to true
     */
    open fun shouldProgressAnimationEnd(): Boolean = success || canLeaveOnBack

    protected abstract fun getExitDataObjectForBackPressFinish(): U

    private fun confViews() {
        if (shouldProgressAnimationStart()) {
            startAnimation.postValue(Unit)
        } else {
            // Without an animation both flags are set at once, so back behaves like confirm from
            // the start.
            success = true
            canLeaveOnBack = true
            confViewAfterAnimation()
        }
    }

    /**
     * Method can be invoked after animation of progress is over or instantly if
     * [shouldProgressAnimationStart] returns false, this way progress is hidden and
     * confirm button displayed, call to [confStatusAfterAnimation] is also included here
     */
    fun confViewAfterAnimation() {
        // Runs first so any postConfirmButtonVisibility call made while setting up the status is
        // included in the visibility posted below.
        confStatusAfterAnimation()
        progressVisibility.postValue(false)
        confirmButtonVisibility.postValue(confirmButtonVisibilityValue)
        // Posted last, after progress is hidden and the confirm button is updated.
        afterAnimation.postValue(Unit)
    }

    protected fun postBackgroundColor(@ColorRes colorResId: Int) {
        background.postValue(colorResId)
    }

    /**
     * Public, unlike the String overload, so the title can also be set from outside the subclass.
     */
    fun postTitle(@StringRes resId: Int) {
        title.postValue(resourcesResolver.getString(resId))
    }

    protected fun postTitle(text: String) {
        title.postValue(text)
    }

    protected fun postDescription(@StringRes resId: Int) {
        description.postValue(resourcesResolver.getString(resId))
    }

    protected fun postDescription(text: String) {
        description.postValue(text)
    }

    protected fun postConfirmText(@StringRes resId: Int) {
        confirmText.postValue(resourcesResolver.getString(resId))
    }

    protected fun postImage(@DrawableRes resId: Int) {
        image.postValue(resId)
    }

    /**
     * Setting the text also shows the button; hideExtraButton is the only way here to hide it
     * again.
     */
    protected fun postExtraButtonText(@StringRes resId: Int) {
        extraButtonText.postValue(resourcesResolver.getString(resId))
        extraButtonVisibility.postValue(true)
    }

    protected fun hideExtraButton() {
        extraButtonVisibility.postValue(false)
    }

    protected fun postExtraButtonRightImage(@DrawableRes resId: Int) {
        extraButtonRightImage.postValue(resId)
    }

    fun postConfirmButtonVisibility(visibility: Boolean) {
        confirmButtonVisibilityValue = visibility
    }
}
