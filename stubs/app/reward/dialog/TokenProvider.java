package app.reward.dialog;

import java.util.UUID;

/**
 * Stand-in for the sign-in service, which can't be had here: it hands out this install's token,
 * made on first use and kept in the "token" store.
 */
public final class TokenProvider {
    private TokenProvider() {
    }

    public static synchronized String getToken() {
        KeyValueStore store = KeyValueStore.Companion.getStore("token");
        String token = store.getString("token", "");
        if (token == null || token.isEmpty()) {
            token = UUID.randomUUID().toString();
            store.putString("token", token);
        }
        return token;
    }
}
