/*
 * Wraps a required list of asset key strings, serialized by Gson as asset_keys; equality and hash
 * come from that list alone.
 */
package com.calrenor.pig.treasure.money.me.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BalanceReq {
   @SerializedName("asset_keys")
   private final List<String> asset_keys;

   public BalanceReq(List<String> asset_keys) {
      // Rejects a null list when built through this constructor. The list is stored as given, so
      // later changes by the caller show through.
      Intrinsics.checkNotNullParameter(asset_keys, "asset_keys");
      this.asset_keys = asset_keys;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof BalanceReq) {
            BalanceReq req = (BalanceReq)other;
            // List equality compares element by element in order, so the same keys in another
            // order make unequal requests.
            if(Intrinsics.areEqual(this.asset_keys, req.asset_keys)) {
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
      List<String> keys = this.asset_keys;
      int keysHash;
      if(keys != null) {
         keysHash = keys.hashCode();
      } else {
         keysHash = 0;
      }

      return keysHash;
   }

   @Override
   public String toString() {
      return "BalanceReq(asset_keys=" + this.asset_keys + ")";
   }
}
