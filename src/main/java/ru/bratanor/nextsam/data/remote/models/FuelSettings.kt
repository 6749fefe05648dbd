package ru.bratanor.nextsam.data.remote.models

import com.squareup.moshi.JsonClass

/*{
    "available": true,
    "apikey": "123",
    "service": "Спешка",
    "balance": "100500.500"
}*/
@JsonClass(generateAdapter = true)
data class FuelSettings(
    val available: Boolean,
    val apikey: String? = null,
    val service: String? = null,
    val balance: String? = null
)
