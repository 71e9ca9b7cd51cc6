/*
 * KeyValueStore backed by a SharedPrefsStore opened under the name given to the constructor. Every
 * typed getter and putter checks that the key is non-null and forwards the call to that store
 * unchanged, and clear empties it. The class adds no caching or key prefixing of its own.
 */
package app.reward.dialog;

import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class KvStore extends KeyValueStore {

  private SharedPrefsStore store;

  private final String name;

  public KvStore(String kvName) {
    super();
    Intrinsics.checkParameterIsNotNull(kvName, "kvName");
    // name must be set before getNamespace is called on the next line, because getNamespace
    // returns it; swapping the two lines would open the store with a null namespace.
    this.name = kvName;
    this.store = new SharedPrefsStore(getNamespace());
  }

  @Override
  public int getInt(String key, int defaultValue) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    return this.store.getInt(key, defaultValue);
  }

  @Override
  public long getLong(String key, long defaultValue) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    return this.store.getLong(key, defaultValue);
  }

  @Override
  public <T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    Intrinsics.checkParameterIsNotNull(clazz, "clazz");
    // clazz is passed on so that the stored value can come back as the requested Parcelable type.
    return this.store.getParcelable(key, clazz);
  }

  @Override
  protected String getNamespace() {
    return this.name;
  }

  @Override
  public String getString(String key, String defaultValue) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    return this.store.getString(key, defaultValue);
  }

  @Override
  public void putParcelable(String key, Parcelable value) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    Intrinsics.checkParameterIsNotNull(value, "value");
    this.store.putParcelable(key, value);
  }

  @Override
  public boolean getBoolean(String key, boolean defaultValue) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    return this.store.getBoolean(key, defaultValue);
  }

  @Override
  public void clear() {
    this.store.clear();
  }

  @Override
  public void putInt(String key, int value) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    this.store.putInt(key, value);
  }

  @Override
  public void putLong(String key, long value) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    this.store.putLong(key, value);
  }

  @Override
  public void putString(String key, String value) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    // Only the key is checked here; value is forwarded as given.
    this.store.putString(key, value);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    this.store.putBoolean(key, value);
  }
}
