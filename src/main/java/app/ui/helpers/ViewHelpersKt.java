package app.ui.helpers;

/** Dagger module of the notifications and staff APIs; the staff and settings screens take one. */
public final class ViewHelpersKt {
}
