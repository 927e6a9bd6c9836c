// Stand-in for Firebase Firestore's IgnoreExtraProperties: marks a class whose documents may hold fields
// the class lacks. DocumentSnapshot.toObject of the stand-in ignores such fields for every class.
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
