/*
 * Holds a pig's level, experience and earning speed as an immutable value that is read from JSON
 * through the annotated keys and passed between Android components as a Parcelable. Writing and
 * reading the parcel depend on one fixed field order, and the nested Creator rebuilds instances in
 * that same order.
 */
package com.calrenor.pig.treasure.money.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MainPigContentInfo implements Parcelable {
   private final int level;
   private final int exp;
   @SerializedName("total_exp")
   private final int totalExp;
   @SerializedName("next_exp")
   private final int nextExp;
   /**
    * Speed is the only long field, so it is written and read with the long parcel calls in its
    * fixed slot.
    */
   private final long speed;
   @SerializedName("speed_rate")
   private final int speedRate;
   public static final android.os.Parcelable.Creator<MainPigContentInfo> CREATOR = (android.os.Parcelable.Creator)(new MainPigContentInfo.Creator());

   public MainPigContentInfo(int level, int exp, int totalExp, int nextExp, long speed, int speedRate) {
      this.level = level;
      this.exp = exp;
      this.totalExp = totalExp;
      this.nextExp = nextExp;
      this.speed = speed;
      this.speedRate = speedRate;
   }

   // Percentage of exp toward the next level; 0 when nextExp is not positive
   public final int getProgress() {
      // Integer division truncates: exp 30 of nextExp 120 gives 25, and exp 119 gives 99.
      return this.nextExp <= 0 ? 0 : this.exp * 100 / this.nextExp;
   }

   public final long getSpeed() {
      return this.speed;
   }

   public final int getLevel() {
      return this.level;
   }

   public final int getSpeedRate() {
      return this.speedRate;
   }

   @Override
   public String toString() {
      return "MainPigContentInfo(level=" + this.level + ", exp=" + this.exp + ", totalExp=" + this.totalExp + ", nextExp=" + this.nextExp + ", speed=" + this.speed + ", speedRate=" + this.speedRate + ")";
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof MainPigContentInfo) {
            MainPigContentInfo info = (MainPigContentInfo)o;
            if (this.level == info.level && this.exp == info.exp && this.totalExp == info.totalExp
                  && this.nextExp == info.nextExp && this.speed == info.speed && this.speedRate == info.speedRate) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Folds the int fields with factor 31 in declaration order, then the long speed as its high
      // half XORed with its low half, the same fold Long.hashCode uses.
      int result = ((this.level * 31 + this.exp) * 31 + this.totalExp) * 31 + this.nextExp;
      long speed = this.speed;
      result = result * 31 + (int)(speed ^ speed >>> 32);
      return result * 31 + this.speedRate;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int i) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // The write order here must match the read order in readFromParcel field for field; swapping
      // two calls would shift every later value.
      parcel.writeInt(this.level);
      parcel.writeInt(this.exp);
      parcel.writeInt(this.totalExp);
      parcel.writeInt(this.nextExp);
      parcel.writeLong(this.speed);
      parcel.writeInt(this.speedRate);
   }

   public static final class Creator implements android.os.Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel parcel) {
         return readFromParcel(parcel);
      }

      @Override
      public Object[] newArray(int i) {
         return createArray(i);
      }

      public MainPigContentInfo readFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // Java evaluates arguments left to right, so the reads run in the written order and land
         // in the matching constructor parameters.
         return new MainPigContentInfo(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readLong(), in.readInt());
      }

      public MainPigContentInfo[] createArray(int size) {
         return new MainPigContentInfo[size];
      }
   }
}
