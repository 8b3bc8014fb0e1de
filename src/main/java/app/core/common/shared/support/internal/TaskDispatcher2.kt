/*
 * Routes several callback roles through one class: the constructor's kind picks a branch and
 * obj1/obj2 are cast to whatever that branch expects, so the pair must match the kind or a
 * ClassCastException follows. As an Rx consumer it either publishes filtered "what's new" products
 * or wires a click listener onto a delivered text view. As a location success listener it forwards
 * a known location or sets up the helper's fields and starts updates. As a Runnable it runs one
 * Room write in a transaction, or works through a list of data-purge targets.
 */
package app.core.common.shared.support.internal

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.appcompat.widget.AppCompatTextView
import com.sydevan.me.App
import com.sydevan.me.MyFcmMessageListenerService
import com.sydevan.me.data.db.DbHelper
import com.sydevan.me.data.db.entity.ProductDbDto
import com.sydevan.me.data.db.entity.ProductUiDto
import com.sydevan.me.data.db.entity.RatingFeedback
import com.sydevan.me.data.model.Event
import com.sydevan.me.ui.home.menu.menu.BeveragesMenuViewHolder
import com.sydevan.me.util.GlideWrapper
import app.shared.common.core.base.internal.MenuDao
import app.shared.common.core.base.internal.RatingDaoImpl
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.observers.CallbackCompletableObserver
import java.io.IOException

/**
 * The kind value is read only by accept and run; onSuccess ignores it and always treats obj1 as a
 * LocationFetchListener and obj2 as a LocationHelper.
 */
