package net.quamera.common.base.core.logic.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonFirestoreResolver

/**
 * Resolver for getting values from Firestore
 */
interface CoreFirestoreResolver : CommonFirestoreResolver
