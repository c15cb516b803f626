/*
 * Declares an abstract Room database that hands out the schedule, organization and user data
 * access objects through abstract getters.
 */
package com.branelor.db

import androidx.room.RoomDatabase
import app.db.organization.OrganizationDao
import app.db.organization.ScheduleDao
import app.db.organization.UserDao

abstract class BlackHatDb : RoomDatabase() {

    abstract fun scheduleDao(): ScheduleDao
    abstract fun organizationDao(): OrganizationDao
    abstract fun userDao(): UserDao
}
