// Stand-in for Firebase Firestore's snapshots (see FirebaseFirestore.kt). toObject fills a new instance of
// the class (made by its no-argument constructor) from the document's fields, by field name or
// @PropertyName: numbers are converted to the field's type, enum constants matched by @PropertyName or
// name, nested maps and lists of maps turned into the field's class. Fields the class lacks are ignored.
package com.google.firebase.firestore

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class DocumentSnapshot internal constructor(val id: String, internal val data: Map<String, Any?>?) {

    fun exists(): Boolean = data != null

    open fun <T> toObject(valueType: Class<T>): T? = data?.let { toClass(it, valueType) }

    internal companion object {
        fun <T> toClass(data: Map<String, Any?>, type: Class<T>): T {
            val instance = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            var current: Class<*>? = type
            while (current != null && current != Any::class.java) {
                current.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }.forEach { field ->
                    val key = field.getAnnotation(PropertyName::class.java)?.value ?: field.name
                    if (data.containsKey(key)) {
                        field.isAccessible = true
                        field.set(instance, convert(data[key], field.genericType, field))
                    }
                }
                current = current.superclass
            }
            return instance
        }

        @Suppress("UNCHECKED_CAST")
        private fun convert(value: Any?, type: Type, field: Field): Any? {
            val raw = (if (type is ParameterizedType) type.rawType else type) as Class<*>
            return when {
                value == null -> null
                // Out-of-range numbers wrap silently here (3000000000 becomes -1294967296), where
                // Firestore's mapper throws.
                raw == Int::class.javaObjectType || raw == Int::class.javaPrimitiveType -> (value as Number).toInt()
                raw == Long::class.javaObjectType || raw == Long::class.javaPrimitiveType -> (value as Number).toLong()
                raw == Double::class.javaObjectType || raw == Double::class.javaPrimitiveType -> (value as Number).toDouble()
                raw == Float::class.javaObjectType || raw == Float::class.javaPrimitiveType -> (value as Number).toFloat()
                // A value matching no constant makes first throw NoSuchElementException, where
                // Firestore raises its own deserialization error.
                raw.isEnum -> raw.enumConstants.first { constant ->
                    val name = (constant as Enum<*>).name
                    val mapped = raw.getField(name).getAnnotation(PropertyName::class.java)?.value ?: name
                    mapped == value || name == value
                }
                raw.isInstance(value) && value !is Map<*, *> && value !is List<*> -> value
                value is Map<*, *> && !Map::class.java.isAssignableFrom(raw) -> toClass(value as Map<String, Any?>, raw)
                value is List<*> && type is ParameterizedType ->
                    value.map { convert(it, type.actualTypeArguments[0].let { a -> if (a is java.lang.reflect.WildcardType) a.upperBounds[0] else a }, field) }
                raw.isInstance(value) -> value
                else -> throw IllegalArgumentException("Field ${field.name} of ${field.declaringClass.name} can't hold $value")
            }
        }
    }
}

class QueryDocumentSnapshot internal constructor(id: String, data: Map<String, Any?>) : DocumentSnapshot(id, data) {
    override fun <T> toObject(valueType: Class<T>): T = toClass(data!!, valueType)
}
