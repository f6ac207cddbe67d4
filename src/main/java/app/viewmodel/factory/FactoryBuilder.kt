/*
 * Entry points of the ViewModel factory DSL, which collect typed initializers in an
 * InitializerBuilder and then build the factory.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider

/**
 * The reified VM supplies the KClass, so callers only pass the creating lambda.
 */
inline fun <reified VM : ViewModel> InitializerBuilder.addInitializer(noinline initializer: (CreationExtras) -> VM) {
    this.addInitializer(VM::class, initializer)
}

fun viewModelFactory(builder: InitializerBuilder.() -> Unit): ViewModelProvider.Factory {
    return InitializerBuilder().apply(builder).build()
}
