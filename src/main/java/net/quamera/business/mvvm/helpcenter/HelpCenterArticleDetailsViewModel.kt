/*
 * Shows one help center article. start sets the title, logs the screen opening and fetches the
 * article. The article content and its related articles become one adapter list posted to items,
 * with the header item first. A tap on a related article opens another screen of this same kind,
 * and coming back from it logs a new opening. pageTitle is set in start and read by every
 * analytics event, and a response without data or a failed request opens support and closes the
 * screen.
 */
package net.quamera.business.mvvm.helpcenter

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.helpcenter.HelpCenterRequest
import net.quamera.business.lib.data.business.helpcenter.HelpCenterArticle
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.viewparams.HelpCenterItemViewParams
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.HelpCenterArticleDetailsHeaderItemView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class HelpCenterArticleDetailsViewModel : BaseViewModel<HelpCenterArticleDetailsViewModel.EntryDataObject>() {

    companion object {
        /**
         * View types tell the adapter rows apart: 0 is the single article header at the top of the
         * list, and 1 is each related-article row below it.
         */
        const val HEADER_VIEW_TYPE = 0
        const val RELATED_ARTICLE_VIEW_TYPE = 1
    }

    val header = MutableLiveData<String>()
    val items = MutableLiveData<List<AdapterItemViewParams>>(emptyList())

    private var pageTitle = ""

    /**
     * Only this class's ExitDataObject, the result of a nested article screen, logs view_opened
     * here, so this screen counts as shown again; other results log nothing.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        super.beBackWithData(data)
        if (data is ExitDataObject) {
            reportEvent("view_opened")
        }
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // A missing title falls back to the generic help center string, which then serves as both
        // the header text and the analytics page title.
        val articleTitle = data.articleTitle ?: resourcesResolver.getString(R.string.help_center)
        // Set before the first reportEvent so that view_opened already carries this title.
        pageTitle = articleTitle
        header.postValue(articleTitle)
        reportEvent("view_opened")
        requestHelpCenterArticleDetails(data.articleId)
    }

    fun onRelatedArticleClicked(params: HelpCenterItemViewParams) {
        reportEvent("proceed_clicked", params.text ?: "")
        // Opens another article screen of this same kind, so related articles can stack on top of
        // each other.
        navigateTo(
            EntryDataObject(
                articleId = params.id,
                articleTitle = params.text
            )
        )
    }

    fun onHelpChatButtonClicked() {
        reportEvent("help_chat_clicked")
        utilsResolver.openSupport()
    }

    private fun requestHelpCenterArticleDetails(articleId: Int) {
        resolve(
            getRequestEndpoint(HelpCenterRequest::class.java).getArticle(
                cacheResolver.getBusinessId(),
                articleId
            ),
            { response ->
                if (response.data != null) {
                    val articleContent = response.data?.content ?: ""
                    // True only when at least one related article exists; a null or empty list
                    // gives false, so the header can hide the related section while no rows are
                    // added below it.
                    val isRelatedVisible = response.data?.relatedArticles.isNullOrEmpty().not()
                    val relatedArticles = response.data?.relatedArticles ?: listOf()
                    updateViews(articleContent, isRelatedVisible, relatedArticles)
                } else {
                    handleHelpCenterErrorsAndOpenSupport()
                }
            },
            showProgress = false,
            onError = { handleHelpCenterErrorsAndOpenSupport() }
        )
    }

    private fun updateViews(
        articleContent: String,
        isRelatedVisible: Boolean,
        relatedArticles: List<HelpCenterArticle>
    ) {
        // Example: two related articles give three items, the header with view type 0 at index 0
        // and two rows with view type 1.
        val newViewItems =
            mutableListOf<AdapterItemViewParams>(
                HelpCenterArticleDetailsHeaderItemView.Params(
                    viewType = HEADER_VIEW_TYPE,
                    articleContent = articleContent,
                    isRelatedVisible = isRelatedVisible
                )
            )
        newViewItems.addAll(getRelatedArticlesItems(relatedArticles))
        items.postValue(newViewItems)
    }

    private fun getRelatedArticlesItems(relatedArticles: List<HelpCenterArticle>): List<HelpCenterItemViewParams> =
        relatedArticles.map { article ->
            HelpCenterItemViewParams(
                viewType = RELATED_ARTICLE_VIEW_TYPE,
                id = article.id,
                text = article.title,
                isCategory = false
            )
        }

    /**
     * Every event uses the fixed screen name help_center_article and the current pageTitle;
     * chosenItem stays empty except for related-article clicks.
     */
    private fun reportEvent(eventAction: String, chosenItem: String = "") {
        analyticsResolver.reportHelpCenterAction(
            eventAction,
            "help_center_article",
            pageTitle,
            chosenItem
        )
    }

    /**
     * Serves both the error callback and a response without data. It opens support, then ends the
     * screen with ExitDataObject, which HelpCenterCommonViewModel.beBackWithData matches as a
     * return from an article.
     */
    private fun handleHelpCenterErrorsAndOpenSupport() {
        utilsResolver.openSupport()
        finishWithResult(ExitDataObject())
    }

    class EntryDataObject(
        val articleId: Int,
        val articleTitle: String?
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.HELP_CENTER_ARTICLE_DETAILS)

    class ExitDataObject: BaseExitDataObject()
}
