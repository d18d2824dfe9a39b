package app.context2

/**
 * A device value TemplateRepositoryImpl is built with (TemplateRepositoryDefinition).
 */
class DeviceAdvertisementProvider
