package blocking

import api.BlockedNumbersApi

/**
 * Built by the module definitions over the call-block service (DeviceControllerDefinition names it
 * blockedApi). Nothing calls it yet, so it has no members.
 */
class DeviceController(private val blockedApi: BlockedNumbersApi)
