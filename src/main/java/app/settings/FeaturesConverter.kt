package app.settings

import app.model2.RealmItem
import app.settings.api.FeaturesApi
import app.sip.CallFeatures

/**
 * Converts the account's call features to and from the Realm row they are cached in.
 */
interface FeaturesConverter {

    fun fromData(model: RealmItem): CallFeatures

    fun toData(features: CallFeatures): RealmItem

    /** The features as the features API returns them (FeatureUseCaseImpl maps each response). */
    fun convert(api: FeaturesApi): CallFeatures
}
