/*
 * Defines ITEM_TYPE, a package-level compile-time integer constant equal to 3.
 */
package com.mj.callapp.ui.gui.contacts.details

const val ITEM_TYPE = 3
