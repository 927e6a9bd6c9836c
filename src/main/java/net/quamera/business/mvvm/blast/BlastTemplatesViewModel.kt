/*
 * Loads the business's message blast templates, shows only groups that contain templates, and
 * routes clicks through one-shot LiveData events to either a template screen or a group screen.
 * start stores the entry source, which every analytics report and redirect payload reads, so start
 * must run before any of them. Each fetch replaces the groups, the own-message template and both
 * flags. Fetches run on start, after activating recommended blasts, and after an OK result for
 * request code 37 or 73. A failed fetch with no groups shown yet closes the screen.
 */
package net.quamera.business.mvvm.blast

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.blast.MessageBlastRequest
import net.quamera.business.lib.data.business.blast.MessageBlastAutomatedStatus
import net.quamera.business.lib.data.business.blast.MessageBlastGroup
import net.quamera.business.lib.data.business.blast.MessageBlastTemplate
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventAction
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventSource
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsScreenName
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.settings.SettingsBoxParams
import net.quamera.common.ui.textindicators.BadgeParams

class BlastTemplatesViewModel : BaseViewModel<BlastTemplatesViewModel.EntryDataObject>() {
    /**
     * Set to the negation of allRecommendedActivated on every fetch, and forced to false right
     * after a successful activation, before the refetch returns.
     */
    val canActivateRecommended = MutableStateFlow(false)
    /**
     * Always mirrors whether ownMessageTemplate is non-null after the latest successful fetch.
     */
    val ownMessageAvailable = MutableStateFlow(false)
    /**
     * Holds only groups with at least one template, so an empty list here means nothing usable has
     * loaded yet.
     */
    val templateGroups = MutableStateFlow<List<TemplateGroupParams>>(emptyList())

    val goToMessageBlastTemplateByIdEvent = MutableLiveData<Event<MessageBlastTemplateRedirectData>>()
    val goToMessageBlastGroupEvent = MutableLiveData<Event<MessageBlastGroupRedirectData>>()

