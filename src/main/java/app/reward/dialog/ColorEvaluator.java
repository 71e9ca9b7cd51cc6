package app.reward.dialog;

import android.animation.TypeEvaluator;

/* Description: A ColorEvaluator that interpolates between two ARGB colors.
 * It uses a gamma correction approach to ensure smooth color transitions.
 * The interpolation is done by adjusting the color components based on the fraction provided.
 * This is useful for animations or transitions where colors need to change smoothly over time.
 */
public class ColorEvaluator implements TypeEvaluator {
    private static final ColorEvaluator INSTANCE = new ColorEvaluator();

    public static ColorEvaluator getInstance() {
        return INSTANCE;
    }


    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integer ARGB colours; anything else fails the cast.
        return argbEvaluate(fraction, (Integer) startValue, (Integer) endValue);
    }

    /**
     * This function interpolates between two ARGB colors based on the given fraction.
     * It uses a gamma correction technique to ensure smooth color transitions.
     *
     * @param fraction    The interpolation fraction (0.0 to 1.0)
     * @param startInt    The starting ARGB color value
     * @param endInt      The ending ARGB color value
     * @return The interpolated ARGB color value
     */
    public Integer argbEvaluate(float fraction, Integer startInt, Integer endInt) {
        // 线性化
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        // Colour channels are raised to the power 2.2 so that blending happens in linear light.
        // Alpha stays linear.
        float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2);
        float startG = (float) Math.pow(((startInt >> 8) & 0xff) / 255.0f, 2.2);
        float startB = (float) Math.pow((startInt & 0xff) / 255.0f, 2.2);

        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2);
        float endG = (float) Math.pow(((endInt >> 8) & 0xff) / 255.0f, 2.2);
        float endB = (float) Math.pow((endInt & 0xff) / 255.0f, 2.2);

        // 插值
        float a = startA + fraction * (endA - startA);
        float r = startR + fraction * (endR - startR);
        float g = startG + fraction * (endG - startG);
        float b = startB + fraction * (endB - startB);

        // 还原
        a = a * 255.0f;
        // Halfway from opaque black to white gives 0.5 to the power 1/2.2, about 0.73, times 255,
        // which is 186. The result is 0xFFBABABA rather than 0xFF808080.
        r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

        // Each channel rounds into the range 0 to 255, so the shifted fields never overlap. An
        // alpha of 255 gives a negative int, as ARGB ints normally do.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
