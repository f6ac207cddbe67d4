/*
 * Builds an android.resource URI string that names a resource by its package, its type name and
 * its numeric ID.
 */
package com.mj.callapp.ui.gui.recents

import android.content.Context
import androidx.annotation.AnyRes as ResourceId

object ResourceUris {
fun buildResourceUri(ctx: Context, @ResourceId resourceId: Int)
    : String = "android.resource://${ctx.resources.getResourcePackageName(resourceId)}/${ctx.resources.getResourceTypeName(resourceId)}/$resourceId"
}
