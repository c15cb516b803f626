/*
 * Declares an abstract Room database whose messagesDao returns MessagesRepository and
 * messageDraftDao returns ChatDao.
 */
package com.branelor.chat.messages.list.provider.repository.local

import androidx.room.RoomDatabase
import app.chat.ChatDao
import dao.MessagesRepository

abstract class MessagesListDB : RoomDatabase() {
    abstract fun messagesDao(): MessagesRepository
    abstract fun messageDraftDao(): ChatDao
}
