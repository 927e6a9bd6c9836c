package net.quamera.kmp.common.logic.resolvers

/**
 * Reads values kept in Firestore.
 */
interface CommonFirestoreResolver
