/*
 * Callable that inserts one participant through the DAO's insert-or-ignore adapter within a
 * transaction and returns Unit.
 */
package dao;

import chat.entity.ParticipantEntity;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ParticipantInsertTask implements Callable
{
    public final ChatDaoImpl owner;
    public final ParticipantEntity participant;

    public ParticipantInsertTask(final ChatDaoImpl owner, final ParticipantEntity participant) {
        this.owner = owner;
        this.participant = participant;
    }

    @Override
    public final Object call() {
        this.owner.database.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls back.
            this.owner.participantDeleter.insert(this.participant);
            this.owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            this.owner.database.endTransaction();
        }
    }
}
