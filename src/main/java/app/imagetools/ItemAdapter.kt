/*
 * Displays a list of any objects, inflating full pages when the RecyclerView belongs to a
 * ViewPager2 and rows otherwise. Items that implement ListItem supply text, colours and an image
 * URI, and any other item shows its toString. setItems or submitList swaps in a copy of the list
 * and redraws everything, and each bound view hands its item to the listener on a tap.
 */
package app.imagetools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import adjust.AdjustItem
import com.bumptech.glide.Glide
import io.japp.norvozo.R
import listener.ColorClickListener

/**
 * The list adapter of the tool screens: full pages inside a ViewPager2, rows elsewhere. A tap hands
 * the row's item to the listener.
 */
class ItemAdapter(private val listener: ColorClickListener<*>?) :
    RecyclerView.Adapter<ItemAdapter.ItemHolder>() {

    private var items: List<Any?> = emptyList()

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Nullable because a layout may lack this view; findViewById then returns null and binding
        // skips it.
        val image: ImageView? = view.findViewById(R.id.item_image)
        val text: TextView? = view.findViewById(R.id.item_text)
    }

    fun setItems(list: List<*>) {
        // toList copies, so later changes to the caller's list stay invisible until the next
        // setItems.
        items = list.toList()
        notifyDataSetChanged()
    }

    fun submitList(list: List<*>) = setItems(list)

    fun getItems(): List<Any?> = items

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // ViewPager2 needs pages that fill it; other lists get rows.
        val layout = if (parent.parent is ViewPager2) R.layout.item_adapter_page else R.layout.item_adapter_row
        return ItemHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        val row = item as? ListItem
        // A String "Blur" shows "Blur"; a ListItem whose itemText is null shows no text.
        holder.text?.text = row?.itemText ?: (if (row == null) item?.toString() else null)
        row?.itemTextColor?.let { holder.text?.setTextColor(it) }
        holder.itemView.setBackgroundColor(row?.itemColor ?: 0)
        holder.image?.let { image ->
            image.colorFilter = (item as? AdjustItem)?.colorFilter
            val uri = row?.itemUri
            // Clearing the drawable when there is no URI stops a recycled view from showing the
            // previous item's image.
            if (uri == null) image.setImageDrawable(null) else Glide.with(image).load(uri).into(image)
        }
        holder.itemView.setOnClickListener {
            (listener as? ColorClickListener<Any?>)?.onItemClick(item)
        }
    }
}
