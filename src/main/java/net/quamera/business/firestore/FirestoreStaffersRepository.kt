/*
 * Declares two live staffer streams: the whole staff list, and the staffer linked to a user id.
 */
package net.quamera.business.firestore

import kotlinx.coroutines.flow.Flow
import net.quamera.business.lib.data.firestore.FirestoreStaffer

internal interface FirestoreStaffersRepository {
	fun listenToAll(): Flow<List<FirestoreStaffer>>
	fun listenToCurrent(userId: Int): Flow<FirestoreStaffer?>
}
