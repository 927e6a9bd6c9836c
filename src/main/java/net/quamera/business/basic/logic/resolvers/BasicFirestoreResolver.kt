/*
 * Marks this layer's Firestore resolvers and adds nothing to the core contract.
 */
package net.quamera.business.basic.logic.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreFirestoreResolver

interface BasicFirestoreResolver : CoreFirestoreResolver
