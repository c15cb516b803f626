package app.navigation

/** The gallery navigation action under the name the live feed uses. */
typealias ViewImagesAction = gallery.GalleryNavDirections
