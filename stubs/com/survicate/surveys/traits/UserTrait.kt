// Stand-in for Survicate's user trait (see ../Survicate.kt).
package com.survicate.surveys.traits

class UserTrait(val key: String, val value: String?) {
    constructor(key: String, value: Boolean) : this(key, value.toString())
}
