/*
 * Defines the SQLite schema of a Room database and the hooks Room calls while it opens the file.
 * On a new file, createAllTables builds 34 app tables plus room_master_table and stores the
 * identity hash in it. When the schema has to be rebuilt, dropAllTables removes those same 34
 * tables. On every open, onOpen switches foreign keys on and then passes the connection to the
 * database object held in the field. onPreMigrate clears Room's FTS sync triggers, and
 * onValidateSchema rebuilds the expected layout of each table and compares it with what the file
 * really holds. The CREATE statements, the drop list and the validation blocks describe the same
 * tables and must be changed together.
 */
package app.di2

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase_Impl
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Passes 39 to RoomOpenDelegate as the schema version, followed by two hash strings. The first
 * hash is the same literal that createAllTables writes into room_master_table, so a file built by
 * this class carries the hash this delegate expects. The database field is read only in onOpen,
 * where each freshly opened connection is handed to it.
 */
class DatabaseCallback(
    @JvmField val database: AppDatabase_Impl
) : RoomOpenDelegate(
    39,
    "0785f18615a7edd4485302ac93b023a8",
    "73b164c5adb86b83b6d53ee17b60c276"
) {
    // Creates every table of the schema and records the identity hash.
    override fun createAllTables(connection: SQLiteConnection) {
        // The emoji string itself is the primary key, so each emoji can be stored only once, and a
        // second insert with the same text conflicts with the key. Every identifier is wrapped in
        // backticks; the validation block for this table expects these four names spelled exactly
        // this way.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `emoji` (`emoji` TEXT NOT NULL, `category` TEXT NOT NULL, " +
                "`unicodeVersion` TEXT NOT NULL, `skinTones` INTEGER NOT NULL, PRIMARY KEY(`emoji`))"
        )
        // Two columns, keyed by tag. Because IF NOT EXISTS is used, an older hashtags table with a
        // different layout would be left as it is, and only onValidateSchema would notice the
        // difference.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `hashtags` (`tag` TEXT NOT NULL, `category` TEXT NOT NULL, " +
                "PRIMARY KEY(`tag`))"
        )
        // purchaseToken and orderId are the only columns here without NOT NULL, so they are the
        // only nullable ones; the validation entries for them pass false for notNull and must stay
        // in step with this. The table is keyed by sku, so two rows can never share a sku.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `purchaseDetails` (`sku` TEXT NOT NULL, `revenue` TEXT NOT NULL, " +
                "`currency` TEXT NOT NULL, `originalJson` TEXT NOT NULL, `skuType` TEXT NOT NULL, " +
                "`price` TEXT NOT NULL, `purchaseToken` TEXT, `orderId` TEXT, PRIMARY KEY(`sku`))"
        )
        // order is an SQL keyword, and the backtick quoting is what lets it be used as a column
        // name; without the quotes this statement would fail to parse. The same holds for every
        // table below that has an order, values, key or count column.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `icons_pack_category` (`id` TEXT NOT NULL, `nameKey` TEXT NOT NULL, " +
                "`order` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // name, previewUrl and previewColor are nullable, and the other four columns are NOT NULL.
        // packId and categoryId are plain TEXT columns with no FOREIGN KEY clause, so SQLite does
        // not check that categoryId matches any row of icons_pack_category.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `icons_pack` (`id` TEXT NOT NULL, `packId` TEXT NOT NULL, " +
                "`categoryId` TEXT NOT NULL, `name` TEXT, `previewUrl` TEXT, `previewColor` TEXT, " +
                "`order` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // All five columns are NOT NULL, so an insert that leaves any of them out is rejected by
        // SQLite. associatedPackages holds a single TEXT value per row.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `icon_cover` (`id` TEXT NOT NULL, `analyticsName` TEXT NOT NULL, " +
                "`iconUrl` TEXT NOT NULL, `styleId` TEXT NOT NULL, `associatedPackages` TEXT NOT NULL, " +
                "PRIMARY KEY(`id`))"
        )
        // Has the same three columns as icons_pack_category (id, nameKey, order), but it is a
        // separate table with its own primary key space.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `theme_category` (`id` TEXT NOT NULL, `nameKey` TEXT NOT NULL, " +
                "`order` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // previewUrl, previewColor and name may be null, and order may not. themeId and categoryId
        // are not declared as foreign keys, so rows here are not removed when matching rows
        // elsewhere go away.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `theme_preview` (`id` TEXT NOT NULL, `themeId` TEXT NOT NULL, " +
                "`categoryId` TEXT NOT NULL, `analyticsName` TEXT NOT NULL, `previewUrl` TEXT, " +
                "`previewColor` TEXT, `name` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // A three-column table keyed by id. themeId is free TEXT with no constraint that ties it
        // to another table.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `theme_wallpaper` (`id` TEXT NOT NULL, `themeId` TEXT NOT NULL, " +
                "`imageUrl` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // Nine columns, all NOT NULL. textColor is the only INTEGER column, which the validation
        // block mirrors column by column.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `theme_widget_info` (`id` TEXT NOT NULL, `themeId` TEXT NOT NULL, " +
                "`name` TEXT NOT NULL, `size` TEXT NOT NULL, `type` TEXT NOT NULL, `align` TEXT NOT NULL, " +
                "`textColor` INTEGER NOT NULL, `font` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, " +
                "PRIMARY KEY(`id`))"
        )
        // The quote text is the primary key, so the same quote cannot be stored twice. shown is an
        // INTEGER NOT NULL column.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `widget_quote` (`quote` TEXT NOT NULL, `shown` INTEGER NOT NULL, " +
                "PRIMARY KEY(`quote`))"
        )
        // From here on, many tables use snake_case column names such as image_url and
        // app_widget_id. Validation looks columns up by their exact name, so renaming either side
        // alone fails the check. quote, text_color and font are the nullable columns.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `theme_widget` (`id` TEXT NOT NULL, `image_url` TEXT NOT NULL, " +
                "`app_widget_id` INTEGER NOT NULL, `size` TEXT NOT NULL, `type` TEXT NOT NULL, " +
                "`quote` TEXT, `text_color` INTEGER, `font` TEXT, PRIMARY KEY(`id`))"
        )
        // Keyed by orderId, which is NOT NULL here, unlike the nullable orderId column in
        // purchaseDetails. synced is stored as an INTEGER.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `inapp_item_purchased` (`orderId` TEXT NOT NULL, " +
                "`itemId` TEXT NOT NULL, `itemType` TEXT NOT NULL, `synced` INTEGER NOT NULL, " +
                "PRIMARY KEY(`orderId`))"
        )
        // Five NOT NULL columns keyed by a TEXT id. app_widget_id is an INTEGER column that is not
        // itself unique.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `icon_widget` (`id` TEXT NOT NULL, " +
                "`start_package` TEXT NOT NULL, `image_path` TEXT NOT NULL, " +
                "`description` TEXT NOT NULL, `app_widget_id` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // Eight columns, all NOT NULL. premium, order and update_flag are INTEGER, and category_id
        // is free TEXT with no foreign key.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `keyboard_theme` (`id` TEXT NOT NULL, " +
                "`background_path` TEXT NOT NULL, `premium` INTEGER NOT NULL, " +
                "`colors` TEXT NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, " +
                "`update_flag` INTEGER NOT NULL, `category_id` TEXT NOT NULL, " +
                "PRIMARY KEY(`id`))"
        )
        // id is an INTEGER PRIMARY KEY without AUTOINCREMENT, which in SQLite makes it an alias of
        // the rowid. values is a keyword and only works as a column name because it is quoted.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `unicode_font` (`id` INTEGER NOT NULL, " +
                "`font_name` TEXT NOT NULL, `name` TEXT NOT NULL, `name_ui` TEXT NOT NULL, " +
                "`type` TEXT NOT NULL, `unlock_type` TEXT NOT NULL, `values` TEXT NOT NULL, " +
                "`available` INTEGER NOT NULL, `setting_id` TEXT NOT NULL, " +
                "`layout_group` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // Unlike the other tables, the primary key is declared inline with AUTOINCREMENT. SQLite
        // then never reuses an id after its row is deleted and keeps the counter in its
        // sqlite_sequence table. The validation block still just sees an INTEGER NOT NULL column
        // at primary key position 1.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `unicode_font_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`uid` TEXT NOT NULL, `name` TEXT NOT NULL, `localizations` TEXT NOT NULL, " +
                "`fonts` TEXT NOT NULL, `layout_group` TEXT NOT NULL)"
        )
        // Eight NOT NULL columns keyed by a TEXT id. premium is the only INTEGER column.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `ttf_fonts` (`id` TEXT NOT NULL, " +
                "`category_name` TEXT NOT NULL, `file_name` TEXT NOT NULL, " +
                "`file_path` TEXT NOT NULL, `file_url` TEXT NOT NULL, `premium` INTEGER NOT NULL, " +
                "`setting_id` TEXT NOT NULL, `layout_group` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // A two-column table keyed by id, with setting_id as a NOT NULL TEXT value.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `section_setting` (`id` TEXT NOT NULL, " +
                "`setting_id` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // Apart from the TEXT id, all four columns are INTEGER NOT NULL.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `setting_property` (`id` TEXT NOT NULL, " +
                "`is_managed` INTEGER NOT NULL, `is_mandatory` INTEGER NOT NULL, " +
                "`is_enabled` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // An INTEGER key plus two NOT NULL TEXT columns. There is no AUTOINCREMENT, so any ids
        // freed by deletes may be handed out again.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `keyboard_languages` (`id` INTEGER NOT NULL, " +
                "`language_tag` TEXT NOT NULL, `setting_id` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // An INTEGER key, the layout name and an INTEGER enabled column, all NOT NULL.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `keyboard_latin_layout` (`id` INTEGER NOT NULL, " +
                "`layout_name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // Seven NOT NULL columns keyed by an INTEGER id. Like several tables above, it has type,
        // unlock_type and available columns.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `symbols` (`id` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, `category_name` TEXT NOT NULL, " +
                "`type` TEXT NOT NULL, `unlock_type` TEXT NOT NULL, " +
                "`value` TEXT NOT NULL, `available` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // This is the parent of the only foreign key in the schema:
        // keyboard_user_theme_index.themeId refers to this table's id. Every column is NOT NULL.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `keyboard_user_theme` (`id` TEXT NOT NULL, " +
                "`preview_path` TEXT NOT NULL, `background_path` TEXT NOT NULL, " +
                "`origin_background_path` TEXT NOT NULL, `config` TEXT NOT NULL, " +
                "`order` INTEGER NOT NULL, `name` TEXT NOT NULL, " +
                "`update_flag` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `keyboard_user_theme_index` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `themeId` TEXT NOT NULL, " +
                "FOREIGN KEY(`themeId`) REFERENCES `keyboard_user_theme`(`id`) " +
                "ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // Nine NOT NULL columns, including the quoted keyword order and the INTEGER column
        // pack_version.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `xwidget` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                "`type` TEXT NOT NULL, `order` INTEGER NOT NULL, " +
                "`widget_folder` TEXT NOT NULL, `params` TEXT NOT NULL, " +
                "`pack_version` INTEGER NOT NULL, `filter_color` TEXT NOT NULL, " +
                "`filter_style` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // xwidget_id is plain TEXT with no FOREIGN KEY clause, so deleting an xwidget row leaves
        // matching rows here in place.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `x_appwidget` (`id` INTEGER NOT NULL, " +
                "`xwidget_id` TEXT NOT NULL, `size` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // count is quoted for the same reason as order. The table is keyed by font_style, so there
        // is one row per style.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `font_style_stats` (`font_style` TEXT NOT NULL, " +
                "`count` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, " +
                "PRIMARY KEY(`font_style`))"
        )
        // One timestamp per contentId, with the timestamp stored as an INTEGER.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `content_timestamp` (`contentId` TEXT NOT NULL, " +
                "`timestamp` INTEGER NOT NULL, PRIMARY KEY(`contentId`))"
        )
        // Keyed by name, so two categories cannot share a name. position is an INTEGER NOT NULL
        // column.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `keyboard_content_category` (`name` TEXT NOT NULL, " +
                "`position` INTEGER NOT NULL, PRIMARY KEY(`name`))"
        )
        // This is the only composite primary key in the schema. The same id may appear once in
        // each category: ("x","a") and ("x","b") can both exist, but a second ("x","a") conflicts.
        // preview_color and name are nullable.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `keyboard_content_preview` (" +
                "`id` TEXT NOT NULL, `category` TEXT NOT NULL, " +
                "`image_name` TEXT NOT NULL, `image_path` TEXT NOT NULL, " +
                "`image_full_path` TEXT NOT NULL, `preview_color` TEXT, " +
                "`name` TEXT, `position` INTEGER NOT NULL, PRIMARY KEY(`id`, `category`))"
        )
        // Keyed by key alone, not by key and language, so only one row per key can exist whatever
        // its language value is.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `localized_name` (`key` TEXT NOT NULL, " +
                "`language` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))"
        )
        // One row per id, with item_type as TEXT and watched as INTEGER, both NOT NULL.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `watch_rewarded_counter` (`id` TEXT NOT NULL, " +
                "`item_type` TEXT NOT NULL, `watched` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // Nine NOT NULL columns; version and premium are INTEGER. This is the last app table, and
        // it is also the last entry in both the drop list and the validation sequence.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `key_words` (`id` TEXT NOT NULL, " +
                "`promo_text` TEXT NOT NULL, `category_name` TEXT NOT NULL, " +
                "`file_name` TEXT NOT NULL, `anim_file` TEXT NOT NULL, " +
                "`anim_url` TEXT NOT NULL, `version` INTEGER NOT NULL, " +
                "`localization` TEXT NOT NULL, `premium` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // room_master_table is written without backticks. It is not in dropAllTables and is not
        // checked in onValidateSchema, so it outlives a rebuild of the app tables.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                "identity_hash TEXT)"
        )
        // The id is fixed and is the table's primary key, so INSERT OR REPLACE always leaves
        // exactly one row; running this again overwrites the hash rather than adding a row. The
        // hash literal equals the first string passed to the constructor.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash)" +
                " VALUES(42, '0785f18615a7edd4485302ac93b023a8')"
        )
    }

    // Drops every table of the schema.
    override fun dropAllTables(connection: SQLiteConnection) {
        // Every DROP uses IF EXISTS, so a file that lacks some of these tables does not raise an
        // error. The list names the same 34 tables that createAllTables creates and none besides
        // them.
        connection.execSQL("DROP TABLE IF EXISTS `emoji`")
        connection.execSQL("DROP TABLE IF EXISTS `hashtags`")
        connection.execSQL("DROP TABLE IF EXISTS `purchaseDetails`")
        connection.execSQL("DROP TABLE IF EXISTS `icons_pack_category`")
        connection.execSQL("DROP TABLE IF EXISTS `icons_pack`")
        connection.execSQL("DROP TABLE IF EXISTS `icon_cover`")
        connection.execSQL("DROP TABLE IF EXISTS `theme_category`")
        connection.execSQL("DROP TABLE IF EXISTS `theme_preview`")
        connection.execSQL("DROP TABLE IF EXISTS `theme_wallpaper`")
        connection.execSQL("DROP TABLE IF EXISTS `theme_widget_info`")
        connection.execSQL("DROP TABLE IF EXISTS `widget_quote`")
        connection.execSQL("DROP TABLE IF EXISTS `theme_widget`")
        connection.execSQL("DROP TABLE IF EXISTS `inapp_item_purchased`")
        connection.execSQL("DROP TABLE IF EXISTS `icon_widget`")
        connection.execSQL("DROP TABLE IF EXISTS `keyboard_theme`")
        connection.execSQL("DROP TABLE IF EXISTS `unicode_font`")
        connection.execSQL("DROP TABLE IF EXISTS `unicode_font_category`")
        connection.execSQL("DROP TABLE IF EXISTS `ttf_fonts`")
        connection.execSQL("DROP TABLE IF EXISTS `section_setting`")
        connection.execSQL("DROP TABLE IF EXISTS `setting_property`")
        connection.execSQL("DROP TABLE IF EXISTS `keyboard_languages`")
        connection.execSQL("DROP TABLE IF EXISTS `keyboard_latin_layout`")
        connection.execSQL("DROP TABLE IF EXISTS `symbols`")
        // The parent table is dropped before keyboard_user_theme_index. With foreign keys on,
        // SQLite first deletes the parent's rows as part of DROP TABLE, and the CASCADE rule then
        // removes the child rows before the child table is dropped.
        connection.execSQL("DROP TABLE IF EXISTS `keyboard_user_theme`")
        connection.execSQL("DROP TABLE IF EXISTS `keyboard_user_theme_index`")
        connection.execSQL("DROP TABLE IF EXISTS `xwidget`")
        connection.execSQL("DROP TABLE IF EXISTS `x_appwidget`")
        connection.execSQL("DROP TABLE IF EXISTS `font_style_stats`")
        connection.execSQL("DROP TABLE IF EXISTS `content_timestamp`")
        connection.execSQL("DROP TABLE IF EXISTS `keyboard_content_category`")
        connection.execSQL("DROP TABLE IF EXISTS `keyboard_content_preview`")
        connection.execSQL("DROP TABLE IF EXISTS `localized_name`")
        connection.execSQL("DROP TABLE IF EXISTS `watch_rewarded_counter`")
        // room_master_table is not dropped here. Its stored hash stays until createAllTables
        // overwrites it with INSERT OR REPLACE.
        connection.execSQL("DROP TABLE IF EXISTS `key_words`")
    }

    /**
     * Left empty, so no rows are seeded after the tables are created; every table starts empty.
     */
    override fun onCreate(connection: SQLiteConnection) {}

    // Enables foreign key constraints before handing the connection to the database.
    override fun onOpen(connection: SQLiteConnection) {
        // foreign_keys is a per-connection setting that SQLite leaves off by default, so it is
        // issued on every open. Without it, the CASCADE rule on keyboard_user_theme_index would
        // not fire.
        connection.execSQL("PRAGMA foreign_keys = ON")
        database.m(connection)
    }

    /**
     * Left empty, so nothing runs once the migrations have finished.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {}

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes the content sync triggers Room creates for FTS tables before the migration steps
        // run. No table in this schema is an FTS table.
        dropFtsSyncTriggers(connection)
    }

    // Compares the expected layout of every table with the one found on the connection.
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Every block below follows the same steps: build the expected columns keyed by name, an
        // expected foreign key set and an empty index set, read the real layout with
        // TableInfo.read, and stop on the first difference. The Column arguments are the name, SQL
        // type, notNull, primary key position and default value (null everywhere here).
        val _foreignKeys_emoji = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_emoji = mutableMapOf<String, TableInfo.Column>()
        // Primary key position 1 marks emoji as the single key column. The 0 given to the other
        // columns means they are not part of the key.
        _columns_emoji["emoji"] = TableInfo.Column("emoji", "TEXT", true, 1, null, 1)
        _columns_emoji["category"] = TableInfo.Column("category", "TEXT", true, 0, null, 1)
        _columns_emoji["unicodeVersion"] = TableInfo.Column("unicodeVersion", "TEXT", true, 0, null, 1)
        _columns_emoji["skinTones"] = TableInfo.Column("skinTones", "INTEGER", true, 0, null, 1)
        // The index set is empty in every block, because no CREATE INDEX statement exists in this
        // schema.
        val _indices_emoji = mutableSetOf<Nothing>()
        val _infoEmoji =
            TableInfo("emoji", _columns_emoji, _foreignKeys_emoji, _indices_emoji)
        // TableInfo.read inspects the table on this connection. If the table is missing, it reads
        // back with no columns, which does not equal the expected layout.
        val _existingEmoji = TableInfo.read(connection, "emoji")
        // A mismatch returns at once, so later tables are not checked and only the first bad table
        // is reported.
        if (!_infoEmoji.equals(_existingEmoji)) {
            // Builds the failure message as table name, entity class in parentheses, then the
            // expected and found layouts on their own lines. For example:
            // "emoji(…EmojiIconEntity).\n Expected:\n" followed by the expected TableInfo, then
            // "\n Found:\n" and the layout read from the file.
            return RoomOpenDelegate.ValidationResult(
                false,
                "emoji(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.EmojiIconEntity).\n" +
                    " Expected:\n" +
                    _infoEmoji +
                    "\n" +
                    " Found:\n" +
                    _existingEmoji,
            )
        }
        // Expects exactly tag (key) and category. An extra column in the file would also make the
        // comparison fail.
        val _foreignKeys_hashtags = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_hashtags = mutableMapOf<String, TableInfo.Column>()
        _columns_hashtags["tag"] = TableInfo.Column("tag", "TEXT", true, 1, null, 1)
        _columns_hashtags["category"] = TableInfo.Column("category", "TEXT", true, 0, null, 1)
        val _indices_hashtags = mutableSetOf<Nothing>()
        val _infoHashtags =
            TableInfo("hashtags", _columns_hashtags, _foreignKeys_hashtags, _indices_hashtags)
        val _existingHashtags = TableInfo.read(connection, "hashtags")
        if (!_infoHashtags.equals(_existingHashtags)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "hashtags(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.HashtagEntity).\n" +
                    " Expected:\n" +
                    _infoHashtags +
                    "\n" +
                    " Found:\n" +
                    _existingHashtags,
            )
        }
        // Expects the eight purchaseDetails columns, with sku as the single key column.
        val _foreignKeys_purchaseDetails = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_purchaseDetails = mutableMapOf<String, TableInfo.Column>()
        _columns_purchaseDetails["sku"] = TableInfo.Column("sku", "TEXT", true, 1, null, 1)
        _columns_purchaseDetails["revenue"] = TableInfo.Column("revenue", "TEXT", true, 0, null, 1)
        _columns_purchaseDetails["currency"] = TableInfo.Column("currency", "TEXT", true, 0, null, 1)
        _columns_purchaseDetails["originalJson"] = TableInfo.Column("originalJson", "TEXT", true, 0, null, 1)
        _columns_purchaseDetails["skuType"] = TableInfo.Column("skuType", "TEXT", true, 0, null, 1)
        _columns_purchaseDetails["price"] = TableInfo.Column("price", "TEXT", true, 0, null, 1)
        // notNull is false here and on the next line, matching the two columns created without NOT
        // NULL. If nullability changes on one side only, the comparison fails.
        _columns_purchaseDetails["purchaseToken"] = TableInfo.Column("purchaseToken", "TEXT", false, 0, null, 1)
        _columns_purchaseDetails["orderId"] = TableInfo.Column("orderId", "TEXT", false, 0, null, 1)
        val _indices_purchaseDetails = mutableSetOf<Nothing>()
        val _infoPurchaseDetails =
            TableInfo("purchaseDetails", _columns_purchaseDetails, _foreignKeys_purchaseDetails, _indices_purchaseDetails)
        val _existingPurchaseDetails = TableInfo.read(connection, "purchaseDetails")
        if (!_infoPurchaseDetails.equals(_existingPurchaseDetails)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "purchaseDetails(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.PurchaseDetailsEntity).\n" +
                    " Expected:\n" +
                    _infoPurchaseDetails +
                    "\n" +
                    " Found:\n" +
                    _existingPurchaseDetails,
            )
        }
        // The expected layout for icons_pack_category. order is listed as INTEGER NOT NULL,
        // matching the quoted column in the CREATE statement.
        val _foreignKeys_icons_pack_category = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_icons_pack_category = mutableMapOf<String, TableInfo.Column>()
        _columns_icons_pack_category["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columns_icons_pack_category["nameKey"] = TableInfo.Column("nameKey", "TEXT", true, 0, null, 1)
        _columns_icons_pack_category["order"] = TableInfo.Column("order", "INTEGER", true, 0, null, 1)
        val _indices_icons_pack_category = mutableSetOf<Nothing>()
        val _infoObleNexCategory =
            TableInfo("icons_pack_category", _columns_icons_pack_category, _foreignKeys_icons_pack_category, _indices_icons_pack_category)
        val _existingObleNexCategory = TableInfo.read(connection, "icons_pack_category")
        if (!_infoObleNexCategory.equals(_existingObleNexCategory)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "icons_pack_category(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.icon.ObleNexCategoryEntity).\n" +
                    " Expected:\n" +
                    _infoObleNexCategory +
                    "\n" +
                    " Found:\n" +
                    _existingObleNexCategory,
            )
        }
        // Expects seven columns for icons_pack, three of them (name, previewUrl, previewColor)
        // with notNull false.
        val _foreignKeys_icons_pack = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_icons_pack = mutableMapOf<String, TableInfo.Column>()
        _columns_icons_pack["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columns_icons_pack["packId"] = TableInfo.Column("packId", "TEXT", true, 0, null, 1)
        _columns_icons_pack["categoryId"] = TableInfo.Column("categoryId", "TEXT", true, 0, null, 1)
        _columns_icons_pack["name"] = TableInfo.Column("name", "TEXT", false, 0, null, 1)
        _columns_icons_pack["previewUrl"] = TableInfo.Column("previewUrl", "TEXT", false, 0, null, 1)
        _columns_icons_pack["previewColor"] = TableInfo.Column("previewColor", "TEXT", false, 0, null, 1)
        _columns_icons_pack["order"] = TableInfo.Column("order", "INTEGER", true, 0, null, 1)
        val _indices_icons_pack = mutableSetOf<Nothing>()
        val _infoObleNex =
            TableInfo("icons_pack", _columns_icons_pack, _foreignKeys_icons_pack, _indices_icons_pack)
        val _existingObleNex = TableInfo.read(connection, "icons_pack")
        if (!_infoObleNex.equals(_existingObleNex)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "icons_pack(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.icon.ObleNexEntity).\n" +
                    " Expected:\n" +
                    _infoObleNex +
                    "\n" +
                    " Found:\n" +
                    _existingObleNex,
            )
        }
        // Expects all five icon_cover columns as NOT NULL TEXT, keyed by id.
        val _foreignKeys_icon_cover = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_icon_cover = mutableMapOf<String, TableInfo.Column>()
        _columns_icon_cover["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columns_icon_cover["analyticsName"] = TableInfo.Column("analyticsName", "TEXT", true, 0, null, 1)
        _columns_icon_cover["iconUrl"] = TableInfo.Column("iconUrl", "TEXT", true, 0, null, 1)
        _columns_icon_cover["styleId"] = TableInfo.Column("styleId", "TEXT", true, 0, null, 1)
        _columns_icon_cover["associatedPackages"] = TableInfo.Column("associatedPackages", "TEXT", true, 0, null, 1)
        val _indices_icon_cover = mutableSetOf<Nothing>()
        val _infoIconCover =
            TableInfo("icon_cover", _columns_icon_cover, _foreignKeys_icon_cover, _indices_icon_cover)
        val _existingIconCover = TableInfo.read(connection, "icon_cover")
        if (!_infoIconCover.equals(_existingIconCover)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "icon_cover(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.icon.IconCoverEntity).\n" +
                    " Expected:\n" +
                    _infoIconCover +
                    "\n" +
                    " Found:\n" +
                    _existingIconCover,
            )
        }
        // The expected layout for theme_category, with the same column spec as icons_pack_category
        // but checked against its own table.
        val _foreignKeys_theme_category = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_theme_category = mutableMapOf<String, TableInfo.Column>()
        _columns_theme_category["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columns_theme_category["nameKey"] = TableInfo.Column("nameKey", "TEXT", true, 0, null, 1)
        _columns_theme_category["order"] = TableInfo.Column("order", "INTEGER", true, 0, null, 1)
        val _indices_theme_category = mutableSetOf<Nothing>()
        val _infoThemeCategory =
            TableInfo("theme_category", _columns_theme_category, _foreignKeys_theme_category, _indices_theme_category)
        val _existingThemeCategory = TableInfo.read(connection, "theme_category")
        if (!_infoThemeCategory.equals(_existingThemeCategory)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "theme_category(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.theme.ThemeCategoryEntity).\n" +
                    " Expected:\n" +
                    _infoThemeCategory +
                    "\n" +
                    " Found:\n" +
                    _existingThemeCategory,
            )
        }
        // Expects eight columns for theme_preview; previewUrl, previewColor and name are the ones
        // passed false for notNull.
        val _foreignKeys_theme_preview = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_theme_preview = mutableMapOf<String, TableInfo.Column>()
        _columns_theme_preview["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columns_theme_preview["themeId"] = TableInfo.Column("themeId", "TEXT", true, 0, null, 1)
        _columns_theme_preview["categoryId"] = TableInfo.Column("categoryId", "TEXT", true, 0, null, 1)
        _columns_theme_preview["analyticsName"] = TableInfo.Column("analyticsName", "TEXT", true, 0, null, 1)
        _columns_theme_preview["previewUrl"] = TableInfo.Column("previewUrl", "TEXT", false, 0, null, 1)
        _columns_theme_preview["previewColor"] = TableInfo.Column("previewColor", "TEXT", false, 0, null, 1)
        _columns_theme_preview["name"] = TableInfo.Column("name", "TEXT", false, 0, null, 1)
        _columns_theme_preview["order"] = TableInfo.Column("order", "INTEGER", true, 0, null, 1)
        val _indices_theme_preview = mutableSetOf<Nothing>()
        val _infoThemePreview =
            TableInfo("theme_preview", _columns_theme_preview, _foreignKeys_theme_preview, _indices_theme_preview)
        val _existingThemePreview = TableInfo.read(connection, "theme_preview")
        if (!_infoThemePreview.equals(_existingThemePreview)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "theme_preview(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.theme.ThemePreviewEntity).\n" +
                    " Expected:\n" +
                    _infoThemePreview +
                    "\n" +
                    " Found:\n" +
                    _existingThemePreview,
            )
        }
        // Expects the three NOT NULL TEXT columns of theme_wallpaper, keyed by id.
        val _foreignKeys_theme_wallpaper = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_theme_wallpaper = mutableMapOf<String, TableInfo.Column>()
        _columns_theme_wallpaper["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columns_theme_wallpaper["themeId"] = TableInfo.Column("themeId", "TEXT", true, 0, null, 1)
        _columns_theme_wallpaper["imageUrl"] = TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1)
        val _indices_theme_wallpaper = mutableSetOf<Nothing>()
        val _infoThemeWallpaper =
            TableInfo("theme_wallpaper", _columns_theme_wallpaper, _foreignKeys_theme_wallpaper, _indices_theme_wallpaper)
        val _existingThemeWallpaper = TableInfo.read(connection, "theme_wallpaper")
        if (!_infoThemeWallpaper.equals(_existingThemeWallpaper)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "theme_wallpaper(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.theme.ThemeWallpaperEntity).\n" +
                    " Expected:\n" +
                    _infoThemeWallpaper +
                    "\n" +
                    " Found:\n" +
                    _existingThemeWallpaper,
            )
        }
        // Expects the nine theme_widget_info columns, all NOT NULL, with textColor as the only
        // INTEGER.
        val _foreignKeys_theme_widget_info = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_theme_widget_info = mutableMapOf<String, TableInfo.Column>()
        _columns_theme_widget_info["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columns_theme_widget_info["themeId"] = TableInfo.Column("themeId", "TEXT", true, 0, null, 1)
        _columns_theme_widget_info["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        _columns_theme_widget_info["size"] = TableInfo.Column("size", "TEXT", true, 0, null, 1)
        _columns_theme_widget_info["type"] = TableInfo.Column("type", "TEXT", true, 0, null, 1)
        _columns_theme_widget_info["align"] = TableInfo.Column("align", "TEXT", true, 0, null, 1)
        _columns_theme_widget_info["textColor"] = TableInfo.Column("textColor", "INTEGER", true, 0, null, 1)
        _columns_theme_widget_info["font"] = TableInfo.Column("font", "TEXT", true, 0, null, 1)
        _columns_theme_widget_info["imageUrl"] = TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1)
        val _indices_theme_widget_info = mutableSetOf<Nothing>()
        val _infoMelvoVikInfo =
            TableInfo("theme_widget_info", _columns_theme_widget_info, _foreignKeys_theme_widget_info, _indices_theme_widget_info)
        val _existingMelvoVikInfo = TableInfo.read(connection, "theme_widget_info")
        if (!_infoMelvoVikInfo.equals(_existingMelvoVikInfo)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "theme_widget_info(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.theme.MelvoVikInfoEntity).\n" +
                    " Expected:\n" +
                    _infoMelvoVikInfo +
                    "\n" +
                    " Found:\n" +
                    _existingMelvoVikInfo,
            )
        }
        // Expects quote as the key and shown as INTEGER NOT NULL.
        val _foreignKeys_widget_quote = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_widget_quote = mutableMapOf<String, TableInfo.Column>()
        _columns_widget_quote["quote"] = TableInfo.Column("quote", "TEXT", true, 1, null, 1)
        _columns_widget_quote["shown"] = TableInfo.Column("shown", "INTEGER", true, 0, null, 1)
        val _indices_widget_quote = mutableSetOf<Nothing>()
        val _infoWidgetQuote =
            TableInfo("widget_quote", _columns_widget_quote, _foreignKeys_widget_quote, _indices_widget_quote)
        val _existingWidgetQuote = TableInfo.read(connection, "widget_quote")
        if (!_infoWidgetQuote.equals(_existingWidgetQuote)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "widget_quote(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.widget.AppWidgetQuoteEntity).\n" +
                    " Expected:\n" +
                    _infoWidgetQuote +
                    "\n" +
                    " Found:\n" +
                    _existingWidgetQuote,
            )
        }
        // Expects the snake_case theme_widget columns; quote, text_color and font are the nullable
        // ones.
        val _foreignKeys_theme_widget = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_theme_widget = mutableMapOf<String, TableInfo.Column>()
        _columns_theme_widget["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columns_theme_widget["image_url"] = TableInfo.Column("image_url", "TEXT", true, 0, null, 1)
        _columns_theme_widget["app_widget_id"] = TableInfo.Column("app_widget_id", "INTEGER", true, 0, null, 1)
        _columns_theme_widget["size"] = TableInfo.Column("size", "TEXT", true, 0, null, 1)
        _columns_theme_widget["type"] = TableInfo.Column("type", "TEXT", true, 0, null, 1)
        _columns_theme_widget["quote"] = TableInfo.Column("quote", "TEXT", false, 0, null, 1)
        _columns_theme_widget["text_color"] = TableInfo.Column("text_color", "INTEGER", false, 0, null, 1)
        _columns_theme_widget["font"] = TableInfo.Column("font", "TEXT", false, 0, null, 1)
        val _indices_theme_widget = mutableSetOf<Nothing>()
        val _infoMelvoVik =
            TableInfo("theme_widget", _columns_theme_widget, _foreignKeys_theme_widget, _indices_theme_widget)
        val _existingMelvoVik = TableInfo.read(connection, "theme_widget")
        if (!_infoMelvoVik.equals(_existingMelvoVik)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "theme_widget(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.widget.MelvoVikEntity).\n" +
                    " Expected:\n" +
                    _infoMelvoVik +
                    "\n" +
                    " Found:\n" +
                    _existingMelvoVik,
            )
        }
        // Expects orderId as the key column of inapp_item_purchased, and NOT NULL.
        val _foreignKeys_inapp_item_purchased = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_inapp_item_purchased = mutableMapOf<String, TableInfo.Column>()
        _columns_inapp_item_purchased["orderId"] = TableInfo.Column("orderId", "TEXT", true, 1, null, 1)
        _columns_inapp_item_purchased["itemId"] = TableInfo.Column("itemId", "TEXT", true, 0, null, 1)
        _columns_inapp_item_purchased["itemType"] = TableInfo.Column("itemType", "TEXT", true, 0, null, 1)
        _columns_inapp_item_purchased["synced"] = TableInfo.Column("synced", "INTEGER", true, 0, null, 1)
        val _indices_inapp_item_purchased = mutableSetOf<Nothing>()
        val _infoInappItemPurchased =
            TableInfo("inapp_item_purchased", _columns_inapp_item_purchased, _foreignKeys_inapp_item_purchased, _indices_inapp_item_purchased)
        val _existingInappItemPurchased = TableInfo.read(connection, "inapp_item_purchased")
        if (!_infoInappItemPurchased.equals(_existingInappItemPurchased)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "inapp_item_purchased(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.InappItemPurchasedEntity).\n" +
                    " Expected:\n" +
                    _infoInappItemPurchased +
                    "\n" +
                    " Found:\n" +
                    _existingInappItemPurchased,
            )
        }
        // Expects the five NOT NULL columns of icon_widget, with app_widget_id as INTEGER.
        val _foreignKeys_icon_widget = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_icon_widget = mutableMapOf<String, TableInfo.Column>()
        _columns_icon_widget["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columns_icon_widget["start_package"] = TableInfo.Column("start_package", "TEXT", true, 0, null, 1)
        _columns_icon_widget["image_path"] = TableInfo.Column("image_path", "TEXT", true, 0, null, 1)
        _columns_icon_widget["description"] = TableInfo.Column("description", "TEXT", true, 0, null, 1)
        _columns_icon_widget["app_widget_id"] = TableInfo.Column("app_widget_id", "INTEGER", true, 0, null, 1)
        val _indices_icon_widget = mutableSetOf<Nothing>()
        val _infoIconWidget =
            TableInfo("icon_widget", _columns_icon_widget, _foreignKeys_icon_widget, _indices_icon_widget)
        val _existingIconWidget = TableInfo.read(connection, "icon_widget")
        if (!_infoIconWidget.equals(_existingIconWidget)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "icon_widget(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.widget.IconWidgetEntity).\n" +
                    " Expected:\n" +
                    _infoIconWidget +
                    "\n" +
                    " Found:\n" +
                    _existingIconWidget,
            )
        }
        // Expects the eight keyboard_theme columns, with premium, order and update_flag as
        // INTEGER.
        val _foreignKeys_keyboard_theme = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_keyboard_theme = mutableMapOf<String, TableInfo.Column>()
        _columns_keyboard_theme["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columns_keyboard_theme["background_path"] = TableInfo.Column("background_path", "TEXT", true, 0, null, 1)
        _columns_keyboard_theme["premium"] = TableInfo.Column("premium", "INTEGER", true, 0, null, 1)
        _columns_keyboard_theme["colors"] = TableInfo.Column("colors", "TEXT", true, 0, null, 1)
        _columns_keyboard_theme["order"] = TableInfo.Column("order", "INTEGER", true, 0, null, 1)
        _columns_keyboard_theme["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        _columns_keyboard_theme["update_flag"] = TableInfo.Column("update_flag", "INTEGER", true, 0, null, 1)
        _columns_keyboard_theme["category_id"] = TableInfo.Column("category_id", "TEXT", true, 0, null, 1)
        val _indices_keyboard_theme = mutableSetOf<Nothing>()
        val _infoKeyboardTheme =
            TableInfo("keyboard_theme", _columns_keyboard_theme, _foreignKeys_keyboard_theme, _indices_keyboard_theme)
        val _existingKeyboardTheme = TableInfo.read(connection, "keyboard_theme")
        if (!_infoKeyboardTheme.equals(_existingKeyboardTheme)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "keyboard_theme(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.KeyboardThemeEntity).\n" +
                    " Expected:\n" +
                    _infoKeyboardTheme +
                    "\n" +
                    " Found:\n" +
                    _existingKeyboardTheme,
            )
        }
        // Expects the ten unicode_font columns, with an INTEGER id at primary key position 1.
        val _foreignKeys_unicode_font = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_unicode_font = mutableMapOf<String, TableInfo.Column>()
        _columns_unicode_font["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        _columns_unicode_font["font_name"] = TableInfo.Column("font_name", "TEXT", true, 0, null, 1)
        _columns_unicode_font["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        _columns_unicode_font["name_ui"] = TableInfo.Column("name_ui", "TEXT", true, 0, null, 1)
        _columns_unicode_font["type"] = TableInfo.Column("type", "TEXT", true, 0, null, 1)
        _columns_unicode_font["unlock_type"] = TableInfo.Column("unlock_type", "TEXT", true, 0, null, 1)
        _columns_unicode_font["values"] = TableInfo.Column("values", "TEXT", true, 0, null, 1)
        _columns_unicode_font["available"] = TableInfo.Column("available", "INTEGER", true, 0, null, 1)
        _columns_unicode_font["setting_id"] = TableInfo.Column("setting_id", "TEXT", true, 0, null, 1)
        _columns_unicode_font["layout_group"] = TableInfo.Column("layout_group", "TEXT", true, 0, null, 1)
        val _indices_unicode_font = mutableSetOf<Nothing>()
        val _infoUnicodeFont =
            TableInfo("unicode_font", _columns_unicode_font, _foreignKeys_unicode_font, _indices_unicode_font)
        val _existingUnicodeFont = TableInfo.read(connection, "unicode_font")
        if (!_infoUnicodeFont.equals(_existingUnicodeFont)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "unicode_font(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.font.UnicodeFontEntity).\n" +
                    " Expected:\n" +
                    _infoUnicodeFont +
                    "\n" +
                    " Found:\n" +
                    _existingUnicodeFont,
            )
        }
        val _foreignKeys_unicode_font_category = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_unicode_font_category = mutableMapOf<String, TableInfo.Column>()
        // AUTOINCREMENT does not show up in the layout that TableInfo.read reports, so this check
        // would not catch that keyword being added or removed. It only sees an INTEGER NOT NULL
        // key.
        _columns_unicode_font_category["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        _columns_unicode_font_category["uid"] = TableInfo.Column("uid", "TEXT", true, 0, null, 1)
        _columns_unicode_font_category["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        _columns_unicode_font_category["localizations"] = TableInfo.Column("localizations", "TEXT", true, 0, null, 1)
        _columns_unicode_font_category["fonts"] = TableInfo.Column("fonts", "TEXT", true, 0, null, 1)
        _columns_unicode_font_category["layout_group"] = TableInfo.Column("layout_group", "TEXT", true, 0, null, 1)
        val _indices_unicode_font_category = mutableSetOf<Nothing>()
        val _infoUnicodeFontCategory =
            TableInfo("unicode_font_category", _columns_unicode_font_category, _foreignKeys_unicode_font_category, _indices_unicode_font_category)
        val _existingUnicodeFontCategory = TableInfo.read(connection, "unicode_font_category")
        if (!_infoUnicodeFontCategory.equals(_existingUnicodeFontCategory)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "unicode_font_category(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.font.UnicodeFontCategoryEntity).\n" +
                    " Expected:\n" +
                    _infoUnicodeFontCategory +
                    "\n" +
                    " Found:\n" +
                    _existingUnicodeFontCategory,
            )
        }
        // Expects the eight ttf_fonts columns, with premium as the only INTEGER column.
        val _foreignKeys_ttf_fonts = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_ttf_fonts = mutableMapOf<String, TableInfo.Column>()
        _columns_ttf_fonts["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columns_ttf_fonts["category_name"] = TableInfo.Column("category_name", "TEXT", true, 0, null, 1)
        _columns_ttf_fonts["file_name"] = TableInfo.Column("file_name", "TEXT", true, 0, null, 1)
        _columns_ttf_fonts["file_path"] = TableInfo.Column("file_path", "TEXT", true, 0, null, 1)
        _columns_ttf_fonts["file_url"] = TableInfo.Column("file_url", "TEXT", true, 0, null, 1)
        _columns_ttf_fonts["premium"] = TableInfo.Column("premium", "INTEGER", true, 0, null, 1)
        _columns_ttf_fonts["setting_id"] = TableInfo.Column("setting_id", "TEXT", true, 0, null, 1)
        _columns_ttf_fonts["layout_group"] = TableInfo.Column("layout_group", "TEXT", true, 0, null, 1)
        val _indices_ttf_fonts = mutableSetOf<Nothing>()
        val _infoTtfFonts =
            TableInfo("ttf_fonts", _columns_ttf_fonts, _foreignKeys_ttf_fonts, _indices_ttf_fonts)
        val _existingTtfFonts = TableInfo.read(connection, "ttf_fonts")
        if (!_infoTtfFonts.equals(_existingTtfFonts)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "ttf_fonts(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.font.TrueTypeFontEntity).\n" +
                    " Expected:\n" +
                    _infoTtfFonts +
                    "\n" +
                    " Found:\n" +
                    _existingTtfFonts,
            )
        }
        // Expects id as the key and setting_id as NOT NULL TEXT.
        val _foreignKeys_section_setting = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_section_setting = mutableMapOf<String, TableInfo.Column>()
        _columns_section_setting["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columns_section_setting["setting_id"] = TableInfo.Column("setting_id", "TEXT", true, 0, null, 1)
        val _indices_section_setting = mutableSetOf<Nothing>()
        val _infoSectionSetting =
            TableInfo("section_setting", _columns_section_setting, _foreignKeys_section_setting, _indices_section_setting)
        val _existingSectionSetting = TableInfo.read(connection, "section_setting")
        if (!_infoSectionSetting.equals(_existingSectionSetting)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "section_setting(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.settings.SectionSettingEntity).\n" +
                    " Expected:\n" +
                    _infoSectionSetting +
                    "\n" +
                    " Found:\n" +
                    _existingSectionSetting,
            )
        }
        // Expects a TEXT id plus four INTEGER NOT NULL columns for setting_property.
        val _foreignKeys_setting_property = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_setting_property = mutableMapOf<String, TableInfo.Column>()
        _columns_setting_property["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columns_setting_property["is_managed"] = TableInfo.Column("is_managed", "INTEGER", true, 0, null, 1)
        _columns_setting_property["is_mandatory"] = TableInfo.Column("is_mandatory", "INTEGER", true, 0, null, 1)
        _columns_setting_property["is_enabled"] = TableInfo.Column("is_enabled", "INTEGER", true, 0, null, 1)
        _columns_setting_property["position"] = TableInfo.Column("position", "INTEGER", true, 0, null, 1)
        val _indices_setting_property = mutableSetOf<Nothing>()
        val _infoSettingProperty =
            TableInfo("setting_property", _columns_setting_property, _foreignKeys_setting_property, _indices_setting_property)
        val _existingSettingProperty = TableInfo.read(connection, "setting_property")
        if (!_infoSettingProperty.equals(_existingSettingProperty)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "setting_property(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.settings.SettingPropertyEntity).\n" +
                    " Expected:\n" +
                    _infoSettingProperty +
                    "\n" +
                    " Found:\n" +
                    _existingSettingProperty,
            )
        }
        // Expects an INTEGER id key plus language_tag and setting_id.
        val _foreignKeys_keyboard_languages = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_keyboard_languages = mutableMapOf<String, TableInfo.Column>()
        _columns_keyboard_languages["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        _columns_keyboard_languages["language_tag"] = TableInfo.Column("language_tag", "TEXT", true, 0, null, 1)
        _columns_keyboard_languages["setting_id"] = TableInfo.Column("setting_id", "TEXT", true, 0, null, 1)
        val _indices_keyboard_languages = mutableSetOf<Nothing>()
        val _infoKeyboardLanguages =
            TableInfo("keyboard_languages", _columns_keyboard_languages, _foreignKeys_keyboard_languages, _indices_keyboard_languages)
        val _existingKeyboardLanguages = TableInfo.read(connection, "keyboard_languages")
        if (!_infoKeyboardLanguages.equals(_existingKeyboardLanguages)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "keyboard_languages(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.KeyboardLanguagesEntity).\n" +
                    " Expected:\n" +
                    _infoKeyboardLanguages +
                    "\n" +
                    " Found:\n" +
                    _existingKeyboardLanguages,
            )
        }
        // Expects an INTEGER id key plus layout_name and an INTEGER enabled column.
        val _foreignKeys_keyboard_latin_layout = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_keyboard_latin_layout = mutableMapOf<String, TableInfo.Column>()
        _columns_keyboard_latin_layout["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        _columns_keyboard_latin_layout["layout_name"] = TableInfo.Column("layout_name", "TEXT", true, 0, null, 1)
        _columns_keyboard_latin_layout["enabled"] = TableInfo.Column("enabled", "INTEGER", true, 0, null, 1)
        val _indices_keyboard_latin_layout = mutableSetOf<Nothing>()
        val _infoKeyboardLatinLayout =
            TableInfo("keyboard_latin_layout", _columns_keyboard_latin_layout, _foreignKeys_keyboard_latin_layout, _indices_keyboard_latin_layout)
        val _existingKeyboardLatinLayout = TableInfo.read(connection, "keyboard_latin_layout")
        if (!_infoKeyboardLatinLayout.equals(_existingKeyboardLatinLayout)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "keyboard_latin_layout(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.KeyboardLatinLayoutEntity).\n" +
                    " Expected:\n" +
                    _infoKeyboardLatinLayout +
                    "\n" +
                    " Found:\n" +
                    _existingKeyboardLatinLayout,
            )
        }
        // Expects the seven symbols columns, keyed by an INTEGER id.
        val _foreignKeys_symbols = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_symbols = mutableMapOf<String, TableInfo.Column>()
        _columns_symbols["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        _columns_symbols["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        _columns_symbols["category_name"] = TableInfo.Column("category_name", "TEXT", true, 0, null, 1)
        _columns_symbols["type"] = TableInfo.Column("type", "TEXT", true, 0, null, 1)
        _columns_symbols["unlock_type"] = TableInfo.Column("unlock_type", "TEXT", true, 0, null, 1)
        _columns_symbols["value"] = TableInfo.Column("value", "TEXT", true, 0, null, 1)
        _columns_symbols["available"] = TableInfo.Column("available", "INTEGER", true, 0, null, 1)
        val _indices_symbols = mutableSetOf<Nothing>()
        val _infoSymbols =
            TableInfo("symbols", _columns_symbols, _foreignKeys_symbols, _indices_symbols)
        val _existingSymbols = TableInfo.read(connection, "symbols")
        if (!_infoSymbols.equals(_existingSymbols)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "symbols(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.SymbolsEntity).\n" +
                    " Expected:\n" +
                    _infoSymbols +
                    "\n" +
                    " Found:\n" +
                    _existingSymbols,
            )
        }
        // Expects the eight keyboard_user_theme columns. This is the table that the foreign key in
        // the next block refers to.
        val _foreignKeys_keyboard_user_theme = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_keyboard_user_theme = mutableMapOf<String, TableInfo.Column>()
        _columns_keyboard_user_theme["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columns_keyboard_user_theme["preview_path"] = TableInfo.Column("preview_path", "TEXT", true, 0, null, 1)
        _columns_keyboard_user_theme["background_path"] = TableInfo.Column("background_path", "TEXT", true, 0, null, 1)
        _columns_keyboard_user_theme["origin_background_path"] = TableInfo.Column("origin_background_path", "TEXT", true, 0, null, 1)
        _columns_keyboard_user_theme["config"] = TableInfo.Column("config", "TEXT", true, 0, null, 1)
        _columns_keyboard_user_theme["order"] = TableInfo.Column("order", "INTEGER", true, 0, null, 1)
        _columns_keyboard_user_theme["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        _columns_keyboard_user_theme["update_flag"] = TableInfo.Column("update_flag", "INTEGER", true, 0, null, 1)
        val _indices_keyboard_user_theme = mutableSetOf<Nothing>()
        val _infoKeyboardUserTheme =
            TableInfo("keyboard_user_theme", _columns_keyboard_user_theme, _foreignKeys_keyboard_user_theme, _indices_keyboard_user_theme)
        val _existingKeyboardUserTheme = TableInfo.read(connection, "keyboard_user_theme")
        if (!_infoKeyboardUserTheme.equals(_existingKeyboardUserTheme)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "keyboard_user_theme(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.KeyboardUserThemeEntity).\n" +
                    " Expected:\n" +
                    _infoKeyboardUserTheme +
                    "\n" +
                    " Found:\n" +
                    _existingKeyboardUserTheme,
            )
        }
        // This block is the only one with a non-empty foreign key set, because
        // keyboard_user_theme_index is the only table that declares a FOREIGN KEY.
        val _foreignKeys_keyboard_user_theme_index = mutableSetOf<TableInfo.ForeignKey>()
        // The arguments are the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns. They mirror ON DELETE CASCADE and ON UPDATE NO
        // ACTION in the CREATE statement; if the two differ, validation fails.
        _foreignKeys_keyboard_user_theme_index.add(TableInfo.ForeignKey("keyboard_user_theme", "CASCADE", "NO ACTION", listOf("themeId"), listOf("id")))
        val _columns_keyboard_user_theme_index = mutableMapOf<String, TableInfo.Column>()
        _columns_keyboard_user_theme_index["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        _columns_keyboard_user_theme_index["themeId"] = TableInfo.Column("themeId", "TEXT", true, 0, null, 1)
        val _indices_keyboard_user_theme_index = mutableSetOf<Nothing>()
        val _infoKeyboardUserThemeIndex =
            TableInfo("keyboard_user_theme_index", _columns_keyboard_user_theme_index, _foreignKeys_keyboard_user_theme_index,
                    _indices_keyboard_user_theme_index)
        val _existingKeyboardUserThemeIndex = TableInfo.read(connection, "keyboard_user_theme_index")
        if (!_infoKeyboardUserThemeIndex.equals(_existingKeyboardUserThemeIndex)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "keyboard_user_theme_index(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.KeyboardUserThemeIndexEntity).\n" +
                    " Expected:\n" +
                    _infoKeyboardUserThemeIndex +
                    "\n" +
                    " Found:\n" +
                    _existingKeyboardUserThemeIndex,
            )
        }
        // Expects the nine xwidget columns, with order and pack_version as INTEGER.
        val _foreignKeys_xwidget = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_xwidget = mutableMapOf<String, TableInfo.Column>()
        _columns_xwidget["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columns_xwidget["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        _columns_xwidget["type"] = TableInfo.Column("type", "TEXT", true, 0, null, 1)
        _columns_xwidget["order"] = TableInfo.Column("order", "INTEGER", true, 0, null, 1)
        _columns_xwidget["widget_folder"] = TableInfo.Column("widget_folder", "TEXT", true, 0, null, 1)
        _columns_xwidget["params"] = TableInfo.Column("params", "TEXT", true, 0, null, 1)
        _columns_xwidget["pack_version"] = TableInfo.Column("pack_version", "INTEGER", true, 0, null, 1)
        _columns_xwidget["filter_color"] = TableInfo.Column("filter_color", "TEXT", true, 0, null, 1)
        _columns_xwidget["filter_style"] = TableInfo.Column("filter_style", "TEXT", true, 0, null, 1)
        val _indices_xwidget = mutableSetOf<Nothing>()
        val _infoXwidget =
            TableInfo("xwidget", _columns_xwidget, _foreignKeys_xwidget, _indices_xwidget)
        val _existingXwidget = TableInfo.read(connection, "xwidget")
        if (!_infoXwidget.equals(_existingXwidget)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "xwidget(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.xwidget.XWidgetEntity).\n" +
                    " Expected:\n" +
                    _infoXwidget +
                    "\n" +
                    " Found:\n" +
                    _existingXwidget,
            )
        }
        // Expects an INTEGER id key plus xwidget_id and size. No foreign key is expected, matching
        // the CREATE statement.
        val _foreignKeys_x_appwidget = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_x_appwidget = mutableMapOf<String, TableInfo.Column>()
        _columns_x_appwidget["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        _columns_x_appwidget["xwidget_id"] = TableInfo.Column("xwidget_id", "TEXT", true, 0, null, 1)
        _columns_x_appwidget["size"] = TableInfo.Column("size", "TEXT", true, 0, null, 1)
        val _indices_x_appwidget = mutableSetOf<Nothing>()
        val _infoXAppwidget =
            TableInfo("x_appwidget", _columns_x_appwidget, _foreignKeys_x_appwidget, _indices_x_appwidget)
        val _existingXAppwidget = TableInfo.read(connection, "x_appwidget")
        if (!_infoXAppwidget.equals(_existingXAppwidget)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "x_appwidget(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.xwidget.XAppWidgetEntity).\n" +
                    " Expected:\n" +
                    _infoXAppwidget +
                    "\n" +
                    " Found:\n" +
                    _existingXAppwidget,
            )
        }
        // Expects font_style as the key, with count and last_updated as INTEGER NOT NULL.
        val _foreignKeys_font_style_stats = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_font_style_stats = mutableMapOf<String, TableInfo.Column>()
        _columns_font_style_stats["font_style"] = TableInfo.Column("font_style", "TEXT", true, 1, null, 1)
        _columns_font_style_stats["count"] = TableInfo.Column("count", "INTEGER", true, 0, null, 1)
        _columns_font_style_stats["last_updated"] = TableInfo.Column("last_updated", "INTEGER", true, 0, null, 1)
        val _indices_font_style_stats = mutableSetOf<Nothing>()
        val _infoFontStyleStats =
            TableInfo("font_style_stats", _columns_font_style_stats, _foreignKeys_font_style_stats, _indices_font_style_stats)
        val _existingFontStyleStats = TableInfo.read(connection, "font_style_stats")
        if (!_infoFontStyleStats.equals(_existingFontStyleStats)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "font_style_stats(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.FontStyleStatsEntity).\n" +
                    " Expected:\n" +
                    _infoFontStyleStats +
                    "\n" +
                    " Found:\n" +
                    _existingFontStyleStats,
            )
        }
        // Expects contentId as the key and timestamp as INTEGER NOT NULL.
        val _foreignKeys_content_timestamp = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_content_timestamp = mutableMapOf<String, TableInfo.Column>()
        _columns_content_timestamp["contentId"] = TableInfo.Column("contentId", "TEXT", true, 1, null, 1)
        _columns_content_timestamp["timestamp"] = TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1)
        val _indices_content_timestamp = mutableSetOf<Nothing>()
        val _infoContentTimestamp =
            TableInfo("content_timestamp", _columns_content_timestamp, _foreignKeys_content_timestamp, _indices_content_timestamp)
        val _existingContentTimestamp = TableInfo.read(connection, "content_timestamp")
        if (!_infoContentTimestamp.equals(_existingContentTimestamp)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "content_timestamp(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.ContentTimestampEntity).\n" +
                    " Expected:\n" +
                    _infoContentTimestamp +
                    "\n" +
                    " Found:\n" +
                    _existingContentTimestamp,
            )
        }
        // Expects name as the key and position as INTEGER NOT NULL.
        val _foreignKeys_keyboard_content_category = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_keyboard_content_category = mutableMapOf<String, TableInfo.Column>()
        _columns_keyboard_content_category["name"] = TableInfo.Column("name", "TEXT", true, 1, null, 1)
        _columns_keyboard_content_category["position"] = TableInfo.Column("position", "INTEGER", true, 0, null, 1)
        val _indices_keyboard_content_category = mutableSetOf<Nothing>()
        val _infoRaldeVanCategory =
            TableInfo("keyboard_content_category", _columns_keyboard_content_category, _foreignKeys_keyboard_content_category, _indices_keyboard_content_category)
        val _existingRaldeVanCategory = TableInfo.read(connection, "keyboard_content_category")
        if (!_infoRaldeVanCategory.equals(_existingRaldeVanCategory)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "keyboard_content_category(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.content.RaldeVanCategoryEntity).\n" +
                    " Expected:\n" +
                    _infoRaldeVanCategory +
                    "\n" +
                    " Found:\n" +
                    _existingRaldeVanCategory,
            )
        }
        // Expects the composite key of keyboard_content_preview, shown as two key columns.
        val _foreignKeys_keyboard_content_preview = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_keyboard_content_preview = mutableMapOf<String, TableInfo.Column>()
        _columns_keyboard_content_preview["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        // Primary key position 2 marks category as the second column of PRIMARY KEY(`id`,
        // `category`), after id at position 1. Swapping the column order in the CREATE statement
        // would change these positions and fail the check.
        _columns_keyboard_content_preview["category"] = TableInfo.Column("category", "TEXT", true, 2, null, 1)
        _columns_keyboard_content_preview["image_name"] = TableInfo.Column("image_name", "TEXT", true, 0, null, 1)
        _columns_keyboard_content_preview["image_path"] = TableInfo.Column("image_path", "TEXT", true, 0, null, 1)
        _columns_keyboard_content_preview["image_full_path"] = TableInfo.Column("image_full_path", "TEXT", true, 0, null, 1)
        _columns_keyboard_content_preview["preview_color"] = TableInfo.Column("preview_color", "TEXT", false, 0, null, 1)
        _columns_keyboard_content_preview["name"] = TableInfo.Column("name", "TEXT", false, 0, null, 1)
        _columns_keyboard_content_preview["position"] = TableInfo.Column("position", "INTEGER", true, 0, null, 1)
        val _indices_keyboard_content_preview = mutableSetOf<Nothing>()
        val _infoRaldeVanPreview =
            TableInfo("keyboard_content_preview", _columns_keyboard_content_preview, _foreignKeys_keyboard_content_preview,
                    _indices_keyboard_content_preview)
        val _existingRaldeVanPreview = TableInfo.read(connection, "keyboard_content_preview")
        if (!_infoRaldeVanPreview.equals(_existingRaldeVanPreview)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "keyboard_content_preview(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.content.RaldeVanPreviewEntity).\n" +
                    " Expected:\n" +
                    _infoRaldeVanPreview +
                    "\n" +
                    " Found:\n" +
                    _existingRaldeVanPreview,
            )
        }
        // Expects key as the single key column; language is an ordinary NOT NULL column.
        val _foreignKeys_localized_name = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_localized_name = mutableMapOf<String, TableInfo.Column>()
        _columns_localized_name["key"] = TableInfo.Column("key", "TEXT", true, 1, null, 1)
        _columns_localized_name["language"] = TableInfo.Column("language", "TEXT", true, 0, null, 1)
        _columns_localized_name["value"] = TableInfo.Column("value", "TEXT", true, 0, null, 1)
        val _indices_localized_name = mutableSetOf<Nothing>()
        val _infoLocalizedName =
            TableInfo("localized_name", _columns_localized_name, _foreignKeys_localized_name, _indices_localized_name)
        val _existingLocalizedName = TableInfo.read(connection, "localized_name")
        if (!_infoLocalizedName.equals(_existingLocalizedName)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "localized_name(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.localization.LocalizedNameEntity).\n" +
                    " Expected:\n" +
                    _infoLocalizedName +
                    "\n" +
                    " Found:\n" +
                    _existingLocalizedName,
            )
        }
        // Expects id as the key, plus item_type and watched.
        val _foreignKeys_watch_rewarded_counter = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_watch_rewarded_counter = mutableMapOf<String, TableInfo.Column>()
        _columns_watch_rewarded_counter["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columns_watch_rewarded_counter["item_type"] = TableInfo.Column("item_type", "TEXT", true, 0, null, 1)
        _columns_watch_rewarded_counter["watched"] = TableInfo.Column("watched", "INTEGER", true, 0, null, 1)
        val _indices_watch_rewarded_counter = mutableSetOf<Nothing>()
        val _infoWatchRewardedCounter =
            TableInfo("watch_rewarded_counter", _columns_watch_rewarded_counter, _foreignKeys_watch_rewarded_counter, _indices_watch_rewarded_counter)
        val _existingWatchRewardedCounter = TableInfo.read(connection, "watch_rewarded_counter")
        if (!_infoWatchRewardedCounter.equals(_existingWatchRewardedCounter)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "watch_rewarded_counter(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.WatchRewardedCounterEntity).\n" +
                    " Expected:\n" +
                    _infoWatchRewardedCounter +
                    "\n" +
                    " Found:\n" +
                    _existingWatchRewardedCounter,
            )
        }
        // Expects the nine key_words columns, with version and premium as INTEGER. This is the
        // last table checked.
        val _foreignKeys_key_words = mutableSetOf<TableInfo.ForeignKey>()
        val _columns_key_words = mutableMapOf<String, TableInfo.Column>()
        _columns_key_words["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columns_key_words["promo_text"] = TableInfo.Column("promo_text", "TEXT", true, 0, null, 1)
        _columns_key_words["category_name"] = TableInfo.Column("category_name", "TEXT", true, 0, null, 1)
        _columns_key_words["file_name"] = TableInfo.Column("file_name", "TEXT", true, 0, null, 1)
        _columns_key_words["anim_file"] = TableInfo.Column("anim_file", "TEXT", true, 0, null, 1)
        _columns_key_words["anim_url"] = TableInfo.Column("anim_url", "TEXT", true, 0, null, 1)
        _columns_key_words["version"] = TableInfo.Column("version", "INTEGER", true, 0, null, 1)
        _columns_key_words["localization"] = TableInfo.Column("localization", "TEXT", true, 0, null, 1)
        _columns_key_words["premium"] = TableInfo.Column("premium", "INTEGER", true, 0, null, 1)
        val _indices_key_words = mutableSetOf<Nothing>()
        val _infoKeyWords =
            TableInfo("key_words", _columns_key_words, _foreignKeys_key_words, _indices_key_words)
        val _existingKeyWords = TableInfo.read(connection, "key_words")
        if (!_infoKeyWords.equals(_existingKeyWords)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "key_words(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keywords.KeywordEntity).\n" +
                    " Expected:\n" +
                    _infoKeyWords +
                    "\n" +
                    " Found:\n" +
                    _existingKeyWords,
            )
        }
        // Reached only when every one of the 34 tables matched, in which case validation succeeds
        // with no message.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
