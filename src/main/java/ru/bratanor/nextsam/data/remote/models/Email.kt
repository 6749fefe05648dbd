/*
 * Maps a park email contact to a domain ParkContact whose action and optional name are HTML mailto
 * links.
 */
package ru.bratanor.nextsam.data.remote.models

import ru.bratanor.nextsam.domain.models.ParkContact
import ru.bratanor.nextsam.domain.models.ParkContactType

data class Email(
    val email: String,
    val email_contact_name: String?
) {
    /**
     * The name is null when email_contact_name is null, and order is always null.
     */
    fun toDomainModel(): ParkContact {
        return ParkContact(
            contactType = ParkContactType.EMAIL,
            value = email,
            action = "<a href=\"mailto:$email\" >$email</a>",
            name = email_contact_name?.let { "<a href=\"mailto:$email\" style=\"color:#222222;\">$email_contact_name</a>" },
            order = null
        )
    }
}
