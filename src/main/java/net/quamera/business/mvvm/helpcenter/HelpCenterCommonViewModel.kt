/*
 * Runs the help center list screens. With no category id it fetches and lists the top-level
 * categories; with a category id it fetches that category and lists either its articles or its
 * subcategories. Tapping a category row opens another screen of this kind for that category, and
 * tapping an article row opens HelpCenterArticleDetailsViewModel. currentScreenName and pageTitle
 * are set in start, changed again in beBackWithData, and read by every analytics event. An empty
 * result or a failed request opens support and closes the screen.
 */
package net.quamera.business.mvvm.helpcenter

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.helpcenter.HelpCenterRequest
import net.quamera.business.lib.data.business.helpcenter.HelpCenterArticle
import net.quamera.business.lib.data.business.helpcenter.HelpCenterCategory
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.viewparams.HelpCenterItemViewParams
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class HelpCenterCommonViewModel : BaseViewModel<HelpCenterCommonViewModel.EntryDataObject>() {

    val header = MutableLiveData<String>()
    val items = MutableLiveData<List<HelpCenterItemViewParams>>(emptyList())

    /**
     * Analytics screen name: help_center_main for the top-level category list,
     * help_center_category for the screen of a single category.
     */
    private var currentScreenName = "help_center_main"
    private var pageTitle = ""

    override fun beBackWithData(data: CommonExitDataObject) {
        super.beBackWithData(data)

        // Articles are listed only on category screens, so coming back from an article restores
        // the category screen name. Coming back from a deeper common screen keeps the current
        // name. Any other result resets it to the main screen.
        currentScreenName = if (data is HelpCenterArticleDetailsViewModel.ExitDataObject)
            "help_center_category"
        else if (data is ExitDataObject)
            currentScreenName
        else
            "help_center_main"

        reportEvent("view_opened")
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // When no title is passed, pageTitle falls back to the generic help center string, which
        // matches the header the main-screen branch sets.
        pageTitle = data.categoryTitle ?: resourcesResolver.getString(R.string.help_center)
        if (data.categoryId == null) {
            header.postValue(resourcesResolver.getString(R.string.help_center))
            currentScreenName = "help_center_main"
            requestHelpCenterCategories()
        } else {
            header.postValue(pageTitle)
            currentScreenName = "help_center_category"
            requestHelpCenterCategoryDetails(data.categoryId!!)
        }
        // Logged after the branch so the event carries the screen name just chosen.
        reportEvent("view_opened")
    }

    fun onHelpCenterButtonClicked() {
        reportEvent("help_chat_clicked")
        utilsResolver.openSupport()
    }

    fun onHelpCenterItemClicked(params: HelpCenterItemViewParams) {
        // Rows built from categories or subcategories have isCategory true and open a deeper list;
        // every other row is an article.
        if (params.isCategory) onHelpCenterCategoryClicked(params)
        else onHelpCenterArticleClicked(params)
    }

    private fun onHelpCenterCategoryClicked(params: HelpCenterItemViewParams) {
        reportEvent("proceed_clicked", params.text ?: "")
        // Opens another screen of this same kind, so nested subcategories stack. Its back press
        // and error path finish with this class's ExitDataObject, for which beBackWithData keeps
        // the current screen name.
        navigateTo(
            EntryDataObject(
                categoryId = params.id,
                categoryTitle = params.text
            )
        )
    }

    private fun onHelpCenterArticleClicked(params: HelpCenterItemViewParams) {
        reportEvent("proceed_clicked", params.text ?: "")
        navigateTo(
            HelpCenterArticleDetailsViewModel.EntryDataObject(
                articleId = params.id,
                articleTitle = params.text
            )
        )
    }

    private fun requestHelpCenterCategories() {
        resolve(
            getRequestEndpoint(HelpCenterRequest::class.java).getCategories(
                businessId = cacheResolver.getBusinessId()
            ),
            { response ->
                if (response.data.isNullOrEmpty().not()) {
                    // The check above ensures a non-empty list, so this call always takes the
                    // categories branch.
                    postHelpCenterViewItems(categories = response.data)
                } else {
                    handleHelpCenterErrorsAndOpenSupport()
                }
            },
            showProgress = false,
            onError = { handleHelpCenterErrorsAndOpenSupport() }
        )
    }

    private fun requestHelpCenterCategoryDetails(categoryId: Int) {
        resolve(
            getRequestEndpoint(HelpCenterRequest::class.java).getCategory(
                businessId = cacheResolver.getBusinessId(),
                categoryId = categoryId
            ),
            { response ->
                // articles take precedence over subcategories
                val articles = response.data?.articles
                if (articles.isNullOrEmpty().not()) {
                    postHelpCenterViewItems(articles = articles)
                } else {
                    val subCategories = response.data?.subcategories
                    if (subCategories.isNullOrEmpty().not()) {
                        postHelpCenterViewItems(categories = subCategories)
                    } else {
                        // Both lists are null or empty, so this case is handled the same way as a
                        // failed request.
                        handleHelpCenterErrorsAndOpenSupport()
                    }
                }
            },
            showProgress = false,
            onError = { handleHelpCenterErrorsAndOpenSupport() }
        )
    }

    /**
     * Categories win when both lists are given; each caller passes only one. If both are null or
     * empty, nothing is posted and items keeps its previous value.
     */
    private fun postHelpCenterViewItems(
        categories: List<HelpCenterCategory>? = null,
        articles: List<HelpCenterArticle>? = null
    ) {
        if (categories.isNullOrEmpty().not()) {
            items.postValue(
                categories!!.map {
                    // Categories map their name to the row text and articles map their title; each
                    // row keeps its id, which the next screen's request uses.
                    HelpCenterItemViewParams(
                        id = it.id,
                        text = it.name,
                        isCategory = true
                    )
                }
            )
        } else if (articles.isNullOrEmpty().not()) {
            items.postValue(
                articles!!.map {
                    HelpCenterItemViewParams(
                        id = it.id,
                        text = it.title,
                        isCategory = false
                    )
                }
            )
        }
    }

    /**
     * Used for empty results and failed requests alike: it opens support and returns
     * ExitDataObject to the screen below.
     */
    private fun handleHelpCenterErrorsAndOpenSupport() {
        utilsResolver.openSupport()
        finishWithResult(ExitDataObject())
    }

    private fun reportEvent(eventAction: String, chosenItem: String = "") {
        // Reads currentScreenName at call time, so an event logged in beBackWithData uses the name
        // it has just restored.
        analyticsResolver.reportHelpCenterAction(eventAction, currentScreenName, pageTitle, chosenItem)
    }

    class EntryDataObject(
        val categoryId: Int? = null,
        val categoryTitle: String? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.HELP_CENTER_COMMON)

    class ExitDataObject : BaseExitDataObject()
}
