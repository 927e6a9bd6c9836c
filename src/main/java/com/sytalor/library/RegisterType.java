package com.sytalor.library;

/**
 * What a registered TextView holds.
 */
public enum RegisterType {
    TEXT,
    EMAIL,
    PASSWORD,
    CARD_NUMBER
}
