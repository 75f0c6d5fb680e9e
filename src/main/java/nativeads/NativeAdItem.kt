package nativeads

import app.imagetools.ListItem
import x5.c_2

/** A native-ad row of the main menu. */
data class NativeAdItem(val nativeAd: c_2) : ListItem
