package flags

/**
 * Every flag is exposed as a String value.
 */
interface FeatureFlags {
    val featureA: String
    val featureB: String
    val featureC: String
    val featureD: String
    val featureE: String
    val featureF: String
    val featureG: String
    val featureH: String
}
