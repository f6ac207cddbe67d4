/*
 * Fragment counterpart of BaseActivity: it also calls ViewPump.init, with the bold face as the
 * default font, and caches views by id. Its lookups search the fragment's own view, and
 * onDestroyView empties the cache.
 */
package com.mj.callapp.ui.gui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ralretra.mobile.R
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

open class BaseFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewPump.init(ViewPump.builder()
            .addInterceptor(
                CalligraphyInterceptor(
                    CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/museo_sans_bold.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
                )
            ).build())
    }

    val viewCache = mutableMapOf<Int, View>()


    open fun clearViewCache(){
        viewCache.clear()
    }

    open fun findCachedView(id: Int): View? {
        return if (viewCache.get(id) != null) {
            viewCache.get(id)
        } else {
            // view is null before onCreateView and after onDestroyView; then this returns null and
            // caches nothing.
            val v = view?.findViewById<View>(id) ?: return null
            viewCache[id] = v
            return v
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the entries here keeps a recreated view from being served views from the
        // destroyed hierarchy.
        clearViewCache()
    }

}
