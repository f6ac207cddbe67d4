package dto

/** The do-not-disturb body that the features API takes: app.settings.api.DndSettings. */
typealias DoNotDisturbRequest = app.settings.api.DndSettings
