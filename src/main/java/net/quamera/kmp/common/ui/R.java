package net.quamera.kmp.common.ui;

public final class R {
    private R() {}

}
