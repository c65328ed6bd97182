/*
 * Reads the preferred speech-recognition language from a broadcast's result extras and reports it
 * to EventReporter.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;

import app.events.EventReporter;

public final class LanguagePreferenceReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = getResultExtras(true);
        if (extras == null) {
            return;
        }
        String language = extras.getString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE);
        // Null and empty language strings are not reported.
        if (!TextUtils.isEmpty(language)) {
            EventReporter.reportLanguage(language);
        }
    }
}
