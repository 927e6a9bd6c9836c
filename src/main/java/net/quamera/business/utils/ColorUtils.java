package net.quamera.business.utils;

import android.graphics.Color;

import net.quamera.common.base.utils.StringUtils;

public final class ColorUtils {

  private ColorUtils() {
  }

  /**
   * Lowercase hex without alpha. For example, red 255, green 0, blue 128 gives "#ff0080".
   */
  public static String getColorInHex(int color) {
    return StringUtils.formatSafe("#%02x%02x%02x",
            Color.red(color), Color.green(color), Color.blue(color));
  }

  /**
   * Blend two colors depending on ratio
   *
   * @param color1 color of start, ratio == 0
   * @param color2 color of end, ratio == 1
   * @param ratio between 0 and 1
   * @return resulting color
   */
  public static int blendColors(int color1, int color2, float ratio) {
    final float inverseRatio = 1f - ratio;
    float r = (Color.red(color2) * ratio) + (Color.red(color1) * inverseRatio);
    float g = (Color.green(color2) * ratio) + (Color.green(color1) * inverseRatio);
    float b = (Color.blue(color2) * ratio) + (Color.blue(color1) * inverseRatio);
    // Components are truncated, not rounded, and ratio is not clamped. For example, blending 0 and
    // 255 at 0.5 gives 127.5, which becomes 127.
    return Color.rgb((int) r, (int) g, (int) b);
  }

}
