package classes;

/** Dagger module of the classes (rooms) client. */
public final class ClassesModule {
}
