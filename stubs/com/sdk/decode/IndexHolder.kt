// Stand-in for a helper of an unnamed obfuscated SDK (no registry serves it): a mutable loop index that
// the obfuscated code passes by reference.
package com.sdk.decode

class IndexHolder {
    @JvmField
    var index: Int = 0
}
