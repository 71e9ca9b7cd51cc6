package app.reward.dialog;

import com.fenririx.android.common.network.bean.HttpBaseResp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Unwraps each reply of a stream into its data, failing the stream with ApiException on an error
 * code.
 */
public final class ApiTransformer<T> implements ObservableTransformer<HttpBaseResp<T>, T> {
    private final boolean hasData;
    private final T defaultValue;

    public ApiTransformer(boolean hasData, T defaultValue) {
        this.hasData = hasData;
        this.defaultValue = defaultValue;
    }

    /**
     * Default-argument form: mask bit 1 defaults hasData to false, bit 2 defaultValue to null.
     */
    public ApiTransformer(boolean hasData, T defaultValue, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : hasData, (mask & 2) != 0 ? null : defaultValue);
    }

    @Override
    public ObservableSource<T> apply(Observable<HttpBaseResp<T>> upstream) {
        return upstream.map(resp -> resp.unwrap(hasData, defaultValue));
    }
}
