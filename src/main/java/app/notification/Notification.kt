/*
 * Holds one notification's message and date text, both empty by default.
 */
package app.notification

data class Notification(
  val message: String = "",
  val date: String = "",
)
