package app.json

interface Visitor {

  fun apply(action: Action)

  companion object {
    val startValue = 0
  }
}
