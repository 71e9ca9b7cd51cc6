/*
 * Immutable request carrying one task id, which Gson writes as task_id. Equality and hashing
 * depend only on that id; a null id is allowed, hashes to 0 and equals another null id.
 */
package com.fenririx.android.zhuiguang.bean;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CompleteZhuiguangBeanTaskReq {
    @SerializedName("task_id")
    private final String taskId;

    public CompleteZhuiguangBeanTaskReq(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        return "CompleteZhuiguangBeanTaskReq(taskId=" + this.taskId + ")";
    }

    @Override
    public int hashCode() {
        String taskIdValue = this.taskId;
        return taskIdValue == null ? 0 : taskIdValue.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            return other instanceof CompleteZhuiguangBeanTaskReq && Intrinsics.areEqual(this.taskId, ((CompleteZhuiguangBeanTaskReq)other).taskId);
        }
        return true;
    }
}
