/*
 * Collects class and lambda pairs in registration order and turns them into an InitializerFactory;
 * duplicate classes are kept.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

@ViewModelDsl
class InitializerBuilder {

    private val initializers = mutableListOf<Initializer<*>>()

    fun <T: ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        initializers.add(Initializer(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory {
        // The list is copied into an array, so initializers added after build() never reach that
        // factory.
        return InitializerFactory(*initializers.toTypedArray())
    }
}
