package app.reward.dialog;

public final class ServerUrls {
    public static final ServerUrls INSTANCE = new ServerUrls();

    private ServerUrls() {
    }

    /**
     * The pig.base.url setting, else the fixed address. The base ends in a slash so relative paths
     * can be appended directly.
     */
    public final String getBaseUrl() {
        return System.getProperty("pig.base.url", "https://service.example/a/");
    }
}
