/*
 * Declares setters for a message and an integer progress, plus show and reset.
 */
package app.reward.dialog;

public interface Callback {
  void setMessage(String msg);

  void setProgress(int progress);

  void show();

  void reset();
}
