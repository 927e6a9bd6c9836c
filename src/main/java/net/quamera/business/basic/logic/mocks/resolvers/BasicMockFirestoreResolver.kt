/*
 * Joins the core mock Firestore resolver to this layer's Firestore contract and adds no members of
 * its own.
 */
package net.quamera.business.basic.logic.mocks.resolvers

import net.quamera.business.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockFirestoreResolver

abstract class BasicMockFirestoreResolver : CoreMockFirestoreResolver(), BasicFirestoreResolver
