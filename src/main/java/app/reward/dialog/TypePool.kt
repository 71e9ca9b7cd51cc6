package app.reward.dialog

/**
 * The registered item types of a MultiTypeAdapter, looked up by index or by item class.
 */
interface TypePool {

  fun <T> getType(index: Int): ItemType<T>

  fun <T> addType(type: ItemType<T>)

  fun removeType(clazz: Class<*>)

  fun hasType(clazz: Class<*>): Boolean

  fun indexOfType(clazz: Class<*>): Int
}
