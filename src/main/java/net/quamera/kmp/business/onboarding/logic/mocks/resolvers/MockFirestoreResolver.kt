/*
 * Singleton with an empty body that implements CommonFirestoreResolver, adding nothing.
 */
package net.quamera.kmp.business.onboarding.logic.mocks.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonFirestoreResolver

object MockFirestoreResolver : CommonFirestoreResolver
