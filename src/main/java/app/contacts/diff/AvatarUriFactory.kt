package app.contacts.diff

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID

object AvatarUriFactory {

/**
 * Uses FileProvider to create a content URI for a new temporary avatar image file.
 */
fun createAvatarUri(context: Context) : Uri? =
    FileProvider.getUriForFile(context, "com.ralretra.mobile.fileProvider",
        File.createTempFile(
            "avatar_${UUID.randomUUID()}",		/* prefix */
            "",	/* suffix */
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) /* directory */
        )
    )
}
