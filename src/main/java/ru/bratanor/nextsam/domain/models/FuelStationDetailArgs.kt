package ru.bratanor.nextsam.domain.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * apiKey and service are the fuel service's settings (FuelSettings).
 */
@Parcelize
data class FuelStationDetailArgs(
    val parkId: String,
    val userId: String,
    val stationId: String,
    val address: String,
    val apiKey: String,
    val service: String
) : Parcelable
