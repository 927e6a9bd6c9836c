package net.quamera.common.base.core.logic.mocks.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreFirestoreResolver

/**
 * Resolver for getting values from Firestore
 */
abstract class CoreMockFirestoreResolver : CoreFirestoreResolver
