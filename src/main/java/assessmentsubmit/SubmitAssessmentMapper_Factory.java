package assessmentsubmit;

import app.assessments.submit.QuestionUiMapper;

import dagger.internal.Factory;

/** Provides the question UI mapper (a Kotlin object) of the assessment submit screen. */
public final class SubmitAssessmentMapper_Factory implements Factory<QuestionUiMapper> {
    @Override
    public QuestionUiMapper get() {
        // Always returns the single object instance; no new mapper is ever built.
        return QuestionUiMapper.INSTANCE;
    }

    /**
     * The factory holds no state, so one shared instance serves every caller.
     */
    public static final class InstanceHolder {
        public static final SubmitAssessmentMapper_Factory INSTANCE = new SubmitAssessmentMapper_Factory();
    }
}
