/*
 * Holds the id and refresh tokens in two in-memory fields that act as a cache in front of a
 * TokenEntity row in the default Realm. Reads return the cached field and query Realm only when it
 * is empty. Writes update both the field and the row. Each public method runs only when
 * subscribed, and the fields are shared by whichever threads subscribe. The private helpers read
 * and write the same tokens in a SharedPreferences file named by PREFS_NAME.
 */
package com.mj.callapp.data.authorization.datasource.dao

import app.account.TokenEntity
import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import timber.log.Timber

class TokenDataSource(private val ctx: Context) {

    companion object {
        private const val PREFS_NAME = "MJ_Token"
        private const val KEY_ID_TOKEN = "idToken"
        private const val KEY_REF_TOKEN = "refToken"
    }

    /**
     * An empty string means nothing is cached, so the getters reload from storage each time while
     * the stored token is itself empty.
     */
    private var idToken: String = ""
    private var refreshToken: String = ""

    fun clear(): Completable{
        Timber.d("Clear")
       return Completable.fromAction {
           // The fields are reset before the delete so that later getters query Realm again
           // instead of returning stale tokens.
           idToken = ""
           refreshToken = ""
           Realm.getDefaultInstance().use { realm ->
           realm.executeTransaction {
               realm.delete(TokenEntity::class.java)
           }
           }

       }
    }
    private fun clearCache(){
        idToken = ""
        refreshToken = ""
        setTokens("", "")
    }

    private fun getIdTokenFromPrefs(): String {
        // Reads preferences only when the field is empty, then keeps the loaded value in the
        // field.
        if(idToken.isEmpty()){
            idToken = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_ID_TOKEN, "") ?: ""
        }
        return idToken
    }

    private fun getRefreshTokenFromPrefs(): String {
        if(refreshToken.isEmpty()){
            refreshToken = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_REF_TOKEN, "") ?: ""
        }
        return refreshToken
    }

    private fun setTokensInPrefs(idToken: String, refreshToken: String) {
        Timber.d("---- setTokens")
        this.idToken = idToken
        this.refreshToken = refreshToken
        val prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Empty values are not written, so an empty argument leaves the stored preference
        // unchanged even though the field is set to empty.
        if(idToken.length > 0){
            prefs.edit().putString(KEY_ID_TOKEN, idToken).apply()
        }
        if(refreshToken.length > 0){
            prefs.edit().putString(KEY_REF_TOKEN, refreshToken).apply()
        }
    }

    fun getIdToken(): Single<String> = Single.fromCallable {
        if(idToken.isEmpty()){
            // With no stored row a fresh TokenEntity is used, so the result is that entity's
            // default idToken.
            idToken = Realm.getDefaultInstance().use { (it.where<TokenEntity>(TokenEntity::class.java).findFirst() ?: TokenEntity()).idToken }
        }
        idToken
    }

    fun getRefreshToken(): Single<String> = Single.fromCallable {
        if(refreshToken.isEmpty()){
            refreshToken = Realm.getDefaultInstance().use { (it.where<TokenEntity>(TokenEntity::class.java).findFirst() ?: TokenEntity()).refreshToken }
        }
        refreshToken
    }

    fun setTokens(idToken: String, refreshToken: String = ""): Completable = Completable.fromAction {
        Timber.d("setTokens")
        Realm.getDefaultInstance().use { realm ->
        realm.executeTransaction {
            val tokenItem = realm.where<TokenEntity>(TokenEntity::class.java).findFirst() ?: TokenEntity()
            // An empty argument keeps both the existing field and the row value, so
            // setTokens(newId) with the default refresh token updates only the id token.
            if(idToken.length > 0) {
                this.idToken = idToken
                tokenItem.idToken = idToken
            }
            if(refreshToken.length > 0) {
                this.refreshToken = refreshToken
                tokenItem.refreshToken = refreshToken
            }
            realm.copyToRealmOrUpdate(tokenItem)
        }
        }
    }
}
