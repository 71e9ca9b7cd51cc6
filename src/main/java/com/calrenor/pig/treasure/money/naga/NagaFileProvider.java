package com.calrenor.pig.treasure.money.naga;

import androidx.core.content.FileProvider;

/**
 * Declares no members; all behaviour comes from FileProvider.
 */
public final class NagaFileProvider extends FileProvider {
}
