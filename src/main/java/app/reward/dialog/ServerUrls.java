package app.reward.dialog;

public final class ServerUrls {
    public static final ServerUrls INSTANCE = new ServerUrls();

    private ServerUrls() {
    }

    /**
     * The base ends in a slash so relative paths can be appended directly.
     */
    public final String getBaseUrl() {
        return "https://service.example/a/";
    }
}
