// Stand-in for Firebase Firestore's PropertyName (Firestore is not served by the registry): the document
// field name that a class field or enum constant maps to, read by DocumentSnapshot.toObject.
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface PropertyName {
    String value();
}
