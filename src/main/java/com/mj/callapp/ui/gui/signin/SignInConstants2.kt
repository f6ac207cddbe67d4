/*
 * Declares private constants, visible only inside this file, for input types and floats.
 */
package com.mj.callapp.ui.gui.signin

private const val PASSWORD_HIDDEN_INPUT_TYPE = 129
private const val PASSWORD_VISIBLE_INPUT_TYPE = 144
private const val FLOAT_0_3 = 0.3f
private const val FLOAT_0_0 = 0.0f
