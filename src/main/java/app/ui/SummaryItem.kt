/*
 * Base row model for the goal summary list, whose type picks its layout.
 */
package app.ui

open class SummaryItem(val title: String?, val subtitle: String?, val type: SummaryType)
