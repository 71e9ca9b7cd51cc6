/*
 * Immutable request whose id field Gson writes under the task_id key, so the JSON name differs
 * from the field name. Value equality and hashing depend only on that id.
 */
package com.fenririx.android.zhuiguang.bean;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CompleteZhuiguangCoinTaskReq {
    @SerializedName("task_id")
    private final String id;

    public CompleteZhuiguangCoinTaskReq(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "CompleteZhuiguangCoinTaskReq(id=" + this.id + ")";
    }

    @Override
    public int hashCode() {
        String idValue = this.id;
        // A null id hashes to 0 and is compared with Intrinsics.areEqual in equals.
        return idValue == null ? 0 : idValue.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            return other instanceof CompleteZhuiguangCoinTaskReq && Intrinsics.areEqual(this.id, ((CompleteZhuiguangCoinTaskReq)other).id);
        }
        return true;
    }
}
