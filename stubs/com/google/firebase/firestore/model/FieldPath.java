// Stand-in for com.google.firebase.firestore.model.FieldPath (Cloud Firestore, not served): the
// dotted path of a field inside a document, such as "address.city".
package com.google.firebase.firestore.model;

import java.util.List;

public final class FieldPath extends BasePath<FieldPath> {

    private FieldPath(List<String> segments) {
        super(segments);
    }

    @Override
    FieldPath createPathWithSegments(List<String> segments) {
        return new FieldPath(segments);
    }

    @Override
    public String canonicalString() {
        return String.join(".", segments);
    }
}
