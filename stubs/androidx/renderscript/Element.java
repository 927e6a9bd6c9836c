// Stand-in for RenderScript's element types (see RenderScript.java): only the 4-byte RGBA pixel.
package androidx.renderscript;

public class Element {
    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
