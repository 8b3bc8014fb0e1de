/*
 * Backs the cart instruction sheet and the home screen's language and country actions, and sends
 * most of the home and cart analytics events. The instruction flow goes through preferences:
 * loadInstructions builds an AddInstructionModel from stored defaults and saved user instructions.
 * The add and remove methods rebuild a model from the instructionModel field and post it on
 * instructionsEvent, and saveInstructions writes the user list back as JSON. instructionModel is
 * never assigned in this class, so the screen must store the model it received before calling
 * these methods. changeLanguage, switchCountry and fetchServerTime start asynchronous work and
 * return or update LiveData later.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.common.BundleHelper;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.App;
import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.model.AddInstructionModel;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.SwitchCountryModel;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.lightningpaypopup.LightningPopup;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.PopUpType;
import com.google.gson.Gson;
import com.kfc.me.R;
import com.pelrolia.sdk.domain.LoyaltySdkManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Every method that touches preferences, the API or the menu config goes through
 * repository.container, so the repository must be built with its container in place.
 */
public class InstructionsViewModel extends ViewModel {
    /**
     * Shared entry point to the container's PrefManager, ApiServiceManager and MenuRepository, and
     * to the repository's own profile and instruction helpers.
     */
    public final HomeSyncRepository repository;
    /**
     * Used only by addInstruction to pick a starting id for a new user instruction.
     */
    public final Random random = new Random();
    /**
     * Read by the add, remove, save and log methods but never assigned here. addInstruction,
     * removeLastInstruction and logInstructionEvent tolerate null; removeInstruction and
     * saveInstructions dereference it directly.
     */
    public AddInstructionModel instructionModel;
    public final MutableLiveData<Integer> cartCount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingStatus = new MutableLiveData<>();
    /**
     * Observed with observeForever in the constructor, so it has no lifecycle owner and must be
     * detached in onCleared.
     */
    public final MutableLiveData<Event<FailureResponse>> failureEvent = new MutableLiveData<>();
    public final ChangeDispatcher failureObserver = new ChangeDispatcher(this, 2);
    /**
     * Each instruction change posts a newly built model here. setValue must run on the main
     * thread, so the instruction methods are meant to be called from the UI.
     */
    public final MutableLiveData<Event<AddInstructionModel>> instructionsEvent = new MutableLiveData<>();
    /**
     * Not final because fetchUserProfiles swaps in the repository's LiveData; observers attached
     * to an earlier instance do not see the new one.
     */
    public MutableLiveData<List<UserModel>> userProfiles = new MutableLiveData<>();


    /**
     * Registering the forever observer here ties its removal to onCleared; without that, the
     * LiveData would keep this ViewModel reachable.
     */
    public InstructionsViewModel(HomeSyncRepository repository) {
        this.repository = repository;
        failureEvent.observeForever(failureObserver);
    }

    /**
     * The instruction picked in the store sheet, by its position in the list.
     */
    public int selectedPosition;

