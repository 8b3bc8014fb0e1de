// Stand-in for com.google.firebase.firestore.model.ResourcePath (Cloud Firestore, not served): the
// slash-separated path of a collection or document.
package com.google.firebase.firestore.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResourcePath extends BasePath<ResourcePath> {
    public static final ResourcePath EMPTY = new ResourcePath(Collections.<String>emptyList());

    private ResourcePath(List<String> segments) {
        super(segments);
    }

    @Override
    ResourcePath createPathWithSegments(List<String> segments) {
        return new ResourcePath(segments);
    }

    public static ResourcePath fromString(String path) {
        if (path.contains("//")) {
            throw new IllegalArgumentException("Empty segment in path " + path);
        }
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return new ResourcePath(segments);
    }

    @Override
    public String canonicalString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < segments.size(); i++) {
            if (i > 0) {
                builder.append("/");
            }
            builder.append(segments.get(i));
        }
        return builder.toString();
    }
}
