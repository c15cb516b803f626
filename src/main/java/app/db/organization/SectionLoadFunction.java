/*
 * Wraps a SchoolDao and a list as the block RoomDatabaseKt.withTransaction runs, casting its
 * argument to a Continuation and returning the result of HttpUtilsKt.resolveAllTimestamps
 * unchanged.
 */
package app.db.organization;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import network.utils.HttpUtilsKt;

import java.util.List;

public final class SectionLoadFunction implements Function1<Object, Object> {

    public final SchoolDao school;
    public final List sections;

    public SectionLoadFunction(SchoolDao school, List sections) {
        this.school = school;
        this.sections = sections;
    }

    @Override
    public final Object invoke(Object input) {
        return HttpUtilsKt.resolveAllTimestamps(this.school, this.sections, (Continuation) input);
    }
}
