// Stand-in for the RenderScript support library (androidx.renderscript ships with the SDK build tools,
// not in any registry): the blur intrinsic runs in plain Java on the CPU.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    /** Nothing native to release here. */
    public void destroy() {
    }
}
