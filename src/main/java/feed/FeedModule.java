package feed;

import app.attachments.model.AttachmentMapper;
import app.feed.ui.AttachmentListMapper;

/** Module of the class stream's bindings: the mapper of the posts' attachments. */
public final class FeedModule {
    /**
     * Each call builds a new list mapper around the single AttachmentMapper object.
     */
    public AttachmentListMapper provideAttachmentListMapper() {
        return new AttachmentListMapper(AttachmentMapper.INSTANCE);
    }
}
