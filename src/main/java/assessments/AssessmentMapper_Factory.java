/*
 * Dagger factory that hands out the one AssessmentMapper object instead of constructing a mapper.
 */
package assessments;

import dagger.internal.Factory;

/** Provides the assessment mapper (a Kotlin object). */
public final class AssessmentMapper_Factory implements Factory<AssessmentMapper> {
    @Override
    public AssessmentMapper get() {
        return AssessmentMapper.INSTANCE;
    }

    /**
     * Holds one shared factory, created when this holder class is first used.
     */
    public static final class InstanceHolder {
        public static final AssessmentMapper_Factory INSTANCE = new AssessmentMapper_Factory();
    }
}
