/*
 * A notification entry whose fields default to zero, empty or unchecked.
 */
package app.notifications.model

data class NotificationModel(val id:Long=0, val name: String?="", val isChecked:Boolean=false, val orgId: Long =0)
