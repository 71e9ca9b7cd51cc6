package com.calrenor.pig.treasure.money.web

/**
 * jumpPage 投递到 UI 线程的空操作.
 */
internal object JumpPageAction : Function0<Unit> {
    override fun invoke() {
    }
}
