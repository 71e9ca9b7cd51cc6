/*
 * Sends RecyclerView work to item delegates kept per class in a type pool. Registering a class
 * stores an ItemType and attaches its delegate to the adapter. getItemViewType turns each item
 * into a view type, and creating, binding, recycling, attach and detach all use that number to
 * find the delegate again. An item whose class the pool reports at index -1 throws
 * NotRegisteredTypeException.
 */
package app.reward.dialog

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

open class MultiTypeAdapter(
  open var items: List<Any> = emptyList(),
  private val initialSize: Int = 0,
  open val typePool: TypePool = MultiTypePool(initialSize)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  fun resolveViewType(position: Int, item: Any): Int {
    val index = typePool.indexOfType(item.javaClass)
    if (index == -1) {
      throw NotRegisteredTypeException(item.javaClass)
    } else {
      // The view type is the class's pool index plus the provider's offset: index 2 with offset 0
      // gives 2. Later lookups read the pool at this sum.
      return index + typePool.getType<Any>(index).provider.getItemType(position, item)
    }
  }

  @Suppress("UNCHECKED_CAST")
  private fun getDelegate(holder: RecyclerView.ViewHolder): ItemViewDelegate<Any, RecyclerView.ViewHolder> {
    // The unchecked cast lets items of any class reach their delegate; it assumes
    // holder.itemViewType is the number resolveViewType produced.
    return typePool.getType<Any>(holder.itemViewType).delegate as ItemViewDelegate<Any, RecyclerView.ViewHolder>
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return typePool.getType<Any>(viewType).delegate.createViewHolder(parent.context, parent)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Binding without payloads goes to the payload overload with an empty list, so every bind
    // takes one path.
    onBindViewHolder(holder, position, emptyList())
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
    payloads: List<Any>
  ) {
    val item = items[position]
    getDelegate(holder).onBindViewHolder(holder, item, payloads)
  }

  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    return resolveViewType(position, item)
  }

  fun <T> register(clazz: Class<T>, delegate: ItemViewDelegate<T, *>) {
    // An overwrite is logged, and the old entry is removed so the new delegate replaces it.
    warnIfOverwritten(clazz)
    typePool.removeType(clazz)
    // Registrations through this overload always use DefaultItemTypeProvider for the view-type
    // offset.
    registerType(ItemType(clazz, delegate, DefaultItemTypeProvider()))
  }

  private fun warnIfOverwritten(clazz: Class<*>) {
    if (typePool.hasType(clazz)) {
      Log.w(
        "MultiTypeAdapter",
        "The type ${clazz.simpleName} you originally registered is now overwritten."
      )
    }
  }

  fun <T> register(clazz: Class<T>, binder: InflatingAdapter<T, *>) {
    register(clazz, binder as ItemViewDelegate<T, *>)
  }

  fun <T> registerType(type: ItemType<T>) {
    typePool.addType(type)
    type.delegate.attachTo(this)
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    getDelegate(holder).onViewRecycled(holder)
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) =
    getDelegate(holder).onViewDetachedFromWindow(holder)

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) =
    getDelegate(holder).onViewAttachedToWindow(holder)

  override fun getItemId(position: Int): Long {
    val item = items[position]
    // The id comes from the delegate found by the same view-type lookup used for binding.
    val itemType = getItemViewType(position)
    val delegate = typePool.getType<Any>(itemType).delegate
    return delegate.getItemId(item)
  }

  override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder) =
    getDelegate(holder).onFailedToRecycleView(holder)
}
