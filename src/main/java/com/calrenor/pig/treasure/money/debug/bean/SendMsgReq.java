package com.calrenor.pig.treasure.money.debug.bean;

import java.util.List;

import app.reward.dialog.uqf;

/**
 * The lists are kept by reference, not copied. Changing one afterwards changes this request's
 * equality and hash, even inside a hash-based collection.
 */
public final class SendMsgReq {
   private final List<String> users;
   private final List<String> groups;
   private final List<String> at;
   private final String text;

   public SendMsgReq(List<String> users, List<String> groups, List<String> at, String text) {
      uqf.tco(users, "users");
      uqf.tco(groups, "groups");
      uqf.tco(at, "at");
      uqf.tco(text, "text");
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
            if (uqf.tcj(this.users, req.users) && uqf.tcj(this.groups, req.groups) && uqf.tcj(this.at, req.at)
                  && uqf.tcj(this.text, req.text)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Mixes users, groups, at and text in that order with factor 31, counting a null part as 0.
      // Every field equals compares is included, which keeps the two consistent.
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
