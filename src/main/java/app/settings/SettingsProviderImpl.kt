package app.settings

import app.model2.RealmItem
import app.settings.api.FeaturesApi
import app.sip.CallFeatures

/**
 * [FeaturesConverter] for the cached call features. The stored row keeps the features under the
 * generic RealmItem field names, in declaration order; it is one row, so its key is fixed.
 */
class SettingsProviderImpl : FeaturesConverter {

    override fun convert(api: FeaturesApi): CallFeatures = CallFeatures(
        cfaNumber = api.cfaNumber,
        cfnaNumber = api.cfnaNumber,
        cfbNumber = api.cfbNumber,
        cfaActive = api.cfaActive,
        cfbActive = api.cfbActive,
        cfnaActive = api.cfnaActive,
        dndActive = api.dndActive,
        dndScheduleActive = api.dndScheduleActive,
        dndEndTime = api.dndEndTime ?: "",
        dndStartTime = api.dndStartTime ?: "",
        vmActive = api.vmActive,
        sharedLineActive = api.sharedLineActive,
        followMeActive = api.followMeActive,
        followMeType = api.followMeType,
        followMeList = api.followMeList,
        followMeListEnhanced = api.followMeListEnhanced
    )

    override fun toData(features: CallFeatures): RealmItem = RealmItem().apply {
        uuid = FEATURES_KEY
        name = features.cfaNumber
        description = features.cfnaNumber
        label = features.cfbNumber
        enabled = features.cfaActive
        visible = features.cfbActive
        selected = features.cfnaActive
        archived = features.dndActive
        deleted = features.dndScheduleActive
        tag = features.dndEndTime
        note = features.dndStartTime
        checked = features.vmActive
        expanded = features.sharedLineActive
        pinned = features.followMeActive
        position = features.followMeType
        tags = features.followMeList
        links = features.followMeListEnhanced
    }

    override fun fromData(item: RealmItem): CallFeatures = CallFeatures(
        cfaNumber = item.name,
        cfnaNumber = item.description,
        cfbNumber = item.label,
        cfaActive = item.enabled,
        cfbActive = item.visible,
        cfnaActive = item.selected,
        dndActive = item.archived,
        dndScheduleActive = item.deleted,
        dndEndTime = item.tag,
        dndStartTime = item.note,
        vmActive = item.checked,
        sharedLineActive = item.expanded,
        followMeActive = item.pinned,
        followMeType = item.position,
        followMeList = item.tags,
        followMeListEnhanced = item.links
    )

    private companion object {
        const val FEATURES_KEY = "call-features"
    }
}
