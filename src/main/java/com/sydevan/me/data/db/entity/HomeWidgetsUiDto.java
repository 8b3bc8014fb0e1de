/*
 * Groups a Home with its widget rows and hands out the rows sorted by sequence through a lazily
 * built cache in tempList, which setHomeWidgets clears.
 */
package com.sydevan.me.data.db.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeWidgetsUiDto implements Cloneable {

    public Home home = null;
    public List<HomeWidgets> homeWidgets;
    public List<HomeWidgets> tempList;


    public HomeWidgetsUiDto() {
        homeWidgets = null;
        tempList = null;
    }

    public Home getHome() {
        return home;
    }

    public void setHome(Home home) {
        this.home = home;
    }

    public List<HomeWidgets> getHomeWidgets() {


        // Returns null for a null or empty list. Writing the public homeWidgets field directly
        // skips the cache reset, so an already built tempList keeps the old rows.
        if (tempList == null &&
                homeWidgets != null && homeWidgets.size() > 0) {
            tempList = new ArrayList<>(homeWidgets);
            Collections.sort(tempList);
        }
        return tempList;
    }

    public void setHomeWidgets(List<HomeWidgets> homeWidgets) {
        tempList = null;
        this.homeWidgets = homeWidgets;
    }


}
