/*
 * One fuel column with its fuels. ColumnsListAdapter matches columns by columnId and shows
 * columnNumber.
 */
package ru.bratanor.nextsam.domain.models

data class ColumnInfoDomain(
    val columnId: String,
    val columnNumber: String,
    val columnLocked: Boolean,
    val postpay: Boolean,
    val fuels: List<FuelInfoDomain>
)
