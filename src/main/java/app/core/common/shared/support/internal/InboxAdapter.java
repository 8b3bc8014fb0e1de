/*
 * Adapts a list of CleverTap inbox messages into RecyclerView rows built from three layouts.
 * getItemViewType turns each message's type into a widget type id, onCreateViewHolder inflates and
 * checks the matching layout, and onBindViewHolder fills the row with a day header, a read or
 * unread marker, a title with coupon highlighting, a description, a CTA, images and the time. The
 * messages list is state shared by all three callbacks, each reading it by position. Binding also
 * reads the entry just before the row to decide headers. Each holder stores its bound message and
 * the listener, so its cross view reports whichever message it currently shows.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.clevertap.android.sdk.inbox.CTInboxMessageContent;
import com.clevertap.android.sdk.inbox.CTInboxMessageType;
import com.google.gson.Gson;
import com.kfc.me.R;
import com.torlevex.notificationcenter.enums.AppInboxWidgetType;
import com.torlevex.notificationcenter.enums.CTAppInboxWidgetType;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class InboxAdapter extends RecyclerView.Adapter {
    /**
     * Only getItemViewType uses it, to serialize a message type into the text that is compared
     * with widget type strings; when null, no type name is produced at all.
     */
    public final Gson gson;
    /**
     * The coupon and CTA helpers are called statically, so this instance matters only through null
     * checks: a null formatter turns off coupon highlighting and hides every CTA button, and it is
     * also handed to each row's click dispatcher.
     */
    public final com.torlevex.notificationcenter.utils.stringutil.ContentFormatter stringUtil;
    /**
     * formatDayHeader and formatTime are called statically, so a null formatter only suppresses
     * day headers and time text; it never changes which rows are bound.
     */
    public final InboxDateFormatter dateFormatter;
    /**
     * Read by position in every callback, and by position minus one while binding, so its order
     * decides where day headers appear; null is treated as an empty list.
     */
    public ArrayList<CTInboxMessage> messages;
    /**
     * Copied into each holder at bind time and receives onMessageCrossed when a row's cross view
     * is tapped.
     */
    public InboxView listener;

    /**
     * Stores the references only; any argument may be null, and each such case is handled where
     * the field is read.
     */
    public InboxAdapter(Gson gson, InboxDateFormatter dateFormatter, com.torlevex.notificationcenter.utils.stringutil.ContentFormatter stringUtil2, ArrayList messages2, InboxView listener2) {
        this.gson = gson;
        this.dateFormatter = dateFormatter;
        this.stringUtil = stringUtil2;
        this.messages = messages2;
        this.listener = listener2;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, so RecyclerView asks for no positions and the index
        // reads elsewhere are never reached.
        ArrayList<CTInboxMessage> arrayList = this.messages;
        int size = 0;
        if (arrayList != null) {
            Intrinsics.checkNotNull(arrayList);
            size = arrayList.size();
        }
        return size;
    }

    /**
     * Derives a widget type id from the message: its CTInboxMessageType is serialized with Gson,
     * StringUtils.replace drops the double quotes, and the remaining text is compared with the
     * type string of each CTAppInboxWidgetType. For example, an enum constant NAME serializes by
     * default as NAME wrapped in quotes and is compared as NAME. A null list or entry leaves the
     * type null, which Gson writes as the text null.
     */
    @Override
    public final int getItemViewType(int position) {
        String unquoted;
        CTInboxMessageType type;
        CTInboxMessage cTInboxMessage;
        String typeName = null;
        Gson gson2 = this.gson;
        if (gson2 != null) {
            ArrayList<CTInboxMessage> arrayList = this.messages;
            // A null list or null entry yields a null type instead of throwing; the position
            // itself must lie within the list, as RecyclerView guarantees through getItemCount.
            if (!(arrayList == null || (cTInboxMessage = arrayList.get(position)) == null)) {
                type = cTInboxMessage.getType();
            } else {
                type = null;
            }
            String json = gson2.toJson(type);
            if (json != null) {
                unquoted = StringUtils.replace(json, "\"", "");
            } else {
                unquoted = null;
            }
            typeName = unquoted;
        }
        // Each matched type string maps to the AppInboxWidgetType constant of the same name, and
        // onCreateViewHolder maps these ids back to layouts.
        if (Intrinsics.areEqual(typeName, CTAppInboxWidgetType.SIMPLE.getType())) {
            return AppInboxWidgetType.SIMPLE.getWidgetType();
        }
        if (Intrinsics.areEqual(typeName, CTAppInboxWidgetType.MESSAGE_ICON.getType())) {
            return AppInboxWidgetType.MESSAGE_ICON.getWidgetType();
        }
        if (Intrinsics.areEqual(typeName, CTAppInboxWidgetType.CAROUSEL.getType())) {
            return AppInboxWidgetType.CAROUSEL.getWidgetType();
        }
        if (Intrinsics.areEqual(typeName, CTAppInboxWidgetType.CAROUSEL_IMAGE_ONLY.getType())) {
            return AppInboxWidgetType.CAROUSEL_IMAGE_ONLY.getWidgetType();
        }
        // Reached by any name that matched none of the four checks above, including the text null.
        return AppInboxWidgetType.SIMPLE.getWidgetType();
    }

    /**
     * Binds one row in four stages: pick the day header from this message and the previous one,
     * attach message and listener to the holder, wire the cross and row clicks, then fill the
     * views of the holder's layout. The holder must be an InboxMessageHandler; only
     * SimpleViewHolder, BannerViewHolder and RichViewHolder get content.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int visibility;
        Drawable drawable;
        InboxMessageHandler inboxMessageHandler = (InboxMessageHandler) viewHolder;
        Intrinsics.checkNotNullParameter(inboxMessageHandler, "holder");
        ArrayList<CTInboxMessage> currentMessages = this.messages;
        CTInboxMessage cTInboxMessage = null;
        if (currentMessages != null) {
            cTInboxMessage = currentMessages.get(position);
        }
        InboxView inboxView = this.listener;
        // The root view's context feeds the static date helpers in the header step below.
        Context context = inboxMessageHandler.itemView.getRootView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.rootView.context");
        ArrayList<CTInboxMessage> messageList = this.messages;
        // Day header is shown only on the first item of each day
        String dateHeader = null;
        // Example with dates on days A, A, B at positions 0, 1 and 2: position 0 always takes A,
        // position 1 matches its predecessor and gets null, and position 2 differs and gets B.
        // Days are compared as formatted text, so two dates whose day text is equal share one
        // header whatever their times.
        if (messageList != null) {
            InboxDateFormatter inboxDateFormatter = this.dateFormatter;
            if (position != 0) {
                int previousPosition = position - 1;
                if (previousPosition >= 0) {
                    if (inboxDateFormatter != null) {
                        long currentDate = messageList.get(position).getDate();
                        ArrayList<CTInboxMessage> previousMessages = this.messages;
                        Intrinsics.checkNotNull(previousMessages);
                        long previousDate = previousMessages.get(previousPosition).getDate();
                        String dayHeader = InboxDateFormatter.formatDayHeader(context, currentDate);
                        // XOR with true negates the equality, so the header text is kept only when
                        // the day text changed from the previous row.
                        dateHeader = Intrinsics.areEqual(dayHeader, InboxDateFormatter.formatDayHeader(context, previousDate)) ^ true ? dayHeader : null;
                    }
                }
            } else if (inboxDateFormatter != null) {
                // The first row has no predecessor, so it always gets a header while a date
                // formatter is present.
                String firstDayHeader = InboxDateFormatter.formatDayHeader(context, messageList.get(position).getDate());
                dateHeader = firstDayHeader;
            }
        }
        // Stored on the holder rather than captured in the listeners, so clicks read the row's
        // current message; a recycled holder switches to its new message here.
        inboxMessageHandler.message = cTInboxMessage;
        inboxMessageHandler.inboxView = inboxView;
        View crossView = null;
        // Each of the three layouts has its own ivCross view, found through the concrete holder
        // type; the isRich result is reused in the last content branch.
        boolean isRich = inboxMessageHandler instanceof RichViewHolder;
        if (isRich) {
            crossView = ((RichViewHolder) inboxMessageHandler).binding.ivCross;
        } else {
            boolean isSimple = inboxMessageHandler instanceof SimpleViewHolder;
            if (isSimple) {
                crossView = ((SimpleViewHolder) inboxMessageHandler).binding.ivCross;
            } else {
                boolean isBanner = inboxMessageHandler instanceof BannerViewHolder;
                if (isBanner) {
                    crossView = ((BannerViewHolder) inboxMessageHandler).binding.ivCross;
                }
            }
        }
        com.torlevex.notificationcenter.utils.stringutil.ContentFormatter contentFormatter = this.stringUtil;
        if (crossView != null) {
            // The lambda reads the holder fields at click time, does nothing while either is null,
            // and otherwise reports the message bound at that moment.
            crossView.setOnClickListener(v -> {
                if (inboxMessageHandler.inboxView != null && inboxMessageHandler.message != null) {
                    inboxMessageHandler.inboxView.onMessageCrossed(inboxMessageHandler.message);
                }
            });
        }
        // Row clicks go to a ClickDispatcher4 built from this holder and the formatter, re-created
        // on every bind.
        inboxMessageHandler.itemView.setOnClickListener(new ClickDispatcher4(11, inboxMessageHandler, contentFormatter));
        // With a null message only the click wiring above is refreshed and the row's views are not
        // changed.
        if (cTInboxMessage != null) {
            Object holder = inboxMessageHandler;
            // The branches test SimpleViewHolder, then BannerViewHolder, then RichViewHolder; any
            // other handler type gets no content.
            if (holder instanceof SimpleViewHolder) {
                SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
                // The header text is set even when null,
                // so a recycled row does not keep a stale day.
                if (NetworkUtils.isNullOrEmpty(dateHeader)) {
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                }
                SimpleViewBinding simpleViewBinding = simpleViewHolder.binding;
                TextView headerText = simpleViewBinding.tvHeader;
                headerText.setText(dateHeader);
                View headerLayout = simpleViewBinding.clHeader;
                headerLayout.setVisibility(visibility);
                // Read messages show the cross drawable and unread ones the unread marker, both on
                // ivCross, so the view that triggers onMessageCrossed doubles as the read
                // indicator.
                if (cTInboxMessage.isRead()) {
                    AppStrings.StringResolver stringResolver = AppStrings.resolver;
                    Context context2 = simpleViewHolder.itemView.getRootView().getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "itemView.rootView.context");
                    drawable = stringResolver.getInstance(context2).getDrawable(R.drawable.nc_ic_cross);
                } else {
                    AppStrings.StringResolver stringResolver2 = AppStrings.resolver;
                    Context context3 = simpleViewHolder.itemView.getRootView().getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "itemView.rootView.context");
                    drawable = stringResolver2.getInstance(context3).getDrawable(R.drawable.nc_unread_inbox);
                }
                // A null drawable leaves the image already on ivCross in place.
                if (drawable != null) {
                    simpleViewBinding.ivCross.setImageDrawable(drawable);
                }
                // Kept for the time text set at the end of this branch.
                long date = cTInboxMessage.getDate();
                String titleText = cTInboxMessage.getTitle();
                TextView titleView = simpleViewBinding.tvTitle;
                if (titleText != null) {
                    // The message-level title is shown first, highlighted in the coupon colour
                    // when a formatter exists and hasCouponCode finds a code in it.
                    if (contentFormatter == null || (contentFormatter != null && !com.torlevex.notificationcenter.utils.stringutil.ContentFormatter.hasCouponCode(titleText))) {
                        titleView.setText(titleText);
                    } else {
                        AppStrings.StringResolver stringResolver3 = AppStrings.resolver;
                        Context context4 = simpleViewHolder.itemView.getRootView().getContext();
                        Intrinsics.checkNotNullExpressionValue(context4, "itemView.rootView.context");
                        titleView.setText(com.torlevex.notificationcenter.utils.stringutil.ContentFormatter.highlightCouponCode(stringResolver3.getInstance(context4).getColor(R.color.nc_coupon_code_color), titleText));
                    }
                }
                // Only the first content entry is used. When one exists its title replaces the
                // message-level title set above; an empty contents list leaves title, description,
                // CTA and images as they were.
                ArrayList<CTInboxMessageContent> contents = cTInboxMessage.getInboxMessageContents();
                Intrinsics.checkNotNullExpressionValue(contents, "it.inboxMessageContents");
                if (!contents.isEmpty()) {
                    CTInboxMessageContent cTInboxMessageContent = contents.get(0);
                    if (contentFormatter != null) {
                        String title = cTInboxMessageContent.getTitle();
                        // checkNotNullExpressionValue throws a NullPointerException for a null
                        // content title, so with a formatter present every first content entry
                        // needs a title.
                        Intrinsics.checkNotNullExpressionValue(title, "item.title");
                        if (com.torlevex.notificationcenter.utils.stringutil.ContentFormatter.hasCouponCode(title)) {
                            String highlightedTitle = cTInboxMessageContent.getTitle();
                            Intrinsics.checkNotNullExpressionValue(highlightedTitle, "item.title");
                            AppStrings.StringResolver stringResolver4 = AppStrings.resolver;
                            Context context5 = simpleViewHolder.itemView.getRootView().getContext();
                            Intrinsics.checkNotNullExpressionValue(context5, "itemView.rootView.context");
                            titleView.setText(com.torlevex.notificationcenter.utils.stringutil.ContentFormatter.highlightCouponCode(stringResolver4.getInstance(context5).getColor(R.color.nc_coupon_code_color), highlightedTitle));
                        } else {
                            titleView.setText(cTInboxMessageContent.getTitle());
                        }
                    } else {
                        titleView.setText(cTInboxMessageContent.getTitle());
                    }
                    TextView descriptionView = simpleViewBinding.tvDescription;
                    descriptionView.setText(cTInboxMessageContent.getMessage());
                    AppCompatTextView ctaButton = simpleViewBinding.btnCta;
                    // The CTA is hidden when links are null, when there is no formatter, or when
                    // getCtaText returns text that NetworkUtils.isNullOrEmpty rejects; otherwise
                    // it shows that text.
                    if (cTInboxMessageContent.getLinks() == null) {
                        ctaButton.setVisibility(View.GONE);
                    } else {
                        String ctaText;
                        if (contentFormatter != null) {
                            ctaText = com.torlevex.notificationcenter.utils.stringutil.ContentFormatter.getCtaText(cTInboxMessageContent.getLinks());
                        } else {
                            ctaText = null;
                        }
                        if (NetworkUtils.isNullOrEmpty(ctaText)) {
                            ctaButton.setVisibility(View.GONE);
                        } else {
                            ctaButton.setText(ctaText);
                            ctaButton.setVisibility(View.VISIBLE);
                        }
                    }
                    // The icon is loaded with NetworkUtils.loadImage, with the regular banner
                    // placeholder as its last argument; checkNotNullExpressionValue below throws
                    // if the icon string is null.
                    if (NetworkUtils.isNullOrEmpty(cTInboxMessageContent.getIcon())) {
                        simpleViewBinding.ivIcon.setVisibility(View.GONE);
                    } else {
                        AppCompatImageView appCompatImageView = simpleViewBinding.ivIcon;
                        appCompatImageView.setVisibility(View.VISIBLE);
                        Context context6 = simpleViewHolder.itemView.getRootView().getContext();
                        String icon = cTInboxMessageContent.getIcon();
                        Intrinsics.checkNotNullExpressionValue(icon, "item.icon");
                        AppStrings.StringResolver stringResolver5 = AppStrings.resolver;
                        Context context7 = simpleViewHolder.itemView.getRootView().getContext();
                        Intrinsics.checkNotNullExpressionValue(context7, "itemView.rootView.context");
                        NetworkUtils.loadImage(appCompatImageView, context6, icon, stringResolver5.getInstance(context7).getDrawable(R.drawable.nc_regular_banner_placeholder));
                    }
                    // The small banner container is shown or hidden as a whole, so ivSmallBanner
                    // needs no visibility change of its own.
                    if (NetworkUtils.isNullOrEmpty(cTInboxMessageContent.getMedia())) {
                        simpleViewBinding.consSmallBannerBg.setVisibility(View.GONE);
                    } else {
                        simpleViewBinding.consSmallBannerBg.setVisibility(View.VISIBLE);
                        AppCompatImageView appCompatImageView2 = simpleViewBinding.ivSmallBanner;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "binding.ivSmallBanner");
                        Context context8 = simpleViewHolder.itemView.getRootView().getContext();
                        String media = cTInboxMessageContent.getMedia();
                        Intrinsics.checkNotNullExpressionValue(media, "item.media");
                        AppStrings.StringResolver stringResolver6 = AppStrings.resolver;
                        Context context9 = simpleViewHolder.itemView.getRootView().getContext();
                        Intrinsics.checkNotNullExpressionValue(context9, "itemView.rootView.context");
                        NetworkUtils.loadImage(appCompatImageView2, context8, media, stringResolver6.getInstance(context9).getDrawable(R.drawable.nc_regular_banner_placeholder));
                    }
                }
                String timeText = null;
                InboxDateFormatter inboxDateFormatter2 = this.dateFormatter;
                if (inboxDateFormatter2 != null) {
                    Context context10 = simpleViewHolder.itemView.getRootView().getContext();
                    Intrinsics.checkNotNullExpressionValue(context10, "itemView.rootView.context");
                    timeText = InboxDateFormatter.formatTime(context10, date);
                }
                // Set even when null, so a recycled row does not keep an earlier time.
                simpleViewBinding.tvTime.setText(timeText);
            } else if (inboxMessageHandler instanceof BannerViewHolder) {
                BannerViewHolder bannerViewHolder = (BannerViewHolder) inboxMessageHandler;
                if (NetworkUtils.isNullOrEmpty(dateHeader)) {
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                }
                RichBannerViewBinding richBannerViewBinding = bannerViewHolder.binding;
                TextView bannerHeaderText = richBannerViewBinding.tvHeader;
                bannerHeaderText.setText(dateHeader);
                View bannerHeaderLayout = richBannerViewBinding.clHeader;
                bannerHeaderLayout.setVisibility(visibility);
                if (cTInboxMessage.isRead()) {
                    AppStrings.StringResolver stringResolver7 = AppStrings.resolver;
                    Context context11 = bannerViewHolder.itemView.getRootView().getContext();
                    Intrinsics.checkNotNullExpressionValue(context11, "itemView.rootView.context");
                    drawable = stringResolver7.getInstance(context11).getDrawable(R.drawable.nc_ic_cross);
                } else {
                    AppStrings.StringResolver stringResolver8 = AppStrings.resolver;
                    Context context12 = bannerViewHolder.itemView.getRootView().getContext();
                    Intrinsics.checkNotNullExpressionValue(context12, "itemView.rootView.context");
                    drawable = stringResolver8.getInstance(context12).getDrawable(R.drawable.nc_unread_inbox);
                }
                if (drawable != null) {
                    richBannerViewBinding.ivCross.setImageDrawable(drawable);
                }
                // As in the other branches, an empty contents list leaves the large image as it
                // was.
                ArrayList<CTInboxMessageContent> bannerContents = cTInboxMessage.getInboxMessageContents();
                Intrinsics.checkNotNullExpressionValue(bannerContents, "it.inboxMessageContents");
                if (!bannerContents.isEmpty()) {
                    CTInboxMessageContent cTInboxMessageContent2 = bannerContents.get(0);
                    AppCompatImageView appCompatImageView3 = richBannerViewBinding.ivLargeBanner;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "binding.ivLargeBanner");
                    Context context13 = bannerViewHolder.itemView.getRootView().getContext();
                    // The media string must be non-null, or checkNotNullExpressionValue throws; it
                    // loads with the large banner placeholder instead of the regular one.
                    String bannerMedia = cTInboxMessageContent2.getMedia();
                    Intrinsics.checkNotNullExpressionValue(bannerMedia, "item.media");
                    AppStrings.StringResolver stringResolver9 = AppStrings.resolver;
                    Context context14 = bannerViewHolder.itemView.getRootView().getContext();
                    Intrinsics.checkNotNullExpressionValue(context14, "itemView.rootView.context");
                    NetworkUtils.loadImage(appCompatImageView3, context13, bannerMedia, stringResolver9.getInstance(context14).getDrawable(R.drawable.nc_large_banner_placeholder));
                }
            } else if (isRich) {
                RichViewHolder richViewHolder = (RichViewHolder) inboxMessageHandler;
                if (NetworkUtils.isNullOrEmpty(dateHeader)) {
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                }
                RichViewBinding richViewBinding = richViewHolder.binding;
                TextView richHeaderText = richViewBinding.tvHeader;
                richHeaderText.setText(dateHeader);
                View richHeaderLayout = richViewBinding.clHeader;
                richHeaderLayout.setVisibility(visibility);
                if (cTInboxMessage.isRead()) {
                    AppStrings.StringResolver stringResolver10 = AppStrings.resolver;
                    Context context15 = richViewHolder.itemView.getRootView().getContext();
                    Intrinsics.checkNotNullExpressionValue(context15, "itemView.rootView.context");
                    drawable = stringResolver10.getInstance(context15).getDrawable(R.drawable.nc_ic_cross);
                } else {
                    AppStrings.StringResolver stringResolver11 = AppStrings.resolver;
                    Context context16 = richViewHolder.itemView.getRootView().getContext();
                    Intrinsics.checkNotNullExpressionValue(context16, "itemView.rootView.context");
                    drawable = stringResolver11.getInstance(context16).getDrawable(R.drawable.nc_unread_inbox);
                }
                if (drawable != null) {
                    richViewBinding.ivCross.setImageDrawable(drawable);
                }
                long richDate = cTInboxMessage.getDate();
                String richTitleText = cTInboxMessage.getTitle();
                TextView richTitleView = richViewBinding.tvTitle;
                if (richTitleText != null) {
                    // Same rule as for simple rows: coupon highlighting needs both a formatter and
                    // a detected code, and a content title replaces this text afterwards.
                    if (contentFormatter == null || (contentFormatter != null && !com.torlevex.notificationcenter.utils.stringutil.ContentFormatter.hasCouponCode(richTitleText))) {
                        richTitleView.setText(richTitleText);
                    } else {
                        AppStrings.StringResolver stringResolver12 = AppStrings.resolver;
                        Context context17 = richViewHolder.itemView.getRootView().getContext();
                        Intrinsics.checkNotNullExpressionValue(context17, "itemView.rootView.context");
                        richTitleView.setText(com.torlevex.notificationcenter.utils.stringutil.ContentFormatter.highlightCouponCode(stringResolver12.getInstance(context17).getColor(R.color.nc_coupon_code_color), richTitleText));
                    }
                }
                ArrayList<CTInboxMessageContent> richContents = cTInboxMessage.getInboxMessageContents();
                Intrinsics.checkNotNullExpressionValue(richContents, "it.inboxMessageContents");
                if (!richContents.isEmpty()) {
                    CTInboxMessageContent cTInboxMessageContent3 = richContents.get(0);
                    if (contentFormatter != null) {
                        String richTitle = cTInboxMessageContent3.getTitle();
                        Intrinsics.checkNotNullExpressionValue(richTitle, "item.title");
                        if (com.torlevex.notificationcenter.utils.stringutil.ContentFormatter.hasCouponCode(richTitle)) {
                            String highlightedRichTitle = cTInboxMessageContent3.getTitle();
                            Intrinsics.checkNotNullExpressionValue(highlightedRichTitle, "item.title");
                            AppStrings.StringResolver stringResolver13 = AppStrings.resolver;
                            Context context18 = richViewHolder.itemView.getRootView().getContext();
                            Intrinsics.checkNotNullExpressionValue(context18, "itemView.rootView.context");
                            richTitleView.setText(com.torlevex.notificationcenter.utils.stringutil.ContentFormatter.highlightCouponCode(stringResolver13.getInstance(context18).getColor(R.color.nc_coupon_code_color), highlightedRichTitle));
                        } else {
                            richTitleView.setText(cTInboxMessageContent3.getTitle());
                        }
                    } else {
                        richTitleView.setText(cTInboxMessageContent3.getTitle());
                    }
                    TextView richDescriptionView = richViewBinding.tvDescription;
                    richDescriptionView.setText(cTInboxMessageContent3.getMessage());
                    AppCompatTextView richCtaButton = richViewBinding.btnCta;
                    if (cTInboxMessageContent3.getLinks() == null) {
                        richCtaButton.setVisibility(View.GONE);
                    } else {
                        String richCtaText;
                        if (contentFormatter != null) {
                            richCtaText = com.torlevex.notificationcenter.utils.stringutil.ContentFormatter.getCtaText(cTInboxMessageContent3.getLinks());
                        } else {
                            richCtaText = null;
                        }
                        if (NetworkUtils.isNullOrEmpty(richCtaText)) {
                            richCtaButton.setVisibility(View.GONE);
                        } else {
                            richCtaButton.setText(richCtaText);
                            richCtaButton.setVisibility(View.VISIBLE);
                        }
                    }
                    // The rich layout never shows an icon, even when the first content has one.
                    richViewBinding.ivIcon.setVisibility(View.GONE);
                    if (NetworkUtils.isNullOrEmpty(cTInboxMessageContent3.getMedia())) {
                        richViewBinding.consSmallBannerBg.setVisibility(View.GONE);
                    } else {
                        richViewBinding.consSmallBannerBg.setVisibility(View.VISIBLE);
                        AppCompatImageView appCompatImageView4 = richViewBinding.ivSmallBanner;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView4, "binding.ivSmallBanner");
                        Context context19 = richViewHolder.itemView.getRootView().getContext();
                        String richMedia = cTInboxMessageContent3.getMedia();
                        Intrinsics.checkNotNullExpressionValue(richMedia, "item.media");
                        AppStrings.StringResolver stringResolver14 = AppStrings.resolver;
                        Context context20 = richViewHolder.itemView.getRootView().getContext();
                        Intrinsics.checkNotNullExpressionValue(context20, "itemView.rootView.context");
                        NetworkUtils.loadImage(appCompatImageView4, context19, richMedia, stringResolver14.getInstance(context20).getDrawable(R.drawable.nc_regular_banner_placeholder));
                    }
                }
                String richTimeText = null;
                InboxDateFormatter inboxDateFormatter3 = this.dateFormatter;
                if (inboxDateFormatter3 != null) {
                    Context context21 = richViewHolder.itemView.getRootView().getContext();
                    Intrinsics.checkNotNullExpressionValue(context21, "itemView.rootView.context");
                    richTimeText = InboxDateFormatter.formatTime(context21, richDate);
                }
                // Set even when null, matching the header text, so recycled rows lose their old
                // time.
                richViewBinding.tvTime.setText(richTimeText);
            }
        }
    }

    /**
     * Picks a layout from the view type: CAROUSEL and SIMPLE share the rich layout and
     * RichViewHolder, CAROUSEL_IMAGE_ONLY uses the banner layout and BannerViewHolder, and
     * MESSAGE_ICON or any other value gets SimpleViewBinding and SimpleViewHolder. The rich and
     * banner paths look up each required child by id and throw a NullPointerException naming the
     * first one absent.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (viewType == AppInboxWidgetType.CAROUSEL.getWidgetType() || viewType == AppInboxWidgetType.SIMPLE.getWidgetType()) {
            View richView = CommonUtils.inflate(viewGroup, R.layout.row_inflate_app_inbox_rich_view, viewGroup, false);
            // missingId is advanced just before each lookup, so when a lookup returns null it
            // already holds that view's id for the exception. Example: if tv_time is absent, the
            // chain stops with missingId equal to R.id.tv_time and the message names tv_time.
            int missingId = R.id.btn_cta;
            AppCompatTextView appCompatTextView = (AppCompatTextView) PlaceholderUtil.findChildViewById(richView, R.id.btn_cta);
            if (appCompatTextView != null) {
                missingId = R.id.cl_header;
                ConstraintLayout constraintLayout = (ConstraintLayout) PlaceholderUtil.findChildViewById(richView, R.id.cl_header);
                if (constraintLayout != null) {
                    // cons_noti_bg and ll_cta are checked for presence but not passed to the
                    // binding.
                    missingId = R.id.cons_noti_bg;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) PlaceholderUtil.findChildViewById(richView, R.id.cons_noti_bg);
                    if (constraintLayout2 != null) {
                        missingId = R.id.cons_small_banner_bg;
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) PlaceholderUtil.findChildViewById(richView, R.id.cons_small_banner_bg);
                        if (constraintLayout3 != null) {
                            missingId = R.id.iv_cross;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) PlaceholderUtil.findChildViewById(richView, R.id.iv_cross);
                            if (appCompatImageView != null) {
                                missingId = R.id.iv_icon;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) PlaceholderUtil.findChildViewById(richView, R.id.iv_icon);
                                if (appCompatImageView2 != null) {
                                    missingId = R.id.iv_small_banner;
                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) PlaceholderUtil.findChildViewById(richView, R.id.iv_small_banner);
                                    if (appCompatImageView3 != null) {
                                        missingId = R.id.ll_cta;
                                        LinearLayout linearLayout = (LinearLayout) PlaceholderUtil.findChildViewById(richView, R.id.ll_cta);
                                        if (linearLayout != null) {
                                            missingId = R.id.tv_description;
                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) PlaceholderUtil.findChildViewById(richView, R.id.tv_description);
                                            if (appCompatTextView2 != null) {
                                                missingId = R.id.tv_header;
                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) PlaceholderUtil.findChildViewById(richView, R.id.tv_header);
                                                if (appCompatTextView3 != null) {
                                                    missingId = R.id.tv_time;
                                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) PlaceholderUtil.findChildViewById(richView, R.id.tv_time);
                                                    if (appCompatTextView4 != null) {
                                                        missingId = R.id.tv_title;
                                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) PlaceholderUtil.findChildViewById(richView, R.id.tv_title);
                                                        if (appCompatTextView5 != null) {
                                                            missingId = R.id.view_end_line;
                                                            // view_end_line, view_header and view_start_line are
                                                            // likewise only checked for presence and not stored.
                                                            if (PlaceholderUtil.findChildViewById(richView, R.id.view_end_line) != null) {
                                                                missingId = R.id.view_header;
                                                                if (PlaceholderUtil.findChildViewById(richView, R.id.view_header) != null) {
                                                                    missingId = R.id.view_start_line;
                                                                    if (PlaceholderUtil.findChildViewById(richView, R.id.view_start_line) != null) {
                                                                        // The root is cast to ConstraintLayout, and the
                                                                        // stored views are passed in lookup order without
                                                                        // the presence-only ones.
                                                                        return new RichViewHolder(new RichViewBinding((ConstraintLayout) richView, appCompatTextView, constraintLayout, constraintLayout3, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName returns the full package:type/entry name of the missing id, so the
            // message identifies the view without needing a numeric id.
            throw new NullPointerException("Missing required view with ID: ".concat(richView.getResources().getResourceName(missingId)));
        } else if (viewType == AppInboxWidgetType.CAROUSEL_IMAGE_ONLY.getWidgetType()) {
            View bannerView = CommonUtils.inflate(viewGroup, R.layout.row_inflate_app_inbox_rich_banner_view, viewGroup, false);
            // Same missing-id scheme for the banner layout; cons_noti_bg and the three line and
            // header views are checked but not kept in the binding.
            int missingBannerId = R.id.cl_header;
            ConstraintLayout constraintLayout4 = (ConstraintLayout) PlaceholderUtil.findChildViewById(bannerView, R.id.cl_header);
            if (constraintLayout4 != null) {
                missingBannerId = R.id.cons_noti_bg;
                if (((ConstraintLayout) PlaceholderUtil.findChildViewById(bannerView, R.id.cons_noti_bg)) != null) {
                    missingBannerId = R.id.iv_cross;
                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) PlaceholderUtil.findChildViewById(bannerView, R.id.iv_cross);
                    if (appCompatImageView4 != null) {
                        missingBannerId = R.id.iv_large_banner;
                        AppCompatImageView appCompatImageView5 = (AppCompatImageView) PlaceholderUtil.findChildViewById(bannerView, R.id.iv_large_banner);
                        if (appCompatImageView5 != null) {
                            missingBannerId = R.id.tv_header;
                            AppCompatTextView appCompatTextView6 = (AppCompatTextView) PlaceholderUtil.findChildViewById(bannerView, R.id.tv_header);
                            if (appCompatTextView6 != null) {
                                missingBannerId = R.id.view_end_line;
                                if (PlaceholderUtil.findChildViewById(bannerView, R.id.view_end_line) != null) {
                                    missingBannerId = R.id.view_header;
                                    if (PlaceholderUtil.findChildViewById(bannerView, R.id.view_header) != null) {
                                        missingBannerId = R.id.view_start_line;
                                        if (PlaceholderUtil.findChildViewById(bannerView, R.id.view_start_line) != null) {
                                            // The binding keeps the root, header container, cross
                                            // view, large banner and header text, which is all the
                                            // banner bind branch uses.
                                            return new BannerViewHolder(new RichBannerViewBinding((ConstraintLayout) bannerView, constraintLayout4, appCompatImageView4, appCompatImageView5, appCompatTextView6));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(bannerView.getResources().getResourceName(missingBannerId)));
        } else if (viewType == AppInboxWidgetType.MESSAGE_ICON.getWidgetType()) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // MESSAGE_ICON rows use the layout that has an icon view, which the simple bind branch
            // loads.
            return new SimpleViewHolder(SimpleViewBinding.inflate(inflater, viewGroup));
        } else {
            // Any unrecognized view type also gets the simple layout instead of failing.
            LayoutInflater defaultInflater = LayoutInflater.from(viewGroup.getContext());
            return new SimpleViewHolder(SimpleViewBinding.inflate(defaultInflater, viewGroup));
        }
    }

    /**
     * A row of the rich layout (simple and carousel messages).
     */
    public static final class RichViewHolder extends InboxMessageHandler {
        /**
         * Chosen for the CAROUSEL and SIMPLE view types; onBindViewHolder fills these views
         * directly.
         */
        public final RichViewBinding binding;

        public RichViewHolder(RichViewBinding binding) {
            // binding.root becomes itemView, which supplies the context and the row click target
            // during binding.
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * A row of a message with an icon.
     */
    public static final class SimpleViewHolder extends InboxMessageHandler {
        /**
         * Chosen for MESSAGE_ICON and for any view type not otherwise matched.
         */
        public final SimpleViewBinding binding;

        public SimpleViewHolder(SimpleViewBinding binding) {
            // Its root serves as itemView in the same way as for the rich holder.
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * A row showing only a large banner image.
     */
    public static final class BannerViewHolder extends InboxMessageHandler {
        /**
         * Holds only the header, cross and large banner views; chosen for CAROUSEL_IMAGE_ONLY.
         */
        public final RichBannerViewBinding binding;

        public BannerViewHolder(RichBannerViewBinding binding) {
            // The root passed here is the view onCreateViewHolder inflated and checked for the
            // banner layout.
            super(binding.root);
            this.binding = binding;
        }
    }
}
