package state

import app.rooms.model.ClassModel
import feature.flags.Event
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The selected class as the classes repository holds it: a state flow of single-use events.
 */
typealias MutableParticipantsState = MutableStateFlow<Event<ClassModel>>
