package n.f.a;

import androidx.annotation.NonNull;

/**
 * Static factories that each create new options with a single setting applied.
 *
 * @param <TranscodeType> The type of resource the options apply to.
 */
public final class b<TranscodeType> extends l_2<b<TranscodeType>, TranscodeType> {

    /**
     * Each factory starts from a fresh instance, so options never carry over between calls; the
     * cast only narrows the self type returned by the setter.
     */
    @SuppressWarnings({"unchecked", "CheckResult"})
    @NonNull
    public static <TranscodeType> b<TranscodeType> i(int id) {
        return (b<TranscodeType>) new b<TranscodeType>().e(id);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @NonNull
    public static <TranscodeType> b<TranscodeType> j(@NonNull n.f.a.t.l.g<? super TranscodeType> transition) {
        return (b<TranscodeType>) new b<TranscodeType>().g(transition);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @NonNull
    public static <TranscodeType> b<TranscodeType> k(@NonNull n.f.a.t.l.j_2.a_2 builder) {
        return (b<TranscodeType>) new b<TranscodeType>().h(builder);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @NonNull
    public static <TranscodeType> b<TranscodeType> l() {
        return (b<TranscodeType>) new b<TranscodeType>().b();
    }

    /**
     * Equality requires this same class plus equal inherited state; keeping the inherited hashCode
     * stays consistent with that.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof b) && super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
