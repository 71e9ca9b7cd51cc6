/*
 * Response body that Gson fills from coins_balance and remaining_time; apart from toString, equals
 * and hashCode, nothing in the class reads or sets the two fields.
 */
package com.fenririx.android.zhuiguang.bean;

import com.google.gson.annotations.SerializedName;

public final class CompleteZhuiguangCoinTaskResp {
    @SerializedName("coins_balance")
    private int balance;
    @SerializedName("remaining_time")
    private int remainingTime;

    @Override
    public String toString() {
        return "CompleteZhuiguangCoinTaskResp(balance=" + this.balance + ", remainingTime=" + this.remainingTime + ")";
    }

    @Override
    public int hashCode() {
        // Example: balance 10 and remainingTime 3 hash to 10 * 31 + 3 = 313.
        return this.balance * 0x1F + this.remainingTime;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof CompleteZhuiguangCoinTaskResp) {
                return this.balance != ((CompleteZhuiguangCoinTaskResp)other).balance ? false : this.remainingTime == ((CompleteZhuiguangCoinTaskResp)other).remainingTime;
            }
            return false;
        }
        return true;
    }
}
