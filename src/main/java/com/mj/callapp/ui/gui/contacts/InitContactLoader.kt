package com.mj.callapp.ui.gui.contacts

import com.mj.callapp.domain.interactor.contacts.InitContactRepository
import io.reactivex.c_2

class InitContactLoader(private val initContactRepository: InitContactRepository) {
    /**
     * Each call runs the repository's execute again rather than reusing an earlier result.
     */
    fun loadContactsSingle(): c_2 = initContactRepository.execute()
}
