// Stand-in for RenderScript's blur intrinsic (see RenderScript.java): a Gaussian blur of the input
// allocation, one horizontal and one vertical pass, edges clamped.
package androidx.renderscript;

public class ScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    /**
     * Ignores both arguments; the library's create throws for an element that is neither U8_4 nor
     * U8, and this stub accepts any.
     */
    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    /** Radii above 0 and up to 25 are allowed. */
    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        if (input.width != output.width || input.height != output.height) {
            throw new IllegalArgumentException("Input and output sizes differ.");
        }
        float[] kernel = kernel();
        int[] horizontal = new int[input.pixels.length];
        pass(input.pixels, horizontal, input.width, kernel, 1, input.width);
        pass(horizontal, output.pixels, input.width, kernel, input.width, input.height);
    }

    private float[] kernel() {
        int r = (int) Math.ceil(radius);
        float sigma = radius / 3f + 0.5f;
        float[] kernel = new float[2 * r + 1];
        float sum = 0;
        for (int i = -r; i <= r; i++) {
            kernel[i + r] = (float) Math.exp(-(i * i) / (2 * sigma * sigma));
            sum += kernel[i + r];
        }
        for (int i = 0; i < kernel.length; i++) kernel[i] /= sum;
        return kernel;
    }

    /** Blurs along one axis: step is the distance between neighbours, length the pixels on that axis. */
    private static void pass(int[] in, int[] out, int width, float[] kernel, int step, int length) {
        int r = kernel.length / 2;
        int lines = in.length / length;
        for (int line = 0; line < lines; line++) {
            int start = step == 1 ? line * width : line;
            for (int i = 0; i < length; i++) {
                float a = 0, red = 0, green = 0, blue = 0;
                for (int k = -r; k <= r; k++) {
                    int j = Math.min(length - 1, Math.max(0, i + k));
                    int pixel = in[start + j * step];
                    float w = kernel[k + r];
                    a += w * (pixel >>> 24);
                    red += w * ((pixel >> 16) & 0xff);
                    green += w * ((pixel >> 8) & 0xff);
                    blue += w * (pixel & 0xff);
                }
                out[start + i * step] = (Math.round(a) << 24) | (Math.round(red) << 16) | (Math.round(green) << 8) | Math.round(blue);
            }
        }
    }

    /** Nothing native to release here. */
    public void destroy() {
    }
}
