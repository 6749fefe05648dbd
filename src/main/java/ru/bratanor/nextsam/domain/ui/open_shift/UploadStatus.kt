/*
 * Upload states that lists pair with photo ids, as photocontrol passing does.
 */
package ru.bratanor.nextsam.domain.ui.open_shift

enum class UploadStatus {
    UPLOADING,
    UPLOADED,
    ERROR
}
