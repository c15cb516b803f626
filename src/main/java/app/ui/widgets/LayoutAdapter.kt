/*
 * RecyclerView adapter that shows the layout layoutId itemCount times and binds no data. Every
 * position inflates the same layout into a plain holder.
 */
package app.ui.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LayoutAdapter(
    private val layoutId: Int,
    private val itemCount: Int
) : RecyclerView.Adapter<LayoutAdapter.LayoutViewHolder>() {
    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent only
        // supplies the layout params.
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId ,parent ,false)
        return  LayoutViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: LayoutViewHolder, position: Int) {
        /* No Op */
    }

    class LayoutViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
