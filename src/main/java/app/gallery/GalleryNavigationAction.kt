package app.gallery

/** The gallery navigation action under the name the attachment click handlers use. */
typealias GalleryNavigationAction = gallery.GalleryNavDirections
