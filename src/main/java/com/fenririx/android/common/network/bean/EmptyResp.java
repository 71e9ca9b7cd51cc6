package com.fenririx.android.common.network.bean;

/**
 * Data of a reply that carries nothing: {}.
 */
public final class EmptyResp {
}
