// Stand-in for the settings base class of an unnamed obfuscated SDK (no registry serves it): a setting
// read from JSON, compared by value.
package com.sdk.reader

abstract class ReaderSetting