    /**
     * Assigned only in start; reportEvent or any redirect before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var entrySource: BusinessMessageBlastsEventSource

    /**
     * While null, createOwnMessageBlast does nothing at all, not even analytics.
     */
    private var ownMessageTemplate: MessageBlastTemplate? = null

    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Any?, legacyResultResolver: LegacyResultResolver) {
        super.legacyBeBackWithData(requestCode, resultCode, data, legacyResultResolver)

        // Refetch after a successful result from one of these request codes
        val shouldRefetch = (
                requestCode == 37
                        || requestCode == 73
                )
        // Both conditions are required, so a cancelled result from request 37 leaves the current
        // data untouched.
        if (shouldRefetch && resultCode == Activity.RESULT_OK) {
            requestMessageBlast()
        }
    }

    override fun backPressed() {
        reportEvent(BusinessMessageBlastsEventAction.CANCEL_CLICKED)
        // Also reached from a failed first fetch, so that path reports CANCEL_CLICKED as well.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        entrySource = data.entrySource

        reportEvent(BusinessMessageBlastsEventAction.VIEW_OPENED)

        // The name is passed only here; later refetches use the default null, so the deep-link
        // navigation happens once per start.
        requestMessageBlast(data.templateInternalNameToNavigateTo)
    }

    fun onHintClicked() {
        navigateTo(HintDialogViewModel.EntryDataObject(
            title = resourcesResolver.getString(R.string.message_blast_hint_title),
            hint = resourcesResolver.getString(R.string.message_blast_hint_description),
        ))
    }

    fun activateAutomatedMessageBlasts() {
        // No failure handler is given, so on error canActivateRecommended keeps its value and no
        // refetch runs.
        resolve(
            request = getRequestEndpoint(MessageBlastRequest::class.java).postActivateRecommended(cacheResolver.getBusinessId()),
            onSuccess = {
                canActivateRecommended.value = false
                requestMessageBlast()
            }
        )
    }

    fun createOwnMessageBlast() {
        ownMessageTemplate?.let { messageBlastTemplate ->
            reportEvent(BusinessMessageBlastsEventAction.CREATE_MESSAGE_CLICKED)
            goToMessageBlastTemplateByIdEvent.postEvent(MessageBlastTemplateRedirectData(
                entrySource = entrySource,
                idOrInternalName = messageBlastTemplate.id.toString(),
                name = messageBlastTemplate.name,
            ))
        }
    }

    /**
     * When templateInternalNameToNavigateTo is non-null, a template redirect is posted after the
     * data is applied, using that name with a null display name.
     */
    private fun requestMessageBlast(templateInternalNameToNavigateTo: String? = null) {
        resolve(
            request = getRequestEndpoint(MessageBlastRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = { data ->
                setTemplateGroupsData(data.groups.orEmpty())
                ownMessageTemplate = data.ownMessage
                ownMessageAvailable.value = ownMessageTemplate != null
                canActivateRecommended.value = !data.allRecommendedActivated

                templateInternalNameToNavigateTo?.let { automatedKey ->
                    goToMessageBlastTemplateByIdEvent.postEvent(MessageBlastTemplateRedirectData(
                        entrySource = entrySource,
                        idOrInternalName = automatedKey,
                        name = null,
                    ))
                }
            },
            onFailure = {
                if (templateGroups.value.isEmpty()) {
                    // A failed refetch keeps the previously shown list instead of closing the
                    // screen.
                    backPressed()
                }
            }
        )
    }

    private fun setTemplateGroupsData(messageBlastGroups: List<MessageBlastGroup>) {
        // Example: groups A with 2 templates, B with null templates and C with an empty list
        // produce a single TemplateGroupParams for A.
        val groupParamsList = messageBlastGroups
            .filter { group -> !group.templates.isNullOrEmpty() }
            .map { group ->
                TemplateGroupParams.create(group) { template, groupInternalName ->
                    onTemplateClicked(
                        template = template,
                        groupInternalName = groupInternalName,
                    )
                }
            }

        // Posted with zero delay instead of being set right away
        postDelayedAction(delay = 0) {
            templateGroups.value = groupParamsList
        }
    }

    private fun onTemplateClicked(template: MessageBlastTemplate, groupInternalName: String?) {
        // A non-null linkToGroup sends the user to a group screen; otherwise the template is
        // opened by its id.
        template.linkToGroup?.let { linkToGroup ->
            goToMessageBlastGroupEvent.postEvent(MessageBlastGroupRedirectData(
                entrySource = entrySource,
                linkToGroup = linkToGroup,
                groupInternalName = groupInternalName,
            ))
        } ?: goToMessageBlastTemplateByIdEvent.postEvent(MessageBlastTemplateRedirectData(
            entrySource = entrySource,
            idOrInternalName = template.id.toString(),
            name = template.name,
        ))
    }

    /**
     * Every report uses the fixed MESSAGE_BLASTS screen name plus the stored entry source.
     */
    private fun reportEvent(eventAction: BusinessMessageBlastsEventAction) {
        analyticsResolver.reportBusinessMessageBlastsAction(
            screenName = BusinessMessageBlastsScreenName.MESSAGE_BLASTS,
            eventAction = eventAction,
            entrySource = entrySource,
        )
    }

    /**
     * templateInternalNameToNavigateTo lets the caller open one template directly once the first
     * fetch succeeds.
     */
    class EntryDataObject(
        val entrySource: BusinessMessageBlastsEventSource,
        val templateInternalNameToNavigateTo: String? = null,
    ) : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.BLAST_TEMPLATES)
    class ExitDataObject : BaseExitDataObject()

    data class TemplateGroupParams(
        val groupName: String,
        val templatesParams: List<SettingsBoxParams>,
    ) {
        companion object {
            /**
             * Null title becomes an empty group name and null templates an empty row list. Each
             * row gets a badge only when automatedStatus is set, and its click passes the group's
             * internalName along with the template.
             */
            fun create(group: MessageBlastGroup, onTemplateClicked: (MessageBlastTemplate, String?) -> Unit): TemplateGroupParams = TemplateGroupParams(
                groupName = group.title.orEmpty(),
                templatesParams = group.templates?.map { template ->
                    SettingsBoxParams(
                        title = template.name.orEmpty(),
                        description = template.description.orEmpty(),
                        badgeParams = template.automatedStatus?.let { status ->
                            BadgeParams(
                                text = template.statusLabel.orEmpty(),
                                style = when (status) {
                                    // The when is used as an expression, so adding an enum value
                                    // without a branch here stops compilation.
                                    MessageBlastAutomatedStatus.ACTIVE -> BadgeParams.Style.Positive
                                    MessageBlastAutomatedStatus.INACTIVE -> BadgeParams.Style.Disabled
                                },
                                size = BadgeParams.Size.Large(),
                            )
                        },
                        onClick = { onTemplateClicked(template, group.internalName) }
                    )
                }.orEmpty(),
            )
        }
    }

    /**
     * idOrInternalName carries either a template id converted to a string or an internal name from
     * the entry data; name is null in the second case.
     */
    data class MessageBlastTemplateRedirectData(
        val entrySource: BusinessMessageBlastsEventSource,
        val idOrInternalName: String,
        val name: String?,
    )

    /**
     * groupInternalName is the owning group's internalName and may be null.
     */
    data class MessageBlastGroupRedirectData(
        val entrySource: BusinessMessageBlastsEventSource,
        val linkToGroup: String?,
        val groupInternalName: String?,
    )
}
