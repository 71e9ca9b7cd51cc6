package com.fenririx.android.zhuiguang.bean;

import kotlin.jvm.internal.Intrinsics;

/**
 * There is no annotation, so action is sent under its field name.
 */
public final class StatisticActionReq {
    private String action;

    public StatisticActionReq() {
    }

    public StatisticActionReq(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "StatisticActionReq(action=" + this.action + ")";
    }

    @Override
    public int hashCode() {
        String actionValue = this.action;
        // A null action hashes to 0, matching a null-aware Intrinsics.areEqual in equals.
        return actionValue == null ? 0 : actionValue.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            return other instanceof StatisticActionReq && Intrinsics.areEqual(this.action, ((StatisticActionReq)other).action);
        }
        return true;
    }
}
