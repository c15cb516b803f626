package state

import requests.StateSaver

/** Holds the saver of its state. */
interface StateHolder {
    /**
     * Supplies the object that writes this holder's state into a bundle.
     */
    val saver: StateSaver
}
