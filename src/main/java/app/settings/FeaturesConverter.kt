package app.settings

import app.model2.RealmItem
import app.settings.api.FeaturesApi
import app.sip.CallFeatures

/**
 * Converts the call features between the API form, the domain form and the stored row.
 */
interface FeaturesConverter {
    fun convert(api: FeaturesApi): CallFeatures
    fun toData(features: CallFeatures): RealmItem
    fun fromData(item: RealmItem): CallFeatures
}
