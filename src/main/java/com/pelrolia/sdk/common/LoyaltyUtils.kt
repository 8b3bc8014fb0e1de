/*
 * Helpers for an Android loyalty SDK's screens: Glide image loading into image views, a
 * digit-per-cell points strip, coloured, underlined and clickable text spans, reward ordering by
 * affordability, expiry countdown text, status-bar layout flags, clipboard copy with a toast, and
 * clearing stored preferences. Most methods keep no state and can be called in any order.
 * getExpiryString builds on getExpiryTime. The one mutable field is the video cache, created on
 * first request and then shared by every caller.
 */
package com.pelrolia.sdk.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.domain.model.reward_offer.Reward
import com.pelrolia.sdk.presentation.common.callback.LoyaltyCommonListener

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.core.common.shared.support.internal.RoundedCornersTransformation

internal object LoyaltyUtils {

    // initializing cache size as 10 MB. Just in case we need to change it later, we can do that here
    private const val maxCacheSize: Long = 10 * 1024 * 1024

    /**
     * Stays null until the first getVideoCachingInstance call, then holds that same instance for
     * the life of the process, so the cache folder is opened by one SimpleCache only.
     */
    private var simpleCache: SimpleCache? = null

    /**
     * The placeholder is shown both while loading and on failure, so a null or broken URL leaves
     * the placeholder in place.
     */
    fun loadImages(ivImage: AppCompatImageView, imageUrl: String?, placeholderId: Int) {
        Glide.with(ivImage.context).load(imageUrl)
            .placeholder(placeholderId).error(placeholderId).into((ivImage))
    }

    fun loadImages(
        ivImage: AppCompatImageView,
        imageUrl: String?,
        placeholderId: Int,
        radius: Int
    ) {
        // CenterCrop runs before the rounding, so the corners are cut from the cropped bitmap;
        // radius is passed through unchanged, with no dp conversion here.
        Glide.with(ivImage.context)
            .load(imageUrl)
            .transform(
                CenterCrop(),
                RoundedCornersTransformation(radius)
            )
            .placeholder(placeholderId)
            .error(placeholderId)
            .into(ivImage)
    }

    fun loadGif(ivImage: AppCompatImageView, imageUrl: String?, placeholderId: Int) {
        // asGif asks Glide to decode an animated GIF, so a source that is not a GIF fails to load;
        // no error drawable is set here.
        Glide.with(ivImage.context).asGif().load(imageUrl)
            .placeholder(placeholderId).into((ivImage))
    }

    fun getDateFromTimeStamp(timeStamp: Long?): String? {
        // The timestamp is read as epoch milliseconds and shown in the device's default time zone;
        // English month names keep the output the same across locales.
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        return sdf.format(timeStamp)
    }

