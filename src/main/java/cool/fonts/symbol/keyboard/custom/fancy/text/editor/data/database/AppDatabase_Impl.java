/*
 * Creates, drops and checks the 26 SQLite tables behind AppDatabase, and hands out one lazily
 * built object for each of the 22 DAO interfaces. d wraps an anonymous callback in an i0. The
 * callback's a runs the CREATE statements, b drops the tables, d stores the opened db and notifies
 * the registered d0.b callbacks, and g compares each table's expected columns with the description
 * f.a returns for that table. The same table names recur in a, b, g and in the list c passes to
 * androidx.room.y, always in the same order. Every DAO getter locks on this database object and
 * passes it to the implementation it builds.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database;

import android.content.Context;

import androidx.room.d0;
import androidx.room.i0;
import androidx.room.q;
import androidx.work.impl.k;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.HighlightDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.HighlightDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.HtmlBannerDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.HtmlBannerDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.IconCoverDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.IconCoverDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.InappItemDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.InappItemDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.ItemAttachmentDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.ItemAttachmentDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.KeyboardDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.KeyboardRepositoryDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.KeyboardThemeDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.KeyboardThemeDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.NewStoryDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.NewStoryDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.NewThemeDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.NewThemeDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.PurchaseDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.PurchaseDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.PurchaseHistoryDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.PurchaseHistoryDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.StoryTemplateDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.StoryTemplateDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.ThemeDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.ThemeDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.TtfFontDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.TtfFontDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.UnicodeFontDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.UnicodeFontDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.UserFontDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.UserFontDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.widget.IconWidgetDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.widget.IconWidgetDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.widget.ImageWidgetDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.widget.ImageWidgetDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.widget.QuoteWidgetDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.widget.QuoteWidgetDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.widget.WidgetQuoteDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.widget.WidgetQuoteDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.database.EmojiDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.database.EmojiDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.database.HashtagDao;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.database.HashtagDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Stays null until getUserFontDao first runs. It is volatile, so a thread that reads it outside
   * the lock sees the instance only after its constructor has finished.
   */
  public volatile UserFontDao _userFontDao;

  /**
   * Holds the HtmlBannerDao that getGarmeLixDao hands out; the field follows the getter's naming
   * rather than the interface's, so search for _garmeLixDao when tracing where HtmlBannerDao is
   * used.
   */
  public volatile HtmlBannerDao _garmeLixDao;

  /**
   * Filled once by getKeyboardThemeDao with a KeyboardThemeDaoImpl bound to this database;
   * volatile for the same unlocked read the other DAO fields rely on.
   */
  public volatile KeyboardThemeDao _keyboardThemeDao;

  /**
   * Filled once by getPurchaseHistoryDao with a PurchaseHistoryDaoImpl; stays null if that getter
   * is never called.
   */
  public volatile PurchaseHistoryDao _purchaseHistoryDao;

  /**
   * Filled once by getNewThemeDao; NewThemeDaoImpl receives this database in its constructor.
   */
  public volatile NewThemeDao _newThemeDao;

  /**
   * Filled once by getNewStoryDao with a NewStoryDaoImpl; it is the first field the getter checks
   * without taking the lock.
   */
  public volatile NewStoryDao _newStoryDao;

  /**
   * Filled once by getUnicodeFontDao with a UnicodeFontDaoImpl.
   */
  public volatile UnicodeFontDao _unicodeFontDao;

  /**
   * Filled once by getItemAttachmentDao with an ItemAttachmentDaoImpl.
   */
  public volatile ItemAttachmentDao _itemAttachmentDao;

  /**
   * Filled once by getTtfFontDao with a TtfFontDaoImpl.
   */
  public volatile TtfFontDao _ttfFontDao;

  /**
   * Typed as KeyboardDao but filled by getKeyboardDao with a KeyboardRepositoryDaoImpl, so the
   * implementation's class name does not follow the interface's.
   */
  public volatile KeyboardDao _keyboardDao;

  /**
   * Its interface and implementation come from the keyboard.core.data.database package, not from
   * data.database.dao like most of the other DAO fields.
   */
  public volatile EmojiDao _emojiDao;

  /**
   * Like _emojiDao, typed with an interface from the keyboard.core.data.database package; filled
   * once by getHashtagDao.
   */
  public volatile HashtagDao _hashtagDao;

  /**
   * Filled once by getPurchaseDao with a PurchaseDaoImpl.
   */
  public volatile PurchaseDao _purchaseDao;

  /**
   * Filled once by getIconCoverDao with an IconCoverDaoImpl.
   */
  public volatile IconCoverDao _iconCoverDao;

  /**
   * Filled once by getStoryTemplateDao with a StoryTemplateDaoImpl.
   */
  public volatile StoryTemplateDao _storyTemplateDao;

  /**
   * Filled once by getHighlightDao with a HighlightDaoImpl.
   */
  public volatile HighlightDao _highlightDao;

  /**
   * Filled once by getThemeDao with a ThemeDaoImpl.
   */
  public volatile ThemeDao _themeDao;

  /**
   * Typed with an interface from the dao.widget package; filled once by getWidgetQuoteDao.
   */
  public volatile WidgetQuoteDao _widgetQuoteDao;

  /**
   * Also from dao.widget; QuoteWidgetDao and WidgetQuoteDao are separate interfaces with separate
   * fields, so neither getter returns the other's object.
   */
  public volatile QuoteWidgetDao _quoteWidgetDao;

  /**
   * Filled once by getImageWidgetDao with an ImageWidgetDaoImpl.
   */
  public volatile ImageWidgetDao _imageWidgetDao;

  /**
   * Filled once by getInappItemDao with an InappItemDaoImpl.
   */
  public volatile InappItemDao _inappItemDao;

  /**
   * Last of the 22 cached DAO fields, one for each getter; filled once by getIconWidgetDao.
   */
  public volatile IconWidgetDao _iconWidgetDao;

  /**
   * Builds the object this database works through. It wraps the table callback below in an i0
   * along with two strings, takes the context and name from config, and returns what config.a's a
   * makes from them. The context check runs after the callback object exists but before config.a
   * is touched, so a null context ends in IllegalArgumentException and config.a.a is never called.
   */
  @Override
  public androidx.sqlite.db.c d(q config) {
    // The anonymous i0.a subclass supplies the methods a to f plus the checker g. The first string
    // after it is the same literal that a writes into room_master_table as identity_hash; the
    // second is a different literal.
    final i0 _openCallback = new i0(config, new i0.a(20) {
      // Runs one CREATE TABLE IF NOT EXISTS for each of the 26 tables, then creates
      // room_master_table and writes one row with id 42. Because of IF NOT EXISTS, running a
      // against a file that already holds these tables leaves their rows untouched. Because of
      // INSERT OR REPLACE, a second run overwrites the id-42 row instead of failing on the
      // duplicate key.
      @Override
      public void a(androidx.sqlite.db.a db) {
        // uid has no NOT NULL, so g passes false for it, while date_unlock and name are NOT NULL
        // and get true; uid alone forms the primary key.
        db.w("CREATE TABLE IF NOT EXISTS `KeyboardRepositoryEntity` (`uid` INTEGER, `date_unlock` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        // The emoji string itself is the key, so two rows with the same emoji text collide on the
        // primary key; skinTones is an INTEGER that can't be null.
        db.w("CREATE TABLE IF NOT EXISTS `emoji` (`emoji` TEXT NOT NULL, `category` TEXT NOT NULL, `unicodeVersion` TEXT NOT NULL, `skinTones` INTEGER NOT NULL, PRIMARY KEY(`emoji`))");
        // Keyed by tag text; category is required, and g checks exactly these two columns.
        db.w("CREATE TABLE IF NOT EXISTS `hashtags` (`tag` TEXT NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`tag`))");
        // Keyed by sku, so there is at most one row per sku. purchaseToken and orderId are the
        // only columns without NOT NULL, which matches the two false flags g passes for them.
        db.w("CREATE TABLE IF NOT EXISTS `purchaseDetails` (`sku` TEXT NOT NULL, `revenue` TEXT NOT NULL, `currency` TEXT NOT NULL, `originalJson` TEXT NOT NULL, `skuType` TEXT NOT NULL, `price` TEXT NOT NULL, `purchaseToken` TEXT, `orderId` TEXT, PRIMARY KEY(`sku`))");
        // `order` is backticked because ORDER is an SQL keyword; any hand-written query on this
        // column needs the same quoting or SQLite reports a syntax error.
        db.w("CREATE TABLE IF NOT EXISTS `icon_cover` (`id` TEXT NOT NULL, `analyticsName` TEXT NOT NULL, `iconPath` TEXT NOT NULL, `isPrime` INTEGER NOT NULL, `styleId` TEXT NOT NULL, `order` INTEGER NOT NULL, `updateFlag` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Stores both premium and defaultIsPrime as INTEGER NOT NULL; id is the text key, and
        // `order` again needs backticks.
        db.w("CREATE TABLE IF NOT EXISTS `icon_category` (`id` TEXT NOT NULL, `titles` TEXT NOT NULL, `categoryFolder` TEXT NOT NULL, `premium` INTEGER NOT NULL, `defaultIsPrime` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The widest table, 15 columns, which is the HashMap capacity g uses for it. previewImage,
        // mediaPath, tempMediaPath and path are its four nullable columns.
        db.w("CREATE TABLE IF NOT EXISTS `story_template` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `previewImage` TEXT, `presetList` TEXT NOT NULL, `isVideo` INTEGER NOT NULL, `mediaPath` TEXT, `tempMediaPath` TEXT, `defaultIsPrime` INTEGER NOT NULL, `isPrime` INTEGER NOT NULL, `isUnlock` INTEGER NOT NULL, `coordinates` TEXT NOT NULL, `analyticsName` TEXT NOT NULL, `path` TEXT, `order` INTEGER NOT NULL, `updateFlag` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Five columns, all NOT NULL; premium comes last here, and g adds it through l.a.
        db.w("CREATE TABLE IF NOT EXISTS `story_category` (`id` TEXT NOT NULL, `titles` TEXT NOT NULL, `order` INTEGER NOT NULL, `analyticsName` TEXT NOT NULL, `premium` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Nine columns, all NOT NULL; it uses the isPrime and defaultIsPrime pair seen in
        // story_template rather than premium.
        db.w("CREATE TABLE IF NOT EXISTS `highlight` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `analyticsName` TEXT NOT NULL, `path` TEXT NOT NULL, `defaultIsPrime` INTEGER NOT NULL, `isPrime` INTEGER NOT NULL, `styleId` TEXT NOT NULL, `order` INTEGER NOT NULL, `updateFlag` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Four required columns; it has no premium flag, unlike icon_category.
        db.w("CREATE TABLE IF NOT EXISTS `highlight_category` (`id` TEXT NOT NULL, `titles` TEXT NOT NULL, `categoryFolder` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Twelve columns, all NOT NULL; it stores premium and defaultPremium, while highlight and
        // story_template use isPrime and defaultIsPrime.
        db.w("CREATE TABLE IF NOT EXISTS `app_theme` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `analyticsName` TEXT NOT NULL, `order` INTEGER NOT NULL, `previewGroups` TEXT NOT NULL, `allItems` TEXT NOT NULL, `wallpaperPath` TEXT NOT NULL, `previewPath` TEXT NOT NULL, `titles` TEXT NOT NULL, `premium` INTEGER NOT NULL, `defaultPremium` INTEGER NOT NULL, `updateFlag` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Four required columns, with analyticsName last; g adds analyticsName through l.a because
        // it is the final column here.
        db.w("CREATE TABLE IF NOT EXISTS `theme_category` (`id` TEXT NOT NULL, `titles` TEXT NOT NULL, `order` INTEGER NOT NULL, `analyticsName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The quote text is the key, so inserting the same quote twice collides on the primary
        // key; shown is an INTEGER NOT NULL.
        db.w("CREATE TABLE IF NOT EXISTS `widget_quote` (`quote` TEXT NOT NULL, `shown` INTEGER NOT NULL, PRIMARY KEY(`quote`))");
        // fontName and image_blob may be null; appWidgetId and textColor are required INTEGERs.
        db.w("CREATE TABLE IF NOT EXISTS `quote_widget` (`id` TEXT NOT NULL, `sizeName` TEXT NOT NULL, `backgroundPath` TEXT NOT NULL, `appWidgetId` INTEGER NOT NULL, `textColor` INTEGER NOT NULL, `fontName` TEXT, `image_blob` BLOB, PRIMARY KEY(`id`))");
        // Shares its first four columns with quote_widget but has no textColor or fontName;
        // image_blob is nullable here too.
        db.w("CREATE TABLE IF NOT EXISTS `image_widget` (`id` TEXT NOT NULL, `sizeName` TEXT NOT NULL, `backgroundPath` TEXT NOT NULL, `appWidgetId` INTEGER NOT NULL, `image_blob` BLOB, PRIMARY KEY(`id`))");
        // Keyed by orderId, which here is NOT NULL, unlike purchaseDetails where orderId is an
        // optional column and sku is the key.
        db.w("CREATE TABLE IF NOT EXISTS `inapp_item_purchased` (`orderId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `itemType` TEXT NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`orderId`))");
        // Uses snake_case column names, and its image_blob is NOT NULL, unlike the nullable blob
        // in the other two widget tables; g passes true for it accordingly.
        db.w("CREATE TABLE IF NOT EXISTS `icon_widget` (`id` TEXT NOT NULL, `start_package` TEXT NOT NULL, `image_path` TEXT NOT NULL, `description` TEXT NOT NULL, `app_widget_id` INTEGER NOT NULL, `image_blob` BLOB NOT NULL, PRIMARY KEY(`id`))");
        // `horiz-adv-x` must stay backticked, because unquoted SQLite would read the hyphens as
        // subtraction. INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite assign id when none is given
        // and never reuse ids of deleted rows.
        db.w("CREATE TABLE IF NOT EXISTS `fonts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `font_name` TEXT NOT NULL, `file_name` TEXT NOT NULL, `horiz-adv-x` INTEGER NOT NULL, `glyphs` TEXT NOT NULL, `is_created` INTEGER NOT NULL)");
        // Like fonts, the id is assigned by SQLite through AUTOINCREMENT; url, onboarding, show
        // and selected are all required.
        db.w("CREATE TABLE IF NOT EXISTS `html_banners` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `url` TEXT NOT NULL, `onboarding` INTEGER NOT NULL, `show` INTEGER NOT NULL, `selected` INTEGER NOT NULL)");
        // Uses update_flag, while the other tables use updateFlag; g checks exactly update_flag,
        // so the two spellings are not interchangeable.
        db.w("CREATE TABLE IF NOT EXISTS `keyboard_theme` (`id` TEXT NOT NULL, `preview_path` TEXT NOT NULL, `background_path` TEXT NOT NULL, `premium` INTEGER NOT NULL, `colors` TEXT NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, `update_flag` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The id is INTEGER NOT NULL without AUTOINCREMENT, so callers supply it;
        // developer_payload is the only nullable column.
        db.w("CREATE TABLE IF NOT EXISTS `purchase_history_record` (`id` INTEGER NOT NULL, `product_id` TEXT NOT NULL, `purchase_token` TEXT NOT NULL, `original_json` TEXT NOT NULL, `developer_payload` TEXT, PRIMARY KEY(`id`))");
        // Three required TEXT columns; new_story below has the same shape with story_id instead of
        // theme_id.
        db.w("CREATE TABLE IF NOT EXISTS `new_theme` (`id` TEXT NOT NULL, `category_id` TEXT NOT NULL, `theme_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Same layout as new_theme: a text id key plus category_id and story_id, all NOT NULL.
        db.w("CREATE TABLE IF NOT EXISTS `new_story` (`id` TEXT NOT NULL, `category_id` TEXT NOT NULL, `story_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // `values` is backticked because VALUES is an SQL keyword; all seven columns are required.
        db.w("CREATE TABLE IF NOT EXISTS `unicode_font` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `unlock_type` TEXT NOT NULL, `values` TEXT NOT NULL, `name_fonts` TEXT NOT NULL, `available` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by tree_path; size is an INTEGER and encryption_key a required TEXT column.
        db.w("CREATE TABLE IF NOT EXISTS `item_attachment` (`tree_path` TEXT NOT NULL, `name` TEXT NOT NULL, `hash` TEXT NOT NULL, `size` INTEGER NOT NULL, `encryption_key` TEXT NOT NULL, PRIMARY KEY(`tree_path`))");
        // The primary key is file_name, the second column, not postscript_name; g reflects this by
        // giving file_name a 1 and postscript_name a 0.
        db.w("CREATE TABLE IF NOT EXISTS `ttf_fonts` (`postscript_name` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `premium` INTEGER NOT NULL, PRIMARY KEY(`file_name`))");
        // Created after all 26 data tables, and b never drops it.
        db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the first string passed with the i0 constructor under id 42; OR REPLACE keeps a
        // single row with that id however often a runs.
        db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2d7cc02ac29314ac2e62a4d10a328209')");
      }

      // Drops each of the 26 tables a creates, leaving room_master_table in place, then walks the
      // registered callbacks. No CREATE statement declares REFERENCES, so the drop order is not
      // constrained; it follows the create order.
      @Override
      public void b(androidx.sqlite.db.a db) {
        db.w("DROP TABLE IF EXISTS `KeyboardRepositoryEntity`");
        db.w("DROP TABLE IF EXISTS `emoji`");
        db.w("DROP TABLE IF EXISTS `hashtags`");
        db.w("DROP TABLE IF EXISTS `purchaseDetails`");
        db.w("DROP TABLE IF EXISTS `icon_cover`");
        db.w("DROP TABLE IF EXISTS `icon_category`");
        db.w("DROP TABLE IF EXISTS `story_template`");
        db.w("DROP TABLE IF EXISTS `story_category`");
        db.w("DROP TABLE IF EXISTS `highlight`");
        db.w("DROP TABLE IF EXISTS `highlight_category`");
        db.w("DROP TABLE IF EXISTS `app_theme`");
        db.w("DROP TABLE IF EXISTS `theme_category`");
        db.w("DROP TABLE IF EXISTS `widget_quote`");
        db.w("DROP TABLE IF EXISTS `quote_widget`");
        db.w("DROP TABLE IF EXISTS `image_widget`");
        db.w("DROP TABLE IF EXISTS `inapp_item_purchased`");
        db.w("DROP TABLE IF EXISTS `icon_widget`");
        db.w("DROP TABLE IF EXISTS `fonts`");
        db.w("DROP TABLE IF EXISTS `html_banners`");
        db.w("DROP TABLE IF EXISTS `keyboard_theme`");
        db.w("DROP TABLE IF EXISTS `purchase_history_record`");
        db.w("DROP TABLE IF EXISTS `new_theme`");
        db.w("DROP TABLE IF EXISTS `new_story`");
        db.w("DROP TABLE IF EXISTS `unicode_font`");
        db.w("DROP TABLE IF EXISTS `item_attachment`");
        // Last drop. A table added to a also needs a DROP line here, or it survives this method.
        db.w("DROP TABLE IF EXISTS `ttf_fonts`");
        // This g is the outer instance's callback list field, not the checker g of this anonymous
        // class nor the outer method g; AppDatabase_Impl.this selects the outer object.
        List<d0.b> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          // Only rejects null callbacks; there is nothing else to notify here.
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
          }
        }
      }

      // Performs only the null-check loop over the callback list and runs no SQL.
      @Override
      public void c(androidx.sqlite.db.a db) {
        List<d0.b> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          // Only rejects null callbacks; there is nothing else to notify here.
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
          }
        }
      }

      // Stores db in the outer field a_4 first, then passes it to k, then hands it to each
      // registered callback's a in list order. Since a_4 is set before k runs, anything k or a
      // callback reads through a_4 already refers to this db.
      @Override
      public void d(androidx.sqlite.db.a db) {
        AppDatabase_Impl.this.a_4 = db;
        AppDatabase_Impl.this.k(db);
        List<d0.b> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Unlike the loops in b and c, this one calls a on each element, so a null entry
            // throws NullPointerException here too, and callbacks after it in the list are not
            // reached.
            AppDatabase_Impl.this.g.get(_i).a(db);
          }
        }
      }

      // Has no body, so calling it changes nothing.
      @Override
      public void e(androidx.sqlite.db.a db) {
      }

      // Passes the same db straight to androidx.room.util.c.a and does no table work of its own.
      @Override
      public void f(androidx.sqlite.db.a db) {
        androidx.room.util.c.a(db);
      }

      // Compares the expected shape of each of the 26 tables with the description f.a returns for
      // db and that table name, in the order a creates them. The first table that differs ends the
      // method with an i0.b carrying false and a message built from a label, the Expected
      // description and the Found description; later tables go unchecked. Only when all 26 match
      // does it return an i0.b carrying true and null.
      @Override
      public i0.b g(androidx.sqlite.db.a db) {
        // Each table check adds the last column and receives the empty foreign key set from the same helper.
        final HashMap<String, androidx.room.util.f.a> _columnsKeyboardRepositoryEntity = new HashMap<String, androidx.room.util.f.a>(3);
        // The boolean follows NOT NULL in the CREATE statement, and the integer after it is 1 for
        // the primary key column and 0 otherwise. uid has no NOT NULL and is the key, so it gets
        // false and 1; date_unlock is NOT NULL and not the key, so true and 0.
        _columnsKeyboardRepositoryEntity.put("uid", new androidx.room.util.f.a("uid", "INTEGER", false, 1, null, 1));
        _columnsKeyboardRepositoryEntity.put("date_unlock", new androidx.room.util.f.a("date_unlock", "INTEGER", true, 0, null, 1));
        // name is the third and last column, so after this call the map holds 3 entries, the
        // capacity given when it was created.
        final HashSet _foreignKeysKeyboardRepositoryEntity = androidx.work.impl.l.a(_columnsKeyboardRepositoryEntity, "name",
                new androidx.room.util.f.a("name", "TEXT", true, 0, null, 1), 0);
        // No index is created for this table in a, so the expected index set is empty; every table
        // below uses an empty set for the same reason.
        final HashSet<androidx.room.util.f.d> _indicesKeyboardRepositoryEntity = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoKeyboardRepositoryEntity = new androidx.room.util.f("KeyboardRepositoryEntity", _columnsKeyboardRepositoryEntity, _foreignKeysKeyboardRepositoryEntity, _indicesKeyboardRepositoryEntity);
        // This is the description of the table as it stands in db. The check depends only on
        // equals between it and the expected description built above.
        final androidx.room.util.f _existingKeyboardRepositoryEntity = androidx.room.util.f.a(db, "KeyboardRepositoryEntity");
        if (!_infoKeyboardRepositoryEntity.equals(_existingKeyboardRepositoryEntity)) {
          // The label pairs the table name with a DTO class name in parentheses, so the failure
          // text names both the SQL table and the class.
          return new i0.b(false, k.a("KeyboardRepositoryEntity(cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.keyboard.KeyboardDTO).\n Expected:\n",
                  _infoKeyboardRepositoryEntity, "\n Found:\n", _existingKeyboardRepositoryEntity));
        }
        // Four entries: the emoji key, category and unicodeVersion here, and skinTones added
        // through l.a.
        final HashMap<String, androidx.room.util.f.a> _columnsEmoji = new HashMap<String, androidx.room.util.f.a>(4);
        _columnsEmoji.put("emoji", new androidx.room.util.f.a("emoji", "TEXT", true, 1, null, 1));
        _columnsEmoji.put("category", new androidx.room.util.f.a("category", "TEXT", true, 0, null, 1));
        _columnsEmoji.put("unicodeVersion", new androidx.room.util.f.a("unicodeVersion", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysEmoji = androidx.work.impl.l.a(_columnsEmoji, "skinTones",
                new androidx.room.util.f.a("skinTones", "INTEGER", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesEmoji = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoEmoji = new androidx.room.util.f("emoji", _columnsEmoji, _foreignKeysEmoji, _indicesEmoji);
        final androidx.room.util.f _existingEmoji = androidx.room.util.f.a(db, "emoji");
        if (!_infoEmoji.equals(_existingEmoji)) {
          return new i0.b(false, k.a("emoji(cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.dto.EmojiIconDTO).\n Expected:\n",
                  _infoEmoji, "\n Found:\n", _existingEmoji));
        }
        // Only the tag key goes in directly; category, the second and last column, is added
        // through l.a.
        final HashMap<String, androidx.room.util.f.a> _columnsHashtags = new HashMap<String, androidx.room.util.f.a>(2);
        _columnsHashtags.put("tag", new androidx.room.util.f.a("tag", "TEXT", true, 1, null, 1));
        final HashSet _foreignKeysHashtags = androidx.work.impl.l.a(_columnsHashtags, "category",
                new androidx.room.util.f.a("category", "TEXT", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesHashtags = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoHashtags = new androidx.room.util.f("hashtags", _columnsHashtags, _foreignKeysHashtags, _indicesHashtags);
        final androidx.room.util.f _existingHashtags = androidx.room.util.f.a(db, "hashtags");
        if (!_infoHashtags.equals(_existingHashtags)) {
          return new i0.b(false, k.a("hashtags(cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.dto.HashtagDTO).\n Expected:\n",
                  _infoHashtags, "\n Found:\n", _existingHashtags));
        }
        // Capacity 8 covers sku through orderId. purchaseToken and orderId get false because the
        // CREATE statement leaves them nullable.
        final HashMap<String, androidx.room.util.f.a> _columnsPurchaseDetails = new HashMap<String, androidx.room.util.f.a>(8);
        _columnsPurchaseDetails.put("sku", new androidx.room.util.f.a("sku", "TEXT", true, 1, null, 1));
        _columnsPurchaseDetails.put("revenue", new androidx.room.util.f.a("revenue", "TEXT", true, 0, null, 1));
        _columnsPurchaseDetails.put("currency", new androidx.room.util.f.a("currency", "TEXT", true, 0, null, 1));
        _columnsPurchaseDetails.put("originalJson", new androidx.room.util.f.a("originalJson", "TEXT", true, 0, null, 1));
        _columnsPurchaseDetails.put("skuType", new androidx.room.util.f.a("skuType", "TEXT", true, 0, null, 1));
        _columnsPurchaseDetails.put("price", new androidx.room.util.f.a("price", "TEXT", true, 0, null, 1));
        _columnsPurchaseDetails.put("purchaseToken", new androidx.room.util.f.a("purchaseToken", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPurchaseDetails = androidx.work.impl.l.a(_columnsPurchaseDetails, "orderId",
                new androidx.room.util.f.a("orderId", "TEXT", false, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesPurchaseDetails = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoPurchaseDetails = new androidx.room.util.f("purchaseDetails", _columnsPurchaseDetails, _foreignKeysPurchaseDetails, _indicesPurchaseDetails);
        final androidx.room.util.f _existingPurchaseDetails = androidx.room.util.f.a(db, "purchaseDetails");
        if (!_infoPurchaseDetails.equals(_existingPurchaseDetails)) {
          return new i0.b(false, k.a("purchaseDetails(cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.billing.PurchaseDetailsDTO).\n Expected:\n",
                  _infoPurchaseDetails, "\n Found:\n", _existingPurchaseDetails));
        }
        // Seven entries, with updateFlag, the final CREATE column, added last through l.a; `order`
        // appears here without backticks, since the quoting matters only in SQL text.
        final HashMap<String, androidx.room.util.f.a> _columnsIconCover = new HashMap<String, androidx.room.util.f.a>(7);
        _columnsIconCover.put("id", new androidx.room.util.f.a("id", "TEXT", true, 1, null, 1));
        _columnsIconCover.put("analyticsName", new androidx.room.util.f.a("analyticsName", "TEXT", true, 0, null, 1));
        _columnsIconCover.put("iconPath", new androidx.room.util.f.a("iconPath", "TEXT", true, 0, null, 1));
        _columnsIconCover.put("isPrime", new androidx.room.util.f.a("isPrime", "INTEGER", true, 0, null, 1));
        _columnsIconCover.put("styleId", new androidx.room.util.f.a("styleId", "TEXT", true, 0, null, 1));
        _columnsIconCover.put("order", new androidx.room.util.f.a("order", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysIconCover = androidx.work.impl.l.a(_columnsIconCover, "updateFlag",
                new androidx.room.util.f.a("updateFlag", "INTEGER", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesIconCover = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoIconCover = new androidx.room.util.f("icon_cover", _columnsIconCover, _foreignKeysIconCover, _indicesIconCover);
        final androidx.room.util.f _existingIconCover = androidx.room.util.f.a(db, "icon_cover");
        if (!_infoIconCover.equals(_existingIconCover)) {
          return new i0.b(false, k.a("icon_cover(cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.icon.IconCover).\n Expected:\n",
                  _infoIconCover, "\n Found:\n", _existingIconCover));
        }
        // Six entries; order comes last in this table's CREATE statement, so order, not
        // updateFlag, is the column added through l.a.
        final HashMap<String, androidx.room.util.f.a> _columnsIconCategory = new HashMap<String, androidx.room.util.f.a>(6);
        _columnsIconCategory.put("id", new androidx.room.util.f.a("id", "TEXT", true, 1, null, 1));
        _columnsIconCategory.put("titles", new androidx.room.util.f.a("titles", "TEXT", true, 0, null, 1));
        _columnsIconCategory.put("categoryFolder", new androidx.room.util.f.a("categoryFolder", "TEXT", true, 0, null, 1));
        _columnsIconCategory.put("premium", new androidx.room.util.f.a("premium", "INTEGER", true, 0, null, 1));
        _columnsIconCategory.put("defaultIsPrime", new androidx.room.util.f.a("defaultIsPrime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysIconCategory = androidx.work.impl.l.a(_columnsIconCategory, "order",
                new androidx.room.util.f.a("order", "INTEGER", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesIconCategory = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoIconCategory = new androidx.room.util.f("icon_category", _columnsIconCategory, _foreignKeysIconCategory, _indicesIconCategory);
        final androidx.room.util.f _existingIconCategory = androidx.room.util.f.a(db, "icon_category");
        if (!_infoIconCategory.equals(_existingIconCategory)) {
          return new i0.b(false, k.a("icon_category(cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icon_cover.IconCategoryData).\n Expected:\n",
                  _infoIconCategory, "\n Found:\n", _existingIconCategory));
        }
        // Fifteen entries. The four columns without NOT NULL (previewImage, mediaPath,
        // tempMediaPath, path) get false, the rest true, and only id gets 1.
        final HashMap<String, androidx.room.util.f.a> _columnsStoryTemplate = new HashMap<String, androidx.room.util.f.a>(15);
        _columnsStoryTemplate.put("id", new androidx.room.util.f.a("id", "TEXT", true, 1, null, 1));
        _columnsStoryTemplate.put("categoryId", new androidx.room.util.f.a("categoryId", "TEXT", true, 0, null, 1));
        _columnsStoryTemplate.put("previewImage", new androidx.room.util.f.a("previewImage", "TEXT", false, 0, null, 1));
        _columnsStoryTemplate.put("presetList", new androidx.room.util.f.a("presetList", "TEXT", true, 0, null, 1));
        _columnsStoryTemplate.put("isVideo", new androidx.room.util.f.a("isVideo", "INTEGER", true, 0, null, 1));
        _columnsStoryTemplate.put("mediaPath", new androidx.room.util.f.a("mediaPath", "TEXT", false, 0, null, 1));
        _columnsStoryTemplate.put("tempMediaPath", new androidx.room.util.f.a("tempMediaPath", "TEXT", false, 0, null, 1));
        _columnsStoryTemplate.put("defaultIsPrime", new androidx.room.util.f.a("defaultIsPrime", "INTEGER", true, 0, null, 1));
        _columnsStoryTemplate.put("isPrime", new androidx.room.util.f.a("isPrime", "INTEGER", true, 0, null, 1));
        _columnsStoryTemplate.put("isUnlock", new androidx.room.util.f.a("isUnlock", "INTEGER", true, 0, null, 1));
        _columnsStoryTemplate.put("coordinates", new androidx.room.util.f.a("coordinates", "TEXT", true, 0, null, 1));
        _columnsStoryTemplate.put("analyticsName", new androidx.room.util.f.a("analyticsName", "TEXT", true, 0, null, 1));
        _columnsStoryTemplate.put("path", new androidx.room.util.f.a("path", "TEXT", false, 0, null, 1));
        _columnsStoryTemplate.put("order", new androidx.room.util.f.a("order", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysStoryTemplate = androidx.work.impl.l.a(_columnsStoryTemplate, "updateFlag",
                new androidx.room.util.f.a("updateFlag", "INTEGER", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesStoryTemplate = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoStoryTemplate = new androidx.room.util.f("story_template", _columnsStoryTemplate, _foreignKeysStoryTemplate, _indicesStoryTemplate);
        final androidx.room.util.f _existingStoryTemplate = androidx.room.util.f.a(db, "story_template");
        if (!_infoStoryTemplate.equals(_existingStoryTemplate)) {
          return new i0.b(false, k.a("story_template(cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate).\n Expected:\n",
                  _infoStoryTemplate, "\n Found:\n", _existingStoryTemplate));
        }
        // Five entries; premium, the last CREATE column, goes through l.a.
        final HashMap<String, androidx.room.util.f.a> _columnsStoryCategory = new HashMap<String, androidx.room.util.f.a>(5);
        _columnsStoryCategory.put("id", new androidx.room.util.f.a("id", "TEXT", true, 1, null, 1));
        _columnsStoryCategory.put("titles", new androidx.room.util.f.a("titles", "TEXT", true, 0, null, 1));
        _columnsStoryCategory.put("order", new androidx.room.util.f.a("order", "INTEGER", true, 0, null, 1));
        _columnsStoryCategory.put("analyticsName", new androidx.room.util.f.a("analyticsName", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysStoryCategory = androidx.work.impl.l.a(_columnsStoryCategory, "premium",
                new androidx.room.util.f.a("premium", "INTEGER", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesStoryCategory = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoStoryCategory = new androidx.room.util.f("story_category", _columnsStoryCategory, _foreignKeysStoryCategory, _indicesStoryCategory);
        final androidx.room.util.f _existingStoryCategory = androidx.room.util.f.a(db, "story_category");
        if (!_infoStoryCategory.equals(_existingStoryCategory)) {
          return new i0.b(false, k.a("story_category(cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryCategoryData).\n Expected:\n",
                  _infoStoryCategory, "\n Found:\n", _existingStoryCategory));
        }
        // Nine entries, all true because every highlight column is NOT NULL; only id gets 1.
        final HashMap<String, androidx.room.util.f.a> _columnsHighlight = new HashMap<String, androidx.room.util.f.a>(9);
        _columnsHighlight.put("id", new androidx.room.util.f.a("id", "TEXT", true, 1, null, 1));
        _columnsHighlight.put("name", new androidx.room.util.f.a("name", "TEXT", true, 0, null, 1));
        _columnsHighlight.put("analyticsName", new androidx.room.util.f.a("analyticsName", "TEXT", true, 0, null, 1));
        _columnsHighlight.put("path", new androidx.room.util.f.a("path", "TEXT", true, 0, null, 1));
        _columnsHighlight.put("defaultIsPrime", new androidx.room.util.f.a("defaultIsPrime", "INTEGER", true, 0, null, 1));
        _columnsHighlight.put("isPrime", new androidx.room.util.f.a("isPrime", "INTEGER", true, 0, null, 1));
        _columnsHighlight.put("styleId", new androidx.room.util.f.a("styleId", "TEXT", true, 0, null, 1));
        _columnsHighlight.put("order", new androidx.room.util.f.a("order", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysHighlight = androidx.work.impl.l.a(_columnsHighlight, "updateFlag",
                new androidx.room.util.f.a("updateFlag", "INTEGER", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesHighlight = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoHighlight = new androidx.room.util.f("highlight", _columnsHighlight, _foreignKeysHighlight, _indicesHighlight);
        final androidx.room.util.f _existingHighlight = androidx.room.util.f.a(db, "highlight");
        if (!_infoHighlight.equals(_existingHighlight)) {
          return new i0.b(false, k.a("highlight(cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.highlight.Highlight).\n Expected:\n",
                  _infoHighlight, "\n Found:\n", _existingHighlight));
        }
        // Four entries, ending with order through l.a, matching the four-column CREATE statement.
        final HashMap<String, androidx.room.util.f.a> _columnsHighlightCategory = new HashMap<String, androidx.room.util.f.a>(4);
        _columnsHighlightCategory.put("id", new androidx.room.util.f.a("id", "TEXT", true, 1, null, 1));
        _columnsHighlightCategory.put("titles", new androidx.room.util.f.a("titles", "TEXT", true, 0, null, 1));
        _columnsHighlightCategory.put("categoryFolder", new androidx.room.util.f.a("categoryFolder", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysHighlightCategory = androidx.work.impl.l.a(_columnsHighlightCategory, "order",
                new androidx.room.util.f.a("order", "INTEGER", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesHighlightCategory = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoHighlightCategory = new androidx.room.util.f("highlight_category", _columnsHighlightCategory, _foreignKeysHighlightCategory, _indicesHighlightCategory);
        final androidx.room.util.f _existingHighlightCategory = androidx.room.util.f.a(db, "highlight_category");
        if (!_infoHighlightCategory.equals(_existingHighlightCategory)) {
          return new i0.b(false, k.a("highlight_category(cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.highlight.HighlightCategoryData).\n Expected:\n",
                  _infoHighlightCategory, "\n Found:\n", _existingHighlightCategory));
        }
        // Twelve entries, all marked true, matching the twelve NOT NULL columns of app_theme.
        final HashMap<String, androidx.room.util.f.a> _columnsAppTheme = new HashMap<String, androidx.room.util.f.a>(12);
        _columnsAppTheme.put("id", new androidx.room.util.f.a("id", "TEXT", true, 1, null, 1));
        _columnsAppTheme.put("categoryId", new androidx.room.util.f.a("categoryId", "TEXT", true, 0, null, 1));
        _columnsAppTheme.put("analyticsName", new androidx.room.util.f.a("analyticsName", "TEXT", true, 0, null, 1));
        _columnsAppTheme.put("order", new androidx.room.util.f.a("order", "INTEGER", true, 0, null, 1));
        _columnsAppTheme.put("previewGroups", new androidx.room.util.f.a("previewGroups", "TEXT", true, 0, null, 1));
        _columnsAppTheme.put("allItems", new androidx.room.util.f.a("allItems", "TEXT", true, 0, null, 1));
        _columnsAppTheme.put("wallpaperPath", new androidx.room.util.f.a("wallpaperPath", "TEXT", true, 0, null, 1));
        _columnsAppTheme.put("previewPath", new androidx.room.util.f.a("previewPath", "TEXT", true, 0, null, 1));
        _columnsAppTheme.put("titles", new androidx.room.util.f.a("titles", "TEXT", true, 0, null, 1));
        _columnsAppTheme.put("premium", new androidx.room.util.f.a("premium", "INTEGER", true, 0, null, 1));
        _columnsAppTheme.put("defaultPremium", new androidx.room.util.f.a("defaultPremium", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAppTheme = androidx.work.impl.l.a(_columnsAppTheme, "updateFlag",
                new androidx.room.util.f.a("updateFlag", "INTEGER", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesAppTheme = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoAppTheme = new androidx.room.util.f("app_theme", _columnsAppTheme, _foreignKeysAppTheme, _indicesAppTheme);
        final androidx.room.util.f _existingAppTheme = androidx.room.util.f.a(db, "app_theme");
        if (!_infoAppTheme.equals(_existingAppTheme)) {
          return new i0.b(false, k.a("app_theme(cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.theme.AppThemeDTO).\n Expected:\n",
                  _infoAppTheme, "\n Found:\n", _existingAppTheme));
        }
        // Four entries; analyticsName is the final CREATE column here, so it is the one added
        // through l.a.
        final HashMap<String, androidx.room.util.f.a> _columnsThemeCategory = new HashMap<String, androidx.room.util.f.a>(4);
        _columnsThemeCategory.put("id", new androidx.room.util.f.a("id", "TEXT", true, 1, null, 1));
        _columnsThemeCategory.put("titles", new androidx.room.util.f.a("titles", "TEXT", true, 0, null, 1));
        _columnsThemeCategory.put("order", new androidx.room.util.f.a("order", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysThemeCategory = androidx.work.impl.l.a(_columnsThemeCategory, "analyticsName",
                new androidx.room.util.f.a("analyticsName", "TEXT", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesThemeCategory = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoThemeCategory = new androidx.room.util.f("theme_category", _columnsThemeCategory, _foreignKeysThemeCategory, _indicesThemeCategory);
        final androidx.room.util.f _existingThemeCategory = androidx.room.util.f.a(db, "theme_category");
        if (!_infoThemeCategory.equals(_existingThemeCategory)) {
          return new i0.b(false, k.a("theme_category(cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.themecategory.ThemeCategoryDataDTO).\n Expected:\n",
                  _infoThemeCategory, "\n Found:\n", _existingThemeCategory));
        }
        // Two entries: the quote key here and shown through l.a.
        final HashMap<String, androidx.room.util.f.a> _columnsWidgetQuote = new HashMap<String, androidx.room.util.f.a>(2);
        _columnsWidgetQuote.put("quote", new androidx.room.util.f.a("quote", "TEXT", true, 1, null, 1));
        final HashSet _foreignKeysWidgetQuote = androidx.work.impl.l.a(_columnsWidgetQuote, "shown",
                new androidx.room.util.f.a("shown", "INTEGER", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesWidgetQuote = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoWidgetQuote = new androidx.room.util.f("widget_quote", _columnsWidgetQuote, _foreignKeysWidgetQuote, _indicesWidgetQuote);
        final androidx.room.util.f _existingWidgetQuote = androidx.room.util.f.a(db, "widget_quote");
        if (!_infoWidgetQuote.equals(_existingWidgetQuote)) {
          return new i0.b(false, k.a("widget_quote(cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.theme.AppWidgetQuote).\n Expected:\n",
                  _infoWidgetQuote, "\n Found:\n", _existingWidgetQuote));
        }
        // Seven entries; fontName gets false, and image_blob goes in through l.a as a nullable
        // BLOB.
        final HashMap<String, androidx.room.util.f.a> _columnsQuoteWidget = new HashMap<String, androidx.room.util.f.a>(7);
        _columnsQuoteWidget.put("id", new androidx.room.util.f.a("id", "TEXT", true, 1, null, 1));
        _columnsQuoteWidget.put("sizeName", new androidx.room.util.f.a("sizeName", "TEXT", true, 0, null, 1));
        _columnsQuoteWidget.put("backgroundPath", new androidx.room.util.f.a("backgroundPath", "TEXT", true, 0, null, 1));
        _columnsQuoteWidget.put("appWidgetId", new androidx.room.util.f.a("appWidgetId", "INTEGER", true, 0, null, 1));
        _columnsQuoteWidget.put("textColor", new androidx.room.util.f.a("textColor", "INTEGER", true, 0, null, 1));
        _columnsQuoteWidget.put("fontName", new androidx.room.util.f.a("fontName", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysQuoteWidget = androidx.work.impl.l.a(_columnsQuoteWidget, "image_blob",
                new androidx.room.util.f.a("image_blob", "BLOB", false, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesQuoteWidget = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoQuoteWidget = new androidx.room.util.f("quote_widget", _columnsQuoteWidget, _foreignKeysQuoteWidget, _indicesQuoteWidget);
        final androidx.room.util.f _existingQuoteWidget = androidx.room.util.f.a(db, "quote_widget");
        if (!_infoQuoteWidget.equals(_existingQuoteWidget)) {
          return new i0.b(false, k.a("quote_widget(cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.theme.QuoteWidget).\n Expected:\n",
                  _infoQuoteWidget, "\n Found:\n", _existingQuoteWidget));
        }
        // Five entries; image_blob, nullable as in quote_widget, is added through l.a.
        final HashMap<String, androidx.room.util.f.a> _columnsImageWidget = new HashMap<String, androidx.room.util.f.a>(5);
        _columnsImageWidget.put("id", new androidx.room.util.f.a("id", "TEXT", true, 1, null, 1));
        _columnsImageWidget.put("sizeName", new androidx.room.util.f.a("sizeName", "TEXT", true, 0, null, 1));
        _columnsImageWidget.put("backgroundPath", new androidx.room.util.f.a("backgroundPath", "TEXT", true, 0, null, 1));
        _columnsImageWidget.put("appWidgetId", new androidx.room.util.f.a("appWidgetId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysImageWidget = androidx.work.impl.l.a(_columnsImageWidget, "image_blob",
                new androidx.room.util.f.a("image_blob", "BLOB", false, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesImageWidget = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoImageWidget = new androidx.room.util.f("image_widget", _columnsImageWidget, _foreignKeysImageWidget, _indicesImageWidget);
        final androidx.room.util.f _existingImageWidget = androidx.room.util.f.a(db, "image_widget");
        if (!_infoImageWidget.equals(_existingImageWidget)) {
          return new i0.b(false, k.a("image_widget(cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.theme.ImageWidget).\n Expected:\n",
                  _infoImageWidget, "\n Found:\n", _existingImageWidget));
        }
        // Four entries keyed by orderId with 1; synced, the last column, comes through l.a.
        final HashMap<String, androidx.room.util.f.a> _columnsInappItemPurchased = new HashMap<String, androidx.room.util.f.a>(4);
        _columnsInappItemPurchased.put("orderId", new androidx.room.util.f.a("orderId", "TEXT", true, 1, null, 1));
        _columnsInappItemPurchased.put("itemId", new androidx.room.util.f.a("itemId", "TEXT", true, 0, null, 1));
        _columnsInappItemPurchased.put("itemType", new androidx.room.util.f.a("itemType", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysInappItemPurchased = androidx.work.impl.l.a(_columnsInappItemPurchased, "synced",
                new androidx.room.util.f.a("synced", "INTEGER", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesInappItemPurchased = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoInappItemPurchased = new androidx.room.util.f("inapp_item_purchased", _columnsInappItemPurchased, _foreignKeysInappItemPurchased, _indicesInappItemPurchased);
        final androidx.room.util.f _existingInappItemPurchased = androidx.room.util.f.a(db, "inapp_item_purchased");
        if (!_infoInappItemPurchased.equals(_existingInappItemPurchased)) {
          return new i0.b(false, k.a("inapp_item_purchased(cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.billing.InappItemPurchased).\n Expected:\n",
                  _infoInappItemPurchased, "\n Found:\n", _existingInappItemPurchased));
        }
        // Six entries. image_blob is added through l.a with true, because icon_widget declares it
        // NOT NULL, unlike the two widget tables above.
        final HashMap<String, androidx.room.util.f.a> _columnsIconWidget = new HashMap<String, androidx.room.util.f.a>(6);
        _columnsIconWidget.put("id", new androidx.room.util.f.a("id", "TEXT", true, 1, null, 1));
        _columnsIconWidget.put("start_package", new androidx.room.util.f.a("start_package", "TEXT", true, 0, null, 1));
        _columnsIconWidget.put("image_path", new androidx.room.util.f.a("image_path", "TEXT", true, 0, null, 1));
        _columnsIconWidget.put("description", new androidx.room.util.f.a("description", "TEXT", true, 0, null, 1));
        _columnsIconWidget.put("app_widget_id", new androidx.room.util.f.a("app_widget_id", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysIconWidget = androidx.work.impl.l.a(_columnsIconWidget, "image_blob",
                new androidx.room.util.f.a("image_blob", "BLOB", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesIconWidget = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoIconWidget = new androidx.room.util.f("icon_widget", _columnsIconWidget, _foreignKeysIconWidget, _indicesIconWidget);
        final androidx.room.util.f _existingIconWidget = androidx.room.util.f.a(db, "icon_widget");
        if (!_infoIconWidget.equals(_existingIconWidget)) {
          return new i0.b(false, k.a("icon_widget(cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icons.IconWidget).\n Expected:\n",
                  _infoIconWidget, "\n Found:\n", _existingIconWidget));
        }
        // id gets false and 1, because INTEGER PRIMARY KEY AUTOINCREMENT carries no NOT NULL. The
        // key horiz-adv-x must match the CREATE column name character for character.
        final HashMap<String, androidx.room.util.f.a> _columnsFonts = new HashMap<String, androidx.room.util.f.a>(6);
        _columnsFonts.put("id", new androidx.room.util.f.a("id", "INTEGER", false, 1, null, 1));
        _columnsFonts.put("font_name", new androidx.room.util.f.a("font_name", "TEXT", true, 0, null, 1));
        _columnsFonts.put("file_name", new androidx.room.util.f.a("file_name", "TEXT", true, 0, null, 1));
        _columnsFonts.put("horiz-adv-x", new androidx.room.util.f.a("horiz-adv-x", "INTEGER", true, 0, null, 1));
        _columnsFonts.put("glyphs", new androidx.room.util.f.a("glyphs", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysFonts = androidx.work.impl.l.a(_columnsFonts, "is_created",
                new androidx.room.util.f.a("is_created", "INTEGER", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesFonts = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoFonts = new androidx.room.util.f("fonts", _columnsFonts, _foreignKeysFonts, _indicesFonts);
        final androidx.room.util.f _existingFonts = androidx.room.util.f.a(db, "fonts");
        if (!_infoFonts.equals(_existingFonts)) {
          return new i0.b(false, k.a("fonts(cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.font.UserFontDTO).\n Expected:\n",
                  _infoFonts, "\n Found:\n", _existingFonts));
        }
        // Same id treatment as fonts, false and 1, for the same AUTOINCREMENT declaration;
        // selected comes last through l.a.
        final HashMap<String, androidx.room.util.f.a> _columnsHtmlBanners = new HashMap<String, androidx.room.util.f.a>(5);
        _columnsHtmlBanners.put("id", new androidx.room.util.f.a("id", "INTEGER", false, 1, null, 1));
        _columnsHtmlBanners.put("url", new androidx.room.util.f.a("url", "TEXT", true, 0, null, 1));
        _columnsHtmlBanners.put("onboarding", new androidx.room.util.f.a("onboarding", "INTEGER", true, 0, null, 1));
        _columnsHtmlBanners.put("show", new androidx.room.util.f.a("show", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysHtmlBanners = androidx.work.impl.l.a(_columnsHtmlBanners, "selected",
                new androidx.room.util.f.a("selected", "INTEGER", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesHtmlBanners = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoHtmlBanners = new androidx.room.util.f("html_banners", _columnsHtmlBanners, _foreignKeysHtmlBanners, _indicesHtmlBanners);
        final androidx.room.util.f _existingHtmlBanners = androidx.room.util.f.a(db, "html_banners");
        if (!_infoHtmlBanners.equals(_existingHtmlBanners)) {
          return new i0.b(false, k.a("html_banners(cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.garmelix.GarmeLixDTO).\n Expected:\n",
                  _infoHtmlBanners, "\n Found:\n", _existingHtmlBanners));
        }
        // Eight entries, with update_flag, not updateFlag, added last; a rename on either side
        // makes this table fail the check.
        final HashMap<String, androidx.room.util.f.a> _columnsKeyboardTheme = new HashMap<String, androidx.room.util.f.a>(8);
        _columnsKeyboardTheme.put("id", new androidx.room.util.f.a("id", "TEXT", true, 1, null, 1));
        _columnsKeyboardTheme.put("preview_path", new androidx.room.util.f.a("preview_path", "TEXT", true, 0, null, 1));
        _columnsKeyboardTheme.put("background_path", new androidx.room.util.f.a("background_path", "TEXT", true, 0, null, 1));
        _columnsKeyboardTheme.put("premium", new androidx.room.util.f.a("premium", "INTEGER", true, 0, null, 1));
        _columnsKeyboardTheme.put("colors", new androidx.room.util.f.a("colors", "TEXT", true, 0, null, 1));
        _columnsKeyboardTheme.put("order", new androidx.room.util.f.a("order", "INTEGER", true, 0, null, 1));
        _columnsKeyboardTheme.put("name", new androidx.room.util.f.a("name", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysKeyboardTheme = androidx.work.impl.l.a(_columnsKeyboardTheme, "update_flag",
                new androidx.room.util.f.a("update_flag", "INTEGER", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesKeyboardTheme = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoKeyboardTheme = new androidx.room.util.f("keyboard_theme", _columnsKeyboardTheme, _foreignKeysKeyboardTheme, _indicesKeyboardTheme);
        final androidx.room.util.f _existingKeyboardTheme = androidx.room.util.f.a(db, "keyboard_theme");
        if (!_infoKeyboardTheme.equals(_existingKeyboardTheme)) {
          return new i0.b(false, k.a("keyboard_theme(cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.keyboard_theme.KeyboardThemeDTO).\n Expected:\n",
                  _infoKeyboardTheme, "\n Found:\n", _existingKeyboardTheme));
        }
        // id gets true and 1 here, in contrast to fonts and html_banners, because this CREATE
        // statement declares id INTEGER NOT NULL.
        final HashMap<String, androidx.room.util.f.a> _columnsPurchaseHistoryRecord = new HashMap<String, androidx.room.util.f.a>(5);
        _columnsPurchaseHistoryRecord.put("id", new androidx.room.util.f.a("id", "INTEGER", true, 1, null, 1));
        _columnsPurchaseHistoryRecord.put("product_id", new androidx.room.util.f.a("product_id", "TEXT", true, 0, null, 1));
        _columnsPurchaseHistoryRecord.put("purchase_token", new androidx.room.util.f.a("purchase_token", "TEXT", true, 0, null, 1));
        _columnsPurchaseHistoryRecord.put("original_json", new androidx.room.util.f.a("original_json", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPurchaseHistoryRecord = androidx.work.impl.l.a(_columnsPurchaseHistoryRecord, "developer_payload",
                new androidx.room.util.f.a("developer_payload", "TEXT", false, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesPurchaseHistoryRecord = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoPurchaseHistoryRecord = new androidx.room.util.f("purchase_history_record", _columnsPurchaseHistoryRecord, _foreignKeysPurchaseHistoryRecord, _indicesPurchaseHistoryRecord);
        final androidx.room.util.f _existingPurchaseHistoryRecord = androidx.room.util.f.a(db, "purchase_history_record");
        if (!_infoPurchaseHistoryRecord.equals(_existingPurchaseHistoryRecord)) {
          return new i0.b(false, k.a("purchase_history_record(cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.purchasehistory.PurchaseHistoryRecordDTO).\n Expected:\n",
                  _infoPurchaseHistoryRecord, "\n Found:\n", _existingPurchaseHistoryRecord));
        }
        // Three entries, with theme_id added through l.a; new_story below mirrors this shape.
        final HashMap<String, androidx.room.util.f.a> _columnsNewTheme = new HashMap<String, androidx.room.util.f.a>(3);
        _columnsNewTheme.put("id", new androidx.room.util.f.a("id", "TEXT", true, 1, null, 1));
        _columnsNewTheme.put("category_id", new androidx.room.util.f.a("category_id", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysNewTheme = androidx.work.impl.l.a(_columnsNewTheme, "theme_id",
                new androidx.room.util.f.a("theme_id", "TEXT", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesNewTheme = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoNewTheme = new androidx.room.util.f("new_theme", _columnsNewTheme, _foreignKeysNewTheme, _indicesNewTheme);
        final androidx.room.util.f _existingNewTheme = androidx.room.util.f.a(db, "new_theme");
        if (!_infoNewTheme.equals(_existingNewTheme)) {
          return new i0.b(false, k.a("new_theme(cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newtheme.NewThemeDTO).\n Expected:\n",
                  _infoNewTheme, "\n Found:\n", _existingNewTheme));
        }
        // Three entries, with story_id as the last column through l.a.
        final HashMap<String, androidx.room.util.f.a> _columnsNewStory = new HashMap<String, androidx.room.util.f.a>(3);
        _columnsNewStory.put("id", new androidx.room.util.f.a("id", "TEXT", true, 1, null, 1));
        _columnsNewStory.put("category_id", new androidx.room.util.f.a("category_id", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysNewStory = androidx.work.impl.l.a(_columnsNewStory, "story_id",
                new androidx.room.util.f.a("story_id", "TEXT", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesNewStory = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoNewStory = new androidx.room.util.f("new_story", _columnsNewStory, _foreignKeysNewStory, _indicesNewStory);
        final androidx.room.util.f _existingNewStory = androidx.room.util.f.a(db, "new_story");
        if (!_infoNewStory.equals(_existingNewStory)) {
          return new i0.b(false, k.a("new_story(cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newstories.NewStoryDTO).\n Expected:\n",
                  _infoNewStory, "\n Found:\n", _existingNewStory));
        }
        // Seven entries; values is keyed without backticks, as the quoting belongs only to the SQL
        // text.
        final HashMap<String, androidx.room.util.f.a> _columnsUnicodeFont = new HashMap<String, androidx.room.util.f.a>(7);
        _columnsUnicodeFont.put("id", new androidx.room.util.f.a("id", "INTEGER", true, 1, null, 1));
        _columnsUnicodeFont.put("name", new androidx.room.util.f.a("name", "TEXT", true, 0, null, 1));
        _columnsUnicodeFont.put("type", new androidx.room.util.f.a("type", "TEXT", true, 0, null, 1));
        _columnsUnicodeFont.put("unlock_type", new androidx.room.util.f.a("unlock_type", "TEXT", true, 0, null, 1));
        _columnsUnicodeFont.put("values", new androidx.room.util.f.a("values", "TEXT", true, 0, null, 1));
        _columnsUnicodeFont.put("name_fonts", new androidx.room.util.f.a("name_fonts", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysUnicodeFont = androidx.work.impl.l.a(_columnsUnicodeFont, "available",
                new androidx.room.util.f.a("available", "INTEGER", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesUnicodeFont = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoUnicodeFont = new androidx.room.util.f("unicode_font", _columnsUnicodeFont, _foreignKeysUnicodeFont, _indicesUnicodeFont);
        final androidx.room.util.f _existingUnicodeFont = androidx.room.util.f.a(db, "unicode_font");
        if (!_infoUnicodeFont.equals(_existingUnicodeFont)) {
          return new i0.b(false, k.a("unicode_font(cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.dto.UnicodeFontDTO).\n Expected:\n",
                  _infoUnicodeFont, "\n Found:\n", _existingUnicodeFont));
        }
        // Five entries keyed by tree_path; encryption_key is the final column and is added through
        // l.a.
        final HashMap<String, androidx.room.util.f.a> _columnsItemAttachment = new HashMap<String, androidx.room.util.f.a>(5);
        _columnsItemAttachment.put("tree_path", new androidx.room.util.f.a("tree_path", "TEXT", true, 1, null, 1));
        _columnsItemAttachment.put("name", new androidx.room.util.f.a("name", "TEXT", true, 0, null, 1));
        _columnsItemAttachment.put("hash", new androidx.room.util.f.a("hash", "TEXT", true, 0, null, 1));
        _columnsItemAttachment.put("size", new androidx.room.util.f.a("size", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysItemAttachment = androidx.work.impl.l.a(_columnsItemAttachment, "encryption_key",
                new androidx.room.util.f.a("encryption_key", "TEXT", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesItemAttachment = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoItemAttachment = new androidx.room.util.f("item_attachment", _columnsItemAttachment, _foreignKeysItemAttachment, _indicesItemAttachment);
        final androidx.room.util.f _existingItemAttachment = androidx.room.util.f.a(db, "item_attachment");
        if (!_infoItemAttachment.equals(_existingItemAttachment)) {
          return new i0.b(false, k.a("item_attachment(cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.content.ItemAttachmentDTO).\n Expected:\n",
                  _infoItemAttachment, "\n Found:\n", _existingItemAttachment));
        }
        // postscript_name gets 0 and file_name 1 because file_name is this table's primary key,
        // even though postscript_name comes first.
        final HashMap<String, androidx.room.util.f.a> _columnsTtfFonts = new HashMap<String, androidx.room.util.f.a>(4);
        _columnsTtfFonts.put("postscript_name", new androidx.room.util.f.a("postscript_name", "TEXT", true, 0, null, 1));
        _columnsTtfFonts.put("file_name", new androidx.room.util.f.a("file_name", "TEXT", true, 1, null, 1));
        _columnsTtfFonts.put("file_path", new androidx.room.util.f.a("file_path", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTtfFonts = androidx.work.impl.l.a(_columnsTtfFonts, "premium",
                new androidx.room.util.f.a("premium", "INTEGER", true, 0, null, 1), 0);
        final HashSet<androidx.room.util.f.d> _indicesTtfFonts = new HashSet<androidx.room.util.f.d>(0);
        final androidx.room.util.f _infoTtfFonts = new androidx.room.util.f("ttf_fonts", _columnsTtfFonts, _foreignKeysTtfFonts, _indicesTtfFonts);
        final androidx.room.util.f _existingTtfFonts = androidx.room.util.f.a(db, "ttf_fonts");
        if (!_infoTtfFonts.equals(_existingTtfFonts)) {
          return new i0.b(false, k.a("ttf_fonts(cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.font.TrueTypeFontDTO).\n Expected:\n",
                  _infoTtfFonts, "\n Found:\n", _existingTtfFonts));
        }
        // Reached only when all 26 comparisons succeed; the second argument is null because there
        // is no mismatch text to report.
        return new i0.b(true, null);
      }
    }, "2d7cc02ac29314ac2e62a4d10a328209", "b309cbf8f405e1a3b094ec5f3be9fdf7");
    final Context _context = config.b;
    // The name is not checked; whatever config.c holds is passed on as it is.
    final String _name = config.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Bundles the context, the name and the callback object built above into the c.b that config.a
    // receives.
    final androidx.sqlite.db.c.b _sqliteConfig = new androidx.sqlite.db.c.b(_context, _name, _openCallback, false);
    final androidx.sqlite.db.c _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Passes this database, two empty maps and the 26 table names, in the order a creates them, to
   * androidx.room.y. Since both maps are empty, no shadow tables or views are given; a table added
   * to a is not in this list unless it is written in here.
   */
  @Override
  public androidx.room.y c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.y(this, _shadowTablesMap, _viewTables, "KeyboardRepositoryEntity","emoji","hashtags","purchaseDetails","icon_cover","icon_category","story_template","story_category","highlight","highlight_category","app_theme","theme_category","widget_quote","quote_widget","image_widget","inapp_item_purchased","icon_widget","fonts","html_banners","keyboard_theme","purchase_history_record","new_theme","new_story","unicode_font","item_attachment","ttf_fonts");
  }

  /**
   * Returns the one NewStoryDaoImpl tied to this database, creating it on first use. The unlocked
   * null check lets later calls skip the lock. The second check inside synchronized(this) keeps
   * two threads that both saw null from each building an instance, so every caller gets the same
   * object. All 22 getters lock on this database object, so first-time creation of different DAOs
   * happens one at a time.
   */
  @Override
  public NewStoryDao getNewStoryDao() {
    if (_newStoryDao != null) {
      return _newStoryDao;
    } else {
      synchronized(this) {
        if(_newStoryDao == null) {
          _newStoryDao = new NewStoryDaoImpl(this);
        }
        return _newStoryDao;
      }
    }
  }

  /**
   * Same two-step check as getNewStoryDao, for _newThemeDao. The value read inside the lock is the
   * one returned, even when another thread filled the field first.
   */
  @Override
  public NewThemeDao getNewThemeDao() {
    if (_newThemeDao != null) {
      return _newThemeDao;
    } else {
      synchronized(this) {
        if(_newThemeDao == null) {
          _newThemeDao = new NewThemeDaoImpl(this);
        }
        return _newThemeDao;
      }
    }
  }

  /**
   * Builds a PurchaseHistoryDaoImpl at most once; the unlocked read returns right away once
   * _purchaseHistoryDao is set.
   */
  @Override
  public PurchaseHistoryDao getPurchaseHistoryDao() {
    if (_purchaseHistoryDao != null) {
      return _purchaseHistoryDao;
    } else {
      synchronized(this) {
        if(_purchaseHistoryDao == null) {
          _purchaseHistoryDao = new PurchaseHistoryDaoImpl(this);
        }
        return _purchaseHistoryDao;
      }
    }
  }

  /**
   * Lazily creates the PurchaseDaoImpl; it shares the lock on this with every other getter.
   */
  @Override
  public PurchaseDao getPurchaseDao() {
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          _purchaseDao = new PurchaseDaoImpl(this);
        }
        return _purchaseDao;
      }
    }
  }

  /**
   * Returns the cached QuoteWidgetDao or creates a QuoteWidgetDaoImpl under the lock;
   * WidgetQuoteDao has its own getter and field.
   */
  @Override
  public QuoteWidgetDao getQuoteWidgetDao() {
    if (_quoteWidgetDao != null) {
      return _quoteWidgetDao;
    } else {
      synchronized(this) {
        if(_quoteWidgetDao == null) {
          _quoteWidgetDao = new QuoteWidgetDaoImpl(this);
        }
        return _quoteWidgetDao;
      }
    }
  }

  /**
   * Counterpart of getQuoteWidgetDao for the separate WidgetQuoteDao interface; both follow the
   * same once-only creation.
   */
  @Override
  public WidgetQuoteDao getWidgetQuoteDao() {
    if (_widgetQuoteDao != null) {
      return _widgetQuoteDao;
    } else {
      synchronized(this) {
        if(_widgetQuoteDao == null) {
          _widgetQuoteDao = new WidgetQuoteDaoImpl(this);
        }
        return _widgetQuoteDao;
      }
    }
  }

  /**
   * Creates the StoryTemplateDaoImpl on first call; repeated calls return the same instance.
   */
  @Override
  public StoryTemplateDao getStoryTemplateDao() {
    if (_storyTemplateDao != null) {
      return _storyTemplateDao;
    } else {
      synchronized(this) {
        if(_storyTemplateDao == null) {
          _storyTemplateDao = new StoryTemplateDaoImpl(this);
        }
        return _storyTemplateDao;
      }
    }
  }

  /**
   * Lazily builds the ThemeDaoImpl with the same double null check as the other getters.
   */
  @Override
  public ThemeDao getThemeDao() {
    if (_themeDao != null) {
      return _themeDao;
    } else {
      synchronized(this) {
        if(_themeDao == null) {
          _themeDao = new ThemeDaoImpl(this);
        }
        return _themeDao;
      }
    }
  }

  /**
   * Creates the TtfFontDaoImpl once and returns it from _ttfFontDao afterwards.
   */
  @Override
  public TtfFontDao getTtfFontDao() {
    if (_ttfFontDao != null) {
      return _ttfFontDao;
    } else {
      synchronized(this) {
        if(_ttfFontDao == null) {
          _ttfFontDao = new TtfFontDaoImpl(this);
        }
        return _ttfFontDao;
      }
    }
  }

  /**
   * Once-only creation of the UnicodeFontDaoImpl, guarded by the shared lock on this.
   */
  @Override
  public UnicodeFontDao getUnicodeFontDao() {
    if (_unicodeFontDao != null) {
      return _unicodeFontDao;
    } else {
      synchronized(this) {
        if(_unicodeFontDao == null) {
          _unicodeFontDao = new UnicodeFontDaoImpl(this);
        }
        return _unicodeFontDao;
      }
    }
  }

  /**
   * Returns a KeyboardRepositoryDaoImpl as the KeyboardDao; the implementation's class name is the
   * one to look for, not KeyboardDaoImpl.
   */
  @Override
  public KeyboardDao getKeyboardDao() {
    if (_keyboardDao != null) {
      return _keyboardDao;
    } else {
      synchronized(this) {
        if(_keyboardDao == null) {
          _keyboardDao = new KeyboardRepositoryDaoImpl(this);
        }
        return _keyboardDao;
      }
    }
  }

  /**
   * Creates the EmojiDaoImpl from the keyboard.core package on first use; later calls skip the
   * lock.
   */
  @Override
  public EmojiDao getEmojiDao() {
    if (_emojiDao != null) {
      return _emojiDao;
    } else {
      synchronized(this) {
        if(_emojiDao == null) {
          _emojiDao = new EmojiDaoImpl(this);
        }
        return _emojiDao;
      }
    }
  }

  /**
   * Returns the single UserFontDaoImpl, creating it under the lock the first time.
   */
  @Override
  public UserFontDao getUserFontDao() {
    if (_userFontDao != null) {
      return _userFontDao;
    } else {
      synchronized(this) {
        if(_userFontDao == null) {
          _userFontDao = new UserFontDaoImpl(this);
        }
        return _userFontDao;
      }
    }
  }

  /**
   * Once-only creation of the HashtagDaoImpl, another keyboard.core implementation.
   */
  @Override
  public HashtagDao getHashtagDao() {
    if (_hashtagDao != null) {
      return _hashtagDao;
    } else {
      synchronized(this) {
        if(_hashtagDao == null) {
          _hashtagDao = new HashtagDaoImpl(this);
        }
        return _hashtagDao;
      }
    }
  }

  /**
   * Lazily builds the HighlightDaoImpl; the inner null check keeps a second thread from replacing
   * an instance already handed out.
   */
  @Override
  public HighlightDao getHighlightDao() {
    if (_highlightDao != null) {
      return _highlightDao;
    } else {
      synchronized(this) {
        if(_highlightDao == null) {
          _highlightDao = new HighlightDaoImpl(this);
        }
        return _highlightDao;
      }
    }
  }

  /**
   * Returns an HtmlBannerDaoImpl through a getter and field named _garmeLixDao, so both names
   * refer to the same object.
   */
  @Override
  public HtmlBannerDao getGarmeLixDao() {
    if (_garmeLixDao != null) {
      return _garmeLixDao;
    } else {
      synchronized(this) {
        if(_garmeLixDao == null) {
          _garmeLixDao = new HtmlBannerDaoImpl(this);
        }
        return _garmeLixDao;
      }
    }
  }

  /**
   * Creates the IconCoverDaoImpl once and caches it in _iconCoverDao.
   */
  @Override
  public IconCoverDao getIconCoverDao() {
    if (_iconCoverDao != null) {
      return _iconCoverDao;
    } else {
      synchronized(this) {
        if(_iconCoverDao == null) {
          _iconCoverDao = new IconCoverDaoImpl(this);
        }
        return _iconCoverDao;
      }
    }
  }

  /**
   * Once-only creation of the IconWidgetDaoImpl from the dao.widget package.
   */
  @Override
  public IconWidgetDao getIconWidgetDao() {
    if (_iconWidgetDao != null) {
      return _iconWidgetDao;
    } else {
      synchronized(this) {
        if(_iconWidgetDao == null) {
          _iconWidgetDao = new IconWidgetDaoImpl(this);
        }
        return _iconWidgetDao;
      }
    }
  }

  /**
   * Lazily builds the ImageWidgetDaoImpl with the shared lock and double null check.
   */
  @Override
  public ImageWidgetDao getImageWidgetDao() {
    if (_imageWidgetDao != null) {
      return _imageWidgetDao;
    } else {
      synchronized(this) {
        if(_imageWidgetDao == null) {
          _imageWidgetDao = new ImageWidgetDaoImpl(this);
        }
        return _imageWidgetDao;
      }
    }
  }

  /**
   * Returns the single InappItemDaoImpl, creating it the first time.
   */
  @Override
  public InappItemDao getInappItemDao() {
    if (_inappItemDao != null) {
      return _inappItemDao;
    } else {
      synchronized(this) {
        if(_inappItemDao == null) {
          _inappItemDao = new InappItemDaoImpl(this);
        }
        return _inappItemDao;
      }
    }
  }

  /**
   * Creates the ItemAttachmentDaoImpl on first use and returns the cached one afterwards.
   */
  @Override
  public ItemAttachmentDao getItemAttachmentDao() {
    if (_itemAttachmentDao != null) {
      return _itemAttachmentDao;
    } else {
      synchronized(this) {
        if(_itemAttachmentDao == null) {
          _itemAttachmentDao = new ItemAttachmentDaoImpl(this);
        }
        return _itemAttachmentDao;
      }
    }
  }

  /**
   * Last of the 22 getters; builds the KeyboardThemeDaoImpl once under the lock on this.
   */
  @Override
  public KeyboardThemeDao getKeyboardThemeDao() {
    if (_keyboardThemeDao != null) {
      return _keyboardThemeDao;
    } else {
      synchronized(this) {
        if(_keyboardThemeDao == null) {
          _keyboardThemeDao = new KeyboardThemeDaoImpl(this);
        }
        return _keyboardThemeDao;
      }
    }
  }

  /**
   * The autoMigrationSpecsMap argument is never read. The result is an empty list backed by a
   * zero-length array, and since Arrays.asList gives a fixed-size list, calling add on it throws
   * UnsupportedOperationException.
   */
  @Override
  public List<androidx.room.migration.b> e(
      Map<Class<? extends androidx.room.migration.a>, androidx.room.migration.a> autoMigrationSpecsMap) {
    return Arrays.asList(new androidx.room.migration.b[0]);
  }

  /**
   * Builds a new empty HashSet on every call, so a caller that adds to it does not affect what
   * later calls return.
   */
  @Override
  public Set<Class<? extends androidx.room.migration.a>> f() {
    final Set<Class<? extends androidx.room.migration.a>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.a>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each of the 22 DAO interfaces that the getters return to an empty list, keyed by
   * interface class rather than Impl class. Collections.emptyList returns an immutable list, so
   * adding to any value throws UnsupportedOperationException.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // KeyboardDao is keyed by its interface, even though getKeyboardDao builds a
    // KeyboardRepositoryDaoImpl.
    _typeConvertersMap.put(KeyboardDao.class, Collections.emptyList());
    _typeConvertersMap.put(EmojiDao.class, Collections.emptyList());
    _typeConvertersMap.put(HashtagDao.class, Collections.emptyList());
    _typeConvertersMap.put(PurchaseDao.class, Collections.emptyList());
    _typeConvertersMap.put(IconCoverDao.class, Collections.emptyList());
    _typeConvertersMap.put(StoryTemplateDao.class, Collections.emptyList());
    _typeConvertersMap.put(HighlightDao.class, Collections.emptyList());
    _typeConvertersMap.put(ThemeDao.class, Collections.emptyList());
    _typeConvertersMap.put(WidgetQuoteDao.class, Collections.emptyList());
    _typeConvertersMap.put(QuoteWidgetDao.class, Collections.emptyList());
    _typeConvertersMap.put(ImageWidgetDao.class, Collections.emptyList());
    _typeConvertersMap.put(InappItemDao.class, Collections.emptyList());
    _typeConvertersMap.put(IconWidgetDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserFontDao.class, Collections.emptyList());
    // HtmlBannerDao appears under its interface name here, while its getter and field use the
    // GarmeLix naming.
    _typeConvertersMap.put(HtmlBannerDao.class, Collections.emptyList());
    _typeConvertersMap.put(KeyboardThemeDao.class, Collections.emptyList());
    _typeConvertersMap.put(PurchaseHistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(NewThemeDao.class, Collections.emptyList());
    _typeConvertersMap.put(NewStoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(UnicodeFontDao.class, Collections.emptyList());
    _typeConvertersMap.put(ItemAttachmentDao.class, Collections.emptyList());
    // Last key, bringing the map to 22 entries, one for each getter above.
    _typeConvertersMap.put(TtfFontDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }
}
