package app.grid.divider

import grid.Divider
import grid.Grid

class EdgeDividerFilter(
    private val firstEnabled: Boolean,
    private val lastEnabled: Boolean,
    // Not read by matches.
    otherEnabled: Boolean,
) : DividerFilter {
    override fun matches(grid: Grid, divider: Divider): Boolean {
        // The first match wins. Leading edges (left for vertical, top for horizontal) follow
        // firstEnabled. Trailing edges (right for vertical, bottom for horizontal) follow
        // lastEnabled.
        return when {
            when {
                divider.isVertical -> divider.isLeftEdge
                else -> divider.isTopEdge
            } -> firstEnabled
            when {
                divider.isVertical -> divider.isRightEdge
                else -> divider.isBottomEdge
            } -> lastEnabled
            else -> when {
                divider.isVertical -> {
                    when {
                        divider.isTopEdge -> false
                        divider.isRightEdge -> false
                        else -> true
                    }
                }
                else -> {
                    when {
                        divider.isLeftEdge -> false
                        divider.isBottomEdge -> false
                        else -> true
                    }
                }
            }
        }
    }
}
