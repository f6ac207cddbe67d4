/*
 * Passes a list of number strings to ContactRepository.checkNumbers and returns its
 * Maybe<Pair<Int, List<String>>>.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import kotlin.Pair
import rxaction.Action1Maybe

class ContactsNamesUseCase(val repo: ContactRepository) : Action1Maybe<List<String>, Pair<Int, List<String>>> {

    override fun execute(parameter: List<String>) = repo.checkNumbers(parameter)
}
