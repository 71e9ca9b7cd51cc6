/*
 * Keeps one process-wide money counter: applyModel sets speed, display rate and the server amount;
 * startWork runs a timer that adds speed to a locally accrued amount and emits the total;
 * syncServerMoney takes a new server amount and drops what was last published as a reward. All
 * state is static and shared between the timer thread and callers, and the local amount is stored
 * so it resumes after a restart.
 */
package com.calrenor.pig.treasure.money.main.model;

import androidx.lifecycle.LiveData;

import java.util.Timer;
import java.util.TimerTask;

import com.calrenor.pig.treasure.money.PigApp;

import app.reward.dialog.KeyValueStore;
import app.reward.dialog.ObservableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class MainPigManager {
   public static final MainPigManager INSTANCE;
   private static final String initKey = "MainPigInitKey";
   private static final String localMoneyKey = "MainPigMoneyLocalKey";
   private static final KeyValueStore storage;
   /**
    * publishReward needs strictly more than this, so an accrued amount of exactly 100 is held
    * back.
    */
   private static final int upLoadLimit = 100;
   private static long speed;
   private static int speedRate;
   private static final ObservableLiveData<Long> _liveMoney;
   private static final ObservableLiveData<Long> _liveReward;
   private static Timer timer;
   private static boolean isWorking;
   private static TimerTask timerTask;
   private static long serverMoney;
   /**
    * Accrued since the server amount was last synced; saved under localMoneyKey and reloaded by
    * startWork.
    */
   private static long localAddMoney;
   private static long lastRewardMoney;
   private static int interval;

   private MainPigManager() {
   }


   /**
    * Leaves the local amount alone, so the next tick shows the new server amount plus what is
    * still accrued locally.
    */
   public final void applyModel(MainPigInfoModel model) {
      Intrinsics.checkNotNullParameter(model, "model");
      speedRate = model.getInfo().getSpeedRate();
      speed = model.getInfo().getSpeed();
      serverMoney = model.getAmount();
   }

   public final void setInited(boolean inited) {
      storage.putBoolean(initKey, inited);
   }

   public final boolean isInited() {
      return storage.getBoolean(initKey, false);
   }

   public final LiveData<Long> getRewardLive() {
      return _liveReward;
   }

   public final LiveData<Long> getLiveMoney() {
      return _liveMoney;
   }

   public final String formatMoney(long money) {
      // Divides by speedRate and then by 100 in float, printed with five decimals in the default
      // locale; with the defaults, 18888 becomes 0.18888.
      float fMoney =  (float)money / (float)speedRate/100;
      String formatted = String.format("%.5f", fMoney);
      Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
      return formatted;
   }

   public final synchronized void syncServerMoney(long money) {
      serverMoney = money;
      // Removes the amount sent at the last publish, once, so it is not counted both in
      // serverMoney and locally; the reduced amount is stored at once, so a restart does not
      // count it again.
      localAddMoney -= lastRewardMoney;
      lastRewardMoney = 0L;
      storage.putLong(localMoneyKey, localAddMoney);
   }

   private final synchronized void publishReward() {
      long money = localAddMoney;
      // Recorded only when emitted, so syncServerMoney subtracts only what was sent. Emission
      // needs more than 100.
      if (money > upLoadLimit) {
         lastRewardMoney = money;
         _liveReward.emit(Long.valueOf(money));
      }

   }

   public final void startWork() {
      // isWorking is only ever set to true, so later calls are no-ops and the stored amount is
      // reloaded once per process.
      if (!isWorking) {
         localAddMoney = storage.getLong(localMoneyKey, 0L);
         TimerTask previousTask = timerTask;
         if (previousTask != null) {
            previousTask.cancel();
         }

         // Ticks every second; every 9 ticks the local amount is saved and a reward is published
         TimerTask task = timerTask = new TimerTask() {
            @Override
            public void run() {
               // In the background a tick does nothing, not even counting toward the save
               // interval.
               if (PigApp.appAccess.isAppForeground()) {
                  ++interval;
                  // Under the same lock as syncServerMoney, which runs on the main thread.
                  synchronized (INSTANCE) {
                     localAddMoney += speed;
                  }
                  _liveMoney.emit(Long.valueOf(serverMoney + localAddMoney));
                  // With speed 1, nine foreground seconds add 9 to the local amount before it is
                  // saved and offered for reward.
                  if (interval >= 9) {
                     interval = 0;
                     storage.putLong(localMoneyKey, localAddMoney);
                     MainPigManager.triggerReward(INSTANCE);
                  }

               }
            }
         };
         // First run after one second, then every second on the timer's own thread.
         timer.schedule(task, 1000L, 1000L);
         isWorking = true;
      }
   }

   public static final void triggerReward(MainPigManager manager) {
      // Lets the timer task reach the private publishReward through the given instance.
      manager.publishReward();
   }

   static {
      // Defaults until applyModel runs: speed 1 per tick, rate 1000 and a starting server amount
      // of 18888.
      INSTANCE = new MainPigManager();
      storage = KeyValueStore.Companion.getStore("MainPigManager");
      speed = 1L;
      speedRate = 1000;
      _liveMoney = new ObservableLiveData<Long>();
      _liveReward = new ObservableLiveData<Long>();
      timer = new Timer();
      serverMoney = 18888L;
   }
}
