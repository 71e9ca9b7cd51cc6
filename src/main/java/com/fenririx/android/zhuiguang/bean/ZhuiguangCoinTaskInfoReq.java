/*
 * Request carrying a list of task ids under task_ids. It is built either with no argument, which
 * leaves the list null, or around a caller's list that it keeps itself rather than a copy.
 * Equality and hashing delegate to that list, and a null list hashes to 0.
 */
package com.fenririx.android.zhuiguang.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ZhuiguangCoinTaskInfoReq {
    @SerializedName("task_ids")
    private List<String> taskIds;

    public ZhuiguangCoinTaskInfoReq() {
    }

    public ZhuiguangCoinTaskInfoReq(List<String> taskIds) {
        this.taskIds = taskIds;
    }

    @Override
    public String toString() {
        return "ZhuiguangCoinTaskInfoReq(taskIds=" + this.taskIds + ")";
    }

    @Override
    public int hashCode() {
        List<String> taskIdList = this.taskIds;
        return taskIdList == null ? 0 : taskIdList.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            return other instanceof ZhuiguangCoinTaskInfoReq && Intrinsics.areEqual(this.taskIds, ((ZhuiguangCoinTaskInfoReq)other).taskIds);
        }
        return true;
    }
}
