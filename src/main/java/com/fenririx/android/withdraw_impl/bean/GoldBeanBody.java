/*
 * Immutable holder for one task id, set only by the constructor.
 */
package com.fenririx.android.withdraw_impl.bean;

public final class GoldBeanBody {
    private final String task_id;

    public GoldBeanBody(String taskId) {
        this.task_id = taskId;
    }
}
