package submissionmapping;

import app.assignment.AttachmentMapper;

import dagger.internal.Factory;

/** Provides a new mapper of an assignment's attachments (the remote source's mapper). */
public final class SubmissionMapperFactory implements Factory<AttachmentMapper> {
    @Override
    public AttachmentMapper get() {
        // Each get makes a new mapper.
        return new AttachmentMapper();
    }

    /**
     * A single shared factory, made when InstanceHolder is first used.
     */
    public static final class InstanceHolder {
        public static final SubmissionMapperFactory INSTANCE = new SubmissionMapperFactory();
    }
}
