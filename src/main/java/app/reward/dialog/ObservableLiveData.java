package app.reward.dialog;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData that any thread may emit to; observers get the value on the main thread.
 */
public final class ObservableLiveData<T> extends MutableLiveData<T> {
    public final void emit(T value) {
        postValue(value);
    }
}
