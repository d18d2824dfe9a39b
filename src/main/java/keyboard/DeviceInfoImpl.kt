package keyboard

import androidx.room.RoomDatabase
import app.keyboard.db.DeviceInfo

/**
 * The DeviceInfo DAO that AppDatabase_Impl builds lazily over its own database.
 */
class DeviceInfoImpl(
    val __db: RoomDatabase,
) : DeviceInfo
