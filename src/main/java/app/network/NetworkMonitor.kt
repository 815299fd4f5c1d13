package app.network

interface NetworkMonitor {
    /**
     * Checks if any available network has internet capability.
     *
     * @return true if at least one network has internet capability, false otherwise.
     */
    fun isConnected(): Boolean

    /**
     * A fun interface, so callers can pass a lambda such as ConnectivityListener { connected ->
     * ... }.
     */
    fun interface ConnectivityListener {
        /**
         * Called when network connectivity changes.
         *
         * @param isConnected true if the device is connected, false otherwise.
         */
        fun onConnectivityChanged(isConnected: Boolean)
    }

    /**
     * Stops network monitoring by unregistering the network callback.
     */
    fun shutdown()

    companion object {
        const val INITIAL_STATE = 0
    }
}
