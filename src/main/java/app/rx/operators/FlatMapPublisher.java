package app.rx.operators;

import java.util.concurrent.atomic.AtomicReference;

import r8.b_2;
import r8.c_2;
import r8.d_2;
import r8.h_2;
import r8.j_2;

import w8.e_2;

/**
 * Takes the single value from source, maps it to an inner c_2 and relays the inner's signals
 * downstream.
 */
public final class FlatMapPublisher<T, R> extends b_2<R> {

    final j_2<T> source;

    final e_2<? super T, ? extends c_2<? extends R>> mapper;

    public FlatMapPublisher(j_2<T> source, e_2<? super T, ? extends c_2<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void i(d_2<? super R> s) {
        FlatMapSubscriber<T, R> parent = new FlatMapSubscriber<T, R>(s, mapper);
        // Downstream is handed the subscriber before the source is subscribed, so it holds that
        // handle before any signal arrives.
        s.a(parent);

        source.a(parent);
    }

    /**
     * The same object subscribes to the source and then to the inner c_2, and forwards d, b and
     * onError unchanged.
     */
    static final class FlatMapSubscriber<T, R>
            extends AtomicReference<u8.b_2>
            implements d_2<R>, h_2<T>, u8.b_2 {

        final d_2<? super R> downstream;

        final e_2<? super T, ? extends c_2<? extends R>> mapper;

        FlatMapSubscriber(d_2<? super R> s, e_2<? super T, ? extends c_2<? extends R>> mapper) {
            downstream = s;
            this.mapper = mapper;
        }

        @Override
        public void a(u8.b_2 s) {
            x8.b_2.b(this, s);
        }

        @Override
        public void b() {
            downstream.b();
        }

        @Override
        public void c() {
            x8.b_2.a(this);
        }

        @Override
        public void d(R t) {
            downstream.d(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onSuccess(T t) {
            c_2<? extends R> p;

            try {
                // If the mapper throws or returns null, the error goes to downstream.onError and
                // nothing is subscribed.
                p = y8.b_2.c(mapper.apply(t),
                        "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                v8.b_2.b(ex);
                downstream.onError(ex);
                return;
            }

            // Subscribes this object to the inner, so the inner's values reach downstream through
            // d.
            p.a(this);
        }

    }
}
