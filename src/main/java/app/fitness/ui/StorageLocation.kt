package app.fitness.ui

/**
 * A local or a remote location.
 */
enum class StorageLocation {

    LOCAL,

    REMOTE
}
