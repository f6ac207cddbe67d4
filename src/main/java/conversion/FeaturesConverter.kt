package conversion

/** The call-features converter that the data module binds: app.settings.FeaturesConverter. */
typealias FeaturesConverter = app.settings.FeaturesConverter
