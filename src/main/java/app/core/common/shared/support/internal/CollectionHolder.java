package app.core.common.shared.support.internal;

public final class CollectionHolder {

    public static final com.google.firebase.database.collection.a EMPTY;

    static {
        com.google.firebase.database.collection.c<DocumentKey> keys = DocumentKey.EMPTY_KEYS;
        EMPTY = new com.google.firebase.database.collection.a<>();
    }

}
