/*
 * Groups a batch of contact changes: created and updated contacts as full records, deleted ones
 * only as string identifiers.
 */
package app.contacts2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactChanges{
    @SerializedName("created")
    @Expose
    var created: List<ContactRequestApi> = emptyList()

    @SerializedName("updated")
    @Expose
    var updated: List<ContactRequestApi> = emptyList()

    @SerializedName("deleted")
    @Expose
    var deleted: List<String> = emptyList()
}
