/*
 * Orders File objects by name in descending lexicographic order, by comparing the second name to
 * the first. For example, b.log sorts before a.log. The stateless INSTANCE can be shared by all
 * callers.
 */
package app.core.common.shared.support.internal;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class FileNameDescComparator implements Comparator {
    public static final FileNameDescComparator INSTANCE = new FileNameDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        Charset charset = FileStore.charset;
        return file2.getName().compareTo(file.getName());
    }
}
