/*
 * Adapts a SchoolDao and a list into the one-argument suspend block withTransaction expects,
 * forwarding both with the continuation to HttpUtilsKt.resolveTimestamps.
 */
package app.db.organization;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import network.utils.HttpUtilsKt;

import java.util.ArrayList;
import java.util.List;

public final class SchoolLoadFunction implements Function1<Object, Object> {
    public final SchoolDao dao;
    public final List filters;

    public SchoolLoadFunction(SchoolDao schoolDao, List arrayList) {
        this.dao = schoolDao;
        this.filters = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        return HttpUtilsKt.resolveTimestamps(this.dao, this.filters, (Continuation) obj);
    }
}
