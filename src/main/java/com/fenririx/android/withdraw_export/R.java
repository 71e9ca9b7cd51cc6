package com.fenririx.android.withdraw_export;

public final class R {
    private R() {
    }
}
