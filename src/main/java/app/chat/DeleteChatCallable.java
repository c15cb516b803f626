/*
 * Inserts its one ChatEntity through the dao's chat insertion adapter inside a transaction. It
 * returns Unit to the coroutine call in MessagesDao.insertChat.
 */
package app.chat;

import kotlin.Unit;
import app.chat.ChatEntity;

import java.util.concurrent.Callable;

public final class DeleteChatCallable implements Callable {
    public final MessagesDao dao;
    public final ChatEntity chat;

    public DeleteChatCallable(MessagesDao databaseDao, ChatEntity chatEntity) {
        this.dao = databaseDao;
        this.chat = chatEntity;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.chatInsertAdapter.insert(this.chat);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
            // insert back.
            this.dao.database.endTransaction();
        }
    }
}
