// Stand-in for Firebase Storage (not served by the registry): one in-memory bucket per URL; an upload
// keeps the stream's bytes under the reference's path.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.InputStream

class FirebaseStorage private constructor(internal val bucketUrl: String) {
    internal val files = HashMap<String, ByteArray>()

    val reference: StorageReference get() = StorageReference(this, "")

    companion object {
        private val buckets = HashMap<String, FirebaseStorage>()

        @JvmStatic
        fun getInstance(url: String): FirebaseStorage = synchronized(buckets) { buckets.getOrPut(url) { FirebaseStorage(url) } }
    }
}

class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {
    fun child(pathString: String): StorageReference =
        StorageReference(storage, listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** Returns the number of bytes stored. */
    fun putStream(stream: InputStream): Task<Long> {
        val bytes = stream.use { it.readBytes() }
        synchronized(storage.files) { storage.files[path] = bytes }
        return Tasks.forResult(bytes.size.toLong())
    }
}
