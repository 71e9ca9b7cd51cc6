/*
 * Immutable value holding one tunable parameter as read from an annotated field: its label, its
 * allowed values, the field name, the field's current value as text and a trigger string. The Gson
 * annotations fix the JSON keys. equals, hashCode and toString cover all five fields, so two beans
 * built from the same field and value are interchangeable in sets and maps.
 */
package app.reward.dialog;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EzBean {

  @SerializedName("ezName")
  private final String ezName;

  @SerializedName("ezParams")
  private final List<String> ezParams;

  @SerializedName("fname")
  private final String fname;

  @SerializedName("fvalue")
  private final String fvalue;

  @SerializedName("triggerDiversion")
  private final String triggerDiversion;

  @Override
  public boolean equals(Object o) {
    // The same instance is equal at once; otherwise the other object must be an EzBean whose five
    // fields match pairwise by areEqual, which treats two nulls as equal.
    if (this != o) {
      if (o instanceof EzBean) {
        EzBean other = (EzBean) o;
        if (Intrinsics.areEqual((Object) this.ezName, (Object) other.ezName)
            && Intrinsics.areEqual(this.ezParams, other.ezParams)
            && Intrinsics.areEqual((Object) this.fname, (Object) other.fname)
            && Intrinsics.areEqual((Object) this.fvalue, (Object) other.fvalue)
            && Intrinsics.areEqual((Object) this.triggerDiversion, (Object) other.triggerDiversion)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    String ezName = this.ezName;
    // Builds ((((h1*31+h2)*31+h3)*31+h4)*31+h5), using 0 for a null field, over the same five
    // fields equals compares; int overflow simply wraps.
    int result = (ezName != null ? ezName.hashCode() : 0) * 31;
    List<String> ezParams = this.ezParams;
    result = (result + (ezParams != null ? ezParams.hashCode() : 0)) * 31;
    String fname = this.fname;
    result = (result + (fname != null ? fname.hashCode() : 0)) * 31;
    String fvalue = this.fvalue;
    result = (result + (fvalue != null ? fvalue.hashCode() : 0)) * 31;
    String triggerDiversion = this.triggerDiversion;
    return result + (triggerDiversion != null ? triggerDiversion.hashCode() : 0);
  }

  /** True when any of the parameters is "true" or "false". */
  public final boolean isBoolean() {
    // Stops at the first match; an empty list gives false, and ["1", "true"] gives true because
    // one entry matches.
    for (String param : this.ezParams) {
      if (!Intrinsics.areEqual("false", (Object) param) && !Intrinsics.areEqual("true", (Object) param)) {
        continue;
      }
      return true;
    }

    return false;
  }

  public final List<String> getEzParams() {
    return this.ezParams;
  }

  public final String getEzName() {
    return this.ezName;
  }

  public final String getTriggerDiversion() {
    return this.triggerDiversion;
  }

  public final String getFvalue() {
    return this.fvalue;
  }

  @Override
  public String toString() {
    return "EzBean(ezName=" + this.ezName + ", ezParams=" + this.ezParams + ", fname=" + this
        .fname + ", fvalue=" + this.fvalue + ", triggerDiversion=" + this.triggerDiversion +
        ")";
  }

  public EzBean(String ezName, List<String> ezParams, String fname, String fvalue,
      String triggerDiversion) {
    // Each argument is checked before any field is set, so a null argument throws and no bean is
    // built.
    Intrinsics.checkNotNullParameter(ezName, "ezName");
    Intrinsics.checkNotNullParameter(ezParams, "ezParams");
    Intrinsics.checkNotNullParameter(fname, "fname");
    Intrinsics.checkNotNullParameter(fvalue, "fvalue");
    Intrinsics.checkNotNullParameter(triggerDiversion, "triggerDiversion");
    this.ezName = ezName;
    this.ezParams = ezParams;
    this.fname = fname;
    this.fvalue = fvalue;
    this.triggerDiversion = triggerDiversion;
  }
}
