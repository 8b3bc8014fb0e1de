/*
 * Connects the database declared by DbHelper to SQLite through Room. The open helper's delegate
 * creates sixteen tables plus Room's master table, checks their shape after migration, and drops
 * them for destructive migration. Once the connection opens, onOpen stores it in mDatabase and
 * starts the invalidation tracker, which watches the same sixteen table names. clearAllTables
 * empties every table in one transaction, then checkpoints and vacuums the file. Each DAO accessor
 * builds at most one instance under this object's lock and caches it in a volatile field. Some
 * accessors hand out the same instance as another accessor, so those pairs share state.
 */
package com.sydevan.me.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.core.common.shared.support.internal.AddOnDao;
import app.core.common.shared.support.internal.AddressDaoImpl;
import app.core.common.shared.support.internal.AddressDao2;
import app.core.common.shared.support.internal.CartDao;
import app.core.common.shared.support.internal.StoreMenuDao;
import app.core.common.shared.support.internal.CartItemDao;
import app.core.common.shared.support.internal.ConfigDao;
import app.core.common.shared.support.internal.ConfigDaoImpl;
import app.core.common.shared.support.internal.CouponDao;
import app.core.common.shared.support.internal.CustomizationDao;
import app.core.common.shared.support.internal.FavoritesDaoImpl;
import app.core.common.shared.support.internal.HomeDao;
import app.core.common.shared.support.internal.HomeDaoImpl;
import app.core.common.shared.support.internal.HomeWidgetsDao;
import app.core.common.shared.support.internal.HomeWidgetsDaoImpl;
import androidx.room.util.DBUtil;
import app.shared.common.core.base.internal.ImageEtagDao;
import androidx.room.InvalidationTracker;
import app.core.common.shared.support.internal.DaoProvider;
import app.shared.common.core.base.internal.MenuDao;
import app.core.common.shared.support.internal.MenuDaoImpl;
import app.shared.common.core.base.internal.MenuIdsDao;
import app.shared.common.core.base.internal.MenuNameDao;
import app.shared.common.core.base.internal.MenuQueryDao;
import app.core.common.shared.support.internal.NotificationDao;
import app.shared.common.core.base.internal.NotificationDaoImpl;
import app.shared.common.core.base.internal.OrderDao;
import app.core.common.shared.support.internal.PaymentDao;
import app.shared.common.core.base.internal.PaymentDaoImpl;
import app.core.common.shared.support.internal.PendingOrderDao;
import app.core.common.shared.support.internal.PreviouslyOrderedProductsDaoImpl;
import app.shared.common.core.base.internal.ProductDao;
import app.core.common.shared.support.internal.ProductMenuDaoImpl;
import app.shared.common.core.base.internal.RatingDaoImpl;
import app.core.common.shared.support.internal.ReviewDao;
import app.core.common.shared.support.internal.StoreDao;
import app.shared.common.core.base.internal.StoreDaoImpl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import app.core.common.shared.support.internal.UserDao;
import app.shared.common.core.base.internal.UserDaoImpl;

/**
 * Every DAO field below starts null and is assigned only inside its own accessor, after a null
 * check made while holding the lock on this. The fields are volatile so that a thread on the
 * unlocked fast path that sees a non-null reference also sees the fully constructed object.
 */
public final class DbHelper_Impl extends DbHelper {
    /**
     * Filled by storeDao() with a StoreDaoImpl built around this database and returned through the
     * StoreDao type.
     */
    public volatile StoreDaoImpl storeDao;

    /**
     * Filled by notificationDao(); the cached NotificationDaoImpl is returned as a
     * NotificationDao.
     */
    public volatile NotificationDaoImpl notificationDao;

    /**
     * Despite its name, holds the RatingDaoImpl that reviewDao() creates and returns as a
     * ReviewDao.
     */
    public volatile RatingDaoImpl reviewDao;

    public volatile UserDaoImpl userDao;

    /**
     * Holds the MenuDaoImpl created by cartDao(). menuDao() copies this same reference into
     * menuDao, so once both accessors have run, the two fields point at one object.
     */
    public volatile MenuDaoImpl cartDao;

    /**
     * Holds the only ProductMenuDaoImpl this class constructs. productDao() reuses it, so changes
     * to that object's state are visible through both accessors.
     */
    public volatile ProductMenuDaoImpl locationDao;

    /**
     * Filled by orderDao() with a PendingOrderDao, returned through the OrderDao type.
     */
    public volatile PendingOrderDao orderDao;

    /**
     * Never constructed directly: productDao() assigns it the reference obtained from
     * locationDao().
     */
    public volatile MenuNameDao productDao;

    /**
     * Holds the AddressDaoImpl created by addressDao(), which addOnDao() also hands out.
     */
    public volatile AddressDaoImpl addressDao;

    public volatile HomeDaoImpl homeDao;

    public volatile HomeWidgetsDaoImpl homeWidgetsDao;

    /**
     * Holds the CartDao instance that categoryDao() creates and returns as a CartItemDao.
     */
    public volatile CartDao categoryDao;

    /**
     * Never receives an object of its own; addOnDao() stores the reference already held in
     * addressDao here.
     */
    public volatile AddOnDao addOnDao;

    /**
     * Holds the FavoritesDaoImpl that couponDao() creates and returns through the CouponDao type.
     */
    public volatile FavoritesDaoImpl couponDao;

    /**
     * Holds a MenuDao instance; imageEtagDao() returns it as an ImageEtagDao.
     */
    public volatile MenuDao imageEtagDao;

    /**
     * Holds a ProductDao instance; menuIdsDao() returns it as a MenuIdsDao.
     */
    public volatile ProductDao menuIdsDao;

    /**
     * Assigned by menuDao() from cartDao(), so it shares the object cached in cartDao.
     */
    public volatile MenuQueryDao menuDao;

    public volatile PaymentDaoImpl paymentDao;

    public volatile ConfigDaoImpl configDao;

    public volatile CustomizationDao customizationDao;

