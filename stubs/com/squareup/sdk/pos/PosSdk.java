// Stand-in for the Square Point of Sale SDK's entry point (see PosClient.java).
package com.squareup.sdk.pos;

import android.content.Context;

public final class PosSdk {
    private PosSdk() {
    }

    public static PosClient createClient(Context context, String applicationId) {
        return new PosClient(context.getApplicationContext() != null ? context.getApplicationContext() : context, applicationId);
    }
}
