package app.errors

/**
 * Used to indicate an error during the subscription purchase,
 * including http codes 402, 405, and HttpError Exceptions.
 */
class ProvisioningException(
    message: String,
    var httpResponseCode: Int, // for debug
    var maxProvisioningPollingTime: Int,
    var provisioningPollingInterval: Int
) :
    Throwable()
