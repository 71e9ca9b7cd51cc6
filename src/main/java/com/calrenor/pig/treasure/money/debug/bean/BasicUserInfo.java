/*
 * Holds a user's basic account data as read from JSON, with value equality over all four fields;
 * only the user id is exposed to other code.
 */
package com.calrenor.pig.treasure.money.debug.bean;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BasicUserInfo {
   /**
    * The SerializedName keys are the JSON names Gson maps onto these private fields; no
    * constructor or setter assigns them.
    */
   @SerializedName("logged_in")
   private boolean login;
   @SerializedName("user_id")
   private String userId;
   @SerializedName("nickname")
   private String nickName;
   @SerializedName("head_img")
   private String headImg;

   @Override
   public String toString() {
      return "BasicUserInfo(login=" + login + ", userId=" + userId + ", nickName=" + nickName + ", headImg=" + headImg
            + ")";
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof BasicUserInfo) {
            BasicUserInfo info = (BasicUserInfo) o;
            if (this.login == info.login && Intrinsics.areEqual(this.userId, info.userId)
                  && Intrinsics.areEqual(this.nickName, info.nickName)
                  && Intrinsics.areEqual(this.headImg, info.headImg)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Starts from login as 1 or 0, then folds each string in with factor 31, a null string
      // adding 0; login true with all strings null gives 1*31*31*31 = 29791.
      int result = this.login ? 1 : 0;
      String userId = this.userId;
      result = result * 31 + (userId != null ? userId.hashCode() : 0);
      String nickName = this.nickName;
      result = result * 31 + (nickName != null ? nickName.hashCode() : 0);
      String headImg = this.headImg;
      return result * 31 + (headImg != null ? headImg.hashCode() : 0);
   }

   public final String getUserId() {
      return this.userId;
   }
}
