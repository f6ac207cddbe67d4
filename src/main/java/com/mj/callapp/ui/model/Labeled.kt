/*
 * Marks a model that carries a text label and an integer label type.
 */
package com.mj.callapp.ui.model

interface Labeled {
    var label: String
    var labelType: Int
}
