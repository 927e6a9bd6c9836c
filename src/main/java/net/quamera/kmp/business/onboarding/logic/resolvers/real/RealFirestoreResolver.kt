/*
 * Provides the common Firestore resolver contract as one shared object adding no members.
 */
package net.quamera.kmp.business.onboarding.logic.resolvers.real

import net.quamera.kmp.common.logic.resolvers.CommonFirestoreResolver

object RealFirestoreResolver : CommonFirestoreResolver
