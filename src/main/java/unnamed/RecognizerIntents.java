/*
 * Builds an Intent that asks a speech recognizer for its supported languages. It first tries the
 * platform's voice details intent. Failing that, it asks PackageManager for services that
 * implement RecognitionService and points ACTION_GET_LANGUAGE_DETAILS at the first one with a
 * package name. If no service qualifies, or anything throws, the result is null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.text.TextUtils;

import java.util.List;

public final class RecognizerIntents {

    // Falls back to asking the first installed recognition service for its language details.
    @SuppressWarnings("unchecked")
    public static Intent getLanguageDetailsIntent(final Context context) {
        try {
            Intent details = RecognizerIntent.getVoiceDetailsIntent(context);
            if (details != null) {
                return details;
            }

            final PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }

            final Intent serviceQuery = new Intent(RecognitionService.SERVICE_INTERFACE);
            // Flag 0 applies no extra match filtering, so the order of the returned list decides
            // which service is chosen.
            final List<ResolveInfo> services = packageManager.queryIntentServices(serviceQuery, 0);
            if (CommonHelper.isEmpty(services)) {
                return null;
            }

            for (int i = 0; i < services.size(); i++) {
                final ResolveInfo service = services.get(i);
                // Entries without service info are skipped so the search continues; the loop
                // returns on the first valid entry.
                if (service == null || service.serviceInfo == null) {
                    continue;
                }

                final String packageName = service.serviceInfo.packageName;
                if (TextUtils.isEmpty(packageName)) {
                    continue;
                }

                final Intent requestSupportedLanguages = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
                requestSupportedLanguages.setPackage(packageName);

                return requestSupportedLanguages;
            }

            return null;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
