/*
 * Declares, for Apollo's compiled selections, the Mutation root type and one
 * CompiledArgumentDefinition for each argument of each mutation field. Each definition is built
 * once at class load and carries only the argument's schema name. The property prefix tells which
 * field a definition belongs to, and selections such as UpdateMessagePreviewSelections pick
 * definitions by property. @JvmField makes each one a plain static field for the Java selection
 * classes.
 */
package ai.priledex.obfs.status

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * Schema root types and the argument definitions of the mutation fields.
 */
object ApiTypes {
    /**
     * The builder is given only the name, so the type lists no fields of its own.
     */
    @JvmField
    val type = ObjectType.Builder(name = "Mutation").build()

    /**
     * A second name for the same Mutation instance, not a separate type.
     */
    @JvmField
    val mutationType = type

    /**
     * The two arguments of the context field: contextId and conversationId.
     */
    @JvmField
    val CONTEXT_CONTEXT_ID_ARGUMENT = CompiledArgumentDefinition.Builder("contextId").build()

    @JvmField
    val CONTEXT_CONVERSATION_ID_ARGUMENT = CompiledArgumentDefinition.Builder("conversationId").build()

    /**
     * The active field takes tabActivity as well as the conversation.
     */
    @JvmField
    val activeConversationIdArgument = CompiledArgumentDefinition.Builder("conversationId").build()

    @JvmField
    val activeTabActivityArgument = CompiledArgumentDefinition.Builder("tabActivity").build()

    /**
     * Arguments of delivered: conversationId and time.
     */
    @JvmField
    val deliveredConversationIdArgument = CompiledArgumentDefinition.Builder("conversationId").build()

    @JvmField
    val deliveredTimeArgument = CompiledArgumentDefinition.Builder("time").build()

    /**
     * disableNotifications takes only the conversation.
     */
    @JvmField
    val disableNotificationsConversationIdArgument = CompiledArgumentDefinition.Builder("conversationId").build()

    @JvmField
    val enableFcmConversationIdArgument = CompiledArgumentDefinition.Builder("conversationId").build()

    /**
     * The schema name is deviceId even though the property is called DeviceToken, so the value
     * goes out under deviceId.
     */
    @JvmField
    val enableFcmDeviceTokenArgument = CompiledArgumentDefinition.Builder("deviceId").build()

    /**
     * inactive takes only conversationId, unlike active, which also takes tabActivity.
     */
    @JvmField
    val inactiveConversationIdArgument = CompiledArgumentDefinition.Builder("conversationId").build()

    /**
     * The first of the metadata field's ten arguments; the other nine follow below.
     */
    @JvmField
    val metadataConversationIdArgument = CompiledArgumentDefinition.Builder("conversationId").build()

    @JvmField
    val metadataCustomParamsArgument = CompiledArgumentDefinition.Builder("customParams").build()

    @JvmField
    val metadataEmailArgument = CompiledArgumentDefinition.Builder("email").build()

    @JvmField
    val metadataFirstNameArgument = CompiledArgumentDefinition.Builder("firstName").build()

    @JvmField
    val metadataImageFileIdArgument = CompiledArgumentDefinition.Builder("imageFileId").build()

    @JvmField
    val metadataLastNameArgument = CompiledArgumentDefinition.Builder("lastName").build()

    @JvmField
    val metadataLocaleArgument = CompiledArgumentDefinition.Builder("locale").build()

    @JvmField
    val metadataNameArgument = CompiledArgumentDefinition.Builder("name").build()

    @JvmField
    val metadataPhoneNumberArgument = CompiledArgumentDefinition.Builder("phoneNumber").build()

    @JvmField
    val metadataTimeZoneArgument = CompiledArgumentDefinition.Builder("timeZone").build()

    /**
     * Arguments of read, the same pair as delivered: conversationId and time.
     */
    @JvmField
    val readConversationIdArgument = CompiledArgumentDefinition.Builder("conversationId").build()

    @JvmField
    val readTimeArgument = CompiledArgumentDefinition.Builder("time").build()

    /**
     * Arguments of sendButton: buttonId and conversationId.
     */
    @JvmField
    val sendButtonButtonIdArgument = CompiledArgumentDefinition.Builder("buttonId").build()

    @JvmField
    val sendButtonConversationIdArgument = CompiledArgumentDefinition.Builder("conversationId").build()

    /**
     * Arguments of sendFile: conversationId and fileId.
     */
    @JvmField
    val sendFileConversationIdArgument = CompiledArgumentDefinition.Builder("conversationId").build()

    @JvmField
    val sendFileFileIdArgument = CompiledArgumentDefinition.Builder("fileId").build()

    @JvmField
    val sendReferralConversationIdArgument = CompiledArgumentDefinition.Builder("conversationId").build()

    @JvmField
    val sendReferralReferralIdArgument = CompiledArgumentDefinition.Builder("referralId").build()

    @JvmField
    val sendTextConversationIdArgument = CompiledArgumentDefinition.Builder("conversationId").build()

    @JvmField
    val sendTextTextArgument = CompiledArgumentDefinition.Builder("text").build()

    /**
     * The first of signin's six arguments: appId, authToken, authType, authorId, instanceId and
     * password.
     */
    @JvmField
    val signinAppIdArgument = CompiledArgumentDefinition.Builder("appId").build()

    @JvmField
    val signinAuthTokenArgument = CompiledArgumentDefinition.Builder("authToken").build()

    @JvmField
    val signinAuthTypeArgument = CompiledArgumentDefinition.Builder("authType").build()

    @JvmField
    val signinAuthorIdArgument = CompiledArgumentDefinition.Builder("authorId").build()

    @JvmField
    val signinInstanceIdArgument = CompiledArgumentDefinition.Builder("instanceId").build()

    @JvmField
    val signinPasswordArgument = CompiledArgumentDefinition.Builder("password").build()

    /**
     * signup takes only instanceId.
     */
    @JvmField
    val signupInstanceIdArgument = CompiledArgumentDefinition.Builder("instanceId").build()

    /**
     * UpdateMessagePreviewSelections uses this and the next definition.
     */
    @JvmField
    val updateMessagePreviewConversationIdArgument = CompiledArgumentDefinition.Builder("conversationId").build()

    @JvmField
    val updateMessagePreviewPreviewTextArgument = CompiledArgumentDefinition.Builder("previewText").build()
}
