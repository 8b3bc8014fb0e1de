/*
 * A Parcelable home-screen widget: its text content, call-to-action list, media list, product
 * list, sequence, widget type, and two tags that only have setters. The parcel constructor and
 * writeToParcel form one protocol. Both handle all thirteen fields in the same order, using
 * strings and ints directly and moving the three lists with writeValue and readValue.
 */
package com.sydevan.me.data.model.homeresponse;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class HomeJsonData implements Parcelable {
    private String content;
    private List<CtaAction> ctaAction;
    private int id;
    private String language;
    private List<Medium> media;
    private String productButtonTitle;
    private List<Product> products;
    private int sequence;
    private String title;
    private String unicode;
    private String widgetType;
    private String ctNativeDisplayType;
    private String unitID;

    public HomeJsonData() {
    }

    protected HomeJsonData(Parcel in) {
        content = in.readString();
        // readValue rebuilds the list that writeValue stored. The raw List cast is unchecked, so
        // element types are not verified here. The class loader lets the app's Parcelable and
        // Serializable element classes be found when each element is recreated.
        ctaAction = (List) in.readValue(getClass().getClassLoader());
        id = in.readInt();
        language = in.readString();
        media = (List) in.readValue(getClass().getClassLoader());
        productButtonTitle = in.readString();
        products = (List) in.readValue(getClass().getClassLoader());
        sequence = in.readInt();
        title = in.readString();
        unicode = in.readString();
        widgetType = in.readString();
        ctNativeDisplayType = in.readString();
        unitID = in.readString();
    }

    public String getContent() {
        return content;
    }

    public List<CtaAction> getCtaAction() {
        return ctaAction;
    }

    public int getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public List<Medium> getMedia() {
        return media;
    }

    public String getProductButtonTitle() {
        return productButtonTitle;
    }

    public List<Product> getProducts() {
        return products;
    }

    public int getSequence() {
        return sequence;
    }

    public String getTitle() {
        return title;
    }

    public String getUnicode() {
        return unicode;
    }

    public String getWidgetType() {
        return widgetType;
    }

    /**
     * ctNativeDisplayType and unitID have setters but no getters in this class, yet they still
     * travel through the parcel as the last two strings.
     */
    public void setCtNativeDisplayType(String ctNativeDisplayType) {
        this.ctNativeDisplayType = ctNativeDisplayType;
    }

    public void setUnitID(String unitID) {
        this.unitID = unitID;
    }

    /**
     * This order must mirror the parcel constructor; adding a field in only one of the two places
     * misaligns every read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeValue(ctaAction);
        dest.writeInt(id);
        dest.writeString(language);
        dest.writeValue(media);
        dest.writeString(productButtonTitle);
        dest.writeValue(products);
        dest.writeInt(sequence);
        dest.writeString(title);
        dest.writeString(unicode);
        dest.writeString(widgetType);
        dest.writeString(ctNativeDisplayType);
        dest.writeString(unitID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeJsonData> CREATOR = new Creator<HomeJsonData>() {
        @Override
        public HomeJsonData createFromParcel(Parcel in) {
            return new HomeJsonData(in);
        }

        @Override
        public HomeJsonData[] newArray(int size) {
            return new HomeJsonData[size];
        }
    };
}
