/*
 * Bundles an AssignmentApi with an AttachmentMapper; DetailSource calls the API through the api
 * field.
 */
package app.remote

import api.assignments.AssignmentApi
import app.assignment.AttachmentMapper

class RemoteSource(
    val api: AssignmentApi,
    val mapper: AttachmentMapper
)
