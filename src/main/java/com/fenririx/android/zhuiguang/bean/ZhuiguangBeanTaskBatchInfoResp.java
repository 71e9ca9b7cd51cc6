/*
 * Response holding the ZhuiguangBeanTask entries Gson reads from tasks. With only a no-argument
 * constructor and no setter, the list stays null unless deserialization fills it; equality
 * delegates to List.equals and so to each task's equals.
 */
package com.fenririx.android.zhuiguang.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ZhuiguangBeanTaskBatchInfoResp {
    @SerializedName("tasks")
    private List<ZhuiguangBeanTask> tasks;

    public ZhuiguangBeanTaskBatchInfoResp() {
    }

    @Override
    public String toString() {
        return "ZhuiguangBeanTaskBatchInfoResp(tasks=" + this.tasks + ")";
    }

    @Override
    public int hashCode() {
        List<ZhuiguangBeanTask> taskList = this.tasks;
        return taskList == null ? 0 : taskList.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            return other instanceof ZhuiguangBeanTaskBatchInfoResp && Intrinsics.areEqual(this.tasks, ((ZhuiguangBeanTaskBatchInfoResp)other).tasks);
        }
        return true;
    }
}
