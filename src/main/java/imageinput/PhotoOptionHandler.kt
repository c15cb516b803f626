package imageinput

/** The camera-or-gallery choice handler of the image editor, under the name its observers use. */
typealias PhotoOptionHandler = app.imageedit.PhotoOptionClickHandler
