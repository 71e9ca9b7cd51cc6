/*
 * Deserialized coin task with string desc, id and type fields and int max_time, progress,
 * remaining_time, reward and target fields; the JSON key task_id maps to the field id. The class
 * defines only value equality, hashing and toString, and hashing and equality visit the fields in
 * the order target, id, remainingTime, maxTime, reward, type, desc, progress.
 */
package com.fenririx.android.zhuiguang.bean;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ZhuiguangCoinTask {
    @SerializedName("desc")
    private String desc;
    @SerializedName("task_id")
    private String id;
    @SerializedName("max_time")
    private int maxTime;
    @SerializedName("progress")
    private int progress;
    @SerializedName("remaining_time")
    private int remainingTime;
    @SerializedName("reward")
    private int reward;
    @SerializedName("target")
    private int target;
    @SerializedName("type")
    private String type;

    @Override
    public String toString() {
        return "ZhuiguangCoinTask(target=" + this.target + ", id=" + this.id + ", remainingTime=" + this.remainingTime + ", maxTime=" + this.maxTime + ", reward=" + this.reward + ", type=" + this.type + ", desc=" + this.desc + ", progress=" + this.progress + ")";
    }

    @Override
    public int hashCode() {
        // A 31-based fold in that field order, split over several steps. With every int 0 except
        // progress 5 and all strings null, every intermediate value stays 0 and the method returns
        // 0 * 31 + 5 = 5.
        int targetPart = this.target * 0x1F;
        String idValue = this.id;
        int fieldHash = (idValue == null ? 0 : idValue.hashCode());
        int result = (((targetPart + fieldHash) * 0x1F + this.remainingTime) * 0x1F + this.maxTime) * 0x1F + this.reward;
        String typeValue = this.type;
        fieldHash = (typeValue == null ? 0 : typeValue.hashCode());
        result = (result * 0x1F + fieldHash) * 0x1F;
        String descValue = this.desc;
        return (result + (descValue == null ? 0 : descValue.hashCode())) * 0x1F + this.progress;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ZhuiguangCoinTask) {
                // Returns false at the first field that differs, comparing ints with == and
                // strings with the null-aware Intrinsics.areEqual, so two tasks whose ids are both
                // null can still be equal.
                if(this.target != ((ZhuiguangCoinTask)other).target) {
                    return false;
                }
                if(!Intrinsics.areEqual(this.id, ((ZhuiguangCoinTask)other).id)) {
                    return false;
                }
                if(this.remainingTime != ((ZhuiguangCoinTask)other).remainingTime) {
                    return false;
                }
                return this.maxTime == ((ZhuiguangCoinTask)other).maxTime && this.reward == ((ZhuiguangCoinTask)other).reward && Intrinsics.areEqual(this.type, ((ZhuiguangCoinTask)other).type) && Intrinsics.areEqual(this.desc, ((ZhuiguangCoinTask)other).desc) && this.progress == ((ZhuiguangCoinTask)other).progress;
            }
            return false;
        }
        return true;
    }
}
