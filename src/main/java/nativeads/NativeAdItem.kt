package nativeads

import app.imagetools.ListItem
import ads.NativeAd

/** A native-ad row of the main menu. */
data class NativeAdItem(val nativeAd: NativeAd) : ListItem
