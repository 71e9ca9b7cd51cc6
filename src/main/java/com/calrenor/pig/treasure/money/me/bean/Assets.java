/*
 * One Gson-mapped asset entry that pairs a key with a long balance and compares by value on both
 * fields.
 */
package com.calrenor.pig.treasure.money.me.bean;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Assets {
   @SerializedName("asset_key")
   private String assetKey;
   @SerializedName("balance")
   private long balance;

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof Assets) {
            Assets assets = (Assets)other;
            // Keys use null-safe equality, so two entries with null keys and the same balance are
            // equal.
            if(Intrinsics.areEqual(this.assetKey, assets.assetKey) && this.balance == assets.balance) {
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
      String key = this.assetKey;
      int keyHash;
      if(key != null) {
         keyHash = key.hashCode();
      } else {
         keyHash = 0;
      }

      // A null key hashes as 0, so key null with balance 5 gives 0*31 + Long.hashCode(5) = 5.
      return keyHash * 31 + Long.hashCode(this.balance);
   }

   public final String getAssetKey() {
      return this.assetKey;
   }

   public final long getBalance() {
      return this.balance;
   }

   @Override
   public String toString() {
      return "Assets(assetKey=" + this.assetKey + ", balance=" + this.balance + ")";
   }
}
