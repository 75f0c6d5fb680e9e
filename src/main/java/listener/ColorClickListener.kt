package listener

/**
 * Called by ItemAdapter with the item of the row that was tapped.
 */
fun interface ColorClickListener<T> {
    fun onItemClick(item: T)
}
