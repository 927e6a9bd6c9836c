// Stand-in for Firebase Firestore's queries and references (see FirebaseFirestore.kt).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The documents of a collection that pass every filter, in the order asked for, up to the limit. As in
 * Firestore, a filter or ordering on a field matches only documents that have the field (a null value
 * counts), and range filters compare values of the same kind only.
 */
open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val filters: List<(Map<String, Any?>) -> Boolean>,
    private val orderField: String? = null,
    private val limit: Long? = null,
) {
    /**
     * A whole number and a decimal of equal value, such as 1 and 1.0, don't match here (Long 1 is
     * not equal to Double 1.0), though Firestore compares numbers of both kinds by value.
     */
    fun whereEqualTo(field: String, value: Any?): Query =
        where { it.containsKey(field) && normalize(it[field]) == normalize(value) }

    fun whereGreaterThanOrEqualTo(field: String, value: Any): Query = where { compare(it, field, value)?.let { c -> c >= 0 } == true }

    fun whereLessThanOrEqualTo(field: String, value: Any): Query = where { compare(it, field, value)?.let { c -> c <= 0 } == true }

    /** Ascending. */
    fun orderBy(field: String): Query = Query(firestore, path, filters + { it.containsKey(field) }, field, limit)

    fun limit(limit: Long): Query = Query(firestore, path, filters, orderField, limit)

    private fun where(filter: (Map<String, Any?>) -> Boolean) = Query(firestore, path, filters + filter, orderField, limit)

    internal fun run(): List<QueryDocumentSnapshot> {
        // Without orderBy, results keep the order in which documents were first written, whereas
        // Firestore orders them by document ID.
        var documents = firestore.readCollection(path).filter { (_, data) -> filters.all { it(data) } }
        // Ties keep write order rather than falling back to document ID as in Firestore. Values of
        // different kinds are ordered by Java class name, not by Firestore's fixed type order.
        orderField?.let { field -> documents = documents.sortedWith { a, b -> compareValues(a.second[field], b.second[field]) } }
        limit?.let { documents = documents.take(it.toInt()) }
        return documents.map { (id, data) -> QueryDocumentSnapshot(id, data) }
    }

    fun addSnapshotListener(listener: (QuerySnapshot?, Exception?) -> Unit): ListenerRegistration {
        var last = emptyList<QueryDocumentSnapshot>()
        var first = true
        val emit = {
            val current = run()
            val changes = changesBetween(last, current)
            if (first || changes.isNotEmpty()) {
                first = false
                last = current
                listener(QuerySnapshot(current, changes), null)
            }
        }
        val registration = firestore.addListener { synchronized(this) { emit() } }
        // The first snapshot reaches the listener on the calling thread before this returns, and
        // later ones on the writing thread; Firestore delivers them afterwards on the main thread.
        synchronized(this) { emit() }
        return registration
    }

    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun compareValues(a: Any?, b: Any?): Int {
            val x = normalize(a)
            val y = normalize(b)
            return when {
                x == null || y == null -> (if (x == null) 0 else 1) - (if (y == null) 0 else 1)
                x is Number && y is Number -> x.toDouble().compareTo(y.toDouble())
                x::class == y::class && x is Comparable<*> -> (x as Comparable<Any>).compareTo(y)
                else -> x.javaClass.name.compareTo(y.javaClass.name)
            }
        }

        fun normalize(value: Any?): Any? = when (value) {
            is Int, is Short, is Byte -> (value as Number).toLong()
            is Float -> value.toDouble()
            is Enum<*> -> value.name
            else -> value
        }

        @Suppress("UNCHECKED_CAST")
        fun compare(data: Map<String, Any?>, field: String, value: Any): Int? {
            val actual = normalize(data[field]) ?: return null
            val bound = normalize(value)
            return when {
                actual is Number && bound is Number -> actual.toDouble().compareTo(bound.toDouble())
                actual::class == bound!!::class && actual is Comparable<*> -> (actual as Comparable<Any>).compareTo(bound)
                else -> null
            }
        }

        fun changesBetween(old: List<QueryDocumentSnapshot>, new: List<QueryDocumentSnapshot>): List<DocumentChange> {
            val oldById = old.associateBy { it.id }
            val newIds = new.map { it.id }.toSet()
            return new.mapNotNull { doc ->
                when (val before = oldById[doc.id]) {
                    null -> DocumentChange(DocumentChange.Type.ADDED, doc)
                    else -> if (before.data != doc.data) DocumentChange(DocumentChange.Type.MODIFIED, doc) else null
                }
            } + old.filter { it.id !in newIds }.map { DocumentChange(DocumentChange.Type.REMOVED, it) }
        }
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path, emptyList()) {
    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$path/$documentPath")
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String): CollectionReference = CollectionReference(firestore, "$path/$collectionPath")

    /**
     * The write and every listener call finish before this returns, and the task is already
     * complete; Firestore completes it only once the server accepts the write.
     */
    fun set(data: Map<String, Any?>): Task<Void?> {
        firestore.write(path, data)
        return Tasks.forResult(null)
    }

    fun delete(): Task<Void?> {
        firestore.write(path, null)
        return Tasks.forResult(null)
    }

    fun addSnapshotListener(listener: (DocumentSnapshot?, Exception?) -> Unit): ListenerRegistration {
        var last: Map<String, Any?>? = null
        var first = true
        val emit = {
            val current = firestore.read(path)
            if (first || current != last) {
                first = false
                last = current
                listener(DocumentSnapshot(id, current), null)
            }
        }
        val registration = firestore.addListener { synchronized(this) { emit() } }
        synchronized(this) { emit() }
        return registration
    }
}

class QuerySnapshot internal constructor(
    val documents: List<QueryDocumentSnapshot>,
    val documentChanges: List<DocumentChange>,
)

class DocumentChange internal constructor(val type: Type, val document: QueryDocumentSnapshot) {
    enum class Type { ADDED, MODIFIED, REMOVED }
}

fun Query.snapshots(): Flow<QuerySnapshot> = callbackFlow {
    val registration = addSnapshotListener { snapshot, error ->
        if (error != null) close(error) else if (snapshot != null) trySend(snapshot)
    }
    awaitClose { registration.remove() }
}

fun DocumentReference.snapshots(): Flow<DocumentSnapshot> = callbackFlow {
    val registration = addSnapshotListener { snapshot, error ->
        if (error != null) close(error) else if (snapshot != null) trySend(snapshot)
    }
    awaitClose { registration.remove() }
}
