/*
 * Base activity that wraps its context with ViewPump in attachBaseContext and, in onCreate, sets
 * up a Calligraphy interceptor whose default font is the regular face, so views inflated by
 * subclasses can get that font. It also keeps a map of views keyed by id. Subclasses call
 * findCachedView to look each view up once and clearViewCache to drop every entry.
 */
package com.mj.callapp.ui.gui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleRegistry
import com.ralretra.mobile.R
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper

abstract class BaseActivity : AppCompatActivity() {

    private val lifecycleRegistry = LifecycleRegistry(this)

    // The superclass constructor asks for the lifecycle before this field is initialized
    override val lifecycle: LifecycleRegistry get() {
        return lifecycleRegistry ?: LifecycleRegistry(this)
    }

    /**
     * Entries stay until clearViewCache is called and keep strong references to the views.
     */
    val viewCache = mutableMapOf<Int, View>()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewPump.init(ViewPump.builder()
            .addInterceptor(CalligraphyInterceptor(CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/museo_sans_regular.otf")
                .setFontAttrId(R.attr.fontPath)
                .build())
            )
            .build())

    }

    open fun clearViewCache(){
        viewCache.clear()
    }

    /**
     * Returns the cached view when there is one; otherwise it searches the layout and caches any
     * hit.
     */
    open fun findCachedView(id: Int): View? {
        return if (viewCache.get(id) != null) {
            viewCache.get(id)
        } else {
            // An unknown id returns null and caches nothing, so each later call for it searches
            // the layout again.
            val v = findViewById<View>(id) ?: return null
            viewCache[id] = v
            return v
        }
    }

}
