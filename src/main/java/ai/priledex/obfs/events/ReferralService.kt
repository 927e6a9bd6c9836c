package ai.priledex.obfs.events

/**
 * Sends the referral the app set to the conversation (see ReferralManager).
 */
interface ReferralService : ReferralActionHelper
