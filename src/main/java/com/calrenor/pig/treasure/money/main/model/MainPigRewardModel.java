/*
 * Holds a reward amount together with the pig's content info as an immutable Parcelable value; the
 * parcel carries the amount first and the nested info after it, and the Creator reads them back in
 * that order.
 */
package com.calrenor.pig.treasure.money.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MainPigRewardModel implements Parcelable {
   private final long amount;
   private final MainPigContentInfo info;
   public static final android.os.Parcelable.Creator<MainPigRewardModel> CREATOR = (android.os.Parcelable.Creator)(new MainPigRewardModel.Creator());

   public MainPigRewardModel(long amount, MainPigContentInfo info) {
      // A null info throws here, which writeToParcel relies on when it writes info directly.
      Intrinsics.checkNotNullParameter(info, "info");
      this.amount = amount;
      this.info = info;
   }

   public final long getAmount() {
      return this.amount;
   }

   public final MainPigContentInfo getInfo() {
      return this.info;
   }

   @Override
   public String toString() {
      return "MainPigRewardModel(amount=" + this.amount + ", info=" + this.info + ")";
   }

   @Override
   public int hashCode() {
      // Starts from Long.hashCode of the amount and adds info's hash with factor 31; amount 2
      // gives 62 plus that hash.
      int result = Long.hashCode(this.amount);
      MainPigContentInfo info = this.info;
      return result * 31 + (info != null ? info.hashCode() : 0);
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof MainPigRewardModel) {
            MainPigRewardModel model = (MainPigRewardModel)o;
            if (this.amount == model.amount && Intrinsics.areEqual(this.info, model.info)) {
               return true;
            }
         }

         return false;
      }
      return true;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int i) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeLong(this.amount);
      // Info is written inline with no marker, so the reader must know that it follows the amount.
      this.info.writeToParcel(parcel, 0);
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

      public MainPigRewardModel readFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // Reads the amount before delegating to MainPigContentInfo.CREATOR, matching the write
         // order.
         return new MainPigRewardModel(in.readLong(), MainPigContentInfo.CREATOR.createFromParcel(in));
      }

      public MainPigRewardModel[] createArray(int size) {
         return new MainPigRewardModel[size];
      }
   }
}
