package app.imagetools

import android.net.Uri

/**
 * A row of a list (main menu, results) or a row or page of ItemAdapter. Each property is what the row shows; null shows nothing.
 */
interface ListItem {
    val itemText: String? get() = null
    val itemColor: Int? get() = null
    val itemTextColor: Int? get() = null
    val itemUri: Uri? get() = null
}
