/*
 * Bundles a message text with lists of user, group and mention identifiers into one immutable
 * request value; equality and hash cover all four fields, comparing the lists element by element.
 */
package com.calrenor.pig.treasure.money.debug.bean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SendMsgReq {
   private final List<String> users;
   private final List<String> groups;
   private final List<String> at;
   private final String text;

   public SendMsgReq(List<String> users, List<String> groups, List<String> at, String text) {
      // Every argument is checked before any field is set, so a null anywhere throws and no partly
      // built object is returned.
      Intrinsics.checkNotNullParameter(users, "users");
      Intrinsics.checkNotNullParameter(groups, "groups");
      Intrinsics.checkNotNullParameter(at, "at");
      Intrinsics.checkNotNullParameter(text, "text");
      this.users = users;
      this.groups = groups;
      this.at = at;
      this.text = text;
   }

   @Override
   public String toString() {
      return "SendMsgReq(users=" + this.users + ", groups=" + this.groups + ", at=" + this.at + ", text=" + this.text + ")";
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof SendMsgReq) {
            SendMsgReq req = (SendMsgReq) o;
            // List comparison follows List.equals, so the same identifiers in a different order
            // make two requests unequal.
            if (Intrinsics.areEqual(this.users, req.users) && Intrinsics.areEqual(this.groups, req.groups) && Intrinsics.areEqual(this.at, req.at)
                  && Intrinsics.areEqual(this.text, req.text)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Combines the four parts with factor 31 in field order; empty users, groups and at lists
      // each hash to 1, so with an empty text the result is ((1*31+1)*31+1)*31+0 = 30783.
      List<String> list = this.users;
      int result = list != null ? list.hashCode() : 0;
      list = this.groups;
      int part = list != null ? list.hashCode() : 0;
      result = result * 31 + part;
      list = this.at;
      part = list != null ? list.hashCode() : 0;
      result = result * 31 + part;
      String text = this.text;
      part = text != null ? text.hashCode() : 0;
      result = result * 31 + part;
      return result;
   }
}
