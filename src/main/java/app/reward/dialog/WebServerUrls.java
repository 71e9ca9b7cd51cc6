package app.reward.dialog;

// 保存交给网页的服务器地址
public final class WebServerUrls {
   public static final WebServerUrls INSTANCE = new WebServerUrls();

   private WebServerUrls() {
   }

   // 服务器基础地址
   public final String getBaseUrl() {
      // The pig.base.url setting, else the fixed address; the trailing slash is part of the value.
      return System.getProperty("pig.base.url", "https://server.example/a/");
   }
}
