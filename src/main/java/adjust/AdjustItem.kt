package adjust

import android.graphics.ColorFilter
import android.net.Uri
import app.imagetools.ListItem

/**
 * A preview page of a tool screen: the image, drawn through colorFilter when one is set.
 */
class AdjustItem(
    val id: Long = 0,
    val uri: Uri? = null,
    val name: String? = null,
    val size: Long = 0,
    val date: Long = 0,
    var selected: Boolean = false,
    val path: String? = null
) : ListItem {
    var colorFilter: ColorFilter? = null

    override val itemText: String? get() = name
    override val itemUri: Uri? get() = uri
}
