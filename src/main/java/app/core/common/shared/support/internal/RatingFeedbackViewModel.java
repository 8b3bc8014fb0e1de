package app.core.common.shared.support.internal;

import android.database.Cursor;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.db.entity.RatingFeedback;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import io.reactivex.Completable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * The rating and feedback of a delivered order: what was stored for it on this device, sending a
 * new one to the server, and the analytics of both.
 */
public class RatingFeedbackViewModel extends ViewModel {
    public final HomeSyncRepository repository;
    public final MediatorLiveData<Event<RatingFeedback>> feedbackLiveData = new MediatorLiveData<>();
    public LiveData<RatingFeedback> feedbackSource;

    public RatingFeedbackViewModel(HomeSyncRepository repository) {
        this.repository = repository;
    }

    /**
     * Built for the rating feedback screen's repository; the stored rows are read through the
     * app's component.
     */
    public RatingFeedbackViewModel(RatingFeedbackTask task) {
        this(new HomeSyncRepository(AppComponent.getInstance()));
    }

    /**
     * Sends the rating analytics of a submitted rating; the flag tells whether the rating screen
     * was the thank-you screen.
     */
    public static void submitRating(Integer rating, String comment, String reason, OrderInfo orderInfo, boolean thankYouScreen) {
        Bundle bundle = new Bundle();
        bundle.putString("EventAction", "Submit");
        bundle.putString("EventLabel", String.valueOf(rating));
        bundle.putString("reason", reason);
        bundle.putString("comment", comment);
        if (orderInfo != null) {
            bundle.putString("orderId", orderInfo.getOrderId());
        }
        AnalyticsTracker.logEvent("RateOrder", thankYouScreen ? "ThankYou" : "TrackOrder", bundle);
    }

    public static void trackFeedbackSubmitted(Integer rating, String comment, String reason, OrderInfo orderInfo, boolean thankYouScreen) {
        submitRating(rating, comment, reason, orderInfo, thankYouScreen);
    }

    /**
     * The stored rating and feedback flags of the order, posted as an event each time they change.
     */
    public final LiveData<Event<RatingFeedback>> loadFeedback(String orderId) {
        if (feedbackSource != null) {
            feedbackLiveData.removeSource(feedbackSource);
        }
        RoomDatabase database = repository.appComponent.database;
        feedbackSource = database.getInvalidationTracker().createLiveData(new String[]{"t_rating_feedback"}, false,
                () -> readFeedback(database, orderId));
        feedbackLiveData.addSource(feedbackSource, new ObserverDispatcher3(this, 4));
        return feedbackLiveData;
    }

    public final LiveData<Event<RatingFeedback>> fetchFeedback(String orderId) {
        return loadFeedback(orderId);
    }

    public final LiveData<Event<RatingFeedback>> getFeedbackResult(String orderId) {
        return loadFeedback(orderId);
    }

    private static RatingFeedback readFeedback(RoomDatabase database, String orderId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_rating_feedback WHERE id = ?", 1);
        if (orderId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, orderId);
        }
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            RatingFeedback feedback = new RatingFeedback();
            feedback.setId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
            feedback.setFeedback(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "feedback")));
            feedback.setRating(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "rating")));
            return feedback;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Stores the order's rating and feedback flags, off the main thread.
     */
    public final void submitRating(RatingFeedback ratingFeedback) {
        RatingFeedbackInsertionAdapter adapter = new RatingFeedbackInsertionAdapter(repository.appComponent.database);
        Completable.fromAction(() -> adapter.insert(ratingFeedback)).subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, new ErrorConsumer(0));
    }

    public final void persistFeedback(RatingFeedback ratingFeedback) {
        submitRating(ratingFeedback);
    }

    public final void saveRatingFeedback(RatingFeedback ratingFeedback) {
        submitRating(ratingFeedback);
    }

    /**
     * Sends the rating, reason and comment of the order. A missing rating is sent as 0. The result
     * is posted once as an event.
     */
    public final LiveData<Event<Result<RatingFeedback>>> sendFeedback(Integer rating, String comment, String reason, OrderInfo orderInfo) {
        MutableLiveData<Event<Result<RatingFeedback>>> result = new MutableLiveData<>();
        ApiServiceManager.getInstance().apiService.sendFeedback(orderInfo == null ? null : orderInfo.getOrderId(),
                rating == null ? 0 : rating, reason, comment).enqueue(new NetworkCallback<RatingFeedback>() {
            @Override
            public void onResponse(Result<RatingFeedback> response) {
                result.setValue(new Event<>(response));
            }
        });
        return result;
    }

    public final void trackRatingAction(int rating, String action, String screen) {
        AnalyticsTracker.logEvent("RateOrder", screen, action + " " + rating);
    }

    public final void logRatingEvent(int rating, String action, String screen) {
        trackRatingAction(rating, action, screen);
    }
}
