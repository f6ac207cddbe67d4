/*
 * Declares a nullable, read-only View that implementers expose to callers.
 */
package cache

import android.view.View

interface ViewProvider {
    val view: View?
}
