/*
 * Implements the staffers repository with flows that complete at once without emitting, so
 * collectors get neither a staff list nor a current staffer.
 */
package net.quamera.business.firestore

import kotlinx.coroutines.flow.emptyFlow
import net.quamera.business.lib.data.firestore.FirestoreStaffer

internal class FirestoreDisabledStaffersRepository : FirestoreStaffersRepository {
	override fun listenToAll() = emptyFlow<List<FirestoreStaffer>>()

	@Suppress("RedundantNullableReturnType")
	override fun listenToCurrent(userId: Int) = emptyFlow<FirestoreStaffer?>()

}
