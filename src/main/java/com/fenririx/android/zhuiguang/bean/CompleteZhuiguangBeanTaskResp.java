/*
 * Response body that Gson fills from reward_bean, remaining and withdraw_bean. Nothing in the
 * class assigns the fields, so they keep Java's default 0 unless deserialization sets them, and
 * only getRewardBean exposes one of them.
 */
package com.fenririx.android.zhuiguang.bean;

import com.google.gson.annotations.SerializedName;

public final class CompleteZhuiguangBeanTaskResp {
    @SerializedName("reward_bean")
    private int rewardBean;
    @SerializedName("remaining")
    private int remaining;
    @SerializedName("withdraw_bean")
    private int withdrawBean;

    @Override
    public String toString() {
        return "CompleteZhuiguangBeanTaskResp(remaining=" + this.remaining + ", withdrawBean=" + this.withdrawBean + ", rewardBean=" + this.rewardBean + ")";
    }

    @Override
    public int hashCode() {
        // Folds remaining, withdrawBean and rewardBean with 31; for 1, 2 and 3 the result is (1 *
        // 31 + 2) * 31 + 3 = 1026.
        return (this.remaining * 0x1F + this.withdrawBean) * 0x1F + this.rewardBean;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof CompleteZhuiguangBeanTaskResp) {
                if(this.remaining != ((CompleteZhuiguangBeanTaskResp)other).remaining) {
                    return false;
                }
                return this.withdrawBean != ((CompleteZhuiguangBeanTaskResp)other).withdrawBean ? false : this.rewardBean == ((CompleteZhuiguangBeanTaskResp)other).rewardBean;
            }
            return false;
        }
        return true;
    }

    public final int getRewardBean() {
        return this.rewardBean;
    }
}
