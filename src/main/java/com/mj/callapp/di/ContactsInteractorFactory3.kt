/*
 * Koin definition function that creates a FindContactsByNumber, resolving its repository from the
 * invoking scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.FindContactsByNumber
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactsInteractorFactory3 :
    Function2<Scope, ParametersHolder, FindContactsByNumber> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FindContactsByNumber {
        // The repository is found by the constructor parameter's type, so that type must be
        // registered beforehand.
        return FindContactsByNumber(
            repo = p1.get()
        )
    }
}
