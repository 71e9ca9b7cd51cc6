/*
 * Reports the outcome of a user-profile label fetch as the "main_get_fixed_channel" analytics
 * event. A success is reported only while the fetchUserProfile preference flag is set, and the
 * flag is then cleared, while an error is reported on every call with empty values.
 */
package com.calrenor.pig.treasure.money.main

import app.reward.dialog.Analytics
import app.reward.dialog.UserProfilePrefs
import com.fenririx.android.common.userprofile.UserProfileManager

/**
 * 用户标签拉取结果监听
 */
internal class FixedChannelListener : UserProfileManager.OnFetchResultListener {

    override fun onSuccess(labels: Map<String, String>) {
        if (UserProfilePrefs.INSTANCE.fetchUserProfile) {
            // A label missing from the map gives null, and that null goes into the event as it is.
            val fixedChannelCode = labels["fixed_channel_code"]
            val fixedActivateType = labels["activate_type"]

            Analytics.INSTANCE.track(
                "main_get_fixed_channel",
                *arrayOf(
                    "my_fixed_channel" to fixedChannelCode,
                    "my_fixed_activate_type" to fixedActivateType,
                    "is_succeed" to true
                )
            )
            // The flag is cleared only after tracking, so later success callbacks report nothing
            // until the flag is set again.
            UserProfilePrefs.INSTANCE.fetchUserProfile = false
        }
    }

    /**
     * This path neither checks nor clears fetchUserProfile, so each failure is tracked and a later
     * success can still report.
     */
    override fun onError(error: Throwable) {
        Analytics.INSTANCE.track(
            "main_get_fixed_channel",
            *arrayOf(
                "my_fixed_channel" to "",
                "my_fixed_activate_type" to "",
                "is_succeed" to "false"
            )
        )
    }
}
