package app.database.dao

import androidx.room.RoomDatabase

/** The PurchaseStore that AppDatabase hands out (built by BindingFactory). */
class EntryDao(database: RoomDatabase) : PurchaseStore by InAppPurchaseDao_Impl(database)
