package com.calrenor.pig.treasure.money.naga;

import app.reward.dialog.FileProviderBase;

/**
 * Declares no members; all behaviour comes from FileProviderBase.
 */
public final class NagaFileProvider extends FileProviderBase {
}
