/*
 * Stores a string payload under a key, with the instant it was saved.
 */
package ir.welsaza.wellevex.people.model

import org.joda.time.Instant

data class Cache(
    val key: String,
    val data: String,
    val timestamp: Instant
)
