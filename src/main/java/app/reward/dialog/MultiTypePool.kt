/*
 * Keeps an ordered list of ItemType entries, each tied to a class, and the index that indexOfType
 * returns is the one getType reads back.
 */
package app.reward.dialog

/**
 * 数据类型对应的类的存储集合
 * [capacity] 容量
 */
open class MultiTypePool(
    private val capacity: Int = 0,
    open val types: MutableList<ItemType<*>> = ArrayList(capacity)
) : TypePool {

    override fun <T> getType(index: Int): ItemType<T> {
        @Suppress("UNCHECKED_CAST")
        return types[index] as ItemType<T>
    }

    override fun <T> addType(type: ItemType<T>) {
        types.add(type)
    }

    override fun removeType(clazz: Class<*>) {
        types.removeAll { it.clazz == clazz }
    }

    override fun hasType(clazz: Class<*>): Boolean {
        return types.any { it.clazz == clazz }
    }

    override fun indexOfType(clazz: Class<*>): Int {
        val index: Int = types.indexOfFirst { it.clazz == clazz }
        if (index != -1) {
            return index
        }
        // With no exact match, the first entry whose class is a supertype wins, so an entry for
        // Number matches Integer; -1 means neither was found.
        types.forEachIndexed { index, itemType ->
            if (itemType.clazz.isAssignableFrom(clazz)) {
                return index
            }
        }
        return -1
    }

}
