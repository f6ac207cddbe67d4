package flags

/**
 * Facts about this device, each exposed as a String value.
 */
interface FeatureFlags {
    val deviceBrand: String
    val userAgent: String
    val deviceName: String
    val osVersion: String
    val brand: String
    val deviceId: String
    val deviceModel: String
    val deviceCodeName: String
}
