// Stand-in for com.google.firebase.firestore.model.BasePath (Cloud Firestore, not served): a path of
// segments, such as "user/u1/order/o1".
package com.google.firebase.firestore.model;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePath<B extends BasePath<B>> {
    final List<String> segments;

    BasePath(List<String> segments) {
        this.segments = segments;
    }

    abstract B createPathWithSegments(List<String> segments);

    public abstract String canonicalString();

    public B append(String segment) {
        List<String> newPath = new ArrayList<>(segments);
        newPath.add(segment);
        return createPathWithSegments(newPath);
    }

    public B append(B path) {
        List<String> newPath = new ArrayList<>(segments);
        newPath.addAll(path.segments);
        return createPathWithSegments(newPath);
    }

    public B popLast() {
        return createPathWithSegments(new ArrayList<>(segments.subList(0, segments.size() - 1)));
    }

    public String getLastSegment() {
        return segments.get(segments.size() - 1);
    }

    public int length() {
        return segments.size();
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    @Override
    public String toString() {
        return canonicalString();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof BasePath && getClass() == o.getClass() && segments.equals(((BasePath<?>) o).segments));
    }

    @Override
    public int hashCode() {
        return 37 * getClass().hashCode() + segments.hashCode();
    }
}
