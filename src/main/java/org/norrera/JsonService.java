package org.norrera;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;
import org.norrera.notifications.JsonScanner;

/**
 * Receives push messages and, on every new token, resets this install's topic subscriptions to a
 * fixed set.
 */
public class JsonService extends FirebaseMessagingService {

    public JsonService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Any failure while converting or scanning the payload is swallowed, so a malformed
        // message is dropped without crashing the service.
        try {
            Map<String, String> params = remoteMessage.getData();
            // The data map holds only string values, so any nested JSON arrives as text.
            JSONObject jsonObject = new JSONObject(params);
            JsonScanner.scan(jsonObject, this, "firebase");

        } catch (Exception ex) {
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Runs again on each token refresh, so the set below is re-applied each time.
        FirebaseMessaging.getInstance().subscribeToTopic("SH4");
        FirebaseMessaging.getInstance().subscribeToTopic("SH5");
        FirebaseMessaging.getInstance().subscribeToTopic("SH6");
        FirebaseMessaging.getInstance().subscribeToTopic("SH7");
        FirebaseMessaging.getInstance().subscribeToTopic("SH8");

        FirebaseMessaging.getInstance().unsubscribeFromTopic("SH2");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("SH3");

        FirebaseMessaging.getInstance().unsubscribeFromTopic("MH1");
        FirebaseMessaging.getInstance().subscribeToTopic("MH2");
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        FirebaseMessaging.getInstance().subscribeToTopic("news");
    }
}
