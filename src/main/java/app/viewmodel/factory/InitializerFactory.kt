/*
 * A ViewModelProvider.Factory that creates the requested ViewModel by scanning its registered
 * initializers for an exact class match.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider

class InitializerFactory(private vararg val initializers: Initializer<*>): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {

        var modelToReturn: ViewModel? = null

        // The last initializer registered for the requested class wins
        initializers.forEach {
            // The Class check uses exact equality, so a subclass or superclass registration does
            // not match. Every matching initializer is invoked, not only the last one.
            if (it.viewModelClass == modelClass) {
                val model = it.initializer(extras)
                modelToReturn = if (model is ViewModel) model as T else null
            }
        }

        // Throws IllegalArgumentException when no initializer matched the requested class.
        return modelToReturn as? T ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }

}
