/*
 * Carries the generic HashMap<Integer, List<AddOnData>> type for Gson deserialisation.
 */
package com.sydevan.me.data.db;

import com.sydevan.me.data.model.AddOnData;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

class AddOnDataMapType extends TypeToken<HashMap<Integer ,List<AddOnData>>> {
}
