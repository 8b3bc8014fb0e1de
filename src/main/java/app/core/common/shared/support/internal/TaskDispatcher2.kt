package app.core.common.shared.support.internal

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.appcompat.widget.AppCompatTextView
import com.sydevan.me.App
import com.sydevan.me.data.db.DbHelper
import com.sydevan.me.data.db.entity.ProductDbDto
import com.sydevan.me.data.db.entity.ProductUiDto
import com.sydevan.me.data.db.entity.RatingFeedback
import com.sydevan.me.data.model.Event
import com.sydevan.me.ui.home.menu.menu.BeveragesMenuViewHolder
import com.sydevan.me.util.GlideWrapper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.CallbackCompletableObserver
import java.io.IOException

/**
 * One object serves several callback roles. kind picks the branch, and obj1 and obj2 are cast to
 * the types that branch expects, so a wrong pairing fails with a ClassCastException.
 */
class TaskDispatcher2(
    val kind: Int,
    val obj1: Any?,
    val obj2: Any?
) : OnSuccessListener<Any?>, Task2, Consumer<Any?>, ResultSource.ResultConsumer<Any?> {

    override fun accept(list: Any?) {
        when (kind) {
            2 -> {
                val viewModel = obj1 as HomeViewModel2
                val products = obj2 as List<ProductUiDto>
                val newList = list as List<ProductUiDto>

                val address = viewModel.homeRepository.getSavedAddress()
                // No saved address gives 0; a car-hop store gives 6
                val type = if (address != null) {
                    val store = address.store
                    if (address.deliveryType == 1 && store != null && !StringUtil.isEmpty(store.addressSubType)) {
                        // Only delivery type 1 with a non-empty store subtype is remapped:
                        // "CARHOP" gives 6 and any other subtype stays 1. For example, type 1 with
                        // subtype "CARHOP" gives 6, while type 1 with no store keeps 1.
                        if (store.addressSubType == "CARHOP") 6 else 1
                    } else {
                        address.deliveryType
                    }
                } else {
                    0
                }
                // Filtering by delivery type happens before matching, so products unavailable for
                // the current mode never reach whatsNewProducts.
                val filtered = CartHelper.filterByDeliveryType(type, newList)
                val result = HomeViewModel2.matchProducts(
                    filtered,
                    products = products
                )
                viewModel.whatsNewProducts.value = Event(result)
            }

            else -> {
                val view = obj1 as BeveragesMenuViewHolder
                val product = obj2 as ProductUiDto
                (list as AppCompatTextView).setOnClickListener(
                    ProductClickListener(2, view, product)
                )
            }
        }
    }
    /**
     * A null location means no cached fix, so the request and settings are built and updates are
     * started. If the system LocationManager is null, nothing further happens and the listener is
     * never called.
     */
    override fun onSuccess(result: Any?) {
        val callback = obj1 as LocationFetchListener
        val helper = obj2 as LocationHelper
        val location = result as Location?

        if (location != null) {
            callback.onLocationFetched(location)
        } else {
            helper.locationManager = helper.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            helper.settingsClient = LocationServices.getSettingsClient(helper.context)

            helper.locationRequest = LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                interval = 10000
                fastestInterval = 20000
            }

            val builder = LocationSettingsRequest.Builder().addLocationRequest(helper.locationRequest)
            helper.locationSettingsRequest = builder.build()
            builder.setAlwaysShow(true)

            helper.locationCallback = LocationUpdateCallback(helper)

            val manager = helper.locationManager
            if (manager != null) {
                // With GPS already on, updates start directly. Otherwise the settings check runs
                // first, and its success and failure adapters decide what follows.
                if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    helper.startLocationUpdates()
                } else {
                    helper.settingsClient
                        .checkLocationSettings(helper.locationSettingsRequest)
                        .addOnSuccessListener(CallbackAdapter2(helper, 0))
                        .addOnFailureListener(MultiTypeCallback2(helper, 0))
                }
            }
        }
    }
    @Throws(IOException::class)
    override fun run() {

        when (kind) {
            1 -> {
                val task = obj1 as RatingFeedbackTask
                val entity = obj2 as RatingFeedback
                val dao = task.dataManager.database.reviewDao() as ReviewDaoImpl
                val db = dao.db
                // insert inside a transaction
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    dao.insertionAdapter.insert(entity)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }

            3 -> {
                val repo = obj1 as CartRepository
                val product = obj2 as ProductDbDto
                val dao = repo.dataManager.database.categoryDao()
                val id = product.id
                val impl = dao as CategoryDaoImpl
                val db = impl.db
                db.assertNotSuspendingTransaction()
                val sharedStatement = impl.removeFromCartStatement
                // The acquired statement is shared and must be handed back. release sits in
                // finally so it runs even when the delete throws.
                val statement = sharedStatement.acquire()
                // The product id fills the single placeholder.
                statement.bindLong(1, id.toLong())
                // delete inside a transaction, then hand the statement back
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                    sharedStatement.release(statement)
                }
            }

            5 -> {
                val cache = obj1 as CacheClearer
                val clearTargets = obj2 as List<String>

                // Targets run in list order. Unknown names are skipped and duplicates run again.
                // An exception thrown by a clear leaves the loop early and skips the key reset
                // below.
                for (target in clearTargets) {
                    when (target) {
                        "Favourites" -> {
                            cache.clearFavourites()
                            AnalyticsTracker.trackEvent(target, "foreground")
                        }

                        "Menu_DB" -> {
                            cache.clearMenu()
                            DbHelper.preloadMenu(App.appContext)
                            AnalyticsTracker.trackEvent(target, "foreground")
                        }

                        "Home_DB" -> {
                            cache.clearHome()
                            DbHelper.preloadHome()
                            AnalyticsTracker.trackEvent(target, "foreground")
                        }

                        "Addresses" -> {
                            cache.clearAddresses()
                            AnalyticsTracker.trackEvent(target, "foreground")
                        }

                        "clear_Image" -> {
                            cache.clearImages()
                            AnalyticsTracker.trackEvent(target, "foreground")
                        }

                        "clear_store" -> {
                            // The store clear runs on the io scheduler, so the event is tracked
                            // before the clear finishes.
                            ActionCompletable(ClearerAction(cache, 1))
                                .subscribeOn(AppSchedulers.io)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(CallbackCompletableObserver(ErrorConsumer(6), CompletionAction(8)))
                            AnalyticsTracker.trackEvent(target, "foreground")
                        }

                        "clear_customization" -> {
                            cache.clearCustomization()
                            AnalyticsTracker.trackEvent(target, "foreground")
                        }

                        "Cart_Purge" -> {
                            cache.clearCart()
                            AnalyticsTracker.trackEvent(target, "foreground")
                        }

                        "Clear_Cache" -> {
                            // The cache clear also runs asynchronously, so the event can be logged
                            // before it completes.
                            ActionCompletable(CacheAction(cache, 11))
                                .subscribeOn(AppSchedulers.io)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(CallbackCompletableObserver(ErrorHandler(25), CompletionHandler(28)))
                            AnalyticsTracker.trackEvent(target, "foreground")
                        }

                        "User_Preferences", "All_Preferences" -> {
                            cache.clearPreferences()
                            AnalyticsTracker.trackEvent(target, "foreground")
                        }

                        "Clear_Storage" -> {
                            // Addresses and store are not among the stores cleared here.
                            cache.clearHome()
                            cache.clearMenu()
                            cache.clearFavourites()
                            cache.clearCustomization()
                            cache.clearImages()
                            cache.clearCart()
                            cache.clearPreferences()
                            // An IOException from either preload is swallowed, so the event is
                            // only tracked when both preloads succeed.
                            try {
                                DbHelper.preloadHome()
                                DbHelper.preloadMenu(App.appContext)
                                AnalyticsTracker.trackEvent(target, "foreground")
                            } catch (_: IOException) {
                            }
                        }

                        else -> {}
                    }
                }
                // The purge keys are emptied once per run, after every target in the list has been
                // handled.
                cache.dataManager.preferences.savePurgeKeys("")
            }

            else -> {
                val callback = obj1 as GlideWrapper.ImageTaskCallback
                val key = obj2 as String?
                val time = System.currentTimeMillis()
                val dao = AppComponent.getInstance().database.imageEtagDao() as ImageEtagDaoImpl
                val db = dao.db
                db.assertNotSuspendingTransaction()
                val sharedStatement = dao.refreshTimeStatement
                val statement = sharedStatement.acquire()
                // The refresh time goes in slot 1 and the key in slot 2. A null key binds SQL NULL
                // instead of a string.
                statement.bindLong(1, time)
                if (key == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, key)
                }
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                    sharedStatement.release(statement)
                }
                // The cached entry gets the same timestamp written to the database, so both agree.
                // Nothing changes if the entry is absent.
                val image = GlideWrapper.etagCache[callback.outer.imageRepository.key]
                image?.imageRefreshTime = time
            }
        }
    }
}
