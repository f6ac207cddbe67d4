package app.settings

import app.model2.RealmItem
import app.settings.api.FeaturesApi
import app.sip.CallFeatures

/**
 * The features row is a RealmItem, whose fields hold the call features under unrelated names. The
 * pairs below are the only key: toData and fromData use the same pairs, reversed. The two follow-me
 * lists land in RealmItem's transient lists, so they are not kept in the database.
 */
class SettingsProviderImpl : FeaturesConverter {

    override fun fromData(model: RealmItem): CallFeatures = CallFeatures(
        cfaNumber = model.name,
        cfnaNumber = model.description,
        cfbNumber = model.label,
        cfaActive = model.enabled,
        cfbActive = model.visible,
        cfnaActive = model.selected,
        dndActive = model.archived,
        dndScheduleActive = model.deleted,
        dndEndTime = model.tag,
        dndStartTime = model.note,
        vmActive = model.checked,
        sharedLineActive = model.expanded,
        followMeActive = model.pinned,
        followMeType = model.position,
        followMeList = model.tags,
        followMeListEnhanced = model.links
    )

    override fun toData(features: CallFeatures): RealmItem = RealmItem().apply {
        // One fixed key, so saving the features again replaces the cached row.
        uuid = "call-features"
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
}