    fun setLoyaltyPoints(llPoints: LinearLayout, points: Int) {
        var pointsString = points.toString()
        // Values below 100 are zero-padded to three digits, so 7 becomes "007" and 42 becomes
        // "042"; 100 and above stay unchanged.
        if (points < 100) {
            pointsString = String.format(Locale.ENGLISH, "%03d", points)
        }
        // Clears the cells from any earlier call so repeated updates don't stack digits.
        llPoints.removeAllViews()
        // Each cell gets weight 1 and weightSum equals the digit count, so "042" gives three cells
        // of equal width.
        llPoints.weightSum = pointsString.length.toFloat()
        for (i in pointsString.indices) {
            val verticleLineView = LayoutInflater.from(llPoints.context)
                .inflate(R.layout.loyalty_point_view, null, false)
            verticleLineView.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f
                )
            val tvPoint = verticleLineView.findViewById<View>(R.id.tv_point) as AppCompatTextView
            val viewLine = verticleLineView.findViewById<View>(R.id.view_vertical_line) as View

            tvPoint.text = pointsString[i].toString()
            // Only the last cell hides its divider, so lines appear only between digits: three
            // cells give two lines.
            if (i == pointsString.length - 1) {
                viewLine.visibility = View.GONE
            }
            llPoints.addView(verticleLineView)
        }
    }


    fun dpToPx(dp: Int, context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        // Scales by the physical horizontal dpi (xdpi), not the density bucket. With xdpi 320, 8
        // dp gives 8 × 320 / 160 = 16 px.
        return (dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    }

    fun getColorSpannable(
        completeString: String,
        colorText: String,
        colorInt: Int
    ): SpannableString {
        val sSpannable = SpannableString(completeString)
        // Only the first occurrence of colorText is coloured, and colorText must occur in
        // completeString, since an indexOf of -1 makes setSpan reject the range. Example: "Earn 50
        // pts" with "50" colours indices 5 to 7.
        sSpannable.setSpan(
            ForegroundColorSpan(colorInt),
            completeString.indexOf(colorText),
            completeString.indexOf(colorText) + colorText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sSpannable
    }

    fun getUnderLineClickableSpannable(
        completeText: String,
        colorText: String,
        colorInt: Int,
        listener: LoyaltyCommonListener
    ): SpannableString {
        val ss = SpannableString(completeText)
        val clickableSpan = object : ClickableSpan() {
            // Runs the listener's positive action, then invalidates the view so its span drawing
            // is redone.
            override fun onClick(textView: View) {
                listener.positiveAction()
                textView.invalidate()
            }
        }
        // Click, underline and colour spans all cover the same range, the first occurrence of
        // colorText, which must be present in completeText.
        ss.setSpan(
            clickableSpan,
            completeText.indexOf(colorText),
            completeText.indexOf(colorText) + colorText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            UnderlineSpan(),
            completeText.indexOf(colorText),
            completeText.indexOf(colorText) + colorText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            ForegroundColorSpan(colorInt),
            completeText.indexOf(colorText),
            completeText.indexOf(colorText) + colorText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    fun getUnderLineSpannable(
        completeString: String,
        underlineText: String,
        colorInt: Int
    ): SpannableString {
        val sSpannable = SpannableString(completeString)
        // The underline runs from the first occurrence of underlineText to the end of the string,
        // not just over underlineText. For "Read the T&C now" with "T&C", indices 9 to 16 are
        // underlined, covering "T&C now".
        sSpannable.setSpan(
            UnderlineSpan(),
            completeString.indexOf(underlineText),
            completeString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A colorInt of 0 means no colour span; because 0 is also Color.TRANSPARENT, transparent
        // text can't be requested.
        if (colorInt != 0) {
            sSpannable.setSpan(
                ForegroundColorSpan(colorInt),
                completeString.indexOf(underlineText),
                completeString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return sSpannable
    }

    /**
     * A stable split: rewards whose pointsNeeded is at most points come first in their original
     * order, then the rest. With 100 points and needs [150, 80, 100] the result is [80, 100, 150].
     * A null list or element throws through !!.
     */
    fun sortByPoints(rewardList: List<Reward?>?, points: Int): List<Reward> {
        val pointsExceedList = arrayListOf<Reward>()
        val pointsLessList = arrayListOf<Reward>()
        rewardList!!.forEach {
            if (points >= it!!.pointsNeeded.toInt()) {
                pointsExceedList.add(it)
            } else {
                pointsLessList.add(it)
            }
        }
        pointsExceedList.addAll(pointsLessList)
        return pointsExceedList
    }

    /**
     * Returns "" when the timestamp is null; otherwise it counts the time left until that moment.
     */
    fun getExpiryTime(context: Context?, timeInMilliseconds: Long?): String? {
        var time: Long? = null
        val calendar = Calendar.getInstance()
        if (timeInMilliseconds != null) {
            time = timeInMilliseconds - calendar.timeInMillis
        }
        var timeResult: String? = ""
        time?.let {
            val hrs = TimeUnit.MILLISECONDS.toHours(it)
            val min = TimeUnit.MILLISECONDS.toMinutes(it)
            val day = TimeUnit.MILLISECONDS.toDays(it)

            // Each unit is truncated, not rounded. 90 minutes left gives 1 hour, the singular
            // string; exactly 24 hours stays in hours; 49 hours gives 2 days. Anything under one
            // hour, including a time already past, falls through to minutes.
            timeResult = when {
                //if expiry hours are between 1 and 24
                (hrs in 1..24) -> {
                    if (hrs == 1L) {
                        "$hrs ${context?.getString(R.string.loyalty_hr)}"
                    } else {
                        "$hrs ${context?.getString(R.string.loyalty_hrs)}"
                    }
                }
                //if hrs are more than 24 then calculate days
                (hrs > 24) -> {
                    if (day == 1L) {
                        "$day ${context?.getString(R.string.loyalty_day)}"
                    } else {
                        "$day ${context?.getString(R.string.loyalty_days)}"
                    }
                }
                else -> {
                    if (min == 1L) {
                        "$min ${context?.getString(R.string.loyalty_min)}"
                    } else {
                        "$min ${context?.getString(R.string.loyalty_mins)}"
                    }
                }
            }
        }
        return timeResult
    }

    /**
     * Makes the status bar white with dark icons and turns off fullscreen.
     */
    fun disableFullScreen(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.insetsController?.show(WindowInsets.Type.systemBars())
            // A plain assignment replaces the LAYOUT_STABLE value set above, so only
            // LIGHT_STATUS_BAR remains.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            // Likewise replaces the three layout flags just assigned, leaving only
            // LIGHT_STATUS_BAR.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        }
    }

    /**
     * Both branches set the same flags and a transparent status bar, letting content draw under
     * the status bar.
     */
    fun enableFullScreen(requireActivity: FragmentActivity) {
        val window = requireActivity.window
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.statusBarColor = Color.TRANSPARENT
            window.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
    }
    }

    /**
     * Returns true when the timestamp is 0 or below, or when less than one whole minute is left.
     * 59 seconds left truncates to 0 minutes, so the result is true.
     */
    fun isExpiryTimeInNegative(context: Context, timeInMilliseconds: Long): Boolean {
        var isNegative: Boolean
        val calendar = Calendar.getInstance()

        //if time is coming negative from backend side then we won't consider it
        if (timeInMilliseconds <= 0) {
            return true
        }
        val time = timeInMilliseconds - calendar.timeInMillis
        val min = TimeUnit.MILLISECONDS.toMinutes(time)
        isNegative = min > 0
        return !isNegative
    }

    fun getExpiryString(context: Context, timeInMilliseconds: Long?): String {
        // The left-to-right mark (U+200E) keeps the number and unit in order in right-to-left
        // locales. A null timestamp leaves only the prefix, a space and the mark.
        return "${context.getString(R.string.loyalty_expiry_in)} \u200e${getExpiryTime(
            context,
            timeInMilliseconds
        ) ?: ""}"
    }

    /**
     * Only the first call's context matters. It fixes the "pelrolia" folder under cacheDir and a
     * 10 MB least-recently-used limit; later calls return the stored instance.
     */
    fun getVideoCachingInstance(context: Context): SimpleCache? {
        if (simpleCache == null) {
            val videoCacheLocalDb: File = File(context.cacheDir, "pelrolia")

            // initialize simpleCacheObject
            val evictor: LeastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(maxCacheSize)

            simpleCache = SimpleCache(
                videoCacheLocalDb,
                evictor
            )
        }

        return simpleCache
    }

    fun copyToClipBoard(text: String, context: Context) {
        // Empty text skips both the copy and the toast. The clip label comes from the coupon
        // string resource.
        if (!TextUtils.isEmpty(text)) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText(context.getString(R.string.coupon), text)
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(
                context,
                context.getString(R.string.copied_to_clipboard),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    fun clearAllNonConfigPreference() {
        // Delegates to clearAllPreferences on the shared preference manager instance.
        LoyaltyPrefManager.Instance.loyaltyPrefManager.clearAllPreferences()
    }

}
