/*
 * Holds the fixed settings for one chat setup: instance id, optional referral, authentication
 * choice, host, and whether to start on open. The constructor is private, so instances come only
 * from Builder, whose chained setters fill mutable fields and whose build checks the required
 * ones. Equality and hashing compare all five values by hand, because this is not a data class.
 */
package ai.priledex

class PriledexConfiguration private constructor(
    val instanceId: String,
    val conversationInitReferral: String?,
    val authenticationType: PriledexAuthenticationType,
    val chatHost: String,
    val startOnOpen: Boolean
) {

    class Builder {
        var instanceId: String? = null
        var conversationInitReferral: String? = null
        var authenticationType: PriledexAuthenticationType? = null
        /**
         * Defaults to true, so build succeeds even if setStartOnOpen is never called.
         */
        var startOnOpen: Boolean = true
        var chatHost: String? = null

        /**
         * Throws IllegalStateException for the first of instanceId, authenticationType or chatHost
         * still null, checked in that order; conversationInitReferral may stay null.
         */
        fun build(): PriledexConfiguration {
            return PriledexConfiguration(
                instanceId ?: throw IllegalStateException("instanceId not set!"),
                conversationInitReferral,
                authenticationType ?: throw IllegalStateException("authenticationType not set!"),
                chatHost ?: throw IllegalStateException("chatHost not set!"),
                startOnOpen
            )
        }

        fun setInstanceId(instanceId: String): Builder {
            this.instanceId = instanceId
            return this
        }

        fun setConversationInitReferral(conversationInitReferral: String?): Builder {
            this.conversationInitReferral = conversationInitReferral
            return this
        }

        fun setAuthenticationType(authenticationType: PriledexAuthenticationType): Builder {
            this.authenticationType = authenticationType
            return this
        }

        /**
         * Accepts null, which clears any host set before and makes the next build throw.
         */
        fun setChatHost(chatHost: String?): Builder {
            this.chatHost = chatHost
            return this
        }

        fun setStartOnOpen(startOnOpen: Boolean): Builder {
            this.startOnOpen = startOnOpen
            return this
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriledexConfiguration) return false

        if (instanceId != other.instanceId) return false
        if (conversationInitReferral != other.conversationInitReferral) return false
        if (authenticationType != other.authenticationType) return false
        if (chatHost != other.chatHost) return false
        if (startOnOpen != other.startOnOpen) return false

        return true
    }

    override fun hashCode(): Int {
        var result = instanceId.hashCode()
        // A null referral hashes as 0, in line with equals treating two null referrals as equal.
        result = 31 * result + (conversationInitReferral?.hashCode() ?: 0)
        result = 31 * result + authenticationType.hashCode()
        result = 31 * result + chatHost.hashCode()
        result = 31 * result + startOnOpen.hashCode()
        return result
    }

    override fun toString(): String {
        return "PriledexConfiguration(instanceId='$instanceId', conversationInitReferral=$conversationInitReferral, authenticationType=$authenticationType, chatHost=$chatHost, startOnOpen=$startOnOpen"
    }
}
