/*
 * Wraps the pig's content info with an initialization flag and a long amount as an immutable
 * Parcelable value, parsed from JSON with has_inited as the flag's key. Its parcel form is the
 * flag, the amount, then the nested info written inline, and the Creator reads them back in that
 * order.
 */
package com.calrenor.pig.treasure.money.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MainPigInfoModel implements Parcelable {
   @SerializedName("has_inited")
   private final boolean hasInited;
   private final long amount;
   private final MainPigContentInfo info;
   public static final android.os.Parcelable.Creator<MainPigInfoModel> CREATOR = (android.os.Parcelable.Creator)(new MainPigInfoModel.Creator());

   /**
    * A null info throws here, so writeToParcel can call into info without its own check.
    */
   public MainPigInfoModel(boolean hasInited, long amount, MainPigContentInfo info) {
      Intrinsics.checkNotNullParameter(info, "info");
      this.hasInited = hasInited;
      this.amount = amount;
      this.info = info;
   }

   public final boolean isHasInited() {
      return this.hasInited;
   }

   public final MainPigContentInfo getInfo() {
      return this.info;
   }

   public final long getAmount() {
      return this.amount;
   }

   @Override
   public String toString() {
      return "MainPigInfoModel(hasInited=" + this.hasInited + ", amount=" + this.amount + ", info=" + this.info + ")";
   }

   @Override
   public int hashCode() {
      // The flag counts as 1 or 0, the amount uses Long.hashCode, and info is added last; for flag
      // true and amount 0 the part before info's hash is (1*31+0)*31 = 961.
      int result = ((this.hasInited ? 1 : 0) * 31 + Long.hashCode(this.amount)) * 31;
      MainPigContentInfo info = this.info;
      return result + (info != null ? info.hashCode() : 0);
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof MainPigInfoModel) {
            MainPigInfoModel model = (MainPigInfoModel)o;
            if (this.hasInited == model.hasInited && this.amount == model.amount && Intrinsics.areEqual(this.info, model.info)) {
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
      // The flag is written as an int, which readFromParcel turns back into a boolean with != 0.
      parcel.writeInt(this.hasInited ? 1 : 0);
      parcel.writeLong(this.amount);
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

      public MainPigInfoModel readFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // The nested info is read through its own CREATOR from the same parcel position, so it
         // must follow the flag and amount as written.
         return new MainPigInfoModel(in.readInt() != 0, in.readLong(), MainPigContentInfo.CREATOR.createFromParcel(in));
      }

      public MainPigInfoModel[] createArray(int size) {
         return new MainPigInfoModel[size];
      }
   }
}
