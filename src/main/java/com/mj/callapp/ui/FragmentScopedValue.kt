/*
 * Holds a value only as long as a fragment lives: construction registers a lifecycle callback on
 * the fragment's manager that clears the value once that fragment is destroyed.
 */
package com.mj.callapp.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Simple fragment value holder.
 * The value is set to null by a fragment lifecycle event.
 */
class FragmentScopedValue<T>(fragment: Fragment, value: T?) {

    private var value: T? = value

    init {
        // The fragment must already be attached to a manager, or this throws.
        val fragmentManager = fragment.fragmentManager!!
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // The manager reports every fragment it holds, so other fragments are ignored.
                if (f !== fragment) return
                this@FragmentScopedValue.value = null
                fragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }, false)
    }

    /**
     * Throws once the fragment is destroyed or if constructed with null.
     */
    fun requireValue(): T = value!!

    fun getValue(): T? = value
}
