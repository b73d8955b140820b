package rx.source;

/**
 * Adds the fusion protocol to a {@link ValueQueue}.
 *
 */
public interface FuseableSubscription<T> extends ValueQueue<T> {

    int FUSION_NONE = 0;
    int FUSION_SYNC = 1;
    int FUSION_ASYNC = 2;
    /**
     * FUSION_ANY is the bitwise OR of SYNC and ASYNC (1 | 2 = 3); BARRIER is a separate bit (4).
     */
    int FUSION_ANY = 3;
    int FUSION_BARRIER = 4;

    int requestFusion(int flags);
}
