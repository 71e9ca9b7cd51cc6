/*
 * Holds one has_reward flag, false unless something outside this class sets it; equals compares
 * the flag, hashCode maps true to 1 and false to 0, and toString prints it.
 */
package com.fenririx.android.withdraw_impl.bean;

public final class BeanTask {
    private boolean has_reward;

    @Override
    public String toString() {
        return "BeanTask(has_reward=" + this.has_reward + ")";
    }

    @Override
    public int hashCode() {
        boolean hasReward = this.has_reward;
        if (hasReward) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            return other instanceof BeanTask && this.has_reward == ((BeanTask)other).has_reward;
        }
        return true;
    }
}
