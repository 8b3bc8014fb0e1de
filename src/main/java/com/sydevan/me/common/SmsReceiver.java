/*
 * Turns a successful SMS Retriever broadcast into the first four-digit code in the message text
 * and posts it to smsCode for observers. Any other action, missing extras, a non-success or
 * missing status, a null message or a text with no four-digit run leaves smsCode unchanged.
 */
package com.sydevan.me.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.sydevan.me.data.model.Event;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast and publishes the 4-digit OTP found in the message.
 */
public final class SmsReceiver extends BroadcastReceiver {
    public final MutableLiveData<Event<String>> smsCode = new MutableLiveData<>();

    public final MutableLiveData<Event<String>> getSmsCode() {
        return smsCode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Drops a null intent and any broadcast that is not the retriever's.
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // Timeouts and other failures publish nothing.
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
            if (message != null) {
                // find takes the first run of four digits, even inside a longer number: "code
                // 12345" yields "1234".
                Matcher matcher = Pattern.compile("\\d{4}").matcher(message);
                if (matcher.find()) {
                    // setValue must run on the main thread, which is where onReceive is called by
                    // default.
                    smsCode.setValue(new Event<>(matcher.group()));
                }
            }
        }
    }
}
