/*
 * Shared asset key constants for coin and withdraw bean; the singleton holds no state.
 */
package com.calrenor.pig.treasure.money.me.bean;

public final class AssetKeys {
   public static final AssetKeys INSTANCE = new AssetKeys();
   public static final String COIN = "coin";
   public static final String WITHDRAW_BEAN = "withdraw_bean";

   private AssetKeys() {
   }
}
