/*
 * Callback contract that reports an operation's start, its success, or its failure with a message.
 */
package ads

interface AdCallback {
    fun onStarted()
    fun onSuccess()
    fun onFailure(message: String)
}
