/*
 * Deserialized bean task with string attr and key and int max_time, remaining_time and reward
 * fields. The class defines only value equality, hashing and toString over these five values and
 * has no accessors, so the values are set only through deserialization.
 */
package com.fenririx.android.zhuiguang.bean;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ZhuiguangBeanTask {
    @SerializedName("attr")
    private String attr;
    @SerializedName("key")
    private String key;
    @SerializedName("max_time")
    private int maxTime;
    @SerializedName("remaining_time")
    private int remainingTime;
    @SerializedName("reward")
    private int reward;

    @Override
    public String toString() {
        return "ZhuiguangBeanTask(maxTime=" + this.maxTime + ", reward=" + this.reward + ", remainingTime=" + this.remainingTime + ", key=" + this.key + ", attr=" + this.attr + ")";
    }

    @Override
    public int hashCode() {
        // The hash folds maxTime, reward, remainingTime, key and attr, multiplying by 31 at each
        // step. With maxTime 1, reward 2, remainingTime 3 and both strings null, this line gives
        // (1 * 31 + 2) * 31 + 3 = 1026, and the return gives (1026 * 31 + 0) * 31 + 0 = 985986.
        int result = (this.maxTime * 0x1F + this.reward) * 0x1F + this.remainingTime;
        String keyValue = this.key;
        int keyHash = (keyValue == null ? 0 : keyValue.hashCode());
        return (result * 0x1F + keyHash) * 0x1F + (this.attr == null ? 0 : this.attr.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ZhuiguangBeanTask) {
                if(this.maxTime != ((ZhuiguangBeanTask)other).maxTime) {
                    return false;
                }
                // The int fields are compared first, then key and attr through Intrinsics.areEqual.
                return this.reward != ((ZhuiguangBeanTask)other).reward ? false : this.remainingTime == ((ZhuiguangBeanTask)other).remainingTime && Intrinsics.areEqual(this.key, ((ZhuiguangBeanTask)other).key) && Intrinsics.areEqual(this.attr, ((ZhuiguangBeanTask)other).attr);
            }
            return false;
        }
        return true;
    }
}
