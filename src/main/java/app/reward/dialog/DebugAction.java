/*
 * Keys for debug list entries. Each item carries one, and ActionItemAdapter passes it to its click
 * callback.
 */
package app.reward.dialog;

public enum DebugAction {
    InsertSteps,
    SendToFeishu,
    OpenWebviewDebug,
    FakeRewardAdSwitch,
    LogSwitch,
    SwitchH5UrlMode,
    SetABTest,
    OpenBbaseTest,
    GetMyUid,
    UnbindAccount,
    Scan,
    UsageDebugSwitch,
    ChangeVipGrade,
    ChangeBean,
    ChangeCash
}
