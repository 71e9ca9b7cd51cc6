package app.reward.dialog

/**
 * One registration: items of clazz are shown by delegate; provider picks the view type offset.
 */
class ItemType<T>(
  val clazz: Class<out T>,
  val delegate: ItemViewDelegate<T, *>,
  val provider: ItemTypeProvider<T>
)
