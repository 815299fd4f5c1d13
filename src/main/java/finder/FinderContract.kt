/*
 * FinderContract and its nested Factory both extend FinderBase and add no members of their own.
 */
package finder

interface FinderContract : FinderBase {
    interface Factory : FinderBase
}
