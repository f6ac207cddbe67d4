/*
 * Converts remote models to domain or data models, and data models to domain.
 */
package app.data

/**
 * A basic model mapper.
 */
interface ModelMapper<REMOTE_MODEL, DOMAIN_MODEL, DATA_MODEL> {

    fun toDomain(remote: REMOTE_MODEL): DOMAIN_MODEL

    fun toData(remote: REMOTE_MODEL): DATA_MODEL

    fun fromData(model: DATA_MODEL): DOMAIN_MODEL
}
