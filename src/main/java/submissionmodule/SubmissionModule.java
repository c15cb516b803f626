package submissionmodule;

/** Dagger module of the assignment screen's rooms APIs; it holds no state. */
public final class SubmissionModule {
}
