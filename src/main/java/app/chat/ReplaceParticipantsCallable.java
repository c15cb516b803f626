/*
 * In one transaction, inserts the list held in participants through the dao's chat insertion
 * adapter and the list held in crossRefs through its participant adapter, then returns Unit.
 * MessagesDao.replaceChats runs it.
 */
package app.chat;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReplaceParticipantsCallable implements Callable {
    public final MessagesDao dao;
    public final List participants;
    public final List crossRefs;

    public ReplaceParticipantsCallable(MessagesDao databaseDao, List arrayList, List arrayList2) {
        this.dao = databaseDao;
        this.participants = arrayList;
        this.crossRefs = arrayList2;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.chatInsertAdapter.insert(this.participants);
            this.dao.participantInsertAdapter.insert(this.crossRefs);
            // Both inserts commit together. If either one throws, endTransaction rolls back both.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
