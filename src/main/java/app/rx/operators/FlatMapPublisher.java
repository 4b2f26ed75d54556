/*
 * An Observable built from a SingleSource and a mapper. On subscription it creates one
 * FlatMapSubscriber, hands it downstream as the Disposable and subscribes it to the single.
 * onSuccess maps the value and subscribes the same object to the resulting inner source. Because
 * the subscriber is an AtomicReference, it holds one upstream Disposable at a time, first the
 * single's and then the inner's, and disposing cancels whichever is current. Errors from the
 * single, the mapper or the inner all end in downstream.onError.
 */
package app.rx.operators;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.functions.Function;

/**
 * Takes the single value from source, maps it to an inner ObservableSource and relays the
 * inner's signals downstream.
 */
public final class FlatMapPublisher<T, R> extends Observable<R> {

    final SingleSource<T> source;

    final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

    public FlatMapPublisher(SingleSource<T> source, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super R> s) {
        FlatMapSubscriber<T, R> parent = new FlatMapSubscriber<T, R>(s, mapper);
        // Downstream gets its Disposable before the source is subscribed, so it can dispose before
        // any signal arrives.
        s.onSubscribe(parent);

        source.subscribe(parent);
    }

    /**
     * The same object subscribes to the source and then to the inner ObservableSource, and
     * forwards onNext, onComplete and onError unchanged.
     */
    static final class FlatMapSubscriber<T, R>
            extends AtomicReference<io.reactivex.disposables.Disposable>
            implements Observer<R>, SingleObserver<T>, io.reactivex.disposables.Disposable {

        final Observer<? super R> downstream;

        final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

        FlatMapSubscriber(Observer<? super R> s, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
            downstream = s;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable s) {
            // replace swaps in the new upstream without disposing the old one. If dispose already
            // ran, it disposes the incoming one instead, so an early dispose also cancels the
            // inner.
            io.reactivex.internal.disposables.DisposableHelper.replace(this, s);
        }

        @Override
        public void onComplete() {
            // Only the inner source can reach this, since a single ends with onSuccess or onError.
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            // Marks this as disposed and disposes the upstream currently held.
            io.reactivex.internal.disposables.DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return io.reactivex.internal.disposables.DisposableHelper.isDisposed(get());
        }

        @Override
        public void onNext(R t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            // Shared by the single and the inner, so either failure ends the downstream.
            downstream.onError(t);
        }

        @Override
        public void onSuccess(T t) {
            ObservableSource<? extends R> p;

            try {
                // A null mapper result becomes a NullPointerException with this message and goes
                // to onError.
                p = io.reactivex.internal.functions.ObjectHelper.requireNonNull(mapper.apply(t),
                        "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                // Fatal errors such as VirtualMachineError are rethrown rather than delivered.
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            // Subscribes this object to the inner, so the inner's values reach downstream through
            // onNext.
            p.subscribe(this);
        }

    }
}