class TaskDispatcher2(
    val kind: Int,
    val obj1: Any?,
    val obj2: Any?
) : OnSuccessListener<Any?>, Runnable, Consumer<Any?>, ValueConsumer<Any?> {

    /**
     * Only kind 2 is special here; every other kind, including the ones run uses, falls into the
     * view-holder branch and needs a BeveragesMenuViewHolder and a ProductUiDto.
     */
    override fun accept(list: Any?) {
        when (kind) {
            2 -> {
                val viewModel = obj1 as HomeWidgetsViewModel
                val products = obj2 as List<Int>
                val newList = list as List<ProductUiDto>

                val address = viewModel.homeRepository.getSavedAddress()
                // No saved address gives 0; a car-hop store gives 6
                val type = if (address != null) {
                    val store = address.store
                    // A delivery type of 1 with a store and a non-empty sub type gives 6 for
                    // "CARHOP" and 1 for any other sub type; otherwise the raw deliveryType is
                    // used, so a type of 1 with no store still gives 1 and a type of 2 gives 2.
                    if (address.deliveryType == 1 && store != null && !CartTextUtils.isEmpty(store.addressSubType)) {
                        if (store.addressSubType == "CARHOP") 6 else 1
                    } else {
                        address.deliveryType
                    }
                } else {
                    0
                }
                // arrange gets a new ArrayList built from the delivered list, and its result is
                // cast to ArrayList before matching against the Int list from obj2.
                val filtered = PlaceholderUtil.arrange(type, ArrayList(newList))
                val result = HomeWidgetsViewModel.matchProducts(
                    filtered as ArrayList<ProductUiDto>,
                    products
                )
                // The matched list is wrapped in an Event before it is assigned to
                // whatsNewProducts.
                viewModel.whatsNewProducts.value = Event(result as List<ProductUiDto>)
            }

            else -> {
                val view = obj1 as BeveragesMenuViewHolder
                val product = obj2 as ProductUiDto
                (list as AppCompatTextView).setOnClickListener { tapped ->
                    BeveragesMenuViewHolder.selectOption(view, product, tapped)
                }
            }
        }
    }
    override fun onSuccess(result: Any?) {
        val callback = obj1 as LocationFetchListener
        val helper = obj2 as LocationHelper
        val location = result as Location?

        if (location != null) {
            callback.onLocationFetched(location)
        } else {
            // These assignments fill the helper fields that startLocationUpdates and the settings
            // check below read, so they have to come first.
            helper.locationManager = helper.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            helper.settingsClient = LocationServices.getSettingsClient(helper.context)

            helper.locationRequest = LocationRequest.create().apply {
                // High accuracy, with interval set to 10000 ms and fastest interval set to 20000
                // ms.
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
                // With GPS on, updates start directly; otherwise the settings client checks the
                // request, and its success and failure go to adapter objects built with the helper
                // and 0.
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
    /**
     * IOException is declared on run; the Clear_Storage branch catches it from the preload calls.
     */
    @Throws(IOException::class)
    override fun run() {

        when (kind) {
            1 -> {
                val task = obj1 as RatingFeedbackTask
                val entity = obj2 as RatingFeedback
                // The DAO is cast to its implementation so the insertion adapter and database can
                // be used directly.
                val dao = task.dataManager.database.reviewDao() as RatingDaoImpl
                val db = dao.database
                // insert inside a transaction
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    // If insert throws, setTransactionSuccessful is skipped and endTransaction in
                    // the finally rolls the insert back.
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
                val impl = dao as CartDao
                val db = impl.db
                db.assertNotSuspendingTransaction()
                val sharedStatement = impl.__preparedStmtOfDeleteById
                // The statement is borrowed from a shared holder; the finally block releases it
                // even when the delete throws, so the next caller can acquire it.
                val statement = sharedStatement.acquire()
                // The product id fills the statement's first parameter.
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

                // Targets are handled in list order; unknown names are ignored and a repeated name
                // runs its branch again.
                for (target in clearTargets) {
                    when (target) {
                        "Favourites" -> {
                            MyFcmMessageListenerService.clearFavourites()
                            AnalyticsTracker.trackDataPurge(target, "foreground")
                        }

                        "Menu_DB" -> {
                            MyFcmMessageListenerService.clearMenuData()
                            DbHelper.preloadMenu(App.appContext)
                            AnalyticsTracker.trackDataPurge(target, "foreground")
                        }

                        "Home_DB" -> {
                            MyFcmMessageListenerService.clearHomeData()
                            DbHelper.preloadHome()
                            AnalyticsTracker.trackDataPurge(target, "foreground")
                        }

                        "Addresses" -> {
                            MyFcmMessageListenerService.clearAddresses()
                            AnalyticsTracker.trackDataPurge(target, "foreground")
                        }

                        "clear_Image" -> {
                            MyFcmMessageListenerService.clearImages()
                            AnalyticsTracker.trackDataPurge(target, "foreground")
                        }

                        "clear_store" -> {
                            // The store purge is subscribed on the io scheduler, so subscribe
                            // returns at once and the purge event below is logged before that work
                            // finishes.
                            CompletableFromAction(PurgeAction(1))
                                .subscribeOn(RxSchedulers.io)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(CallbackCompletableObserver(ErrorConsumer(6), CompletionAction(8)))
                            AnalyticsTracker.trackDataPurge(target, "foreground")
                        }

                        "clear_customization" -> {
                            MyFcmMessageListenerService.clearCustomizations()
                            AnalyticsTracker.trackDataPurge(target, "foreground")
                        }

                        "Cart_Purge" -> {
                            MyFcmMessageListenerService.clearCart()
                            AnalyticsTracker.trackDataPurge(target, "foreground")
                        }

                        "Clear_Cache" -> {
                            // Same asynchronous pattern as clear_store, with the CacheClearer
                            // handed to the action.
                            CompletableFromAction(CacheActions(cache, 11))
                                .subscribeOn(RxSchedulers.io)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(CallbackCompletableObserver(ErrorConsumer(25), CompletionAction(28)))
                            AnalyticsTracker.trackDataPurge(target, "foreground")
                        }

                        "User_Preferences", "All_Preferences" -> {
                            MyFcmMessageListenerService.clearPreferences()
                            AnalyticsTracker.trackDataPurge(target, "foreground")
                        }

                        "Clear_Storage" -> {
                            MyFcmMessageListenerService.clearHomeData()
                            MyFcmMessageListenerService.clearMenuData()
                            MyFcmMessageListenerService.clearFavourites()
                            MyFcmMessageListenerService.clearCustomizations()
                            MyFcmMessageListenerService.clearImages()
                            MyFcmMessageListenerService.clearCart()
                            MyFcmMessageListenerService.clearPreferences()
                            // Tracking sits inside the try, so if either preload throws
                            // IOException this target is not logged, and the loop moves on.
                            try {
                                DbHelper.preloadHome()
                                DbHelper.preloadMenu(App.appContext)
                                AnalyticsTracker.trackDataPurge(target, "foreground")
                            } catch (_: IOException) {
                            }
                        }

                        else -> {}
                    }
                }
                // The saved clear-data type is reset after the loop whatever the targets were,
                // even for an empty list, but only if no uncaught exception escaped the loop.
                cache.dataManager.preferences.saveClearDataType("")
            }

            else -> {
                // This branch serves kind 2 and any kind not listed above.
                val callback = obj1 as GlideWrapper.ImageTaskCallback
                val key = obj2 as String?
                val time = System.currentTimeMillis()
                val dao = AppComponent.getInstance().database.imageEtagDao() as MenuDao
                val db = dao.database
                db.assertNotSuspendingTransaction()
                val sharedStatement = dao.refreshTimeStatement
                val statement = sharedStatement.acquire()
                statement.bindLong(1, time)
                if (key == null) {
                    // A null key binds SQL NULL to the second parameter.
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
                // The cache lookup uses the key from the callback's image repository, not the
                // bound key; when no entry exists, only the database row is updated.
                val image = GlideWrapper.etagCache[callback.outer.imageRepository.key]
                image?.imageRefreshTime = time
            }
        }
    }
}
