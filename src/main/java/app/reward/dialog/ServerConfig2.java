package app.reward.dialog;

// 注释作用：保存服务器地址
public final class ServerConfig2 {
   public static final ServerConfig2 INSTANCE = new ServerConfig2();

   private ServerConfig2() {
   }

   // 服务器基础地址
   public final String getBaseUrl() {
      // The pig.base.url setting, else the fixed address; the trailing slash is part of the value.
      return System.getProperty("pig.base.url", "https://server.example/a/");
   }
}
