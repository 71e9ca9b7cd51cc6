package app.reward.dialog;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/**
 * Description: A MatrixEvaluator that interpolates between two matrices.
 * It is useful for animating transformations represented by matrices.
 * This class is used to evaluate the interpolation between two matrices over a fraction of time.
 */
public class MatrixEvaluator implements TypeEvaluator {

    private final float[] startValues = new float[9];
    private final float[] endValues = new float[9];
    private final Matrix result = new Matrix();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (Matrix) startValue, (Matrix) endValue);
    }

    /**
     * All nine entries are blended linearly, including the perspective ones. The returned Matrix
     * and the arrays are reused, so one instance must not serve two animations at once, and
     * results must be copied to be kept.
     */
    public Matrix interpolate(float fraction, Matrix startMatrix, Matrix endMatrix) {
        startMatrix.getValues(startValues);
        endMatrix.getValues(endValues);
        for (int i = 0; i < 9; ++i) {
            endValues[i] = startValues[i] + fraction * (endValues[i] - startValues[i]);
        }
        result.setValues(endValues);
        return result;
    }
}
