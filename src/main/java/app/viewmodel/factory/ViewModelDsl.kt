/*
 * DSL marker that blocks implicit use of outer builder receivers inside nested blocks.
 */
package app.viewmodel.factory

@DslMarker
annotation class ViewModelDsl
