/*
 * Checks FlatMapPublisher, which maps a Single's value to an Observable and relays that inner
 * Observable's items, its disposal and its errors.
 */
package app.rx.operators;

import static org.junit.Assert.assertFalse;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;

import org.junit.Test;

public class FlatMapPublisherTest {

    @Test
    public void relaysInnerAndDisposesIt() {
        // range(5, 2) gives 5 and 6, and the result completes after them.
        new FlatMapPublisher<>(Single.just(2), n -> Observable.range(5, n)).test().assertResult(5, 6);

        PublishSubject<Integer> inner = PublishSubject.create();
        TestObserver<Integer> to = new FlatMapPublisher<>(Single.just(1), n -> inner).test();
        inner.onNext(7);
        to.assertValue(7);
        // Disposing the outer observer must unsubscribe from the inner subject, which then has no
        // observers.
        to.dispose();
        assertFalse(inner.hasObservers());
    }

    @Test
    public void errorsEndTheStream() {
        IOException boom = new IOException();
        // A throwing mapper and a failing source Single both end the stream with that error and no
        // items.
        new FlatMapPublisher<Integer, Integer>(Single.just(1), n -> {
            throw boom;
        }).test().assertFailure(IOException.class);
        new FlatMapPublisher<>(Single.<Integer>error(boom), Observable::just).test()
                .assertError(boom);
    }
}
