/*
 * Stores, reads and updates one enticement string synchronously, without Rx types.
 */
package api

interface Enticement {

    fun storeEnticement(entice: String)
    fun getEnticement(): String
    fun updateEnticement(entice: String)
}
