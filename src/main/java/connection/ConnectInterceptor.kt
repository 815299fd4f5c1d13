/*
 * Opens the exchange for a request. It checks that the connection object is open and holds no
 * exchange yet, asks the exchange finder for a healthy codec, and wraps that codec in an Exchange
 * stored on the connection. It then passes the request down a copy of the chain that carries the
 * exchange. When finding a codec fails, the failure is recorded with the finder before the error
 * is rethrown.
 */
package connection

import chain.RealInterceptorChain

import http.Interceptor
import http.Response

import java.io.IOException

object ConnectInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val exchange = realChain.connection.run {
            // These checks share a lock with the flag updates further down, so a second exchange
            // on the same connection fails here.
            synchronized(this) {
                check(isOpen) { "released" }
                check(!hasNewExchange)
                check(!hasExchange)
            }

            val exchangeFinder = checkNotNull(this.exchangeFinder)
            val client = this.client

            val codec = try {
                // Extensive health checks run for every method other than GET.
                exchangeFinder.find(
                    connectTimeout = realChain.connectTimeout,
                    readTimeout = realChain.readTimeout,
                    writeTimeout = realChain.writeTimeout,
                    pingIntervalMillis = client.pingIntervalMillis,
                    connectionRetryEnabled = client.retryOnConnectionFailure,
                    doExtensiveHealthChecks = realChain.request.method != "GET"
                ).findHealthyConnection(client, realChain)
            } catch (e: ExchangeFailure) {
                // An ExchangeFailure is recorded through its last connect exception and rethrown
                // unchanged.
                exchangeFinder.trackFailure(e.lastConnectException)
                throw e
            } catch (e: IOException) {
                exchangeFinder.trackFailure(e)
                // A plain IOException is wrapped, so callers only see ExchangeFailure.
                throw ExchangeFailure(e)
            }

            val exchange = Exchange(this, this.transmitter, exchangeFinder, codec)
            this.exchange = exchange
            this.currentExchange = exchange

            synchronized(this) {
                this.hasExchange = true
                this.hasNewExchange = true
            }
            // Cancellation is checked only after the exchange and its flags are set, so a canceled
            // call still leaves them in place.
            if (this.canceled) throw IOException("Canceled")
            exchange
        }

        // Only the exchange changes in the copied chain; the request passes on unchanged.
        return realChain.copy(exchange = exchange).proceed(realChain.request)
    }
}
