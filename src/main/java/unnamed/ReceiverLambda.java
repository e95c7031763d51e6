package unnamed;

import e.a.a.a.g1.b.b;
import e.a.a.a.g1.b.h0;
import e.z.c.j_2;
import e.z.c.k_2;

public final class ReceiverLambda extends k_2 implements e.z.b.a<h0> {
    // Chooses which accessor of the receiver is invoked.
    public final int selector;
    public final Object receiver;

    @Override
    public final Object invoke() {
        // Selector 0 reads M() and 1 reads U(); any other value throws NullPointerException.
        switch(this.selector) {
            case 0: {
                h0 result = ((b)this.receiver).M();
                // A null result is never returned: j_2.k() runs, then throw null ends the call.
                if(result == null) {
                    j_2.k();
                    throw null;
                }
                return result;
            }
            case 1: {
                h0 result = ((b)this.receiver).U();
                if(result == null) {
                    j_2.k();
                    throw null;
                }
                return result;
            }
            default: {
                throw null;
            }
        }
    }

    public ReceiverLambda(int selector, Object receiver) {
        super(0);
        this.selector = selector;
        this.receiver = receiver;
    }
}
