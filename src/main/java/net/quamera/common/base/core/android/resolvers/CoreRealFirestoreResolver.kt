package net.quamera.common.base.core.android.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreFirestoreResolver

/**
 * Resolver for getting values from Firestore
 */
abstract class CoreRealFirestoreResolver : CoreFirestoreResolver
