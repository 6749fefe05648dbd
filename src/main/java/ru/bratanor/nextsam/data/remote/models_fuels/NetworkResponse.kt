package ru.bratanor.nextsam.data.remote.models_fuels

/**
 * code is the HTTP status (0 when the request failed before any answer); response is the body
 * of a 2xx answer, null otherwise.
 */
data class NetworkResponse<T>(val code: Int, val response: T?)
