/*
 * Request listing task ids, serialized as task_ids. The constructor stores the caller's list
 * itself, so later changes to that list show up here. Equality and hashing follow the list's own
 * equals and hashCode, and a null list hashes to 0.
 */
package com.fenririx.android.zhuiguang.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ZhuiguangBeanTaskBatchInfoReq {
    @SerializedName("task_ids")
    private List<String> task_ids;

    public ZhuiguangBeanTaskBatchInfoReq() {
    }

    public ZhuiguangBeanTaskBatchInfoReq(List<String> task_ids) {
        this.task_ids = task_ids;
    }

    @Override
    public String toString() {
        return "ZhuiguangBeanTaskBatchInfoReq(task_ids=" + this.task_ids + ")";
    }

    @Override
    public int hashCode() {
        List<String> taskIds = this.task_ids;
        return taskIds == null ? 0 : taskIds.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            return other instanceof ZhuiguangBeanTaskBatchInfoReq && Intrinsics.areEqual(this.task_ids, ((ZhuiguangBeanTaskBatchInfoReq)other).task_ids);
        }
        return true;
    }
}
