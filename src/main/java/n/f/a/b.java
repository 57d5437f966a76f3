/*
 * Glide TransitionOptions subclass whose static methods each start from a new instance. i applies
 * an animation resource id, j a transition factory and k a view property animator, while l
 * disables transitions.
 */
package n.f.a;

import androidx.annotation.NonNull;

/**
 * Static factories that each create new options with a single setting applied.
 *
 * @param <TranscodeType> The type of resource the options apply to.
 */
public final class b<TranscodeType> extends com.bumptech.glide.TransitionOptions<b<TranscodeType>, TranscodeType> {

    @SuppressWarnings({"unchecked", "CheckResult"})
    @NonNull
    public static <TranscodeType> b<TranscodeType> i(int id) {
        return (b<TranscodeType>) new b<TranscodeType>().transition(id);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @NonNull
    public static <TranscodeType> b<TranscodeType> j(@NonNull com.bumptech.glide.request.transition.TransitionFactory<? super TranscodeType> transition) {
        return (b<TranscodeType>) new b<TranscodeType>().transition(transition);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @NonNull
    public static <TranscodeType> b<TranscodeType> k(@NonNull com.bumptech.glide.request.transition.ViewPropertyTransition.Animator builder) {
        return (b<TranscodeType>) new b<TranscodeType>().transition(builder);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @NonNull
    public static <TranscodeType> b<TranscodeType> l() {
        return (b<TranscodeType>) new b<TranscodeType>().dontTransition();
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another b for which the superclass equality also holds; other
        // TransitionOptions types never match.
        return (o instanceof b) && super.equals(o);
    }

    @Override
    public int hashCode() {
        // Delegates to the superclass, so instances that are equal as defined above share a hash
        // code.
        return super.hashCode();
    }
}
