// Stand-in for Firebase Firestore (not served by the registry): one in-memory database per app and
// database name. Documents are maps of fields kept by path; writes go through DocumentReference.set and
// delete, and every change reaches the snapshot listeners of the queries and documents it touches.
package com.google.firebase.firestore

import com.google.firebase.FirebaseApp

class FirebaseFirestore private constructor() {
    internal val documents = LinkedHashMap<String, Map<String, Any?>>()
    private val listeners = LinkedHashSet<() -> Unit>()

    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings(null)

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    internal fun write(path: String, data: Map<String, Any?>?) {
        synchronized(documents) {
            if (data == null) documents.remove(path) else documents[path] = LinkedHashMap(data)
        }
        synchronized(listeners) { listeners.toList() }.forEach { it() }
    }

    internal fun read(path: String): Map<String, Any?>? = synchronized(documents) { documents[path] }

    /** Documents directly inside the collection, in the order they were first written. */
    internal fun readCollection(collectionPath: String): List<Pair<String, Map<String, Any?>>> =
        synchronized(documents) {
            documents.filterKeys { it.substringBeforeLast('/') == collectionPath }
                .map { (path, data) -> path.substringAfterLast('/') to data }
        }

    internal fun addListener(listener: () -> Unit): ListenerRegistration {
        synchronized(listeners) { listeners.add(listener) }
        return ListenerRegistration { synchronized(listeners) { listeners.remove(listener) } }
    }

    companion object {
        private val instances = HashMap<String, FirebaseFirestore>()

        @JvmStatic
        fun getInstance(app: FirebaseApp, database: String): FirebaseFirestore =
            synchronized(instances) { instances.getOrPut("${app.name}/$database") { FirebaseFirestore() } }
    }
}

fun interface ListenerRegistration {
    fun remove()
}

/** Only the cache choice is kept; the stand-in keeps everything in memory either way. */
class FirebaseFirestoreSettings internal constructor(val localCacheSettings: LocalCacheSettings?) {
    class Builder {
        private var localCacheSettings: LocalCacheSettings? = null

        fun setLocalCacheSettings(settings: LocalCacheSettings): Builder = apply { localCacheSettings = settings }

        fun build() = FirebaseFirestoreSettings(localCacheSettings)
    }
}

interface LocalCacheSettings

class MemoryCacheSettings internal constructor() : LocalCacheSettings {
    class Builder {
        fun build() = MemoryCacheSettings()
    }
}

fun firestoreSettings(init: FirebaseFirestoreSettings.Builder.() -> Unit): FirebaseFirestoreSettings =
    FirebaseFirestoreSettings.Builder().apply(init).build()

fun memoryCacheSettings(init: MemoryCacheSettings.Builder.() -> Unit): MemoryCacheSettings =
    MemoryCacheSettings.Builder().apply(init).build()
