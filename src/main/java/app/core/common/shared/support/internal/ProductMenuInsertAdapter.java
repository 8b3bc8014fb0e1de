/*
 * Writes a ProductDbDto into t_product_menu as one INSERT OR REPLACE row, so inserting a product
 * whose key already exists overwrites the stored row. Room's EntityInsertionAdapter takes the
 * statement from createQuery and calls bind for each entity. bind copies the DTO's getters into
 * the 44 positional parameters: nullable strings go in as NULL or text, ints as longs, floats as
 * doubles, and list and object fields as Gson JSON text that the reading DAO decodes.
 */
package app.core.common.shared.support.internal;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductServices;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.homeresponse.DisplayDay;
import com.google.gson.Gson;

import java.util.List;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

/**
 * A raw EntityInsertionAdapter, so bind receives a plain Object and must cast it; passing anything
 * but a ProductDbDto fails at that cast.
 */
public final class ProductMenuInsertAdapter extends EntityInsertionAdapter {
  public ProductMenuInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // The column order here fixes the bind indexes: langMenuIdCatId is index 1 and displayDay is
    // index 44. On a key conflict, SQLite deletes the existing row and inserts the new one whole,
    // rather than updating it column by column.
    return "INSERT OR REPLACE INTO `t_product_menu` (`lang" + "MenuIdCatId`,`langMenuIdCatIdProductId`,`langMenuIdProductId`,`langMenuId`,`id`,`position`,`name`,`description`,`inSide`,`finalPrice`,`specialPrice`,`sellingPrice`,`orignalPrice`,`typeId`,`metaKeyword`,`bundleProductOptions`,`selectedItem`,`configurableProductOptions`,`itemsList`,`sku`,`imageSmall`,`imageThumbnail`,`image`,`taxClassId`,`virtualGroup`,`visibility`,`associative`,`catId`,`Qty`,`viewIdentifier`,`menuId`,`language`,`originalTypeId`,`sdmId`,`promoId`,`strikeOutPrice`,`isFromLocalDb`,`country`,`menuTempId`,`services`,`spicyOutConfig`,`discountPercentage`,`limitedOffer`,`displayDay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Bind indexes are 1-based and follow the column order in createQuery(). Adding or moving a column means
   * renumbering every index after it.
   */
  @Override
  public void bind(SupportSQLiteStatement stmt, Object o) {
    // Throws ClassCastException for any other type before anything is bound.
    final ProductDbDto obj = (ProductDbDto) o;
    if (obj.getLangMenuIdCatId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, obj.getLangMenuIdCatId());
    }
    if (obj.getLangMenuIdCatIdProductId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, obj.getLangMenuIdCatIdProductId());
    }
    if (obj.getLangMenuIdProductId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, obj.getLangMenuIdProductId());
    }
    if (obj.getLangMenuId() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, obj.getLangMenuId());
    }
    // int getters widen to long for bindLong without any change in value.
    stmt.bindLong(5, obj.getId());
    stmt.bindLong(6, obj.getPosition());
    if (obj.getName() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, obj.getName());
    }
    if (obj.getDescription() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, obj.getDescription());
    }
    stmt.bindLong(9, obj.getInSide());
    // Float prices widen exactly to double, so getFloat on read returns the same float that was
    // written.
    stmt.bindDouble(10, obj.getFinalPrice());
    stmt.bindDouble(11, obj.getSpecialPrice());
    stmt.bindDouble(12, obj.getSellingPrice());
    stmt.bindDouble(13, obj.getOrignalPrice());
    if (obj.getTypeId() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, obj.getTypeId());
    }
		// Each list is serialized to JSON text with a fresh Gson; this text is what the
		// ParcelableUtil converters in the DAO read back.
		final List<String> _tmp = obj.getMetaKeyword();
		final String _tmp_1 = new Gson().toJson(_tmp);
		if (_tmp_1 == null) {
			stmt.bindNull(15);
		} else {
			stmt.bindString(15, _tmp_1);
		}
		final List<BundleProductOptions> _tmp_2 = obj.getBundleProductOptions();
		final String _tmp_3 = new Gson().toJson(_tmp_2);
		if (_tmp_3 == null) {
			stmt.bindNull(16);
		} else {
			stmt.bindString(16, _tmp_3);
		}
		stmt.bindLong(17, obj.getSelectedItem());
		final List<ConfigurableProductOption> _tmp_4 = obj.getConfigurableProductOptions();
		final String _tmp_5 = new Gson().toJson(_tmp_4);
		if (_tmp_5 == null) {
			stmt.bindNull(18);
		} else {
			stmt.bindString(18, _tmp_5);
		}
		final List<Item> _tmp_6 = obj.getItemsList();
		final String _tmp_7 = new Gson().toJson(_tmp_6);
		if (_tmp_7 == null) {
			stmt.bindNull(19);
		} else {
			stmt.bindString(19, _tmp_7);
		}
    stmt.bindLong(20, obj.getSku());
    if (obj.getImageSmall() == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindString(21, obj.getImageSmall());
    }
    if (obj.getImageThumbnail() == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, obj.getImageThumbnail());
    }
    if (obj.getImage() == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, obj.getImage());
    }
    stmt.bindLong(24, obj.getTaxClassId());
    stmt.bindLong(25, obj.getVirtualGroup());
    stmt.bindLong(26, obj.getVisibility());
    stmt.bindLong(27, obj.getAssociative());
    stmt.bindLong(28, obj.getCatId());
    stmt.bindLong(29, obj.getQty());
    stmt.bindLong(30, obj.getViewIdentifier());
    stmt.bindLong(31, obj.getMenuId());
    if (obj.getLanguage() == null) {
      stmt.bindNull(32);
    } else {
      stmt.bindString(32, obj.getLanguage());
    }
    if (obj.getOriginalTypeId() == null) {
      stmt.bindNull(33);
    } else {
      stmt.bindString(33, obj.getOriginalTypeId());
    }
    stmt.bindLong(34, obj.getSdmId());
    stmt.bindLong(35, obj.getPromoId());
    stmt.bindDouble(36, obj.getStrikeOutPrice());
    stmt.bindLong(37, obj.getIsFromLocalDb());
    if (obj.getCountry() == null) {
      stmt.bindNull(38);
    } else {
      stmt.bindString(38, obj.getCountry());
    }
    stmt.bindLong(39, obj.getMenuTempId());
		// services is checked for null before serializing, so a missing value is stored as SQL
		// NULL.
		final ProductServices _tmp_8 = obj.getServices();
		String _tmp_9;
		if (_tmp_8 != null) {
			_tmp_9 = new Gson().toJson(_tmp_8);
		} else {
			_tmp_9 = null;
		}
		if (_tmp_9 == null) {
			stmt.bindNull(40);
		} else {
			stmt.bindString(40, _tmp_9);
		}
    stmt.bindLong(41, obj.getSpicyOutConfig());
    if (obj.getDiscountPercentage() == null) {
      stmt.bindNull(42);
    } else {
      stmt.bindString(42, obj.getDiscountPercentage());
    }
    stmt.bindLong(43, obj.getLimitedOffer());
		// displayDay fills column 44, the last placeholder; the DAO decodes it on read with
		// JsonConverters.toDisplayDay.
		final DisplayDay _tmp_10 = obj.getDisplayDay();
		final String _tmp_11 = new Gson().toJson(_tmp_10);
		if (_tmp_11 == null) {
			stmt.bindNull(44);
		} else {
			stmt.bindString(44, _tmp_11);
		}
  }
}
