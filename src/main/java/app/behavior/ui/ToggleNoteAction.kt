/*
 * Carries a note, with the expanded flag it should get, to BehaviorViewModel.handleAction.
 */
package app.behavior.ui

import app.ui.state.PbisNoteUI

class ToggleNoteAction(val note: PbisNoteUI)
