/*
 * Wraps a single non-null name string as an immutable request value, with equality and hashing by
 * that name.
 */
package com.calrenor.pig.treasure.money.debug.bean;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeVipGradeReq {
   private final String name;

   public ChangeVipGradeReq(String name) {
      // Throws at once on a null name, so for objects built here the null branch in hashCode is
      // not taken.
      Intrinsics.checkNotNullParameter(name, "name");
      this.name = name;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof ChangeVipGradeReq) {
            ChangeVipGradeReq req = (ChangeVipGradeReq) o;
            if (Intrinsics.areEqual(this.name, req.name)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      String name = this.name;
      return name != null ? name.hashCode() : 0;
   }

   @Override
   public String toString() {
      return "ChangeVipGradeReq(name=" + this.name + ")";
   }
}
