/*
 * A RecyclerView adapter that turns place-type items into data-bound rows. setData replaces the
 * backing list. Each bound row gets its item plus the shared selection handler, which the caller
 * must assign before rows are bound.
 */
package app.places

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlaceTypeBinding
import it.brisalix.espresso.R
import it.brisalix.espresso.data.model.map.PlaceTypeItem
import listener.DataAdapterListener
import selection.SelectionHandler

/**
 * The place-type filter chips of the map tab.
 */
class PlaceTypeAdapter : RecyclerView.Adapter<PlaceTypeAdapter.ViewHolder>(), DataAdapterListener<PlaceTypeItem> {

    /**
     * Must be set before the first onBindViewHolder. Reading an unset lateinit there throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectionHandler: SelectionHandler<PlaceTypeItem>
    private val items = ArrayList<PlaceTypeItem>()

    class ViewHolder(val binding: PlaceTypeBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces the whole list and redraws every row without diffing, so even an identical list
     * rebinds all rows.
     */
    override fun setData(data: List<PlaceTypeItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_place_type, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setPlaceTypeSelector(selectionHandler)
        holder.binding.setPlaceItem(items[position])
        // Applies the bound values now rather than on the next frame, so a recycled row never
        // briefly shows the previous item.
        holder.binding.executePendingBindings()
    }
}
