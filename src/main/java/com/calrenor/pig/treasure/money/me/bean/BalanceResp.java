/*
 * Gson-mapped response holding a list of Assets entries; equality and hashing are handed to the
 * list.
 */
package com.calrenor.pig.treasure.money.me.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BalanceResp {
   @SerializedName("assets")
   private List<Assets> assets;

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof BalanceResp) {
            BalanceResp resp = (BalanceResp)other;
            if(Intrinsics.areEqual(this.assets, resp.assets)) {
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
      // The list stays null when the JSON has no assets field. It then hashes as 0, and getAssets
      // returns that null.
      List<Assets> list = this.assets;
      int listHash;
      if(list != null) {
         listHash = list.hashCode();
      } else {
         listHash = 0;
      }

      return listHash;
   }

   public final List<Assets> getAssets() {
      return this.assets;
   }

   @Override
   public String toString() {
      return "BalanceResp(assets=" + this.assets + ")";
   }
}
