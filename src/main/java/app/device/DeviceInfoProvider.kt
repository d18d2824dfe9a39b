package app.device

/**
 * What TemplateRepositoryImpl is: the device values it was built with (advertisement, country,
 * language and script code providers).
 */
interface DeviceInfoProvider
