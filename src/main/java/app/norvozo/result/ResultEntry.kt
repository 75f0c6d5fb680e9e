package app.norvozo.result

import android.net.Uri
import app.imagetools.ListItem

/** A saved image of the result list with the details IntentReceivedLoader read. */
data class ResultEntry(val uri: Uri, val width: Int, val height: Int, val size: Long, val name: String) : ListItem
