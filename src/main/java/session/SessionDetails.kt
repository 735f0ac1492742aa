/*
 * Immutable value holding a session id, compared and hashed by it.
 */
package session

data class SessionDetails(
    val sessionId: String
)
