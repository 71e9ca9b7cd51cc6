/*
 * Carries one long increment as an immutable Parcelable request value whose equality, hash and
 * parcel form all depend only on that number.
 */
package com.calrenor.pig.treasure.money.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MainPigRewardReq implements Parcelable {
   private final long incr_num;
   public static final android.os.Parcelable.Creator<MainPigRewardReq> CREATOR = (android.os.Parcelable.Creator)(new MainPigRewardReq.Creator());

   public MainPigRewardReq(long incr_num) {
      this.incr_num = incr_num;
   }

   @Override
   public String toString() {
      return "MainPigRewardReq(incr_num=" + this.incr_num + ")";
   }

   @Override
   public int hashCode() {
      // Long.hashCode folds the high half into the low half: 5 hashes to 5, while 1L << 32 hashes
      // to 1.
      return Long.hashCode(this.incr_num);
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof MainPigRewardReq) {
            MainPigRewardReq req = (MainPigRewardReq)o;
            if (this.incr_num == req.incr_num) {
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
      // The parcel holds only this long, so readFromParcel reads one long back.
      parcel.writeLong(this.incr_num);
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

      /**
       * Reads exactly one long, the counterpart of writeToParcel.
       */
      public MainPigRewardReq readFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         return new MainPigRewardReq(in.readLong());
      }

      /**
       * Creates an array of nulls of the given size, as Parcelable.Creator.newArray expects.
       */
      public MainPigRewardReq[] createArray(int size) {
         return new MainPigRewardReq[size];
      }
   }
}
