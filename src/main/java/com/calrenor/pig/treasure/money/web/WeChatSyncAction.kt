package com.calrenor.pig.treasure.money.web

/**
 * weChatSync 投递到 UI 线程的空操作.
 */
internal object WeChatSyncAction : Function0<Unit> {
    override fun invoke() {
    }
}
