package com.fenririx.android.common.network.bean;

/**
 * Body of a call that sends nothing: {}.
 */
public final class EmptyReq {
}
