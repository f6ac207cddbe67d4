package model

/** The do-not-disturb schedule that the settings screen sends: app.sip.DndSettings. */
typealias AppDnd = app.sip.DndSettings
