/*
 * Declares a Throwable subclass carrying no message, cause or extra state.
 */
package app.home.tracking

class FlowAbortException : Throwable()
