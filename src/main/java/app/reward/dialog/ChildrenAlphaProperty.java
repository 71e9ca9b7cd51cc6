package app.reward.dialog;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R;

//极简的 Property 类，主要用于动画中对 ViewGroup 的子视图透明度进行操作。
public class ChildrenAlphaProperty extends Property {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");


    private ChildrenAlphaProperty(String name) {
        super(Float.class, name);

    }

    /**
     * 获取 ViewGroup 的整体透明度
     *
     * @param object 应该是 ViewGroup 对象
     * @return 当前的透明度值
     */
    @Override
    public Object get(Object object) {
        return getChildrenAlpha((ViewGroup) object);
    }

    /**
     * 设置 ViewGroup 的整体透明度
     *
     * @param object 应该是 ViewGroup 对象
     * @param value  要设置的透明度值
     */
    @Override
    public void set(Object object, Object value) {
        setChildrenAlpha((ViewGroup) object, (Float) value);
    }

    /**
     * 获取指定 ViewGroup 的整体透明度
     * 透明度存储在 Tag 中，如果没有设置则默认为 1.0（完全不透明）。
     *
     * @param group 要获取透明度的 ViewGroup
     * @return 当前的透明度值
     */
    public Float getChildrenAlpha(ViewGroup group) {
        // The tag exists only after a set through this property. Before that, the group reports
        // fully opaque, whatever alpha its children really have.
        Float tag = (Float) group.getTag(R.id.mtrl_internal_children_alpha_tag);
        if (tag != null) {
            return tag;
        }
        return 1.0f;
    }

    /**
     * 设置指定 ViewGroup 的所有子视图的透明度，并将该值存储到 Tag 中
     *
     * @param group 要设置透明度的 ViewGroup
     * @param alpha 要设置的透明度值
     */
    public void setChildrenAlpha(ViewGroup group, Float alpha) {
        float floatValue = alpha.floatValue();
        // Only the children present now are changed; children added later keep their own alpha.
        // The group's own alpha is never touched.
        group.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setAlpha(floatValue);
        }
    }
}
