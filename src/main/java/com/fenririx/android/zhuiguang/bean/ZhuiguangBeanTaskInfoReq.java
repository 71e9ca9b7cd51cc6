package com.fenririx.android.zhuiguang.bean;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single-task request. The no-argument constructor leaves taskId unset.
 */
public final class ZhuiguangBeanTaskInfoReq {
    @SerializedName("task_id")
    private String taskId;

    public ZhuiguangBeanTaskInfoReq() {
    }

    public ZhuiguangBeanTaskInfoReq(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        return "ZhuiguangBeanTaskInfoReq(taskId=" + this.taskId + ")";
    }

    @Override
    public int hashCode() {
        String taskIdValue = this.taskId;
        // A null taskId hashes to 0, consistent with the Intrinsics.areEqual comparison in equals.
        return taskIdValue == null ? 0 : taskIdValue.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            return other instanceof ZhuiguangBeanTaskInfoReq && Intrinsics.areEqual(this.taskId, ((ZhuiguangBeanTaskInfoReq)other).taskId);
        }
        return true;
    }
}
