/*
 * Holds a Gson-mapped account snapshot (login flag, user id, nickname, head image) with value
 * equality over all four fields. Only the user id and head image have getters, so the flag and
 * nickname are read only through equals, hashCode and toString.
 */
package com.calrenor.pig.treasure.money.me.bean;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AccountBasicInfo {
   @SerializedName("logged_in")
   private boolean isLogin;
   @SerializedName("user_id")
   private String userId;
   @SerializedName("nickname")
   private String nickname;
   @SerializedName("head_img")
   private String headImg;

   @Override
   public boolean equals(Object other) {
      // The same reference returns true at once; otherwise every field must match, and a null
      // string equals only another null.
      if(this != other) {
         if(other instanceof AccountBasicInfo) {
            AccountBasicInfo info = (AccountBasicInfo)other;
            if(this.isLogin == info.isLogin && Intrinsics.areEqual(this.userId, info.userId) && Intrinsics.areEqual(this.nickname, info.nickname) && Intrinsics.areEqual(this.headImg, info.headImg)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order with multiplier 31, counting null strings as 0;
      // isLogin true with all strings null gives ((1*31+0)*31+0)*31+0 = 29791.
      int loginHash = this.isLogin ? 1 : 0;
      int result = loginHash;
      if(loginHash != 0) {
         result = 1;
      }

      int base = result * 31;
      String value = this.userId;
      int userIdHash;
      if(value != null) {
         userIdHash = value.hashCode();
      } else {
         userIdHash = 0;
      }

      value = this.nickname;
      int nicknameHash;
      if(value != null) {
         nicknameHash = value.hashCode();
      } else {
         nicknameHash = 0;
      }

      value = this.headImg;
      int headImgHash;
      if(value != null) {
         headImgHash = value.hashCode();
      } else {
         headImgHash = 0;
      }

      return ((base + userIdHash) * 31 + nicknameHash) * 31 + headImgHash;
   }

   public final String getUserId() {
      return this.userId;
   }

   public final String getHeadImg() {
      return this.headImg;
   }

   @Override
   public String toString() {
      return "AccountBasicInfo(isLogin=" + this.isLogin + ", userId=" + this.userId + ", nickname=" + this.nickname + ", headImg=" + this.headImg + ")";
   }
}
