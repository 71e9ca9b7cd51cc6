/*
 * Immutable request body that Gson writes under the keys action, tu and times; equality, hashing
 * and toString all use those three values.
 */
package com.fenririx.android.withdraw_impl.bean;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class IncentiveCountReq {
    @SerializedName("action")
    private final String action;
    @SerializedName("tu")
    private final String tu;
    @SerializedName("times")
    private final int times;

    /**
     * Parameters come in the order tu, times, action, which differs from the field declaration
     * order.
     */
    public IncentiveCountReq(String tu, int times, String action) {
        this.tu = tu;
        this.times = times;
        this.action = action;
    }

    @Override
    public String toString() {
        return "IncentiveCountReq(tu=" + this.tu + ", times=" + this.times + ", action=" + this.action + ")";
    }

    @Override
    public int hashCode() {
        String tuValue = this.tu;
        int result = (tuValue == null ? 0 : tuValue.hashCode());
        int timesValue = this.times;
        // 31-based fold in the order tu, times, action; with tu and action null and times 2,
        // result is (0 * 31 + 2) * 31 = 62 and the method returns 62 + 0 = 62.
        result = (result * 0x1F + timesValue) * 0x1F;
        String actionValue = this.action;
        return result + (actionValue == null ? 0 : actionValue.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            // String fields are compared with Intrinsics.areEqual and times with ==.
            return other instanceof IncentiveCountReq && (Intrinsics.areEqual(this.tu, ((IncentiveCountReq)other).tu) && this.times == ((IncentiveCountReq)other).times) && Intrinsics.areEqual(this.action, ((IncentiveCountReq)other).action);
        }
        return true;
    }
}
