/*
 * ViewModel base that disposes its CompositeDisposable in onCleared, after the superclass cleanup
 * has run.
 */
package app.reward.dialog;

import io.reactivex.disposables.CompositeDisposable;

public class DisposableViewModel extends BaseViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
