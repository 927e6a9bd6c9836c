/*
 * Turns live Firestore snapshots of one business's resources collection into flows of
 * FirestoreStaffer. Each staffer's id is parsed from its document id.
 */
package net.quamera.business.firestore

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.snapshots
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.firestore.FirestoreStaffer

internal class FirestoreEnabledStaffersRepository(
	businessId: Int
) : FirestoreStaffersRepository {

	private val collection: CollectionReference = FirestoreUtils.getDatabase()
		.collection("businesses")
		.document(businessId.toString())
		.collection("resources")

	override fun listenToAll(): Flow<List<FirestoreStaffer>> {
		// Matches only non-deleted, active staff-member resources, in ascending "order".
		val query = collection
			.whereEqualTo("deleted", null)
			.whereEqualTo("active", true)
			.whereEqualTo("type", ResourceType.STAFF_MEMBER.toString())
			.orderBy("order")

		// Each snapshot re-emits the full list. Documents that fail to map are dropped, and a
		// non-numeric document id gives a null id.
		return query.snapshots().map { snapshot ->
			snapshot.documents.mapNotNull { document ->
				document.toObject(FirestoreStaffer::class.java)
					?.copy(id = document.id.toIntOrNull())
			}
		}
	}

	override fun listenToCurrent(userId: Int): Flow<FirestoreStaffer?> {
		val query = collection
			.whereEqualTo("staff_user_id", userId)
			.limit(1)

		return query.snapshots().map { snapshot ->
			when (snapshot.documentChanges.firstOrNull()?.type) {
				DocumentChange.Type.ADDED -> null
				DocumentChange.Type.MODIFIED, DocumentChange.Type.REMOVED ->
					snapshot.documentChanges.first().document.toObject(FirestoreStaffer::class.java)
						.copy(id = snapshot.documentChanges.first().document.id.toIntOrNull())
				else -> null
			}
		}
	}
}
