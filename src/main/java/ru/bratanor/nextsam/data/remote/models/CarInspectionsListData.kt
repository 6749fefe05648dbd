/*
 * Inspections list payload: whether creating is allowed, and the listed checkups.
 */
package ru.bratanor.nextsam.data.remote.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarInspectionsListData(
    val can_create: Boolean?,
    val checkups_list: List<CarInspectionsListItem>?
)
