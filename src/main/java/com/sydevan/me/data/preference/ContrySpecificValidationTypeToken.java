/*
 * Gson type token for a list of ContrySpecificValidation, so Gson can read that generic list back
 * from JSON.
 */
package com.sydevan.me.data.preference;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ContrySpecificValidationTypeToken extends TypeToken<List<ContrySpecificValidation>> {
}
