/*
 * Gson-mapped response carrying one long rewarded count; equality, hash and string form depend
 * only on that value.
 */
package com.calrenor.pig.treasure.money.sleep.bean;

import com.google.gson.annotations.SerializedName;

public final class DoubleRewardSleepResp {
   @SerializedName("rewarded_num")
   private long rewardedNum;

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof DoubleRewardSleepResp) {
            DoubleRewardSleepResp resp = (DoubleRewardSleepResp)other;
            if(this.rewardedNum == resp.rewardedNum) {
               return true;
            }

            return false;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Long.hashCode XORs the high 32 bits into the low ones and keeps the low 32, so 5 hashes to
      // 5 and -1 hashes to 0.
      return Long.hashCode(this.rewardedNum);
   }

   public final long getRewardedNum() {
      return this.rewardedNum;
   }

   @Override
   public String toString() {
      return "DoubleRewardSleepResp(rewardedNum=" + this.rewardedNum + ")";
   }
}
