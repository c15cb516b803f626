package paging;

/** Dagger module of the app configuration; several app classes extend it. */
public class Pagination {
}
