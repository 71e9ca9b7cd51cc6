package app.reward.dialog;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

//动画属性类，主要用于动画中对ImageView的imageMatrix属性进行操作
public class ImageMatrixProperty extends Property {


    /**
     * This Matrix is reused by every get, so the returned object is overwritten by the next get.
     * Copy it if it must be kept.
     */
    private final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    /**
     * 获取 ImageView 的当前图像矩阵
     *
     * @param object 应该是 ImageView 对象
     * @return 当前图像的 Matrix 对象
     */
    @Override
    public Object get(Object object) {
        return getImageMatrix((ImageView) object);
    }

    /**
     * 设置 ImageView 的图像矩阵
     *
     * @param object 应该是 ImageView 对象
     * @param value  要设置的 Matrix 对象
     */
    @Override
    public void set(Object object, Object value) {
        setImageMatrix((ImageView) object, (Matrix) value);
    }

    /**
     * 获取指定 ImageView 的当前图像矩阵，并将其存储到成员变量中
     *
     * @param imageView 要获取矩阵的 ImageView
     * @return 当前图像的 Matrix 对象
     */
    public Matrix getImageMatrix(ImageView imageView) {
        matrix.set(imageView.getImageMatrix());
        return matrix;
    }

    /**
     * 设置指定 ImageView 的图像矩阵
     *
     * @param imageView 要设置矩阵的 ImageView
     * @param matrix     要设置的 Matrix 对象
     */
    public void setImageMatrix(ImageView imageView, Matrix matrix) {
        // The view receives the animated matrix on each frame. The image visibly changes only
        // while the ImageView uses the matrix scale type.
        imageView.setImageMatrix(matrix);
    }
}
