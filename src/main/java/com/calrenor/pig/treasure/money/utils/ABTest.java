/*
 * Exposes one shared instance through INSTANCE; nothing else can create one.
 */
package com.calrenor.pig.treasure.money.utils;

public final class ABTest {
	public static final ABTest INSTANCE = new ABTest();

	private ABTest() {
	}
}
