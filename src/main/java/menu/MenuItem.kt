package menu

import androidx.annotation.DrawableRes
import app.imagetools.ListItem

/** A tool row of the main menu; id picks the screen it opens. */
data class MenuItem(val id: Int, @DrawableRes val icon: Int, val title: String, val isNew: Boolean) : ListItem
