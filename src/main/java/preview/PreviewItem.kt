package preview

import android.net.Uri
import app.imagetools.ListItem

/**
 * A page of the Square photo preview pager: the picked image with its name.
 */
class PreviewItem(
    val id: Long,
    val uri: Uri,
    val name: String,
    val width: Int,
    val height: Int,
    var selected: Boolean
) : ListItem {
    override val itemText: String? get() = name
    override val itemUri: Uri? get() = uri
}
