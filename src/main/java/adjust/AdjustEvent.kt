package adjust

/**
 * Events of the adjust screen: ClearFilterEvent asks the pager to redraw with the current adjustments.
 */
sealed class AdjustEvent {
    object ClearFilterEvent : AdjustEvent()
}
