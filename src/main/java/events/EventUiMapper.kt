package events

/**
 * Handed to the events paging sources; they build their EventUi rows themselves.
 */
class EventUiMapper
