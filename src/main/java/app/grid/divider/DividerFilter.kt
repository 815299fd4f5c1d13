/*
 * Decides, for each divider of a grid, whether it matches the filter.
 */
package app.grid.divider

import grid.Divider
import grid.Grid

interface DividerFilter {
    fun matches(grid: Grid, divider: Divider): Boolean
}
