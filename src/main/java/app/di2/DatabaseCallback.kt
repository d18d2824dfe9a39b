package app.di2

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase_Impl
import d6.g0_2
import i6.r_2
import n6.b_2

/**
 * Schema callback for the app database. The first hash string passed here is the same literal that
 * `a` writes into room_master_table, so the two must change together. The table list appears three
 * times, in the creates of `a`, the drops of `b` and the checks of `g`. All three hold the same 34
 * tables, and a table added to or removed from one of them needs the same change in the other two.
 */
class DatabaseCallback(
    @JvmField val database: AppDatabase_Impl
) : g0_2(
    39,
    "0785f18615a7edd4485302ac93b023a8",
    "73b164c5adb86b83b6d53ee17b60c276"
) {
    // Creates every table of the schema and records the identity hash.
    override fun a(connection: b_2) {
        // IF NOT EXISTS lets this run against a file that already has some of the tables without
        // failing, but an existing table is left exactly as it is. A stale layout is therefore not
        // repaired here and only shows up in the check of `g`. The emoji text itself is the
        // primary key, so a second row for the same emoji conflicts with the first.
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `emoji` (`emoji` TEXT NOT NULL, `category` TEXT NOT NULL, " +
                "`unicodeVersion` TEXT NOT NULL, `skinTones` INTEGER NOT NULL, PRIMARY KEY(`emoji`))"
        )
        // Each hashtag is stored once, keyed by `tag`. The same tag under two categories cannot
        // coexist, and the second insert conflicts with the first.
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `hashtags` (`tag` TEXT NOT NULL, `category` TEXT NOT NULL, " +
                "PRIMARY KEY(`tag`))"
        )
        // One row per `sku`. `purchaseToken` and `orderId` are the only nullable columns here, and
        // `g` expects exactly that pattern. Making another column nullable, or one of these NOT
        // NULL, has to be mirrored there.
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `purchaseDetails` (`sku` TEXT NOT NULL, `revenue` TEXT NOT NULL, " +
                "`currency` TEXT NOT NULL, `originalJson` TEXT NOT NULL, `skuType` TEXT NOT NULL, " +
                "`price` TEXT NOT NULL, `purchaseToken` TEXT, `orderId` TEXT, PRIMARY KEY(`sku`))"
        )
        // `order` is a reserved word in SQL, so the backticks around it are required. Without them
        // this statement and every other one using an `order` column fail to parse.
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `icons_pack_category` (`id` TEXT NOT NULL, `nameKey` TEXT NOT NULL, " +
                "`order` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `icons_pack` (`id` TEXT NOT NULL, `packId` TEXT NOT NULL, " +
                "`categoryId` TEXT NOT NULL, `name` TEXT, `previewUrl` TEXT, `previewColor` TEXT, " +
                "`order` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `icon_cover` (`id` TEXT NOT NULL, `analyticsName` TEXT NOT NULL, " +
                "`iconUrl` TEXT NOT NULL, `styleId` TEXT NOT NULL, `associatedPackages` TEXT NOT NULL, " +
                "PRIMARY KEY(`id`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `theme_category` (`id` TEXT NOT NULL, `nameKey` TEXT NOT NULL, " +
                "`order` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `theme_preview` (`id` TEXT NOT NULL, `themeId` TEXT NOT NULL, " +
                "`categoryId` TEXT NOT NULL, `analyticsName` TEXT NOT NULL, `previewUrl` TEXT, " +
                "`previewColor` TEXT, `name` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `theme_wallpaper` (`id` TEXT NOT NULL, `themeId` TEXT NOT NULL, " +
                "`imageUrl` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `theme_widget_info` (`id` TEXT NOT NULL, `themeId` TEXT NOT NULL, " +
                "`name` TEXT NOT NULL, `size` TEXT NOT NULL, `type` TEXT NOT NULL, `align` TEXT NOT NULL, " +
                "`textColor` INTEGER NOT NULL, `font` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, " +
                "PRIMARY KEY(`id`))"
        )
        // The quote text is the primary key, so each distinct quote has one row and one `shown`
        // value.
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `widget_quote` (`quote` TEXT NOT NULL, `shown` INTEGER NOT NULL, " +
                "PRIMARY KEY(`quote`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `theme_widget` (`id` TEXT NOT NULL, `image_url` TEXT NOT NULL, " +
                "`app_widget_id` INTEGER NOT NULL, `size` TEXT NOT NULL, `type` TEXT NOT NULL, " +
                "`quote` TEXT, `text_color` INTEGER, `font` TEXT, PRIMARY KEY(`id`))"
        )
        // Keyed by `orderId`, so a given order can be recorded only once in this table.
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `inapp_item_purchased` (`orderId` TEXT NOT NULL, " +
                "`itemId` TEXT NOT NULL, `itemType` TEXT NOT NULL, `synced` INTEGER NOT NULL, " +
                "PRIMARY KEY(`orderId`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `icon_widget` (`id` TEXT NOT NULL, " +
                "`start_package` TEXT NOT NULL, `image_path` TEXT NOT NULL, " +
                "`description` TEXT NOT NULL, `app_widget_id` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `keyboard_theme` (`id` TEXT NOT NULL, " +
                "`background_path` TEXT NOT NULL, `premium` INTEGER NOT NULL, " +
                "`colors` TEXT NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, " +
                "`update_flag` INTEGER NOT NULL, `category_id` TEXT NOT NULL, " +
                "PRIMARY KEY(`id`))"
        )
        // `values` is also a reserved SQL word and needs the backticks. `id` is a plain INTEGER
        // key without AUTOINCREMENT, so its values come from whatever is inserted.
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `unicode_font` (`id` INTEGER NOT NULL, " +
                "`font_name` TEXT NOT NULL, `name` TEXT NOT NULL, `name_ui` TEXT NOT NULL, " +
                "`type` TEXT NOT NULL, `unlock_type` TEXT NOT NULL, `values` TEXT NOT NULL, " +
                "`available` INTEGER NOT NULL, `setting_id` TEXT NOT NULL, " +
                "`layout_group` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // AUTOINCREMENT keeps ids from being reused. If rows 1 to 5 exist and row 5 is deleted,
        // the next insert gets 6, not 5. SQLite tracks this in its sqlite_sequence table, which is
        // created alongside.
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `unicode_font_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`uid` TEXT NOT NULL, `name` TEXT NOT NULL, `localizations` TEXT NOT NULL, " +
                "`fonts` TEXT NOT NULL, `layout_group` TEXT NOT NULL)"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `ttf_fonts` (`id` TEXT NOT NULL, " +
                "`category_name` TEXT NOT NULL, `file_name` TEXT NOT NULL, " +
                "`file_path` TEXT NOT NULL, `file_url` TEXT NOT NULL, `premium` INTEGER NOT NULL, " +
                "`setting_id` TEXT NOT NULL, `layout_group` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `section_setting` (`id` TEXT NOT NULL, " +
                "`setting_id` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `setting_property` (`id` TEXT NOT NULL, " +
                "`is_managed` INTEGER NOT NULL, `is_mandatory` INTEGER NOT NULL, " +
                "`is_enabled` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `keyboard_languages` (`id` INTEGER NOT NULL, " +
                "`language_tag` TEXT NOT NULL, `setting_id` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `keyboard_latin_layout` (`id` INTEGER NOT NULL, " +
                "`layout_name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `symbols` (`id` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, `category_name` TEXT NOT NULL, " +
                "`type` TEXT NOT NULL, `unlock_type` TEXT NOT NULL, " +
                "`value` TEXT NOT NULL, `available` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // Parent of keyboard_user_theme_index. Its TEXT `id` is what `themeId` in that table
        // points at, so the two columns must keep matching types.
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `keyboard_user_theme` (`id` TEXT NOT NULL, " +
                "`preview_path` TEXT NOT NULL, `background_path` TEXT NOT NULL, " +
                "`origin_background_path` TEXT NOT NULL, `config` TEXT NOT NULL, " +
                "`order` INTEGER NOT NULL, `name` TEXT NOT NULL, " +
                "`update_flag` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `keyboard_user_theme_index` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `themeId` TEXT NOT NULL, " +
                "FOREIGN KEY(`themeId`) REFERENCES `keyboard_user_theme`(`id`) " +
                "ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `xwidget` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                "`type` TEXT NOT NULL, `order` INTEGER NOT NULL, " +
                "`widget_folder` TEXT NOT NULL, `params` TEXT NOT NULL, " +
                "`pack_version` INTEGER NOT NULL, `filter_color` TEXT NOT NULL, " +
                "`filter_style` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `x_appwidget` (`id` INTEGER NOT NULL, " +
                "`xwidget_id` TEXT NOT NULL, `size` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `font_style_stats` (`font_style` TEXT NOT NULL, " +
                "`count` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, " +
                "PRIMARY KEY(`font_style`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `content_timestamp` (`contentId` TEXT NOT NULL, " +
                "`timestamp` INTEGER NOT NULL, PRIMARY KEY(`contentId`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `keyboard_content_category` (`name` TEXT NOT NULL, " +
                "`position` INTEGER NOT NULL, PRIMARY KEY(`name`))"
        )
        // The key is the pair (`id`, `category`), so the same `id` may appear once per category.
        // ("a", "x") and ("a", "y") can both exist, but a second ("a", "x") conflicts.
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `keyboard_content_preview` (" +
                "`id` TEXT NOT NULL, `category` TEXT NOT NULL, " +
                "`image_name` TEXT NOT NULL, `image_path` TEXT NOT NULL, " +
                "`image_full_path` TEXT NOT NULL, `preview_color` TEXT, " +
                "`name` TEXT, `position` INTEGER NOT NULL, PRIMARY KEY(`id`, `category`))"
        )
        // Only `key` forms the primary key. A row for a second `language` with the same `key`
        // collides with the existing one instead of sitting beside it.
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `localized_name` (`key` TEXT NOT NULL, " +
                "`language` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `watch_rewarded_counter` (`id` TEXT NOT NULL, " +
                "`item_type` TEXT NOT NULL, `watched` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `key_words` (`id` TEXT NOT NULL, " +
                "`promo_text` TEXT NOT NULL, `category_name` TEXT NOT NULL, " +
                "`file_name` TEXT NOT NULL, `anim_file` TEXT NOT NULL, " +
                "`anim_url` TEXT NOT NULL, `version` INTEGER NOT NULL, " +
                "`localization` TEXT NOT NULL, `premium` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // This bookkeeping table is created after every schema table, so its row is written only
        // once all the CREATE statements above have run. `b` never drops it, so the recorded hash
        // survives a full drop of the schema.
        n6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                "identity_hash TEXT)"
        )
        // The id is a fixed value, so INSERT OR REPLACE keeps a single row. Running this again
        // overwrites the hash instead of adding a second row. The literal must equal the first
        // hash string given to the constructor.
        n6.a_2.a(connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash)" +
                " VALUES(42, '0785f18615a7edd4485302ac93b023a8')"
        )
    }

    // Drops every table of the schema.
    override fun b(connection: b_2) {
        // IF EXISTS makes each drop a no-op when the table is already missing, so a partly created
        // schema can still be cleared. room_master_table is deliberately absent from this list.
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `emoji`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `hashtags`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `purchaseDetails`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `icons_pack_category`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `icons_pack`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `icon_cover`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `theme_category`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `theme_preview`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `theme_wallpaper`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `theme_widget_info`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `widget_quote`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `theme_widget`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `inapp_item_purchased`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `icon_widget`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `keyboard_theme`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `unicode_font`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `unicode_font_category`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `ttf_fonts`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `section_setting`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `setting_property`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `keyboard_languages`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `keyboard_latin_layout`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `symbols`")
        // keyboard_user_theme is dropped before keyboard_user_theme_index, which references it.
        // When foreign keys are enforced, SQLite first empties a dropped parent table, and the ON
        // DELETE CASCADE removes the child rows instead of raising a constraint error. A stricter
        // ON DELETE action on the child would make this order fail whenever child rows exist.
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `keyboard_user_theme`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `keyboard_user_theme_index`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `xwidget`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `x_appwidget`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `font_style_stats`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `content_timestamp`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `keyboard_content_category`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `keyboard_content_preview`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `localized_name`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `watch_rewarded_counter`")
        n6.a_2.a(connection, "DROP TABLE IF EXISTS `key_words`")
    }

    override fun c(connection: b_2) {}

    // Enables foreign key constraints before handing the connection to the database.
    override fun d(connection: b_2) {
        // SQLite leaves foreign key enforcement off on every new connection. Without this line the
        // cascade and the parent check on keyboard_user_theme_index never fire. It runs first so
        // the setting is already in place for everything that follows on this connection.
        n6.a_2.a(connection, "PRAGMA foreign_keys = ON")
        database.m(connection)
    }

    override fun e(connection: b_2) {}

    override fun f(connection: b_2) {
        i6.a_2.a(connection)
    }

    // Compares the expected layout of every table with the one found on the connection.
    override fun g(connection: b_2): g0_2.a_2 {
        // Every block below follows one pattern. It builds the expected layout of one table from
        // the same facts as its CREATE statement in `a`, reads the existing one for that name from
        // the connection, and compares the two with `equals`. A column renamed, retyped or made
        // nullable in `a` without the same edit here makes this check fail for that table.
        val _foreignKeys_emoji = mutableSetOf<r_2.c_2>()
        val _columns_emoji = mutableMapOf<String, r_2.a_2>()
        // The arguments mirror the CREATE statement. The leading 1 marks the column named in
        // PRIMARY KEY, other columns carry 0, "TEXT" or "INTEGER" repeats the declared type, and
        // true goes with NOT NULL.
        _columns_emoji["emoji"] = r_2.a_2(1, "emoji", "TEXT", null, true, 1)
        _columns_emoji["category"] = r_2.a_2(0, "category", "TEXT", null, true, 1)
        _columns_emoji["unicodeVersion"] = r_2.a_2(0, "unicodeVersion", "TEXT", null, true, 1)
        _columns_emoji["skinTones"] = r_2.a_2(0, "skinTones", "INTEGER", null, true, 1)
        // None of the CREATE statements declares an index, so every expected index set is empty.
        // An index added to a table in `a` needs a matching entry in that table's set here.
        val _indices_emoji = mutableSetOf<Nothing>()
        val _infoEmoji =
            r_2("emoji", _columns_emoji, _foreignKeys_emoji, _indices_emoji)
        val _existingEmoji = r_2.b_2.a(connection, "emoji")
        // The check stops at the first table that differs and returns right away, so later tables
        // are not examined. Only one mismatch is ever reported, even when several tables differ.
        if (!_infoEmoji.equals(_existingEmoji)) {
            // The message names the table and the entity class it belongs to, then prints both
            // layouts through string concatenation. A mismatch can then be read off by comparing
            // the Expected and Found parts line by line.
            return g0_2.a_2(
                false,
                "emoji(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.EmojiIconEntity).\n" +
                    " Expected:\n" +
                    _infoEmoji +
                    "\n" +
                    " Found:\n" +
                    _existingEmoji,
            )
        }
        val _foreignKeys_hashtags = mutableSetOf<r_2.c_2>()
        val _columns_hashtags = mutableMapOf<String, r_2.a_2>()
        _columns_hashtags["tag"] = r_2.a_2(1, "tag", "TEXT", null, true, 1)
        _columns_hashtags["category"] = r_2.a_2(0, "category", "TEXT", null, true, 1)
        val _indices_hashtags = mutableSetOf<Nothing>()
        val _infoHashtags =
            r_2("hashtags", _columns_hashtags, _foreignKeys_hashtags, _indices_hashtags)
        val _existingHashtags = r_2.b_2.a(connection, "hashtags")
        if (!_infoHashtags.equals(_existingHashtags)) {
            return g0_2.a_2(
                false,
                "hashtags(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.HashtagEntity).\n" +
                    " Expected:\n" +
                    _infoHashtags +
                    "\n" +
                    " Found:\n" +
                    _existingHashtags,
            )
        }
        val _foreignKeys_purchaseDetails = mutableSetOf<r_2.c_2>()
        val _columns_purchaseDetails = mutableMapOf<String, r_2.a_2>()
        _columns_purchaseDetails["sku"] = r_2.a_2(1, "sku", "TEXT", null, true, 1)
        _columns_purchaseDetails["revenue"] = r_2.a_2(0, "revenue", "TEXT", null, true, 1)
        _columns_purchaseDetails["currency"] = r_2.a_2(0, "currency", "TEXT", null, true, 1)
        _columns_purchaseDetails["originalJson"] = r_2.a_2(0, "originalJson", "TEXT", null, true, 1)
        _columns_purchaseDetails["skuType"] = r_2.a_2(0, "skuType", "TEXT", null, true, 1)
        _columns_purchaseDetails["price"] = r_2.a_2(0, "price", "TEXT", null, true, 1)
        // false here goes with the two nullable columns, `purchaseToken` and `orderId`, in the
        // CREATE statement. Every other column of this table carries true.
        _columns_purchaseDetails["purchaseToken"] = r_2.a_2(0, "purchaseToken", "TEXT", null, false, 1)
        _columns_purchaseDetails["orderId"] = r_2.a_2(0, "orderId", "TEXT", null, false, 1)
        val _indices_purchaseDetails = mutableSetOf<Nothing>()
        val _infoPurchaseDetails =
            r_2("purchaseDetails", _columns_purchaseDetails, _foreignKeys_purchaseDetails, _indices_purchaseDetails)
        val _existingPurchaseDetails = r_2.b_2.a(connection, "purchaseDetails")
        if (!_infoPurchaseDetails.equals(_existingPurchaseDetails)) {
            return g0_2.a_2(
                false,
                "purchaseDetails(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.PurchaseDetailsEntity).\n" +
                    " Expected:\n" +
                    _infoPurchaseDetails +
                    "\n" +
                    " Found:\n" +
                    _existingPurchaseDetails,
            )
        }
        val _foreignKeys_icons_pack_category = mutableSetOf<r_2.c_2>()
        val _columns_icons_pack_category = mutableMapOf<String, r_2.a_2>()
        _columns_icons_pack_category["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        _columns_icons_pack_category["nameKey"] = r_2.a_2(0, "nameKey", "TEXT", null, true, 1)
        _columns_icons_pack_category["order"] = r_2.a_2(0, "order", "INTEGER", null, true, 1)
        val _indices_icons_pack_category = mutableSetOf<Nothing>()
        val _infoObleNexCategory =
            r_2("icons_pack_category", _columns_icons_pack_category, _foreignKeys_icons_pack_category, _indices_icons_pack_category)
        val _existingObleNexCategory = r_2.b_2.a(connection, "icons_pack_category")
        if (!_infoObleNexCategory.equals(_existingObleNexCategory)) {
            return g0_2.a_2(
                false,
                "icons_pack_category(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.icon.ObleNexCategoryEntity).\n" +
                    " Expected:\n" +
                    _infoObleNexCategory +
                    "\n" +
                    " Found:\n" +
                    _existingObleNexCategory,
            )
        }
        val _foreignKeys_icons_pack = mutableSetOf<r_2.c_2>()
        val _columns_icons_pack = mutableMapOf<String, r_2.a_2>()
        _columns_icons_pack["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        _columns_icons_pack["packId"] = r_2.a_2(0, "packId", "TEXT", null, true, 1)
        _columns_icons_pack["categoryId"] = r_2.a_2(0, "categoryId", "TEXT", null, true, 1)
        _columns_icons_pack["name"] = r_2.a_2(0, "name", "TEXT", null, false, 1)
        _columns_icons_pack["previewUrl"] = r_2.a_2(0, "previewUrl", "TEXT", null, false, 1)
        _columns_icons_pack["previewColor"] = r_2.a_2(0, "previewColor", "TEXT", null, false, 1)
        _columns_icons_pack["order"] = r_2.a_2(0, "order", "INTEGER", null, true, 1)
        val _indices_icons_pack = mutableSetOf<Nothing>()
        val _infoObleNex =
            r_2("icons_pack", _columns_icons_pack, _foreignKeys_icons_pack, _indices_icons_pack)
        val _existingObleNex = r_2.b_2.a(connection, "icons_pack")
        if (!_infoObleNex.equals(_existingObleNex)) {
            return g0_2.a_2(
                false,
                "icons_pack(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.icon.ObleNexEntity).\n" +
                    " Expected:\n" +
                    _infoObleNex +
                    "\n" +
                    " Found:\n" +
                    _existingObleNex,
            )
        }
        val _foreignKeys_icon_cover = mutableSetOf<r_2.c_2>()
        val _columns_icon_cover = mutableMapOf<String, r_2.a_2>()
        _columns_icon_cover["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        _columns_icon_cover["analyticsName"] = r_2.a_2(0, "analyticsName", "TEXT", null, true, 1)
        _columns_icon_cover["iconUrl"] = r_2.a_2(0, "iconUrl", "TEXT", null, true, 1)
        _columns_icon_cover["styleId"] = r_2.a_2(0, "styleId", "TEXT", null, true, 1)
        _columns_icon_cover["associatedPackages"] = r_2.a_2(0, "associatedPackages", "TEXT", null, true, 1)
        val _indices_icon_cover = mutableSetOf<Nothing>()
        val _infoIconCover =
            r_2("icon_cover", _columns_icon_cover, _foreignKeys_icon_cover, _indices_icon_cover)
        val _existingIconCover = r_2.b_2.a(connection, "icon_cover")
        if (!_infoIconCover.equals(_existingIconCover)) {
            return g0_2.a_2(
                false,
                "icon_cover(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.icon.IconCoverEntity).\n" +
                    " Expected:\n" +
                    _infoIconCover +
                    "\n" +
                    " Found:\n" +
                    _existingIconCover,
            )
        }
        val _foreignKeys_theme_category = mutableSetOf<r_2.c_2>()
        val _columns_theme_category = mutableMapOf<String, r_2.a_2>()
        _columns_theme_category["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        _columns_theme_category["nameKey"] = r_2.a_2(0, "nameKey", "TEXT", null, true, 1)
        _columns_theme_category["order"] = r_2.a_2(0, "order", "INTEGER", null, true, 1)
        val _indices_theme_category = mutableSetOf<Nothing>()
        val _infoThemeCategory =
            r_2("theme_category", _columns_theme_category, _foreignKeys_theme_category, _indices_theme_category)
        val _existingThemeCategory = r_2.b_2.a(connection, "theme_category")
        if (!_infoThemeCategory.equals(_existingThemeCategory)) {
            return g0_2.a_2(
                false,
                "theme_category(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.theme.ThemeCategoryEntity).\n" +
                    " Expected:\n" +
                    _infoThemeCategory +
                    "\n" +
                    " Found:\n" +
                    _existingThemeCategory,
            )
        }
        val _foreignKeys_theme_preview = mutableSetOf<r_2.c_2>()
        val _columns_theme_preview = mutableMapOf<String, r_2.a_2>()
        _columns_theme_preview["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        _columns_theme_preview["themeId"] = r_2.a_2(0, "themeId", "TEXT", null, true, 1)
        _columns_theme_preview["categoryId"] = r_2.a_2(0, "categoryId", "TEXT", null, true, 1)
        _columns_theme_preview["analyticsName"] = r_2.a_2(0, "analyticsName", "TEXT", null, true, 1)
        _columns_theme_preview["previewUrl"] = r_2.a_2(0, "previewUrl", "TEXT", null, false, 1)
        _columns_theme_preview["previewColor"] = r_2.a_2(0, "previewColor", "TEXT", null, false, 1)
        _columns_theme_preview["name"] = r_2.a_2(0, "name", "TEXT", null, false, 1)
        _columns_theme_preview["order"] = r_2.a_2(0, "order", "INTEGER", null, true, 1)
        val _indices_theme_preview = mutableSetOf<Nothing>()
        val _infoThemePreview =
            r_2("theme_preview", _columns_theme_preview, _foreignKeys_theme_preview, _indices_theme_preview)
        val _existingThemePreview = r_2.b_2.a(connection, "theme_preview")
        if (!_infoThemePreview.equals(_existingThemePreview)) {
            return g0_2.a_2(
                false,
                "theme_preview(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.theme.ThemePreviewEntity).\n" +
                    " Expected:\n" +
                    _infoThemePreview +
                    "\n" +
                    " Found:\n" +
                    _existingThemePreview,
            )
        }
        val _foreignKeys_theme_wallpaper = mutableSetOf<r_2.c_2>()
        val _columns_theme_wallpaper = mutableMapOf<String, r_2.a_2>()
        _columns_theme_wallpaper["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        _columns_theme_wallpaper["themeId"] = r_2.a_2(0, "themeId", "TEXT", null, true, 1)
        _columns_theme_wallpaper["imageUrl"] = r_2.a_2(0, "imageUrl", "TEXT", null, true, 1)
        val _indices_theme_wallpaper = mutableSetOf<Nothing>()
        val _infoThemeWallpaper =
            r_2("theme_wallpaper", _columns_theme_wallpaper, _foreignKeys_theme_wallpaper, _indices_theme_wallpaper)
        val _existingThemeWallpaper = r_2.b_2.a(connection, "theme_wallpaper")
        if (!_infoThemeWallpaper.equals(_existingThemeWallpaper)) {
            return g0_2.a_2(
                false,
                "theme_wallpaper(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.theme.ThemeWallpaperEntity).\n" +
                    " Expected:\n" +
                    _infoThemeWallpaper +
                    "\n" +
                    " Found:\n" +
                    _existingThemeWallpaper,
            )
        }
        val _foreignKeys_theme_widget_info = mutableSetOf<r_2.c_2>()
        val _columns_theme_widget_info = mutableMapOf<String, r_2.a_2>()
        _columns_theme_widget_info["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        _columns_theme_widget_info["themeId"] = r_2.a_2(0, "themeId", "TEXT", null, true, 1)
        _columns_theme_widget_info["name"] = r_2.a_2(0, "name", "TEXT", null, true, 1)
        _columns_theme_widget_info["size"] = r_2.a_2(0, "size", "TEXT", null, true, 1)
        _columns_theme_widget_info["type"] = r_2.a_2(0, "type", "TEXT", null, true, 1)
        _columns_theme_widget_info["align"] = r_2.a_2(0, "align", "TEXT", null, true, 1)
        _columns_theme_widget_info["textColor"] = r_2.a_2(0, "textColor", "INTEGER", null, true, 1)
        _columns_theme_widget_info["font"] = r_2.a_2(0, "font", "TEXT", null, true, 1)
        _columns_theme_widget_info["imageUrl"] = r_2.a_2(0, "imageUrl", "TEXT", null, true, 1)
        val _indices_theme_widget_info = mutableSetOf<Nothing>()
        val _infoMelvoVikInfo =
            r_2("theme_widget_info", _columns_theme_widget_info, _foreignKeys_theme_widget_info, _indices_theme_widget_info)
        val _existingMelvoVikInfo = r_2.b_2.a(connection, "theme_widget_info")
        if (!_infoMelvoVikInfo.equals(_existingMelvoVikInfo)) {
            return g0_2.a_2(
                false,
                "theme_widget_info(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.theme.MelvoVikInfoEntity).\n" +
                    " Expected:\n" +
                    _infoMelvoVikInfo +
                    "\n" +
                    " Found:\n" +
                    _existingMelvoVikInfo,
            )
        }
        val _foreignKeys_widget_quote = mutableSetOf<r_2.c_2>()
        val _columns_widget_quote = mutableMapOf<String, r_2.a_2>()
        _columns_widget_quote["quote"] = r_2.a_2(1, "quote", "TEXT", null, true, 1)
        _columns_widget_quote["shown"] = r_2.a_2(0, "shown", "INTEGER", null, true, 1)
        val _indices_widget_quote = mutableSetOf<Nothing>()
        val _infoWidgetQuote =
            r_2("widget_quote", _columns_widget_quote, _foreignKeys_widget_quote, _indices_widget_quote)
        val _existingWidgetQuote = r_2.b_2.a(connection, "widget_quote")
        if (!_infoWidgetQuote.equals(_existingWidgetQuote)) {
            return g0_2.a_2(
                false,
                "widget_quote(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.widget.AppWidgetQuoteEntity).\n" +
                    " Expected:\n" +
                    _infoWidgetQuote +
                    "\n" +
                    " Found:\n" +
                    _existingWidgetQuote,
            )
        }
        val _foreignKeys_theme_widget = mutableSetOf<r_2.c_2>()
        val _columns_theme_widget = mutableMapOf<String, r_2.a_2>()
        _columns_theme_widget["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        _columns_theme_widget["image_url"] = r_2.a_2(0, "image_url", "TEXT", null, true, 1)
        _columns_theme_widget["app_widget_id"] = r_2.a_2(0, "app_widget_id", "INTEGER", null, true, 1)
        _columns_theme_widget["size"] = r_2.a_2(0, "size", "TEXT", null, true, 1)
        _columns_theme_widget["type"] = r_2.a_2(0, "type", "TEXT", null, true, 1)
        _columns_theme_widget["quote"] = r_2.a_2(0, "quote", "TEXT", null, false, 1)
        _columns_theme_widget["text_color"] = r_2.a_2(0, "text_color", "INTEGER", null, false, 1)
        _columns_theme_widget["font"] = r_2.a_2(0, "font", "TEXT", null, false, 1)
        val _indices_theme_widget = mutableSetOf<Nothing>()
        val _infoMelvoVik =
            r_2("theme_widget", _columns_theme_widget, _foreignKeys_theme_widget, _indices_theme_widget)
        val _existingMelvoVik = r_2.b_2.a(connection, "theme_widget")
        if (!_infoMelvoVik.equals(_existingMelvoVik)) {
            return g0_2.a_2(
                false,
                "theme_widget(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.widget.MelvoVikEntity).\n" +
                    " Expected:\n" +
                    _infoMelvoVik +
                    "\n" +
                    " Found:\n" +
                    _existingMelvoVik,
            )
        }
        val _foreignKeys_inapp_item_purchased = mutableSetOf<r_2.c_2>()
        val _columns_inapp_item_purchased = mutableMapOf<String, r_2.a_2>()
        _columns_inapp_item_purchased["orderId"] = r_2.a_2(1, "orderId", "TEXT", null, true, 1)
        _columns_inapp_item_purchased["itemId"] = r_2.a_2(0, "itemId", "TEXT", null, true, 1)
        _columns_inapp_item_purchased["itemType"] = r_2.a_2(0, "itemType", "TEXT", null, true, 1)
        _columns_inapp_item_purchased["synced"] = r_2.a_2(0, "synced", "INTEGER", null, true, 1)
        val _indices_inapp_item_purchased = mutableSetOf<Nothing>()
        val _infoInappItemPurchased =
            r_2("inapp_item_purchased", _columns_inapp_item_purchased, _foreignKeys_inapp_item_purchased, _indices_inapp_item_purchased)
        val _existingInappItemPurchased = r_2.b_2.a(connection, "inapp_item_purchased")
        if (!_infoInappItemPurchased.equals(_existingInappItemPurchased)) {
            return g0_2.a_2(
                false,
                "inapp_item_purchased(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.InappItemPurchasedEntity).\n" +
                    " Expected:\n" +
                    _infoInappItemPurchased +
                    "\n" +
                    " Found:\n" +
                    _existingInappItemPurchased,
            )
        }
        val _foreignKeys_icon_widget = mutableSetOf<r_2.c_2>()
        val _columns_icon_widget = mutableMapOf<String, r_2.a_2>()
        _columns_icon_widget["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        _columns_icon_widget["start_package"] = r_2.a_2(0, "start_package", "TEXT", null, true, 1)
        _columns_icon_widget["image_path"] = r_2.a_2(0, "image_path", "TEXT", null, true, 1)
        _columns_icon_widget["description"] = r_2.a_2(0, "description", "TEXT", null, true, 1)
        _columns_icon_widget["app_widget_id"] = r_2.a_2(0, "app_widget_id", "INTEGER", null, true, 1)
        val _indices_icon_widget = mutableSetOf<Nothing>()
        val _infoIconWidget =
            r_2("icon_widget", _columns_icon_widget, _foreignKeys_icon_widget, _indices_icon_widget)
        val _existingIconWidget = r_2.b_2.a(connection, "icon_widget")
        if (!_infoIconWidget.equals(_existingIconWidget)) {
            return g0_2.a_2(
                false,
                "icon_widget(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.widget.IconWidgetEntity).\n" +
                    " Expected:\n" +
                    _infoIconWidget +
                    "\n" +
                    " Found:\n" +
                    _existingIconWidget,
            )
        }
        val _foreignKeys_keyboard_theme = mutableSetOf<r_2.c_2>()
        val _columns_keyboard_theme = mutableMapOf<String, r_2.a_2>()
        _columns_keyboard_theme["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        _columns_keyboard_theme["background_path"] = r_2.a_2(0, "background_path", "TEXT", null, true, 1)
        _columns_keyboard_theme["premium"] = r_2.a_2(0, "premium", "INTEGER", null, true, 1)
        _columns_keyboard_theme["colors"] = r_2.a_2(0, "colors", "TEXT", null, true, 1)
        _columns_keyboard_theme["order"] = r_2.a_2(0, "order", "INTEGER", null, true, 1)
        _columns_keyboard_theme["name"] = r_2.a_2(0, "name", "TEXT", null, true, 1)
        _columns_keyboard_theme["update_flag"] = r_2.a_2(0, "update_flag", "INTEGER", null, true, 1)
        _columns_keyboard_theme["category_id"] = r_2.a_2(0, "category_id", "TEXT", null, true, 1)
        val _indices_keyboard_theme = mutableSetOf<Nothing>()
        val _infoKeyboardTheme =
            r_2("keyboard_theme", _columns_keyboard_theme, _foreignKeys_keyboard_theme, _indices_keyboard_theme)
        val _existingKeyboardTheme = r_2.b_2.a(connection, "keyboard_theme")
        if (!_infoKeyboardTheme.equals(_existingKeyboardTheme)) {
            return g0_2.a_2(
                false,
                "keyboard_theme(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.KeyboardThemeEntity).\n" +
                    " Expected:\n" +
                    _infoKeyboardTheme +
                    "\n" +
                    " Found:\n" +
                    _existingKeyboardTheme,
            )
        }
        val _foreignKeys_unicode_font = mutableSetOf<r_2.c_2>()
        val _columns_unicode_font = mutableMapOf<String, r_2.a_2>()
        _columns_unicode_font["id"] = r_2.a_2(1, "id", "INTEGER", null, true, 1)
        _columns_unicode_font["font_name"] = r_2.a_2(0, "font_name", "TEXT", null, true, 1)
        _columns_unicode_font["name"] = r_2.a_2(0, "name", "TEXT", null, true, 1)
        _columns_unicode_font["name_ui"] = r_2.a_2(0, "name_ui", "TEXT", null, true, 1)
        _columns_unicode_font["type"] = r_2.a_2(0, "type", "TEXT", null, true, 1)
        _columns_unicode_font["unlock_type"] = r_2.a_2(0, "unlock_type", "TEXT", null, true, 1)
        _columns_unicode_font["values"] = r_2.a_2(0, "values", "TEXT", null, true, 1)
        _columns_unicode_font["available"] = r_2.a_2(0, "available", "INTEGER", null, true, 1)
        _columns_unicode_font["setting_id"] = r_2.a_2(0, "setting_id", "TEXT", null, true, 1)
        _columns_unicode_font["layout_group"] = r_2.a_2(0, "layout_group", "TEXT", null, true, 1)
        val _indices_unicode_font = mutableSetOf<Nothing>()
        val _infoUnicodeFont =
            r_2("unicode_font", _columns_unicode_font, _foreignKeys_unicode_font, _indices_unicode_font)
        val _existingUnicodeFont = r_2.b_2.a(connection, "unicode_font")
        if (!_infoUnicodeFont.equals(_existingUnicodeFont)) {
            return g0_2.a_2(
                false,
                "unicode_font(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.font.UnicodeFontEntity).\n" +
                    " Expected:\n" +
                    _infoUnicodeFont +
                    "\n" +
                    " Found:\n" +
                    _existingUnicodeFont,
            )
        }
        val _foreignKeys_unicode_font_category = mutableSetOf<r_2.c_2>()
        val _columns_unicode_font_category = mutableMapOf<String, r_2.a_2>()
        _columns_unicode_font_category["id"] = r_2.a_2(1, "id", "INTEGER", null, true, 1)
        _columns_unicode_font_category["uid"] = r_2.a_2(0, "uid", "TEXT", null, true, 1)
        _columns_unicode_font_category["name"] = r_2.a_2(0, "name", "TEXT", null, true, 1)
        _columns_unicode_font_category["localizations"] = r_2.a_2(0, "localizations", "TEXT", null, true, 1)
        _columns_unicode_font_category["fonts"] = r_2.a_2(0, "fonts", "TEXT", null, true, 1)
        _columns_unicode_font_category["layout_group"] = r_2.a_2(0, "layout_group", "TEXT", null, true, 1)
        val _indices_unicode_font_category = mutableSetOf<Nothing>()
        val _infoUnicodeFontCategory =
            r_2("unicode_font_category", _columns_unicode_font_category, _foreignKeys_unicode_font_category, _indices_unicode_font_category)
        val _existingUnicodeFontCategory = r_2.b_2.a(connection, "unicode_font_category")
        if (!_infoUnicodeFontCategory.equals(_existingUnicodeFontCategory)) {
            return g0_2.a_2(
                false,
                "unicode_font_category(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.font.UnicodeFontCategoryEntity).\n" +
                    " Expected:\n" +
                    _infoUnicodeFontCategory +
                    "\n" +
                    " Found:\n" +
                    _existingUnicodeFontCategory,
            )
        }
        val _foreignKeys_ttf_fonts = mutableSetOf<r_2.c_2>()
        val _columns_ttf_fonts = mutableMapOf<String, r_2.a_2>()
        _columns_ttf_fonts["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        _columns_ttf_fonts["category_name"] = r_2.a_2(0, "category_name", "TEXT", null, true, 1)
        _columns_ttf_fonts["file_name"] = r_2.a_2(0, "file_name", "TEXT", null, true, 1)
        _columns_ttf_fonts["file_path"] = r_2.a_2(0, "file_path", "TEXT", null, true, 1)
        _columns_ttf_fonts["file_url"] = r_2.a_2(0, "file_url", "TEXT", null, true, 1)
        _columns_ttf_fonts["premium"] = r_2.a_2(0, "premium", "INTEGER", null, true, 1)
        _columns_ttf_fonts["setting_id"] = r_2.a_2(0, "setting_id", "TEXT", null, true, 1)
        _columns_ttf_fonts["layout_group"] = r_2.a_2(0, "layout_group", "TEXT", null, true, 1)
        val _indices_ttf_fonts = mutableSetOf<Nothing>()
        val _infoTtfFonts =
            r_2("ttf_fonts", _columns_ttf_fonts, _foreignKeys_ttf_fonts, _indices_ttf_fonts)
        val _existingTtfFonts = r_2.b_2.a(connection, "ttf_fonts")
        if (!_infoTtfFonts.equals(_existingTtfFonts)) {
            return g0_2.a_2(
                false,
                "ttf_fonts(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.font.TrueTypeFontEntity).\n" +
                    " Expected:\n" +
                    _infoTtfFonts +
                    "\n" +
                    " Found:\n" +
                    _existingTtfFonts,
            )
        }
        val _foreignKeys_section_setting = mutableSetOf<r_2.c_2>()
        val _columns_section_setting = mutableMapOf<String, r_2.a_2>()
        _columns_section_setting["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        _columns_section_setting["setting_id"] = r_2.a_2(0, "setting_id", "TEXT", null, true, 1)
        val _indices_section_setting = mutableSetOf<Nothing>()
        val _infoSectionSetting =
            r_2("section_setting", _columns_section_setting, _foreignKeys_section_setting, _indices_section_setting)
        val _existingSectionSetting = r_2.b_2.a(connection, "section_setting")
        if (!_infoSectionSetting.equals(_existingSectionSetting)) {
            return g0_2.a_2(
                false,
                "section_setting(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.settings.SectionSettingEntity).\n" +
                    " Expected:\n" +
                    _infoSectionSetting +
                    "\n" +
                    " Found:\n" +
                    _existingSectionSetting,
            )
        }
        val _foreignKeys_setting_property = mutableSetOf<r_2.c_2>()
        val _columns_setting_property = mutableMapOf<String, r_2.a_2>()
        _columns_setting_property["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        _columns_setting_property["is_managed"] = r_2.a_2(0, "is_managed", "INTEGER", null, true, 1)
        _columns_setting_property["is_mandatory"] = r_2.a_2(0, "is_mandatory", "INTEGER", null, true, 1)
        _columns_setting_property["is_enabled"] = r_2.a_2(0, "is_enabled", "INTEGER", null, true, 1)
        _columns_setting_property["position"] = r_2.a_2(0, "position", "INTEGER", null, true, 1)
        val _indices_setting_property = mutableSetOf<Nothing>()
        val _infoSettingProperty =
            r_2("setting_property", _columns_setting_property, _foreignKeys_setting_property, _indices_setting_property)
        val _existingSettingProperty = r_2.b_2.a(connection, "setting_property")
        if (!_infoSettingProperty.equals(_existingSettingProperty)) {
            return g0_2.a_2(
                false,
                "setting_property(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.settings.SettingPropertyEntity).\n" +
                    " Expected:\n" +
                    _infoSettingProperty +
                    "\n" +
                    " Found:\n" +
                    _existingSettingProperty,
            )
        }
        val _foreignKeys_keyboard_languages = mutableSetOf<r_2.c_2>()
        val _columns_keyboard_languages = mutableMapOf<String, r_2.a_2>()
        _columns_keyboard_languages["id"] = r_2.a_2(1, "id", "INTEGER", null, true, 1)
        _columns_keyboard_languages["language_tag"] = r_2.a_2(0, "language_tag", "TEXT", null, true, 1)
        _columns_keyboard_languages["setting_id"] = r_2.a_2(0, "setting_id", "TEXT", null, true, 1)
        val _indices_keyboard_languages = mutableSetOf<Nothing>()
        val _infoKeyboardLanguages =
            r_2("keyboard_languages", _columns_keyboard_languages, _foreignKeys_keyboard_languages, _indices_keyboard_languages)
        val _existingKeyboardLanguages = r_2.b_2.a(connection, "keyboard_languages")
        if (!_infoKeyboardLanguages.equals(_existingKeyboardLanguages)) {
            return g0_2.a_2(
                false,
                "keyboard_languages(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.KeyboardLanguagesEntity).\n" +
                    " Expected:\n" +
                    _infoKeyboardLanguages +
                    "\n" +
                    " Found:\n" +
                    _existingKeyboardLanguages,
            )
        }
        val _foreignKeys_keyboard_latin_layout = mutableSetOf<r_2.c_2>()
        val _columns_keyboard_latin_layout = mutableMapOf<String, r_2.a_2>()
        _columns_keyboard_latin_layout["id"] = r_2.a_2(1, "id", "INTEGER", null, true, 1)
        _columns_keyboard_latin_layout["layout_name"] = r_2.a_2(0, "layout_name", "TEXT", null, true, 1)
        _columns_keyboard_latin_layout["enabled"] = r_2.a_2(0, "enabled", "INTEGER", null, true, 1)
        val _indices_keyboard_latin_layout = mutableSetOf<Nothing>()
        val _infoKeyboardLatinLayout =
            r_2("keyboard_latin_layout", _columns_keyboard_latin_layout, _foreignKeys_keyboard_latin_layout, _indices_keyboard_latin_layout)
        val _existingKeyboardLatinLayout = r_2.b_2.a(connection, "keyboard_latin_layout")
        if (!_infoKeyboardLatinLayout.equals(_existingKeyboardLatinLayout)) {
            return g0_2.a_2(
                false,
                "keyboard_latin_layout(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.KeyboardLatinLayoutEntity).\n" +
                    " Expected:\n" +
                    _infoKeyboardLatinLayout +
                    "\n" +
                    " Found:\n" +
                    _existingKeyboardLatinLayout,
            )
        }
        val _foreignKeys_symbols = mutableSetOf<r_2.c_2>()
        val _columns_symbols = mutableMapOf<String, r_2.a_2>()
        _columns_symbols["id"] = r_2.a_2(1, "id", "INTEGER", null, true, 1)
        _columns_symbols["name"] = r_2.a_2(0, "name", "TEXT", null, true, 1)
        _columns_symbols["category_name"] = r_2.a_2(0, "category_name", "TEXT", null, true, 1)
        _columns_symbols["type"] = r_2.a_2(0, "type", "TEXT", null, true, 1)
        _columns_symbols["unlock_type"] = r_2.a_2(0, "unlock_type", "TEXT", null, true, 1)
        _columns_symbols["value"] = r_2.a_2(0, "value", "TEXT", null, true, 1)
        _columns_symbols["available"] = r_2.a_2(0, "available", "INTEGER", null, true, 1)
        val _indices_symbols = mutableSetOf<Nothing>()
        val _infoSymbols =
            r_2("symbols", _columns_symbols, _foreignKeys_symbols, _indices_symbols)
        val _existingSymbols = r_2.b_2.a(connection, "symbols")
        if (!_infoSymbols.equals(_existingSymbols)) {
            return g0_2.a_2(
                false,
                "symbols(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.SymbolsEntity).\n" +
                    " Expected:\n" +
                    _infoSymbols +
                    "\n" +
                    " Found:\n" +
                    _existingSymbols,
            )
        }
        val _foreignKeys_keyboard_user_theme = mutableSetOf<r_2.c_2>()
        val _columns_keyboard_user_theme = mutableMapOf<String, r_2.a_2>()
        _columns_keyboard_user_theme["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        _columns_keyboard_user_theme["preview_path"] = r_2.a_2(0, "preview_path", "TEXT", null, true, 1)
        _columns_keyboard_user_theme["background_path"] = r_2.a_2(0, "background_path", "TEXT", null, true, 1)
        _columns_keyboard_user_theme["origin_background_path"] = r_2.a_2(0, "origin_background_path", "TEXT", null, true, 1)
        _columns_keyboard_user_theme["config"] = r_2.a_2(0, "config", "TEXT", null, true, 1)
        _columns_keyboard_user_theme["order"] = r_2.a_2(0, "order", "INTEGER", null, true, 1)
        _columns_keyboard_user_theme["name"] = r_2.a_2(0, "name", "TEXT", null, true, 1)
        _columns_keyboard_user_theme["update_flag"] = r_2.a_2(0, "update_flag", "INTEGER", null, true, 1)
        val _indices_keyboard_user_theme = mutableSetOf<Nothing>()
        val _infoKeyboardUserTheme =
            r_2("keyboard_user_theme", _columns_keyboard_user_theme, _foreignKeys_keyboard_user_theme, _indices_keyboard_user_theme)
        val _existingKeyboardUserTheme = r_2.b_2.a(connection, "keyboard_user_theme")
        if (!_infoKeyboardUserTheme.equals(_existingKeyboardUserTheme)) {
            return g0_2.a_2(
                false,
                "keyboard_user_theme(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.KeyboardUserThemeEntity).\n" +
                    " Expected:\n" +
                    _infoKeyboardUserTheme +
                    "\n" +
                    " Found:\n" +
                    _existingKeyboardUserTheme,
            )
        }
        val _foreignKeys_keyboard_user_theme_index = mutableSetOf<r_2.c_2>()
        // The actions appear in the reverse of their order in the SQL. "CASCADE" is the ON DELETE
        // action and "NO ACTION" the ON UPDATE action, followed by the local column list
        // (`themeId`) and the referenced column list (`id`). Changing either clause in the CREATE
        // statement means changing the matching string here.
        _foreignKeys_keyboard_user_theme_index.add(r_2.c_2("keyboard_user_theme", "CASCADE", "NO ACTION", listOf("themeId"), listOf("id")))
        val _columns_keyboard_user_theme_index = mutableMapOf<String, r_2.a_2>()
        _columns_keyboard_user_theme_index["id"] = r_2.a_2(1, "id", "INTEGER", null, true, 1)
        _columns_keyboard_user_theme_index["themeId"] = r_2.a_2(0, "themeId", "TEXT", null, true, 1)
        val _indices_keyboard_user_theme_index = mutableSetOf<Nothing>()
        val _infoKeyboardUserThemeIndex =
            r_2("keyboard_user_theme_index", _columns_keyboard_user_theme_index, _foreignKeys_keyboard_user_theme_index,
                    _indices_keyboard_user_theme_index)
        val _existingKeyboardUserThemeIndex = r_2.b_2.a(connection, "keyboard_user_theme_index")
        if (!_infoKeyboardUserThemeIndex.equals(_existingKeyboardUserThemeIndex)) {
            return g0_2.a_2(
                false,
                "keyboard_user_theme_index(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.KeyboardUserThemeIndexEntity).\n" +
                    " Expected:\n" +
                    _infoKeyboardUserThemeIndex +
                    "\n" +
                    " Found:\n" +
                    _existingKeyboardUserThemeIndex,
            )
        }
        val _foreignKeys_xwidget = mutableSetOf<r_2.c_2>()
        val _columns_xwidget = mutableMapOf<String, r_2.a_2>()
        _columns_xwidget["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        _columns_xwidget["name"] = r_2.a_2(0, "name", "TEXT", null, true, 1)
        _columns_xwidget["type"] = r_2.a_2(0, "type", "TEXT", null, true, 1)
        _columns_xwidget["order"] = r_2.a_2(0, "order", "INTEGER", null, true, 1)
        _columns_xwidget["widget_folder"] = r_2.a_2(0, "widget_folder", "TEXT", null, true, 1)
        _columns_xwidget["params"] = r_2.a_2(0, "params", "TEXT", null, true, 1)
        _columns_xwidget["pack_version"] = r_2.a_2(0, "pack_version", "INTEGER", null, true, 1)
        _columns_xwidget["filter_color"] = r_2.a_2(0, "filter_color", "TEXT", null, true, 1)
        _columns_xwidget["filter_style"] = r_2.a_2(0, "filter_style", "TEXT", null, true, 1)
        val _indices_xwidget = mutableSetOf<Nothing>()
        val _infoXwidget =
            r_2("xwidget", _columns_xwidget, _foreignKeys_xwidget, _indices_xwidget)
        val _existingXwidget = r_2.b_2.a(connection, "xwidget")
        if (!_infoXwidget.equals(_existingXwidget)) {
            return g0_2.a_2(
                false,
                "xwidget(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.xwidget.XWidgetEntity).\n" +
                    " Expected:\n" +
                    _infoXwidget +
                    "\n" +
                    " Found:\n" +
                    _existingXwidget,
            )
        }
        val _foreignKeys_x_appwidget = mutableSetOf<r_2.c_2>()
        val _columns_x_appwidget = mutableMapOf<String, r_2.a_2>()
        _columns_x_appwidget["id"] = r_2.a_2(1, "id", "INTEGER", null, true, 1)
        _columns_x_appwidget["xwidget_id"] = r_2.a_2(0, "xwidget_id", "TEXT", null, true, 1)
        _columns_x_appwidget["size"] = r_2.a_2(0, "size", "TEXT", null, true, 1)
        val _indices_x_appwidget = mutableSetOf<Nothing>()
        val _infoXAppwidget =
            r_2("x_appwidget", _columns_x_appwidget, _foreignKeys_x_appwidget, _indices_x_appwidget)
        val _existingXAppwidget = r_2.b_2.a(connection, "x_appwidget")
        if (!_infoXAppwidget.equals(_existingXAppwidget)) {
            return g0_2.a_2(
                false,
                "x_appwidget(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.xwidget.XAppWidgetEntity).\n" +
                    " Expected:\n" +
                    _infoXAppwidget +
                    "\n" +
                    " Found:\n" +
                    _existingXAppwidget,
            )
        }
        val _foreignKeys_font_style_stats = mutableSetOf<r_2.c_2>()
        val _columns_font_style_stats = mutableMapOf<String, r_2.a_2>()
        _columns_font_style_stats["font_style"] = r_2.a_2(1, "font_style", "TEXT", null, true, 1)
        _columns_font_style_stats["count"] = r_2.a_2(0, "count", "INTEGER", null, true, 1)
        _columns_font_style_stats["last_updated"] = r_2.a_2(0, "last_updated", "INTEGER", null, true, 1)
        val _indices_font_style_stats = mutableSetOf<Nothing>()
        val _infoFontStyleStats =
            r_2("font_style_stats", _columns_font_style_stats, _foreignKeys_font_style_stats, _indices_font_style_stats)
        val _existingFontStyleStats = r_2.b_2.a(connection, "font_style_stats")
        if (!_infoFontStyleStats.equals(_existingFontStyleStats)) {
            return g0_2.a_2(
                false,
                "font_style_stats(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keyboard.FontStyleStatsEntity).\n" +
                    " Expected:\n" +
                    _infoFontStyleStats +
                    "\n" +
                    " Found:\n" +
                    _existingFontStyleStats,
            )
        }
        val _foreignKeys_content_timestamp = mutableSetOf<r_2.c_2>()
        val _columns_content_timestamp = mutableMapOf<String, r_2.a_2>()
        _columns_content_timestamp["contentId"] = r_2.a_2(1, "contentId", "TEXT", null, true, 1)
        _columns_content_timestamp["timestamp"] = r_2.a_2(0, "timestamp", "INTEGER", null, true, 1)
        val _indices_content_timestamp = mutableSetOf<Nothing>()
        val _infoContentTimestamp =
            r_2("content_timestamp", _columns_content_timestamp, _foreignKeys_content_timestamp, _indices_content_timestamp)
        val _existingContentTimestamp = r_2.b_2.a(connection, "content_timestamp")
        if (!_infoContentTimestamp.equals(_existingContentTimestamp)) {
            return g0_2.a_2(
                false,
                "content_timestamp(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.ContentTimestampEntity).\n" +
                    " Expected:\n" +
                    _infoContentTimestamp +
                    "\n" +
                    " Found:\n" +
                    _existingContentTimestamp,
            )
        }
        val _foreignKeys_keyboard_content_category = mutableSetOf<r_2.c_2>()
        val _columns_keyboard_content_category = mutableMapOf<String, r_2.a_2>()
        _columns_keyboard_content_category["name"] = r_2.a_2(1, "name", "TEXT", null, true, 1)
        _columns_keyboard_content_category["position"] = r_2.a_2(0, "position", "INTEGER", null, true, 1)
        val _indices_keyboard_content_category = mutableSetOf<Nothing>()
        val _infoRaldeVanCategory =
            r_2("keyboard_content_category", _columns_keyboard_content_category, _foreignKeys_keyboard_content_category, _indices_keyboard_content_category)
        val _existingRaldeVanCategory = r_2.b_2.a(connection, "keyboard_content_category")
        if (!_infoRaldeVanCategory.equals(_existingRaldeVanCategory)) {
            return g0_2.a_2(
                false,
                "keyboard_content_category(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.content.RaldeVanCategoryEntity).\n" +
                    " Expected:\n" +
                    _infoRaldeVanCategory +
                    "\n" +
                    " Found:\n" +
                    _existingRaldeVanCategory,
            )
        }
        val _foreignKeys_keyboard_content_preview = mutableSetOf<r_2.c_2>()
        val _columns_keyboard_content_preview = mutableMapOf<String, r_2.a_2>()
        _columns_keyboard_content_preview["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        // `category` carries 2 because it is the second column of PRIMARY KEY(`id`, `category`),
        // while `id` carries 1. Reordering the key columns in the CREATE statement requires
        // swapping these numbers.
        _columns_keyboard_content_preview["category"] = r_2.a_2(2, "category", "TEXT", null, true, 1)
        _columns_keyboard_content_preview["image_name"] = r_2.a_2(0, "image_name", "TEXT", null, true, 1)
        _columns_keyboard_content_preview["image_path"] = r_2.a_2(0, "image_path", "TEXT", null, true, 1)
        _columns_keyboard_content_preview["image_full_path"] = r_2.a_2(0, "image_full_path", "TEXT", null, true, 1)
        _columns_keyboard_content_preview["preview_color"] = r_2.a_2(0, "preview_color", "TEXT", null, false, 1)
        _columns_keyboard_content_preview["name"] = r_2.a_2(0, "name", "TEXT", null, false, 1)
        _columns_keyboard_content_preview["position"] = r_2.a_2(0, "position", "INTEGER", null, true, 1)
        val _indices_keyboard_content_preview = mutableSetOf<Nothing>()
        val _infoRaldeVanPreview =
            r_2("keyboard_content_preview", _columns_keyboard_content_preview, _foreignKeys_keyboard_content_preview,
                    _indices_keyboard_content_preview)
        val _existingRaldeVanPreview = r_2.b_2.a(connection, "keyboard_content_preview")
        if (!_infoRaldeVanPreview.equals(_existingRaldeVanPreview)) {
            return g0_2.a_2(
                false,
                "keyboard_content_preview(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.content.RaldeVanPreviewEntity).\n" +
                    " Expected:\n" +
                    _infoRaldeVanPreview +
                    "\n" +
                    " Found:\n" +
                    _existingRaldeVanPreview,
            )
        }
        val _foreignKeys_localized_name = mutableSetOf<r_2.c_2>()
        val _columns_localized_name = mutableMapOf<String, r_2.a_2>()
        _columns_localized_name["key"] = r_2.a_2(1, "key", "TEXT", null, true, 1)
        _columns_localized_name["language"] = r_2.a_2(0, "language", "TEXT", null, true, 1)
        _columns_localized_name["value"] = r_2.a_2(0, "value", "TEXT", null, true, 1)
        val _indices_localized_name = mutableSetOf<Nothing>()
        val _infoLocalizedName =
            r_2("localized_name", _columns_localized_name, _foreignKeys_localized_name, _indices_localized_name)
        val _existingLocalizedName = r_2.b_2.a(connection, "localized_name")
        if (!_infoLocalizedName.equals(_existingLocalizedName)) {
            return g0_2.a_2(
                false,
                "localized_name(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.localization.LocalizedNameEntity).\n" +
                    " Expected:\n" +
                    _infoLocalizedName +
                    "\n" +
                    " Found:\n" +
                    _existingLocalizedName,
            )
        }
        val _foreignKeys_watch_rewarded_counter = mutableSetOf<r_2.c_2>()
        val _columns_watch_rewarded_counter = mutableMapOf<String, r_2.a_2>()
        _columns_watch_rewarded_counter["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        _columns_watch_rewarded_counter["item_type"] = r_2.a_2(0, "item_type", "TEXT", null, true, 1)
        _columns_watch_rewarded_counter["watched"] = r_2.a_2(0, "watched", "INTEGER", null, true, 1)
        val _indices_watch_rewarded_counter = mutableSetOf<Nothing>()
        val _infoWatchRewardedCounter =
            r_2("watch_rewarded_counter", _columns_watch_rewarded_counter, _foreignKeys_watch_rewarded_counter, _indices_watch_rewarded_counter)
        val _existingWatchRewardedCounter = r_2.b_2.a(connection, "watch_rewarded_counter")
        if (!_infoWatchRewardedCounter.equals(_existingWatchRewardedCounter)) {
            return g0_2.a_2(
                false,
                "watch_rewarded_counter(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.WatchRewardedCounterEntity).\n" +
                    " Expected:\n" +
                    _infoWatchRewardedCounter +
                    "\n" +
                    " Found:\n" +
                    _existingWatchRewardedCounter,
            )
        }
        val _foreignKeys_key_words = mutableSetOf<r_2.c_2>()
        val _columns_key_words = mutableMapOf<String, r_2.a_2>()
        _columns_key_words["id"] = r_2.a_2(1, "id", "TEXT", null, true, 1)
        _columns_key_words["promo_text"] = r_2.a_2(0, "promo_text", "TEXT", null, true, 1)
        _columns_key_words["category_name"] = r_2.a_2(0, "category_name", "TEXT", null, true, 1)
        _columns_key_words["file_name"] = r_2.a_2(0, "file_name", "TEXT", null, true, 1)
        _columns_key_words["anim_file"] = r_2.a_2(0, "anim_file", "TEXT", null, true, 1)
        _columns_key_words["anim_url"] = r_2.a_2(0, "anim_url", "TEXT", null, true, 1)
        _columns_key_words["version"] = r_2.a_2(0, "version", "INTEGER", null, true, 1)
        _columns_key_words["localization"] = r_2.a_2(0, "localization", "TEXT", null, true, 1)
        _columns_key_words["premium"] = r_2.a_2(0, "premium", "INTEGER", null, true, 1)
        val _indices_key_words = mutableSetOf<Nothing>()
        val _infoKeyWords =
            r_2("key_words", _columns_key_words, _foreignKeys_key_words, _indices_key_words)
        val _existingKeyWords = r_2.b_2.a(connection, "key_words")
        if (!_infoKeyWords.equals(_existingKeyWords)) {
            return g0_2.a_2(
                false,
                "key_words(cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.model.keywords.KeywordEntity).\n" +
                    " Expected:\n" +
                    _infoKeyWords +
                    "\n" +
                    " Found:\n" +
                    _existingKeyWords,
            )
        }
        // Reached only when all 34 tables matched their expected layout, and success carries no
        // message.
        return g0_2.a_2(true, null)
    }
}
