// Stand-in for the maker's stark basic library: runs work on RxJava's io threads and hands the result to the main thread.
package stark.common.basic.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Optional;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * doBackground runs on an io thread, every onNext value reaches accept on the main thread, null
 * included (RxJava itself refuses null). An exception thrown in doBackground is logged and does not
 * reach accept.
 */
public class RxUtil {

    public interface Callback<T> {
        void doBackground(ObservableEmitter<T> emitter);

        void accept(T t);
    }

    public static <T> Disposable create(Callback<T> callback) {
        return Observable.<Optional<T>>create(e -> callback.doBackground(new NullableEmitter<>(e)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> callback.accept(o.orElse(null)), t -> Log.e("RxUtil", "doBackground failed", t));
    }

    /** Wraps each value (null too) in an Optional for the real emitter. */
    private static class NullableEmitter<T> implements ObservableEmitter<T> {
        private final ObservableEmitter<Optional<T>> mEmitter;

        NullableEmitter(ObservableEmitter<Optional<T>> emitter) {
            mEmitter = emitter;
        }

        @Override
        public void onNext(T value) {
            mEmitter.onNext(Optional.ofNullable(value));
        }

        @Override
        public void onError(@NonNull Throwable error) {
            mEmitter.onError(error);
        }

        @Override
        public void onComplete() {
            mEmitter.onComplete();
        }

        @Override
        public void setDisposable(Disposable d) {
            mEmitter.setDisposable(d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            mEmitter.setCancellable(c);
        }

        @Override
        public boolean isDisposed() {
            return mEmitter.isDisposed();
        }

        @NonNull
        @Override
        public ObservableEmitter<T> serialize() {
            return new NullableEmitter<>(mEmitter.serialize());
        }

        @Override
        public boolean tryOnError(@NonNull Throwable t) {
            return mEmitter.tryOnError(t);
        }
    }
}
