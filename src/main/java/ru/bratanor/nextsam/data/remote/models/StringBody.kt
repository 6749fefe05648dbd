package ru.bratanor.nextsam.data.remote.models

/**
 * A request body that can print itself as a short "key=value, …" line.
 */
interface StringBody {
    fun toStringBody(): String
}
