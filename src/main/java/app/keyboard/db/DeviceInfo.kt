package app.keyboard.db

/**
 * One of AppDatabase's DAOs, as AppDatabase.deviceInfo() and AppComponents.deviceInfo hand it out.
 * No code calls a member of it; DeviceInfoImpl holds the database it reads from.
 */
interface DeviceInfo
