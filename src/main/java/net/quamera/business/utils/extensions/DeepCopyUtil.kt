/*
 * Copies an object by writing it to bytes with Java serialization and reading a fresh object back.
 * Every object reachable from it must be Serializable.
 */
package net.quamera.business.utils.extensions

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

fun <T : Serializable> T?.deepCopy(): T? {
    // A null input returns null before any stream is created.
    if (this == null) return null
    val byteArrayOutputStream = ByteArrayOutputStream()
    val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
    objectOutputStream.writeObject(this)
    // Closing flushes the buffered bytes, and it has to come before toByteArray or the copy could
    // read incomplete data.
    objectOutputStream.close()

    val inputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
    val objectInputStream = ObjectInputStream(inputStream)
    // The cast to T is unchecked; readObject returns the class that was written, so it matches
    // whenever the written object was a T.
    return objectInputStream.readObject() as T
}
