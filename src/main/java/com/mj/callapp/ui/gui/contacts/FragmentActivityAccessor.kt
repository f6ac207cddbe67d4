/*
 * Returns the fragment's host activity on each call; requireActivity throws IllegalStateException
 * when unattached.
 */
package com.mj.callapp.ui.gui.contacts

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityAccessor(
    private val fragment: Fragment
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
