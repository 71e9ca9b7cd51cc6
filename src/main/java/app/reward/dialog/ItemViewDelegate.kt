package app.reward.dialog

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates and binds the holders of one item class for MultiTypeAdapter. Subclasses supply the
 * holder and the two-argument bind; the other hooks do nothing unless overridden.
 */
abstract class ItemViewDelegate<T, VH : RecyclerView.ViewHolder> {

  /** The adapter this delegate was registered with, or null before registration. */
  var adapter: MultiTypeAdapter? = null
    private set

  fun attachTo(adapter: MultiTypeAdapter) {
    this.adapter = adapter
  }

  abstract fun onCreateViewHolder(context: Context, parent: ViewGroup): VH

  fun createViewHolder(context: Context, parent: ViewGroup): VH = onCreateViewHolder(context, parent)

  abstract fun onBindViewHolder(holder: VH, item: T)

  /** Payloads are ignored: every bind is a full bind. */
  open fun onBindViewHolder(holder: VH, item: T, payloads: List<Any>) = onBindViewHolder(holder, item)

  open fun getItemId(item: T): Long = RecyclerView.NO_ID

  open fun onViewRecycled(holder: VH) {}

  open fun onFailedToRecycleView(holder: VH): Boolean = false

  open fun onViewAttachedToWindow(holder: VH) {}

  open fun onViewDetachedFromWindow(holder: VH) {}
}
