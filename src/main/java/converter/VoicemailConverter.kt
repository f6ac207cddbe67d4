package converter

/** The voicemail converter that the data module binds: app.voicemail.storage.VoicemailConverter. */
typealias VoicemailConverter = app.voicemail.storage.VoicemailConverter
