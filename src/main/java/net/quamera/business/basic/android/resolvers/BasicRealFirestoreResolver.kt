/*
 * Joins the core Android Firestore resolver to this layer's Firestore contract and adds no members
 * of its own.
 */
package net.quamera.business.basic.android.resolvers

import net.quamera.business.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.common.base.core.android.resolvers.CoreRealFirestoreResolver

abstract class BasicRealFirestoreResolver : CoreRealFirestoreResolver(), BasicFirestoreResolver
