/*
 * Stands in for a Firestore staffer source by turning mocked staffer data into FirestoreStaffer
 * values. listenToAll converts each list the mocked flow emits, while listenToCurrent builds a
 * flow that emits one value and then completes.
 */
package net.quamera.business.firestore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import net.quamera.business.lib.data.firestore.FirestoreStaffer
import net.quamera.business.mvvm.base.mocks.staffers.StaffersMocked

class MockFirestoreStaffersRepository : FirestoreStaffersRepository {

    override fun listenToAll(): Flow<List<FirestoreStaffer>> {
        // Each emitted list is converted element by element, and a null accessLevel gives a null
        // access name.
        return StaffersMocked.firestoreStaffers.map { staffers ->
            staffers.map { FirestoreStaffer(it.id, it.name, it.position, it.accessLevel?.name) }
        }
    }

    // The mock always emits the same staffer, whatever userId is passed.
    override fun listenToCurrent(userId: Int): Flow<FirestoreStaffer> {
        return flow {
            val staffer = StaffersMocked.stafferWithoutPosition
            emit(FirestoreStaffer(staffer.id, staffer.name, staffer.position, staffer.accessLevel?.name))
        }
    }

}
