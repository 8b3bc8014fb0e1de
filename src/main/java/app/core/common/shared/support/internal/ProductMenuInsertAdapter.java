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

/**
 * Binds each field of a ProductDbDto to the insert statement for t_product_menu.
 */
public final class ProductMenuInsertAdapter extends dh0 {
  public ProductMenuInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    // With INSERT OR REPLACE, a row that clashes on a key or unique constraint of t_product_menu
    // is deleted and the new one inserted, so every column of an existing product is overwritten.
    // There are 44 columns and 44 placeholders.
    return "INSERT OR REPLACE INTO `t_product_menu` (`lang" + "MenuIdCatId`,`langMenuIdCatIdProductId`,`langMenuIdProductId`,`langMenuId`,`id`,`position`,`name`,`description`,`inSide`,`finalPrice`,`specialPrice`,`sellingPrice`,`orignalPrice`,`typeId`,`metaKeyword`,`bundleProductOptions`,`selectedItem`,`configurableProductOptions`,`itemsList`,`sku`,`imageSmall`,`imageThumbnail`,`image`,`taxClassId`,`virtualGroup`,`visibility`,`associative`,`catId`,`Qty`,`viewIdentifier`,`menuId`,`language`,`originalTypeId`,`sdmId`,`promoId`,`strikeOutPrice`,`isFromLocalDb`,`country`,`menuTempId`,`services`,`spicyOutConfig`,`discountPercentage`,`limitedOffer`,`displayDay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Bind indexes are 1-based and follow the column order in b(). Adding or moving a column means
   * renumbering every index after it.
   */
  @Override
  public void d(lr0 stmt, Object o) {
    final ProductDbDto obj = (ProductDbDto) o;
    if (obj.getLangMenuIdCatId() == null) {
      stmt.f(1);
    } else {
      stmt.g(1, obj.getLangMenuIdCatId());
    }
    if (obj.getLangMenuIdCatIdProductId() == null) {
      stmt.f(2);
    } else {
      stmt.g(2, obj.getLangMenuIdCatIdProductId());
    }
    if (obj.getLangMenuIdProductId() == null) {
      stmt.f(3);
    } else {
      stmt.g(3, obj.getLangMenuIdProductId());
    }
    if (obj.getLangMenuId() == null) {
      stmt.f(4);
    } else {
      stmt.g(4, obj.getLangMenuId());
    }
    stmt.e(5, obj.getId());
    stmt.e(6, obj.getPosition());
    if (obj.getName() == null) {
      stmt.f(7);
    } else {
      stmt.g(7, obj.getName());
    }
    if (obj.getDescription() == null) {
      stmt.f(8);
    } else {
      stmt.g(8, obj.getDescription());
    }
    stmt.e(9, obj.getInSide());
    stmt.d(10, obj.getFinalPrice());
    stmt.d(11, obj.getSpecialPrice());
    stmt.d(12, obj.getSellingPrice());
    stmt.d(13, obj.getOrignalPrice());
    if (obj.getTypeId() == null) {
      stmt.f(14);
    } else {
      stmt.g(14, obj.getTypeId());
    }
		// List columns are stored as Gson JSON text and read back through ParcelableUtil. Gson
		// writes a null list as the text null, so these columns hold text even when the list is
		// absent.
		final List<String> _tmp = obj.getMetaKeyword();
		final String _tmp_1 = new Gson().toJson(_tmp);
		if (_tmp_1 == null) {
			stmt.f(15);
		} else {
			stmt.g(15, _tmp_1);
		}
		final List<BundleProductOptions> _tmp_2 = obj.getBundleProductOptions();
		final String _tmp_3 = new Gson().toJson(_tmp_2);
		if (_tmp_3 == null) {
			stmt.f(16);
		} else {
			stmt.g(16, _tmp_3);
		}
		stmt.e(17, obj.getSelectedItem());
		final List<ConfigurableProductOption> _tmp_4 = obj.getConfigurableProductOptions();
		final String _tmp_5 = new Gson().toJson(_tmp_4);
		if (_tmp_5 == null) {
			stmt.f(18);
		} else {
			stmt.g(18, _tmp_5);
		}
		final List<Item> _tmp_6 = obj.getItemsList();
		final String _tmp_7 = new Gson().toJson(_tmp_6);
		if (_tmp_7 == null) {
			stmt.f(19);
		} else {
			stmt.g(19, _tmp_7);
		}
    stmt.e(20, obj.getSku());
    if (obj.getImageSmall() == null) {
      stmt.f(21);
    } else {
      stmt.g(21, obj.getImageSmall());
    }
    if (obj.getImageThumbnail() == null) {
      stmt.f(22);
    } else {
      stmt.g(22, obj.getImageThumbnail());
    }
    if (obj.getImage() == null) {
      stmt.f(23);
    } else {
      stmt.g(23, obj.getImage());
    }
    stmt.e(24, obj.getTaxClassId());
    stmt.e(25, obj.getVirtualGroup());
    stmt.e(26, obj.getVisibility());
    stmt.e(27, obj.getAssociative());
    stmt.e(28, obj.getCatId());
    stmt.e(29, obj.getQty());
    stmt.e(30, obj.getViewIdentifier());
    stmt.e(31, obj.getMenuId());
    if (obj.getLanguage() == null) {
      stmt.f(32);
    } else {
      stmt.g(32, obj.getLanguage());
    }
    if (obj.getOriginalTypeId() == null) {
      stmt.f(33);
    } else {
      stmt.g(33, obj.getOriginalTypeId());
    }
    stmt.e(34, obj.getSdmId());
    stmt.e(35, obj.getPromoId());
    stmt.d(36, obj.getStrikeOutPrice());
    stmt.e(37, obj.getIsFromLocalDb());
    if (obj.getCountry() == null) {
      stmt.f(38);
    } else {
      stmt.g(38, obj.getCountry());
    }
    stmt.e(39, obj.getMenuTempId());
		// services is tested for null before serializing, so an absent value is stored as SQL NULL
		// rather than as JSON text.
		final ProductServices _tmp_8 = obj.getServices();
		String _tmp_9;
		if (_tmp_8 != null) {
			_tmp_9 = new Gson().toJson(_tmp_8);
		} else {
			_tmp_9 = null;
		}
		if (_tmp_9 == null) {
			stmt.f(40);
		} else {
			stmt.g(40, _tmp_9);
		}
    stmt.e(41, obj.getSpicyOutConfig());
    if (obj.getDiscountPercentage() == null) {
      stmt.f(42);
    } else {
      stmt.g(42, obj.getDiscountPercentage());
    }
    stmt.e(43, obj.getLimitedOffer());
		final DisplayDay _tmp_10 = obj.getDisplayDay();
		final String _tmp_11 = new Gson().toJson(_tmp_10);
		if (_tmp_11 == null) {
			stmt.f(44);
		} else {
			stmt.g(44, _tmp_11);
		}
  }
}
