package app.core.common.shared.support.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.preference.PrefManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.core.shared.common.support.util.DeepLinkUtils;

/**
 * Downloaded animation files in the cache directory, store links, device checks and the category
 * names of the purchase events.
 */
public final class AssetLoader {

    private AssetLoader() {
    }

    /**
     * The path of a file that CountryChangeDialog saved in the cache directory, or "" when it is
     * not there.
     */
    public static String buildPath(String fileName, Context context) {
        File file = new File(context.getCacheDir(), fileName);
        return file.exists() ? file.getAbsolutePath() : "";
    }

    /**
     * The text of a downloaded file, or "" when it is missing or cannot be read.
     */
    public static String readJson(String fileName, Context context) {
        String path = buildPath(AppUtils2.getFileNameFromPath(fileName), context);
        if (path.isEmpty()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(path)) {
            byte[] bytes = new byte[(int) new File(path).length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static Intent parseDeepLink(String link) {
        return DeepLinkUtils.buildIntent(link);
    }

    public static Intent parseIntent(String link) {
        return DeepLinkUtils.buildIntent(link);
    }

    public static boolean isHuaweiDevice() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Store navigation is hidden on devices without Google services, where no maps app takes the
     * route.
     */
    public static boolean isNavHidden() {
        return isHuaweiDevice();
    }

    /**
     * The built-in configuration is used when the country config holds no keys of its own.
     */
    public static boolean useDefaultConfig() {
        return !PrefManager.getInstance().preferences.contains("GOOGLE_PLACE_API_KEY_ANDROID");
    }

    public static String getCategoryName(int catId) {
        return String.valueOf(catId);
    }

    /**
     * The category path of an ordered item, prefix first when one is given.
     */
    public static String buildCategoryPath(String prefix, ProductDbDto product) {
        String path = product.getCatId() + "/" + product.getTypeId();
        return prefix == null ? path : prefix + "/" + path;
    }

    public static String buildVariantName(String prefix, ProductDbDto product) {
        String name = product.getName() == null ? "" : product.getName();
        return prefix == null ? name : prefix + " " + name;
    }
}
