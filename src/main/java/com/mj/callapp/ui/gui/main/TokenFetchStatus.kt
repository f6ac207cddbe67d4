package com.mj.callapp.ui.gui.main

/**
 * Holds only the initial and failure outcomes; no value marks a successful fetch.
 */
enum class TokenFetchStatus {
    /**
     * The token has not been fetched yet
     */
    NotFetchedYet,

    /**
     * An error occurred while fetching the token
     */
    ErrorFetching,

    /**
     * An error occurred while saving the token
     */
    ErrorSaving,

    /**
     * The fetched token was empty
     */
    EmptyToken
}
