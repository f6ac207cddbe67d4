/*
 * Callback that writes each string it receives into a shared Ref.ObjectRef, so whoever holds that
 * ref reads the latest value.
 */
package com.mj.callapp.ui.gui.main

import kotlin.jvm.internal.Ref

internal class SelectedElementSetter(
    private val elementHolder: Ref.ObjectRef<String>,
) : (String) -> Unit {
    override fun invoke(element: String) {
        elementHolder.element = element
    }
}
