package unnamed;

import d.a.a.a.a1.b.i0;
import d.u.c.k_2;

import java.util.Objects;

public final class ValueProvider extends k_2 implements d.u.b.a<i0> {
    public final int id;
    public final Object receiver;

    public ValueProvider(int i, Object obj) {
        super(0);
        this.id = i;
        this.receiver = obj;
    }

    @Override
    public final i0 a() {
        // Id 0 returns K() and id 1 returns Q(); a null result or any other id throws
        // NullPointerException.
        switch (this.id) {
            case 0:
                return Objects.requireNonNull(((d.a.a.a.a1.b.b) this.receiver).K());
            case 1:
                return Objects.requireNonNull(((d.a.a.a.a1.b.b) this.receiver).Q());
            default:
                throw null;
        }
    }
}