    public volatile PreviouslyOrderedProductsDaoImpl previouslyOrderedProductsDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(
            DatabaseConfiguration config) {
        // The delegate carries schema version 811. RoomOpenHelper compares this number with the
        // version stored in the file to decide what to do. It either creates the file, opens it
        // unchanged, runs the migrations from the configuration, or, where destructive migration
        // is allowed, calls dropAllTables and then createAllTables. The first string after the
        // delegate must equal the value that createAllTables writes into room_master_table,
        // because RoomOpenHelper checks the stored value against it when the file is opened.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(811) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Rows are keyed by the text column langMenuId rather than the numeric id, so two
                // rows with different ids but the same langMenuId conflict on insert. Every
                // statement here uses IF NOT EXISTS, so the method still succeeds on a file where
                // some of these tables already exist.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_store_menu` (`id` INTEGER NOT NULL, `menuTempId` INTEGER NOT NULL, `conceptId` INTEGER NOT NULL, `menuId` INTEGER NOT NULL, `currency` TEXT, `language` TEXT, `updatedAt` INTEGER NOT NULL, `langMenuId` TEXT NOT NULL, `etag` TEXT, `lastModified` TEXT, `promoId` INTEGER NOT NULL, `sdmId` INTEGER NOT NULL, `sku` INTEGER NOT NULL, `country` TEXT, `isFromConfig` INTEGER NOT NULL, `version` TEXT, PRIMARY KEY(`langMenuId`))");
                // The 44 columns are keyed by langMenuIdCatIdProductId. All five price columns are
                // REAL NOT NULL, so each insert must supply a number for them, while text columns
                // such as bundleProductOptions, itemsList and services may be null.
                // langMenuIdCatId is nullable here, although it is the key of t_category_menu.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_product_menu` (`langMenuIdCatId` TEXT, `langMenuIdCatIdProductId` TEXT NOT NULL, `langMenuIdProductId` TEXT NOT NULL, `langMenuId` TEXT NOT NULL, `id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `inSide` INTEGER NOT NULL, `finalPrice` REAL NOT NULL, `specialPrice` REAL NOT NULL, `sellingPrice` REAL NOT NULL, `orignalPrice` REAL NOT NULL, `typeId` TEXT, `metaKeyword` TEXT, `bundleProductOptions` TEXT, `selectedItem` INTEGER NOT NULL, `configurableProductOptions` TEXT, `itemsList` TEXT, `sku` INTEGER NOT NULL, `imageSmall` TEXT, `imageThumbnail` TEXT, `image` TEXT, `taxClassId` INTEGER NOT NULL, `virtualGroup` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `associative` INTEGER NOT NULL, `catId` INTEGER NOT NULL, `Qty` INTEGER NOT NULL, `viewIdentifier` INTEGER NOT NULL, `menuId` INTEGER NOT NULL, `language` TEXT, `originalTypeId` TEXT, `sdmId` INTEGER NOT NULL, `promoId` INTEGER NOT NULL, `strikeOutPrice` REAL NOT NULL, `isFromLocalDb` INTEGER NOT NULL, `country` TEXT, `menuTempId` INTEGER NOT NULL, `services` TEXT, `spicyOutConfig` INTEGER NOT NULL, `discountPercentage` TEXT, `limitedOffer` INTEGER NOT NULL, `displayDay` TEXT, PRIMARY KEY(`langMenuIdCatIdProductId`))");
                // Keyed by langMenuIdCatId, the same column t_product_menu carries. No FOREIGN KEY
                // clause links the two tables, so SQLite does not check that a product's
                // langMenuIdCatId exists here, and deleting a category leaves its products in
                // place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_category_menu` (`langMenuId` TEXT, `langMenuIdCatId` TEXT NOT NULL, `categoryTableMenuId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `name` TEXT, `menuId` INTEGER NOT NULL, `language` TEXT, `country` TEXT, `isHidden` TEXT, `categoryCode` TEXT, `menuTempId` INTEGER NOT NULL, PRIMARY KEY(`langMenuIdCatId`))");
                // customization_id uses AUTOINCREMENT, so SQLite records the highest id issued in
                // sqlite_sequence and never hands out the id of a deleted row again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_customization` (`customizationTableProductId` INTEGER NOT NULL, `customization_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isAddOnAdded` INTEGER NOT NULL, `customizationUiDtoV1` TEXT)");
                // cart_id is also AUTOINCREMENT. langMenuIdCatIdProductId and langMenuIdProductId
                // repeat the product menu keys as plain NOT NULL text, so a cart row can outlive
                // the product row it names.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_cart` (`notAvailable` INTEGER NOT NULL, `customization` TEXT, `cart_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER NOT NULL, `langMenuIdCatIdProductId` TEXT NOT NULL, `langMenuIdProductId` TEXT NOT NULL, `cartTableProductId` INTEGER NOT NULL, `prodId` INTEGER NOT NULL, `product_json` TEXT, `quantity` INTEGER NOT NULL, `orignalPrice` REAL NOT NULL, `sellingPrice` REAL NOT NULL, `isFromReorder` INTEGER NOT NULL, `isDiscountItem` INTEGER NOT NULL, `discount` REAL NOT NULL, `loyaltyCouponStatus` INTEGER NOT NULL)");
                // The key is the text column id, and addressId is a separate nullable column.
                // savedAddressType falls back to 1 when an insert leaves it out. Every other
                // integer or real column is NOT NULL with no default, so inserts must supply it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_address` (`id` TEXT NOT NULL, `description` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `flatNum` TEXT, `buildingName` TEXT, `tag` TEXT, `savedAddressType` INTEGER NOT NULL DEFAULT 1, `updatedAt` INTEGER NOT NULL DEFAULT 'CURRENT_TIMESTAMP', `country` TEXT, `addressId` TEXT, `menuId` INTEGER NOT NULL, `menuTempId` INTEGER NOT NULL, `addressSubType` TEXT, `howToReach` TEXT, `storeId` INTEGER NOT NULL, `cityId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // A non-unique index, so any number of addresses can share one savedAddressType.
                // It must stay in step with the Index entry that onValidateSchema expects for
                // t_address.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_t_address_savedAddressType` ON `t_address` (`savedAddressType`)");
                // Keyed by imageName, so each image name has at most one row holding its etag,
                // lastModified and imageRefreshTime.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_image_etag` (`imageName` TEXT NOT NULL, `etag` TEXT, `lastModified` TEXT, `imageRefreshTime` INTEGER NOT NULL, PRIMARY KEY(`imageName`))");
                // id is the primary key, so favoriteProductTableProductId may repeat across rows
                // while id cannot.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_fav_products` (`favoriteProductTableProductId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL DEFAULT 'CURRENT_TIMESTAMP', `productsV1` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_prev_ordered_products` (`prevOrderProductId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL DEFAULT 'CURRENT_TIMESTAMP', PRIMARY KEY(`id`))");
                // Every column is NOT NULL, including status and orderInfo, so a pending order can
                // only be stored with all six values present. orderId is the text key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_pending_orders` (`orderId` TEXT NOT NULL, `status` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `orderPlaced` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `orderInfo` TEXT NOT NULL, PRIMARY KEY(`orderId`))");
                // homeId is AUTOINCREMENT, so a new t_home row always receives an id above any id
                // issued before, even after deletes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_home` (`homeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `language` TEXT NOT NULL, `eTag` TEXT NOT NULL, `lastModified` TEXT, `country` TEXT, `langCountry` TEXT, `menuId` INTEGER NOT NULL, `menuTempId` INTEGER NOT NULL)");
                // homeId is a plain INTEGER with no foreign key, so deleting a t_home row leaves
                // its widgets in this table. Any widget cleanup must be done by the code that
                // deletes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_home_widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `homeId` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `homeWidget ` TEXT NOT NULL, `language` TEXT NOT NULL, `langCountry` TEXT, `menuId` INTEGER NOT NULL, `menuTempId` INTEGER NOT NULL, `unicode` TEXT, `country` TEXT)");
                // Keyed by country, not id, so at most one row exists per country, and id may
                // repeat across countries.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_pick_up_location` (`id` INTEGER NOT NULL, `etag` TEXT, `lastModified` TEXT, `pickupLocations` TEXT, `country` TEXT NOT NULL, PRIMARY KEY(`country`))");
                // Keyed by the text id, so each id keeps one feedback and rating pair.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_rating_feedback` (`id` TEXT NOT NULL, `feedback` INTEGER NOT NULL, `rating` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by language, so storing a configModel for a language that already has one
                // conflicts with the existing row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_config` (`language` TEXT NOT NULL, `configModel` TEXT NOT NULL, PRIMARY KEY(`language`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_menu_ids` (`menuId` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`menuId`))");
                // Room's bookkeeping table. Its single row is written with INSERT OR REPLACE on a
                // fixed key of 42, so running createAllTables again overwrites that row instead of
                // adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '92af28bb300ca3a2e0c7d6f7df998c97')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Reached only on the destructive path, which RoomOpenHelper follows with
                // createAllTables. Dropping a table also drops its indexes, so
                // index_t_address_savedAddressType needs no statement of its own.
                // room_master_table is not dropped; its row is rewritten when the tables are
                // recreated.
                _db.execSQL("DROP TABLE IF EXISTS `t_store_menu`");
                _db.execSQL("DROP TABLE IF EXISTS `t_product_menu`");
                _db.execSQL("DROP TABLE IF EXISTS `t_category_menu`");
                _db.execSQL("DROP TABLE IF EXISTS `t_customization`");
                _db.execSQL("DROP TABLE IF EXISTS `t_cart`");
                _db.execSQL("DROP TABLE IF EXISTS `t_address`");
                _db.execSQL("DROP TABLE IF EXISTS `t_image_etag`");
                _db.execSQL("DROP TABLE IF EXISTS `t_fav_products`");
                _db.execSQL("DROP TABLE IF EXISTS `t_prev_ordered_products`");
                _db.execSQL("DROP TABLE IF EXISTS `t_pending_orders`");
                _db.execSQL("DROP TABLE IF EXISTS `t_home`");
                _db.execSQL("DROP TABLE IF EXISTS `t_home_widgets`");
                _db.execSQL("DROP TABLE IF EXISTS `t_pick_up_location`");
                _db.execSQL("DROP TABLE IF EXISTS `t_rating_feedback`");
                _db.execSQL("DROP TABLE IF EXISTS `t_config`");
                _db.execSQL("DROP TABLE IF EXISTS `t_menu_ids`");
                // Callbacks registered on the builder learn of the destructive migration only
                // after all sixteen drops have run. mCallbacks can be null when none were
                // registered, which the check guards against. The size is read once, so the loop
                // walks the list as it stood when notification began.
                if (DbHelper_Impl.this.mCallbacks != null) {
                    int _size = DbHelper_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DbHelper_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables has built a brand-new file, so a callback here can
                // already write seed rows into any of the sixteen tables.
                if (DbHelper_Impl.this.mCallbacks != null) {
                    int _size = DbHelper_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DbHelper_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before the tracker starts so that RoomDatabase sees an
                // open connection when the tracker sets itself up on _db. Builder callbacks run
                // last, after both steps, so they see a fully initialised database.
                DbHelper_Impl.this.mDatabase = _db;
                DbHelper_Impl.this.internalInitInvalidationTracker(_db);
                if (DbHelper_Impl.this.mCallbacks != null) {
                    int _size = DbHelper_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DbHelper_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step and removes the triggers Room keeps for syncing
                // FTS tables, so migrations can alter tables without those triggers firing. No FTS
                // table is declared here, so it normally finds nothing to remove.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // For each table, in the same order as createAllTables, builds the expected
                // TableInfo, reads the actual one with TableInfo.read, and compares the two. The
                // first mismatch returns a failed ValidationResult naming the table and its entity
                // class and printing both shapes, so later tables go unchecked. Only when all
                // sixteen match does the method reach the valid result at its end.
                final HashMap<String, TableInfo.Column> _columnsT_store_menu = new HashMap<String, TableInfo.Column>(16);
                // Column arguments are name, declared type, NOT NULL flag, position in the primary
                // key (0 when not a key column) and default value text. A column that is nullable
                // in the DDL, such as currency, must pass false here, or the comparison fails.
                _columnsT_store_menu.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_store_menu.put("menuTempId", new TableInfo.Column("menuTempId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_store_menu.put("conceptId", new TableInfo.Column("conceptId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_store_menu.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_store_menu.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_store_menu.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_store_menu.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Key position 1 makes langMenuId the first and only primary key column, matching
                // PRIMARY KEY(`langMenuId`) in the DDL.
                _columnsT_store_menu.put("langMenuId", new TableInfo.Column("langMenuId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_store_menu.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_store_menu.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_store_menu.put("promoId", new TableInfo.Column("promoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_store_menu.put("sdmId", new TableInfo.Column("sdmId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_store_menu.put("sku", new TableInfo.Column("sku", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_store_menu.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_store_menu.put("isFromConfig", new TableInfo.Column("isFromConfig", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_store_menu.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets mean t_store_menu must have no foreign keys and no indexes. An index
                // added to this table in createAllTables without a matching entry here makes
                // validation fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysT_store_menu = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesT_store_menu = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoT_store_menu = new TableInfo("t_store_menu", _columnsT_store_menu, _foreignKeysT_store_menu, _indicesT_store_menu);
                final TableInfo _existingT_store_menu = TableInfo.read(_db, "t_store_menu");
                // TableInfo equality compares table name, columns, foreign keys and indexes.
                // Columns are matched by name, so the order in which they are put into the map
                // does not matter.
                if (!_infoT_store_menu.equals(_existingT_store_menu)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_store_menu(com.sydevan.me.data.db.entity.StoreMenuDbDto).\n"
                            + " Expected:\n" + _infoT_store_menu + "\n"
                            + " Found:\n" + _existingT_store_menu);
                }
                // The initial capacity of 44 equals the number of t_product_menu columns that
                // follow.
                final HashMap<String, TableInfo.Column> _columnsT_product_menu = new HashMap<String, TableInfo.Column>(44);
                _columnsT_product_menu.put("langMenuIdCatId", new TableInfo.Column("langMenuIdCatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The only column with key position 1, matching PRIMARY
                // KEY(`langMenuIdCatIdProductId`). The other 43 columns pass 0.
                _columnsT_product_menu.put("langMenuIdCatIdProductId", new TableInfo.Column("langMenuIdCatIdProductId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("langMenuIdProductId", new TableInfo.Column("langMenuIdProductId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("langMenuId", new TableInfo.Column("langMenuId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("inSide", new TableInfo.Column("inSide", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("finalPrice", new TableInfo.Column("finalPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("specialPrice", new TableInfo.Column("specialPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("sellingPrice", new TableInfo.Column("sellingPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("orignalPrice", new TableInfo.Column("orignalPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("typeId", new TableInfo.Column("typeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("metaKeyword", new TableInfo.Column("metaKeyword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("bundleProductOptions", new TableInfo.Column("bundleProductOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("selectedItem", new TableInfo.Column("selectedItem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("configurableProductOptions", new TableInfo.Column("configurableProductOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("itemsList", new TableInfo.Column("itemsList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("sku", new TableInfo.Column("sku", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("imageSmall", new TableInfo.Column("imageSmall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("imageThumbnail", new TableInfo.Column("imageThumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("taxClassId", new TableInfo.Column("taxClassId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("virtualGroup", new TableInfo.Column("virtualGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("visibility", new TableInfo.Column("visibility", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("associative", new TableInfo.Column("associative", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("catId", new TableInfo.Column("catId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("Qty", new TableInfo.Column("Qty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("viewIdentifier", new TableInfo.Column("viewIdentifier", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("originalTypeId", new TableInfo.Column("originalTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("sdmId", new TableInfo.Column("sdmId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("promoId", new TableInfo.Column("promoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("strikeOutPrice", new TableInfo.Column("strikeOutPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("isFromLocalDb", new TableInfo.Column("isFromLocalDb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("menuTempId", new TableInfo.Column("menuTempId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("services", new TableInfo.Column("services", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("spicyOutConfig", new TableInfo.Column("spicyOutConfig", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("discountPercentage", new TableInfo.Column("discountPercentage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("limitedOffer", new TableInfo.Column("limitedOffer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_product_menu.put("displayDay", new TableInfo.Column("displayDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysT_product_menu = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesT_product_menu = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoT_product_menu = new TableInfo("t_product_menu", _columnsT_product_menu, _foreignKeysT_product_menu, _indicesT_product_menu);
                final TableInfo _existingT_product_menu = TableInfo.read(_db, "t_product_menu");
                if (!_infoT_product_menu.equals(_existingT_product_menu)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_product_menu(com.sydevan.me.data.db.entity.ProductDbDto).\n"
                            + " Expected:\n" + _infoT_product_menu + "\n"
                            + " Found:\n" + _existingT_product_menu);
                }
                final HashMap<String, TableInfo.Column> _columnsT_category_menu = new HashMap<String, TableInfo.Column>(12);
                _columnsT_category_menu.put("langMenuId", new TableInfo.Column("langMenuId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_category_menu.put("langMenuIdCatId", new TableInfo.Column("langMenuIdCatId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_category_menu.put("categoryTableMenuId", new TableInfo.Column("categoryTableMenuId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_category_menu.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_category_menu.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_category_menu.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_category_menu.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_category_menu.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_category_menu.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_category_menu.put("isHidden", new TableInfo.Column("isHidden", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_category_menu.put("categoryCode", new TableInfo.Column("categoryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_category_menu.put("menuTempId", new TableInfo.Column("menuTempId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysT_category_menu = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesT_category_menu = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoT_category_menu = new TableInfo("t_category_menu", _columnsT_category_menu, _foreignKeysT_category_menu, _indicesT_category_menu);
                final TableInfo _existingT_category_menu = TableInfo.read(_db, "t_category_menu");
                if (!_infoT_category_menu.equals(_existingT_category_menu)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_category_menu(com.sydevan.me.data.db.entity.CategoryDbDto).\n"
                            + " Expected:\n" + _infoT_category_menu + "\n"
                            + " Found:\n" + _existingT_category_menu);
                }
                final HashMap<String, TableInfo.Column> _columnsT_customization = new HashMap<String, TableInfo.Column>(4);
                _columnsT_customization.put("customizationTableProductId", new TableInfo.Column("customizationTableProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Only type, NOT NULL and key position are compared, and AUTOINCREMENT is not part
                // of that shape. So this entry matches the DDL's INTEGER PRIMARY KEY AUTOINCREMENT
                // NOT NULL even though AUTOINCREMENT appears nowhere in it.
                _columnsT_customization.put("customization_id", new TableInfo.Column("customization_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_customization.put("isAddOnAdded", new TableInfo.Column("isAddOnAdded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_customization.put("customizationUiDtoV1", new TableInfo.Column("customizationUiDtoV1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysT_customization = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesT_customization = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoT_customization = new TableInfo("t_customization", _columnsT_customization, _foreignKeysT_customization, _indicesT_customization);
                final TableInfo _existingT_customization = TableInfo.read(_db, "t_customization");
                if (!_infoT_customization.equals(_existingT_customization)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_customization(com.sydevan.me.data.db.entity.Customization).\n"
                            + " Expected:\n" + _infoT_customization + "\n"
                            + " Found:\n" + _existingT_customization);
                }
                final HashMap<String, TableInfo.Column> _columnsT_cart = new HashMap<String, TableInfo.Column>(16);
                _columnsT_cart.put("notAvailable", new TableInfo.Column("notAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_cart.put("customization", new TableInfo.Column("customization", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // cart_id is checked the same way: INTEGER, NOT NULL, key position 1.
                _columnsT_cart.put("cart_id", new TableInfo.Column("cart_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_cart.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_cart.put("langMenuIdCatIdProductId", new TableInfo.Column("langMenuIdCatIdProductId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_cart.put("langMenuIdProductId", new TableInfo.Column("langMenuIdProductId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_cart.put("cartTableProductId", new TableInfo.Column("cartTableProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_cart.put("prodId", new TableInfo.Column("prodId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_cart.put("product_json", new TableInfo.Column("product_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_cart.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_cart.put("orignalPrice", new TableInfo.Column("orignalPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_cart.put("sellingPrice", new TableInfo.Column("sellingPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_cart.put("isFromReorder", new TableInfo.Column("isFromReorder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_cart.put("isDiscountItem", new TableInfo.Column("isDiscountItem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_cart.put("discount", new TableInfo.Column("discount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_cart.put("loyaltyCouponStatus", new TableInfo.Column("loyaltyCouponStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysT_cart = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesT_cart = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoT_cart = new TableInfo("t_cart", _columnsT_cart, _foreignKeysT_cart, _indicesT_cart);
                final TableInfo _existingT_cart = TableInfo.read(_db, "t_cart");
                if (!_infoT_cart.equals(_existingT_cart)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_cart(com.sydevan.me.data.db.entity.Cart).\n"
                            + " Expected:\n" + _infoT_cart + "\n"
                            + " Found:\n" + _existingT_cart);
                }
                final HashMap<String, TableInfo.Column> _columnsT_address = new HashMap<String, TableInfo.Column>(18);
                _columnsT_address.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_address.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_address.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_address.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_address.put("flatNum", new TableInfo.Column("flatNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_address.put("buildingName", new TableInfo.Column("buildingName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_address.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The expected default text is "1", the same literal the DDL declares for
                // savedAddressType. A different default in the CREATE statement would need the
                // same change here.
                _columnsT_address.put("savedAddressType", new TableInfo.Column("savedAddressType", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
                _columnsT_address.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, "'CURRENT_TIMESTAMP'", TableInfo.CREATED_FROM_ENTITY));
                _columnsT_address.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_address.put("addressId", new TableInfo.Column("addressId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_address.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_address.put("menuTempId", new TableInfo.Column("menuTempId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_address.put("addressSubType", new TableInfo.Column("addressSubType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_address.put("howToReach", new TableInfo.Column("howToReach", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_address.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_address.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_address.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysT_address = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesT_address = new HashSet<TableInfo.Index>(1);
                // The expected index has the same name, is non-unique, and covers savedAddressType
                // in ascending order, matching what createAllTables builds.
                _indicesT_address.add(new TableInfo.Index("index_t_address_savedAddressType", false, Arrays.asList("savedAddressType"), Arrays.asList("ASC")));
                final TableInfo _infoT_address = new TableInfo("t_address", _columnsT_address, _foreignKeysT_address, _indicesT_address);
                final TableInfo _existingT_address = TableInfo.read(_db, "t_address");
                if (!_infoT_address.equals(_existingT_address)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_address(com.sydevan.me.data.db.entity.Address).\n"
                            + " Expected:\n" + _infoT_address + "\n"
                            + " Found:\n" + _existingT_address);
                }
                final HashMap<String, TableInfo.Column> _columnsT_image_etag = new HashMap<String, TableInfo.Column>(4);
                _columnsT_image_etag.put("imageName", new TableInfo.Column("imageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_image_etag.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_image_etag.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_image_etag.put("imageRefreshTime", new TableInfo.Column("imageRefreshTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysT_image_etag = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesT_image_etag = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoT_image_etag = new TableInfo("t_image_etag", _columnsT_image_etag, _foreignKeysT_image_etag, _indicesT_image_etag);
                final TableInfo _existingT_image_etag = TableInfo.read(_db, "t_image_etag");
                if (!_infoT_image_etag.equals(_existingT_image_etag)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_image_etag(com.sydevan.me.data.db.entity.ImageEtag).\n"
                            + " Expected:\n" + _infoT_image_etag + "\n"
                            + " Found:\n" + _existingT_image_etag);
                }
                final HashMap<String, TableInfo.Column> _columnsT_fav_products = new HashMap<String, TableInfo.Column>(4);
                _columnsT_fav_products.put("favoriteProductTableProductId", new TableInfo.Column("favoriteProductTableProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_fav_products.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_fav_products.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, "'CURRENT_TIMESTAMP'", TableInfo.CREATED_FROM_ENTITY));
                _columnsT_fav_products.put("productsV1", new TableInfo.Column("productsV1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysT_fav_products = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesT_fav_products = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoT_fav_products = new TableInfo("t_fav_products", _columnsT_fav_products, _foreignKeysT_fav_products, _indicesT_fav_products);
                final TableInfo _existingT_fav_products = TableInfo.read(_db, "t_fav_products");
                if (!_infoT_fav_products.equals(_existingT_fav_products)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_fav_products(com.sydevan.me.data.db.entity.FavoriteProducts).\n"
                            + " Expected:\n" + _infoT_fav_products + "\n"
                            + " Found:\n" + _existingT_fav_products);
                }
                final HashMap<String, TableInfo.Column> _columnsT_prev_ordered_products = new HashMap<String, TableInfo.Column>(3);
                _columnsT_prev_ordered_products.put("prevOrderProductId", new TableInfo.Column("prevOrderProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_prev_ordered_products.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_prev_ordered_products.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, "'CURRENT_TIMESTAMP'", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysT_prev_ordered_products = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesT_prev_ordered_products = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoT_prev_ordered_products = new TableInfo("t_prev_ordered_products", _columnsT_prev_ordered_products, _foreignKeysT_prev_ordered_products, _indicesT_prev_ordered_products);
                final TableInfo _existingT_prev_ordered_products = TableInfo.read(_db, "t_prev_ordered_products");
                if (!_infoT_prev_ordered_products.equals(_existingT_prev_ordered_products)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_prev_ordered_products(com.sydevan.me.data.db.entity.PreviouslyOrderedProducts).\n"
                            + " Expected:\n" + _infoT_prev_ordered_products + "\n"
                            + " Found:\n" + _existingT_prev_ordered_products);
                }
                final HashMap<String, TableInfo.Column> _columnsT_pending_orders = new HashMap<String, TableInfo.Column>(6);
                _columnsT_pending_orders.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_pending_orders.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_pending_orders.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_pending_orders.put("orderPlaced", new TableInfo.Column("orderPlaced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_pending_orders.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_pending_orders.put("orderInfo", new TableInfo.Column("orderInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysT_pending_orders = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesT_pending_orders = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoT_pending_orders = new TableInfo("t_pending_orders", _columnsT_pending_orders, _foreignKeysT_pending_orders, _indicesT_pending_orders);
                final TableInfo _existingT_pending_orders = TableInfo.read(_db, "t_pending_orders");
                if (!_infoT_pending_orders.equals(_existingT_pending_orders)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_pending_orders(com.sydevan.me.data.model.PendingOrderUIDTO).\n"
                            + " Expected:\n" + _infoT_pending_orders + "\n"
                            + " Found:\n" + _existingT_pending_orders);
                }
                final HashMap<String, TableInfo.Column> _columnsT_home = new HashMap<String, TableInfo.Column>(8);
                // homeId carries key position 1, like the other AUTOINCREMENT keys in this method.
                _columnsT_home.put("homeId", new TableInfo.Column("homeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_home.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_home.put("eTag", new TableInfo.Column("eTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_home.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_home.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_home.put("langCountry", new TableInfo.Column("langCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_home.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_home.put("menuTempId", new TableInfo.Column("menuTempId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysT_home = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesT_home = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoT_home = new TableInfo("t_home", _columnsT_home, _foreignKeysT_home, _indicesT_home);
                final TableInfo _existingT_home = TableInfo.read(_db, "t_home");
                if (!_infoT_home.equals(_existingT_home)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_home(com.sydevan.me.data.db.entity.Home).\n"
                            + " Expected:\n" + _infoT_home + "\n"
                            + " Found:\n" + _existingT_home);
                }
                final HashMap<String, TableInfo.Column> _columnsT_home_widgets = new HashMap<String, TableInfo.Column>(10);
                _columnsT_home_widgets.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_home_widgets.put("homeId", new TableInfo.Column("homeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_home_widgets.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_home_widgets.put("homeWidget ", new TableInfo.Column("homeWidget ", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_home_widgets.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_home_widgets.put("langCountry", new TableInfo.Column("langCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_home_widgets.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_home_widgets.put("menuTempId", new TableInfo.Column("menuTempId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_home_widgets.put("unicode", new TableInfo.Column("unicode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_home_widgets.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysT_home_widgets = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesT_home_widgets = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoT_home_widgets = new TableInfo("t_home_widgets", _columnsT_home_widgets, _foreignKeysT_home_widgets, _indicesT_home_widgets);
                final TableInfo _existingT_home_widgets = TableInfo.read(_db, "t_home_widgets");
                if (!_infoT_home_widgets.equals(_existingT_home_widgets)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_home_widgets(com.sydevan.me.data.db.entity.HomeWidgets).\n"
                            + " Expected:\n" + _infoT_home_widgets + "\n"
                            + " Found:\n" + _existingT_home_widgets);
                }
                final HashMap<String, TableInfo.Column> _columnsT_pick_up_location = new HashMap<String, TableInfo.Column>(5);
                _columnsT_pick_up_location.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_pick_up_location.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_pick_up_location.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_pick_up_location.put("pickupLocations", new TableInfo.Column("pickupLocations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // country is the key column (position 1). id is an ordinary NOT NULL integer,
                // matching PRIMARY KEY(`country`) in the DDL.
                _columnsT_pick_up_location.put("country", new TableInfo.Column("country", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysT_pick_up_location = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesT_pick_up_location = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoT_pick_up_location = new TableInfo("t_pick_up_location", _columnsT_pick_up_location, _foreignKeysT_pick_up_location, _indicesT_pick_up_location);
                final TableInfo _existingT_pick_up_location = TableInfo.read(_db, "t_pick_up_location");
                if (!_infoT_pick_up_location.equals(_existingT_pick_up_location)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_pick_up_location(com.sydevan.me.data.db.entity.PickUpLocationDto).\n"
                            + " Expected:\n" + _infoT_pick_up_location + "\n"
                            + " Found:\n" + _existingT_pick_up_location);
                }
                final HashMap<String, TableInfo.Column> _columnsT_rating_feedback = new HashMap<String, TableInfo.Column>(3);
                _columnsT_rating_feedback.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_rating_feedback.put("feedback", new TableInfo.Column("feedback", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_rating_feedback.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysT_rating_feedback = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesT_rating_feedback = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoT_rating_feedback = new TableInfo("t_rating_feedback", _columnsT_rating_feedback, _foreignKeysT_rating_feedback, _indicesT_rating_feedback);
                final TableInfo _existingT_rating_feedback = TableInfo.read(_db, "t_rating_feedback");
                if (!_infoT_rating_feedback.equals(_existingT_rating_feedback)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_rating_feedback(com.sydevan.me.data.db.entity.RatingFeedback).\n"
                            + " Expected:\n" + _infoT_rating_feedback + "\n"
                            + " Found:\n" + _existingT_rating_feedback);
                }
                final HashMap<String, TableInfo.Column> _columnsT_config = new HashMap<String, TableInfo.Column>(2);
                // language is both NOT NULL and key position 1, so at most one configModel row
                // exists per language.
                _columnsT_config.put("language", new TableInfo.Column("language", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_config.put("configModel", new TableInfo.Column("configModel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysT_config = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesT_config = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoT_config = new TableInfo("t_config", _columnsT_config, _foreignKeysT_config, _indicesT_config);
                final TableInfo _existingT_config = TableInfo.read(_db, "t_config");
                if (!_infoT_config.equals(_existingT_config)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_config(com.sydevan.me.data.db.entity.ConfigDbDto).\n"
                            + " Expected:\n" + _infoT_config + "\n"
                            + " Found:\n" + _existingT_config);
                }
                final HashMap<String, TableInfo.Column> _columnsT_menu_ids = new HashMap<String, TableInfo.Column>(2);
                // menuId is checked as TEXT in this table, as t_menu_ids declares it, whatever
                // type other tables use for a column of the same name.
                _columnsT_menu_ids.put("menuId", new TableInfo.Column("menuId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsT_menu_ids.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysT_menu_ids = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesT_menu_ids = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoT_menu_ids = new TableInfo("t_menu_ids", _columnsT_menu_ids, _foreignKeysT_menu_ids, _indicesT_menu_ids);
                final TableInfo _existingT_menu_ids = TableInfo.read(_db, "t_menu_ids");
                if (!_infoT_menu_ids.equals(_existingT_menu_ids)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_menu_ids(com.sydevan.me.data.db.entity.MenuIdsDto).\n"
                            + " Expected:\n" + _infoT_menu_ids + "\n"
                            + " Found:\n" + _existingT_menu_ids);
                }
                // Reached only when none of the sixteen comparisons returned early.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "92af28bb300ca3a2e0c7d6f7df998c97", "00bb052086804db974f3d43aec1e934c");
        // The context comes from the builder's configuration and is needed to resolve where the
        // file lives. Without it the method throws IllegalArgumentException before any SQLite
        // helper is made.
        final Context context = config.context;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // config.name is passed through unchanged. For SupportSQLiteOpenHelper, a null name means
        // an in-memory database rather than a file.
        final SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
        // The factory from the configuration builds the actual helper. The file is not opened
        // here; that happens on the first request for a readable or writable database, which is
        // when the delegate's callbacks run.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All sixteen deletions run in one transaction. If any DELETE throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every deletion back.
            super.beginTransaction();
            // DELETE without WHERE removes the rows but not the AUTOINCREMENT counters kept in
            // sqlite_sequence. For example, if cart_id had reached 7, the next cart row after
            // clearing gets 8, not 1.
            _db.execSQL("DELETE FROM `t_store_menu`");
            _db.execSQL("DELETE FROM `t_product_menu`");
            _db.execSQL("DELETE FROM `t_category_menu`");
            _db.execSQL("DELETE FROM `t_customization`");
            _db.execSQL("DELETE FROM `t_cart`");
            _db.execSQL("DELETE FROM `t_address`");
            _db.execSQL("DELETE FROM `t_image_etag`");
            _db.execSQL("DELETE FROM `t_fav_products`");
            _db.execSQL("DELETE FROM `t_prev_ordered_products`");
            _db.execSQL("DELETE FROM `t_pending_orders`");
            _db.execSQL("DELETE FROM `t_home`");
            _db.execSQL("DELETE FROM `t_home_widgets`");
            _db.execSQL("DELETE FROM `t_pick_up_location`");
            _db.execSQL("DELETE FROM `t_rating_feedback`");
            _db.execSQL("DELETE FROM `t_config`");
            _db.execSQL("DELETE FROM `t_menu_ids`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs even when a DELETE failed, so the checkpoint and vacuum are
            // attempted before the exception propagates.
            super.endTransaction();
            // A FULL checkpoint copies pending write-ahead log pages into the main file. The
            // cursor it returns is closed at once because its result is not used.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses to VACUUM inside a transaction. When the caller already had an outer
            // transaction open, endTransaction only closed the inner level, so the vacuum is
            // skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema declares no FTS tables and no views. The name
        // list must cover every table that createAllTables makes; a table left out would never
        // notify observers when it changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_store_menu","t_product_menu","t_category_menu","t_customization","t_cart","t_address","t_image_etag","t_fav_products","t_prev_ordered_products","t_pending_orders","t_home","t_home_widgets","t_pick_up_location","t_rating_feedback","t_config","t_menu_ids");
    }

    /**
     * Never constructs an object: it takes the instance cached by addressDao(), creating it
     * through that accessor if needed, and casts it to AddressDaoImpl. So addOnDao() and
     * addressDao() return the same object. The nested call locks this a second time, which Java's
     * reentrant monitors allow without deadlock.
     */
    @Override
    public AddOnDao addOnDao() {
        if (addOnDao != null) {
            return addOnDao;
        } else {
            synchronized(this) {
                if(addOnDao == null) {
                    addOnDao = (AddressDaoImpl) addressDao();
                }
                return addOnDao;
            }
        }
    }

    /**
     * The unlocked volatile read serves every call after the first. On a miss, the lock is taken
     * and the field checked again, because another thread may have created the DAO in between.
     * Without that second check, two MenuDao objects could be built and callers would hold
     * different instances.
     */
    @Override
    public ImageEtagDao imageEtagDao() {
        if (imageEtagDao != null) {
            return imageEtagDao;
        } else {
            synchronized(this) {
                if(imageEtagDao == null) {
                    imageEtagDao = new MenuDao(this);
                }
                return imageEtagDao;
            }
        }
    }

    /**
     * Same lazy pattern; the cached object is a ProductDao constructed with this database and
     * returned as a MenuIdsDao.
     */
    @Override
    public MenuIdsDao menuIdsDao() {
        if (menuIdsDao != null) {
            return menuIdsDao;
        } else {
            synchronized(this) {
                if(menuIdsDao == null) {
                    menuIdsDao = new ProductDao(this);
                }
                return menuIdsDao;
            }
        }
    }

    /**
     * Creates a PendingOrderDao once and returns it through the OrderDao interface on every later
     * call.
     */
    @Override
    public OrderDao orderDao() {
        if (orderDao != null) {
            return orderDao;
        } else {
            synchronized(this) {
                if(orderDao == null) {
                    orderDao = new PendingOrderDao(this);
                }
                return orderDao;
            }
        }
    }

    /**
     * Creates the UserDaoImpl on first use; later calls return the cached instance without taking
     * the lock.
     */
    @Override
    public UserDao userDao() {
        if (userDao != null) {
            return userDao;
        } else {
            synchronized(this) {
                if(userDao == null) {
                    userDao = new UserDaoImpl(this);
                }
                return userDao;
            }
        }
    }

    /**
     * Returns a StoreMenuDao backed by MenuDaoImpl. menuDao() obtains its object through this
     * method, so a first call to menuDao() also fills cartDao.
     */
    @Override
    public StoreMenuDao cartDao() {
        if (cartDao != null) {
            return cartDao;
        } else {
            synchronized(this) {
                if(cartDao == null) {
                    cartDao = new MenuDaoImpl(this);
                }
                return cartDao;
            }
        }
    }

    /**
     * Unlike the other cache fields, this one is private, and it is declared here with fully
     * qualified type names. It follows the same volatile, lock-and-recheck pattern.
     */
    private volatile app.core.common.shared.support.internal.PickupLocationDao pickupLocationDao;

    /**
     * Creates a PickupLocationDaoImpl once and returns it through the PickupLocationDao interface.
     */
    @Override
    public app.core.common.shared.support.internal.PickupLocationDao pickupLocationDao() {
        if (pickupLocationDao != null) {
            return pickupLocationDao;
        } else {
            synchronized(this) {
                if(pickupLocationDao == null) {
                    pickupLocationDao = new app.core.common.shared.support.internal.PickupLocationDaoImpl(this);
                }
                return pickupLocationDao;
            }
        }
    }

    /**
     * Creates a HomeDaoImpl on first call and returns the same instance afterwards.
     */
    @Override
    public HomeDao homeDao() {
        if (homeDao != null) {
            return homeDao;
        } else {
            synchronized(this) {
                if(homeDao == null) {
                    homeDao = new HomeDaoImpl(this);
                }
                return homeDao;
            }
        }
    }

    /**
     * The returned CouponDao is a FavoritesDaoImpl built with this database, and it is cached in
     * couponDao for later calls.
     */
    @Override
    public CouponDao couponDao() {
        if (couponDao != null) {
            return couponDao;
        } else {
            synchronized(this) {
                if(couponDao == null) {
                    couponDao = new FavoritesDaoImpl(this);
                }
                return couponDao;
            }
        }
    }

    /**
     * Creates a PaymentDaoImpl once; every later call returns the cached instance.
     */
    @Override
    public PaymentDao paymentDao() {
        if (paymentDao != null) {
            return paymentDao;
        } else {
            synchronized(this) {
                if(paymentDao == null) {
                    paymentDao = new PaymentDaoImpl(this);
                }
                return paymentDao;
            }
        }
    }

    /**
     * Returns the cached RatingDaoImpl as a ReviewDao, building it on the first call.
     */
    @Override
    public ReviewDao reviewDao() {
        if (reviewDao != null) {
            return reviewDao;
        } else {
            synchronized(this) {
                if(reviewDao == null) {
                    reviewDao = new RatingDaoImpl(this);
                }
                return reviewDao;
            }
        }
    }

    /**
     * Returns a CartItemDao backed by a CartDao instance, built once and cached in categoryDao.
     */
    @Override
    public CartItemDao categoryDao() {
        if (categoryDao != null) {
            return categoryDao;
        } else {
            synchronized(this) {
                if(categoryDao == null) {
                    categoryDao = new CartDao(this);
                }
                return categoryDao;
            }
        }
    }

    /**
     * Creates a StoreDaoImpl on first call; later calls skip the lock through the volatile fast
     * path.
     */
    @Override
    public StoreDao storeDao() {
        if (storeDao != null) {
            return storeDao;
        } else {
            synchronized(this) {
                if(storeDao == null) {
                    storeDao = new StoreDaoImpl(this);
                }
                return storeDao;
            }
        }
    }

    /**
     * While holding the lock on this, calls locationDao(), which may lock this again; reentrancy
     * lets that succeed. If locationDao() has not run yet, this call creates the
     * ProductMenuDaoImpl and fills locationDao as a side effect.
     */
    @Override
    public MenuNameDao productDao() {
        if (productDao != null) {
            return productDao;
        } else {
            synchronized(this) {
                if(productDao == null) {
                    // The product menu DAO, also handed out by locationDao().
                    productDao = (ProductMenuDaoImpl) locationDao();
                }
                return productDao;
            }
        }
    }

    /**
     * Creates a NotificationDaoImpl once and returns the same instance afterwards.
     */
    @Override
    public NotificationDao notificationDao() {
        if (notificationDao != null) {
            return notificationDao;
        } else {
            synchronized(this) {
                if(notificationDao == null) {
                    notificationDao = new NotificationDaoImpl(this);
                }
                return notificationDao;
            }
        }
    }

    /**
     * Takes the lock, then calls cartDao(), which may take the same lock again. The reference is
     * cast to MenuDaoImpl and stored, so menuDao and cartDao end up pointing at one object.
     */
    @Override
    public MenuQueryDao menuDao() {
        if (menuDao != null) {
            return menuDao;
        } else {
            synchronized(this) {
                if(menuDao == null) {
                    // The store menu DAO, also handed out by cartDao().
                    menuDao = (MenuDaoImpl) cartDao();
                }
                return menuDao;
            }
        }
    }

    /**
     * The only place that constructs ProductMenuDaoImpl. It is returned as a DaoProvider here and
     * reused, through a cast, by productDao().
     */
    @Override
    public DaoProvider locationDao() {
        if (locationDao != null) {
            return locationDao;
        } else {
            synchronized(this) {
                if(locationDao == null) {
                    locationDao = new ProductMenuDaoImpl(this);
                }
                return locationDao;
            }
        }
    }

    /**
     * The only place that constructs AddressDaoImpl. addOnDao() relies on this accessor for its
     * instance.
     */
    @Override
    public AddressDao2 addressDao() {
        if (addressDao != null) {
            return addressDao;
        } else {
            synchronized(this) {
                if(addressDao == null) {
                    addressDao = new AddressDaoImpl(this);
                }
                return addressDao;
            }
        }
    }

    /**
     * Creates a ConfigDaoImpl on first call and caches it in configDao.
     */
    @Override
    public ConfigDao configDao() {
        if (configDao != null) {
            return configDao;
        } else {
            synchronized(this) {
                if(configDao == null) {
                    configDao = new ConfigDaoImpl(this);
                }
                return configDao;
            }
        }
    }

    /**
     * Creates a HomeWidgetsDaoImpl once; later calls return the cached instance.
     */
    @Override
    public HomeWidgetsDao homeWidgetsDao() {
        if (homeWidgetsDao != null) {
            return homeWidgetsDao;
        } else {
            synchronized(this) {
                if(homeWidgetsDao == null) {
                    homeWidgetsDao = new HomeWidgetsDaoImpl(this);
                }
                return homeWidgetsDao;
            }
        }
    }

    /**
     * Creates a CustomizationDao once; later calls return the cached instance.
     */
    @Override
    public CustomizationDao customizationDao() {
        if (customizationDao != null) {
            return customizationDao;
        } else {
            synchronized(this) {
                if(customizationDao == null) {
                    customizationDao = new CustomizationDao(this);
                }
                return customizationDao;
            }
        }
    }

    /**
     * Unlike the other accessors, returns the concrete PreviouslyOrderedProductsDaoImpl type
     * rather than an interface, and caches it in the same lazy way.
     */
    @Override
    public PreviouslyOrderedProductsDaoImpl previouslyOrderedProductsDao() {
        if (previouslyOrderedProductsDao != null) {
            return previouslyOrderedProductsDao;
        } else {
            synchronized(this) {
                if(previouslyOrderedProductsDao == null) {
                    previouslyOrderedProductsDao = new PreviouslyOrderedProductsDaoImpl(this);
                }
                return previouslyOrderedProductsDao;
            }
        }
    }
}