    public final void selectPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Works on a copy of the user list, so the list inside instructionModel is left as is. The
     * result only reaches the screen through instructionsEvent, and instructionModel itself is not
     * reassigned.
     */
    public final void removeInstruction(Instructions instruction) {
        AddInstructionModel userInstructions = instructionModel;
        List<Instructions> remainingInstructions = new ArrayList<>(userInstructions.getUserAddedInstructions());
        int index = -1;
        for (int i = 0; i < remainingInstructions.size(); i++) {
            // Only the first instruction with a matching id is dropped. If none matches, index
            // stays -1 and the list is posted unchanged.
            if (remainingInstructions.get(i).getId() == instruction.getId()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            remainingInstructions.remove(index);
        }
        // Fresh defaults are read on each call. Together with the remaining user list, they become
        // the suggestions and selections of the new model.
        List<Instructions> defaultInstructions = repository.container.prefManager.getDefaultInstructions();
        HomeSyncRepository.removeInstructionsById(defaultInstructions, remainingInstructions);
        // The initial-view flag is forced to false here, while removeLastInstruction carries over
        // the current model's flag.
        AddInstructionModel model = new AddInstructionModel(defaultInstructions, remainingInstructions, false,
                userInstructions.isSaveForFuture(), userInstructions.getInstructionPlaceholder(),
                userInstructions.getInstructionNote());
        instructionsEvent.setValue(new Event<>(model));
    }

    /**
     * Passes the validator straight to the repository's home version update.
     */
    public void validateLocation(LocationValidator validator) {
        repository.updateHomeVersion(validator);
    }

    /**
     * Requires instructionModel to be set. The list is stored as JSON under
     * CURRENT_USER_INSTRUCTION, and apply writes it to disk in the background while the in-memory
     * preferences change at once.
     */
    public final void saveInstructions() {
        List<Instructions> userInstructions = instructionModel.getUserAddedInstructions();
        String currentUserInstructions = new Gson().toJson(userInstructions);
        repository.container.prefManager.preferences.edit()
                .putString("CURRENT_USER_INSTRUCTION", currentUserInstructions)
                .apply();
    }

    /**
     * Order matters: the language is stored before the analytics calls, so the Language attribute
     * read below already holds the new value. The loyalty SDK is told at the same point.
     */
    public final MutableLiveData<Event> changeLanguage(String lang) {
        PrefManager.setAppLanguage(lang);
        LoyaltySdkManager.INSTANCE.updateLanguage(lang);
        // Creates the shared session lazily on the first language change if none exists yet.
        if (LanguageSession.instance == null) {
            LanguageSession.instance = new LanguageSession();
        }
        // Only "Ar", in any letter case, counts as Arabic. Every other value, including an empty
        // string, is logged as English.
        if (lang.equalsIgnoreCase("Ar")) {
            AnalyticsTracker.logEvent("ChangingLanguageToArabic", "Home", new Bundle());
            App.userPropertyTracker.setUserProperty("select_language", "Arabic");
        } else {
            AnalyticsTracker.logEvent("ChangingLanguageToEnglish", "Home", new Bundle());
            App.userPropertyTracker.setUserProperty("select_language", "English");
        }
        HashMap<String, Object> userAttributes = new HashMap<>();
        userAttributes.put("Language", PrefManager.getInstance().getAppLanguage());
        App.wormholeTracker.pushProfile(userAttributes);
        MutableLiveData<Event> result = new MutableLiveData<>();
        RepositoryAction languageAction = new RepositoryAction(repository, 1);
        // CompletableFromAction runs the repository action on the io scheduler, and the completion
        // and error callbacks arrive on the main thread.
        Completable completable = new CompletableFromAction(languageAction).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The returned LiveData is handed to the completion action, so it starts empty and gets
        // its value only after the background action completes.
        RepositoryCompleteAction onComplete = new RepositoryCompleteAction(0, repository, result);
        ErrorConsumer onError = new ErrorConsumer(6);
        completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
        return result;
    }

    public final void reload() {
        repository.setUserAnalyticsData();
    }


    /**
     * enqueue runs the request asynchronously. The LiveData is returned empty right away, and the
     * callback receives it together with the repository.
     */
    public final MutableLiveData<UserModel> switchCountry(String country) {
        MutableLiveData<UserModel> result = new MutableLiveData<>();
        ApiServiceManager apiServiceManager = repository.container.apiServiceManager;
        SwitchCountryModel model = new SwitchCountryModel(country);
        apiServiceManager.apiService.switchCountry(model).enqueue(new SwitchCountryCallback(repository, result));
        return result;
    }

    /**
     * A new id starts at a random value from 0 to 49 and is bumped by one while an equal
     * Instructions is already in the list. The check uses contains, so it follows
     * Instructions.equals. There are at most as many probes as list entries: with three entries
     * and a draw of 7, the code tries 7, then 8 if 7 is taken, and stops at the first free value.
     */
    public final void addInstruction(String instruction) {
        Instructions instructions;
        if (instructionModel != null && instructionModel.getUserAddedInstructions() != null) {
            instructions = new Instructions();
            List<Instructions> sampleInstructions = instructionModel.getUserAddedInstructions();
            int id = 0;
            // An empty user list skips the random draw, so the first instruction gets id 0.
            if (sampleInstructions.size() != 0) {
                id = random.nextInt(50);
                for (int i = 0; i < sampleInstructions.size(); i++) {
                    Instructions candidate = new Instructions();
                    candidate.setId(id);
                    if (sampleInstructions.contains(candidate)) {
                        id++;
                    } else {
                        break;
                    }
                }
            }
            instructions.setId(id);
            // Text is trimmed before storing, so leading or trailing spaces never reach the model.
            instructions.setInstructionText(instruction.trim());
        } else {
            instructions = new Instructions();
            instructions.setId(-1);
            instructions.setInstructionText(instruction.trim());
        }

        // The repository merges the new instruction into the current model. Its result is posted,
        // but instructionModel is not updated here.
        AddInstructionModel userInstructions = repository.addUserInstruction(instructions, instructionModel);
        instructionsEvent.setValue(new Event<>(userInstructions));
    }

    /**
     * Builds one dynamic_delivery_click event from the saved address, the cart amount and the page
     * type.
     */
    public final void logDeliveryClick(Amount amount, String name) {
        SavedAddress savedAddress = repository.container.prefManager.getSavedAddress();
        Bundle bundle = new Bundle();
        AnalyticsTracker.putSavedAddress(bundle, savedAddress);
        AnalyticsTracker.putAmount(bundle, amount);
        AnalyticsTracker.putAddressDetails(bundle, savedAddress);
        bundle.putString("page_type", name);
        // The stored fee breakup text is added only when the amount carries no delivery breakup,
        // whether the breakup is null or empty.
        if (amount.getDeliveryBreakup() == null || amount.getDeliveryBreakup() != null && amount.getDeliveryBreakup().size() == 0) {
            String deliveryFeeBreakup = repository.getContainer().prefManager.getDeliveryFeeBreakup();
            if (!CartTextUtils.isEmpty(deliveryFeeBreakup)) {
                // Text of 100 characters or more is cut to its first 98. A 150-character breakup
                // is sent as 98 characters, while a 99-character one is sent whole.
                bundle.putString("generic_text", deliveryFeeBreakup.length() >= 100 ? deliveryFeeBreakup.substring(0, 98) : deliveryFeeBreakup);
            }
        }
        AnalyticsTracker.logEvent("dynamic_delivery_click", name, bundle);
    }

    /**
     * Same event as logDeliveryClick, filled from the checkout API's Amount type instead of the
     * cart model.
     */
    public final void logCheckoutDeliveryClick(com.sydevan.me.data.model.checkoutApi.Amount amount, String name) {
        SavedAddress savedAddress = repository.container.prefManager.getSavedAddress();
        Bundle bundle = new Bundle();
        AnalyticsTracker.putSavedAddress(bundle, savedAddress);
        AnalyticsTracker.putCheckoutAmount(bundle, amount);
        AnalyticsTracker.putAddressDetails(bundle, savedAddress);
        bundle.putString("page_type", name);
        if (amount.getDeliveryBreakup() == null || amount.getDeliveryBreakup() != null && amount.getDeliveryBreakup().size() == 0) {
            String deliveryFeeBreakup = repository.getContainer().prefManager.getDeliveryFeeBreakup();
            if (!CartTextUtils.isEmpty(deliveryFeeBreakup)) {
                bundle.putString("generic_text", deliveryFeeBreakup.length() >= 100 ? deliveryFeeBreakup.substring(0, 98) : deliveryFeeBreakup);
            }
        }
        AnalyticsTracker.logEvent("dynamic_delivery_click", name, bundle);
    }

    /**
     * Logs a country change attempt before it is known to succeed: the new slug is empty and the
     * success flag is false.
     */
    public final void updateCountry(String key, String value) {
        String oldCountry = PrefManager.getCountrySlug();
        HomeSyncRepository.logChangeCountryEvent(key, value, oldCountry, "", false);
    }

    /**
     * Logs the outcome of a country change once both slugs and the result are known.
     */
    public final void updateUserPreference(String oldCountrySlug, String newCountrySlug, String eventCategory, String eventAction, boolean isSuccess) {
        HomeSyncRepository.logChangeCountryEvent(eventCategory, eventAction, oldCountrySlug, newCountrySlug, isSuccess);
    }

    /**
     * Does nothing when there is no model or the user list is empty. Otherwise it removes the last
     * entry from the model's own list in place, so instructionModel sees the removal too.
     */
    public final void removeLastInstruction() {
        if (instructionModel != null && instructionModel.getUserAddedInstructions() != null && instructionModel.getUserAddedInstructions().size() > 0) {
            AddInstructionModel currentModel = instructionModel;
            List<Instructions> userInstructions = currentModel.getUserAddedInstructions();
            userInstructions.remove(userInstructions.size() - 1);
            List<Instructions> defaultInstructions = repository.container.prefManager.getDefaultInstructions();
            HomeSyncRepository.removeInstructionsById(defaultInstructions, userInstructions);
            AddInstructionModel model = new AddInstructionModel(defaultInstructions, userInstructions,
                    currentModel.isInitialView(), currentModel.isSaveForFuture(),
                    currentModel.getInstructionPlaceholder(), currentModel.getInstructionNote());
            instructionsEvent.setValue(new Event<>(model));
        }
    }

    public String getLanguage() {
        return repository.getContainer().prefManager.getAppLanguage();
    }

    public String getCountryCode() {
        return PrefManager.getCountryCode();
    }

    /**
     * No event is sent while instructionModel is null. The event carries the current user
     * instructions and the stored store instructions as strings.
     */
    public final void logInstructionEvent(String event) {
        AddInstructionModel userInstructions = instructionModel;
        List<Instructions> storeInstructions = repository.container.prefManager.getStoreInstructions();
        if (userInstructions != null) {
            Bundle bundle = BundleHelper.bundleOf("EventCategory", event);
            bundle.putString("EventAction", AnalyticsTracker.getInstructionString(userInstructions.getUserAddedInstructions()));
            // A ClickEmpty event, in any letter case, omits the save-for-future label. Every other
            // event records checked or unchecked.
            if (!event.equalsIgnoreCase("ClickEmpty")) {
                bundle.putString("EventLabel", userInstructions.isSaveForFuture() ? "checked" : "unchecked");
            }
            bundle.putString("PreviousInstructions", AnalyticsTracker.getInstructionString(storeInstructions));
            AnalyticsTracker.logEvent("FoodInstructions", "Cart", bundle);
        }
    }

    /**
     * Sends the screen to the profile tracker as a Screen Viewed event. logScreenView sends the
     * analytics-bundle version instead.
     */
    public final void logScreenViewed(String screenName) {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("ScreenName", screenName);
        App.wormholeTracker.pushEvent("Screen Viewed", attributes);
    }

    // Names the screens use for the two screen events above.
    public void trackScreen(String screenName) {
        // Goes to the bundle-based screen_view_custom event.
        logScreenView(screenName);
    }

    public final void trackScreenView(String screenName) {
        // Goes to the profile tracker's Screen Viewed event.
        logScreenViewed(screenName);
    }

    /**
     * The screen name fills both screen_name and page_type, and the saved address fields are added
     * next to them.
     */
    public final void logScreenView(String screenName) {
        SavedAddress savedAddress = repository.container.prefManager.getSavedAddress();
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("page_type", screenName);
        AnalyticsTracker.putSavedAddress(bundle, savedAddress);
        AnalyticsTracker.logEvent("screen_view_custom", screenName, bundle);

    }

    /**
     * Reads its state fresh from preferences on each call and does not read instructionModel, so
     * it can run before the screen has stored a model.
     */
    public final void loadInstructions(int cartId, boolean initialView) {
        boolean saveForFuture = repository.container.prefManager.preferences.getBoolean("INSTRUCTION_FOR_FUTURE", false);
        AppComponent container = repository.container;
        List<Instructions> defaultInstructions = container.prefManager.getDefaultInstructions();
        // Takes a copy, so the pruning below works on this list and not on the one returned by the
        // preference manager.
        ArrayList<Instructions> sampleInstructions = new ArrayList<>(defaultInstructions);
        ArrayList<Instructions> userInstructions = new ArrayList<>();
        PrefManager prefManager = container.prefManager;
        List<Instructions> currentUserInstructions = prefManager.getCurrentUserInstructions();
        // The int id is turned into a string to compare with the stored CURRENT_CART_ID. When no
        // cart id is stored, the comparison fails and the store instructions are used.
        String cartIdValue = String.valueOf(cartId);
        SharedPreferences preferences = prefManager.preferences;
        // Instructions of the current cart are reused, otherwise the saved ones are restored
        if (cartIdValue.equalsIgnoreCase(preferences.getString("CURRENT_CART_ID", ""))) {
            userInstructions.addAll(currentUserInstructions);
        } else {
            userInstructions.addAll(prefManager.getStoreInstructions());
        }
        // Called with the suggestion copy first and the chosen user instructions second, the same
        // order the remove methods use.
        HomeSyncRepository.removeInstructionsById(sampleInstructions, userInstructions);
        AppStrings.Companion appStrings = AppStrings.Companion;
        // Placeholder and note come from preferences when set, or from the app's string resources
        // otherwise.
        String placeholder = preferences.getString("INSTRUCTION_PLACEHOLDER",
                appStrings.getInstance(App.context).getString(R.string.add_special_cooking_instruction_optional));
        String note = preferences.getString("INSTRUCTION_NOTE",
                appStrings.getInstance(App.context).getString(R.string.instructions_label_text));
        AddInstructionModel model = new AddInstructionModel(sampleInstructions, userInstructions, initialView,
                saveForFuture, placeholder, note);
        instructionsEvent.setValue(new Event<>(model));
    }

    /**
     * The server-provided message wins when stored; the bundled string is the fallback.
     */
    public final String getCartReviewMessage() {
        PrefManager prefManager = repository.container.prefManager;
        String defaultMessage = AppStrings.Companion.getInstance(App.context)
                .getString(R.string.review_your_cart_on_price_change_popup_message);
        return prefManager.preferences.getString("CART_REVIEW_MESSAGE_HOME", defaultMessage);
    }

    /**
     * Same fallback rule as the message: a stored title first, then the string resource.
     */
    public final String getCartReviewTitle() {
        PrefManager prefManager = repository.container.prefManager;
        String defaultTitle = AppStrings.Companion.getInstance(App.context)
                .getString(R.string.review_your_cart_on_price_change_popup_title);
        return prefManager.preferences.getString("CART_REVIEW_TITLE_HOME", defaultTitle);

    }

    /**
     * Starts from the stored DEFAULT_PICKUP_SCREEN, or STORE when unset. It overrides that with
     * the type of an enabled default sub-type inside an enabled config.
     */
    public final String getDefaultPickupScreen() {
        List<AddressTypeConfig> configs = PrefManager.getInstance().getAddressTypeConfigs();
        String screen = repository.container.prefManager.preferences.getString("DEFAULT_PICKUP_SCREEN", "STORE");
        if (configs != null && configs.size() > 0) {
            for (int i = 0; i < configs.size(); i++) {
                if (configs.get(i).isEnable() && configs.get(i).getSubType() != null && configs.get(i).getSubType().size() > 0) {
                    Iterator<AddressSubType> iterator = configs.get(i).getSubType().iterator();
                    while (iterator.hasNext()) {
                        AddressSubType subType = iterator.next();
                        if (subType != null && subType.isEnable() && subType.isDefault()) {
                            screen = subType.getType();
                            // This break only leaves the sub-type loop, so the outer loop
                            // continues. A default in a later config replaces one found in an
                            // earlier config.
                            break;
                        }
                    }
                }
            }
        }
        return screen;
    }

    public final String getSavedCountry() {
        return PrefManager.getCountrySlug();
    }

    /**
     * Returns null unless the config response, its model and the popup block are all present.
     */
    public final LightningPopup getLightningPopup(PopUpType popupType) {
        MenuRepository menuRepository = repository.container.menuRepository;
        LightningPopup popup;
        if (menuRepository.getConfigResponse() != null && menuRepository.getConfigResponse().getConfigModel() != null
                && menuRepository.getConfigResponse().getConfigModel().getLightningPayPopUp() != null) {
            switch (popupType) {
                case CONCERN_POP_UP:
                    popup = menuRepository.getConfigResponse().getConfigModel().getLightningPayPopUp().getCONCERN_POP_UP();
                    break;
                case LOADING_SCREEN:
                    popup = menuRepository.getConfigResponse().getConfigModel().getLightningPayPopUp().getLOADING_SCREEN();
                    break;
                case PRE_PAYMENT_LOADER:
                    popup = menuRepository.getConfigResponse().getConfigModel().getLightningPayPopUp().getPRE_PAYMENT_LOADER();
                    break;
                case SUCCESS:
                    popup = menuRepository.getConfigResponse().getConfigModel().getLightningPayPopUp().getSUCCESS();
                    break;
                case CONCERN_POP_SAVED_CARD:
                    popup = menuRepository.getConfigResponse().getConfigModel().getLightningPayPopUp().getConcernPopUpForSavedCards();
                    break;
                // Any popup type not listed above, failure included, gets the FAILURE popup.
                default:
                    popup = menuRepository.getConfigResponse().getConfigModel().getLightningPayPopUp().getFAILURE();
                    break;
            }
        } else {
            popup = null;
        }
        return popup;
    }

    /**
     * Number of order lines stored in preferences, as opposed to the summed quantity below.
     */
    public int getCartItemCount() {
        return repository.container.prefManager.getOrderItemCount();
    }

    public int getCartQuantity() {
        return repository.container.prefManager.getTotalItemQuantity();
    }

    /**
     * %f prints six decimals in the device's default locale: 25.2 and 55.3 become "25.200000
     * 55.300000", and some locales use a comma as the decimal mark.
     */
    public static void logLocationCoordinates(double latitude, double longitude, String eventAction, String previousScreen) {
        String userCurrentLocation = String.format("%f %f", latitude, longitude);
        Bundle bundle = CommonUtils.bundleOf("EventCategory", "UseMyLocation", "EventLabel", eventAction);
        bundle.putString("EventAction", "Change country popup-view");
        bundle.putString("UserCountry", userCurrentLocation);
        AnalyticsTracker.logEvent("Location", previousScreen, bundle);
    }

    /**
     * Same Location event as the coordinate version, but UserCountry holds the country the user
     * chose.
     */
    public static void logLocationCountry(String eventLabel, String userPreferredCountry, String previousScreen) {
        Bundle changeCountryBundle = CommonUtils.bundleOf("EventCategory", "UseMyLocation", "EventLabel", eventLabel);
        changeCountryBundle.putString("EventAction", "Change country popup-view");
        changeCountryBundle.putString("UserCountry", userPreferredCountry);
        AnalyticsTracker.logEvent("Location", previousScreen, changeCountryBundle);
    }

    /**
     * Read through AppStrings so the text follows the app's language setting.
     */
    public static String getDismissText() {
        return AppStrings.Companion.getInstance(App.context).getString(R.string.dismiss);
    }

    public static String getReviewCartText() {
        return AppStrings.Companion.getInstance(App.context).getString(R.string.review_cart);
    }

    // Names the store screens use for the helpers above.
    public static void logNonOperationalLocation(double latitude, double longitude, String eventAction, String previousScreen) {
        logLocationCoordinates(latitude, longitude, eventAction, previousScreen);
    }

    public static void logNonOperationalCountry(String eventLabel, String userPreferredCountry, String previousScreen) {
        logLocationCountry(eventLabel, userPreferredCountry, previousScreen);
    }

    /**
     * In the change-store dialog, the positive button reviews the cart and the negative one
     * dismisses.
     */
    public static String getChangeStorePositiveLabel() {
        return getReviewCartText();
    }

    public static String getChangeStoreNegativeLabel() {
        return getDismissText();
    }

    /**
     * Type 1 is labelled ZeroClickOrder, type 2 is 1ClickOrder, and any other value is Reorder. A
     * null order sends nothing.
     */
    public final void logReorder(OrderInfo orderInfo, int type, String name) {
        String eventLabel = type == 1 ? "ZeroClickOrder" : type == 2 ? "1ClickOrder" : "Reorder";
        if (orderInfo != null) {
            String orderNumber = orderInfo.getOrderId();
            String orderDate = DateFormatter.toFormat("dd MMM yyyy", orderInfo.getCreatedAt());

            List<com.sydevan.me.data.model.checkoutApi.Amount> amounts = orderInfo.getAmount();
            // Stays "0.0" when no amount has the type TOTAL. The first TOTAL entry, matched in any
            // letter case, supplies the price.
            String total = "0.0";

            for (int i = 0; i < amounts.size(); i++) {
                if (amounts.get(i).getType().equalsIgnoreCase("TOTAL")) {
                    total = ("" + amounts.get(i).getAmount());
                    break;
                }
            }
            String currency = MenuRepository.getStoredString();
            Bundle bundle = BundleHelper.bundleOf("EventCategory", eventLabel);
            ArrayList<String> strings = new ArrayList<>();
            strings.add("OrderID" + " : " + orderNumber);
            strings.add("OrderDate" + " : " + orderDate + " ");
            strings.add("Price" + ": " + total + " ");
            // List.toString gives a bracketed, comma-separated label such as "[OrderID : 42,
            // OrderDate : ..., Price: 10.5 ]". Quotes are then removed and braces turned into
            // square brackets.
            bundle.putString("EventLabel", strings.toString().replace("\"", "").replace("{", "[").replace("}", "]"));
            // The Reorder event is logged before the items are added. add_to_cart then reuses the
            // same bundle, so it also carries the category and label.
            AnalyticsTracker.logEvent("Reorder", name, bundle);
            if (orderInfo.getItems() != null) {
                ArrayList<Bundle> bundleArrayList = new ArrayList<>();
                for (int i = 0; i < orderInfo.getItems().size(); i++) {
                    Bundle itemBundle = new Bundle();
                    itemBundle.putString("item_id", String.valueOf(orderInfo.getItems().get(i).getId()));
                    itemBundle.putInt("quantity", orderInfo.getItems().get(i).getQty());
                    itemBundle.putString("item_name", orderInfo.getItems().get(i).getName());
                    itemBundle.putString("item_category", AssetLoader.getCategoryName(orderInfo.getItems().get(i).getCatId()));
                    itemBundle.putString("item_category2", String.valueOf(orderInfo.getItems().get(i).getTypeId()));
                    itemBundle.putString("item_category3", String.valueOf(orderInfo.getItems().get(i).getCatId()));
                    itemBundle.putString("item_category4", AssetLoader.buildCategoryPath(null, orderInfo.getItems().get(i)));
                    itemBundle.putString("item_variant", AssetLoader.buildVariantName(null, orderInfo.getItems().get(i)));
                    itemBundle.putString("item_brand", "examplebrand");
                    itemBundle.putDouble("price", orderInfo.getItems().get(i).getSellingPrice());
                    itemBundle.putString("currency", currency);
                    // Item positions are 1-based: the first item gets index 1.
                    itemBundle.putLong("index", i + 1);
                    bundleArrayList.add(itemBundle);
                }
                bundle.putParcelableArrayList("items", bundleArrayList);
                bundle.putString("currency", currency);
                AnalyticsTracker.logEvent("add_to_cart", name, bundle);

            }
        }
    }

    /**
     * The request runs on the io scheduler, and values and errors are handled on the main thread.
     * The first consumer handles the server time, the second any error.
     */
    public final void fetchServerTime() {
        ServerTimeConsumer onServerTime = new ServerTimeConsumer(this, 0);
        ServerTimeConsumer onError = new ServerTimeConsumer(this, 1);
        Observable serverTime = ApiServiceManager.getInstance().apiService.getSeverUTCTime().subscribeOn(Schedulers.io());
        // retry(3) resubscribes up to three more times after a failure. The error consumer sees
        // only the fourth failure.
        Observable observable = serverTime.retry(3).observeOn(AndroidSchedulers.mainThread());
        Action onComplete = Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer<Disposable> onSubscribe = Functions.emptyConsumer();
        observable.subscribe(new LambdaObserver<>(onServerTime, onError, onComplete, onSubscribe));
    }

    /**
     * apply updates the in-memory preferences at once, so the check that follows reads the failure
     * status just written and the repository fetch runs. userProfiles is then replaced by the
     * repository's LiveData.
     */
    public final MutableLiveData<List<UserModel>> fetchUserProfiles() {
        repository.getContainer().prefManager.preferences.edit().putString("PROFILE_STATUS", "failure").apply();
        if (repository.getContainer().prefManager.preferences.getString("PROFILE_STATUS", "failure").equalsIgnoreCase("failure")) {
            userProfiles = repository.fetchProfile();
        }
        return userProfiles;
    }

    /**
     * True only when multi-country support is off and the country code is not uae in any letter
     * case.
     */
    public final boolean isCountrySwitchNeeded() {
        AppComponent container = repository.container;
        SharedPreferences preferences = container.prefManager.preferences;
        boolean isSupported = preferences.getBoolean("isMultiCountrySupportedAndroid", false);
        return !isSupported && !"uae".equalsIgnoreCase(PrefManager.getCountryCode());
    }

    /**
     * Compares the stored country code with JOR in any letter case.
     */
    public final boolean isJordan() {
        String tag = PrefManager.getCountryCode();
        return tag.equalsIgnoreCase("JOR");
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (failureObserver != null && failureEvent != null) {
            failureEvent.removeObserver(failureObserver);
        }
    }


}
