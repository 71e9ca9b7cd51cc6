package app.reward.dialog;

import androidx.lifecycle.ViewModel;

/**
 * Base of the app's view models.
 */
public class BaseViewModel extends ViewModel {
}
