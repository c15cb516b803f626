/*
 * Holds the EventsApi instance that calendar requests go through.
 */
package calendar

import app.events.api.EventsApi

class CalendarApiHolder(val calendarAPI: EventsApi)
