package common;

/** Dagger module of the athletics schedule API; the athletics screen's subcomponent takes one. */
public final class AthleticsUtils {
}
