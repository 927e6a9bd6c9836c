/*
 * Deep-copies a Serializable value by writing it with Java serialization into an in-memory byte
 * array and reading a new object back.
 */
package net.quamera.business.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

fun <T : Serializable> T?.deepCopy(): T? {
    if (this == null) return null
    val byteArrayOutputStream = ByteArrayOutputStream()
    val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
    // Throws NotSerializableException if any object reachable from the value is not Serializable.
    objectOutputStream.writeObject(this)
    objectOutputStream.close()

    val byteArrayInputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
    val objectInputStream = ObjectInputStream(byteArrayInputStream)
    return objectInputStream.readObject() as T
}
