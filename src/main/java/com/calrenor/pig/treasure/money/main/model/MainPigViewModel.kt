/*
 * Loads main-screen pig data through MainPigApi inside viewModelScope and publishes it through
 * three LiveData: initial info, refreshed info and the reward result. On failure the stack trace
 * is printed and that LiveData keeps its previous value, so observers see nothing new. Reward
 * queries are guarded by rewardLoading so only one runs at a time.
 */
package com.calrenor.pig.treasure.money.main.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.reward.dialog.DisposableViewModel
import app.reward.dialog.MainPigApi
import kotlinx.coroutines.launch

class MainPigViewModel : DisposableViewModel() {
    private val _mainPigInitInfo = MutableLiveData<MainPigInfoModel>()
    val mainPigInitInfo: LiveData<MainPigInfoModel> get() = _mainPigInitInfo

    // 是否 Reward 请求中
    private var rewardLoading = false

    fun queryMainInfoInit() {
        viewModelScope.launch {
            try {
                // Assigning value directly works because viewModelScope runs on the main
                // dispatcher.
                _mainPigInitInfo.value = MainPigApi.queryMainPigInfoInit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val _mainPigInfo = MutableLiveData<MainPigInfoModel>()
    val mainPigInfo: LiveData<MainPigInfoModel> get() = _mainPigInfo

    fun queryMainInfo() {
        viewModelScope.launch {
            try {
                _mainPigInfo.value = MainPigApi.queryMainPigInfo()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    private val _mainRewardInfo = MutableLiveData<MainPigRewardModel>()
    val mainRewardInfo: LiveData<MainPigRewardModel> get() = _mainRewardInfo
    fun queryRewardInfo(missionScore: Long) {
        // Calls made while a reward request is running are dropped, not queued; a second quick tap
        // simply returns.
        if (rewardLoading) return
        rewardLoading = true
        viewModelScope.launch {
            try {
                _mainRewardInfo.value = MainPigApi.queryMainPigReward(missionScore)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached after both success and a caught exception, so a failed request does not
            // block later ones.
            rewardLoading = false
        }
    }
}
