/*
 * A Callable that does one of two jobs, picked by type. Type 0 treats the payload as a presenter
 * and looks up its database rows for the stored country. Any other type treats the payload as a
 * Context and saves the current firstTimeRequest flag to shared preferences.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.clevertap.android.sdk.Logger;
import com.clevertap.android.sdk.StorageHelper;
import com.sydevan.me.data.preference.PrefManager;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class PrefWriteTask implements Callable {
    public final Object payload;
    public final int type;

    public PrefWriteTask(Object object, int type) {
        this.type = type;
        this.payload = object;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                CountryDao dao = ((HomeWidgetsPresenter) this.payload).parent.database.countryDao();
                PrefManager.getInstance().getClass();
                // Upper-casing matches the stored slug to the lookup's code form; a slug stored as
                // ae is looked up as AE.
                String countryCode = PrefManager.getCountrySlug().toUpperCase();
                return ((PickupLocationDaoImpl) dao).findByCountry(countryCode);
            default:
                Context context = (Context) this.payload;
                Intrinsics.checkNotNullParameter(context, "$context");
                boolean enabled = Flags.firstTimeRequest;
                // commit writes synchronously on the calling thread. A failure is only logged, and
                // the call still returns null.
                SharedPreferences.Editor editor = StorageHelper.getPreferences(context, null).edit().putBoolean("firstTimeRequest", enabled);
                try {
                    editor.commit();
                } catch (Throwable e) {
                    Logger.v("CRITICAL: Failed to persist shared preferences!", e);
                }
                return null;
        }
    }

}
