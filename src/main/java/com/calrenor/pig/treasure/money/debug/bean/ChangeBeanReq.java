/*
 * Carries one integer count as an immutable request value whose equality and hash depend only on
 * that count.
 */
package com.calrenor.pig.treasure.money.debug.bean;

public final class ChangeBeanReq {
   private final int num;

   public ChangeBeanReq(int num) {
      this.num = num;
   }

   @Override
   public String toString() {
      return "ChangeBeanReq(num=" + this.num + ")";
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof ChangeBeanReq) {
            ChangeBeanReq req = (ChangeBeanReq) o;
            if (this.num == req.num) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // The count is its own hash, so equal counts always hash alike; num 5 hashes to 5.
      return this.num;
   }
}
